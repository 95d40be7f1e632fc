/*
 * Connects the two-slot holder's six fields to the views of an inflated layout, and later clears
 * them. The constructor finds two ImageViews, two video players and two progress bars by id and
 * type. unbind clears the holder reference and then nulls each field. A second unbind throws.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.valberia.R;

public class SolventMultiImageAdapter$TwoViewImageHolder_ViewBinding implements Unbinder {
    private SolventMultiImageAdapter.TwoViewImageHolder holder;

    /**
     * A missing id or a view of the wrong type makes the matching lookup throw. The holder's
     * constructor catches and prints that error, so the holder is left with null fields.
     */
    @UiThread
    public SolventMultiImageAdapter$TwoViewImageHolder_ViewBinding(SolventMultiImageAdapter.TwoViewImageHolder holder, View source) {
        this.holder = holder;
        holder.ivFeedsImageOne = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsOne, "field 'ivFeedsImageOne'", ImageView.class);
        holder.ivFeedsImageTwo = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsTwo, "field 'ivFeedsImageTwo'", ImageView.class);
        holder.vpVideoFeedsOne = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsOne, "field 'vpVideoFeedsOne'", JZVideoPlayerStandard.class);
        holder.vpVideoFeedsTwo = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsTwo, "field 'vpVideoFeedsTwo'", JZVideoPlayerStandard.class);
        holder.progressOne = Utils.findRequiredViewAsType(source, R.id.progressOne, "field 'progressOne'", ProgressBar.class);
        holder.progressTwo = Utils.findRequiredViewAsType(source, R.id.progressTwo, "field 'progressTwo'", ProgressBar.class);
    }

    /**
     * Order matters: the reference is read and nulled before the fields, so a repeated call throws
     * instead of nulling them again.
     */
    @CallSuper
    @Override
    public void unbind() {
        SolventMultiImageAdapter.TwoViewImageHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.ivFeedsImageOne = null;
        holder.ivFeedsImageTwo = null;
        holder.vpVideoFeedsOne = null;
        holder.vpVideoFeedsTwo = null;
        holder.progressOne = null;
        holder.progressTwo = null;
    }
}
