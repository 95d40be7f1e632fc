/*
 * Shows a feed of events and handles the actions on each row: delete, like toggle, share, map
 * location, comments and details. getItemViewType and onCreateViewHolder give event type 1 an
 * EventHolder, and every other type an empty view. Delete, like and share each build a request
 * object holding the stored auth token, enqueue it with Retrofit, and report progress and errors
 * through the fragment. A successful delete or like changes the shared event list and notifies the
 * adapter. Click handlers read the holder's current adapter position when tapped, so they still
 * point at the right row after earlier rows are removed.
 */
package com.valberia.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.valberia.ui.user.ufragment.TodaysEventsFragment;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.valberia.utils.RetrofitClient;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodaysEventsAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Holds the "auth" token sent with every request, and the "name" used to decide who may delete
     * a post.
     */
    private AppPreferences preferences;
    /**
     * The fragment's list, held by reference; deletes remove from it and likes change its items in
     * place.
     */
    private List<AllEventsResponse.Datum> events;
    TodaysEventsFragment fragment;

    public TodaysEventsAdapter(TodaysEventsFragment todaysEventsFragment, Context activity, List<AllEventsResponse.Datum> eventsList) {
        context = activity;
        fragment = todaysEventsFragment;
        events = eventsList;
        preferences = AppPreferences.create(context);
        // Passes the context to the date formatter before any row is bound.
        ParseDateFormate.setContext(context);

    }

    /**
     * The event id is sent as its decimal string, for example 42 becomes "42".
     */
    private DeleteEventDao createDeleteDao(int eventPostId) {
        DeleteEventDao deleteEventDao = new DeleteEventDao();
        deleteEventDao.api_token = preferences.getString("auth");
        deleteEventDao.event_id = eventPostId+ "";
        return deleteEventDao;
    }


    /**
     * Asks the server for the opposite of the current status. A status equal to the st_zero string
     * sends st_one; any other value sends st_zero. Null is returned only when a step throws, for
     * example on a null status.
     */
    private EventLikeDao createLikeDao(int eventPostId, String isLikeStatus) {
        try {
            EventLikeDao eventLikeDao = new EventLikeDao();
            eventLikeDao.api_token = preferences.getString("auth");
            eventLikeDao.event_id = eventPostId+ "";
            if (isLikeStatus.equalsIgnoreCase(context.getString(R.string.st_zero))) {
                eventLikeDao.is_like = context.getString(R.string.st_one);
            } else {
                eventLikeDao.is_like = context.getString(R.string.st_zero);
            }
            return eventLikeDao;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Shows progress, then enqueues the delete. Retrofit delivers the callbacks on the main
     * thread, so they may touch the list and the adapter directly.
     */
    public void deleteEvent(int eventPostId, int position) {
        fragment.showProgressDialog();
        try {
            RetrofitClient.getApiService().deleteEvent(createDeleteDao(eventPostId)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    fragment.dismissProgressDialog();
                    t.printStackTrace();
                    fragment.showErrorAlert(context.getString(R.string.request_failure_msg));
                }

                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    fragment.dismissProgressDialog();
                    // A missing response or body counts as no server reply and is reported with a
                    // generic message.
                    if (response == null || response.body() == null) {
                        fragment.showErrorAlert(context.getString(R.string.server_not_responding));
                        return;
                    }

                    // Status codes 400, 401, 404 and 500 in the body count as failures and show
                    // the server's message. Any other code, such as 200, counts as success.
                    if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401
                            || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                        fragment.showErrorAlert(response.body().getMessage());

                    } else {

                        Toast.makeText(context, R.string.st_post_dlt_succ, Toast.LENGTH_SHORT).show();
                        // The item is removed from the list before notifyItemRemoved, so later
                        // rows shift up without a full rebind.
                        events.remove(position);
                        notifyItemRemoved(position);
                        if(events.size()==0){
                            fragment.createProgressDialog();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or enqueuing the call land here; network
            // errors arrive in onFailure.
            e.printStackTrace();
        }
    }

    public void showDeleteConfirmation(Integer eventPostId, int adapterPosition) {
        // The full-screen dialog ignores back presses and taps outside it, so only No or Yes
        // closes it.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.layout_confirmation_post_delete);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView tvNo = dialog.findViewById(R.id.tv_no);
        TextView tvYes = dialog.findViewById(R.id.tv_yes);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkNetwork(true) returns false, the dialog stays open and nothing is
                // sent.
                if (fragment.checkNetwork(true)) {
                    dialog.dismiss();
                    deleteEvent(eventPostId, adapterPosition);
                }
            }
        });
    }

    /**
     * isLikeStatus is the row's status when tapped. The request asks for the opposite, and only a
     * successful reply changes the local count and status.
     */
    public void toggleLike(Integer eventPostId, int position, String isLikeStatus) {
        try {
            fragment.showProgressDialog();
            RetrofitClient.getApiService().addEventLike(createLikeDao(eventPostId, isLikeStatus)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    fragment.dismissProgressDialog();
                    t.printStackTrace();
                    fragment.showErrorAlert(context.getString(R.string.request_failure_msg));
                }

                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    fragment.dismissProgressDialog();
                    if (response.body() == null) {
                        fragment.showErrorAlert(context.getString(R.string.server_not_responding));
                    } else if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401
                            || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                        fragment.showErrorAlert(response.body().getMessage());
                    } else {
                        // Example: with status st_zero and 4 likes, success sets 5 likes and
                        // status st_one. From st_one with 5 likes, it goes back to 4 and st_zero.
                        int previousLikeCount = events.get(position).getLikesCount();
                        if (isLikeStatus.equalsIgnoreCase(context.getString(R.string.st_zero))) {
                            events.get(position).setLikesCount(previousLikeCount + 1);
                            events.get(position).setIsLikeStatus(context.getString(R.string.st_one));
                        } else {
                            events.get(position).setLikesCount(previousLikeCount - 1);
                            events.get(position).setIsLikeStatus(context.getString(R.string.st_zero));
                        }
                        // Rebinding this one row refreshes its count, its text colour and its like
                        // icon.
                        notifyItemChanged(position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sharing sends the event id as event_parent_id rather than event_id.
     */
    private SharePosterDao createShareDao(int eventPostId) {
        SharePosterDao sharePosterDao = new SharePosterDao();
        sharePosterDao.api_token = preferences.getString("auth");
        sharePosterDao.event_parent_id = eventPostId + "";
        return sharePosterDao;
    }

    /**
     * Shares the event to the user's wall; the result is reported through the fragment.
     */
    public void sharePoster(int eventPostId) {
        try {
            fragment.showProgressDialog();
            RetrofitClient.getApiService().sharePoster(createShareDao(eventPostId)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    fragment.dismissProgressDialog();
                    t.printStackTrace();
                    fragment.showErrorAlert(context.getString(R.string.request_failure_msg));
                }

                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    fragment.dismissProgressDialog();
                    if (response.body() == null) {
                        fragment.showErrorAlert(context.getString(R.string.server_not_responding));
                    } else if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401
                            || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                        fragment.showErrorAlert(response.body().getMessage());
                    } else {
                        Toast.makeText(context, R.string.st_share_post, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type id 1, the one onBindViewHolder fills, maps to view type 1; any other or a missing
        // type falls back to -1, an empty row.
        try {
            if (events.get(position).getEventTypeId() == 1)
                return 1;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return -1;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            final AllEventsResponse.Datum datum = events.get(position);
            // Unboxes the id. Only id 1 is bound; other ids have an empty row.
            switch (datum.getEventTypeId()) {
                case 1:
                    // A zero like count hides its view, while a zero comment count only blanks the
                    // text and leaves the view visible.
                    if (datum.getLikesCount() == 0) {
                        ((EventHolder) holder).tvLikeCount.setVisibility(View.GONE);
                    } else {

                        ((EventHolder) holder).tvLikeCount.setVisibility(View.VISIBLE);
                    }
                    if (datum.getCommentsCount() ==0) {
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
                    Picasso.get().load("https://cdn.example/profile/" + datum.getUserProfilePicture())
                            .placeholder(R.drawable.ic_user_pic).into(((EventHolder) holder).ivUserImage);

                    // The delete icon appears only when the poster's name matches the stored
                    // "name" preference, ignoring case.
                    if (datum.getName().equalsIgnoreCase(preferences.getString("name"))) {
                        ((EventHolder) holder).ivEventDetails.setVisibility(View.VISIBLE);
                    } else {
                        ((EventHolder) holder).ivEventDetails.setVisibility(View.GONE);
                    }
                    // The like text colour and icon follow the status: st_zero gives the plain
                    // icon and the dislike colour, and any other value gives the active icon and
                    // the like colour.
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
                            context.startActivity(new Intent(context, EventLocationActivity.class).
                                    putExtra(context.getString(R.string.st_lat), datum.getLatitude() + "").
                                    putExtra(context.getString(R.string.st_lng), datum.getLongitude() + ""));
                        }
                    });
                    ((EventHolder) holder).linear_count.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is read at tap time, since the bind-time position can
                            // go stale after deletions. It is NO_POSITION while the row is being
                            // removed, and then the tap is ignored.
                            int currentPosition = holder.getAdapterPosition();
                            if (currentPosition != RecyclerView.NO_POSITION && fragment.checkNetwork(true)) {
                                toggleLike(datum.getId(), currentPosition, datum.getIsLikeStatus() + "");
                            }
                        }
                    });
                    ((EventHolder) holder).linear_comment_layer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The transition call after startActivity casts context to the
                            // host activity the adapter was created with.
                            Intent intent = new Intent(context, FeedsCommentActivity.class);
                            // Extras are keyed by string resources, and the id and like count are
                            // sent as strings.
                            intent.putExtra(context.getString(R.string.st_eId), datum.getId() + "");
                            intent.putExtra(context.getString(R.string.st_lCount), datum.getLikesCount() + "");
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);

                        }
                    });
                    ((EventHolder) holder).layout_Container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, EventDeatilsActivity.class);
                            intent.putExtra(context.getString(R.string.st_eId), datum.getId() + "");
                            context.startActivity(intent);
                        }
                    });
                    ((EventHolder) holder).ivEventDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position passed to the dialog is the one current at tap time;
                            // deleteEvent later removes that index from the list.
                            int eventPostPos = holder.getAdapterPosition();
                            if (eventPostPos != RecyclerView.NO_POSITION) {
                                showDeleteConfirmation(datum.getId(), eventPostPos);
                            }
                        }
                    });

                    ((EventHolder) holder).ivShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (fragment.checkNetwork(true)) {
                                sharePoster(datum.getId());
                            }
                        }
                    });
                    // An event with no photos hides the nested list. Otherwise, each bind gives it
                    // a new EventMultiImageAdapter built from this event's photos, its position
                    // and the event itself.
                    if (datum.getEventPhotos().size() == 0) {
                        ((EventHolder) holder).vpEventImage.setVisibility(View.GONE);
                    } else {
                        ((EventHolder) holder).vpEventImage.setVisibility(View.VISIBLE);
                        EventMultiImageAdapter eventMultiImageAdapter = new EventMultiImageAdapter(context, datum.getEventPhotos(),position,datum);
                        ((EventHolder) holder).vpEventImage.setVisibility(View.VISIBLE);
                        ((EventHolder) holder).vpEventImage.setItemViewCacheSize(20);
                        ((EventHolder) holder).vpEventImage.setDrawingCacheEnabled(true);
                        ((EventHolder) holder).vpEventImage.setNestedScrollingEnabled(false);
                        ((EventHolder) holder).vpEventImage.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        ((EventHolder) holder).vpEventImage.setLayoutManager(new LinearLayoutManager(context));
                        ((EventHolder) holder).vpEventImage.setAdapter(eventMultiImageAdapter);
                    }
                    break;

            }
        } catch (Exception e) {
            // An exception anywhere in the bind is logged, and the row keeps whatever was set
            // before it.
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The font is built on every create call, including for view types that end up as empty
        // rows.
        FontsOverride fontChanger = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) +
                context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        // Only view type 1 yields an event holder. Any other type, or an inflation error, gets an
        // empty row: RecyclerView takes no null.
        switch (viewType) {
            case 1:
                try {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_feeds_events_layout, parent, false);
                    fontChanger.applyFont((ViewGroup) view);

                    return new EventHolder(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
        // ViewHolder is abstract, so an empty anonymous subclass wraps a blank view.
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }



    /**
     * Its fields are package-private so that TodaysEventsAdapter$EventHolder_ViewBinding can
     * assign them by resource id.
     */
    class EventHolder extends RecyclerView.ViewHolder {
        ImageView ivEventDetails;
        ImageView ivShare;
        TextView tvEventName;
        RecyclerView vpEventImage;
        TextView tvLikeCount;
        TextView tvCommentCount;
        LinearLayout mEventsDots;
        ImageView ivLocation;
        TextView tvEventTime;
        TextView tvEventDate;
        ImageView ivLike;
        TextView tvName;
        TextView tvTime;
        ImageView ivUserImage;
        LinearLayout layout_Container;
        LinearLayout linear_comment_layer;
        TextView tvLikeTxt;
        LinearLayout linear_count;

        public EventHolder(View rootView) {
            super(rootView);
            try {
                // A bind failure is only logged; the fields stay null and the next use of one
                // throws inside onBindViewHolder's catch.
                ButterKnife.bind(this, rootView);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }
}
