/*
 * Connects a poster row's layout to PosterHolder's fields and lets them go again. The constructor
 * looks up each view by id in the inflated row and stores it, cast to the field's type, in the
 * holder. unbind then clears the holder reference and sets every one of those fields to null. One
 * binding serves one holder: unbind may run once, and a second call throws IllegalStateException.
 */
package com.valberia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberia.R;
import com.valberia.utils.circulerrImageView.CircleImageView;

public class AllPosterAdapter$PosterHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads a null here as bindings already cleared.
   */
  private AllPosterAdapter.PosterHolder holder;

  /**
   * Reached through ButterKnife.bind(this, view) in PosterHolder's constructor, which finds this
   * class from the holder's class name. Each findRequiredViewAsType call throws
   * IllegalStateException if source lacks the id or the view has another type, and the quoted
   * string names the field in that message. A layout change that drops or retypes one of these ids
   * therefore breaks the whole row.
   */
  @UiThread
  public AllPosterAdapter$PosterHolder_ViewBinding(AllPosterAdapter.PosterHolder holder,
      View source) {
    this.holder = holder;

    // Several fields take ids with other names: ivUserImage reads R.id.ivPosterImage, ivEditImage
    // reads R.id.ivEdit and tvLikeTxt reads R.id.like. Renaming a layout id means editing the
    // matching line here, not the field name.
    holder.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivPosterImage, "field 'ivUserImage'", ImageView.class);
    holder.tvUName = Utils.findRequiredViewAsType(source, R.id.tvUName, "field 'tvUName'", TextView.class);
    holder.vpPosterImage = Utils.findRequiredViewAsType(source, R.id.vpPosterImgSlide, "field 'vpPosterImage'", ImageView.class);
    holder.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCounts, "field 'tvLikeCount'", TextView.class);
    holder.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    holder.tvPosterTime = Utils.findRequiredViewAsType(source, R.id.tvPosterTime, "field 'tvPosterTime'", TextView.class);
    holder.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    holder.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    holder.ivCopyUrl = Utils.findRequiredViewAsType(source, R.id.ivCopyUrl, "field 'ivCopyUrl'", ImageView.class);
    holder.ivEditImage = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEditImage'", ImageView.class);
    holder.linear_comment_layer = Utils.findRequiredViewAsType(source, R.id.linear_comments, "field 'linear_comment_layer'", LinearLayout.class);
    holder.tvLikeTxt = Utils.findRequiredViewAsType(source, R.id.like, "field 'tvLikeTxt'", TextView.class);
    holder.linear_like_count = Utils.findRequiredViewAsType(source, R.id.linear_count, "field 'linear_like_count'", LinearLayout.class);
    // ivDeletePost and ivShareSocial read R.id.ivShareDelete and R.id.ivSharePoster, so the ids
    // and the field names do not line up.
    holder.ivDeletePost = Utils.findRequiredViewAsType(source, R.id.ivShareDelete, "field 'ivDeletePost'", ImageView.class);
    holder.ivShareSocial = Utils.findRequiredViewAsType(source, R.id.ivSharePoster, "field 'ivShareSocial'", ImageView.class);
    holder.ivDowload = Utils.findRequiredViewAsType(source, R.id.ivDowload, "field 'ivDowload'", ImageView.class);
    holder.imgSharable = Utils.findRequiredViewAsType(source, R.id.imgSharable, "field 'imgSharable'", ImageView.class);
    holder.progressBarShow = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarShow'", ProgressBar.class);
    holder.recycler_leader_listing = Utils.findRequiredViewAsType(source, R.id.recycler_leader_listing, "field 'recycler_leader_listing'", RecyclerView.class);
    holder.linearLeaderContainer = Utils.findRequiredViewAsType(source, R.id.linear_leader_container, "field 'linearLeaderContainer'", LinearLayout.class);
    holder.cvLeaderLogo = Utils.findRequiredViewAsType(source, R.id.leaderLogo, "field 'cvLeaderLogo'", CircleImageView.class);
    holder.cvProfileImage = Utils.findRequiredViewAsType(source, R.id.cvProfileImage, "field 'cvProfileImage'", CircleImageView.class);
    holder.cvProfileLogo = Utils.findRequiredViewAsType(source, R.id.profileLogo, "field 'cvProfileLogo'", CircleImageView.class);
    holder.linear_profile_bottom = Utils.findRequiredViewAsType(source, R.id.linear_profile_bottom, "field 'linear_profile_bottom'", LinearLayout.class);
    holder.linear_whats_app = Utils.findRequiredViewAsType(source, R.id.linear_whats_app, "field 'linear_whats_app'", LinearLayout.class);
    holder.linear_facebook = Utils.findRequiredViewAsType(source, R.id.linear_facebook, "field 'linear_facebook'", LinearLayout.class);
    holder.linear_twitter = Utils.findRequiredViewAsType(source, R.id.linear_twitter, "field 'linear_twitter'", LinearLayout.class);
    holder.tv_whats_app = Utils.findRequiredViewAsType(source, R.id.tv_whats_app, "field 'tv_whats_app'", TextView.class);
    holder.tv_facebook = Utils.findRequiredViewAsType(source, R.id.tv_facebook, "field 'tv_facebook'", TextView.class);
    holder.tv_twitter = Utils.findRequiredViewAsType(source, R.id.tv_twitter, "field 'tv_twitter'", TextView.class);
    holder.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvProfileName'", TextView.class);
    holder.tvProfileDesignation = Utils.findRequiredViewAsType(source, R.id.tvProfileDesignation, "field 'tvProfileDesignation'", TextView.class);
    holder.relativeDrawing = Utils.findRequiredViewAsType(source, R.id.relative_drawing_container, "field 'relativeDrawing'", RelativeLayout.class);
    // ivProfileImageTransparent reads R.id.ivProfileImage, while cvProfileImage reads
    // R.id.cvProfileImage. The adapter shows one or the other depending on its transparentMode
    // flag.
    holder.ivProfileImageTransparent = Utils.findRequiredViewAsType(source, R.id.ivProfileImage, "field 'ivProfileImageTransparent'", ImageView.class);
    holder.linearSocial = Utils.findRequiredViewAsType(source, R.id.linearSocial, "field 'linearSocial'", LinearLayout.class);
  }

  /**
   * Overriding methods are required to call this one. It copies the holder into a local first, so
   * the field can be cleared before the views are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    AllPosterAdapter.PosterHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Dropping these references lets the row's views be collected once nothing else holds them.
    // Holder code that runs afterwards finds null in each field.
    holder.ivUserImage = null;
    holder.tvUName = null;
    holder.vpPosterImage = null;
    holder.tvLikeCount = null;
    holder.tvCommentCount = null;
    holder.tvPosterTime = null;
    holder.ivLike = null;
    holder.ivShare = null;
    holder.ivCopyUrl = null;
    holder.ivEditImage = null;
    holder.linear_comment_layer = null;
    holder.tvLikeTxt = null;
    holder.linear_like_count = null;
    holder.ivDeletePost = null;
    holder.ivShareSocial = null;
    holder.ivDowload = null;
    holder.imgSharable = null;
    holder.progressBarShow = null;
    holder.recycler_leader_listing = null;
    holder.linearLeaderContainer = null;
    holder.cvLeaderLogo = null;
    holder.cvProfileImage = null;
    holder.cvProfileLogo = null;
    holder.linear_profile_bottom = null;
    holder.linear_whats_app = null;
    holder.linear_facebook = null;
    holder.linear_twitter = null;
    holder.tv_whats_app = null;
    holder.tv_facebook = null;
    holder.tv_twitter = null;
    holder.tvProfileName = null;
    holder.tvProfileDesignation = null;
    holder.relativeDrawing = null;
    holder.ivProfileImageTransparent = null;
    holder.linearSocial = null;
  }
}
