/*
 * Shows event comments in a RecyclerView and marks the signed-in user's own comments with the
 * st_you label, giving only those rows a delete control. A delete tap reads the row's current
 * position and opens a confirmation dialog. Confirming checks connectivity and then queues a
 * delete request. A success reply removes the comment from the list given to the constructor,
 * which is changed in place, and reports the position to the hosting FeedsCommentActivity, so that
 * activity must be the context.
 */
package com.valberia.adapters;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.custom.ParseDateFormate;
import com.valberia.dao.DeleteCommentsDao;
import com.valberia.responseModels.CommonResponse;
import com.valberia.responseModels.EventDetailsResponse;
import com.valberia.ui.user.FeedsCommentActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.valberia.utils.RetrofitClient;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventCommentsAdapter extends RecyclerView.Adapter<ComplaintCommentHolder> {

    private Context context;
    private List<EventDetailsResponse.Comment> comments;
    private AppPreferences prefs;
    /**
     * Read once from preferences under "name" and compared, ignoring case, with each comment's
     * first name to decide who owns it.
     */
    private String currentUserName = "";
    Date date = null;
    String dateString = null;

    public EventCommentsAdapter(Context context, List<EventDetailsResponse.Comment> comments) {
        this.context = context;
        this.comments = comments;
        this.prefs = AppPreferences.create(this.context);
        this.currentUserName = this.prefs.getString("name");
        // Gives ParseDateFormate this context before any row is bound, because onBindViewHolder
        // formats every date through it.
        ParseDateFormate.setContext(this.context);
    }

    @NonNull
    @Override
    public ComplaintCommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.item_complaint_comment_layout, parent, false);
        // The font asset path is the three string resources joined in order, and it is applied to
        // the whole row view tree.
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        fontsOverride.applyFont(viewGroup);
        return new ComplaintCommentHolder(viewGroup);
    }

    /**
     * Queues the request and returns at once. The list changes only later in onResponse, which
     * Retrofit runs on the Android main thread.
     */
    private void deleteComment(int position) {
        try {
            Call<CommonResponse> call = RetrofitClient.getApiService().deleteComments(buildDeleteDao(position));
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    try {
                        // The cast fails for any context that is not a FeedsCommentActivity. The
                        // catch then only prints the stack trace, and no toast appears.
                        Toast.makeText((FeedsCommentActivity) context, R.string.request_failure_msg, Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    try {

                        if (response != null && response.body() != null) {
                            // These codes come from the response body, not the HTTP status. For
                            // them the message is shown and the list is left alone. Every other
                            // body code counts as success.
                            if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                                Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                // With one comment left, index 0 is always removed, whatever
                                // position was captured. This matches the id chosen in
                                // buildDeleteDao.
                                if (comments.size() == 1) {
                                    comments.remove(0);
                                    notifyItemRemoved(0);
                                    ((FeedsCommentActivity) context).broadcastPosition(0);

                                } else {
                                    // Otherwise the position captured at tap time is removed. For
                                    // example, tapping index 2 of five comments removes whatever
                                    // sits at index 2 when the reply arrives.
                                    comments.remove(position);
                                    notifyItemRemoved(position);
                                    ((FeedsCommentActivity) context).broadcastPosition(position);
                                }
                            }
                        } else {
                            // Retrofit gives a null body for non-2xx HTTP replies, so those
                            // replies end up here and not in the status-code branch.
                            Toast.makeText((FeedsCommentActivity) context, R.string.server_not_responding, Toast.LENGTH_SHORT).show();

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private DeleteCommentsDao buildDeleteDao(int position) {
        DeleteCommentsDao deleteCommentsDao = new DeleteCommentsDao();
        deleteCommentsDao.api_token = prefs.getString("auth");
        // Positions are read from the holder when the delete control is tapped. With one comment
        // left, the single-item case reads index 0.
        deleteCommentsDao.event_comment_id = comments.size() == 1 ? comments.get(0).getComId() + "" : comments.get(position).getComId() + "";
        return deleteCommentsDao;
    }


    public void showDeleteDialog(int position) {
        // The dialog is translucent and full-screen and ignores the back key and outside taps, so
        // only the no or yes control closes it.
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
            public void onClick(View view) {
                // If the check fails, the dialog stays open with the no-connection toast, so the
                // user can retry or cancel.
                if (isNetworkAvailable(true)) {
                    deleteComment(position);
                    dialog.dismiss();
                }

            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ComplaintCommentHolder holder, int position) {
        // The delete listener below reads the row's current adapter position when tapped.
        EventDetailsResponse.Comment comment = comments.get(position);
        // A comment is the user's own when the first names match, ignoring case; for example, a
        // stored "anna" matches "Anna". A null first name never matches.
        if (currentUserName.equalsIgnoreCase(comment.getFirstName())) {
            holder.tvCommentBy.setText(context.getString(R.string.st_you));
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvDelete.setVisibility(View.GONE);
            holder.tvCommentBy.setText(comment.getFirstName());
        }
        // The creation time becomes text by concatenation, so a null value reaches the formatter
        // as the text null.
        holder.tvCommentDate.setText(ParseDateFormate.formatDate("" + comment.getCreatedAt(), 1));
        holder.tvComment.setText(comment.getComment());

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentPosition = holder.getAdapterPosition();
                // NO_POSITION appears while the row is being removed or before a pending layout
                // places it, and such taps are ignored.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    showDeleteDialog(currentPosition);
                }
            }
        });
    }

    /**
     * First needs an active, connected network. Above API 22 it returns true at the first network
     * with the VALIDATED capability and otherwise falls through to false, with a toast if
     * showError is set. On API 22 and below, a connected active network is enough. For example, on
     * API 29 with Wi-Fi connected but not validated, it returns false.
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

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
