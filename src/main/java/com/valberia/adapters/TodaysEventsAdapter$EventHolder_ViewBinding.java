/*
 * Fills the view fields of a TodaysEventsAdapter.EventHolder from a row view, and clears them
 * again. ButterKnife.bind in EventHolder's constructor finds this class by its name. The
 * constructor then looks up each resource id and assigns the matching field. unbind nulls all
 * eighteen fields and drops the holder, so the views can be released.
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

public class TodaysEventsAdapter$EventHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a second unbind is detected.
     */
    private TodaysEventsAdapter.EventHolder holder;

    @UiThread
    public TodaysEventsAdapter$EventHolder_ViewBinding(TodaysEventsAdapter.EventHolder holder,
                                                       View source) {
        this.holder = holder;

        // If a view is missing or has the wrong class, findRequiredViewAsType throws, and the
        // quoted field name appears in the error message.
        holder.ivEventDetails = Utils.findRequiredViewAsType(source, R.id.ivEventDetails, "field 'ivEventDetails'", ImageView.class);
        holder.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
        holder.tvEventName = Utils.findRequiredViewAsType(source, R.id.tvEventName, "field 'tvEventName'", TextView.class);
        // This view is bound as a RecyclerView, and the adapter gives it a vertical
        // LinearLayoutManager when the event has photos.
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
        // The holder is read into a local and the field is cleared before any view is nulled. A
        // later unbind therefore throws instead of clearing a holder twice.
        TodaysEventsAdapter.EventHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Every field set in the constructor is cleared here; a field added above must also be
        // nulled here.
        holder.ivEventDetails = null;
        holder.ivShare = null;
        holder.tvEventName = null;
        holder.vpEventImage = null;
        holder.tvLikeCount = null;
        holder.tvCommentCount = null;
        holder.mEventsDots = null;
        holder.ivLocation = null;
        holder.tvEventTime = null;
        holder.tvEventDate = null;
        holder.ivLike = null;
        holder.tvName = null;
        holder.tvTime = null;
        holder.ivUserImage = null;
        holder.layout_Container = null;
        holder.linear_comment_layer = null;
        holder.tvLikeTxt = null;
        holder.linear_count = null;
    }
}
