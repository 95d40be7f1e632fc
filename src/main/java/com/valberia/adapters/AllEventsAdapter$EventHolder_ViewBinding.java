/*
 * Connects an AllEventsAdapter.EventHolder to the views of one row. The constructor looks up
 * eighteen views in the row by resource id and stores each one in the matching holder field.
 * unbind later clears those same fields and the stored holder. Construction must come first, and
 * unbind may run only once per instance.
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

public class AllEventsAdapter$EventHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled. The constructor sets it and unbind sets it back to null, which
   * is how a second unbind is detected.
   */
  private AllEventsAdapter.EventHolder holder;

  @UiThread
  public AllEventsAdapter$EventHolder_ViewBinding(AllEventsAdapter.EventHolder holder, View source) {
    this.holder = holder;

    // Each lookup requires the id to exist under source with the given class. The quoted text
    // names the field in the exception raised when it does not, so one missing view stops
    // construction.
    holder.ivEventDetails = Utils.findRequiredViewAsType(source, R.id.ivEventDetails, "field 'ivEventDetails'", ImageView.class);
    holder.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    holder.tvEventName = Utils.findRequiredViewAsType(source, R.id.tvEventName, "field 'tvEventName'", TextView.class);
    // Here and on several lines below, the id and the field name differ: vpEventImgSlide feeds
    // vpEventImage, and ivImage feeds ivUserImage. Renaming a layout id therefore means editing
    // this mapping, not the field.
    holder.vpEventImage = Utils.findRequiredViewAsType(source, R.id.vpEventImgSlide, "field 'vpEventImage'", RecyclerView.class);
    holder.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCounts, "field 'tvLikeCount'", TextView.class);
    holder.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    holder.mEventsDots = Utils.findRequiredViewAsType(source, R.id.SliderDots, "field 'mEventsDots'", LinearLayout.class);
    holder.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocations, "field 'ivLocation'", ImageView.class);
    holder.tvEventTime = Utils.findRequiredViewAsType(source, R.id.tvEventTime, "field 'tvEventTime'", TextView.class);
    holder.tvEventDate = Utils.findRequiredViewAsType(source, R.id.tvEventDate, "field 'tvEventDate'", TextView.class);
    holder.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tvPostTime, "field 'tvTime'", TextView.class);
    holder.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivUserImage'", ImageView.class);
    holder.layout_Container = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'layout_Container'", LinearLayout.class);
    holder.linear_comment_layer = Utils.findRequiredViewAsType(source, R.id.linear_comments, "field 'linear_comment_layer'", LinearLayout.class);
    holder.tvLikeTxt = Utils.findRequiredViewAsType(source, R.id.like, "field 'tvLikeTxt'", TextView.class);
    holder.linear_count = Utils.findRequiredViewAsType(source, R.id.linear_count, "field 'linear_count'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllEventsAdapter.EventHolder target = this.holder;
    // A null holder means unbind already ran, so the second call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped first, and the fields are then cleared through the local
    // copy.
    this.holder = null;

    // Nulling each field releases the views from the holder, and any later read of these fields in
    // the holder yields null.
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
