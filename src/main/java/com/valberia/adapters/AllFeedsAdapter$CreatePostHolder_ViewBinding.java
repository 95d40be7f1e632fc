/*
 * Connects an AllFeedsAdapter.CreatePostHolder to the views of one created-post row. The
 * constructor looks up each view by id under the row's root and stores it in the matching holder
 * field, cast to the field's declared type. ButterKnife.bind(this, itemView) in the holder's
 * constructor reaches this class through the holder's class name plus the _ViewBinding suffix.
 * unbind then clears the same fields and the stored target, and it may run only once per binding.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;

public class AllFeedsAdapter$CreatePostHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets this to null, which also marks the binding as
   * already cleared.
   */
  private AllFeedsAdapter.CreatePostHolder target;

  /**
   * findRequiredViewAsType throws IllegalStateException, with the quoted field text in its
   * message, when the id is absent under source or the view is of another class. The assignments
   * run top to bottom, so after such a failure the fields above it are set and the rest stay null.
   * The holder constructor catches and logs that exception.
   */
  @UiThread
  public AllFeedsAdapter$CreatePostHolder_ViewBinding(AllFeedsAdapter.CreatePostHolder target,
      View source) {
    this.target = target;

    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivCPImage, "field 'ivUserImage'", ImageView.class);
    target.tvUName = Utils.findRequiredViewAsType(source, R.id.tvCPName, "field 'tvUName'", TextView.class);
    // The photo area is a RecyclerView here, so the view under vpCPImgSlide must be a RecyclerView
    // or the type check fails.
    target.vpCPImage = Utils.findRequiredViewAsType(source, R.id.vpCPImgSlide, "field 'vpCPImage'", RecyclerView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCounts, "field 'tvLikeCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.tvCPTime = Utils.findRequiredViewAsType(source, R.id.tvCPTime, "field 'tvCPTime'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.tvCPSUbject = Utils.findRequiredViewAsType(source, R.id.tvCPSubject, "field 'tvCPSUbject'", TextView.class);
    // Ids and field names often differ, as here and for ivUserImage, tvLikeTxt and
    // linear_like_count. When changing the layout, match views by id, not by field name.
    target.mEventsDots = Utils.findRequiredViewAsType(source, R.id.SliderDots, "field 'mEventsDots'", LinearLayout.class);
    target.ivCopyUrl = Utils.findRequiredViewAsType(source, R.id.ivCopyUrl, "field 'ivCopyUrl'", ImageView.class);
    target.ivEditImage = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEditImage'", ImageView.class);
    target.linear_comment_layer = Utils.findRequiredViewAsType(source, R.id.linear_comments, "field 'linear_comment_layer'", LinearLayout.class);
    target.tvLikeTxt = Utils.findRequiredViewAsType(source, R.id.like, "field 'tvLikeTxt'", TextView.class);
    target.mRelativeWebPreview = Utils.findRequiredViewAsType(source, R.id.relativeWebPreview, "field 'mRelativeWebPreview'", RelativeLayout.class);
    target.tvPreviewTitle = Utils.findRequiredViewAsType(source, R.id.tvPreviewTitle, "field 'tvPreviewTitle'", TextView.class);
    target.ivWebImage = Utils.findRequiredViewAsType(source, R.id.ivWebpreViewImage, "field 'ivWebImage'", ImageView.class);
    target.tvPreviewDescription = Utils.findRequiredViewAsType(source, R.id.tvPreviewDescription, "field 'tvPreviewDescription'", TextView.class);
    target.linear_like_count = Utils.findRequiredViewAsType(source, R.id.linear_count, "field 'linear_like_count'", LinearLayout.class);
    target.ivDeletePost = Utils.findRequiredViewAsType(source, R.id.ivDeletePost, "field 'ivDeletePost'", ImageView.class);
    target.ivDownloadPost = Utils.findRequiredViewAsType(source, R.id.ivDownloadPost, "field 'ivDownloadPost'", ImageView.class);
    target.ivSharePosts = Utils.findRequiredViewAsType(source, R.id.ivSharePosts, "field 'ivSharePosts'", ImageView.class);
    target.txtShowMore = Utils.findRequiredViewAsType(source, R.id.txtShowMore, "field 'txtShowMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFeedsAdapter.CreatePostHolder target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding stops referring to the
    // holder even while the clearing is still under way.
    this.target = null;

    target.ivUserImage = null;
    target.tvUName = null;
    target.vpCPImage = null;
    target.tvLikeCount = null;
    target.tvCommentCount = null;
    target.tvCPTime = null;
    target.ivLike = null;
    target.ivShare = null;
    target.tvCPSUbject = null;
    target.mEventsDots = null;
    target.ivCopyUrl = null;
    target.ivEditImage = null;
    target.linear_comment_layer = null;
    target.tvLikeTxt = null;
    target.mRelativeWebPreview = null;
    target.tvPreviewTitle = null;
    target.ivWebImage = null;
    target.tvPreviewDescription = null;
    target.linear_like_count = null;
    target.ivDeletePost = null;
    target.ivDownloadPost = null;
    target.ivSharePosts = null;
    target.txtShowMore = null;
  }
}
