/*
 * Shows a list of events in a RecyclerView and sends the user's row actions to the server. Rows
 * whose event type id is 1 get an inflated layout filled through EventHolder, and every other row
 * gets an empty view. Click handlers set during binding call showDeleteConfirmation, toggleLike
 * and sharePoster. These build a request object carrying the stored auth token, enqueue it through
 * RetrofitClient, and report back through the EventsFragment's progress dialog and error alert.
 * Successful deletes and likes change the shared events list in place and notify the adapter, so
 * the affected row is removed or rebound.
 */
package com.valberia.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valberia.R;
import com.valberia.custom.ParseDateFormate;
import com.valberia.dao.DeleteEventDao;
import com.valberia.dao.EventLikeDao;
import com.valberia.dao.SharePosterDao;
import com.valberia.responseModels.AllEventsResponse;
import com.valberia.responseModels.CommonResponse;
import com.valberia.ui.user.EventDeatilsActivity;
import com.valberia.ui.user.EventLocationActivity;
import com.valberia.ui.user.FeedsCommentActivity;
import com.valberia.ui.user.ufragment.EventsFragment;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.valberia.utils.RetrofitClient;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Declared with the raw Adapter type, so holders arrive as RecyclerView.ViewHolder and the bind
 * step casts them to EventHolder.
 */
public class AllEventsAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Supplies the progress dialog, the error alerts and the network check used before requests.
     */
    EventsFragment eventsFragment;
    /**
     * Kept by reference, so removals and like updates made here are seen by whoever passed the
     * list in.
     */
    private List<AllEventsResponse.Datum> events;
    /**
     * Source of the auth token sent with every request, and of the user name that decides whether
     * the delete icon shows.
     */
    private AppPreferences preferences;

    public AllEventsAdapter(EventsFragment eventsFragment, Context context, List<AllEventsResponse.Datum> events) {
        this.context = context;
        this.eventsFragment = eventsFragment;
        this.events = events;
        preferences = AppPreferences.create(this.context);
        // The date formatter receives the context here, before any bind calls
        // ParseDateFormate.formatDate.
        ParseDateFormate.setContext(this.context);
    }

    private DeleteEventDao createDeleteDao(int eventId) {
        DeleteEventDao dao = new DeleteEventDao();
        dao.api_token = preferences.getString("auth");
        // Concatenation turns the int id into text, so 42 becomes "42".
        dao.event_id = "" + eventId;
        return dao;
    }

    private EventLikeDao createLikeDao(int eventId, String isLike) {
        try {
            EventLikeDao dao = new EventLikeDao();
            dao.api_token = preferences.getString("auth");
            dao.event_id = eventId + "";
            // Sends the opposite of the current status: a current st_zero sends st_one, and
            // anything else sends st_zero. The request therefore asks for the toggled state.
            dao.is_like = isLike.equalsIgnoreCase(context.getString(R.string.st_zero)) ? context.getString(R.string.st_one)
                    : context.getString(R.string.st_zero);
            return dao;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows progress, then asks the server to delete the event. On success the row at postion is
     * removed from both the list and the view.
     */
    public void deleteEvent(int feedId, final int postion) {
        eventsFragment.showProgressDialog();
        try {
            RetrofitClient.getApiService().deleteEvent(createDeleteDao(feedId)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    eventsFragment.hideProgressDialog();
                    if (response != null && response.body() != null) {
                        // Only these four codes count as errors. Any other code in a non-null body
                        // is treated as a successful delete.
                        if (response.body().getCode() == 400 || response.body().getCode() == 401 || response.body().getCode() == 500 || response.body().getCode() == 404) {
                            eventsFragment.showErrorAlert(response.body().getMessage());
                        } else {
                            Toast.makeText(context, R.string.st_post_delete, Toast.LENGTH_SHORT).show();
                            // The list is changed before notifyItemRemoved so that getItemCount
                            // agrees with the notification. For example, with 3 events and postion
                            // 1, the list drops to 2 and the later row shifts up one.
                            events.remove(postion);
                            notifyItemRemoved(postion);
                            // When the last event is gone, the fragment's setupProgressDialog is
                            // called.
                            if (events.size() == 0) {
                                eventsFragment.setupProgressDialog();
                            }
                        }
                    } else {
                        // A null response or a null body means nothing usable came back.
                        eventsFragment.showErrorAlert(context.getString(R.string.server_not_responding));
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    eventsFragment.hideProgressDialog();
                    t.printStackTrace();
                    eventsFragment.showErrorAlert(context.getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDeleteConfirmation(final Integer eventId, final int position) {
        // Back presses and outside touches cannot dismiss the dialog, so one of its two buttons
        // must close it.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.layout_confirmation_post_delete);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView tvNo = (TextView) dialog.findViewById(R.id.tv_no);
        TextView tvYes = (TextView) dialog.findViewById(R.id.tv_yes);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the network check fails, the dialog stays open and no request is sent.
                if (eventsFragment.checkNetwork(true)) {
                    dialog.dismiss();
                    deleteEvent(eventId, position);
                }
            }
        });
    }

    /**
     * isLike is the row's status at click time. The server is asked to flip it, and on a 200 code
     * the local count and status are flipped to match.
     */
    public void toggleLike(final Integer eventId, final int position,
                           final String isLike) {

        try {
            eventsFragment.showProgressDialog();
            RetrofitClient.getApiService().addEventLike(createLikeDao(eventId, isLike)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    eventsFragment.hideProgressDialog();

                    if (response.body() == null) {

                        eventsFragment.showErrorAlert(context.getString(R.string.server_not_responding));

                    } else if (response.body().getCode() != 200) {

                        // Any code other than 200 shows the server's message and leaves the row
                        // unchanged.
                        eventsFragment.showErrorAlert(response.body().getMessage());

                    } else {

                        // Example: a count of 5 with status st_zero becomes 6 with st_one. A count
                        // of 5 with any other status becomes 4 with st_zero.
                        int likeCount = events.get(position).getLikesCount();

                        if (isLike.equalsIgnoreCase(context.getString(R.string.st_zero))) {

                            events.get(position).setLikesCount(++likeCount);
                            events.get(position).setIsLikeStatus(context.getString(R.string.st_one));

                        } else {

                            events.get(position).setLikesCount(--likeCount);
                            events.get(position).setIsLikeStatus(context.getString(R.string.st_zero));

                        }

                        // Rebinding the row redraws the like icon, colour and count from the
                        // updated datum.
                        notifyItemChanged(position);

                    }

                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {

                    eventsFragment.hideProgressDialog();

                    t.printStackTrace();
                    eventsFragment.showErrorAlert(context.getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private SharePosterDao createShareDao(int eventId) {
        SharePosterDao dao = new SharePosterDao();
        dao.api_token = preferences.getString("auth");
        // The event id is sent as event_parent_id.
        dao.event_parent_id = "" + eventId;
        return dao;
    }

    /**
     * Shares the event through the server. A toast confirms the share when the reply carries a
     * body and is not one of the four error codes.
     */
    public void sharePoster(int eventId) {
        try {
            eventsFragment.showProgressDialog();
            RetrofitClient.getApiService().sharePoster(createShareDao(eventId)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    eventsFragment.hideProgressDialog();
                    if (response.body() == null) {
                        eventsFragment.showErrorAlert(context.getString(R.string.server_not_responding));
                    } else if (response.body().getCode() == 400 || response.body().getCode() == 401 || response.body().getCode() == 500 || response.body().getCode() == 404) {
                        eventsFragment.showErrorAlert(response.body().getMessage());
                    }
                    else
                    {
                        Toast.makeText(context, R.string.st_share_post, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    eventsFragment.hideProgressDialog();
                    t.printStackTrace();
                    eventsFragment.showErrorAlert(context.getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts every event, including rows of other types that show as empty views.
        return events.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row with event type id 1, the one the bind fills, is view type 1. Any other id, or a
        // null id that throws here, gives -1, and onCreateViewHolder builds an empty holder for -1.
        try {
            // throws when the event type is missing
            return events.get(position).getEventTypeId() == 1 ? 1 : -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    //Data Bindings
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        try {

            // The datum is captured once, so every click handler set below refers to this event
            // even if the row's position later changes.
            final AllEventsResponse.Datum datum = events.get(position);

            // Only event type 1 is bound. A row of any other type has an empty holder.
            switch (datum.getEventTypeId()) {
                case 1:

                    // A zero like count hides the label, but its text is still set further down.
                    if (datum.getLikesCount() == 0) {
                        ((EventHolder) holder).tvLikeCount.setVisibility(View.GONE);
                    } else {
                        ((EventHolder) holder).tvLikeCount.setVisibility(View.VISIBLE);
                    }

                    // A zero comment count shows empty text rather than 0.
                    if (datum.getCommentsCount() == 0) {
                        ((EventHolder) holder).tvCommentCount.setText("");
                    } else {
                        ((EventHolder) holder).tvCommentCount.setText(datum.getCommentsCount() + "");
                    }


                    ((EventHolder) holder).tvLikeCount.setText(datum.getLikesCount() + "");

                    ((EventHolder) holder).tvEventName.setText(datum.getEventName() + "");
                    ((EventHolder) holder).tvEventDate.setText(ParseDateFormate.formatDate(datum.getStartDate() + "", 2));
                    ((EventHolder) holder).tvEventTime.setText(ParseDateFormate.formatDate(datum.getStartTime() + "", 3));

                    ((EventHolder) holder).tvName.setText(datum.getName() + "");
                    ((EventHolder) holder).tvTime.setText(ParseDateFormate.formatDate(datum.getCreatedAt() + "", 1));
                    // Picasso loads the profile picture asynchronously and shows ic_user_pic until
                    // it arrives.
                    Picasso.get().load("https://cdn.example/profile/" + datum.getUserProfilePicture()).placeholder(R.drawable.ic_user_pic).into(((EventHolder) holder).ivUserImage);

                    // The details icon, which opens the delete prompt, shows only when the event's
                    // name matches the stored name preference, ignoring case.
                    if (datum.getName().equalsIgnoreCase(preferences.getString("name"))) {
                        ((EventHolder) holder).ivEventDetails.setVisibility(View.VISIBLE);
                    } else {
                        ((EventHolder) holder).ivEventDetails.setVisibility(View.GONE);
                    }

                    // A status equal to st_zero draws the idle icon and colour, and any other
                    // value draws the active ones. Both colours come from string resources read by
                    // Color.parseColor.
                    if (datum.getIsLikeStatus().toString().equalsIgnoreCase(context.getString(R.string.st_zero))) {

                        ((EventHolder) holder).tvLikeTxt.setTextColor(Color.parseColor(context.getString(R.string.st_dislike_color)));
                        ((EventHolder) holder).ivLike.setImageResource(R.drawable.ic_like);

                    } else {
                        ((EventHolder) holder).tvLikeTxt.setTextColor(Color.parseColor(context.getString(R.string.st_like_color)));
                        ((EventHolder) holder).ivLike.setImageResource(R.drawable.ic_like_active);
                    }

                    ((EventHolder) holder).ivLocation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, EventLocationActivity.class)
                                    .putExtra(context.getString(R.string.st_lat), datum.getLatitude() + "")
                                    .putExtra(context.getString(R.string.st_lng), datum.getLongitude() + ""));
                        }
                    });

                    ((EventHolder) holder).linear_count.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time, so a row shifted by an earlier
                            // delete still updates the right list entry. NO_POSITION means the row
                            // is not attached to the adapter, and the click is then ignored.
                            int currentPosition = holder.getAdapterPosition();
                            if (currentPosition != RecyclerView.NO_POSITION && eventsFragment.checkNetwork(true)) {
                                // The status is passed as text, and it decides which way the like
                                // flips.
                                toggleLike(datum.getId(), currentPosition, datum.getIsLikeStatus() + "");
                            }
                        }
                    });

                    ((EventHolder) holder).linear_comment_layer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the like and delete handlers, this one uses the bind-time
                            // position. It stores that position in the static
                            // AllFeedsAdapter.commentPosition before the comment screen opens.
                            AllFeedsAdapter.commentPosition = position;
                            Intent i = new Intent(context, FeedsCommentActivity.class);
                            i.putExtra(context.getString(R.string.st_eId), datum.getId() + "");
                            i.putExtra(context.getString(R.string.st_lCount), datum.getLikesCount() + "");
                            context.startActivity(i);
                        }
                    });

                    ((EventHolder) holder).layout_Container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the container opens the details screen, with the event id
                            // passed as text.
                            Intent i = new Intent(context, EventDeatilsActivity.class);
                            i.putExtra(context.getString(R.string.st_eId), datum.getId() + "");
                            context.startActivity(i);
                        }
                    });

                    ((EventHolder) holder).ivEventDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the current position, so the delete removes the row that shows
                            // this event now.
                            int p = holder.getAdapterPosition();

                            if (p != RecyclerView.NO_POSITION) {
                                showDeleteConfirmation(datum.getId(), p);
                            }

                        }
                    });

                    ((EventHolder) holder).ivShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Like liking, sharing is sent only after the network check passes.
                            if (eventsFragment.checkNetwork(true)) {
                                sharePoster(datum.getId());
                            }
                        }
                    });

                    // With no photos the nested list is hidden. Otherwise a new
                    // EventMultiImageAdapter and a vertical layout manager are set on every bind,
                    // replacing those from a recycled row.
                    if (datum.getEventPhotos().size() == 0) {
                        ((EventHolder) holder).vpEventImage.setVisibility(View.GONE);
                    } else {

                        ((EventHolder) holder).vpEventImage.setVisibility(View.VISIBLE);
                        EventMultiImageAdapter eventMultiImageAdapter = new EventMultiImageAdapter(context, datum.getEventPhotos(), position, datum);
                        ((EventHolder) holder).vpEventImage.setVisibility(View.VISIBLE);

                        ((EventHolder) holder).vpEventImage.setItemViewCacheSize(40);
                        ((EventHolder) holder).vpEventImage.setDrawingCacheEnabled(true);
                        ((EventHolder) holder).vpEventImage.setNestedScrollingEnabled(false);
                        ((EventHolder) holder).vpEventImage.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

                        ((EventHolder) holder).vpEventImage.setLayoutManager(new LinearLayoutManager(context));
                        ((EventHolder) holder).vpEventImage.setAdapter(eventMultiImageAdapter);

                    }

                    break;
            }
        } catch (Exception e) {
            // Any exception, such as a null field in the datum, ends binding early and leaves the
            // row partly filled.
            e.printStackTrace();
        }
    }

    //View Holders
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The font path is built from three string resources joined in order. The resulting
        // FontsOverride is applied to the inflated event row.
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));

        // Matches getItemViewType: only type 1 gets the event layout.
        if (viewType == 1) {
            try {
                View viewHolderView = LayoutInflater.from(context).inflate(R.layout.item_feeds_events_layout, parent, false);
                fontsOverride.applyFont((ViewGroup) viewHolderView);
                return new EventHolder(viewHolderView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Types other than 1, and a type-1 row whose inflation failed, get a holder around a bare
        // View, which the bind switch leaves untouched.
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    //Event viewholder
    class EventHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are package-visible so the binding class can assign them, and
         * ButterKnife.bind fills them in the constructor.
         */
        ImageView ivEventDetails;
        ImageView ivShare;
        TextView tvEventName;
        ImageView ivLocation;
        TextView tvEventDate;
        TextView tvLikeTxt;
        ImageView ivLike;
        TextView tvCommentCount;
        TextView tvLikeCount;
        TextView tvEventTime;
        RecyclerView vpEventImage;
        LinearLayout mEventsDots;

        ImageView ivUserImage;
        TextView tvName;
        TextView tvTime;

        LinearLayout layout_Container;
        LinearLayout linear_count;
        LinearLayout linear_comment_layer;


        public EventHolder(View itemView) {
            super(itemView);
            try {
                // Fills the fields above from itemView. A failure is only printed and leaves them
                // null, and later binds then end in onBindViewHolder's catch.
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
