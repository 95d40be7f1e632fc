/*
 * Fills a FollowViewHolder's six view fields by looking up resource ids in a row view, and clears
 * them again on unbind. Construction binds everything at once, and unbind may run only once per
 * instance.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class FollowViewHolder_ViewBinding implements Unbinder {
    private FollowViewHolder target;

    @UiThread
    public FollowViewHolder_ViewBinding(FollowViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is absent from the
        // row or the view has another type, so a layout mismatch fails here and not later during
        // binding.
        target.mName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mName'", TextView.class);
        target.mPic = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mPic'", ImageView.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.tvFollowCount, "field 'mCount'", TextView.class);
        target.mFollow = Utils.findRequiredViewAsType(source, R.id.tvToggleFollower, "field 'mFollow'", TextView.class);
        target.mLinearItem = Utils.findRequiredViewAsType(source, R.id.linear_item_follow, "field 'mLinearItem'", LinearLayout.class);
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.ivSelected, "field 'ivSelected'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowViewHolder target = this.target;
        // The first call nulls target, so any repeated unbind fails here instead of nulling the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mPic = null;
        target.mCount = null;
        target.mFollow = null;
        target.mLinearItem = null;
        target.ivSelected = null;
    }
}
