/*
 * Binds the one-tile holder's image view and video player by id and nulls both on unbind; calling
 * unbind a second time throws.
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

public class EventMultiImageAdapter$OneViewImageHolder_ViewBinding implements Unbinder {
  private EventMultiImageAdapter.OneViewImageHolder target;

  @UiThread
  public EventMultiImageAdapter$OneViewImageHolder_ViewBinding(
      EventMultiImageAdapter.OneViewImageHolder target, View source) {
    this.target = target;

    target.ivFeedsImageOne = Utils.findRequiredViewAsType(source, R.id.ivImageFeedsOne, "field 'ivFeedsImageOne'", ImageView.class);
    // The player comes from the videoplayer id, not from the vpVideoFeeds ids that the multi-tile
    // layouts use.
    target.jzVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jzVideoPlayer'", JZVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventMultiImageAdapter.OneViewImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, which is what makes a repeated call throw.
    this.target = null;

    target.ivFeedsImageOne = null;
    target.jzVideoPlayer = null;
  }
}
