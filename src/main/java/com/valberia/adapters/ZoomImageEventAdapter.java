/*
 * Feeds a RecyclerView from a list of event media items, each rendered as either a still image or
 * a video player. Each item's URL is the fixed media prefix plus the item's photo name. Images
 * load through Picasso and open ZoomActivity with the same URL when tapped. Videos show a
 * Glide-loaded bitmap as the player thumbnail, and the Glide target is kept on the holder so a
 * rebind can clear it. Utilities.screenWidth, filled in by BaseActivity.onCreate, sets the image
 * load width.
 */
package com.valberia.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valberia.R;
import com.valberia.responseModels.AllEventsResponse;
import com.valberia.ui.user.ZoomActivity;
import com.valberia.utils.Utilities;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ZoomImageEventAdapter extends RecyclerView.Adapter<ZoomImageEventAdapter.MyViewHolder> {

    private Context context;
    /**
     * Backing list used as given; getItemCount reads its size on each call, so changes show only
     * after the adapter is notified.
     */
    private List<AllEventsResponse.Datum.EventPhoto> eventPhotos;

    public ZoomImageEventAdapter(Context context, List<AllEventsResponse.Datum.EventPhoto> eventPhotos) {
        this.context = context;
        this.eventPhotos = eventPhotos;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_zoom_recycler_images, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // The type is compared case-insensitively with the st_image string; any other value takes
        // the video branch, and a null type throws NullPointerException.
        if (eventPhotos.get(position).getType().equalsIgnoreCase(context.getString(R.string.st_image))){
            // Holders are recycled between rows of both kinds, so each branch sets the visibility
            // of both views.
            holder.jzVideoPlayer.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            String image = "https://media.example/events/" + eventPhotos.get(position).getPhotoName();


            Picasso.get().load(image)

                    .resize(Utilities.screenWidth, holder.imageView.getHeight())
                    .into(holder.imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                        }
                    });
            // The listener captures the position from this bind and rebuilds the URL when clicked,
            // so it opens the item that was at that index when bound.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String img = "https://media.example/events/" + eventPhotos.get(position).getPhotoName();

                    context.startActivity(new Intent(context, ZoomActivity.class).putExtra(context.getString(R.string.st_img), img));
                }
            });
        }
        else {

            String videoPath=  "https://media.example/events/" + eventPhotos.get(position).getPhotoName();
            holder.imageView.setVisibility(View.GONE);
            holder.jzVideoPlayer.setVisibility(View.VISIBLE);
            // The same URL is loaded as a bitmap, and the result is set on the player's thumbImageView.
            Glide.with(context).clear(holder.thumbTarget);
            holder.thumbTarget = Glide.with(context)
                    .asBitmap()
                    .load(videoPath)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Wraps the loaded bitmap so the player's thumbnail view can take it
                            // as a drawable.
                            BitmapDrawable ob = new BitmapDrawable(resource);
                            holder.jzVideoPlayer.thumbImageView.setImageDrawable(ob);
                        }
                    });
            holder.jzVideoPlayer.setUp(videoPath, 1, "");
            // Records which list index this player instance is showing.
            holder.jzVideoPlayer.positionInList = position;
        }
    }

    @Override
    public int getItemCount() {
        return eventPhotos.size();
    }

    /**
     * Inner (non-static) holder; the views are looked up by id once per inflated item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        JZVideoPlayerStandard jzVideoPlayer;
        /**
         * Last Glide target for this holder; onBindViewHolder reads it to clear the previous load
         * before starting a new one.
         */
        SimpleTarget<Bitmap> thumbTarget;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.itemVpImg);
            jzVideoPlayer = view.findViewById(R.id.videoplayer);
        }
    }

}
