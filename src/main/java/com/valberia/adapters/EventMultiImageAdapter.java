/*
 * Renders all media of one event as a single RecyclerView row, choosing a one- to five-tile layout
 * from the number of photos. getItemViewType turns the list size into a type from 1 to 5.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder back and calls its bind. Each bind walks the shared photos list from index 0 and, per
 * tile, either loads a picture with Picasso or sets up a video player whose thumbnail Glide fills.
 * All holders share the event object, sent to FullScreenImageSliderEvents on tap, and the outer
 * position field.
 */
package com.valberia.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valberia.R;
import com.valberia.responseModels.AllEventsResponse;
import com.valberia.ui.user.FullScreenImageSliderEvents;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Typed on the RecyclerView.ViewHolder base so one adapter can return five unrelated holder
 * classes. The view type is the only link between a created holder and the cast in
 * onBindViewHolder.
 */
public class EventMultiImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row index supplied by the enclosing list, not this adapter's own position. Every holder
     * copies it into each player's positionInList.
     */
    public int position;
    /**
     * Event media in display order. Its size picks the layout, and the holders read it by index,
     * so tile N always shows element N-1. An element whose type does not equal the image string,
     * ignoring case, is treated as a video.
     */
    private List<AllEventsResponse.Datum.EventPhoto> photos;
    /**
     * Context handed to every bind call and used for string resources, Glide requests and starting
     * the slider activity. Inflation uses the parent's context instead.
     */
    private Context context;
    /**
     * Whole event, put into the Intent as the object extra when an image tile is clicked. The
     * holders never read its fields.
     */
    private AllEventsResponse.Datum  event;

    /**
     * Stores the arguments as given, keeping the caller's list reference rather than a copy, so
     * later changes to that list show up on the next bind. adapterPosition becomes the public
     * position field.
     */
    public EventMultiImageAdapter(Context context, List<AllEventsResponse.Datum.EventPhoto> photos, int adapterPosition, AllEventsResponse.Datum datum) {
        try {
            this.photos = photos;
            this.context = context;
            this.position = adapterPosition;
            this.event = datum;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Always one row. The whole photo list is laid out inside a single holder, so RecyclerView
        // only ever asks for position 0, and the tile count comes from getItemViewType instead.
        return 1;
    }


    @Override
    public int getItemViewType(int position) {
        try {
            // five or more photos share the five-image layout
            switch (photos.size()) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
                case 5:
                    return 5;
                // The default also catches a size of 0, which therefore maps to type 5 too.
                default:
                    return 5;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when reading photos throws, for example when the list is null; the trace is
        // printed and 0 is returned.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {

            switch (holder.getItemViewType()) {
                case 1:
                    OneViewImageHolder oneImageHolder = (OneViewImageHolder) holder;
                    oneImageHolder.bind(context, position);
                    break;
                case 2:
                    TwoViewImageHolder twoImageHolder = (TwoViewImageHolder) holder;
                    twoImageHolder.bind(context, position);
                    break;
                case 3:
                    ThreeViewImageHolder threeImageHolder = (ThreeViewImageHolder) holder;
                    threeImageHolder.bind(context, position);
                    break;
                case 4:
                    FourViewImageHolder fourViewImageHolder = (FourViewImageHolder) holder;
                    fourViewImageHolder.bind(context, position);
                    break;
                case 5:
                    FiveViewImageHolder fiveViewImageHolder = (FiveViewImageHolder) holder;
                    fiveViewImageHolder.bind(context, position);
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            switch (viewType) {
                case 1:
                    // Type 1 uses the events one-image layout, whose player id is videoplayer.
                    // Types 2 to 5 use the feed layouts that carry the vpVideoFeeds, ivImageFeeds
                    // and progress ids.
                    View viewOne = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_one_events, parent, false);
                    return new OneViewImageHolder(viewOne);
                case 2:
                    View viewTwo = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_two_feeds, parent, false);
                    return new TwoViewImageHolder(viewTwo);
                case 3:
                    View viewThree = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_three_feeds, parent, false);
                    return new ThreeViewImageHolder(viewThree);
                case 4:
                    View viewFour = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_four_feeds, parent, false);
                    return new FourViewImageHolder(viewFour);
                case 5:
                    View viewFive = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_five_feeds, parent, false);
                    return new FiveViewImageHolder(viewFive);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    /**
     * Single-tile holder: an image view and a video player sit in the same layout, and bind leaves
     * exactly one of them visible. As an inner class it reads the adapter's photos, event and
     * position directly.
     */
    public class OneViewImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        /**
         * Package-private so the binding class in the same package can assign it. ButterKnife.bind
         * fills it in the constructor; it is null before that.
         */
        JZVideoPlayerStandard jzVideoPlayer;
        ImageView ivFeedsImageOne;

        /**
         * ButterKnife.bind has to run before the listener is set, because the view fields stay
         * null until it assigns them. If binding throws, the trace is printed and the holder is
         * still returned.
         */
        public OneViewImageHolder(View itemView) {
            super(itemView);
            try {
              ButterKnife.bind(this, itemView);
                // Only the image view gets this listener; the player is not given it.
                ivFeedsImageOne.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void bind(Context context, int pos) {
            try {
                // Compares the first element's type with the literal "image", ignoring case. Any
                // other value goes to the video branch, and a null type throws into the catch
                // below.
                if (photos.get(0).getType().equalsIgnoreCase("image")) {
                    jzVideoPlayer.setVisibility(View.GONE);
                    ivFeedsImageOne.setVisibility(View.VISIBLE);

                    // fit() makes Picasso wait until the ImageView is measured and then scale the
                    // picture to its bounds, so the single tile needs no fixed size.
                    Picasso.get()
                            .load("https://media.example/events/" + photos.get(0).getPhotoName()).fit()
                            .into(ivFeedsImageOne);
                } else {
                    String imageUrl = "https://media.example/events/" + photos.get(0).getPhotoName();
                    // Both visibilities are set on every bind, so a holder rebound from an image
                    // to a video does not keep the old tile showing.
                    ivFeedsImageOne.setVisibility(View.GONE);
                    jzVideoPlayer.setVisibility(View.VISIBLE);


                    // Glide decodes the same URL the player receives as a Bitmap and sets it on the
                    // thumbnail once ready. Glide.with ties the request to the adapter's context.
                    Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // Wraps the decoded Bitmap so thumbImageView can take it as a
                                    // drawable. This callback runs after bind has returned, so it
                                    // may land after setUp below.
                                    Drawable drawable = new BitmapDrawable(resource);
                                    jzVideoPlayer.thumbImageView.setImageDrawable(drawable);
                                }
                            });
                    // Only this holder writes 2000 to seekToInAdvance, and it does so before setUp.
                    jzVideoPlayer.seekToInAdvance = 2000;
                    // Every tile player in this adapter is set up with the same 1 and empty-string
                    // arguments; only the URL differs.
                    jzVideoPlayer.setUp(imageUrl, 1, "");
                      // Gets the adapter's outer position field, like the multi-tile holders.
                      jzVideoPlayer.positionInList = position;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            try {
                // Adds the feed type and the event as extras under keys taken from string
                // resources, so any reader that uses the same resources sees matching keys.
                context.startActivity(new Intent(context, FullScreenImageSliderEvents.class).putExtra(context.getString(R.string.st_feed_type), context.getString(R.string.st_events)).putExtra(context.getString(R.string.st_obj), event));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Two-tile holder. Each tile has an ImageView, a video player and a spinner in the same spot,
     * and bind decides per element which of the first two is shown.
     */
    public class TwoViewImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        ImageView ivFeedsImageOne;
        ImageView ivFeedsImageTwo;
        JZVideoPlayerStandard vpVideoFeedsOne;
        JZVideoPlayerStandard vpVideoFeedsTwo;
        ProgressBar progressOne;
        ProgressBar progressTwo;

        /**
         * Binds the six views, then registers this holder as click listener on both image views,
         * so both tiles share one onClick.
         */
        public TwoViewImageHolder(View itemView) {
            super(itemView);
            try {
              ButterKnife.bind(this, itemView);
                ivFeedsImageOne.setOnClickListener(this);
                ivFeedsImageTwo.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Fills tile one from photos.get(0) and tile two from photos.get(1), each on its own. For
         * example, [image, video] shows a picture with a spinner in tile one and a player with a
         * Glide thumbnail in tile two. The pos argument is unused; the players get the outer
         * position field.
         */
        public void bind(Context context, int pos) {
            try {

                // Unlike the one-tile holder, this compares the type with the st_image string
                // resource, ignoring case.
                if (photos.get(0).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsOne.setVisibility(View.GONE);
                    // The spinner is shown before the load starts and hidden only in onSuccess.
                    // onError does nothing, so after a failed load the spinner stays shown.
                    progressOne.setVisibility(View.VISIBLE);
                    ivFeedsImageOne.setVisibility(View.VISIBLE);
                    Picasso.get()
                            .load("https://media.example/events/" + photos.get(0).getPhotoName()).fit()
                            .into(ivFeedsImageOne, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    progressOne.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {
                                }
                            });
                } else {
                    // Video branch: the image view is hidden and the player shown before its
                    // thumbnail and source are set.
                    ivFeedsImageOne.setVisibility(View.GONE);
                    vpVideoFeedsOne.setVisibility(View.VISIBLE);
                    String imageUrl = "https://media.example/events/" + photos.get(0).getPhotoName();

                    Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Drawable drawable = new BitmapDrawable(resource);
                                    vpVideoFeedsOne.thumbImageView.setImageDrawable(drawable);
                                }
                            });
                    // The Glide request is asynchronous, so setUp runs without waiting for the
                    // thumbnail to arrive.
                    vpVideoFeedsOne.setUp(imageUrl, 1, "");
                      vpVideoFeedsOne.positionInList = position;
                }
                // One try block covers both tiles, so an exception while filling tile one, such as
                // a null type, leaves tile two unbound.
                if (photos.get(1).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsTwo.setVisibility(View.GONE);
                    ivFeedsImageTwo.setVisibility(View.VISIBLE);
                    progressTwo.setVisibility(View.VISIBLE);
                    Picasso.get()
                            .load("https://media.example/events/" + photos.get(1).getPhotoName()).fit()
                            .into(ivFeedsImageTwo, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    progressTwo.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                } else {
                    ivFeedsImageTwo.setVisibility(View.GONE);
                    vpVideoFeedsTwo.setVisibility(View.VISIBLE);
                    String imageUrl = "https://media.example/events/" + photos.get(1).getPhotoName();

                    Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Drawable drawable = new BitmapDrawable(resource);
                                    vpVideoFeedsTwo.thumbImageView.setImageDrawable(drawable);
                                }
                            });
                    vpVideoFeedsTwo.setUp(imageUrl, 1, "");
                       vpVideoFeedsTwo.positionInList = position;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            try {
                context.startActivity(new Intent(context, FullScreenImageSliderEvents.class).putExtra(context.getString(R.string.st_feed_type), context.getString(R.string.st_events)).putExtra(context.getString(R.string.st_obj), event));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Three-tile holder built like the two-tile one, with a third image, player and spinner. Its
     * image tiles use resize and centerCrop instead of fit, so Picasso decodes to a fixed size
     * whatever the ImageView measures.
     */
    public class ThreeViewImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        ImageView ivFeedsImageOne;
        ImageView ivFeedsImageTwo;
        ImageView ivImageFeedsThree;

        JZVideoPlayerStandard vpVideoFeedsOne;
        JZVideoPlayerStandard vpVideoFeedsTwo;
        JZVideoPlayerStandard vpVideoFeedsThree;

        ProgressBar progressOne;
        ProgressBar progressTwo;
        ProgressBar progressThree;

        /**
         * Registers the same listener on all three image views once ButterKnife has filled them.
         */
        public ThreeViewImageHolder(View itemView) {
            super(itemView);
            try {
              ButterKnife.bind(this, itemView);
                ivFeedsImageOne.setOnClickListener(this);
                ivFeedsImageTwo.setOnClickListener(this);
                ivImageFeedsThree.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reads photos 0, 1 and 2 in turn. Type 3 is only chosen for a size of exactly 3, so every
         * index read here exists.
         */
        public void bind(Context context, int pos) {
            try {
                if (photos.get(0).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsOne.setVisibility(View.GONE);
                    ivFeedsImageOne.setVisibility(View.VISIBLE);
                    // centerCrop scales the picture to cover the resize box and trims the
                    // overflow. For example, a 1200x900 source scales by max(600/1200, 320/900) =
                    // 0.5 to 600x450, then 65 rows are cut from the top and from the bottom to
                    // leave 600x320.
                    progressOne.setVisibility(View.VISIBLE);
                    // Tiles one and two pass 600, 320 to resize().
                    Picasso.get()
                            .load("https://media.example/events/" + photos.get(0).getPhotoName()).resize(600, 320).centerCrop()
                            .into(ivFeedsImageOne, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    progressOne.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                } else {
                    // Video branch for tile one: the player shows a Glide thumbnail of the same
                    // URL it is set up with.
                    ivFeedsImageOne.setVisibility(View.GONE);
                    vpVideoFeedsOne.setVisibility(View.VISIBLE);
                    String imageUrl = "https://media.example/events/" + photos.get(0).getPhotoName();

                    Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Drawable drawable = new BitmapDrawable(resource);
                                    vpVideoFeedsOne.thumbImageView.setImageDrawable(drawable);
                                }
                            });
                    vpVideoFeedsOne.setUp(imageUrl, 1, "");
                       vpVideoFeedsOne.positionInList = position;
                }
                if (photos.get(1).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsTwo.setVisibility(View.GONE);
                    ivFeedsImageTwo.setVisibility(View.VISIBLE);
                    progressTwo.setVisibility(View.VISIBLE);

                    Picasso.get()
                            .load("https://media.example/events/" + photos.get(1).getPhotoName()).resize(600, 320).centerCrop()
                            .into(ivFeedsImageTwo, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    progressTwo.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                } else {
                    ivFeedsImageTwo.setVisibility(View.GONE);
                    vpVideoFeedsTwo.setVisibility(View.VISIBLE);
                    String imageUrl = "https://media.example/events/" + photos.get(1).getPhotoName();

                    Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Drawable drawable = new BitmapDrawable(resource);
                                    vpVideoFeedsTwo.thumbImageView.setImageDrawable(drawable);
                                }
                            });
                    vpVideoFeedsTwo.setUp(imageUrl, 1, "");
                       vpVideoFeedsTwo.positionInList = position;
                }
                // Tile three is filled from photos.get(2) whichever branch tiles one and two took,
                // since each index is handled separately.
                if (photos.get(2).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsThree.setVisibility(View.GONE);
                    ivImageFeedsThree.setVisibility(View.VISIBLE);
                    progressThree.setVisibility(View.VISIBLE);

                    // The third tile passes 800, 320 to resize(), unlike the first two.
                    Picasso.get()
                            .load("https://media.example/events/" + photos.get(2).getPhotoName()).resize(800, 320).centerCrop()
                            .into(ivImageFeedsThree, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    progressThree.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                } else {
                    ivImageFeedsThree.setVisibility(View.GONE);
                    vpVideoFeedsThree.setVisibility(View.VISIBLE);
                    String imageUrl = "https://media.example/events/" + photos.get(2).getPhotoName();

                    Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Drawable drawable = new BitmapDrawable(resource);
                                    vpVideoFeedsThree.thumbImageView.setImageDrawable(drawable);
                                }
                            });
                    // Each player's positionInList gets the same outer position, so all players in
                    // this row carry one value.
                    vpVideoFeedsThree.setUp(imageUrl, 1, "");
                       vpVideoFeedsThree.positionInList = position;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onClick(View v) {
            try {
                context.startActivity(new Intent(context, FullScreenImageSliderEvents.class).putExtra(context.getString(R.string.st_feed_type), context.getString(R.string.st_events)).putExtra(context.getString(R.string.st_obj), event));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Four-tile holder; every image tile passes 600, 320 to resize().
     */
    public class FourViewImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        ImageView ivFeedsImageOne;
        ImageView ivFeedsImageTwo;
        ImageView ivImageFeedsThree;
        ImageView ivImageFeedsFour;
        JZVideoPlayerStandard vpVideoFeedsOne;
        JZVideoPlayerStandard vpVideoFeedsTwo;
        JZVideoPlayerStandard vpVideoFeedsThree;
        JZVideoPlayerStandard vpVideoFeedsFour;
        ProgressBar progressOne;
        ProgressBar progressTwo;
        ProgressBar progressThree;
        ProgressBar progressFour;


        /**
         * Listener registration follows ButterKnife.bind. In the other order, setOnClickListener
         * would run on null fields and throw into the catch.
         */
        public FourViewImageHolder(View itemView) {
            super(itemView);
            try {

              ButterKnife.bind(this, itemView);
                ivFeedsImageOne.setOnClickListener(this);
                ivFeedsImageTwo.setOnClickListener(this);
                ivImageFeedsThree.setOnClickListener(this);
                ivImageFeedsFour.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Four independent tile blocks for indices 0 to 3, identical apart from the index and the
         * views used. Type 4 means exactly four photos, so each index exists.
         */
        public void bind(Context context, int pos) {
            try {
                if (photos.get(0).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsOne.setVisibility(View.GONE);
                    ivFeedsImageOne.setVisibility(View.VISIBLE);
                    progressOne.setVisibility(View.VISIBLE);
                    Picasso.get()
                            .load("https://media.example/events/" + photos.get(0).getPhotoName()).resize(600, 320).centerCrop()
                            .into(ivFeedsImageOne, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    progressOne.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                } else {
                    ivFeedsImageOne.setVisibility(View.GONE);
                    vpVideoFeedsOne.setVisibility(View.VISIBLE);
                    String imageUrl = "https://media.example/events/" + photos.get(0).getPhotoName();

                    Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Drawable drawable = new BitmapDrawable(resource);
                                    vpVideoFeedsOne.thumbImageView.setImageDrawable(drawable);
                                }
                            });
                    vpVideoFeedsOne.setUp(imageUrl, 1, "");
                        vpVideoFeedsOne.positionInList = position;

                }
                // Tile two's branch depends only on photos.get(1); a video in tile one does not
                // affect it.
                if (photos.get(1).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsTwo.setVisibility(View.GONE);
                    ivFeedsImageTwo.setVisibility(View.VISIBLE);
                    progressTwo.setVisibility(View.VISIBLE);

                    Picasso.get()
                            .load("https://media.example/events/" + photos.get(1).getPhotoName()).resize(600, 320).centerCrop()
                            .into(ivFeedsImageTwo, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    progressTwo.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                } else {
                    ivFeedsImageTwo.setVisibility(View.GONE);
                    vpVideoFeedsTwo.setVisibility(View.VISIBLE);
                    String imageUrl = "https://media.example/events/" + photos.get(1).getPhotoName();

                    Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Drawable drawable = new BitmapDrawable(resource);
                                    vpVideoFeedsTwo.thumbImageView.setImageDrawable(drawable);
                                }
                            });
                    vpVideoFeedsTwo.setUp(imageUrl, 1, "");
                    vpVideoFeedsTwo.positionInList = position;
                }
                // Tile three repeats the same pattern with photos.get(2) and the third view set.
                if (photos.get(2).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsThree.setVisibility(View.GONE);
                    ivImageFeedsThree.setVisibility(View.VISIBLE);
                    progressThree.setVisibility(View.VISIBLE);

                    Picasso.get()
                            .load("https://media.example/events/" + photos.get(2).getPhotoName()).resize(600, 320).centerCrop()
                            .into(ivImageFeedsThree, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    progressThree.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                } else {
                    ivImageFeedsThree.setVisibility(View.GONE);
                    vpVideoFeedsThree.setVisibility(View.VISIBLE);
                    String imageUrl = "https://media.example/events/" + photos.get(2).getPhotoName();

                    Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Drawable drawable = new BitmapDrawable(resource);
                                    vpVideoFeedsThree.thumbImageView.setImageDrawable(drawable);
                                }
                            });
                    vpVideoFeedsThree.setUp(imageUrl, 1, "");
                    vpVideoFeedsThree.positionInList = position;
                }
                // Tile four reads photos.get(3), the last index a four-element list has.
                if (photos.get(3).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsFour.setVisibility(View.GONE);
                    ivImageFeedsFour.setVisibility(View.VISIBLE);
                    progressFour.setVisibility(View.VISIBLE);


                    Picasso.get()
                            .load("https://media.example/events/" + photos.get(3).getPhotoName()).resize(600, 320).centerCrop()
                            .into(ivImageFeedsFour, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    progressFour.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                } else {
                    ivImageFeedsFour.setVisibility(View.GONE);
                    vpVideoFeedsFour.setVisibility(View.VISIBLE);
                    String imageUrl = "https://media.example/events/" + photos.get(3).getPhotoName();

                    Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Drawable drawable = new BitmapDrawable(resource);
                                    vpVideoFeedsFour.thumbImageView.setImageDrawable(drawable);
                                }
                            });
                    vpVideoFeedsFour.setUp(imageUrl, 1, "");
                    vpVideoFeedsFour.positionInList = position;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            try {
                context.startActivity(new Intent(context, FullScreenImageSliderEvents.class).putExtra(context.getString(R.string.st_feed_type), context.getString(R.string.st_events)).putExtra(context.getString(R.string.st_obj), event));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Five-tile holder used for every list size outside 1 to 4. It shows the first five elements
     * and overlays a count badge when more remain.
     */
    public class FiveViewImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        ImageView ivFeedsImageOne;
        ImageView ivFeedsImageTwo;
        ImageView ivImageFeedsThree;
        ImageView ivImageFeedsFour;
        ImageView ivImageFeedsFive;

        JZVideoPlayerStandard vpVideoFeedsOne;
        JZVideoPlayerStandard vpVideoFeedsTwo;
        JZVideoPlayerStandard vpVideoFeedsThree;
        JZVideoPlayerStandard vpVideoFeedsFour;
        JZVideoPlayerStandard vpVideoFeedsFive;
        /**
         * Badge container, hidden unless the list holds more than five photos.
         */
        FrameLayout frameExtraCount;
        /**
         * Shows how many photos lie beyond the fifth, prefixed with a plus sign.
         */
        TextView tvCount;

        ProgressBar progressOne;
        ProgressBar progressTwo;
        ProgressBar progressThree;
        ProgressBar progressFour;
        ProgressBar progressFive;

        /**
         * Registers the listener on all five image views; the badge and the players get none.
         */
        public FiveViewImageHolder(View itemView) {
            super(itemView);
            try {
             ButterKnife.bind(this, itemView);
                ivFeedsImageOne.setOnClickListener(this);
                ivFeedsImageTwo.setOnClickListener(this);
                ivImageFeedsThree.setOnClickListener(this);
                ivImageFeedsFour.setOnClickListener(this);
                ivImageFeedsFive.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Sets the badge first, then fills tiles 0 to 4 in order like the other holders. Photos
         * past index 4 are never loaded here; only their count is shown.
         */
        public void bind(Context context, int pos) {
            try {
                // Resetting to GONE before the size check keeps a rebound holder from showing a
                // badge left over from an earlier, longer list.
                frameExtraCount.setVisibility(View.GONE);
                if (photos.size() > 5) {
                    frameExtraCount.setVisibility(View.VISIBLE);
                    // Example: 8 photos give 8 - 5 = 3, shown as "+3". With exactly 5 photos the
                    // branch is skipped and the badge stays hidden.
                    int extraCount = photos.size() - 5;
                    tvCount.setText("+" + extraCount);
                }

                if (photos.get(0).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsOne.setVisibility(View.GONE);
                    ivFeedsImageOne.setVisibility(View.VISIBLE);
                    // With the 600 by 200 box, a 1200x900 source scales by max(0.5, 0.22) = 0.5 to
                    // 600x450, and 125 rows are cropped from the top and from the bottom.
                    progressOne.setVisibility(View.VISIBLE);
                    // All five image tiles here pass 600, 200 to resize().
                    Picasso.get()
                            .load("https://media.example/events/" + photos.get(0).getPhotoName()).resize(600, 200).centerCrop()
                            .into(ivFeedsImageOne, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    progressOne.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {
                                    // Only this tile's onError prints the exception; the spinner
                                    // is still left shown.
                                    e.printStackTrace();
                                }
                            });
                } else {
                    ivFeedsImageOne.setVisibility(View.GONE);
                    vpVideoFeedsOne.setVisibility(View.VISIBLE);
                    String imageUrl = "https://media.example/events/" + photos.get(0).getPhotoName();

                    Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Drawable drawable = new BitmapDrawable(resource);
                                    vpVideoFeedsOne.thumbImageView.setImageDrawable(drawable);
                                }
                            });

                    // setUp runs right after the Glide request is queued; the thumbnail callback
                    // may fire before or after it.
                    vpVideoFeedsOne.setUp(imageUrl, 1, "");
                    vpVideoFeedsOne.positionInList = position;
                }


                // Tile two follows the same image-or-video choice on photos.get(1), independent of
                // tile one.
                if (photos.get(1).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsTwo.setVisibility(View.GONE);
                    ivFeedsImageTwo.setVisibility(View.VISIBLE);
                    progressTwo.setVisibility(View.VISIBLE);

                    Picasso.get()
                            .load("https://media.example/events/" + photos.get(1).getPhotoName()).resize(600, 200).centerCrop()
                            .into(ivFeedsImageTwo, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    progressTwo.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                } else {
                    ivFeedsImageTwo.setVisibility(View.GONE);
                    vpVideoFeedsTwo.setVisibility(View.VISIBLE);
                    String imageUrl = "https://media.example/events/" + photos.get(1).getPhotoName();

                    Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Drawable drawable = new BitmapDrawable(resource);
                                    vpVideoFeedsTwo.thumbImageView.setImageDrawable(drawable);
                                }
                            });
                    vpVideoFeedsTwo.setUp(imageUrl, 1, "");
                    vpVideoFeedsTwo.positionInList = position;
                }
                if (photos.get(2).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsThree.setVisibility(View.GONE);
                    ivImageFeedsThree.setVisibility(View.VISIBLE);
                    progressThree.setVisibility(View.VISIBLE);

                    Picasso.get()
                            .load("https://media.example/events/" + photos.get(2).getPhotoName()).resize(600, 200).centerCrop()
                            .into(ivImageFeedsThree, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    progressThree.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                } else {
                    ivImageFeedsThree.setVisibility(View.GONE);
                    vpVideoFeedsThree.setVisibility(View.VISIBLE);
                    String imageUrl = "https://media.example/events/" + photos.get(2).getPhotoName();

                    Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Drawable drawable = new BitmapDrawable(resource);
                                    vpVideoFeedsThree.thumbImageView.setImageDrawable(drawable);
                                }
                            });
                    vpVideoFeedsThree.setUp(imageUrl, 1, "");
                    vpVideoFeedsThree.positionInList = position;
                }
                // Tile four reads photos.get(3) with the same shared 600 by 200 crop for images.
                if (photos.get(3).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsFour.setVisibility(View.GONE);
                    ivImageFeedsFour.setVisibility(View.VISIBLE);
                    progressFour.setVisibility(View.VISIBLE);

                    Picasso.get()
                            .load("https://media.example/events/" + photos.get(3).getPhotoName()).resize(600, 200).centerCrop()
                            .into(ivImageFeedsFour, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    progressFour.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                } else {
                    ivImageFeedsFour.setVisibility(View.GONE);
                    vpVideoFeedsFour.setVisibility(View.VISIBLE);
                    String imageUrl = "https://media.example/events/" + photos.get(3).getPhotoName();

                    Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Drawable drawable = new BitmapDrawable(resource);
                                    vpVideoFeedsFour.thumbImageView.setImageDrawable(drawable);
                                }
                            });

                    vpVideoFeedsFour.setUp(imageUrl, 1, "");
                    vpVideoFeedsFour.positionInList = position;
                }
                // Tile five reads photos.get(4), the last index drawn even when the list is
                // longer.
                if (photos.get(4).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsFive.setVisibility(View.GONE);
                    ivImageFeedsFive.setVisibility(View.VISIBLE);
                    progressFive.setVisibility(View.VISIBLE);

                    Picasso.get()
                            .load("https://media.example/events/" + photos.get(4).getPhotoName()).resize(600, 200).centerCrop()
                            .into(ivImageFeedsFive, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    progressFive.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                } else {
                    ivImageFeedsFive.setVisibility(View.GONE);
                    vpVideoFeedsFive.setVisibility(View.VISIBLE);
                    String imageUrl = "https://media.example/events/" + photos.get(4).getPhotoName();

                    Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Drawable drawable = new BitmapDrawable(resource);
                                    vpVideoFeedsFive.thumbImageView.setImageDrawable(drawable);
                                }
                            });
                    vpVideoFeedsFive.setUp(imageUrl, 1, "");
                    vpVideoFeedsFive.positionInList = position;
                }

            } catch (Exception e) {
                // One catch covers the badge and all five tiles. An exception at any tile, for
                // example a null type at index 2, skips every tile after it.
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            try {
                context.startActivity(new Intent(context, FullScreenImageSliderEvents.class).putExtra(context.getString(R.string.st_obj), event));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
