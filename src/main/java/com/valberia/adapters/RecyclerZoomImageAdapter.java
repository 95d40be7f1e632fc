/*
 * Shows event media items one after another, each as either an image or a video. The choice
 * depends on whether the item's type matches the image string resource. Images load through
 * Picasso, and a tap opens ZoomActivity with the image address. Videos play in a JZ player whose
 * thumbnail is a frame that Glide loads from the video, and the player's full-screen button opens
 * FullScreenVideoActivity. Every address is a fixed base followed by the item's photo name.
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
import com.valberia.responseModels.AllFeedsResponse;
import com.valberia.ui.user.FullScreenVideoActivity;
import com.valberia.ui.user.ZoomActivity;
import com.valberia.utils.Utilities;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerZoomImageAdapter extends RecyclerView.Adapter<RecyclerZoomImageAdapter.MyViewHolder> {

    private Context context;
    private List<AllFeedsResponse.Datum.EventPhoto> photos;

    public RecyclerZoomImageAdapter(Context context, List<AllFeedsResponse.Datum.EventPhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any type other than the image string, including an unknown one, is treated as video.
        if (photos.get(position).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
            String imageUrl = "https://cdn.example/events/" + photos.get(position).getPhotoName();
            // Both views are toggled on every bind because a recycled holder may have shown the
            // other media kind before.
            holder.jzVideoPlayer.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            // Before the first layout the image height can still be 0. Picasso treats a 0
            // dimension as "keep the aspect ratio" for that side.
            Picasso.get()
                    .load(imageUrl)
                    .resize(Utilities.screenWidth,
                            holder.image.getHeight())
                    .into(holder.image, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                        }
                    });
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The address is rebuilt at click time from the position captured at bind
                    // time.
                    String ss = "https://cdn.example/events/" + photos.get(position).getPhotoName();
                    context.startActivity(new Intent(context, ZoomActivity.class).putExtra(context.getString(R.string.st_img), ss));
                }
            });
        } else {
            String videoUrl = "https://cdn.example/events/" + photos.get(position).getPhotoName();
            holder.image.setVisibility(View.GONE);
            holder.jzVideoPlayer.setVisibility(View.VISIBLE);

            // use a frame of the video as its thumbnail
            Glide.with(context).clear(holder.thumbTarget);
            // Clearing the holder's previous thumbnail request cancels a pending frame from an
            // earlier video, so it cannot land on this reused player.
            holder.thumbTarget = Glide.with(context).asBitmap()
                    .load(videoUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                            BitmapDrawable background = new BitmapDrawable(resource);
                            holder.jzVideoPlayer.thumbImageView.setImageDrawable(background);
                        }
                    });
            // The title passed to the player is empty.
            holder.jzVideoPlayer.setUp(videoUrl, 1, "");
            // The player is told its row position, which it uses for in-list playback.
            holder.jzVideoPlayer.positionInList = position;
            // The player's full-screen button plays the video full screen.
            holder.jzVideoPlayer.fullscreenButton.setOnClickListener(v -> context.startActivity(new Intent(context, FullScreenVideoActivity.class).putExtra("url", videoUrl)));
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zoom_recycler_images, parent, false);
        return new MyViewHolder(inflatedView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        JZVideoPlayerStandard jzVideoPlayer;
        /**
         * Keeps the latest thumbnail request so that the next bind of this holder can clear it.
         */
        SimpleTarget<Bitmap> thumbTarget;

        public MyViewHolder(View v) {
            super(v);

            image = v.findViewById(R.id.itemVpImg);
            // This cast throws if the view with this id is not a JZVideoPlayerStandard.
            jzVideoPlayer = (JZVideoPlayerStandard) v.findViewById(R.id.videoplayer);
        }
    }
}
