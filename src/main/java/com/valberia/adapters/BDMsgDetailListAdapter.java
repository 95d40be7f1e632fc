/*
 * Shows one row per message recipient in a RecyclerView: a serial number, first name, mobile
 * number and a colored delivery status. onCreateViewHolder inflates the row layout and applies a
 * font whose path comes from three string resources. The holder's constructor then lets
 * ButterKnife fill its text views, and onBindViewHolder copies the datum at a position into them.
 * The adapter keeps the list passed to its constructor, so getItemCount and binding read whatever
 * that list holds at the time.
 */
package com.valberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valberia.R;
import com.valberia.responseModels.BDMsgDetailListResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;

import java.util.List;

public class BDMsgDetailListAdapter extends RecyclerView.Adapter<BDMsgDetailListAdapter.MyViewHolder> {

    private List<BDMsgDetailListResponse.Datum> datums;
    private Context context;
    private AppPreferences preferences;
    /**
     * Reset on each bind to the datum being shown; in this class only onBindViewHolder reads it.
     */
    BDMsgDetailListResponse.Datum currentDatum;

    public BDMsgDetailListAdapter(Context appCompatActivity, List<BDMsgDetailListResponse.Datum> datums) {
        this.context = appCompatActivity;
        this.datums = datums;
        this.preferences = AppPreferences.create(context);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        currentDatum = datums.get(position);

        holder.tvName.setText(currentDatum.getFirstName());
        // Serial numbers count from one: position 0 shows "1" and position 4 shows "5".
        holder.txtSno.setText((position + 1) + "");
        holder.tvMobile.setText(currentDatum.getMobile());
        // Statuses are matched without regard to case. A status that matches no branch is
        // shown as it is, in black.
        if (currentDatum.getMessageStatus().equalsIgnoreCase(context.getString(R.string.st_delivered))) {
            // Delivered turns green, pending yellow, and sent black, which is the same color as an
            // unmatched status.
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.green_color_picker));
            holder.tvStatus.setText(currentDatum.getMessageStatus());
        } else if (currentDatum.getMessageStatus().equalsIgnoreCase(context.getString(R.string.st_pending))) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.yellow_color_picker));
            holder.tvStatus.setText(currentDatum.getMessageStatus());
        } else if (currentDatum.getMessageStatus().equalsIgnoreCase(context.getString(R.string.st_sent))) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvStatus.setText(currentDatum.getMessageStatus());
        } else if (currentDatum.getMessageStatus().equalsIgnoreCase(context.getString(R.string.st_rejected)) || currentDatum.getMessageStatus().equalsIgnoreCase(context.getString(R.string.st_exp_sms_tmout)) || currentDatum.getMessageStatus().equalsIgnoreCase(context.getString(R.string.st_exp_nw_fail)) || currentDatum.getMessageStatus().equalsIgnoreCase(context.getString(R.string.st_exp_mem_excd))) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.red_color_picker));
            holder.tvStatus.setText(context.getString(R.string.st_failed));

        } else {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvStatus.setText(currentDatum.getMessageStatus());
        }
    }

    @Override
    public int getItemCount() {
        return datums.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.bd_msg_detail_list_row, parent, false);
        // The font path joins st_fonts, font_type and st_ttf, so changing the font_type resource
        // switches the face used for every row.
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) +
                context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        fontsOverride.applyFont((ViewGroup) view);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtSno;
        public TextView tvName;
        public TextView tvMobile;
        public TextView tvStatus;

        public MyViewHolder(View itemView) {
            super(itemView);
            // This fills the four public TextViews through
            // BDMsgDetailListAdapter$MyViewHolder_ViewBinding, so they are set before
            // onBindViewHolder touches them.
            ButterKnife.bind(this, itemView);
        }
    }
}
