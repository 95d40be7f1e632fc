/*
 * Shows broadcast messages in BroadcastListVH rows, each with the sender's picture, name, date,
 * text and source assembly. The constructor hands the context to ParseDateFormate before any row
 * is bound, because onBindViewHolder formats every date through it. onCreateViewHolder inflates
 * the row layout and applies the configured font to it.
 */
package com.valberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.custom.ParseDateFormate;
import com.valberia.responseModels.BroadcastListResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BroadcastListAdapter extends RecyclerView.Adapter<BroadcastListVH> {
    private Context context;
    private List<BroadcastListResponse.Datum> datums;
    private AppPreferences preferences;

    public BroadcastListAdapter(Context context, List<BroadcastListResponse.Datum> datums) {
        this.context = context;
        this.datums = datums;
        this.preferences = AppPreferences.create(context);
        ParseDateFormate.setContext(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BroadcastListVH vh, int i) {
        BroadcastListResponse.Datum datum = datums.get(i);
        // The picture address is a fixed base plus the datum's profile picture name, with
        // ic_user_pic shown until the image loads.
        Picasso.get().load("https://images.example/profile/" + datums.get(i).getUserProfilePicture())
                .placeholder(R.drawable.ic_user_pic)
                .into(vh.ivImage);
        vh.tvName.setText(datum.getCreatedBy());
        vh.tvDate.setText(ParseDateFormate.formatDate(datum.getCreatedAt(), 1));
        vh.tvMsg.setText(datum.getMessage());
        // The source line is the st_mla_from label followed directly by the assembly name; no
        // separator is added here.
        vh.tvFrom.setText(context.getString(R.string.st_mla_from) + datum.getAssemblieName());

    }

    @Override
    public int getItemCount() {
        return datums.size();
    }

    @NonNull
    @Override
    public BroadcastListVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_all_braodcast_layout, viewGroup, false);
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) +
                context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        fontsOverride.applyFont((ViewGroup) view);
        return new BroadcastListVH(view);
    }
}
