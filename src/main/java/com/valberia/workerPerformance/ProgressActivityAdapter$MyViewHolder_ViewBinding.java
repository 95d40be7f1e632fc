/*
 * Binds the seven row views of a progress list item to the fields of the adapter's view holder,
 * and clears them again on unbind. The constructor looks up each view by id in the inflated row
 * and casts it to the field's type, failing at bind time if a view is missing or has the wrong
 * type. After unbind() the holder's view fields are null, so the holder must not be touched again
 * until it is rebound.
 */
package com.valberia.workerPerformance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class ProgressActivityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind() so that a second unbind can be
   * detected.
   */
  private ProgressActivityAdapter.MyViewHolder target;

  @UiThread
  public ProgressActivityAdapter$MyViewHolder_ViewBinding(ProgressActivityAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the given row view, so the ids must exist in the row layout and not
    // only elsewhere in the activity.
    target.txtSno = Utils.findRequiredViewAsType(source, R.id.txtSno, "field 'txtSno'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTodayCount = Utils.findRequiredViewAsType(source, R.id.tvTodayCount, "field 'tvTodayCount'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    target.llLinear = Utils.findRequiredViewAsType(source, R.id.llLinear, "field 'llLinear'", LinearLayout.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressActivityAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSno = null;
    target.tvName = null;
    target.tvTodayCount = null;
    target.tvTotalCount = null;
    target.userImage = null;
    target.llLinear = null;
    target.imgInfo = null;
  }
}
