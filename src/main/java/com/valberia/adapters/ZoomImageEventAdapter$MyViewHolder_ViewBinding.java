/*
 * Binds a ZoomImageEventAdapter.MyViewHolder to its item view. The constructor finds the required
 * video player view by id and stores it on the holder. unbind clears that field and drops the
 * target, and a second unbind throws IllegalStateException.
 */
package com.valberia.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.valberia.R;

public class ZoomImageEventAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ZoomImageEventAdapter.MyViewHolder target;

  @UiThread
  public ZoomImageEventAdapter$MyViewHolder_ViewBinding(ZoomImageEventAdapter.MyViewHolder target, View source) {
    this.target = target;
    target.jzVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jzVideoPlayer'", JZVideoPlayerStandard.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    ZoomImageEventAdapter.MyViewHolder myViewHolder = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of silently
    // doing nothing.
    if (myViewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    myViewHolder.jzVideoPlayer = null;
  }
}
