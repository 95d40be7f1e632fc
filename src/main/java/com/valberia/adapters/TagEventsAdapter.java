/*
 * Shows a list of events in a RecyclerView and lets the user like, share, delete, comment on and
 * locate each one. Only events with type id 1 get the full event row: getItemViewType,
 * onCreateViewHolder and onBindViewHolder all key on that id, and every other event gets a blank
 * view. Like, share and delete each build a request body carrying the "auth" token from
 * AppPreferences, show the fragment's progress dialog and send it with Retrofit's enqueue; both
 * callbacks dismiss the dialog before handling the result. Successful like and delete responses
 * edit the events list in place, find the row again by event id, and notify the adapter so only
 * that row rebinds or disappears.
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
import com.valberia.ui.user.ufragment.TagEventsFragment;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.valberia.utils.RetrofitClient;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagEventsAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating, strings, toasts and starting activities; the comment click casts it to
     * Activity, so it must be an Activity for that click to work.
     */
    Context context;
    /**
     * Supplies the progress dialog, error alerts and the network check that every server action
     * goes through.
     */
    TagEventsFragment fragment;
    /**
     * Stored by reference, not copied, so deletes and like updates made here change the caller's
     * list object too.
     */
    private List<AllEventsResponse.Datum> events;
    /**
     * Holds the auth token under "auth" and the user's "name", which decides whether the delete
     * icon is shown.
     */
    private AppPreferences preferences;

    /**
     * ParseDateFormate gets the context here, before any row binds and calls its static
     * formatDate.
     */
    public TagEventsAdapter(TagEventsFragment fragment, Context context, List<AllEventsResponse.Datum> events) {
        this.context = context;
        this.fragment = fragment;
        this.events = events;
        this.preferences = AppPreferences.create(context);
        ParseDateFormate.setContext(context);
    }

    /**
     * The id is sent as its decimal text; for example, 42 becomes "42".
     */
    private DeleteEventDao createDeleteDao(int eventId) {
        DeleteEventDao dao = new DeleteEventDao();
        dao.api_token = preferences.getString("auth");
        dao.event_id = "" + eventId;
        return dao;
    }

    /**
     * Returns the first index whose id equals eventId, or -1 if none does. Response callbacks use
     * it instead of the position captured at bind time, which can be stale after earlier removals.
     */
    private int findEventIndex(int eventId) {
        for (int i = 0; i < events.size(); i++) {
            if (Integer.valueOf(eventId).equals(events.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sets is_like to the opposite of the shown state: st_one when currentLikeStatus matches
     * st_zero ignoring case, otherwise st_zero. Any exception, such as a null status, is logged
     * and the method returns null.
     */
    private EventLikeDao createLikeDao(int eventId, String currentLikeStatus) {
        try {
            EventLikeDao dao = new EventLikeDao();
            dao.api_token = preferences.getString("auth");
            dao.event_id = "" + eventId;
            dao.is_like = currentLikeStatus.equalsIgnoreCase(context.getString(R.string.st_zero)) ? context.getString(R.string.st_one) : context.getString(R.string.st_zero);
            return dao;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deletes the event on the server and, on success, removes its row. The row is found again by
     * event id when the response arrives.
     */
    public void deleteEventAt(final int eventId, final int position) {
        // The dialog is shown before the request is sent and is dismissed in both callbacks.
        fragment.showProgressDialog();
        try {
            RetrofitClient.getApiService().deleteEvent(createDeleteDao(eventId)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    fragment.dismissProgressDialog();
                    // A missing body is treated like no response at all.
                    if (response == null || response.body() == null) {
                        fragment.showErrorAlert(context.getString(R.string.server_not_responding));
                    } else {
                        // Only these four status codes in the body count as failure. Any other
                        // code, for example 200 or 403, takes the success path and removes the
                        // row.
                        if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                            fragment.showErrorAlert(response.body().getMessage());
                        } else {
                            Toast.makeText(context, context.getString(R.string.st_post_dlt_succ), Toast.LENGTH_SHORT).show();
                            // The row is looked up by id rather than by position, because earlier
                            // deletes may have shifted rows; -1 means the row is already gone, and
                            // nothing is removed.
                            int index = findEventIndex(eventId);
                            if (index >= 0) {
                                events.remove(index);
                                // The row is removed from both the list and the view, but the rows
                                // that shift up are not rebound, so their listeners keep the old
                                // positions; this is why callbacks match by id.
                                notifyItemRemoved(index);
                            }
                            // Checked after the removal, so this runs whenever the list is empty
                            // after a success response, including when the row was already gone.
                            if (events.size() == 0) {
                                fragment.createProgressDialog();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                    // Reached on network errors or when the response cannot be read; only a
                    // generic message is shown.
                    fragment.dismissProgressDialog();
                    t.printStackTrace();
                    fragment.showErrorAlert(context.getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            // Logs synchronous errors thrown while building or sending the call.
            e.printStackTrace();
        }
    }

    /**
     * Opens a full-screen translucent dialog that cannot be cancelled, so only the two buttons
     * close it.
     */
    public void showDeleteConfirmation(final Integer eventId, final int position) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.layout_confirmation_post_delete);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView noView = dialog.findViewById(R.id.tv_no);
        TextView yesView = dialog.findViewById(R.id.tv_yes);
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When checkNetwork returns false, the dialog stays open so the user can tap yes
                // again.
                if (fragment.checkNetwork(true)) {
                    dialog.dismiss();
                    deleteEventAt(eventId, position);
                }
            }
        });
    }

    /**
     * Sends the toggled like state; on success, it updates the cached count and status for that
     * event and rebinds its row.
     */
    public void toggleLike(final Integer eventId, final int position, final String currentLikeStatus) {
        try {
            fragment.showProgressDialog();
            RetrofitClient.getApiService().addEventLike(createLikeDao(eventId, currentLikeStatus)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    fragment.dismissProgressDialog();
                    // A null body ends the callback after the alert, so the cached like state is
                    // left unchanged.
                    if (response.body() == null) {
                        fragment.showErrorAlert(context.getString(R.string.server_not_responding));
                        return;
                    }
                    if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                        fragment.showErrorAlert(response.body().getMessage());
                    } else {
                        // If the event was deleted while the request was in flight, the update is
                        // dropped without any alert.
                        int index = findEventIndex(eventId);
                        if (index < 0) {
                            return;
                        }
                        // Updates the local model without refetching. For example, a status
                        // matching st_zero with 5 likes becomes st_one with 6; otherwise 5 likes
                        // become 4 with st_zero.
                        int count = events.get(index).getLikesCount();
                        // Branches on the status captured at click time, which is the same value
                        // createLikeDao inverted for the request.
                        if (currentLikeStatus.equalsIgnoreCase(context.getString(R.string.st_zero))) {
                            events.get(index).setLikesCount(++count);
                            events.get(index).setIsLikeStatus(context.getString(R.string.st_one));

                        } else {
                            events.get(index).setLikesCount(--count);
                            events.get(index).setIsLikeStatus(context.getString(R.string.st_zero));
                        }
                        // Rebinding redraws the count, color and icon, and recaptures the new
                        // status in the row's like listener.
                        notifyItemChanged(index);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                    fragment.dismissProgressDialog();
                    t.printStackTrace();
                    fragment.showErrorAlert(context.getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event id goes in event_parent_id as decimal text, next to the auth token.
     */
    private SharePosterDao createShareDao(int eventId) {
        SharePosterDao dao = new SharePosterDao();
        dao.api_token = preferences.getString("auth");
        dao.event_parent_id = "" + eventId;
        return dao;
    }

    /**
     * Shares the event to the user's wall. It shows the st_share_post toast unless the status is
     * 400, 401, 404 or 500.
     */
    public void sharePoster(int eventId) {
        try {
            fragment.showProgressDialog();
            RetrofitClient.getApiService().sharePoster(createShareDao(eventId)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    fragment.dismissProgressDialog();
                    if (response.body() == null) {
                        fragment.showErrorAlert(context.getString(R.string.server_not_responding));
                        return;
                    }
                    if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                        fragment.showErrorAlert(response.body().getMessage());
                    } else {
                        Toast.makeText(context, context.getString(R.string.st_share_post), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                    fragment.dismissProgressDialog();
                    t.printStackTrace();
                    fragment.showErrorAlert(context.getString(R.string.request_failure_msg));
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
        // -1 is returned for every other type id and whenever reading the id throws;
        // onCreateViewHolder maps it to a blank view.
        int viewType = -1;
        try {
            // type id 1, the one the bind fills, uses the event layout; a missing id throws
            if (events.get(position).getEventTypeId() == 1)
                viewType = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }

    /**
     * Fills one event row and sets its click listeners. Each listener captures this bind's datum
     * and position, so they reflect the event as it was when the row was last bound.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {

            final AllEventsResponse.Datum datum = events.get(position);
            // The switch unboxes the type id, so a null id throws inside the try. Type ids other
            // than 1 have an empty row.
            switch (datum.getEventTypeId()) {
                // The row position is stored as a text tag on the delete icon and parsed back in
                // its click; for example, position 3 is stored as "3".
                case 1: //Event Type Data
                    ((EventHolder) holder).ivEventDetails.setTag("" + position);

                    // Zero likes hides the like count entirely, while zero comments only blanks
                    // the comment text, so the comment view keeps its space.
                    if (datum.getLikesCount() == 0)
                        ((EventHolder) holder).tvLikeCount.setVisibility(View.GONE);
                    else
                        ((EventHolder) holder).tvLikeCount.setVisibility(View.VISIBLE);

                    // The "" + value concatenations below turn a null field into the text "null"
                    // instead of throwing.
                    if (datum.getCommentsCount() == 0)
                        ((EventHolder) holder).tvCommentCount.setText("");
                    else
                        ((EventHolder) holder).tvCommentCount.setText("" + datum.getCommentsCount());

                    ((EventHolder) holder).tvLikeCount.setText("" + datum.getLikesCount());
                    ((EventHolder) holder).tvEventName.setText("" + datum.getEventName());
                    ((EventHolder) holder).tvEventDate.setText(ParseDateFormate.formatDate("" + datum.getStartDate(), 2));
                    ((EventHolder) holder).tvEventTime.setText(ParseDateFormate.formatDate("" + datum.getStartTime(), 3));
                    ((EventHolder) holder).tvName.setText("" + datum.getName());
                    ((EventHolder) holder).tvTime.setText(ParseDateFormate.formatDate("" + datum.getCreatedAt(), 1));
                    //USER PROFILE IMAGE
                    Picasso.get().load("https://cdn.example/profile/" + datum.getUserProfilePicture()).placeholder(R.drawable.ic_user_pic).into(((EventHolder) holder).ivUserImage);

                    // The delete icon appears only when the event's name equals the stored "name"
                    // preference, ignoring case. A null event name throws here, and the catch
                    // leaves the rest of the row as it was.
                    if (datum.getName().equalsIgnoreCase(preferences.getString("name")))
                        ((EventHolder) holder).ivEventDetails.setVisibility(View.VISIBLE);
                    else
                        ((EventHolder) holder).ivEventDetails.setVisibility(View.GONE);

                    // Only a status whose text is "0" draws the not-liked color and icon; any
                    // other value draws the liked state. A null status throws on toString.
                    if (datum.getIsLikeStatus().toString().equalsIgnoreCase("0"))
                    {
                        ((EventHolder) holder).tvLikeTxt.setTextColor(Color.parseColor(context.getString(R.string.st_dislike_color)));
                        ((EventHolder) holder).ivLike.setImageResource(R.drawable.ic_like);

                    }
                    else
                    {
                        ((EventHolder) holder).tvLikeTxt.setTextColor(Color.parseColor(context.getString(R.string.st_like_color)));
                        ((EventHolder) holder).ivLike.setImageResource(R.drawable.ic_like_active);

                    }


                    ((EventHolder) holder).ivLocation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Latitude and longitude are passed as text under the st_lat and
                            // st_lng keys.
                            context.startActivity(new Intent(context, EventLocationActivity.class)
                                    .putExtra(context.getString(R.string.st_lat), "" + datum.getLatitude())
                                    .putExtra(context.getString(R.string.st_lng), "" + datum.getLongitude()));
                        }
                    });

                    ((EventHolder) holder).linear_count.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // No request is sent without a network; checkNetwork(true) decides.
                            if (fragment.checkNetwork(true)) {
                                // The status becomes text here, which is the form that
                                // createLikeDao and the response handler compare against st_zero.
                                toggleLike(datum.getId(), position, datum.getIsLikeStatus() + "");
                            }
                        }
                    });

                    ((EventHolder) holder).linear_comment_layer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The event id and like count are passed as text. The cast after
                            // startActivity needs an Activity context, or this click throws
                            // ClassCastException once the activity has been started.
                            Intent intent = new Intent(context, FeedsCommentActivity.class);
                            intent.putExtra(context.getString(R.string.st_eId), "" + datum.getId());
                            intent.putExtra(context.getString(R.string.st_lCount), "" + datum.getLikesCount());
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                        }
                    });

                    ((EventHolder) holder).layout_Container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, EventDeatilsActivity.class);
                            // The details screen gets only the event id, as text under st_eId.
                            intent.putExtra(context.getString(R.string.st_eId), "" + datum.getId());
                            context.startActivity(intent);
                        }
                    });

                    ((EventHolder) holder).ivEventDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tag is always the decimal position set at bind time, so parseInt
                            // receives a valid number.
                            String eventPositionId = "" + ((EventHolder) holder).ivEventDetails.getTag();
                            // The position goes to the confirmation dialog, but a successful
                            // delete finds the row by id.
                            showDeleteConfirmation(datum.getId(), Integer.parseInt(eventPositionId));
                        }
                    });

                    ((EventHolder) holder).ivShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (fragment.checkNetwork(true)) {
                                // Sharing needs a network and sends only the event id.
                                sharePoster(datum.getId());
                            }
                        }
                    });

                    // A null photo list throws here; an empty one hides the nested list.
                    if (datum.getEventPhotos().size() == 0)
                        ((EventHolder) holder).vpEventImage.setVisibility(View.GONE);
                    else {
                        ((EventHolder) holder).vpEventImage.setVisibility(View.VISIBLE);
                        // A fresh adapter and layout manager are set on every bind, replacing
                        // whatever a recycled holder showed before.
                        EventMultiImageAdapter imagesAdapter = new EventMultiImageAdapter(context, datum.getEventPhotos(), position, datum);
                        ((EventHolder) holder).vpEventImage.setVisibility(View.VISIBLE);
                        ((EventHolder) holder).vpEventImage.setItemViewCacheSize(20);
                        ((EventHolder) holder).vpEventImage.setDrawingCacheEnabled(true);
                        ((EventHolder) holder).vpEventImage.setNestedScrollingEnabled(false);
                        ((EventHolder) holder).vpEventImage.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        ((EventHolder) holder).vpEventImage.setLayoutManager(new LinearLayoutManager(context));
                        ((EventHolder) holder).vpEventImage.setAdapter(imagesAdapter);
                    }
                    // Other type ids fall through the switch, leaving the blank row untouched.
                    break;
            }
        } catch (Exception e) {
            // Binding errors are only logged. Views set before the failure show the new event; the
            // rest keep whatever the recycled holder last showed.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The font asset path is the concatenation of the st_fonts, font_type and st_ttf strings.
        FontsOverride fonts = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));

        // Only view type 1 gets an event holder. Every other type, or an inflation error, gets an
        // empty row: RecyclerView takes no null.
        if (viewType == 1) {
            try {
                View view = LayoutInflater.from(context).inflate(R.layout.item_feeds_events_layout, parent, false);
                // The font is applied to the whole inflated row before the holder binds its views.
                fonts.applyFont((ViewGroup) view);
                return new EventHolder(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    /**
     * Holds the views of one event row. It is filled by ButterKnife.bind in its constructor and
     * read by onBindViewHolder on every bind.
     */
    class EventHolder extends RecyclerView.ViewHolder {

        /**
         * The fields are package-private rather than private because the binding class in this
         * package assigns them directly.
         */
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

        public EventHolder(View view) {
            super(view);
            try {
                // If binding throws, for example on a missing id, the error is logged and the
                // fields stay null; the next bind then throws inside its own catch.
                ButterKnife.bind(this, view);
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }
}
