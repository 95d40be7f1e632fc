/*
 * Shows the images picked for a post, each with a remove button. The adapter keeps the caller's
 * Uri list by reference, so a removal here also shrinks the list held by the hosting
 * WritePostActivity. The activity is then asked to refresh its link preview.
 */
package com.valberia.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberia.R;
import com.valberia.ui.user.WritePostActivity;

import java.util.ArrayList;

public class WritePostVPAdapter extends RecyclerView.Adapter<WritePostVPAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<Uri> uris;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectedImage, removeImage;

        public MyViewHolder(View view) {
            super(view);
            selectedImage = view.findViewById(R.id.ivSelectedImage);
            removeImage = view.findViewById(R.id.ivRemoveImage);
        }
    }

    public WritePostVPAdapter(Context context, ArrayList<Uri> uriList) {
        this.context = context;
        this.uris = uriList;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Glide.with(context).load(uris.get(position)).into(holder.selectedImage);
        holder.removeImage.setVisibility(View.VISIBLE);
        holder.removeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing shifts later items down; for example, removing index 1 of three moves
                // the old index 2 to 1. notifyDataSetChanged then rebinds every row so that each
                // listener captures its new position.
                uris.remove(position);
                notifyDataSetChanged();
                ((WritePostActivity) context).refreshLinkPreview();
            }
        });
    }


    @Override
    public int getItemCount() {
        return uris.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_write_post_vp, parent, false);

        return new MyViewHolder(view);
    }


}
