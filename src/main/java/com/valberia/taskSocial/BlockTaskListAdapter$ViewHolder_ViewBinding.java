/*
 * Connects the fifteen view fields of BlockTaskListAdapter.ViewHolder to views found by id inside
 * one row layout, and later clears them again. The constructor fills every field from the given
 * source view, and unbind nulls the same fields and the stored target, so a binding can be undone
 * once.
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

public class BlockTaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding writes; the constructor sets it and unbind nulls it, and null
   * is what marks the binding as already cleared.
   */
  private BlockTaskListAdapter.ViewHolder target;

  /**
   * Runs on the UI thread. Each lookup searches source for the id and casts the view to the given
   * class, throwing if it is absent, so a layout lacking any of these ids fails here rather than
   * at first use; the quoted string names the field in that error.
   */
  @UiThread
  public BlockTaskListAdapter$ViewHolder_ViewBinding(BlockTaskListAdapter.ViewHolder target,
      View source) {
    this.target = target;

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

  /**
   * Callable once: a second call finds target already null and throws. Subclasses that override it
   * must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    BlockTaskListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the null check above rejects any later call.
    this.target = null;

    // Nulling the fields lets the holder stop referencing the row's views.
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
