/*
 * Shows a feed of three kinds of items in a RecyclerView, chosen by each item's event type id: 2
 * for posters, 3 for created posts and 4 for live streams. getItemViewType passes that id through
 * as the view type, and onCreateViewHolder inflates the matching layout and applies the app font.
 * onBindViewHolder casts the holder and calls its bind, which fills the row and wires its buttons.
 * Like, delete and share taps go through Retrofit calls on this adapter, and like and delete
 * change the shared feeds list in place and notify the list. Image downloads and image shares run
 * in AsyncTasks that fetch the picture over HTTP, pass it through the static
 * RemovingTransparency.croppedBitmap and store it in MediaStore, while the fragment supplies the
 * network check, progress dialog and error alerts.
 */
package com.valberia.adapters;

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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.valberia.R;
import com.valberia.custom.ParseDateFormate;
import com.valberia.dao.DeleteEventDao;
import com.valberia.dao.EventLikeDao;
import com.valberia.dao.SharePosterDao;
import com.valberia.responseModels.AllFeedsResponse;
import com.valberia.responseModels.CommonResponse;
import com.valberia.ui.imageEditor.PhotoEditorActivity;
import com.valberia.ui.user.FeedsCommentActivity;
import com.valberia.ui.user.LiveStreamDetailsActivity;
import com.valberia.ui.user.RemovingTransparency;
import com.valberia.ui.user.ufragment.liveVideoPlayer.AllFeedsFragment;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.BackendMedia;
import com.valberia.utils.FontsOverride;
import com.valberia.utils.RetrofitClient;
import com.valberia.utils.Utilities;
import com.mega4tech.linkpreview.GetLinkPreviewListener;
import com.mega4tech.linkpreview.LinkPreview;
import com.mega4tech.linkpreview.LinkUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllFeedsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created in the constructor. Its "auth" entry goes into every request body, and its "name"
     * entry decides which rows belong to the current user.
     */
    private AppPreferences prefs;
    private Context context;
    private AllFeedsFragment fragment;


    /**
     * Written by each live-stream bind: the event name, or empty when the name matches the st_null
     * string. It therefore holds the value from the most recent such bind, not a value for each
     * row.
     */
    String subject = "";
    /**
     * Set by MyAsync on its background thread to the picture it decoded, or to null when the
     * response was not a decodable image.
     */
    private Bitmap bitmap;
    /**
     * The image address that MyAsync fetches. The poster's social share tap sets it right before
     * starting the task, and the task reads it only when it runs, so a later tap can replace it
     * first.
     */
    private String shareUrl = "";
    /**
     * Line count of the created-post subject measured most recently. Each row's posted runnable
     * overwrites it just before checking it.
     */
    private int lineCount = 0;
    /**
     * Receives the created-post social share taps, with the bind-time position, event name and
     * photo list.
     */
    SetSocialMediaValue socialMediaListener;
    /**
     * Static, so it is one value shared by all adapters. Each comment tap stores the tapped row's
     * bind-time position here before the comment screen opens.
     */
    public static int commentPosition;

    /**
     * Implemented by whoever builds the adapter and called from the created-post share button.
     */
    public interface SetSocialMediaValue {
        void onSocialMediaValue(int position, String eventName, List<AllFeedsResponse.Datum.EventPhoto> eventPhotos);
    }

    /**
     * Downloads the image at the given path, passes it through
     * RemovingTransparency.cropTransparency and stores the result in the device gallery. It shows
     * a blocking spinner while it runs and a toast with the result afterwards. Each instance runs
     * once, and downloadImage starts a new one for every tap.
     */
    private class GetJSONTask extends AsyncTask<String, Void, Bitmap> {
        ProgressDialog progressDialog;
        Bitmap bitmap1;

        {
            // The dialog is built when the task is constructed, on the thread that calls
            // downloadImage, so it exists before onPreExecute configures and shows it.
            progressDialog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            URL url;
            try {
                // Only the first argument is used. BackendMedia.url turns it into the URL that is
                // opened.
                url = BackendMedia.url("" + strings[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                // connect and getInputStream throw IOException on network failures and HTTP error
                // responses. The catch below then leaves bitmap1 null, and onPostExecute reports
                // that as a failure.
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                // decodeStream returns null when the response body is not a decodable image.
                bitmap1 = BitmapFactory.decodeStream(inputStream);
                // The crop result is read back from the static RemovingTransparency.croppedBitmap,
                // so this call must come before the insert below; an answer that is no image leaves
                // it null.
                RemovingTransparency.croppedBitmap = bitmap1 == null ? null : RemovingTransparency.cropTransparency(bitmap1);
                MediaStore.Images.Media.insertImage(context.getContentResolver(), RemovingTransparency.croppedBitmap, "", "");
                // A folder named by the st_whatsappimg string is created under external storage.
                // mkdirs also makes any missing parents and does nothing when the folder already
                // exists.
                File imgDirectory = Environment.getExternalStorageDirectory();
                File mediaStorageDir = new File(imgDirectory.getAbsolutePath() + "" + context.getString(R.string.st_whatsappimg));
                mediaStorageDir.mkdirs();
                // Receives the folder path, not the path of an image file.
                insertImageToMediaStore(String.valueOf(mediaStorageDir), context);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returns the bitmap as downloaded, before cropping, or null. Only whether it is null
            // is used afterwards.
            return bitmap1;
        }


        /**
         * Runs on the UI thread after doInBackground and closes the spinner that onPreExecute
         * opened.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (progressDialog != null || progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // doInBackground returns null when the image could not be fetched.
            Toast.makeText(context, bitmap != null ? R.string.st_download_succ : R.string.request_failure_msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(context.getString(R.string.st_loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    /**
     * Builds a ContentValues with the current time as the date taken, the st_img_type resource as
     * the MIME type and the given path as the data column.
     */
    public static void insertImageToMediaStore(String uriInput, Context context) {
        ContentValues content = new ContentValues();
        content.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        content.put(MediaStore.Images.Media.MIME_TYPE, R.string.st_img_type);
        content.put(MediaStore.Images.ImageColumns.DATA, uriInput);
    }


    /**
     * The caller's list itself, kept by reference. toggleLike and deleteEvent change it in place,
     * so the caller sees those changes, and indexes into it are the adapter positions.
     */
    private List<AllFeedsResponse.Datum> feeds;
    /**
     * One meter shared by every adapter instance. createDataSourceFactory(true) hands it to the
     * data source factories so they report transfer speed to it.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Built once in the constructor from userAgent and the shared meter.
     */
    private DataSource.Factory dataSourceFactory;
    /**
     * Must be set before createDataSourceFactory runs, because createHttpDataSourceFactory reads
     * it.
     */
    private String userAgent;

    /**
     * The order of steps matters. context is stored first because prefs, userAgent and
     * ParseDateFormate all read it, and userAgent is set before dataSourceFactory is built.
     * ParseDateFormate receives the context statically here, before any row formats a date.
     */
    public AllFeedsAdapter(AllFeedsFragment fragment, Context context, List<AllFeedsResponse.Datum> allEvents, SetSocialMediaValue eventsCallBacks) {
        this.context = context;
        this.fragment = fragment;
        this.feeds = allEvents;
        this.socialMediaListener = eventsCallBacks;
        prefs = AppPreferences.create(AllFeedsAdapter.this.context);
        userAgent = Util.getUserAgent(context, context.getString(R.string.st_exo_demo));
        dataSourceFactory = createDataSourceFactory(/* bandwidthMeter= */ true);
        ParseDateFormate.setContext(AllFeedsAdapter.this.context);
    }

    /**
     * The holder class matches the item because getItemViewType returned the same event type id
     * that onCreateViewHolder used to choose the holder. For example, an item with type 3 got a
     * CreatePostHolder and is bound here by it. Any other type binds nothing. An exception from
     * the cast, or one that escapes a bind, is logged and leaves the row as it was.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            switch (feeds.get(position).getEventTypeId()) {
                case 2:
                    PosterHolder posterHolder = (PosterHolder) holder;
                    posterHolder.bind(context, position);
                    break;
                case 3:
                    CreatePostHolder createPostHolder = (CreatePostHolder) holder;
                    createPostHolder.bind(context, position);
                    break;
                case 4:
                    LiveStreamHolder liveStreamHolder = (LiveStreamHolder) holder;
                    liveStreamHolder.bind(context, position);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the event type id itself for 2, 3 and 4. It returns -1 for any other id, or when
     * reading the item throws. For example, an item with type 7 gives -1, and onCreateViewHolder
     * turns that into an empty row.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            int event_type_Id = feeds.get(position).getEventTypeId();
            switch (event_type_Id) {
                case 2:
                    // Poster View
                    return 2;
                case 3:
                    // Create Post Image View
                    return 3;
                case 4:
                    // Live Stream View
                    return 4;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * A FontsOverride is built on each call from three string resources joined into a font asset
     * path, and it is applied to every view in the inflated row. Each layout root must be a
     * ViewGroup; otherwise the cast throws and the empty fallback row is returned.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FontsOverride fontUtils = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        ViewGroup view;
        try {
            switch (viewType) {
                case 2:
                    // Poster View
                    view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_poster_event_layout, parent, false);
                    fontUtils.applyFont(view);
                    return new PosterHolder(view);
                case 3:
                    // Create Post Image View
                    view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_create_post_layout, parent, false);
                    fontUtils.applyFont(view);
                    return new CreatePostHolder(view);
                case 4:
                    // Live Stream View
                    view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_live_stream_layout, parent, false);
                    fontUtils.applyFont(view);
                    return new LiveStreamHolder(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any other view type, or a failed inflation, gets an empty row: RecyclerView takes no null.
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    /**
     * Builds the like request with the opposite of the current status: a status equal to st_zero
     * sends st_one, and any other status sends st_zero. Returns null when any step throws.
     */
    private EventLikeDao buildLikeDao(int eventId, String isLike) {
        EventLikeDao eventLikeDao = null;
        try {
            eventLikeDao = new EventLikeDao();
            eventLikeDao.api_token = prefs.getString("auth");
            eventLikeDao.event_id = "" + eventId;
            eventLikeDao.is_like = isLike.equalsIgnoreCase(context.getString(R.string.st_zero)) ? context.getString(R.string.st_one) : context.getString(R.string.st_zero);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return eventLikeDao;
    }

    /**
     * The id is sent as text in event_parent_id, so a null id becomes the text "null". Returns
     * null when any step throws.
     */
    private SharePosterDao buildSharePosterDao(Integer eventId) {
        SharePosterDao sharePosterDao = null;
        try {
            sharePosterDao = new SharePosterDao();
            sharePosterDao.api_token = prefs.getString("auth");
            sharePosterDao.event_parent_id = "" + eventId;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sharePosterDao;
    }

    /**
     * Unlike the other two builders, this one lets any exception reach its caller, where the catch
     * in deleteEvent logs it.
     */
    private DeleteEventDao buildDeleteEventDao(int eventId) {
        DeleteEventDao deleteModelDao = new DeleteEventDao();
        deleteModelDao.api_token = prefs.getString("auth");
        deleteModelDao.event_id = "" + eventId;
        return deleteModelDao;
    }


    /**
     * insertImage returns null when the image cannot be stored; this method then returns null too.
     */
    public Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // insertImage stores the bitmap as a new gallery image with an empty title and no
        // description, and returns its content URI as a string.
        String saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "", null);
        return saved == null ? null : Uri.parse(saved);
    }

    /**
     * Fetches the image at shareUrl, passes it through RemovingTransparency, saves it to the
     * gallery and opens a share chooser for it, with a blocking spinner meanwhile. It reads
     * shareUrl only when doInBackground starts, so the field must be set before execute is called.
     */
    public class MyAsync extends AsyncTask<Void, Void, Bitmap> {
        ProgressDialog progressDialog;

        {
            // Created at construction time, before onPreExecute configures and shows it.
            progressDialog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                // An IOException from opening or reading the connection skips the share, and the
                // task then returns null.
                URL url = BackendMedia.url(shareUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                // Also stored in the adapter's bitmap field, replacing the bitmap from any earlier
                // share.
                bitmap = BitmapFactory.decodeStream(inputStream);
                RemovingTransparency.croppedBitmap = bitmap == null ? null : RemovingTransparency.cropTransparency(bitmap);
                // The image is first stored in MediaStore so the share intent gets a content Uri
                // for EXTRA_STREAM. With no cropped image, or none stored, no share sheet is opened.
                Uri uri = RemovingTransparency.croppedBitmap == null ? null : saveBitmapToUri(context, RemovingTransparency.croppedBitmap);
                if (uri != null) {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("image/*");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
                } else {
                    // doInBackground runs off the UI thread, so the toast is posted through the
                    // fragment.
                    fragment.runOnUiThread(() -> Toast.makeText(context, R.string.st_loading_sharing_dialogue, Toast.LENGTH_SHORT).show());
                }
                return bitmap;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Closes the spinner whatever the result. The returned bitmap is not used here.
            if (progressDialog != null || progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the fetch. The spinner ignores back and outside taps
            // until onPostExecute closes it.
            super.onPreExecute();
            progressDialog.setMessage(context.getString(R.string.st_loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }


    @Override
    public int getItemCount() {
        // The count follows the shared list. deleteEvent therefore removes the item from feeds
        // before calling notifyItemRemoved, which keeps the two in step.
        return feeds.size();
    }

    /************************************Poster Holder***************************************/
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
        ProgressBar progressBar;

        /**
         * Full address of the item's first photo. It is set on each bind and read by the download
         * button.
         */
        String imageUrl = "";

        /**
         * ButterKnife.bind fills the view fields. A failure is only logged and leaves the fields
         * null, so later bind calls throw, and their own catch logs that.
         */
        public PosterHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Every visibility is set in both branches because holders are reused for other items. The
         * item must have at least one event photo: get(0) on an empty list throws
         * IndexOutOfBoundsException, which the catch below logs. In that case the views after that
         * point keep what the previous item set.
         */
        public void bind(Context context, int position) {
            try {
                progressBar.setVisibility(View.GONE);
                AllFeedsResponse.Datum feeds = AllFeedsAdapter.this.feeds.get(position);
                // The row belongs to the current user when its name equals the stored "name",
                // ignoring case. Owners get the delete button and others get share to wall.
                if (feeds.getName().equalsIgnoreCase(prefs.getString("name"))) {
                    ivShare.setVisibility(View.GONE);
                    ivDeletePost.setVisibility(View.VISIBLE);

                } else {
                    ivShare.setVisibility(View.VISIBLE);
                    ivDeletePost.setVisibility(View.GONE);
                }

                imageUrl = "https://cdn.example/events/" + feeds.getEventPhotos().get(0).getPhotoName();

                if (!TextUtils.isEmpty(feeds.getEventPhotos().get(0).getPhotoName())) {
                    // Before the image view is laid out, getHeight returns 0, and Picasso then
                    // scales to the screen width while keeping the aspect ratio. After layout it
                    // uses the measured height. An empty photo name skips the load.
                    Picasso.get().load("https://cdn.example/events/" + feeds.getEventPhotos().get(0).getPhotoName())
                            .resize(Utilities.screenWidth, vpPosterImage.getHeight())
                            .into(vpPosterImage);
                }

                Picasso.get().load("https://cdn.example/profile/" + feeds.getUserProfilePicture())
                        .placeholder(R.drawable.ic_user_pic).into(ivUserImage);
                tvUName.setText(feeds.getName() + "");
                tvPosterTime.setText(ParseDateFormate.formatDate(feeds.getCreatedAt() + "", 1));

                // Sets shareUrl to the first photo's address and then starts a MyAsync that reads
                // it.
                ivShareSocial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareUrl = "https://cdn.example/events/" + feeds.getEventPhotos().get(0).getPhotoName();
                        new MyAsync().execute();
                    }
                });
                // A zero like count hides the number. The text is still set below, so the number
                // shows again once the count rises.
                if (feeds.getLikesCount() == 0) {
                    tvLikeCount.setVisibility(View.GONE);
                } else {
                    tvLikeCount.setVisibility(View.VISIBLE);
                }
                // A zero comment count shows as empty text rather than as 0.
                if (feeds.getCommentsCount() == 0) {
                    tvCommentCount.setText("");
                } else {
                    tvCommentCount.setText(feeds.getCommentsCount() + "");
                }
                tvLikeCount.setText(feeds.getLikesCount() + "");

                // The status is compared as text: a status equal to st_zero means not liked, and
                // anything else gets the liked color and icon. Color.parseColor throws
                // IllegalArgumentException unless the color resources are valid color strings.
                if (feeds.getIsLikeStatus().toString().equalsIgnoreCase(context.getString(R.string.st_zero))) { // Mean Not Liked
                    tvLikeTxt.setTextColor(Color.parseColor(context.getString(R.string.st_dislike_color)));
                    ivLike.setImageResource(R.drawable.ic_like);
                } else { // Mean Liked
                    tvLikeTxt.setTextColor(Color.parseColor(context.getString(R.string.st_like_color)));
                    ivLike.setImageResource(R.drawable.ic_like_active);
                }

                linear_like_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is the row's adapter position when tapped, and toggleLike
                        // updates the list item at that index.
                        int getPosition = getAdapterPosition();
                        if (getPosition != RecyclerView.NO_POSITION && fragment.checkNetwork(true))
                            toggleLike(feeds.getId(), getPosition, feeds.getIsLikeStatus() + "");
                    }
                });

                // Stores the position this row had at bind time in the static commentPosition,
                // then opens the comment screen with the event id and like count as text. The
                // transition call that follows needs context to be an AllFeedsFragment.
                linear_comment_layer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentPosition = position;
                        Intent intent = new Intent(context, FeedsCommentActivity.class);
                        intent.putExtra(context.getString(R.string.st_eId), "" + feeds.getId());
                        intent.putExtra(context.getString(R.string.st_lCount), "" + feeds.getLikesCount());
                        context.startActivity(intent);
                        ((AllFeedsFragment) context).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);

                    }
                });

                ivDeletePost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posters are deleted at once, with no confirmation dialog, at the
                        // position the row has when tapped.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION && fragment.checkNetwork(true))
                            deleteEvent(feeds.getId(), getAdapterPosition());
                    }
                });

                ivEditImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the first photo's image and text placement values to the editor,
                        // each as text, along with feed type "A".
                        Intent intent = new Intent(context, PhotoEditorActivity.class);
                        intent.putExtra(context.getString(R.string.st_feed_eventID), "" + feeds.getId());
                        intent.putExtra(context.getString(R.string.st_feed_type), "A");
                        intent.putExtra(context.getString(R.string.st_feed_selectedImagePath), "https://cdn.example/events/" + feeds.getEventPhotos().get(0).getPhotoName());
                        intent.putExtra(context.getString(R.string.st_feed_imgLeft), String.valueOf(feeds.getEventPhotos().get(0).getImgLeft()));
                        intent.putExtra(context.getString(R.string.st_feed_imgTop), String.valueOf(feeds.getEventPhotos().get(0).getImgTop()));
                        intent.putExtra(context.getString(R.string.st_feed_imgWidth), String.valueOf(feeds.getEventPhotos().get(0).getImgWidth()));
                        intent.putExtra(context.getString(R.string.st_feed_imgHeight), String.valueOf(feeds.getEventPhotos().get(0).getImgHeight()));
                        intent.putExtra(context.getString(R.string.st_feed_imgType), String.valueOf(feeds.getEventPhotos().get(0).getImgShape()));
                        intent.putExtra(context.getString(R.string.st_feed_textLeft), String.valueOf(feeds.getEventPhotos().get(0).getTextLeft()));
                        intent.putExtra(context.getString(R.string.st_feed_textTop), String.valueOf(feeds.getEventPhotos().get(0).getTextTop()));
                        intent.putExtra(context.getString(R.string.st_feed_textWidth), String.valueOf(feeds.getEventPhotos().get(0).getTextWidth()));
                        intent.putExtra(context.getString(R.string.st_feed_textHeight), String.valueOf(feeds.getEventPhotos().get(0).getTextHeight()));
                        intent.putExtra(context.getString(R.string.st_feed_textType), String.valueOf(feeds.getEventPhotos().get(0).getTextShape()));
                        context.startActivity(intent);
                    }
                });

                ivShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares the poster to the wall through the server, and only after the
                        // network check passes.
                        if (fragment.checkNetwork(true))
                            sharePoster(feeds.getId());
                    }
                });

                ivCopyUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clip is built before the clipboard check. With no clipboard service
                        // the tap does nothing.
                        String imgPath = "https://cdn.example/events/" + feeds.getEventPhotos().get(0).getPhotoName();
                        ClipboardManager cb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = android.content.ClipData.newPlainText(context.getString(R.string.st_label), imgPath);
                        if (cb == null) return;
                        cb.setPrimaryClip(clip);
                        Toast.makeText(context, context.getString(R.string.st_copied), Toast.LENGTH_SHORT).show();
                    }
                });

                ivDowload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads imageUrl when tapped, which is the first photo of the item this
                        // holder was bound to last.
                        downloadImage(imageUrl);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**************************************Create Post Image Holder****************************************/
    class CreatePostHolder extends RecyclerView.ViewHolder {
        ImageView ivUserImage;
        TextView tvUName;
        RecyclerView vpCPImage;
        TextView tvLikeCount;
        TextView tvCommentCount;
        TextView tvCPTime;
        ImageView ivLike;
        ImageView ivShare;
        TextView tvCPSUbject;
        LinearLayout mEventsDots;
        ImageView ivCopyUrl;
        ImageView ivEditImage;
        LinearLayout linear_comment_layer;
        TextView tvLikeTxt;
        RelativeLayout mRelativeWebPreview;
        TextView tvPreviewTitle;
        ImageView ivWebImage;
        TextView tvPreviewDescription;
        LinearLayout linear_like_count;
        ImageView ivDeletePost;
        ImageView ivDownloadPost;
        ImageView ivSharePosts;

        TextView txtShowMore;

        /**
         * As in PosterHolder, a failed ButterKnife.bind is only logged.
         */
        public CreatePostHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * imageUrl and the item sit in one-element arrays because locals captured by the anonymous
         * listeners below must be effectively final. The arrays let those listeners read both
         * values and write imageUrl. imageUrl starts empty and changes whenever the photo adapter
         * calls resolveUrl.
         */
        public void bind(Context context, int position) {
            final String[] imageUrl = {""};
            try {
                AllFeedsResponse.Datum feeds[] = {AllFeedsAdapter.this.feeds.get(position)};
                String address = "";
                // When the event name matches the st_null string, the subject is hidden and no
                // link preview is tried, because address stays empty.
                if (("" + feeds[0].getEventName()).equals(context.getString(R.string.st_null))) {
                    tvCPSUbject.setVisibility(View.GONE);
                    tvCPSUbject.setText("");
                    address = "";
                } else {
                    tvCPSUbject.setVisibility(View.VISIBLE);
                    address = feeds[0].getEventName() + "";
                    tvCPSUbject.setText(feeds[0].getEventName() + "");
                    // The line count is known only after the text is laid out, so it is read in a
                    // posted runnable. More than two lines reveals the show more label.
                    tvCPSUbject.post(new Runnable() {
                        @Override
                        public void run() {
                            lineCount = tvCPSUbject.getLineCount();
                            if (lineCount > 2) {
                                txtShowMore.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                    txtShowMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Expanding hides the label and removes the line limit on this view
                            // from then on.
                            txtShowMore.setVisibility(View.GONE);
                            tvCPSUbject.setMaxLines(Integer.MAX_VALUE);
                        }
                    });
                }
                Picasso.get().load("https://cdn.example/profile/" + feeds[0].getUserProfilePicture())
                        .placeholder(R.drawable.ic_user_pic).into(ivUserImage);
                tvUName.setText(feeds[0].getName() + "");
                tvCPTime.setText(ParseDateFormate.formatDate(feeds[0].getCreatedAt() + "", 1));
                // An effectively final copy of address for the preview listener.
                String finalAddress = address;
                // A text-only post whose subject is a link gets a web preview
                if (feeds[0].getEventPhotos().size() > 0 || finalAddress.equalsIgnoreCase("") || finalAddress.contains(context.getString(R.string.st_png)) ||
                        !URLUtil.isValidUrl(finalAddress)) {
                    // A recycled row may still show the preview of the link post it held.
                    mRelativeWebPreview.setVisibility(View.GONE);
                } else {
                    // Reached only for a post without photos whose subject is a non-empty, valid
                    // URL that does not contain the st_png text. The subject text is hidden
                    // because the preview card takes its place. For example, a post with no photos
                    // whose subject is a full web address gets a card with that page's title,
                    // description and image.
                    tvCPSUbject.setVisibility(View.GONE);
                    mRelativeWebPreview.setVisibility(View.VISIBLE);
                    // The preview callbacks post their view changes to the UI thread through
                    // context, which must be an AllFeedsFragment.
                    LinkUtil.getInstance().getLinkPreview(context, finalAddress, new GetLinkPreviewListener() {
                        @Override
                        public void onSuccess(LinkPreview linkPreview) {
                            ((AllFeedsFragment) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    mRelativeWebPreview.setVisibility(View.VISIBLE);
                                    tvPreviewTitle.setText(linkPreview.getTitle() != null ? linkPreview.getTitle() : "");
                                    tvPreviewDescription.setText(linkPreview.getDescription() != null ? linkPreview.getDescription() : "");
                                    // Uses the page's image when it has one and the launcher icon
                                    // otherwise, both resized to 200 by 200 pixels and cropped
                                    // from the center.
                                    RequestCreator requestCreator = (linkPreview.getImageUrl() != null ? Picasso.get().load(linkPreview.getImageUrl())
                                            : Picasso.get().load(R.mipmap.ic_launcher)).resize(200, 200).centerCrop();
                                    requestCreator.into(ivWebImage);
                                }
                            });
                        }

                        @Override
                        public void onFailed(Exception e) {
                            ((AllFeedsFragment) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    // A failed preview hides the card.
                                    mRelativeWebPreview.setVisibility(View.GONE);
                                }
                            });
                        }
                    });

                }

                if (feeds[0].getName().equalsIgnoreCase(prefs.getString("name"))) {
                    ivShare.setVisibility(View.GONE);
                    ivDeletePost.setVisibility(View.VISIBLE);
                } else {
                    ivShare.setVisibility(View.VISIBLE);
                    ivDeletePost.setVisibility(View.GONE);
                }

                // The dots row is hidden for every created post.
                mEventsDots.setVisibility(View.GONE);
                // Photos take precedence over any preview: the card is hidden, and all photos are
                // listed in a nested vertical list.
                if (feeds[0].getEventPhotos().size() > 0) {
                    mRelativeWebPreview.setVisibility(View.GONE);
                    ivDownloadPost.setVisibility(View.VISIBLE);
                    SolventMultiImageAdapter solventMultiImageAdapter = new SolventMultiImageAdapter(context, feeds[0].getEventPhotos(), position, feeds[0]);
                    solventMultiImageAdapter.setOnDataSent(new SolventMultiImageAdapter.onDataSent() {
                        @Override
                        public String resolveUrl(String url) {
                            // Keeps the latest address handed over by the photo adapter, for the
                            // download button. The value returned is null.
                            imageUrl[0] = url;
                            return null;
                        }
                    });
                    vpCPImage.setVisibility(View.VISIBLE);
                    // Up to 40 off-screen photo rows stay cached. Nested scrolling is turned off
                    // so that the outer feed handles scrolling.
                    vpCPImage.setItemViewCacheSize(40);
                    vpCPImage.setDrawingCacheEnabled(true);
                    vpCPImage.setNestedScrollingEnabled(false);
                    vpCPImage.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    vpCPImage.setLayoutManager(new LinearLayoutManager(context));
                    vpCPImage.setAdapter(solventMultiImageAdapter);
                    vpCPImage.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                        @Override
                        public void onChildViewAttachedToWindow(View view) {
                        }

                        @Override
                        public void onChildViewDetachedFromWindow(View view) {
                            // Whenever any photo row leaves the window, all JZVideoPlayer videos
                            // are released, which stops any video playing in that row.
                            JZVideoPlayer.releaseAllVideos();
                        }
                    });

                } else {
                    vpCPImage.setVisibility(View.GONE);
                }

                if (feeds[0].getLikesCount() == 0) {
                    tvLikeCount.setVisibility(View.GONE);

                } else {
                    tvLikeCount.setVisibility(View.VISIBLE);
                }

                if (feeds[0].getCommentsCount() == 0) {
                    tvCommentCount.setText("");
                } else {
                    tvCommentCount.setText(feeds[0].getCommentsCount() + "");
                }
                tvLikeCount.setText(feeds[0].getLikesCount() + "");

                if (feeds[0].getIsLikeStatus().toString().equalsIgnoreCase(context.getString(R.string.st_zero))) { // Mean Not Liked
                    tvLikeTxt.setTextColor(Color.parseColor(context.getString(R.string.st_dislike_color)));
                    ivLike.setImageResource(R.drawable.ic_like);
                } else { // Mean Liked
                    tvLikeTxt.setTextColor(Color.parseColor(context.getString(R.string.st_like_color)));
                    ivLike.setImageResource(R.drawable.ic_like_active);
                }

                ivDownloadPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Downloads whichever address resolveUrl stored last. Before any such call
                        // the address is empty.
                        downloadImage(imageUrl[0]);

                    }
                });

                linear_like_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The like acts on the row's position at tap time, not on the position it
                        // had at bind time.
                        int getPosition = getAdapterPosition();
                        if (getPosition != RecyclerView.NO_POSITION && fragment.checkNetwork(true))
                            toggleLike(feeds[0].getId(), getPosition, feeds[0].getIsLikeStatus() + "");
                    }
                });

                ivDeletePost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Created posts ask for confirmation first. The position is the row's
                        // adapter position when tapped.
                        int position = getAdapterPosition();
                        if (feeds[0] != null && position != RecyclerView.NO_POSITION)
                            showDeleteConfirmation(feeds[0].getId(), position);
                    }
                });


                linear_comment_layer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Like the poster's comment tap, except that it also sends feed type "A"
                        // and plays no transition, so context does not need to be an
                        // AllFeedsFragment here.
                        commentPosition = position;
                        Intent intent = new Intent(context, FeedsCommentActivity.class);
                        intent.putExtra(context.getString(R.string.st_eId), "" + feeds[0].getId());
                        intent.putExtra(context.getString(R.string.st_feed_type), "A");
                        intent.putExtra(context.getString(R.string.st_lCount), "" + feeds[0].getLikesCount());
                        context.startActivity(intent);
                    }
                });


                ivShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragment.checkNetwork(true))
                            sharePoster(feeds[0].getId());
                    }
                });

                ivCopyUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Created posts copy the author's profile picture address, not a photo
                        // address.
                        String imgPath = "https://cdn.example/profile/" + feeds[0].getUserProfilePicture();
                        ClipboardManager cb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = android.content.ClipData.newPlainText(context.getString(R.string.st_label), imgPath);
                        if (cb == null) return;
                        cb.setPrimaryClip(clip);
                        Toast.makeText(context, R.string.st_copied, Toast.LENGTH_SHORT).show();
                    }
                });
                ivSharePosts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The event name and the photos come from the item captured at bind time.
                        socialMediaListener.onSocialMediaValue(position, feeds[0].getEventName(),
                                feeds[0].getEventPhotos());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Asks the server to share the event to the wall. The progress dialog opens first and closes
     * on either callback. A missing body shows the server-not-responding alert, a status other
     * than 200 shows the server's message, and 200 shows a toast. The feeds list is not changed.
     */
    public void sharePoster(int id) {
        try {
            fragment.showProgressDialog();
            RetrofitClient.getApiService().sharePoster(buildSharePosterDao(id)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    fragment.hideProgressDialog();
                    CommonResponse sharePosterResponse = response.body();
                    if (sharePosterResponse == null) {
                        fragment.showErrorAlert(context.getString(R.string.server_not_responding));
                    } else if (sharePosterResponse.getStatusCode() != 200) {
                        fragment.showErrorAlert(response.body().getMessage());
                    } else {
                        Toast.makeText(context, R.string.st_share_post, Toast.LENGTH_SHORT).show();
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
     * On success, removes the item at the position the row had when tapped and tells the list it
     * was removed. A position that is no longer valid is ignored.
     */
    public void deleteEvent(int id, int position) {
        fragment.showProgressDialog();
        try {
            // The dialog is already showing when the request is built, and both callbacks hide it.
            RetrofitClient.getApiService().deleteEvent(buildDeleteEventDao(id)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    fragment.hideProgressDialog();
                    // A body with status 200 removes the item. Any other status shows the server's
                    // message.
                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode() == 200) {
                            Toast.makeText(context, R.string.st_post_dlt_succ, Toast.LENGTH_SHORT).show();
                            try {
                                // The removal happens before notifyItemRemoved, so getItemCount
                                // already reflects it when the list asks.
                                feeds.remove(position);
                                notifyItemRemoved(position);
                            } catch (IndexOutOfBoundsException e) {
                                e.getMessage();
                            }
                        } else {
                            fragment.showErrorAlert(response.body().getMessage());
                        }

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

    /*******************************Live Stream Holder****************************************/
    class LiveStreamHolder extends RecyclerView.ViewHolder {
        ImageView ivUserImage;
        TextView tvUName;
        TextView tvLikeCount;
        TextView tvCommentCount;
        TextView tvCPTime;
        LinearLayout linear_comment_layer;
        TextView tvLikeTxt;
        LinearLayout linear_like_count;
        TextView tvCPSUbject;
        ImageView ivShare;
        ImageView ivLike;
        PlayerView playerView;

        ImageView iFullScreen;


        /**
         * As in PosterHolder, a failed ButterKnife.bind is only logged.
         */
        public LiveStreamHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void bind(Context context, int position) {
            // bind has no try block. An exception here, for example from a null URL passed to
            // Uri.parse, reaches the catch in onBindViewHolder and leaves the rest of the row as
            // its previous item set it.
            AllFeedsResponse.Datum alloted_id = AllFeedsAdapter.this.feeds.get(position);
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            // A new player is created and prepared on every bind, and the one of the previous bind
            // is released. playWhenReady is never set here, so the default keeps it from starting
            // on its own.
            if (playerView.getPlayer() != null) playerView.getPlayer().release();
            // The player uses a DefaultTrackSelector. It belongs to this row's PlayerView until
            // the next bind releases it.
            SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector()).build();
            playerView.setPlayer(player);
            // Produces DataSource instances through which media data is loaded.
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getPackageName()));
            HlsMediaSource.Factory mediaFactory = new HlsMediaSource.Factory(dataSourceFactory);
            // The item's URL is treated as an HLS playlist. prepare starts loading it at bind
            // time, even though playback does not begin.
            HlsMediaSource hslMediaSource = mediaFactory.createMediaSource(Uri.parse(alloted_id.getUrl()));
            player.prepare(hslMediaSource);


            // Owner rows hide the share button; the others show it.
            if (alloted_id.getName().equalsIgnoreCase(prefs.getString("name"))) {
                ivShare.setVisibility(View.GONE);
            } else {
                ivShare.setVisibility(View.VISIBLE);
            }
            // The event name, or empty when it matches the st_null string, also goes into the
            // adapter-wide subject field.
            if (("" + alloted_id.getEventName()).equals(context.getString(R.string.st_null))) {
                subject = "";
                tvCPSUbject.setVisibility(View.GONE);
                tvCPSUbject.setText("");
            } else {
                tvCPSUbject.setVisibility(View.VISIBLE);
                subject = alloted_id.getEventName() + "";
                tvCPSUbject.setText("" + alloted_id.getEventName());

            }

            // fit() sizes the profile image to the view's bounds, so the load waits until the view
            // has been measured.
            Picasso.get().load("https://cdn.example/profile/" + alloted_id.getUserProfilePicture())
                    .fit().placeholder(R.drawable.ic_user_pic).into(ivUserImage);
            if (!TextUtils.isEmpty(alloted_id.getName())) {
                tvUName.setText("" + alloted_id.getName());
            }
            tvCPTime.setText(ParseDateFormate.formatDate(alloted_id.getCreatedAt() + "", 1));
            if (alloted_id.getLikesCount() == 0) {
                tvLikeCount.setVisibility(View.GONE);
            } else {
                tvLikeCount.setVisibility(View.VISIBLE);
            }

            if (alloted_id.getCommentsCount() == 0) {
                tvCommentCount.setText("");
            } else {
                tvCommentCount.setText(alloted_id.getCommentsCount() + "");
            }

            if (!TextUtils.isEmpty(alloted_id.getLikesCount() + "")) {
                tvLikeCount.setText(alloted_id.getLikesCount() + "");
            }
            if (alloted_id.getIsLikeStatus().toString().equalsIgnoreCase(context.getString(R.string.st_zero))) { // Mean Not Liked
                tvLikeTxt.setTextColor(Color.parseColor(context.getString(R.string.st_dislike_color)));
                ivLike.setImageResource(R.drawable.ic_like);
            } else { // Mean Liked
                tvLikeTxt.setTextColor(Color.parseColor(context.getString(R.string.st_like_color)));
                ivLike.setImageResource(R.drawable.ic_like_active);
            }

            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the share dialog for this item.
                    shareEvent(alloted_id);
                }
            });
            linear_like_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int getPosition = getAdapterPosition();
                    if (getPosition != RecyclerView.NO_POSITION && fragment.checkNetwork(true))
                        toggleLike(alloted_id.getId(), getPosition, alloted_id.getIsLikeStatus() + "");
                }
            });

            linear_comment_layer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with posters, stores the bind-time position in the static
                    // commentPosition. The transition call needs context to be an
                    // AllFeedsFragment.
                    commentPosition = position;
                    Intent intent = new Intent(context, FeedsCommentActivity.class);
                    intent.putExtra(context.getString(R.string.st_eId), "" + alloted_id.getId());
                    intent.putExtra(context.getString(R.string.st_lCount), "" + alloted_id.getLikesCount());
                    context.startActivity(intent);
                    ((AllFeedsFragment) context).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);

                }
            });

            iFullScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the full-screen player and passes the event name, author name, an
                    // empty logo, the stream URL and the id, all as text.
                    Intent intent = new Intent(context, LiveStreamDetailsActivity.class);
                    intent.putExtra(context.getString(R.string.st_feed_eventname), "" + alloted_id.getEventName());
                    intent.putExtra(context.getString(R.string.st_alloted_name), "" + alloted_id.getName());
                    intent.putExtra(context.getString(R.string.st_feed_logo), "");
                    intent.putExtra(context.getString(R.string.st_feed_url), "" + alloted_id.getUrl());
                    intent.putExtra(context.getString(R.string.st_alloted_id), "" + alloted_id.getId());
                    context.startActivity(intent);
                }
            });

        }
    }

    /**
     * DefaultDataSourceFactory serves local, asset and content URIs itself and hands http and
     * https loads to the HTTP factory. Both receive the same meter, and a null meter means no
     * bandwidth reporting.
     */
    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(context, bandwidthMeter,
                createHttpDataSourceFactory(bandwidthMeter));
    }

    /**
     * true uses the shared static meter; false passes null.
     */
    private DataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        return buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    /**
     * Sends the opposite of likeStatus and, on status 200, applies the same change locally instead
     * of reloading. A status equal to st_zero adds one like and stores st_one; any other status
     * removes one like and stores st_zero. For example, a row with 5 likes and status st_zero ends
     * with 6 likes and st_one, and notifyItemChanged rebinds it with the liked icon. A missing
     * body or any other status shows an alert and changes nothing.
     */
    public void toggleLike(Integer id, int position, String likeStatus) {
        fragment.showProgressDialog();
        try {
            RetrofitClient.getApiService().addEventLike(buildLikeDao(id, likeStatus)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    fragment.hideProgressDialog();

                    CommonResponse toggleLike = response.body();
                    if (toggleLike == null) {
                        fragment.showErrorAlert(context.getString(R.string.server_not_responding));
                    } else if (toggleLike.getStatusCode() != 200) {
                        fragment.showErrorAlert(response.body().getMessage());
                    } else {
                        // position is the row's index at tap time, reused here after the network
                        // round trip.
                        int likeCount = feeds.get(position).getLikesCount();

                        if (likeStatus.equalsIgnoreCase(context.getString(R.string.st_zero))) {
                            feeds.get(position).setLikesCount(++likeCount);
                            feeds.get(position).setIsLikeStatus(context.getString(R.string.st_one));
                        } else {
                            feeds.get(position).setLikesCount(--likeCount);
                            feeds.get(position).setIsLikeStatus(context.getString(R.string.st_zero));

                        }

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
     * Shows a dialog that only its close button or one of its two choices can dismiss. Sharing to
     * the wall goes through sharePoster after a network check. Social sharing sends plain text,
     * with the author name as the subject and the stream URL as the text.
     */
    public void shareEvent(AllFeedsResponse.Datum feeds) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.share_dialog_layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView mShareOnWall = (TextView) dialog.findViewById(R.id.tvShareWall);
        TextView mShareOnSocial = (TextView) dialog.findViewById(R.id.tvShareSocial);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivCloseDialog);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        mShareOnWall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (fragment.checkNetwork(true))
                    sharePoster(feeds.getId());
            }
        });
        mShareOnSocial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType(context.getString(R.string.st_text_plain));
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "" + feeds.getName());
                shareIntent.putExtra(Intent.EXTRA_TEXT, "" + feeds.getUrl());
                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.app_name)));
            }
        });
    }

    public void showDeleteConfirmation(Integer eventId, int position) {
        // A translucent dialog without a title that back and outside taps cannot dismiss.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.layout_confirmation_post_delete);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView mCancel = (TextView) dialog.findViewById(R.id.tv_no);
        TextView mdelete = (TextView) dialog.findViewById(R.id.tv_yes);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        mdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network the dialog stays open and nothing is sent. Otherwise it closes
                // and the event at the given position is deleted.
                if (fragment.checkNetwork(true)) {
                    dialog.dismiss();
                    deleteEvent(eventId, position);
                }
            }
        });
    }


    /**
     * Starts a new task on every call, since an AsyncTask instance can run only once.
     */
    public void downloadImage(String imageUrl) {
        new GetJSONTask().execute(imageUrl);
    }

    /**
     * Reads userAgent, which the constructor sets before it builds the data source factory.
     */
    public HttpDataSource.Factory createHttpDataSourceFactory(
            DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
    }

}
