/*
 * Binds the picture, name and two count views of a worker progress row into
 * WorkerProgressAdapter.MyViewHolder. ButterKnife.bind in the holder's constructor creates this
 * class, and unbind nulls the fields. The ids must exist in item_worker_progress_layout with
 * matching types, or findRequiredViewAsType throws while the row is being created.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;
import com.valberia.utils.circulerrImageView.CircleImageView;

public class WorkerProgressAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WorkerProgressAdapter.MyViewHolder target;

  @UiThread
  public WorkerProgressAdapter$MyViewHolder_ViewBinding(WorkerProgressAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivCPImage, "field 'ivImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTodayCount = Utils.findRequiredViewAsType(source, R.id.tvTodayCount, "field 'tvTodayCount'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerProgressAdapter.MyViewHolder target = this.target;
    // Once target is nulled, a second unbind stops here with an exception instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvTodayCount = null;
    target.tvTotalCount = null;
  }
}
