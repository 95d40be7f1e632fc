/*
 * Stores the views of a TagEventsAdapter.EventHolder row on the holder's fields, and nulls the
 * same fields again on unbind. ButterKnife.bind, called from the EventHolder constructor, reaches
 * this class with the inflated item_feeds_events_layout row as source. The constructor runs all
 * eighteen lookups in order and stops at the first one that fails. unbind may be called at most
 * once per instance.
 */
package com.valberia.adapters;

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

public class TagEventsAdapter$EventHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the guard in unbind relies on this.
   */
  private TagEventsAdapter.EventHolder target;

  @UiThread
  public TagEventsAdapter$EventHolder_ViewBinding(TagEventsAdapter.EventHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent from
    // source or the found view is not of the given class. The row layout must therefore hold all
    // eighteen ids with matching view types.
    target.ivEventDetails = Utils.findRequiredViewAsType(source, R.id.ivEventDetails, "field 'ivEventDetails'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tvEventName, "field 'tvEventName'", TextView.class);
    // vpEventImage must be a RecyclerView in the layout, because the adapter later gives it a
    // layout manager and an adapter.
    target.vpEventImage = Utils.findRequiredViewAsType(source, R.id.vpEventImgSlide, "field 'vpEventImage'", RecyclerView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCounts, "field 'tvLikeCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.mEventsDots = Utils.findRequiredViewAsType(source, R.id.SliderDots, "field 'mEventsDots'", LinearLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocations, "field 'ivLocation'", ImageView.class);
    target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.tvEventTime, "field 'tvEventTime'", TextView.class);
    target.tvEventDate = Utils.findRequiredViewAsType(source, R.id.tvEventDate, "field 'tvEventDate'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvPostTime, "field 'tvTime'", TextView.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivUserImage'", ImageView.class);
    target.layout_Container = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'layout_Container'", LinearLayout.class);
    target.linear_comment_layer = Utils.findRequiredViewAsType(source, R.id.linear_comments, "field 'linear_comment_layer'", LinearLayout.class);
    target.tvLikeTxt = Utils.findRequiredViewAsType(source, R.id.like, "field 'tvLikeTxt'", TextView.class);
    target.linear_count = Utils.findRequiredViewAsType(source, R.id.linear_count, "field 'linear_count'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagEventsAdapter.EventHolder target = this.target;
    // A second call throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the holder keeps no reference to the row's
    // views after unbinding.
    target.ivEventDetails = null;
    target.ivShare = null;
    target.tvEventName = null;
    target.vpEventImage = null;
    target.tvLikeCount = null;
    target.tvCommentCount = null;
    target.mEventsDots = null;
    target.ivLocation = null;
    target.tvEventTime = null;
    target.tvEventDate = null;
    target.ivLike = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivUserImage = null;
    target.layout_Container = null;
    target.linear_comment_layer = null;
    target.tvLikeTxt = null;
    target.linear_count = null;
  }
}
