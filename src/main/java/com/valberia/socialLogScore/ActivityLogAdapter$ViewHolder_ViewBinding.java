/*
 * Connects the twelve view fields of ActivityLogAdapter.ViewHolder to views in an inflated row,
 * and can later release them. ButterKnife.bind, called from the holder's constructor, finds this
 * class by taking the holder's binary class name and adding _ViewBinding. Renaming either class or
 * moving it to another package therefore breaks that lookup. The constructor fills every field,
 * and unbind clears them exactly once.
 */
package com.valberia.socialLogScore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class ActivityLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the bound holder. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private ActivityLogAdapter.ViewHolder target;

  @UiThread
  public ActivityLogAdapter$ViewHolder_ViewBinding(ActivityLogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that error. Every id below must
    // therefore exist in the row layout.
    target.imgSocialType = Utils.findRequiredViewAsType(source, R.id.imgSocialType, "field 'imgSocialType'", ImageView.class);
    target.txtUserShared = Utils.findRequiredViewAsType(source, R.id.txtUserShared, "field 'txtUserShared'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtSocialMessage = Utils.findRequiredViewAsType(source, R.id.txtSocialMessage, "field 'txtSocialMessage'", TextView.class);
    target.crdSocialItem = Utils.findRequiredViewAsType(source, R.id.crdSocialItem, "field 'crdSocialItem'", CardView.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imgThumbnail'", ImageView.class);
    target.llSocialIcon = Utils.findRequiredViewAsType(source, R.id.llSocialIcon, "field 'llSocialIcon'", LinearLayout.class);
    target.txtSocialTitle = Utils.findRequiredViewAsType(source, R.id.txtSocialTitle, "field 'txtSocialTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtSharedDate = Utils.findRequiredViewAsType(source, R.id.txtSharedDate, "field 'txtSharedDate'", TextView.class);
    target.llShared = Utils.findRequiredViewAsType(source, R.id.llShared, "field 'llShared'", LinearLayout.class);
    target.txtSocialName = Utils.findRequiredViewAsType(source, R.id.txtSocialName, "field 'txtSocialName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable before the field is cleared, so the assignments
    // below still reach the holder.
    ActivityLogAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared before the views are released, so any later call hits the exception
    // above instead of running a second time.
    this.target = null;

    target.imgSocialType = null;
    target.txtUserShared = null;
    target.txtUserName = null;
    target.txtSocialMessage = null;
    target.crdSocialItem = null;
    target.imgThumbnail = null;
    target.llSocialIcon = null;
    target.txtSocialTitle = null;
    target.txtDate = null;
    target.txtSharedDate = null;
    target.llShared = null;
    target.txtSocialName = null;
  }
}
