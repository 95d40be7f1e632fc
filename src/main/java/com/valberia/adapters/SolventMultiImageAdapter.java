/*
 * Shows one feed entry's media list as a single row, choosing one of five grid layouts from the
 * list size. getItemViewType turns the size into a type from 1 to 5. onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder casts back to that holder and calls its
 * bind. Each bind walks its slots in index order. An image item gets a Picasso-loaded ImageView,
 * and any other item gets a JZVideoPlayerStandard with a Glide-loaded thumbnail. All holders share
 * the adapter's eventPhotos, datum, context, position and listener, and setOnDataSent must be
 * called before binding because slot 0 images call the listener.
 */
package com.valberia.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valberia.R;
import com.valberia.responseModels.AllFeedsResponse;
import com.valberia.ui.FullScreenImageSlider;
import com.valberia.utils.Utilities;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * All item state lives in the constructor arguments. Because there is one row, every
 * onBindViewHolder call receives position 0.
 */
public class SolventMultiImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference, not copied. If the caller changes the list later, the next
     * getItemViewType and bind see the change. Nothing in this adapter calls notifyDataSetChanged,
     * so a change appears only once the row is rebound.
     */
    private List<AllFeedsResponse.Datum.EventPhoto> eventPhotos;
    /**
     * Used for string resources, for Glide requests and for startActivity in every holder's
     * onClick.
     */
    private Context context;
    /**
     * Set by the caller and never changed by the adapter. Every holder copies it into each
     * player's positionInList field.
     */
    public int position;
    /**
     * Null until setOnDataSent is called. It is only read when slot 0 holds an image. A null
     * listener throws inside that bind's try, which ends the bind before the later slots are set
     * up.
     */
    onDataSent listener;
    /**
     * The whole feed entry. It is passed unchanged to FullScreenImageSlider when an image slot is
     * tapped, and it plays no part in choosing the layout.
     */
    private AllFeedsResponse.Datum datum;

    /**
     * Only assigns references and checks nothing. A null list shows up later, when getItemViewType
     * reads its size.
     */
    public SolventMultiImageAdapter(Context context, List<AllFeedsResponse.Datum.EventPhoto> eventPhotos, int position, AllFeedsResponse.Datum datum) {
        try {
            this.eventPhotos = eventPhotos;
            this.context = context;
            this.position = position;
            this.datum=datum;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier listener. The new one is used from the next bind onward.
     */
    public void setOnDataSent(onDataSent onMyListener){
        listener = onMyListener;

    }

    /**
     * The whole media list is drawn inside one holder, so the adapter always reports a single row.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * The position argument is ignored because there is only one row. Example: 3 items give type 3
     * and layout_image_three_feeds, while 7 items give type 5 and FiveViewImageHolder shows a +2
     * badge.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            // The view type is the number of media items; five or more (or none) share the five-item layout
            int size = eventPhotos.size();
            switch (size) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
                default:
                    return 5;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when reading the size throws, for example on a null list.
        // onCreateViewHolder has no case for 0 and returns null for it.
        return 0;
    }

    /**
     * Switches on the holder's stored view type instead of recomputing it from the list. Each cast
     * therefore matches the class that onCreateViewHolder built for that type, even if the list
     * has changed since.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An exception from a cast or from bind is printed and swallowed, and the holder keeps
        // whatever it showed before.
        try {
            switch (holder.getItemViewType()) {
                case 1: // Single view
                    ((OneViewImageHolder) holder).bind(context, position);
                    break;
                case 2: // MultiView View
                    ((TwoViewImageHolder) holder).bind(context, position);
                    break;
                case 3: // MultiView View
                    ((ThreeViewImageHolder) holder).bind(context, position);
                    break;
                case 4: // MultiView View
                    ((FourViewImageHolder) holder).bind(context, position);
                    break;
                case 5: // MultiView View
                    ((FiveViewImageHolder) holder).bind(context, position);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null when viewType is not 1 to 5, or when inflating a layout throws inside its
        // case.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1: // Single Photo
                try {
                    // Passing the parent with attachToRoot false gives the root view LayoutParams
                    // from the parent. RecyclerView attaches the view itself.
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_one_feeds, parent, false);
                    viewHolder = new OneViewImageHolder(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2: //  2 photo
                try {
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_two_feeds, parent, false);
                    viewHolder = new TwoViewImageHolder(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:// 3 photo
                try {
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_three_feeds, parent, false);
                    viewHolder = new ThreeViewImageHolder(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:// 4 photo
                try {
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_four_feeds, parent, false);
                    viewHolder = new FourViewImageHolder(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:// 5 photo
                try {
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_five_feeds, parent, false);
                    viewHolder = new FiveViewImageHolder(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Holder constructors catch their own binding errors, so a holder whose layout lacks an id
        // is still returned, with some fields left null.
        return viewHolder;
    }

    /**
     * Chosen when the list has exactly one item. Only eventPhotos.get(0) is read, shown either as
     * a resized image or as a video player.
     */
    public class OneViewImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivFeedsImageOne;
        JZVideoPlayerStandard jzVideoPlayer;

        public OneViewImageHolder(View view) {
            super(view);
            try {
                // Must run before setOnClickListener, because the fields are null until the
                // binding class fills them. If binding throws, no listener is attached and the
                // error is only printed.
                ButterKnife.bind(this, view);
                // Only the ImageView gets the listener, so no click listener is set on the player
                // here.
                ivFeedsImageOne.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Compares the item's type with R.string.st_image ignoring case. Any other value,
         * including an unknown one, takes the video branch. A null type throws inside the try and
         * leaves the views as they were.
         */
        public void bind(final Context context, final int position) {
            try {
                if (eventPhotos.get(0).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    jzVideoPlayer.setVisibility(View.GONE);
                    ivFeedsImageOne.setVisibility(View.VISIBLE);
                    // Width comes from Utilities.screenWidth and height from the ImageView.
                    // getHeight() reports 0 until the view has been laid out, which can be the
                    // case on a first bind.
                    Picasso.get()
                            .load("https://cdn.example/events/" + eventPhotos.get(0).getPhotoName())
                            .resize(Utilities.screenWidth, ivFeedsImageOne.getHeight())
                            .into(ivFeedsImageOne);
                    // Runs right after the load is queued, not when it completes. If the listener
                    // is null, this line throws after the image request has already started.
                    listener.resolveUrl("https://cdn.example/events/" + eventPhotos.get(0).getPhotoName());
                } else {

                    // Player and thumbnail use the same address, the fixed prefix joined with the
                    // photo name.
                    final String url = "https://cdn.example/events/" + eventPhotos.get(0).getPhotoName();
                    // The one-item and two-item holders pass 1 as the second setUp argument. The
                    // three-, four- and five-item holders pass 0.
                    jzVideoPlayer.setUp(url
                            , 1, "");
                    // Both visibilities are set in each branch, so a holder that last showed the
                    // other kind switches cleanly.
                    ivFeedsImageOne.setVisibility(View.GONE);
                    jzVideoPlayer.setVisibility(View.VISIBLE);
                    // Glide fetches the same URL as a Bitmap, which is handed to thumbImageView. Nothing is
                    // set there until the Bitmap is ready.
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            jzVideoPlayer.thumbImageView.setImageDrawable(drawable);

                        }
                    });
                    // Like the other holders, this stores the adapter's position field.
                    jzVideoPlayer.positionInList=SolventMultiImageAdapter.this.position;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The tapped view v is never inspected. Every image slot in every holder opens the same
         * slider with the whole datum.
         */
        @Override
        public void onClick(View v) {
            try {
                // The datum travels as an Intent extra keyed by R.string.st_obj, so its class must
                // be Parcelable or Serializable for this call to compile. The activity is started
                // from the adapter's context without FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(new Intent(context, FullScreenImageSlider.class).putExtra(context.getString(R.string.st_obj), datum));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Chosen when the list has exactly two items. bind reads indices 0 and 1, so if the list has
     * shrunk since, slot 1 throws inside the try after slot 0 is done.
     */
    public class TwoViewImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivFeedsImageOne;
        ImageView ivFeedsImageTwo;
        ProgressBar progressTwo;
        ProgressBar progressOne;
        JZVideoPlayerStandard vpVideoFeedsOne;
        JZVideoPlayerStandard vpVideoFeedsTwo;

        public TwoViewImageHolder(View view) {
            super(view);
            try {

                ButterKnife.bind(this, view);
                // Both image slots share this holder as their listener, and onClick does not tell
                // them apart.
                ivFeedsImageOne.setOnClickListener(this);
                ivFeedsImageTwo.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Each slot is handled on its own. An image item hides that slot's player and shows its
         * ImageView, and a video item does the reverse. Both views are set in both branches so a
         * recycled holder switches correctly between kinds.
         */
        public void bind(final Context context, final int position) {
            try {
                if (eventPhotos.get(0).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {

                    vpVideoFeedsOne.setVisibility(View.GONE);
                    // Shown before the load starts and hidden when the load succeeds or fails. In
                    // the video branch it is left untouched.
                    progressOne.setVisibility(View.VISIBLE);
                    ivFeedsImageOne.setVisibility(View.VISIBLE);
                    // Slot 0 requests 600×420 and slot 1 requests 800×520, both with centerCrop.
                    // Each bitmap is scaled to cover its box, and the overflow is trimmed instead
                    // of letterboxed.
                    Picasso.get()
                            .load("https://cdn.example/events/" + eventPhotos.get(0).getPhotoName())
                            .resize(600, 420)
                            .centerCrop()
                            .into(ivFeedsImageOne, new Callback() {
                                @Override
                                public void onSuccess() {
                                    progressOne.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    progressOne.setVisibility(View.GONE);
                                }
                            });
                    // Reported once per bind and only for slot 0, so a row of two images still
                    // calls the listener once.
                    listener.resolveUrl("https://cdn.example/events/" + eventPhotos.get(0).getPhotoName());


                } else {
                    // The video branch leaves progressOne untouched, so a recycled holder keeps
                    // that bar in whatever state the last image load left it.
                    ivFeedsImageOne.setVisibility(View.GONE);
                    vpVideoFeedsOne.setVisibility(View.VISIBLE);

                    // Glide and the player get the same URL. No separate thumbnail file is
                    // requested.
                    final String url = "https://cdn.example/events/" + eventPhotos.get(0).getPhotoName();
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            vpVideoFeedsOne.thumbImageView.setImageDrawable(drawable);

                        }
                    });
                    // This is the only player in the adapter given a non-empty third argument, the
                    // R.string.st_hello string. Every other player gets an empty string.
                    vpVideoFeedsOne.setUp(url
                            , 1, context.getString(R.string.st_hello));
                    // All slots of all holders store the same adapter-wide value, so players in
                    // one row cannot be told apart by positionInList.
                    vpVideoFeedsOne.positionInList=SolventMultiImageAdapter.this.position;

                }

                // Read unconditionally. A list that is now shorter than two throws
                // IndexOutOfBoundsException here, the catch prints it, and slot 1 keeps its old
                // content.
                if (eventPhotos.get(1).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsTwo.setVisibility(View.GONE);
                    ivFeedsImageTwo.setVisibility(View.VISIBLE);
                    progressTwo.setVisibility(View.VISIBLE);
                    // Both callbacks hide progressTwo, so once the load finishes, successfully or
                    // not, the bar is no longer shown.
                    Picasso.get()
                            .load("https://cdn.example/events/" + eventPhotos.get(1).getPhotoName())
                            .resize(800, 520)
                            .centerCrop()
                            .into(ivFeedsImageTwo, new Callback() {
                                @Override
                                public void onSuccess() {
                                    progressTwo.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    progressTwo.setVisibility(View.GONE);
                                }
                            });


                } else {
                    // Unlike slot 0, this branch does not touch the listener, which is never
                    // called for slot 1.
                    ivFeedsImageTwo.setVisibility(View.GONE);
                    vpVideoFeedsTwo.setVisibility(View.VISIBLE);

                    final String url = "https://cdn.example/events/" + eventPhotos.get(1).getPhotoName();
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            vpVideoFeedsTwo.thumbImageView.setImageDrawable(drawable);

                        }
                    });
                    // Receives an empty third argument, unlike slot 0 of this holder.
                    vpVideoFeedsTwo.setUp(url
                            , 1, "");
                    vpVideoFeedsTwo.positionInList=SolventMultiImageAdapter.this.position;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Uses the adapter's context and datum, so all slots open the same screen.
         */
        @Override
        public void onClick(View v) {
            try {
                context.startActivity(new Intent(context, FullScreenImageSlider.class).putExtra(context.getString(R.string.st_obj), datum));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Chosen when the list has exactly three items. Slots 0 and 1 use fit(), which waits until the
     * ImageView has a size and scales to it. Slot 2 uses a fixed 800×320 box with centerCrop.
     */
    public class ThreeViewImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivFeedsImageOne;
        ImageView ivFeedsImageTwo;
        ImageView ivImageFeedsThree;
        ProgressBar progressTwo;
        ProgressBar progressOne;
        ProgressBar progressThree;
        JZVideoPlayerStandard vpVideoFeedsOne;
        JZVideoPlayerStandard vpVideoFeedsTwo;
        JZVideoPlayerStandard vpVideoFeedsThree;

        public ThreeViewImageHolder(View view) {
            super(view);
            try {

                ButterKnife.bind(this, view);
                // Only the three ImageViews get the click listener, so tapping a video slot does
                // not open the slider.
                ivFeedsImageOne.setOnClickListener(this);
                ivFeedsImageTwo.setOnClickListener(this);
                ivImageFeedsThree.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * All three slots run in order inside one try. An exception in one slot, such as a null
         * type or a missing index, skips the slots after it, and those keep their previous
         * content.
         */
        public void bind(final Context context, final int position) {
            try {
                if (eventPhotos.get(0).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {

                    vpVideoFeedsOne.setVisibility(View.GONE);
                    ivFeedsImageOne.setVisibility(View.VISIBLE);
                    progressOne.setVisibility(View.VISIBLE);
                    // fit() needs the target's measured size, so the image appears only after the
                    // view has been laid out. The progress bar covers that wait as well.
                    Picasso.get()
                            .load("https://cdn.example/events/" + eventPhotos.get(0).getPhotoName())
                            .fit()
                            .into(ivFeedsImageOne, new Callback() {
                                @Override
                                public void onSuccess() {
                                    progressOne.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    progressOne.setVisibility(View.GONE);
                                }
                            });
                    // Only slot 0 calls the listener, and only when it is an image.
                    listener.resolveUrl("https://cdn.example/events/" + eventPhotos.get(0).getPhotoName());


                } else {
                    // The progress bar for this slot is left as it was when the slot is a video.
                    ivFeedsImageOne.setVisibility(View.GONE);
                    vpVideoFeedsOne.setVisibility(View.VISIBLE);
                    final String url = "https://cdn.example/events/" + eventPhotos.get(0).getPhotoName();

                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            vpVideoFeedsOne.thumbImageView.setImageDrawable(drawable);

                        }
                    });
                    // Passes 0 as the second argument, unlike the players in the one-item and
                    // two-item holders.
                    vpVideoFeedsOne.setUp(url
                            , 0, "");
                    vpVideoFeedsOne.positionInList=SolventMultiImageAdapter.this.position;

                }

                // Slot 1 uses fit() like slot 0, so both top images follow their views' laid-out
                // sizes.
                if (eventPhotos.get(1).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsTwo.setVisibility(View.GONE);
                    ivFeedsImageTwo.setVisibility(View.VISIBLE);
                    progressTwo.setVisibility(View.VISIBLE);
                    Picasso.get()
                            .load("https://cdn.example/events/" + eventPhotos.get(1).getPhotoName())
                            .fit()
                            .into(ivFeedsImageTwo, new Callback() {
                                @Override
                                public void onSuccess() {
                                    progressTwo.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    progressTwo.setVisibility(View.GONE);
                                }
                            });


                } else {
                    ivFeedsImageTwo.setVisibility(View.GONE);
                    vpVideoFeedsTwo.setVisibility(View.VISIBLE);

                    final String url = "https://cdn.example/events/" + eventPhotos.get(1).getPhotoName();
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            vpVideoFeedsTwo.thumbImageView.setImageDrawable(drawable);

                        }
                    });
                    vpVideoFeedsTwo.setUp(url
                            , 0, "");
                    vpVideoFeedsTwo.positionInList=SolventMultiImageAdapter.this.position;
                }

                // Index 2 is read unconditionally. With fewer than three items it throws here, and
                // slots 0 and 1 have already been set up.
                if (eventPhotos.get(2).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsThree.setVisibility(View.GONE);
                    ivImageFeedsThree.setVisibility(View.VISIBLE);
                    progressThree.setVisibility(View.VISIBLE);
                    // Fixed box instead of fit(). Example: a 1600×1600 photo is scaled to 800×800,
                    // and 240 pixels are trimmed from both top and bottom to reach 800×320.
                    Picasso.get()
                            .load("https://cdn.example/events/" + eventPhotos.get(2).getPhotoName())
                            .resize(800, 320)
                            .centerCrop()
                            .into(ivImageFeedsThree, new Callback() {
                                @Override
                                public void onSuccess() {
                                    progressThree.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {
                                    progressThree.setVisibility(View.GONE);
                                }
                            });


                } else {
                    // Same flip as the other slots: the image is hidden and the player is shown,
                    // with the same URL for the playback source and the thumbnail.
                    ivImageFeedsThree.setVisibility(View.GONE);
                    vpVideoFeedsThree.setVisibility(View.VISIBLE);

                    final String url = "https://cdn.example/events/" + eventPhotos.get(2).getPhotoName();
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            vpVideoFeedsThree.thumbImageView.setImageDrawable(drawable);

                        }
                    });
                    vpVideoFeedsThree.setUp(url
                            , 0, "");
                    vpVideoFeedsThree.positionInList=SolventMultiImageAdapter.this.position;

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * No per-slot data is passed, so the slider receives only the datum.
         */
        @Override
        public void onClick(View v) {
            try {
                context.startActivity(new Intent(context, FullScreenImageSlider.class).putExtra(context.getString(R.string.st_obj), datum));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chosen when the list has exactly four items. All four image slots request 600×320 with
     * centerCrop, so every image is cut to the same box whatever its shape.
     */
    public class FourViewImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivFeedsImageOne;
        ImageView ivFeedsImageTwo;
        ImageView ivImageFeedsThree;
        ImageView ivImageFeedsFour;
        ProgressBar progressTwo;
        ProgressBar progressThree;
        ProgressBar progressOne;
        ProgressBar progressFour;
        JZVideoPlayerStandard vpVideoFeedsOne;
        JZVideoPlayerStandard vpVideoFeedsTwo;
        JZVideoPlayerStandard vpVideoFeedsThree;
        JZVideoPlayerStandard vpVideoFeedsFour;

        public FourViewImageHolder(View view) {
            super(view);
            try {
                ButterKnife.bind(this, view);

                // Listeners are attached only after ButterKnife.bind has filled the fields. If any
                // field is still null, the rest of this block is skipped by the exception.
                ivFeedsImageOne.setOnClickListener(this);
                ivFeedsImageTwo.setOnClickListener(this);
                ivImageFeedsThree.setOnClickListener(this);
                ivImageFeedsFour.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Slots 0 to 3 are bound in order inside one try. A failure in one slot skips the
         * remaining slots and leaves them showing their previous content.
         */
        public void bind(final Context context, final int position) {
            try {
                if (eventPhotos.get(0).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {

                    vpVideoFeedsOne.setVisibility(View.GONE);
                    ivFeedsImageOne.setVisibility(View.VISIBLE);
                    progressOne.setVisibility(View.VISIBLE);

                    // Example: a 1200×1200 photo is scaled by 0.5 to 600×600, then 140 pixels are
                    // trimmed from top and bottom to give 600×320.
                    Picasso.get()
                            .load("https://cdn.example/events/" + eventPhotos.get(0).getPhotoName())
                            .resize(600, 320)
                            .centerCrop()
                            .into(ivFeedsImageOne, new Callback() {
                                @Override
                                public void onSuccess() {
                                    progressOne.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    progressOne.setVisibility(View.GONE);
                                }
                            });
                    // Runs only for slot 0 and only for image items. A missing listener throws
                    // here and ends the bind before slots 1 to 3.
                    listener.resolveUrl("https://cdn.example/events/" + eventPhotos.get(0).getPhotoName());


                } else {
                    // The player branch does not touch progressOne, so a recycled holder keeps
                    // that bar's last state.
                    ivFeedsImageOne.setVisibility(View.GONE);
                    vpVideoFeedsOne.setVisibility(View.VISIBLE);

                    final String url = "https://cdn.example/events/" + eventPhotos.get(0).getPhotoName();
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            vpVideoFeedsOne.thumbImageView.setImageDrawable(drawable);

                        }
                    });
                    vpVideoFeedsOne.setUp(url
                            , 0, "");
                    vpVideoFeedsOne.positionInList=SolventMultiImageAdapter.this.position;
                }

                // Index 1 is read whether or not the list still has four items. Too short a list
                // throws, and the catch prints it.
                if (eventPhotos.get(1).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsTwo.setVisibility(View.GONE);
                    ivFeedsImageTwo.setVisibility(View.VISIBLE);
                    progressTwo.setVisibility(View.VISIBLE);
                    Picasso.get()
                            .load("https://cdn.example/events/" + eventPhotos.get(1).getPhotoName())
                            .resize(600, 320)
                            .centerCrop()
                            .into(ivFeedsImageTwo, new Callback() {
                                @Override
                                public void onSuccess() {
                                    progressTwo.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {
                                    progressTwo.setVisibility(View.GONE);
                                }
                            });


                } else {
                    ivFeedsImageTwo.setVisibility(View.GONE);
                    vpVideoFeedsTwo.setVisibility(View.VISIBLE);

                    final String url = "https://cdn.example/events/" + eventPhotos.get(1).getPhotoName();
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            vpVideoFeedsTwo.thumbImageView.setImageDrawable(drawable);

                        }
                    });
                    vpVideoFeedsTwo.setUp(url
                            , 0, "");
                    vpVideoFeedsTwo.positionInList=SolventMultiImageAdapter.this.position;

                }

                // Slot 2 follows the same image-or-video rule, tested against R.string.st_image
                // ignoring case.
                if (eventPhotos.get(2).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsThree.setVisibility(View.GONE);
                    ivImageFeedsThree.setVisibility(View.VISIBLE);
                    progressThree.setVisibility(View.VISIBLE);
                    Picasso.get()
                            .load("https://cdn.example/events/" + eventPhotos.get(2).getPhotoName())
                            .resize(600, 320)
                            .centerCrop()
                            .into(ivImageFeedsThree, new Callback() {
                                @Override
                                public void onSuccess() {
                                    progressThree.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    progressThree.setVisibility(View.GONE);
                                }
                            });


                } else {
                    ivImageFeedsThree.setVisibility(View.GONE);
                    vpVideoFeedsThree.setVisibility(View.VISIBLE);

                    final String url = "https://cdn.example/events/" + eventPhotos.get(2).getPhotoName();
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            vpVideoFeedsThree.thumbImageView.setImageDrawable(drawable);

                        }
                    });
                    vpVideoFeedsThree.setUp(url
                            , 0, "");
                    vpVideoFeedsThree.positionInList=SolventMultiImageAdapter.this.position;

                }

                // Index 3 is the last one read by this holder. With exactly four items, it is the
                // final item.
                if (eventPhotos.get(3).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsFour.setVisibility(View.GONE);
                    ivImageFeedsFour.setVisibility(View.VISIBLE);
                    progressFour.setVisibility(View.VISIBLE);
                    Picasso.get()
                            .load("https://cdn.example/events/" + eventPhotos.get(3).getPhotoName())
                            .resize(600, 320)
                            .centerCrop()
                            .into(ivImageFeedsFour, new Callback() {
                                @Override
                                public void onSuccess() {
                                    progressFour.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    progressFour.setVisibility(View.GONE);
                                }
                            });


                } else {
                    ivImageFeedsFour.setVisibility(View.GONE);
                    vpVideoFeedsFour.setVisibility(View.VISIBLE);

                    final String url = "https://cdn.example/events/" + eventPhotos.get(3).getPhotoName();
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            vpVideoFeedsFour.thumbImageView.setImageDrawable(drawable);

                        }
                    });
                    vpVideoFeedsFour.setUp(url
                            , 0, "");
                    // Every player in this holder carries the adapter's position, not the slot
                    // index.
                    vpVideoFeedsFour.positionInList=SolventMultiImageAdapter.this.position;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Tapping any of the four images opens the slider with the same datum.
         */
        @Override
        public void onClick(View v) {
            try {
                context.startActivity(new Intent(context, FullScreenImageSlider.class).putExtra(context.getString(R.string.st_obj), datum));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chosen when the list has five or more items, or none. Slots 0 to 4 show the first five
     * items, and a +N badge counts the rest. Items past index 4 get no slot of their own.
     */
    public class FiveViewImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivFeedsImageOne;
        ImageView ivFeedsImageTwo;
        ImageView ivImageFeedsThree;
        ProgressBar progressTwo;
        ProgressBar progressThree;
        ProgressBar progressOne;
        ProgressBar progressFive;
        ProgressBar progressFour;
        ImageView ivImageFeedsFour;
        ImageView ivImageFeedsFive;
        JZVideoPlayerStandard vpVideoFeedsOne;
        JZVideoPlayerStandard vpVideoFeedsTwo;
        JZVideoPlayerStandard vpVideoFeedsThree;
        JZVideoPlayerStandard vpVideoFeedsFour;
        JZVideoPlayerStandard vpVideoFeedsFive;
        /**
         * Container for the overflow badge. bind hides it first and shows it again only when the
         * list has more than five items.
         */
        FrameLayout frameExtraCount;
        /**
         * Receives the badge text, such as +3.
         */
        TextView tvCount;

        public FiveViewImageHolder(View view) {
            super(view);
            try {
                ButterKnife.bind(this, view);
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
         * All work happens inside one try, so an exception in any slot skips that slot and the
         * ones after it.
         */
        public void bind(final Context context, final int position) {
            try {

                // Hidden at the start of every bind, so a recycled holder that showed a badge
                // drops it when the list now has exactly five items.
                frameExtraCount.setVisibility(View.GONE);
                // Example: 8 items give a count of 3 and the text "+3", and items 5 to 7 get no
                // slot here. With exactly 5 items the badge stays hidden.
                if (eventPhotos.size() > 5) {
                    frameExtraCount.setVisibility(View.VISIBLE);
                    int count = eventPhotos.size() - 5;
                    // Inside this branch the count is at least 1, so the text is always a plus
                    // sign followed by a positive number.
                    tvCount.setText("+"+String.valueOf(count));
                }

                // An empty list also reaches this holder as type 5. get(0) then throws, the catch
                // prints it, and the badge reset is the only change left behind.
                if (eventPhotos.get(0).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsOne.setVisibility(View.GONE);
                    ivFeedsImageOne.setVisibility(View.VISIBLE);
                    progressOne.setVisibility(View.VISIBLE);
                    // All five image slots here use fit(), so each image scales to its own slot's
                    // laid-out size instead of a fixed box.
                    Picasso.get()
                            .load("https://cdn.example/events/" + eventPhotos.get(0).getPhotoName())
                            .fit()
                            .into(ivFeedsImageOne, new Callback() {
                                @Override
                                public void onSuccess() {
                                    progressOne.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    // Only slot 0 logs a failed image load. Every slot hides its
                                    // progress bar on failure.
                                    progressOne.setVisibility(View.GONE);
                                    e.printStackTrace();
                                }
                            });
                    // Called once per bind, only for slot 0 and only when that item is an image.
                    listener.resolveUrl("https://cdn.example/events/" + eventPhotos.get(0).getPhotoName());


                } else {
                    // The video branch leaves progressOne alone, so it keeps the state left by any
                    // earlier image load on this holder.
                    ivFeedsImageOne.setVisibility(View.GONE);
                    vpVideoFeedsOne.setVisibility(View.VISIBLE);
                    final String url = "https://cdn.example/events/" + eventPhotos.get(0).getPhotoName();
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            vpVideoFeedsOne.thumbImageView.setImageDrawable(drawable);

                        }
                    });
                    vpVideoFeedsOne.setUp(url
                            , 0, "");
                    vpVideoFeedsOne.positionInList=SolventMultiImageAdapter.this.position;

                }

                // Slots 1 to 4 repeat slot 0's image-or-video choice but never call the listener.
                if (eventPhotos.get(1).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsTwo.setVisibility(View.GONE);
                    ivFeedsImageTwo.setVisibility(View.VISIBLE);
                    progressTwo.setVisibility(View.VISIBLE);
                    Picasso.get()
                            .load("https://cdn.example/events/" + eventPhotos.get(1).getPhotoName())
                            .fit()
                            .into(ivFeedsImageTwo, new Callback() {
                                @Override
                                public void onSuccess() {
                                    progressTwo.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {
                                    progressTwo.setVisibility(View.GONE);
                                }
                            });


                } else {
                    ivFeedsImageTwo.setVisibility(View.GONE);
                    vpVideoFeedsTwo.setVisibility(View.VISIBLE);

                    final String url = "https://cdn.example/events/" + eventPhotos.get(1).getPhotoName();
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            vpVideoFeedsTwo.thumbImageView.setImageDrawable(drawable);

                        }
                    });
                    vpVideoFeedsTwo.setUp(url
                            , 0, "");
                    vpVideoFeedsTwo.positionInList=SolventMultiImageAdapter.this.position;

                }

                // Index 2 is read unconditionally. If the list has since shrunk below three items,
                // this throws and slots 2 to 4 stay as they were.
                if (eventPhotos.get(2).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsThree.setVisibility(View.GONE);
                    ivImageFeedsThree.setVisibility(View.VISIBLE);
                    progressThree.setVisibility(View.VISIBLE);
                    Picasso.get()
                            .load("https://cdn.example/events/" + eventPhotos.get(2).getPhotoName())
                            .fit()
                            .into(ivImageFeedsThree, new Callback() {
                                @Override
                                public void onSuccess() {
                                    progressThree.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {
                                    progressThree.setVisibility(View.GONE);
                                }
                            });


                } else {
                    ivImageFeedsThree.setVisibility(View.GONE);
                    vpVideoFeedsThree.setVisibility(View.VISIBLE);

                    final String url = "https://cdn.example/events/" + eventPhotos.get(2).getPhotoName();
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            vpVideoFeedsThree.thumbImageView.setImageDrawable(drawable);

                        }
                    });
                    vpVideoFeedsThree.setUp(url
                            , 0, "");
                    vpVideoFeedsThree.positionInList=SolventMultiImageAdapter.this.position;

                }

                // The same per-slot flip as above, for index 3 and its own image, player and
                // progress bar.
                if (eventPhotos.get(3).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsFour.setVisibility(View.GONE);
                    ivImageFeedsFour.setVisibility(View.VISIBLE);
                    progressFour.setVisibility(View.VISIBLE);
                    Picasso.get()
                            .load("https://cdn.example/events/" + eventPhotos.get(3).getPhotoName())
                            .fit()
                            .into(ivImageFeedsFour, new Callback() {
                                @Override
                                public void onSuccess() {
                                    progressFour.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    progressFour.setVisibility(View.GONE);
                                }
                            });


                } else {
                    ivImageFeedsFour.setVisibility(View.GONE);
                    vpVideoFeedsFour.setVisibility(View.VISIBLE);

                    final String url = "https://cdn.example/events/" + eventPhotos.get(3).getPhotoName();
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            vpVideoFeedsFour.thumbImageView.setImageDrawable(drawable);

                        }
                    });
                    vpVideoFeedsFour.setUp(url
                            , 0, "");
                    vpVideoFeedsFour.positionInList=SolventMultiImageAdapter.this.position;
                }
                // Index 4 is the last item bound individually. Any further items appear only in
                // the badge count.
                if (eventPhotos.get(4).getType().equalsIgnoreCase(context.getString(R.string.st_image))) {
                    vpVideoFeedsFive.setVisibility(View.GONE);
                    ivImageFeedsFive.setVisibility(View.VISIBLE);
                    progressFive.setVisibility(View.VISIBLE);
                    Picasso.get()
                            .load("https://cdn.example/events/" + eventPhotos.get(4).getPhotoName())
                            .fit()
                            .into(ivImageFeedsFive, new Callback() {
                                @Override
                                public void onSuccess() {
                                    progressFive.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    progressFive.setVisibility(View.GONE);
                                }
                            });


                } else {
                    // Player branch for the last slot, with the same URL used for playback and for
                    // the Glide thumbnail.
                    ivImageFeedsFive.setVisibility(View.GONE);
                    vpVideoFeedsFive.setVisibility(View.VISIBLE);

                    final String url = "https://cdn.example/events/" + eventPhotos.get(4).getPhotoName();
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            vpVideoFeedsFive.thumbImageView.setImageDrawable(drawable);

                        }
                    });
                    vpVideoFeedsFive.setUp(url
                            , 0, "");
                    // Like every other player, it stores the adapter-wide position, not the slot
                    // index 4.
                    vpVideoFeedsFive.positionInList=SolventMultiImageAdapter.this.position;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The same handler for all five image slots. It opens the slider with the whole datum.
         */
        @Override
        public void onClick(View v) {
            try {
                context.startActivity(new Intent(context, FullScreenImageSlider.class).putExtra(context.getString(R.string.st_obj), datum));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Implemented by the caller and registered through setOnDataSent. Holders call it with the
     * full URL of slot 0 when that item is an image.
     */
    public interface onDataSent {

        /**
         * The argument is the fixed URL prefix joined with the photo name of eventPhotos.get(0).
         */
        String resolveUrl(String url);
    }
}
