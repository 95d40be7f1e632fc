/*
 * Binds the twelve views of one MyScoreAdapter row into the holder's fields and clears them again.
 * The constructor looks up each view by its resource id under source and stores it in the matching
 * package-visible field of target. unbind nulls the same fields and drops its own reference to
 * target. Because that reference is gone afterwards, unbind may run only once per binding object.
 */
package com.valberia.myActivity;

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

public class MyScoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. It becomes null once unbind has run, which is how a second
   * unbind call is detected.
   */
  private MyScoreAdapter.ViewHolder target;

  @UiThread
  public MyScoreAdapter$ViewHolder_ViewBinding(MyScoreAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // requested class. The quoted text names the field in that error message, so a layout change
    // that drops one of these ids fails here, at bind time.
    target.imgSocialType = Utils.findRequiredViewAsType(source, R.id.imgSocialType, "field 'imgSocialType'", ImageView.class);
    target.txtUserPoints = Utils.findRequiredViewAsType(source, R.id.txtUserPoints, "field 'txtUserPoints'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtSocialMessage = Utils.findRequiredViewAsType(source, R.id.txtSocialMessage, "field 'txtSocialMessage'", TextView.class);
    target.crdSocialItem = Utils.findRequiredViewAsType(source, R.id.crdSocialItem, "field 'crdSocialItem'", CardView.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imgThumbnail'", ImageView.class);
    target.llSocialIcon = Utils.findRequiredViewAsType(source, R.id.llSocialIcon, "field 'llSocialIcon'", LinearLayout.class);
    target.txtSocialTitle = Utils.findRequiredViewAsType(source, R.id.txtSocialTitle, "field 'txtSocialTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtSharedDate = Utils.findRequiredViewAsType(source, R.id.txtSharedDate, "field 'txtSharedDate'", TextView.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.llPoints, "field 'llPoints'", LinearLayout.class);
    target.txtSocialName = Utils.findRequiredViewAsType(source, R.id.txtSocialName, "field 'txtSocialName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoreAdapter.ViewHolder target = this.target;
    // A second call fails here instead of nulling fields that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the inflated views.
    target.imgSocialType = null;
    target.txtUserPoints = null;
    target.txtUserName = null;
    target.txtSocialMessage = null;
    target.crdSocialItem = null;
    target.imgThumbnail = null;
    target.llSocialIcon = null;
    target.txtSocialTitle = null;
    target.txtDate = null;
    target.txtSharedDate = null;
    target.llPoints = null;
    target.txtSocialName = null;
  }
}
