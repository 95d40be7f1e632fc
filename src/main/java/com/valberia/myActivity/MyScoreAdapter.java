/*
 * Shows one card per entry of a list of worker social log records in a RecyclerView.
 * onCreateViewHolder inflates the row layout, and its ViewHolder fills its view fields through
 * ButterKnife. onBindViewHolder then copies the entry's user name, optional post title, message,
 * created and shared dates, social type and earned points into those views. The datums list is
 * kept by reference and read on every bind and count, so it must not change without the adapter
 * being notified.
 */
package com.valberia.myActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valberia.R;
import com.valberia.socialLogScore.WorkerSocialLogResponse;

import java.util.List;

/**
 * Lists the user's social log rows from datums: name, title, message, dates and points.
 */
public class MyScoreAdapter extends RecyclerView.Adapter<MyScoreAdapter.ViewHolder> {

    private Context context;
    private List<WorkerSocialLogResponse.Datum> datums;
    private List<String> userNames;


    /**
     * The lists are stored as given, not copied. datums must be non-null because getItemCount
     * calls size on it.
     */
    MyScoreAdapter(Context context, List<WorkerSocialLogResponse.Datum> datums, List<String> userNames) {
        this.context = context;
        this.datums = datums;
        this.userNames = userNames;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row root's layout params be resolved against it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worker_log_layout, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position must lie between 0 and getItemCount() - 1.
        WorkerSocialLogResponse.Datum datum = datums.get(position);
        holder.txtUserName.setText(datum.getUserName());
        // The title view is made visible and filled only when preview data exists and its title is
        // neither null nor empty. Otherwise its visibility stays as the layout or an earlier bind
        // left it.
        if (datum.getPostPreviewData() != null && !TextUtils.isEmpty(datum.getPostPreviewData().getTitle())) {
            holder.txtSocialTitle.setVisibility(View.VISIBLE);
            holder.txtSocialTitle.setText(datum.getPostPreviewData().getTitle());
        }
        holder.txtSocialMessage.setText(datum.getPostMessage());
        holder.txtDate.setText(datum.getPostCreated());
        holder.txtSharedDate.setText(datum.getPostShared());
        holder.txtSocialName.setText(datum.getSocialType());
        holder.txtUserPoints.setText(datum.getPointsEarned());
    }

    @Override
    public int getItemCount() {
        return datums.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. A holder created for one
        // position is therefore never rebound to a different position.
        return position;
    }

    /**
     * Holds the row's views. ButterKnife.bind fills these fields through the matching _ViewBinding
     * class, which assigns them directly, so they must stay non-private.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgSocialType;
        TextView txtUserPoints;
        TextView txtUserName;
        TextView txtSocialMessage;
        CardView crdSocialItem;
        ImageView imgThumbnail;
        LinearLayout llSocialIcon;
        TextView txtSocialTitle;
        TextView txtDate;
        TextView txtSharedDate;
        LinearLayout llPoints;
        TextView txtSocialName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
