/*
 * Displays a worker's social-activity log in a RecyclerView, one card per item of the list passed
 * in. onCreateViewHolder inflates a row, and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder then fills the card from the item at that position, reading the previous item
 * to decide whether a day header is shown. Because getItemViewType returns the position, a
 * recycled holder is reused only for the same position number, so visibility changes made while
 * binding stay with that row.
 */
package com.valberia.socialLogScore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valberia.R;
import com.valberia.custom.ParseDateFormate;
import com.valberia.taskSocial.linkPreview.RichLinkView;
import com.valberia.utils.DateUtil;

import java.util.List;

public class WorkerScoreAdapter extends RecyclerView.Adapter<WorkerScoreAdapter.ViewHolder> {

    private Context context;
    /**
     * Stored as passed in, not copied, so changes the caller makes to this list show up on the
     * next bind.
     */
    private List<WorkerSocialLogResponse.Datum> items;

    /**
     * Hands the context to ParseDateFormate, whose static formatDate builds the time labels in
     * onBindViewHolder.
     */
    WorkerScoreAdapter(Context context, List<WorkerSocialLogResponse.Datum> items) {
        this.context = context;
        ParseDateFormate.setContext(context);
        this.items = items;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final WorkerSocialLogResponse.Datum data = items.get(position);

        // An empty colour falls back to white; a non-empty one goes through Color.parseColor,
        // which throws IllegalArgumentException on a string it cannot parse.
        if (!TextUtils.isEmpty(data.getBackgroundColor())) {
            holder.crdSocialItem.setBackgroundColor(Color.parseColor("" + data.getBackgroundColor()));
        } else {
            holder.crdSocialItem.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        holder.richLinkView.setLink(data.getPostLink(), null);

        if (!TextUtils.isEmpty(data.getPostShared())) {
            // Converts from the pattern in st_date_time_ymd_hms to MMM dd, yyyy h:mm a; when
            // postShared is empty, the view keeps its layout text.
            String strDate = DateUtil.getInstance().convertDate(context, data.getPostShared(), context.getString(R.string.st_date_time_ymd_hms), "MMM dd, yyyy h:mm a");
            holder.txtSharedDate.setText(strDate);
        }

        // Starts as two nulls, so when postCreated is empty, date[1] stays null and the time label
        // below gets an empty time.
        String date[] = new String[2];
        if (!TextUtils.isEmpty(data.getPostCreated())) {
            // Splitting on whitespace puts the day part of a value like YYYY-MM-DD HH:MM:SS in
            // date[0] and the time in date[1].
            date = data.getPostCreated().split("\\s+");
            Log.e("print date ", date[0]);
            String strDate = DateUtil.getInstance().convertDate(context, date[0], context.getString(R.string.st_date_ymd), "MMM dd, yyyy");
            // The date header is hidden when the previous item has the same day
            if (position != 0) {

                String prevCreated = items.get(position - 1).getPostCreated();
                // An empty previous value compares as an empty string, so the header is then
                // shown. For example, when items 2 and 3 share the same day part, item 3's header
                // is GONE, so only the first item of each run of equal days shows it.
                String[] compareDates = TextUtils.isEmpty(prevCreated) ? new String[]{""} : prevCreated.split("\\s+");

                if (date[0].equalsIgnoreCase(compareDates[0])) {
                    holder.txtDate.setVisibility(View.GONE);
                } else holder.txtDate.setText(strDate);

            } else holder.txtDate.setText(strDate);

        }

        // With preview data, a non-empty title is shown and the description is preferred over
        // postMessage. Without preview data, Instagram posts show their link and other posts show
        // their message when it is present.
        if (data.getPostPreviewData() != null) {
            if (data.getPostPreviewData().getTitle() != null && !data.getPostPreviewData().getTitle().equalsIgnoreCase("")) {
                holder.txtSocialTitle.setVisibility(View.VISIBLE);
                holder.txtSocialTitle.setText(data.getPostPreviewData().getTitle());
            }

            if (!TextUtils.isEmpty(data.getPostPreviewData().getDescription())) {
                holder.txtSocialMessage.setText(data.getPostPreviewData().getDescription());
            } else {
                holder.txtSocialMessage.setText(data.getPostMessage());
            }

            if (TextUtils.isEmpty(data.getPostPreviewData().getImageUrl())) {
                data.getPostPreviewData().getImages().size();
            }
        } else {
            if (data.getSocialType().equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
                holder.txtSocialMessage.setText(data.getPostLink());
            } else {
                if (!TextUtils.isEmpty(data.getPostMessage())) {
                    holder.txtSocialMessage.setText(data.getPostMessage());
                }
            }
        }

        if (!TextUtils.isEmpty(data.getPostMessage())) {
            holder.txtUserPoints.setText("");
        }

        if (!TextUtils.isEmpty(data.getUserName())) {
            holder.txtUserName.setText(data.getUserName());
        }


        // The points text is set in both branches, after the assignment above. With no
        // pointsEarned, the points row becomes INVISIBLE, keeping its space, and the text becomes
        // a dash.
        if (!TextUtils.isEmpty(data.getPointsEarned())) {
            holder.txtUserPoints.setText(data.getPointsEarned());
        } else {
            holder.llPoints.setVisibility(View.INVISIBLE);
            holder.txtUserPoints.setText("-");
        }

        // The time part is passed to ParseDateFormate.formatDate with argument 3 only when
        // present; otherwise the label gets an empty time, for example (FB - ).
        String strTime = (date.length > 1 && !TextUtils.isEmpty(date[1])) ? ParseDateFormate.formatDate(date[1], 3) : "";
        // The social type is compared case-insensitively against string resources and labelled
        // with a two-letter tag plus the time. A type matching none of them leaves txtSocialName
        // as it was.
        if (data.getSocialType().equalsIgnoreCase(context.getString(R.string.st_fb_caps))) {

            holder.txtSocialName.setText("(FB - " + strTime + ")");
        } else if (data.getSocialType().equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {

            holder.txtSocialName.setText("(IG - " + strTime + ")");
        } else if (data.getSocialType().equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {

            holder.txtSocialName.setText("(WT - " + strTime + ")");
        } else if (data.getSocialType().equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps))) {

            holder.txtSocialName.setText("(TT - " + strTime + ")");
        } else if (data.getSocialType().equalsIgnoreCase(context.getString(R.string.st_twtr_caps))) {

            holder.txtSocialName.setText("(TW - " + strTime + ")");
        } else if (data.getSocialType().equalsIgnoreCase(context.getString(R.string.st_youtube_caps))) {

            holder.txtSocialName.setText("(YT - " + strTime + ")");
        } else if (data.getSocialType().equalsIgnoreCase(context.getString(R.string.st_other_caps))) {
            holder.txtSocialName.setText("(OT - " + strTime + ")");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worker_log_layout, parent, false);

        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Assigned by WorkerScoreAdapter$ViewHolder_ViewBinding during ButterKnife.bind and nulled
         * by its unbind, so these fields are package-private.
         */
        TextView txtUserPoints;
        TextView txtUserName;
        TextView txtSocialMessage;
        CardView crdSocialItem;
        TextView txtSocialTitle;
        TextView txtDate;
        TextView txtSharedDate;
        LinearLayout llPoints;
        TextView txtSocialName;
        RichLinkView richLinkView;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
