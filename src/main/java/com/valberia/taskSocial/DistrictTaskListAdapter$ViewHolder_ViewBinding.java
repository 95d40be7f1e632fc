/*
 * Connects each field of a DistrictTaskListAdapter.ViewHolder to the matching view inside one
 * inflated row, and later clears those links. The constructor looks up each id under the source
 * view, checks its class and assigns the view to the holder. unbind sets every one of those fields
 * back to null, and it can run only once. The holder's own constructor starts this through
 * ButterKnife.bind, so the links last as long as the row.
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

public class DistrictTaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private DistrictTaskListAdapter.ViewHolder target;

    @UiThread
    public DistrictTaskListAdapter$ViewHolder_ViewBinding(DistrictTaskListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing under source or
        // the view is not of the given class, so the row layout must contain all fifteen of these
        // views.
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
        DistrictTaskListAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of quietly doing nothing, because target is already null
        // by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the holder is marked as unbound even
        // though its fields are still being reset.
        this.target = null;

        // After this, any code in the holder that touches a view field would meet null, so unbind
        // must come after the last use of the row's views.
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
