/*
 * Connects an AllFeedsAdapter.PosterHolder to the views of one poster row. The constructor looks
 * up each required view by id under the row root and assigns it, cast to the field's type, to the
 * holder. unbind clears those fields and the target, and it may run only once.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class AllFeedsAdapter$PosterHolder_ViewBinding implements Unbinder {
  private AllFeedsAdapter.PosterHolder target;

  @UiThread
  public AllFeedsAdapter$PosterHolder_ViewBinding(AllFeedsAdapter.PosterHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes findRequiredViewAsType throw
    // IllegalStateException. Lookups run in order, so the fields after a failed lookup stay null.
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivPosterImage, "field 'ivUserImage'", ImageView.class);
    target.tvUName = Utils.findRequiredViewAsType(source, R.id.tvUName, "field 'tvUName'", TextView.class);
    // The poster image is a plain ImageView in this layout. The holder loads the first event photo
    // into it with Picasso.
    target.vpPosterImage = Utils.findRequiredViewAsType(source, R.id.vpPosterImgSlide, "field 'vpPosterImage'", ImageView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCounts, "field 'tvLikeCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.tvPosterTime = Utils.findRequiredViewAsType(source, R.id.tvPosterTime, "field 'tvPosterTime'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivCopyUrl = Utils.findRequiredViewAsType(source, R.id.ivCopyUrl, "field 'ivCopyUrl'", ImageView.class);
    target.ivEditImage = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEditImage'", ImageView.class);
    target.linear_comment_layer = Utils.findRequiredViewAsType(source, R.id.linear_comments, "field 'linear_comment_layer'", LinearLayout.class);
    target.tvLikeTxt = Utils.findRequiredViewAsType(source, R.id.like, "field 'tvLikeTxt'", TextView.class);
    target.linear_like_count = Utils.findRequiredViewAsType(source, R.id.linear_count, "field 'linear_like_count'", LinearLayout.class);
    // The delete button sits under the id ivShareDelete and the social share button under
    // ivSharePoster. The field names differ from these ids, so match the layout by id.
    target.ivDeletePost = Utils.findRequiredViewAsType(source, R.id.ivShareDelete, "field 'ivDeletePost'", ImageView.class);
    target.ivShareSocial = Utils.findRequiredViewAsType(source, R.id.ivSharePoster, "field 'ivShareSocial'", ImageView.class);
    target.ivDowload = Utils.findRequiredViewAsType(source, R.id.ivDowload, "field 'ivDowload'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFeedsAdapter.PosterHolder target = this.target;
    // A second unbind throws. The target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImage = null;
    target.tvUName = null;
    target.vpPosterImage = null;
    target.tvLikeCount = null;
    target.tvCommentCount = null;
    target.tvPosterTime = null;
    target.ivLike = null;
    target.ivShare = null;
    target.ivCopyUrl = null;
    target.ivEditImage = null;
    target.linear_comment_layer = null;
    target.tvLikeTxt = null;
    target.linear_like_count = null;
    target.ivDeletePost = null;
    target.ivShareSocial = null;
    target.ivDowload = null;
    target.progressBar = null;
  }
}
