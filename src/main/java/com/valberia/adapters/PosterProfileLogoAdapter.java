/*
 * Lists named images and returns the tapped item's id and image address to the hosting activity as
 * string extras through finishWithResult. It works like PosterProfileLeaderAdapter, but it
 * inflates the logo item layout and requires its context to be a PosterProfileLogoActivity.
 */
package com.valberia.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberia.R;
import com.valberia.responseModels.PosterProfileCommonResponse;
import com.valberia.ui.PosterProfileLogoActivity;
import com.valberia.utils.circulerrImageView.CircleImageView;

import java.util.List;

public class PosterProfileLogoAdapter extends RecyclerView.Adapter<PosterProfileLogoAdapter.ViewHolder> {

    private PosterProfileLogoActivity activity;
    private LayoutInflater inflater;
    private List<PosterProfileCommonResponse.Datum> items;

    public PosterProfileLogoAdapter(Context context, List<PosterProfileCommonResponse.Datum> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        // Building the adapter with any other context throws ClassCastException at this cast.
        this.activity = (PosterProfileLogoActivity) context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PosterProfileCommonResponse.Datum data = items.get(position);
        holder.logoName.setText(data.getName());
        // The load is tied to the activity's lifecycle through Glide.with(activity).
        Glide.with(activity).load(data.getImage()).into(holder.logoImage);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both extras are sent as strings built by concatenation, so a null value arrives
                // as "null".
                Intent intent = new Intent();
                intent.putExtra("id", "" + data.getId());
                intent.putExtra("logo", "" + data.getImage());
                activity.finishWithResult(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        CircleImageView logoImage;
        TextView logoName;

        /**
         * The views are looked up by id once, when the holder is created.
         */
        ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.linear_item_view);
            logoName = itemView.findViewById(R.id.tvLogoName);
            logoImage = itemView.findViewById(R.id.ivLogoImage);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching it to the parent, which RecyclerView adds
        // later itself.
        View view = inflater.inflate(R.layout.layout_poster_profile_logo_items, parent, false);
        return new PosterProfileLogoAdapter.ViewHolder(view);
    }

}
