/*
 * Connects an AllFeedsAdapter.LiveStreamHolder to the views of one live-stream row, including an
 * ExoPlayer PlayerView. The constructor fills each holder field with the view found by id under
 * the row root. unbind clears the same fields once, and a second unbind throws.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.valberia.R;

public class AllFeedsAdapter$LiveStreamHolder_ViewBinding implements Unbinder {
  private AllFeedsAdapter.LiveStreamHolder target;

  @UiThread
  public AllFeedsAdapter$LiveStreamHolder_ViewBinding(AllFeedsAdapter.LiveStreamHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when its id is missing or the view has another
    // class. Fields above a failing lookup stay set and the rest stay null. Several ids here carry
    // an LS prefix that the field names lack.
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivLSImage, "field 'ivUserImage'", ImageView.class);
    target.tvUName = Utils.findRequiredViewAsType(source, R.id.tvLSName, "field 'tvUName'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCounts, "field 'tvLikeCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.tvCPTime = Utils.findRequiredViewAsType(source, R.id.tvLSTime, "field 'tvCPTime'", TextView.class);
    target.linear_comment_layer = Utils.findRequiredViewAsType(source, R.id.linear_LS_comments, "field 'linear_comment_layer'", LinearLayout.class);
    target.tvLikeTxt = Utils.findRequiredViewAsType(source, R.id.like, "field 'tvLikeTxt'", TextView.class);
    target.linear_like_count = Utils.findRequiredViewAsType(source, R.id.linear_LS_count, "field 'linear_like_count'", LinearLayout.class);
    target.tvCPSUbject = Utils.findRequiredViewAsType(source, R.id.tvLSSubject, "field 'tvCPSUbject'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivLSShare, "field 'ivShare'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLSLike, "field 'ivLike'", ImageView.class);
    // The view under LS_item_player_view must be a PlayerView. The holder attaches each new player
    // to it and releases the previous player through this field.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.LS_item_player_view, "field 'playerView'", PlayerView.class);
    target.iFullScreen = Utils.findRequiredViewAsType(source, R.id.ivFullScreen, "field 'iFullScreen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFeedsAdapter.LiveStreamHolder target = this.target;
    // Throws if the bindings were already cleared. The target is dropped before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImage = null;
    target.tvUName = null;
    target.tvLikeCount = null;
    target.tvCommentCount = null;
    target.tvCPTime = null;
    target.linear_comment_layer = null;
    target.tvLikeTxt = null;
    target.linear_like_count = null;
    target.tvCPSUbject = null;
    target.ivShare = null;
    target.ivLike = null;
    target.playerView = null;
    target.iFullScreen = null;
  }
}
