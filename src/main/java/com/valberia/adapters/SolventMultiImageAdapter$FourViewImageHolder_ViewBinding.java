/*
 * Connects the view fields of the four-slot holder to the views of an inflated layout, and later
 * clears them. The constructor fills twelve fields by id and type under the given root view.
 * unbind releases the holder and nulls the same twelve fields. The class name is the holder's
 * binary name plus _ViewBinding, which is how ButterKnife.bind in the holder locates it.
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

/**
 * Serves one holder. The only state is the holder reference, which unbind clears.
 */
public class SolventMultiImageAdapter$FourViewImageHolder_ViewBinding implements Unbinder {
    private SolventMultiImageAdapter.FourViewImageHolder holder;

    /**
     * Every lookup throws if its id is absent from the four-item layout or the view is not of the
     * field's type. No overflow badge is looked up here, unlike the five-slot binding.
     */
    @UiThread
    public SolventMultiImageAdapter$FourViewImageHolder_ViewBinding(SolventMultiImageAdapter.FourViewImageHolder holder, View source) {
        this.holder = holder;
        // The first two fields take ids whose word order differs from the field names
        // (ivImageFeedsOne fills ivFeedsImageOne). The third and fourth slots match their ids.
        holder.ivFeedsImageOne = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsOne, "field 'ivFeedsImageOne'", ImageView.class);
        holder.ivFeedsImageTwo = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsTwo, "field 'ivFeedsImageTwo'", ImageView.class);
        holder.ivImageFeedsThree = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsThree, "field 'ivImageFeedsThree'", ImageView.class);
        holder.ivImageFeedsFour = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsFour, "field 'ivImageFeedsFour'", ImageView.class);
        holder.vpVideoFeedsOne = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsOne, "field 'vpVideoFeedsOne'", JZVideoPlayerStandard.class);
        holder.vpVideoFeedsTwo = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsTwo, "field 'vpVideoFeedsTwo'", JZVideoPlayerStandard.class);
        holder.vpVideoFeedsThree = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsThree, "field 'vpVideoFeedsThree'", JZVideoPlayerStandard.class);
        holder.vpVideoFeedsFour = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsFour, "field 'vpVideoFeedsFour'", JZVideoPlayerStandard.class);
        // The progress bars are looked up like the other views, so the layout must contain all
        // four, even though the holder shows them only while an image slot loads.
        holder.progressOne = Utils.findRequiredViewAsType(source, R.id.progressOne, "field 'progressOne'", ProgressBar.class);
        holder.progressTwo = Utils.findRequiredViewAsType(source, R.id.progressTwo, "field 'progressTwo'", ProgressBar.class);
        holder.progressThree = Utils.findRequiredViewAsType(source, R.id.progressThree, "field 'progressThree'", ProgressBar.class);
        holder.progressFour = Utils.findRequiredViewAsType(source, R.id.progressFour, "field 'progressFour'", ProgressBar.class);
    }

    /**
     * Nulls the reference first, so calling unbind a second time throws IllegalStateException
     * instead of clearing an already released holder.
     */
    @CallSuper
    @Override
    public void unbind() {
        SolventMultiImageAdapter.FourViewImageHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        // Fields are cleared in the same order in which the constructor set them.
        holder.ivFeedsImageOne = null;
        holder.ivFeedsImageTwo = null;
        holder.ivImageFeedsThree = null;
        holder.ivImageFeedsFour = null;
        holder.vpVideoFeedsOne = null;
        holder.vpVideoFeedsTwo = null;
        holder.vpVideoFeedsThree = null;
        holder.vpVideoFeedsFour = null;
        holder.progressOne = null;
        holder.progressTwo = null;
        holder.progressThree = null;
        holder.progressFour = null;
    }
}
