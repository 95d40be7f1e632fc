/*
 * Shows event posters in a RecyclerView and handles the actions on them. getItemViewType gives
 * type 2 to posts whose event type id is 2. onCreateViewHolder inflates a poster row for that type
 * and an empty view otherwise, and onBindViewHolder fills the row's profile strip from the shared
 * response's default profile before PosterHolder.bind fills in the post's image, counts and click
 * handlers. Like, delete and share-to-wall taps pass the fragment's network check, show its
 * progress dialog and run Retrofit calls whose callbacks edit posts and notify the adapter.
 */
package com.valberia.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.valberia.R;
import com.valberia.utils.RetrofitClient;
import com.valberia.custom.ParseDateFormate;
import com.valberia.dao.DeleteEventDao;
import com.valberia.dao.EventLikeDao;
import com.valberia.dao.SharePosterDao;
import com.valberia.dao.ShareTaskDao;
import com.valberia.responseModels.AllPosterResponse;
import com.valberia.responseModels.CommonResponse;
import com.valberia.responseModels.ShareTaskResponse;
import com.valberia.ui.imageEditor.PhotoEditorActivity;
import com.valberia.ui.user.FeedsCommentActivity;
import com.valberia.ui.user.RemovingTransparency;
import com.valberia.ui.user.ufragment.AllPosterFragment;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.valberia.utils.RetrofitClient;
import com.valberia.utils.circulerrImageView.CircleImageView;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllPosterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    /**
     * Set to the bound position when a row's comment area is tapped, just before the comment
     * screen starts. Because it is static, every adapter instance shares the one value.
     */
    public static int selectedPosition;
    /**
     * Holds the caller's list itself, not a copy. deletePost removes entries from it and
     * updateEventLike changes its items, so the caller sees those edits.
     */
    private List<AllPosterResponse.Datum> posts;
    private Context context;
    private AllPosterFragment fragment;
    private AppPreferences preferences;
    /**
     * MyAsync downloads the image it shares from this address; the field starts empty.
     */
    String shareUrl = "";
    /**
     * The one response whose default profile fills the profile strip of every type-2 row.
     */
    AllPosterResponse response;
    /**
     * showDialog and dismissDialog, used around postShareTask, both do nothing while this is null.
     */
    private Dialog progressDialog;
    /**
     * Picks which profile image view a type-2 row shows: the plain ImageView when true, the
     * circular one when false.
     */
    private boolean transparentMode = false;

    public AllPosterAdapter(AllPosterFragment fragment, Context context, List<AllPosterResponse.Datum> posts, AllPosterResponse response, boolean transparentMode) {
        this.context = context;
        this.fragment = fragment;
        this.posts = posts;
        this.response = response;
        preferences = AppPreferences.create(context);
        // Sets ParseDateFormate's static context, which is shared with every other caller of that
        // class, before any row is bound.
        ParseDateFormate.setContext(context);
        this.transparentMode = transparentMode;
    }

    /**
     * Builds the request that flips the like state. Returns null if anything in the body throws,
     * for example when is_like is null.
     */
    private EventLikeDao createEventLikeDao(int event_id, String is_like) {
        try {
            EventLikeDao eventLikeDao = new EventLikeDao();
            eventLikeDao.api_token = preferences.getString("auth");
            // Concatenating with an empty string gives the id's decimal text, so 42 becomes "42".
            eventLikeDao.event_id = "" + event_id;
            // Sends the opposite of the current status: st_one when is_like equals st_zero
            // (ignoring case), and st_zero for any other value.
            eventLikeDao.is_like = is_like.equalsIgnoreCase(context.getString(R.string.st_zero)) ? context.getString(R.string.st_one) : context.getString(R.string.st_zero);
            return eventLikeDao;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private SharePosterDao createSharePosterDao(Integer event_parent_id) {
        try {
            SharePosterDao sharePosterDao = new SharePosterDao();
            sharePosterDao.api_token = preferences.getString("auth");
            // Concatenation turns the Integer into text, so a null id would be sent as the text
            // null; sharePoster passes an int, so that does not happen there.
            sharePosterDao.event_parent_id = "" + event_parent_id;
            return sharePosterDao;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the other request builders, this one has no try block, so an exception here reaches
     * deletePost's catch.
     */
    private DeleteEventDao createDeleteEventDao(int event_id) {
        DeleteEventDao eventLikeDao = new DeleteEventDao();
        eventLikeDao.api_token = preferences.getString("auth");
        eventLikeDao.event_id = "" + event_id;
        return eventLikeDao;
    }

    @SuppressLint({"Range", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Only type-2 posts are filled and cast to PosterHolder; other types got a plain empty
            // view from onCreateViewHolder. holder.bind runs last, after the whole profile strip
            // is set.
            if (posts.get(position).getEventTypeId() == 2) {
                // Without a default profile, the leader container and the bottom profile strip are
                // hidden, and bind still runs for the post's own views.
                if (response.getDefaultProfile() != null) {
                    ((PosterHolder) holder).linear_profile_bottom.setVisibility(View.VISIBLE);
                    ((PosterHolder) holder).linearLeaderContainer.setVisibility(View.VISIBLE);
                    // The leader list appears only when there is at least one leader; otherwise it
                    // is GONE while the container around it stays visible.
                    if (response.getDefaultProfile().getLeaders() != null && response.getDefaultProfile().getLeaders().size() > 0) {
                        ((PosterHolder) holder).linear_profile_bottom.setVisibility(View.VISIBLE);
                        ((PosterHolder) holder).linearLeaderContainer.setVisibility(View.VISIBLE);
                        ((PosterHolder) holder).recycler_leader_listing.setVisibility(View.VISIBLE);
                        // A new adapter and layout manager are created on every bind, so a reused
                        // row's inner list starts over for the post it now shows.
                        ShowLeaderProfileAdapter showLeaderProfileAdapter = new ShowLeaderProfileAdapter(context, response.getDefaultProfile().getLeaders(), posts.get(position));
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                        ((PosterHolder) holder).recycler_leader_listing.setLayoutManager(mLayoutManager);
                        ((PosterHolder) holder).recycler_leader_listing.setAdapter(showLeaderProfileAdapter);
                        ((PosterHolder) holder).recycler_leader_listing.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Hands touch interception back to the outer list, and returning
                                // false leaves the event to the inner list's own handling, so both
                                // can scroll.
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                return false;
                            }
                        });
                    } else {
                        ((PosterHolder) holder).recycler_leader_listing.setVisibility(View.GONE);
                    }

                    // A null or empty symbol makes the leader logo INVISIBLE, which keeps its
                    // space in the layout, whereas the other missing parts use GONE.
                    if (response.getDefaultProfile().getLeaderSymbol() != null && !response.getDefaultProfile().getLeaderSymbol().equalsIgnoreCase("")) {
                        ((PosterHolder) holder).cvLeaderLogo.setVisibility(View.VISIBLE);
                        Glide.with(context).load(response.getDefaultProfile().getLeaderSymbol()).into(((PosterHolder) holder).cvLeaderLogo);
                    } else {
                        ((PosterHolder) holder).cvLeaderLogo.setVisibility(View.INVISIBLE);
                    }

                    if (response.getDefaultProfile().getDesignation() != null && !response.getDefaultProfile().getDesignation().equalsIgnoreCase("")) {
                        ((PosterHolder) holder).tvProfileDesignation.setVisibility(View.VISIBLE);
                        ((PosterHolder) holder).tvProfileDesignation.setText("" + response.getDefaultProfile().getDesignation());
                    } else {
                        ((PosterHolder) holder).tvProfileDesignation.setVisibility(View.GONE);
                    }


                    // The strip's colours come from the first event photo. Color.parseColor throws
                    // on text it cannot parse, and the outer catch then skips the rest of this
                    // method, holder.bind included.
                    if (posts.get(position).getEventPhotos() != null && posts.get(position).getEventPhotos().size() > 0) {
                        // One colour drives the name and designation text and the profile image
                        // border. The shadow value below drives the text shadows and both logo
                        // borders, and the third value drives the three social labels.
                        String color = posts.get(position).getEventPhotos().get(0).getNormalTextColor();
                        ((PosterHolder) holder).tvProfileName.setTextColor(Color.parseColor(color));
                        ((PosterHolder) holder).tvProfileDesignation.setTextColor(Color.parseColor(color));
                        String shadow = posts.get(position).getEventPhotos().get(0).getCircleBgColor();
                        String textColor = posts.get(position).getEventPhotos().get(0).getSocialTextColor();
                        ((PosterHolder) holder).tvProfileName.setShadowLayer(1, -1, -1, Color.parseColor(shadow));
                        ((PosterHolder) holder).tvProfileDesignation.setShadowLayer(0.5f, -1, -1, Color.parseColor(shadow));
                        // Kept in its own try block, so a bad background colour only leaves
                        // linearSocial's background as it was and the other colours still apply.
                        try {
                            String bgColor = posts.get(position).getEventPhotos().get(0).getTextBackgroundColor();
                            ((PosterHolder) holder).linearSocial.setBackgroundColor(Color.parseColor(bgColor));
                        } catch (Exception ex) {

                        }
                        ((PosterHolder) holder).cvProfileImage.setBorderColor(Color.parseColor(color));
                        ((PosterHolder) holder).cvProfileLogo.setBorderColor(Color.parseColor(shadow));
                        ((PosterHolder) holder).cvLeaderLogo.setBorderColor(Color.parseColor(shadow));

                        ((PosterHolder) holder).tv_whats_app.setTextColor(Color.parseColor(textColor));
                        ((PosterHolder) holder).tv_facebook.setTextColor(Color.parseColor(textColor));
                        ((PosterHolder) holder).tv_twitter.setTextColor(Color.parseColor(textColor));
                    }

                    ((PosterHolder) holder).tvProfileName.setText("" + response.getDefaultProfile().getName());
                    if (transparentMode) {
                        ((PosterHolder) holder).cvProfileImage.setVisibility(View.GONE);
                        ((PosterHolder) holder).ivProfileImageTransparent.setVisibility(View.VISIBLE);
                        // In transparent mode the image loads at its own size into the plain
                        // ImageView, and the circular view is hidden.
                        Picasso.get().load(response.getDefaultProfile().getProfileImg())
                                .into(((PosterHolder) holder).ivProfileImageTransparent);
                    } else {
                        ((PosterHolder) holder).cvProfileImage.setVisibility(View.VISIBLE);
                        Log.e("image url ", " : " + response.getDefaultProfile().getProfileImg());
                        // resize(220, 220).centerInside() scales the image to fit inside a 220 by
                        // 220 box while keeping its shape; an 880 by 440 image becomes 220 by 110.
                        Picasso.get().load(response.getDefaultProfile().getProfileImg()).resize(220, 220).centerInside().into(((PosterHolder) holder).cvProfileImage);
                    }

                    // Only the first symbol's image is shown, however many the profile has.
                    if (response.getDefaultProfile().getSymbols() != null && response.getDefaultProfile().getSymbols().size() > 0) {
                        ((PosterHolder) holder).cvProfileLogo.setVisibility(View.VISIBLE);
                        Glide.with(context).load(response.getDefaultProfile().getSymbols().get(0).getImage()).into(((PosterHolder) holder).cvProfileLogo);
                    } else {
                        ((PosterHolder) holder).cvProfileLogo.setVisibility(View.GONE);
                    }

                    // Each social row is shown only when its value is non-null and not empty, and
                    // it is hidden otherwise, so a reused row does not keep a link from another
                    // post.
                    if (response.getDefaultProfile().getFacebook() != null && !response.getDefaultProfile().getFacebook().equalsIgnoreCase("")) {
                        ((PosterHolder) holder).linear_facebook.setVisibility(View.VISIBLE);
                        ((PosterHolder) holder).tv_facebook.setText("" + response.getDefaultProfile().getFacebook());
                    } else {
                        ((PosterHolder) holder).linear_facebook.setVisibility(View.GONE);
                    }
                    if (response.getDefaultProfile().getWhatsapp() != null && !response.getDefaultProfile().getWhatsapp().toString().equalsIgnoreCase("")) {
                        ((PosterHolder) holder).linear_whats_app.setVisibility(View.VISIBLE);
                        ((PosterHolder) holder).tv_whats_app.setText("" + response.getDefaultProfile().getWhatsapp());
                    } else {
                        ((PosterHolder) holder).linear_whats_app.setVisibility(View.GONE);
                    }
                    if (response.getDefaultProfile().getTwitter() != null && !response.getDefaultProfile().getTwitter().toString().equalsIgnoreCase("")) {
                        ((PosterHolder) holder).linear_twitter.setVisibility(View.VISIBLE);
                        ((PosterHolder) holder).tv_twitter.setText("" + response.getDefaultProfile().getTwitter());
                    } else {
                        ((PosterHolder) holder).linear_twitter.setVisibility(View.GONE);
                    }
                } else {
                    ((PosterHolder) holder).linearLeaderContainer.setVisibility(View.GONE);
                    ((PosterHolder) holder).linear_profile_bottom.setVisibility(View.GONE);
                }
                ((PosterHolder) holder).bind(context, position);
            }
        } catch (Exception e) {
            // A bind that fails part-way leaves the reused views holding whatever they held
            // before, including values from another post.
            e.printStackTrace();
        }
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // Built on every call from three string resources joined into an asset path, then applied
        // to the whole inflated row.
        FontsOverride typeface = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        // Matches the 2 that getItemViewType returns, so only poster posts get the real layout.
        if (viewType == 2) {
            try {
                View v1 = LayoutInflater.from(context).inflate(R.layout.item_poster_event_layout, parent, false);
                typeface.applyFont((ViewGroup) v1);
                viewHolder = new PosterHolder(v1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any other view type, or a failed inflation, gets an empty row: RecyclerView takes no null.
        return viewHolder != null ? viewHolder : new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    /**
     * Returns -1 for any post whose event type id is not 2, and also when reading the post throws.
     */
    public int getItemViewType(int position) {
        try {
            if (posts.get(position).getEventTypeId() == 2) {
                return 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // Counts every post, including those that show as empty views.
        return posts.size();
    }

    /**
     * One poster row. ButterKnife fills the view fields, and bind rewrites text, images,
     * visibility and listeners for the post at a position.
     */
    class PosterHolder extends RecyclerView.ViewHolder {
        ImageView ivUserImage;
        TextView tvUName;
        ImageView vpPosterImage;
        TextView tvLikeCount;
        TextView tvCommentCount;
        TextView tvPosterTime;
        ImageView ivLike;
        ImageView ivShare;
        ImageView ivCopyUrl;
        ImageView ivEditImage;
        LinearLayout linear_comment_layer;
        TextView tvLikeTxt;
        LinearLayout linear_like_count;
        ImageView ivDeletePost;
        ImageView ivShareSocial;
        ImageView ivDowload;
        ImageView imgSharable;
        ProgressBar progressBarShow;
        RecyclerView recycler_leader_listing;
        LinearLayout linearLeaderContainer;
        CircleImageView cvLeaderLogo;
        CircleImageView cvProfileImage;
        CircleImageView cvProfileLogo;
        LinearLayout linear_profile_bottom;
        LinearLayout linear_whats_app;
        LinearLayout linear_facebook;
        LinearLayout linear_twitter;

        TextView tv_whats_app;
        TextView tv_facebook;
        TextView tv_twitter;

        TextView tvProfileName;

        TextView tvProfileDesignation;

        RelativeLayout relativeDrawing;

        ImageView ivProfileImageTransparent;

        LinearLayout linearSocial;

        /**
         * Rebuilt on each bind from the first photo's name and loaded into vpPosterImage.
         */
        String posterUrl = "";

        public PosterHolder(View view) {
            super(view);
            try {
                // If binding throws, the failure is only printed. Fields that were not set stay
                // null, and later uses of them throw inside the adapter's catch blocks.
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * With true, the method shows a downloaded toast. With false, it opens a share chooser for
         * the image. Both paths first render relativeDrawing and insert the result into the media
         * store.
         */
        private void downloadOrShare(boolean isDowloadOrShare) {
            DateFormat.format("yyyy-MM-dd_hh:mm:ss", new Date());
            try {

                // Render the poster container into a bitmap
                relativeDrawing.setDrawingCacheEnabled(true);
                relativeDrawing.buildDrawingCache();
                // When no drawing cache could be built, for instance before the view has a size,
                // this throws. The Throwable catch then ends the method without a toast or
                // chooser.
                Bitmap bitmap = Bitmap.createBitmap(relativeDrawing.getDrawingCache());
                MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "", "");

                File sdImageMainDirectory = Environment.getExternalStorageDirectory();
                File myDir = new File(sdImageMainDirectory.getAbsolutePath() + context.getString(R.string.st_whatsappimg));
                // mkdirs returns false without throwing when the directory already exists or
                // cannot be made.
                myDir.mkdirs();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.Media.MIME_TYPE, R.string.st_img_type);
                values.put(MediaStore.Images.Media.DATA, String.valueOf(myDir));


                if (isDowloadOrShare)
                    Toast.makeText(context, "Downloaded Successful.", Toast.LENGTH_SHORT).show();
                else {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("image/*");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // saveBitmapToUri returns null when the media store refuses the image, and the
                    // chooser is then started with a null stream.
                    intent.putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(context, bitmap));
                    context.startActivity(Intent.createChooser(intent, "Poster Share"));
                }


            } catch (Throwable e) {
                // Catching Throwable also covers an OutOfMemoryError from building a large bitmap.
                e.printStackTrace();
            }
        }

        /**
         * The click handlers capture post from this bind; like and delete take the row's position
         * when tapped, the comment screen the position from this bind. They are replaced on the
         * next bind of the same holder.
         */
        public void bind(final Context context, int position) {
            try {
                // Captured for the listeners below, so a tap acts on the post this bind showed
                // even if the row has since moved.
                final AllPosterResponse.Datum post = posts.get(position);

                // The delete button shows only when the post's first name matches the stored
                // "name" preference, ignoring case; share to wall shows on the others' posters. A
                // null first name throws here and skips the rest of the bind.
                if (post.getFirstName().equalsIgnoreCase(preferences.getString("name"))) {
                    ivShare.setVisibility(View.GONE);
                    ivDeletePost.setVisibility(View.VISIBLE);
                } else {
                    ivShare.setVisibility(View.VISIBLE);
                    ivDeletePost.setVisibility(View.GONE);
                }
                // This only turns the view on for posts that have a task list id; no branch here
                // hides it again.
                if (post.getTaskListId() != null) {
                    imgSharable.setVisibility(View.VISIBLE);
                }

                // Uses the first event photo; an empty photo list throws here and the rest of bind
                // is skipped, listeners included.
                posterUrl = "https://cdn.example/events/" + post.getEventPhotos().get(0).getPhotoName();
                // The spinner is hidden on both success and failure. Returning false lets Glide
                // still put the image, or its error drawable, into vpPosterImage.
                Glide.with(context).load(posterUrl).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBarShow.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBarShow.setVisibility(View.GONE);
                        return false;
                    }
                }).into(vpPosterImage);


                // The placeholder shows while the profile picture loads.
                Picasso.get().load("https://cdn.example/profile/" + post.getUserProfilePicture())
                        .placeholder(R.drawable.ic_user_pic).into(ivUserImage);

                // An empty first name leaves tvUName with its earlier text, which on a reused row
                // belongs to another post.
                if (!TextUtils.isEmpty(post.getFirstName())) {
                    tvUName.setText("" + post.getFirstName());
                }

                // The creation time is turned into text before formatting, so a null time is
                // passed as the text null.
                tvPosterTime.setText(ParseDateFormate.formatDate("" + post.getCreatedAt(), 1));

                ivShareSocial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadOrShare(false);
                    }
                });

                // A zero like count hides its label, while a zero comment count below keeps its
                // label visible with empty text.
                if (post.getLikesCount() == 0) {
                    tvLikeCount.setVisibility(View.GONE);
                } else {
                    tvLikeCount.setVisibility(View.VISIBLE);
                }

                if (post.getCommentsCount() == 0) {
                    tvCommentCount.setText("");
                } else {
                    tvCommentCount.setText("" + post.getCommentsCount());
                }

                tvLikeCount.setText("" + post.getLikesCount());
                // A status equal to st_zero shows the inactive icon and st_dislike_color, and any
                // other status shows the active ones. A null status throws and ends bind.
                if (post.getIsLikeStatus().toString().equalsIgnoreCase(context.getString((R.string.st_zero)))) {
                    tvLikeTxt.setTextColor(Color.parseColor(context.getString(R.string.st_dislike_color)));
                    ivLike.setImageResource(R.drawable.ic_like);
                } else {
                    tvLikeTxt.setTextColor(Color.parseColor(context.getString(R.string.st_like_color)));
                    ivLike.setImageResource(R.drawable.ic_like_active);
                }

                linear_like_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's position now, which moves up when a row above is deleted.
                        int mPosition = getAdapterPosition();
                        // checkNetwork(true) gates the request, so without a connection nothing is
                        // sent.
                        if (mPosition != RecyclerView.NO_POSITION && fragment.checkNetwork(true)) {
                            // Passes the status as it was at bind time; updateEventLike uses it to
                            // decide whether to add or remove one like.
                            updateEventLike(post.getId(), mPosition, "" + post.getIsLikeStatus());
                        }
                    }
                });

                linear_comment_layer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedPosition = position;
                        Intent feedsIntent = new Intent(context, FeedsCommentActivity.class);
                        feedsIntent.putExtra(context.getString(R.string.st_eId), "" + post.getId());
                        feedsIntent.putExtra(context.getString(R.string.st_lCount), "" + post.getLikesCount());
                        context.startActivity(feedsIntent);
                        ((AllPosterFragment) context).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                    }
                });

                ivDeletePost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int mPosition = getAdapterPosition();
                        if (mPosition != RecyclerView.NO_POSITION && fragment.checkNetwork(true)) {
                            deletePost(post.getId(), mPosition);
                        }
                    }
                });

                // Hidden on every bind, so the listener set below only runs if other code shows
                // the button.
                ivEditImage.setVisibility(View.GONE);

                ivEditImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the first photo's layout values as strings; String.valueOf turns
                        // a null boxed value into the text null.
                        Intent intent = new Intent(context, PhotoEditorActivity.class);
                        intent.putExtra(context.getString(R.string.st_feed_eventID), "" + post.getId());
                        intent.putExtra(context.getString(R.string.st_feed_type), "A");
                        intent.putExtra(context.getString(R.string.st_feed_selectedImagePath), "https://cdn.example/events/" + post.getEventPhotos().get(0).getPhotoName());
                        intent.putExtra(context.getString(R.string.st_feed_imgLeft), String.valueOf(post.getEventPhotos().get(0).getImgLeft()));
                        intent.putExtra(context.getString(R.string.st_feed_imgTop), String.valueOf(post.getEventPhotos().get(0).getImgTop()));
                        intent.putExtra(context.getString(R.string.st_feed_imgWidth), String.valueOf(post.getEventPhotos().get(0).getImgWidth()));
                        intent.putExtra(context.getString(R.string.st_feed_imgHeight), String.valueOf(post.getEventPhotos().get(0).getImgHeight()));
                        intent.putExtra(context.getString(R.string.st_feed_imgType), String.valueOf(post.getEventPhotos().get(0).getImgShape()));
                        intent.putExtra(context.getString(R.string.st_feed_textLeft), String.valueOf(post.getEventPhotos().get(0).getTextLeft()));
                        intent.putExtra(context.getString(R.string.st_feed_textTop), String.valueOf(post.getEventPhotos().get(0).getTextTop()));
                        intent.putExtra(context.getString(R.string.st_feed_textWidth), String.valueOf(post.getEventPhotos().get(0).getTextWidth()));
                        intent.putExtra(context.getString(R.string.st_feed_textHeight), String.valueOf(post.getEventPhotos().get(0).getTextHeight()));
                        intent.putExtra(context.getString(R.string.st_feed_textType), String.valueOf(post.getEventPhotos().get(0).getTextShape()));
                        intent.putExtra(context.getString(R.string.st_feed_textBackgroundColor), String.valueOf(post.getEventPhotos().get(0).getTextBackgroundColor()));
                        context.startActivity(intent);
                    }
                });

                ivShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the share only after the network check passes.
                        if (fragment.checkNetwork(true)) {
                            sharePoster(post.getId());
                        }
                    }
                });

                ivCopyUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebuilt at tap time from the captured post, so it matches the image this
                        // bind loaded.
                        String url = "https://cdn.example/events/" + post.getEventPhotos().get(0).getPhotoName();
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(context.getString(R.string.st_label), url);
                        // The clip is built before the check, but without a clipboard service
                        // nothing is copied and no toast shows.
                        if (clipboard == null) return;
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, context.getString(R.string.st_copied), Toast.LENGTH_SHORT).show();
                    }
                });

                ivDowload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadOrShare(true);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the fragment's progress dialog, and each callback path hides it. A 200 status shows a
     * toast and then logs a share task. A null body or any other status shows an error alert.
     */
    public void sharePoster(final int postId) {
        try {
            fragment.showProgressDialog();
            RetrofitClient.getApiService().sharePoster(createSharePosterDao(postId)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    fragment.hideProgressDialog();

                    if (response.body() == null) {
                        fragment.showErrorAlert(context.getString(R.string.server_not_responding));
                    } else if (response.body().getStatusCode() != 200) {
                        fragment.showErrorAlert(response.body().getMessage());
                    } else {
                        Toast.makeText(context, R.string.st_share_post, Toast.LENGTH_SHORT).show();
                        // The post id is sent as task_list_id, and st_poster_caps as the platform.
                        postShareTask(context.getString(R.string.st_poster_caps), postId);
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    fragment.hideProgressDialog();
                    t.printStackTrace();
                    fragment.showErrorAlert(context.getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The post is removed from the list only after a 200 status code. position is the row's index
     * when it was tapped. If it is out of range, IndexOutOfBoundsException is swallowed and the
     * list stays as it is.
     */
    public void deletePost(final int postId, final int position) {
        fragment.showProgressDialog();
        try {
            RetrofitClient.getApiService().deleteEvent(createDeleteEventDao(postId)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    fragment.hideProgressDialog();
                    // A missing body shows the server-not-responding alert; a body with a non-200
                    // status shows the server's message.
                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode() == 200) {
                            Toast.makeText(context, R.string.st_post_dlt_succ, Toast.LENGTH_SHORT).show();
                            try {
                                posts.remove(position);
                                // Removing before notifying keeps the list and RecyclerView in
                                // step. Rows below move up one, so deleting index 2 of 5 makes the
                                // old index 3 the new index 2.
                                notifyItemRemoved(position);
                            } catch (IndexOutOfBoundsException e) {
                                String msg = e.getMessage();
                            }
                        } else
                            fragment.showErrorAlert(response.body().getMessage());
                    } else {
                        fragment.showErrorAlert(context.getString(R.string.server_not_responding));
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    fragment.hideProgressDialog();
                    t.printStackTrace();
                    fragment.showErrorAlert(context.getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * position is the row's index when it was tapped. On a 200 status, the count and status for
     * that post change locally to match what the server was told, and the row is then rebound.
     */
    public void updateEventLike(Integer id, final int position, final String isLikeStatus) {
        fragment.showProgressDialog();
        try {
            RetrofitClient.getApiService().addEventLike(createEventLikeDao(id, isLikeStatus)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    fragment.hideProgressDialog();

                    if (response.body() == null) {
                        fragment.showErrorAlert(context.getString(R.string.server_not_responding));
                    } else if (response.body().getStatusCode() != 200) {
                        fragment.showErrorAlert(response.body().getMessage());
                    } else {
                        // With a count of 5 and the st_zero status, the pre-increment stores 6 and
                        // the status becomes st_one. Any other status stores 4 and sets st_zero.
                        int LikeCount = posts.get(position).getLikesCount();
                        if (isLikeStatus.equalsIgnoreCase(context.getString((R.string.st_zero)))) {
                            posts.get(position).setLikesCount(++LikeCount);
                            posts.get(position).setIsLikeStatus(context.getString(R.string.st_one));
                        } else {
                            posts.get(position).setLikesCount(--LikeCount);
                            posts.get(position).setIsLikeStatus(context.getString(R.string.st_zero));
                        }
                        // Triggers onBindViewHolder for the row, which redraws the icon, colour
                        // and count from the edited post.
                        notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    fragment.hideProgressDialog();
                    t.printStackTrace();
                    fragment.showErrorAlert(context.getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the image at urls[0], crops away its transparency and inserts the crop into the
     * media store, then shows a toast. adapter and progressDialog must be set before execute.
     */
    private class GetJSONTask extends AsyncTask<String, Void, Bitmap> {
        ProgressDialog progressDialog;
        Bitmap imageBitmap;
        AllPosterAdapter adapter;

        protected Bitmap doInBackground(String... urls) {
            try {
                Bitmap bmp = null;
                // An HTTP error status makes getInputStream throw IOException; the catch prints
                // it, and the method returns the still-null imageBitmap.
                URL url_value = new URL(urls[0]);
                HttpURLConnection connection = (HttpURLConnection) url_value.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // decodeStream returns null when the answer is not an image.
                bmp = BitmapFactory.decodeStream(input);
                imageBitmap = bmp;

                // cropTransparency leaves its result in the static
                // RemovingTransparency.croppedBitmap, which the next line reads; an answer that is
                // no image leaves it null.
                RemovingTransparency.croppedBitmap = bmp == null ? null : RemovingTransparency.cropTransparency(bmp);

                MediaStore.Images.Media.insertImage(adapter.context.getContentResolver(), RemovingTransparency.croppedBitmap, "", "");
                File sdCard = Environment.getExternalStorageDirectory();
                File dir = new File(sdCard.getAbsolutePath() + adapter.context.getString(R.string.st_whatsappimg));
                dir.mkdirs();
                saveToMediaStore(String.valueOf(dir), adapter.context);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returns the uncropped download, or null when nothing could be read.
            return imageBitmap;

        }

        public void saveToMediaStore(String image_string, Context context) {
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            image.put(MediaStore.Images.Media.MIME_TYPE, R.string.st_img_type);
            image.put(MediaStore.Images.Media.DATA, image_string);
        }

        /**
         * Runs on the UI thread before doInBackground. The dialog cannot be dismissed by back or
         * by an outside touch until onPostExecute closes it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(adapter.context.getString(R.string.st_loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (progressDialog != null || progressDialog.isShowing())
                progressDialog.dismiss();
            // doInBackground gives null when the image could not be fetched.
            Toast.makeText(adapter.context, result != null ? R.string.st_download_succ : R.string.request_failure_msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The last image MyAsync downloaded, written from its background thread. It is null when the
     * download was not an image.
     */
    Bitmap sharedBitmap;

    /**
     * insertImage returns the new item's content uri as a string, or null on failure; this
     * method then returns null too.
     */
    public Uri saveBitmapToUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String saved = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "", null);
        return saved == null ? null : Uri.parse(saved);
    }

    /**
     * Returns null if building the request throws.
     */
    public ShareTaskDao createShareTaskDao(String platform, int task_list_id) {
        try {
            ShareTaskDao shareTaskDao = new ShareTaskDao();
            shareTaskDao.api_token = preferences.getString("auth");
            // The click time is formatted at call time with the pattern from st_date_time_ymd_hms
            // in the device's default locale.
            shareTaskDao.clicked_time = new SimpleDateFormat(context.getString(R.string.st_date_time_ymd_hms), Locale.getDefault()).format(new Date());
            shareTaskDao.platform = platform;
            shareTaskDao.task_list_id = task_list_id;
            return shareTaskDao;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps the request in showDialog and dismissDialog. The server's message is toasted whatever
     * the status code, and a missing body gives the server-not-responding toast.
     */
    private void postShareTask(String platform, int task_list_id) {
        try {
            showDialog();

            RetrofitClient.getApiService().shareSocialTask(createShareTaskDao(platform, task_list_id)).
                    enqueue(new Callback<ShareTaskResponse>() {
                        @Override
                        public void onResponse(Call<ShareTaskResponse> call, Response<ShareTaskResponse> response) {
                            dismissDialog();
                            Toast toast;
                            if (response != null && response.body() != null) {
                                if (response.body().getStatusCode() == 200)
                                    toast = Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT);
                                else
                                    toast = Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT);
                            } else {
                                toast = Toast.makeText(context, R.string.server_not_responding, Toast.LENGTH_SHORT);
                            }
                            toast.show();
                        }

                        @Override
                        public void onFailure(Call<ShareTaskResponse> call, Throwable t) {
                            dismissDialog();
                            t.printStackTrace();
                            Toast.makeText(context, R.string.request_failure_msg, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads adapter.shareUrl, crops away transparency and shares the cropped copy through a
     * chooser. If there is no crop or it cannot be stored, a loading toast is shown instead.
     * adapter and progressDialog must be set before execute.
     */
    public class MyAsync extends AsyncTask<Void, Void, Bitmap> {
        ProgressDialog progressDialog;
        /**
         * Supplies the address, the context for the chooser and the fragment used to reach the UI
         * thread.
         */
        AllPosterAdapter adapter;

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                Bitmap bmp = null;
                // shareUrl is read when the task runs, not when it is created.
                URL url_value = new URL(adapter.shareUrl);
                HttpURLConnection connection = (HttpURLConnection) url_value
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bmp = BitmapFactory.decodeStream(input);
                adapter.sharedBitmap = bmp;


                // An answer that is no image leaves no cropped image, a refused store no uri.
                RemovingTransparency.croppedBitmap = adapter.sharedBitmap == null ? null : RemovingTransparency.cropTransparency(adapter.sharedBitmap);
                Uri uri = RemovingTransparency.croppedBitmap == null ? null : adapter.saveBitmapToUri(adapter.context, RemovingTransparency.croppedBitmap);
                if (uri == null) {
                    // doInBackground runs off the UI thread, so the toast is posted through the
                    // fragment's runOnUiThread.
                    adapter.fragment.runOnUiThread(() -> Toast.makeText(adapter.context, R.string.st_loading_sharing_dialogue, Toast.LENGTH_SHORT).show());
                } else {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    adapter.context.startActivity(Intent.createChooser(intent, adapter.context.getString(R.string.app_name)));
                }

                // Returns the uncropped download; onPostExecute only uses the call to dismiss the
                // dialog.
                return adapter.sharedBitmap;
            } catch (IOException e) {
                // A failed connection or read ends here with null, and onPostExecute still runs
                // and dismisses the dialog.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(adapter.context.getString(R.string.st_loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (progressDialog != null || progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * Does nothing when there is no dialog or it is already hidden.
     */
    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Does nothing while the dialog is null or already showing, so repeated calls do not stack.
     */
    public void showDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
