/*
 * Connects each view field of a StateTaskListAdapter.ViewHolder to its view in an inflated row,
 * and later clears those fields. The constructor looks up every id in the source view and stores
 * the typed result in the matching holder field. unbind nulls the same fields so the holder no
 * longer points at the views. The two lists must stay in step: a field added to one needs the same
 * entry in the other.
 */
package com.valberia.taskSocial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class StateTaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private StateTaskListAdapter.ViewHolder target;

  @UiThread
  public StateTaskListAdapter$ViewHolder_ViewBinding(StateTaskListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. ButterKnife fails with the quoted field name if the id is missing
    // from the row or its view has another type, so the layout must contain all fifteen ids.
    target.imgSocialType = Utils.findRequiredViewAsType(source, R.id.imgSocialType, "field 'imgSocialType'", ImageView.class);
    target.txtUserPoints = Utils.findRequiredViewAsType(source, R.id.txtUserPoints, "field 'txtUserPoints'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txtTimer, "field 'txtTimer'", TextView.class);
    target.llSharePost = Utils.findRequiredViewAsType(source, R.id.llSharePost, "field 'llSharePost'", LinearLayout.class);
    target.txtDoneTask = Utils.findRequiredViewAsType(source, R.id.txtDoneTask, "field 'txtDoneTask'", TextView.class);
    target.confirmdisplayTxt = Utils.findRequiredViewAsType(source, R.id.confirmdisplayTxt, "field 'confirmdisplayTxt'", TextView.class);
    target.txtSocialMessage = Utils.findRequiredViewAsType(source, R.id.txtSocialMessage, "field 'txtSocialMessage'", TextView.class);
    target.crdSocialItem = Utils.findRequiredViewAsType(source, R.id.crdSocialItem, "field 'crdSocialItem'", RelativeLayout.class);
    target.txtShareText = Utils.findRequiredViewAsType(source, R.id.txtShareText, "field 'txtShareText'", TextView.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imgThumbnail'", ImageView.class);
    target.llSocialIcon = Utils.findRequiredViewAsType(source, R.id.llSocialIcon, "field 'llSocialIcon'", LinearLayout.class);
    target.txtSocialTitle = Utils.findRequiredViewAsType(source, R.id.txtSocialTitle, "field 'txtSocialTitle'", TextView.class);
    target.imgBadge = Utils.findRequiredViewAsType(source, R.id.imgBadge, "field 'imgBadge'", ImageView.class);
    target.txtTwitterLike = Utils.findRequiredViewAsType(source, R.id.txtTwitterLike, "field 'txtTwitterLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StateTaskListAdapter.ViewHolder target = this.target;
    // The reference is cleared before the fields so that unbind runs once. A second call throws
    // instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSocialType = null;
    target.txtUserPoints = null;
    target.txtUserName = null;
    target.txtTimer = null;
    target.llSharePost = null;
    target.txtDoneTask = null;
    target.confirmdisplayTxt = null;
    target.txtSocialMessage = null;
    target.crdSocialItem = null;
    target.txtShareText = null;
    target.imgThumbnail = null;
    target.llSocialIcon = null;
    target.txtSocialTitle = null;
    target.imgBadge = null;
    target.txtTwitterLike = null;
  }
}
