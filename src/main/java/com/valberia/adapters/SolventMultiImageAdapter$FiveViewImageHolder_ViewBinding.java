/*
 * Connects the view fields of the five-slot holder to the views of an inflated layout, and later
 * clears them. The constructor looks up each id under the root view it is given, casts the view to
 * the field's type and stores it in the holder. unbind drops the holder reference and sets every
 * field back to null. ButterKnife.bind, called from the holder's constructor, finds this class
 * from the holder's binary class name plus the _ViewBinding suffix, so this class's name has to
 * follow the holder's name.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.valberia.R;

/**
 * Serves exactly one holder instance. Once unbind has run, this object is spent, and a second
 * unbind throws.
 */
public class SolventMultiImageAdapter$FiveViewImageHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses this field as its marker for whether
     * the bindings were already cleared.
     */
    private SolventMultiImageAdapter.FiveViewImageHolder holder;

    /**
     * Each lookup throws if its id is missing under source or names a view of a different type, so
     * the five-item layout must contain all seventeen ids. The quoted string is the description
     * used in that error.
     */
    @UiThread
    public SolventMultiImageAdapter$FiveViewImageHolder_ViewBinding(SolventMultiImageAdapter.FiveViewImageHolder holder, View source) {
        this.holder = holder;
        // In the first two slots the layout id and the field name differ: ivImageFeedsOne fills
        // ivFeedsImageOne, and ivImageFeedsTwo fills ivFeedsImageTwo. A rename therefore has to
        // change the id and the field separately.
        holder.ivFeedsImageOne = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsOne, "field 'ivFeedsImageOne'", ImageView.class);
        holder.ivFeedsImageTwo = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsTwo, "field 'ivFeedsImageTwo'", ImageView.class);
        holder.ivImageFeedsThree = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsThree, "field 'ivImageFeedsThree'", ImageView.class);
        holder.ivImageFeedsFour = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsFour, "field 'ivImageFeedsFour'", ImageView.class);
        holder.ivImageFeedsFive = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsFive, "field 'ivImageFeedsFive'", ImageView.class);
        holder.vpVideoFeedsOne = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsOne, "field 'vpVideoFeedsOne'", JZVideoPlayerStandard.class);
        holder.vpVideoFeedsTwo = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsTwo, "field 'vpVideoFeedsTwo'", JZVideoPlayerStandard.class);
        holder.vpVideoFeedsThree = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsThree, "field 'vpVideoFeedsThree'", JZVideoPlayerStandard.class);
        holder.vpVideoFeedsFour = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsFour, "field 'vpVideoFeedsFour'", JZVideoPlayerStandard.class);
        holder.vpVideoFeedsFive = Utils.findRequiredViewAsType(source, R.id.vpVideoFeedsFive, "field 'vpVideoFeedsFive'", JZVideoPlayerStandard.class);
        // These two ids have no link to their field names. They hold the +N overflow badge, which
        // the holder shows when the list has more than five items.
        holder.frameExtraCount = Utils.findRequiredViewAsType(source, R.id.frameLayoutCount, "field 'frameExtraCount'", FrameLayout.class);
        holder.tvCount = Utils.findRequiredViewAsType(source, R.id.moreItemCounts, "field 'tvCount'", TextView.class);
        holder.progressOne = Utils.findRequiredViewAsType(source, R.id.progressOne, "field 'progressOne'", ProgressBar.class);
        holder.progressTwo = Utils.findRequiredViewAsType(source, R.id.progressTwo, "field 'progressTwo'", ProgressBar.class);
        holder.progressThree = Utils.findRequiredViewAsType(source, R.id.progressThree, "field 'progressThree'", ProgressBar.class);
        holder.progressFour = Utils.findRequiredViewAsType(source, R.id.progressFour, "field 'progressFour'", ProgressBar.class);
        holder.progressFive = Utils.findRequiredViewAsType(source, R.id.progressFive, "field 'progressFive'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SolventMultiImageAdapter.FiveViewImageHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        // After these assignments the holder's view fields are null, so a later bind on this
        // holder fails inside its own try block.
        holder.ivFeedsImageOne = null;
        holder.ivFeedsImageTwo = null;
        holder.ivImageFeedsThree = null;
        holder.ivImageFeedsFour = null;
        holder.ivImageFeedsFive = null;
        holder.vpVideoFeedsOne = null;
        holder.vpVideoFeedsTwo = null;
        holder.vpVideoFeedsThree = null;
        holder.vpVideoFeedsFour = null;
        holder.vpVideoFeedsFive = null;
        holder.frameExtraCount = null;
        holder.tvCount = null;
        holder.progressOne = null;
        holder.progressTwo = null;
        holder.progressThree = null;
        holder.progressFour = null;
        holder.progressFive = null;
    }
}
