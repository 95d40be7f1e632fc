/*
 * Shows a mixed list of sent and received broadcasts and opens the detail screen only for sent
 * ones. onBindViewHolder styles each BroadcastListMLAVH by message type. A type matching st_send,
 * ignoring case, hides the name and shows a blue sent label. Any other type shows a green received
 * label with the creator's name. Tapping a sent row starts BroadcastListDetail with the message
 * id, and tapping a received row does nothing.
 */
package com.valberia.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.custom.ParseDateFormate;
import com.valberia.responseModels.BroadcastListResponse;
import com.valberia.ui.user.BroadcastListDetail;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;

import java.util.List;

public class BroadcastListMLAAdapter extends RecyclerView.Adapter<BroadcastListMLAVH> {
    private Context context;
    private List<BroadcastListResponse.Datum> datums;
    private AppPreferences preferences;

    public BroadcastListMLAAdapter(Context context, List<BroadcastListResponse.Datum> datums) {
        this.context = context;
        this.datums = datums;
        this.preferences = AppPreferences.create(context);
        ParseDateFormate.setContext(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BroadcastListMLAVH vh, final int position) {
        final BroadcastListResponse.Datum datum = datums.get(position);
        vh.tvDate.setText(ParseDateFormate.formatDate(datum.getCreatedAt(), 1));
        vh.tvMsg.setText(datum.getMessage());
        if (datum.getMessageType().equalsIgnoreCase(context.getString(R.string.st_send))) {
            // Both branches set visibility and colors explicitly because holders are reused: a
            // holder that last showed a received row must hide its name view when it shows a sent
            // one.
            vh.tvName.setVisibility(View.GONE);
            vh.tvfrom.setTextColor(context.getResources().getColor(R.color.blue_color_picker));
            vh.tvfrom.setText(context.getString(R.string.st_sent_caps));
        } else {
            vh.tvName.setVisibility(View.VISIBLE);
            vh.tvfrom.setTextColor(context.getResources().getColor(R.color.green));
            vh.tvName.setTextColor(context.getResources().getColor(R.color.green));
            vh.tvfrom.setText(context.getString(R.string.st_received_caps));
            vh.tvName.setText(context.getString(R.string.st_from) + datum.getCreatedBy());
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is checked again at tap time against the datum captured at bind, so
                // only rows bound as sent navigate.
                if(datum.getMessageType().equalsIgnoreCase(context.getString(R.string.st_send))){
                    Intent intent=new Intent(context, BroadcastListDetail.class);
                    // The id travels as a string extra under the st_msg_id key, so the detail
                    // screen must read it as text.
                    intent.putExtra(context.getString(R.string.st_msg_id),String.valueOf(datums.get(position).getId()));
                    context.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return datums.size();
    }

    @NonNull
    @Override
    public BroadcastListMLAVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_all_braodcast_mla_layout, viewGroup, false);
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) +
                context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        fontsOverride.applyFont((ViewGroup) view);
        return new BroadcastListMLAVH(view);
    }
}
