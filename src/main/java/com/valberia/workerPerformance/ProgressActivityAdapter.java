/*
 * Shows one row per person in a progress list, with serial number, name, picture, background
 * colour and today's and overall counts, and reports list-wide totals back to the host through a
 * callback. Rows are created by onCreateViewHolder with a custom font, and each onBindViewHolder
 * fills one row, then sums the counts of every item and pushes those totals to the callback.
 * Whether counts are shown as one number or as a "hierarchy/non-hierarchy" pair depends on the
 * isHierarchy flag and on the stored user_role. Tapping a row either opens a nested progress
 * screen, opens the score log for the viewer's own row, or hands the person's id and mobile to the
 * callback.
 */
package com.valberia.workerPerformance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valberia.R;
import com.valberia.socialLogScore.SocialWorkerScoreLogActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.valberia.workerPerformance.callback.WorkerPerformanceInterface;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProgressActivityAdapter extends RecyclerView.Adapter<ProgressActivityAdapter.MyViewHolder> {
    private Context context;
    /**
     * Backing list, read by position on every bind and click, and summed in full on every bind.
     */
    private List<AllProgressResponse.Datum> items;
    private String fromDate;
    private String toDate;
    private String formatDate;
    /**
     * Receives list-wide totals on each bind and worker taps for role-3 rows when the viewer is
     * not role 3.
     */
    private WorkerPerformanceInterface callback;
    /**
     * When true, counts come from both hierarchy and non-hierarchy fields; when false, only the
     * hierarchy fields are shown and summed.
     */
    private boolean isHierarchy;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtSno)
        public TextView txtSno;
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvTodayCount)
        public TextView tvTodayCount;
        @BindView(R.id.tvTotalCount)
        public TextView tvTotalCount;
        @BindView(R.id.userImage)
        public ImageView userImage;
        @BindView(R.id.llLinear)
        public LinearLayout llLinear;
        /**
         * Info icon, hidden by default and shown only on the viewer's own row when the viewer has
         * role 3.
         */
        @BindView(R.id.imgInfo)
        ImageView imgInfo;

        public MyViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view, so they are usable as soon as the
            // holder exists.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * The date strings are only passed on as extras when a row opens a nested progress screen.
     */
    ProgressActivityAdapter(Context context, List<AllProgressResponse.Datum> items, boolean isHierarchy, String fromDate, String toDate, String formatDate, WorkerPerformanceInterface callback) {
        this.context = context;
        this.items = items;
        this.isHierarchy = isHierarchy;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.formatDate = formatDate;
        this.callback = callback;

    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // Preferences are read on every bind and again inside the click listener for the viewer's
        // role and id.
        AppPreferences preferences = AppPreferences.create(context);
        AllProgressResponse.Datum datum = items.get(position);

        if (!TextUtils.isEmpty(datum.getFirstName()))
            holder.tvName.setText(datum.getFirstName());

        // The stored uID string must parse as an integer, or Integer.parseInt throws; the row is
        // highlighted only when the viewer has role 3 and this item's id equals that uID.
        if (preferences.getInt("user_role") == 3 && datum.getId() == Integer.parseInt(preferences.getString("uID"))) {
            holder.tvTotalCount.setTypeface(holder.tvTotalCount.getTypeface(), Typeface.BOLD);
            holder.tvTotalCount.setBackgroundResource(R.drawable.black_rect);
            holder.imgInfo.setVisibility(View.VISIBLE);
        }

        //call intent on item click
        holder.itemView.setOnClickListener(v -> {
            // The listener reads items by the position captured at bind time, so it relies on the
            // list not shifting after binding.
            if (items.get(position).getRoleId() != 3) {
                Intent intent = new Intent(context, ProgressActivity.class);
                // The id is sent as a String and the role as an int, so the receiving screen must
                // read them with matching types and keys, including the "formateDate" key as
                // spelled.
                intent.putExtra("user_id", "" + items.get(position).getId());
                intent.putExtra("checkrole", items.get(position).getRoleId());
                intent.putExtra("fromDate", fromDate);
                intent.putExtra("toDate", toDate);
                intent.putExtra("formateDate", formatDate);
                // The context passed in may not be an activity, and starting an activity from a
                // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // For a role-3 row, a role-3 viewer can open only their own score log; tapping
                // another role-3 row does nothing.
                if (preferences.getInt("user_role") == 3) {
                    if (datum.getId() == Integer.parseInt(preferences.getString("uID"))) {
                        Intent intent = new Intent(context, SocialWorkerScoreLogActivity.class);
                        intent.putExtra("own_post_only", false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else {
                    callback.onWorkerClick(items.get(position).getId(),
                            items.get(position).getMobile());
                }
            }


        });

        //bind image from url
        if (datum.getProfilePicture() != null && !TextUtils.isEmpty("" + datum.getProfilePicture())) {
            // Loads the picture from the CDN path plus the stored file name, showing the default
            // user icon until the image arrives.
            Picasso.get().load("https://cdn.example/profile/" + datum.getProfilePicture()).placeholder(R.drawable.ic_user_pic).into(holder.userImage);
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // colour name it does not know.
        if (!TextUtils.isEmpty(datum.getBackgroundColor()))
            holder.llLinear.setBackgroundColor(Color.parseColor(datum.getBackgroundColor()));
        else
            holder.llLinear.setBackgroundColor(context.getResources().getColor(R.color.white));

        // Serial numbers are one-based: position 0 shows "1".
        holder.txtSno.setText(String.valueOf(position + 1));


        // The totals are recomputed from the whole list on every row bind, so each bind reports
        // the same sums to the callback.
        int totalHierarchy = 0;
        int totalNonHierarchy = 0;
        int todayHierarchy = 0;
        int todayNonHierarchy = 0;

        //iterate data
        for (int i = 0; i < items.size(); i++) {
            totalHierarchy = totalHierarchy + items.get(i).getTotalHierarchy();
            totalNonHierarchy = totalNonHierarchy + items.get(i).getTotalNonHierarchy();
            todayHierarchy = todayHierarchy + items.get(i).getTodayHierarchy();
            todayNonHierarchy = todayNonHierarchy + items.get(i).getTodayNonHierarchy();
        }

        // Example: items with hierarchy/non-hierarchy totals 3/2 and 5/1 give a list total of
        // "8/3", or "11" for a role-3 viewer.
        if (isHierarchy) {
            if (!TextUtils.isEmpty(String.valueOf(datum.getTodayHierarchy())) && !TextUtils.isEmpty(String.valueOf(datum.getTodayNonHierarchy()))) {
                if (preferences.getInt("user_role") == 3)
                    holder.tvTodayCount.setText(String.valueOf(datum.getTodayHierarchy() + datum.getTodayNonHierarchy()));
                else
                    holder.tvTodayCount.setText(datum.getTodayHierarchy() + "/" + datum.getTodayNonHierarchy());
            }


            if (!TextUtils.isEmpty(String.valueOf(datum.getTotalHierarchy())) && !TextUtils.isEmpty(String.valueOf(datum.getTotalNonHierarchy()))) {
                if (preferences.getInt("user_role") == 3)
                    holder.tvTotalCount.setText(String.valueOf(datum.getTotalHierarchy() + datum.getTotalNonHierarchy()));
                else
                    holder.tvTotalCount.setText(datum.getTotalHierarchy() + "/" + datum.getTotalNonHierarchy());
            }

            if (preferences.getInt("user_role") == 3) {
                callback.setTotalCount(String.valueOf(totalHierarchy + totalNonHierarchy));
                callback.setTodayCount(String.valueOf(todayHierarchy + todayNonHierarchy));
            } else {
                callback.setTotalCount(totalHierarchy + "/" + totalNonHierarchy);
                callback.setTodayCount(todayHierarchy + "/" + todayNonHierarchy);
            }


        } else {

            if (!TextUtils.isEmpty(String.valueOf(datum.getTodayHierarchy()))) {
                holder.tvTodayCount.setText("" + datum.getTodayHierarchy());
            }

            if (!TextUtils.isEmpty(String.valueOf(datum.getTotalHierarchy()))) {
                holder.tvTotalCount.setText("" + datum.getTotalHierarchy());
            }

            callback.setTotalCount("" + totalHierarchy);
            callback.setTodayCount("" + todayHierarchy);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a recycled holder is only reused for the same
        // position.
        return position;
    }

    @Override
    @NonNull
    public ProgressActivityAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The font asset path is built by joining three string resources; the font is applied to
        // every view in the inflated row.
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));

        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.worker_progress_row, parent, false);
        fontsOverride.applyFont((ViewGroup) itemView);
        return new MyViewHolder(itemView);
    }


}
