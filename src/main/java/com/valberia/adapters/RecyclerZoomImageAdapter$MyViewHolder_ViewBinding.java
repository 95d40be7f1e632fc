package com.valberia.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.valberia.R;

/**
 * Finds the video player by id in the row and assigns it to the holder's jzVideoPlayer field. The
 * lookup throws if the view is missing or of another type. unbind nulls the field and drops the
 * target, so a second unbind throws IllegalStateException.
 */
public class RecyclerZoomImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private RecyclerZoomImageAdapter.MyViewHolder target;

    @UiThread
    public RecyclerZoomImageAdapter$MyViewHolder_ViewBinding(RecyclerZoomImageAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.jzVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jzVideoPlayer'", JZVideoPlayerStandard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecyclerZoomImageAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jzVideoPlayer = null;
    }
}
