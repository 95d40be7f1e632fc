/*
 * Shows event comments in a RecyclerView, marking the signed-in user's own comments with the
 * st_you label and giving only those rows a delete control. A delete tap has no confirmation step:
 * it reads the row's current position, checks connectivity and queues the delete request straight
 * away. The comment at that position is captured before queuing. A successful reply then removes
 * it from the constructor's list by lookup, not by the old position. The context is never cast to
 * an activity type.
 */
package com.valberia.adapters;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.custom.ParseDateFormate;
import com.valberia.dao.DeleteCommentsDao;
import com.valberia.responseModels.CommonResponse;
import com.valberia.responseModels.EventDetailsResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.valberia.utils.RetrofitClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDetailsCommentsAdapter extends RecyclerView.Adapter<ComplaintCommentHolder> {
    private Context context;
    private List<EventDetailsResponse.Comment> comments;
    private String currentUserName = "";
    private AppPreferences prefs;

    public EventDetailsCommentsAdapter(Context context, List<EventDetailsResponse.Comment> comments) {
        this.context = context;
        this.comments = comments;
        prefs = AppPreferences.create(this.context);
        this.currentUserName = prefs.getString("name");
        ParseDateFormate.setContext(this.context);
    }

    @NonNull
    @Override
    public ComplaintCommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.item_complaint_comment_layout, parent, false);
        // The font asset path is three string resources joined in order, and it is applied to the
        // whole row tree.
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        fontsOverride.applyFont(viewGroup);
        return new ComplaintCommentHolder(viewGroup);    }

    @Override
    public void onBindViewHolder(@NonNull final ComplaintCommentHolder holder, final int position) {
        final EventDetailsResponse.Comment comment = comments.get(position);
        // Ownership is decided by first name, ignoring case. Both branches set the delete
        // visibility because recycled holders keep the previous row's state.
        if (currentUserName.equalsIgnoreCase(comment.getFirstName())) {
            holder.tvCommentBy.setText(context.getString(R.string.st_you));
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvDelete.setVisibility(View.GONE);
            holder.tvCommentBy.setText(comment.getFirstName());
        }
        holder.tvCommentDate.setText(ParseDateFormate.formatDate("" + comment.getCreatedAt(), 1));
        holder.tvComment.setText(comment.getComment());

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read again at tap time, because the one from bind time can be
                // stale after earlier removals. NO_POSITION means the row is leaving or not yet
                // laid out.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                // Without a connection, the toast is shown and no request is made.
                if (isNetworkAvailable(true)) {
                    deleteComment(current);
                }

            }
        });
        }


    /**
     * Above API 22 it returns true at the first network with the VALIDATED capability and
     * otherwise returns false. On API 22 and below, a connected active network is enough. The
     * toast appears only when the result is false and showError is true.
     */
    public boolean isNetworkAvailable(boolean showError) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        boolean connected = false;
        if (netInfo != null && netInfo.isConnected()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                Network[] networks = cm.getAllNetworks();
                int n = networks.length;
                for (int i = 0; i < n; i++) {
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getAllNetworks()[i]);
                    if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                        return true;
                    }
                }
            } else {
                connected = true;
            }
        }
        if (!connected && showError)
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_LONG).show();
        return connected;
    }

    /**
     * There is no single-item case here. The position read at tap time is used for the request, and
     * the removal looks up the same comment again when the response arrives.
     */
    private void deleteComment(final int position) {
        try {
            // buildDeleteDao reads the id at this position now, so the request and the captured
            // target refer to the same comment.
            Call<CommonResponse> call = RetrofitClient.getApiService().deleteComments(buildDeleteDao(position));
            final EventDetailsResponse.Comment target = comments.get(position);
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    try {
                        Toast.makeText(context, R.string.request_failure_msg, Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    try {

                        if (response != null && response.body() != null) {
                            // These are codes in the body, not HTTP statuses. For them the list
                            // stays unchanged, and any other body code is treated as success.
                            if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                                Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                // indexOf matches with Comment's equals. Example: in [A, B, C] the
                                // user deletes B at index 1, and A is removed before the reply. B
                                // is then found at index 0, and that row is removed.
                                int index = comments.indexOf(target);
                                // A result of -1 means the comment is already gone, so the list
                                // and the view stay unchanged.
                                if (index >= 0) {
                                    comments.remove(index);
                                    notifyItemRemoved(index);
                                }
                            }
                        } else {
                            // Retrofit leaves the body null for non-2xx HTTP replies, so those
                            // replies show this message.
                            Toast.makeText(context, R.string.server_not_responding, Toast.LENGTH_SHORT).show();

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private DeleteCommentsDao buildDeleteDao(int position) {
        DeleteCommentsDao deleteCommentsDao = new DeleteCommentsDao();
        deleteCommentsDao.api_token = prefs.getString("auth");
        deleteCommentsDao.event_comment_id = comments.get(position).getComId() + "";
        return deleteCommentsDao;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
