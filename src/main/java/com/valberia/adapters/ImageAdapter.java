/*
 * Shows a list of image thumbnails for content URIs, each row with a remove button. Each bound row
 * loads its URI through Glide and wires a remove button that deletes that URI from the list and
 * redraws every row. The list passed to the constructor is stored by reference, so removals also
 * change the caller's list.
 */
package com.valberia.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valberia.R;

import droidninja.filepicker.utils.ContentUriUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.FileViewHolder> {


    private final Context context;
    private final ArrayList<Uri> uris;
    private int imageSize;


    public ImageAdapter(Context context, ArrayList<Uri> positon) {
        this.context = context;
        uris = positon;
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_doc_image_layout, parent, false);
        return new FileViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FileViewHolder holder, final int position) {

        //Get actual file path for incoming uri
        try {
            ContentUriUtils.INSTANCE.getFilePath(context, uris.get(position));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Glide center-crops without a fade, shows the document icon until the image arrives, and
        // first shows a half-size thumbnail of the same URI.
        Glide.with(context).load(uris.get(position)).apply(RequestOptions.centerCropTransform()
                .dontAnimate()
                .override(imageSize, imageSize)
                .placeholder(R.drawable.icon_file_doc)).thumbnail(0.5f).into(holder.ivItem);
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured when the row was bound. notifyDataSetChanged rebinds
                // all rows, so each listener picks up its shifted index after a removal: removing
                // index 1 of 3 makes the former index 2 rebind as 1.
                uris.remove(position);
                ImageAdapter.this.notifyDataSetChanged();
            }
        });

    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItem;
        ImageView ivRemove;

        public FileViewHolder(View itemView) {
            super(itemView);
            ivItem = (ImageView) itemView.findViewById(R.id.iv_item);
            ivRemove = (ImageView) itemView.findViewById(R.id.iv_remove);
        }
    }
}
