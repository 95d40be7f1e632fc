/*
 * Connects the three-slot holder's nine fields to the views of an inflated layout, and later
 * clears them. The constructor looks up three ImageViews, three video players and three progress
 * bars by id and type. unbind drops the holder reference and nulls the same nine fields, throwing
 * if it has already run. ButterKnife.bind in the holder locates this class by the holder's binary
 * name plus _ViewBinding.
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

public class SolventMultiImageAdapter$ThreeViewImageHolder_ViewBinding implements Unbinder {
    private SolventMultiImageAdapter.ThreeViewImageHolder holder;

    /**
     * Each of the nine lookups throws if the three-item layout lacks the id or the view is of
     * another type. The first two ImageView ids differ in word order from their field names.
     */
    @UiThread
    public SolventMultiImageAdapter$ThreeViewImageHolder_ViewBinding(SolventMultiImageAdapter.ThreeViewImageHolder holder, View source) {
        this.holder = holder;
        holder.ivFeedsImageOne = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsOne, "field 'ivFeedsImageOne'", ImageView.class);
        holder.ivFeedsImageTwo = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsTwo, "field 'ivFeedsImageTwo'", ImageView.class);
        holder.ivImageFeedsThree = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsThree, "field 'ivImageFeedsThree'", ImageView.class);
        holder.vpVideoFeedsOne = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsOne, "field 'vpVideoFeedsOne'", JZVideoPlayerStandard.class);
        holder.vpVideoFeedsTwo = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsTwo, "field 'vpVideoFeedsTwo'", JZVideoPlayerStandard.class);
        holder.vpVideoFeedsThree = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsThree, "field 'vpVideoFeedsThree'", JZVideoPlayerStandard.class);
        holder.progressOne = Utils.findRequiredViewAsType(source, R.id.progressOne, "field 'progressOne'", ProgressBar.class);
        holder.progressTwo = Utils.findRequiredViewAsType(source, R.id.progressTwo, "field 'progressTwo'", ProgressBar.class);
        holder.progressThree = Utils.findRequiredViewAsType(source, R.id.progressThree, "field 'progressThree'", ProgressBar.class);
    }

    /**
     * Clearing this.holder before the fields is what lets a second call detect the earlier one and
     * throw.
     */
    @CallSuper
    @Override
    public void unbind() {
        SolventMultiImageAdapter.ThreeViewImageHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        // Afterwards the holder's views are null, so any further bind on this holder fails inside
        // its try block.
        holder.ivFeedsImageOne = null;
        holder.ivFeedsImageTwo = null;
        holder.ivImageFeedsThree = null;
        holder.vpVideoFeedsOne = null;
        holder.vpVideoFeedsTwo = null;
        holder.vpVideoFeedsThree = null;
        holder.progressOne = null;
        holder.progressTwo = null;
        holder.progressThree = null;
    }
}
