/*
 * Connects the single-item holder's two fields, an ImageView and a video player, to the views of
 * an inflated layout. The constructor looks both views up by id and type, and unbind nulls them
 * after clearing the holder reference. Unlike the multi-slot bindings, the player comes from the
 * videoplayer id and no progress bar is bound.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.valberia.R;

public class SolventMultiImageAdapter$OneViewImageHolder_ViewBinding implements Unbinder {
    private SolventMultiImageAdapter.OneViewImageHolder holder;

    @UiThread
    public SolventMultiImageAdapter$OneViewImageHolder_ViewBinding(SolventMultiImageAdapter.OneViewImageHolder holder, View source) {
        this.holder = holder;
        holder.ivFeedsImageOne = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsOne, "field 'ivFeedsImageOne'", ImageView.class);
        // Throws if the layout lacks the videoplayer id or the view found there is not a
        // JZVideoPlayerStandard.
        holder.jzVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jzVideoPlayer'", JZVideoPlayerStandard.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SolventMultiImageAdapter.OneViewImageHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.ivFeedsImageOne = null;
        holder.jzVideoPlayer = null;
    }
}
