/*
 * Connects FullScreenImageSliderEvents to its layout by looking up eleven views by id and
 * assigning them to the activity's fields. Unlike the comment screen's binding, it attaches no
 * listeners, because the activity sets its own in setupProgressDialog. unbind clears the same
 * fields and throws if called a second time.
 */
package com.valberia.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class FullScreenImageSliderEvents_ViewBinding implements Unbinder {
  private FullScreenImageSliderEvents target;

  @UiThread
  public FullScreenImageSliderEvents_ViewBinding(FullScreenImageSliderEvents target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or belongs to another view type, so
    // the layout must contain all eleven ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvPostTime, "field 'tvTime'", TextView.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivUserImage'", ImageView.class);
    target.rcyImageView = Utils.findRequiredViewAsType(source, R.id.rcyImage, "field 'rcyImageView'", RecyclerView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    // Several fields differ from their ids: linear_like is bound to linear_count, tvLikeTxt to
    // like, tvLikeCount to tvLikeCounts, tvTime to tvPostTime, ivUserImage to ivImage, and
    // rcyImageView to rcyImage.
    target.linear_like = Utils.findRequiredViewAsType(source, R.id.linear_count, "field 'linear_like'", LinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.linear_comment_layer = Utils.findRequiredViewAsType(source, R.id.linear_comments, "field 'linear_comment_layer'", LinearLayout.class);
    target.tvLikeTxt = Utils.findRequiredViewAsType(source, R.id.like, "field 'tvLikeTxt'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCounts, "field 'tvLikeCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenImageSliderEvents target = this.target;
    // target also marks whether the views are still bound. It is set to null just below, so a
    // repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.ivUserImage = null;
    target.rcyImageView = null;
    target.ivLike = null;
    target.linear_like = null;
    target.ivShare = null;
    target.linear_comment_layer = null;
    target.tvLikeTxt = null;
    target.tvLikeCount = null;
    target.tvCommentCount = null;
  }
}
