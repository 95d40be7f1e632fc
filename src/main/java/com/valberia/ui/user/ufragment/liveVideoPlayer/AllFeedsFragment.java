/*
 * Shows a paged, searchable feed of posts with an optional live HLS stream above it, and handles
 * sharing of that stream and of feed posts. Each load goes from loadFeeds to fetchAllFeeds and its
 * Retrofit callback. On the first page the callback builds the list, adapter and live-stream
 * header; on later pages it appends. onResume calls refreshFeeds, which resets page and list so
 * the next response counts as the first page. Photo sharing goes through DownloadManager:
 * onSocialMediaValue enqueues downloads, and downloadReceiver opens the share chooser once every
 * tracked download id has completed.
 */
package com.valberia.ui.user.ufragment.liveVideoPlayer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.valberia.R;
import com.valberia.adapters.AllFeedsAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.AllListCommonDao;
import com.valberia.dao.EndStreamDao;
import com.valberia.dao.SharePosterDao;
import com.valberia.responseModels.AllFeedsResponse;
import com.valberia.responseModels.CommonResponse;
import com.valberia.ui.user.LiveStreamDetailsActivity;
import com.valberia.ui.user.WritePostActivity;
import com.valberia.ui.user.frequest.GetUserCallback;
import com.valberia.ui.user.frequest.User;
import com.valberia.ui.user.frequest.UserRequest;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.Constants;
import com.valberia.utils.EndlessRecyclerViewScrollListener;
import com.valberia.utils.LinearSpacesItemDecoration;
import com.valberia.utils.RetrofitClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's share callback and the profile-loaded callback, so the adapter
 * (onSocialMediaValue) and the login flow (onUserLoaded) both report back to this screen and work
 * on its fields.
 */
public class AllFeedsFragment extends BaseActivity implements GetUserCallback.IGetUserResponse, AllFeedsAdapter.SetSocialMediaValue {

    @BindView(R.id.rcyFeeds)
    RecyclerView mRcyFeeds;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.relative_no_network)
    RelativeLayout mRelativeNoNetwork;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.relative_search)
    RelativeLayout relSearchLayout;
    @BindView(R.id.relative_no_data)
    RelativeLayout noDataLayout;
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.relative_data)
    RelativeLayout relative_data;
    @BindView(R.id.live_stream_player)
    RelativeLayout relPlayerContainer;
    @BindView(R.id.ivLogo)
    ImageView ivLiveLogo;
    @BindView(R.id.tv_live_content)
    TextView tvLiveContent;
    @BindView(R.id.tv_live_person_name)
    TextView tv_live_person_name;
    @BindView(R.id.imgEndStream)
    ImageView imgEndStream;
    @BindView(R.id.tv_write_post)
    TextView tvWritePost;
    /**
     * Built by initPlayer and released and set to null in onPause, so it exists only after a
     * response that reported a live stream and until the next pause.
     */
    SimpleExoPlayer player;
  @BindView(R.id.live_player)
  PlayerView playerView;
    Context context;
    private AllFeedsAdapter feedsAdapter;
    /**
     * Backing list handed to the adapter. The first page's data replaces it outright and later
     * pages are appended, and whether it is empty is what tells fetchAllFeeds which of the two to
     * do.
     */
    private List<AllFeedsResponse.Datum> feedList = new ArrayList<>();
    /**
     * Photos waiting to be shared. onSocialMediaValue fills it, and downloadReceiver reads it to
     * build file URIs and then empties it.
     */
    private List<AllFeedsResponse.Datum.EventPhoto> eventPhotos = new ArrayList<>();
    private boolean isLoading = false;

    private AppPreferences prefs;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Last page number requested. buildAllListDao increments it before each request, so a value of
     * 0 means the next request asks for page 1.
     */
    private int page = 0;


    /**
     * Set only by a first-page response that reports a live stream. The full-screen button and
     * buildEndStreamDao read it.
     */
    private AllFeedsResponse.Livestream liveStream;
    private String liveUrl = "";
    /**
     * Id of the current live stream, taken from the same response. The wall-share option in
     * showShareDialog passes it to sharePoster.
     */
    private int liveStreamId;
    long downloadId;
    /**
     * Ids of DownloadManager jobs enqueued by downloadPhoto that have not yet reported completion.
     * downloadReceiver removes each id as it finishes and shares only once the list is empty.
     */
    private final List<Long> pendingDownloadIds = new ArrayList<>();
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private final String emailPermission = "email";
    private final String userPostsPermission = "user_posts";
    private final String rerequestAuthType = "rerequest";
    private final String publishActionsPermission = "publish_actions";
    private int retryCount = 0;
    DownloadManager downloadManager = null;
    /**
     * Caption saved by onSocialMediaValue so the multi-image share, which starts later from
     * downloadReceiver, can attach it.
     */
    String shareText = "";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_all_feeds;
    }

    @Override
    protected void initViews() {
        try {
            context = this;
            // The download-complete receiver is registered here and unregistered in onDestroy, so
            // it stays active between those two callbacks.
            context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
            Constants.status = 1;
            prefs = AppPreferences.create(AllFeedsFragment.this);
            mRcyFeeds.addItemDecoration(new LinearSpacesItemDecoration(AllFeedsFragment.this.getResources().getDimensionPixelSize(R.dimen.margin_4)));
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull to refresh reloads from page 1 only when checkNetwork passes.
                    if (checkNetwork(true)) {
                        refreshFeeds();
                    }
                }
            });
            // Local broadcasts with action Myfeeds carry comment-count changes for one feed row
            // and are handled by feedUpdateReceiver.
            LocalBroadcastManager.getInstance(this).registerReceiver(feedUpdateReceiver, new IntentFilter("Myfeeds"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the layouts by network state, then starts a fetch. With no network it shows only
     * the no-network layout and sends nothing, so page does not advance.
     */
    private void loadFeeds() {
        try {
            if (checkNetwork(true)) {
                noDataLayout.setVisibility(View.GONE);
                mRelativeNoNetwork.setVisibility(View.GONE);
                relative_data.setVisibility(View.VISIBLE);
                fetchAllFeeds();
                // The end-stream button is made visible only when the stored user_role is 2.
                if (prefs.getInt("user_role") == 2) {
                    imgEndStream.setVisibility(View.VISIBLE);
                }
            } else {
                mRelativeNoNetwork.setVisibility(View.VISIBLE);
                relative_data.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the next page. The swipe refresh, retry, resume and endless-scroll paths all end
     * here. The response either rebuilds the list and live header or appends, depending on whether
     * feedList is empty.
     */
    private void fetchAllFeeds() {
        try {
            swipeRefreshLayout.setRefreshing(true);
            RetrofitClient.getApiService().getAllFeeds(buildAllListDao()).enqueue(new Callback<AllFeedsResponse>() {
                @Override
                public void onResponse(Call<AllFeedsResponse> call, Response<AllFeedsResponse> response) {
                    // The search box is cleared after every response. A search term is therefore
                    // sent with one request only, and later page loads go out with an empty
                    // search.
                    if (edtSearch != null) {
                        edtSearch.setText("");
                    }
                    try {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (response != null && response.body() != null) {
                            if (response.body().getStatusCode() == 200) {
                                if (response.body().getData() != null) {
                                    int curSize = 0;
                                    // An empty list marks a first page, as after refreshFeeds or
                                    // at startup.
                                    if (feedList.size() == 0) {
                                        // The list reference is replaced rather than filled.
                                        // setupRecyclerView, called below, builds a new adapter so
                                        // the list shown is this new one.
                                        feedList = response.body().getData();
                                        // The live-stream header and player are set up only from
                                        // first-page responses; appended pages never change them.
                                        if (response.body().getLivestreamStatus()) {
                                            liveStream = response.body().getLivestream();
                                            relPlayerContainer.setVisibility(View.VISIBLE);
                                            liveUrl = response.body().getLivestream().getUrl();
                                            liveStreamId = response.body().getLivestream().getId();

                                            Log.e("live url", liveUrl + "");
                                            tvLiveContent.setText(response.body().getLivestream().getEventName());
                                            tvLiveContent.setSelected(true);
                                            tv_live_person_name.setText(response.body().getLivestream().getName().trim());

                                            // Loads the stream logo centre-cropped to 70 by 70
                                            // pixels without animation, showing a half-size
                                            // thumbnail while the full image loads.
                                            Glide.with(AllFeedsFragment.this)
                                                    .load("https://cdn.example/events/" + response.body().getLivestream().getLogo())
                                                    .apply(RequestOptions.centerCropTransform().dontAnimate().override(70, 70))
                                                    .thumbnail(0.5f)
                                                    .into(ivLiveLogo);

                                            // liveUrl was set just above, and initPlayer reads it
                                            // to build the HLS source.
                                            play(null);
                                        } else {
                                            // Clearing liveUrl here keeps the social share option
                                            // from sending an earlier stream's URL after the
                                            // stream has ended.
                                            liveUrl = "";
                                            relPlayerContainer.setVisibility(View.GONE);
                                        }
                                        setupRecyclerView();
                                    } else {
                                        // curSize is the count before appending and becomes the
                                        // start of the inserted range.
                                        curSize = feedList.size();
                                        feedList.addAll(response.body().getData());
                                        if (scrollListener != null) {
                                            scrollListener.resetState();
                                        }
                                    }

                                    // Example: 10 rows are shown and page 2 brings 10 more, so
                                    // curSize is 10 and positions 10 to 19 are reported inserted.
                                    // On a first page curSize stays 0, so the whole list counts as
                                    // inserted.
                                    if (feedList.size() > 0) {
                                        noDataLayout.setVisibility(View.GONE);
                                        mRelativeNoNetwork.setVisibility(View.GONE);
                                        relative_data.setVisibility(View.VISIBLE);
                                        feedsAdapter.notifyItemRangeInserted(curSize, feedList.size() - curSize);
                                        feedsAdapter.notifyDataSetChanged();
                                    } else {
                                        mRelativeNoNetwork.setVisibility(View.GONE);
                                        relative_data.setVisibility(View.GONE);
                                        noDataLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // A non-200 status shows the server's own status text; the list
                                // and layouts are left as they were.
                                showErrorAlert(response.body().getStatusText());
                            }
                        } else {
                            // A missing body is treated as the server not responding.
                            swipeRefreshLayout.setRefreshing(false);
                            showErrorAlert(getString(R.string.server_not_responding));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<AllFeedsResponse> call, Throwable t) {
                    try {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        t.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: after refreshFeeds page is 0, so this request carries page 1, limit 10, the auth
     * token and the trimmed search text, and the next load-more request carries page 2. The
     * counter advances when the request is built, before any response arrives.
     */
    private AllListCommonDao buildAllListDao() {
        AllListCommonDao allListCommonDao = new AllListCommonDao();
        allListCommonDao.api_token = prefs.getString("auth");
        allListCommonDao.page = ++page;
        allListCommonDao.search = edtSearch.getText().toString().trim();
        allListCommonDao.limit = 10;
        return allListCommonDao;
    }

    /**
     * Clearing the list and detaching the adapter sends the next response into the first-page
     * branch. Resetting page makes that response page 1.
     */
    private void refreshFeeds() {
        try {
            if (feedList.size() > 0) {
                feedList.clear();
                mRcyFeeds.setAdapter(null);
            }
            page = 0;
            loadFeeds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh adapter around the current feedList. It also removes any earlier scroll
     * listener before adding a new one, so only one listener triggers load-more calls.
     */
    private void setupRecyclerView() {
        try {
            feedsAdapter = null;
            //Improve RecyclerView performance
            mRcyFeeds.setHasFixedSize(true);
            // Keeps up to 40 off-screen row views cached so scrolling back does not rebind them.
            mRcyFeeds.setItemViewCacheSize(40);
            mRcyFeeds.setDrawingCacheEnabled(true);
            mRcyFeeds.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            feedsAdapter = new AllFeedsAdapter(this, AllFeedsFragment.this, feedList, this);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(AllFeedsFragment.this, LinearLayoutManager.VERTICAL, false);
            mRcyFeeds.setLayoutManager(layoutManager);
            mRcyFeeds.setAdapter(feedsAdapter);
            if (scrollListener != null) {
                mRcyFeeds.removeOnScrollListener(scrollListener);
            }
            // The page argument the listener passes is not used. The page number comes from this
            // screen's own counter in buildAllListDao.
            scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    if (checkNetwork(true)) {
                        fetchAllFeeds();
                    }
                }
            };
            mRcyFeeds.addOnScrollListener(scrollListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickEvent(View view) {
        try {
            Intent intent = null;
            // Dispatches by the clicked view's id. Each case navigates, reloads or calls one of
            // the helpers below.
            switch (view.getId()) {
                case R.id.ivBack:
                    finish();
                    break;

                case R.id.tvRetry:
                    loadFeeds();
                    break;

                case R.id.tv_upload_photo:
                    // The type extra tells WritePostActivity which kind of post to open: 1 from
                    // the upload-photo button, 0 from write-post.
                    intent = new Intent(getApplicationContext(), WritePostActivity.class).putExtra("type", 1);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.ivClose:
                    // Clearing the text before hiding the bar means the next request goes out
                    // without a search term.
                    edtSearch.setText("");
                    relSearchLayout.setVisibility(View.GONE);
                    break;
                case R.id.tv_write_post:
                    intent = new Intent(getApplicationContext(), WritePostActivity.class).putExtra("type", 0);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.ivLiveShare:
                    showShareDialog();
                    break;
                case R.id.tv_upload_video:
                    // The video upload button only shows a toast.
                    Toast.makeText(context, "Coming Soon", Toast.LENGTH_SHORT).show();

                    break;

                case R.id.imgEndStream:
                    endLiveStream();
                    break;
                case R.id.ivFullScreen:
                    // Passes each live-stream field as a string, where appending an empty string
                    // turns a null field into "null". It reads liveStream, which is set only by a
                    // response that reported a live stream.
                    Intent streamingIntent = new Intent(context, LiveStreamDetailsActivity.class);
                    streamingIntent.putExtra("eventname", liveStream.getEventName() + "");
                    streamingIntent.putExtra("name", liveStream.getName() + "");
                    streamingIntent.putExtra("logo", liveStream.getLogo() + "");
                    streamingIntent.putExtra("url", liveStream.getUrl() + "");
                    streamingIntent.putExtra("id", liveStream.getId() + "");
                    startActivity(streamingIntent);


                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the given live stream to the user's wall on the server. On status 200 it shows a toast
     * and reloads the feed from page 1 so the shared post appears.
     */
    public void sharePoster(int eventId) {
        try {
            showProgressDialog();
            RetrofitClient.getApiService().sharePoster(buildSharePosterDao(eventId)).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    hideProgressDialog();
                    if (response.body() == null) {
                        showErrorAlert(getString(R.string.server_not_responding));
                    } else if (response.body().getStatus() == 200) {
                        Toast.makeText(AllFeedsFragment.this, "You have shared live streaming post", Toast.LENGTH_SHORT).show();
                        if (checkNetwork(true)) {
                            refreshFeeds();
                        }
                    } else {
                        showErrorAlert(response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    hideProgressDialog();
                    t.printStackTrace();
                    showErrorAlert(getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Sends the auth token and the stream id as event_parent_id, with the id written as a decimal
     * string.
     */
    private SharePosterDao buildSharePosterDao(Integer stremingId) {
        try {
            SharePosterDao request = new SharePosterDao();
            request.api_token = prefs.getString("auth");
            request.event_parent_id = stremingId + "";
            return request;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }


    /**
     * Unregisters both receivers registered in initViews, the local feed-update one and the
     * download-complete one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            LocalBroadcastManager.getInstance(this).unregisterReceiver(feedUpdateReceiver);
            context.unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adjusts the comment count of the row at AllFeedsAdapter.commentPosition, a static position
     * kept by the adapter, and redraws only that row. A missing type extra defaults to 0, which
     * matches no case, so nothing changes.
     */
    private final BroadcastReceiver feedUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int type = intent.getIntExtra("type", 0);
                switch (type) {
                    case 1:  //After a comment is deleted, decrease the comment count of the feed.
                        // A position beyond the current list is ignored, which covers a list that
                        // was cleared or replaced since the position was stored.
                        if (AllFeedsAdapter.commentPosition >= feedList.size())
                            return;
                        int count = feedList.get(AllFeedsAdapter.commentPosition).getCommentsCount();
                        // Counts never go below zero: a delete arriving on a zero count changes
                        // nothing.
                        if (count == 0)
                            return;
                        count--;
                        feedList.get(AllFeedsAdapter.commentPosition).setCommentsCount(count);
                        feedsAdapter.notifyItemChanged(AllFeedsAdapter.commentPosition);
                        break;

                    case 2:  //After a comment is added, increase the comment count of the feed.
                        if (AllFeedsAdapter.commentPosition >= feedList.size())
                            return;
                        count = feedList.get(AllFeedsAdapter.commentPosition).getCommentsCount();
                        // Both branches add one, so 0 becomes 1 and 4 becomes 5.
                        if (count == 0) {
                            feedList.get(AllFeedsAdapter.commentPosition).setCommentsCount(1);
                        } else {
                            count++;
                            feedList.get(AllFeedsAdapter.commentPosition).setCommentsCount(count);
                        }
                        feedsAdapter.notifyItemChanged(AllFeedsAdapter.commentPosition);
                        break;


                }

            }
        }
    };

    /**
     * Stops every JZVideoPlayer video and releases the live ExoPlayer. The live player is rebuilt
     * when the refresh started in onResume returns a live stream.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            JZVideoPlayer.releaseAllVideos();
            if (player != null) {
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }
    };

    @Override
    public void onSocialMediaValue(int imageChoose, String shareText, List<AllFeedsResponse.Datum.EventPhoto> socialMediaLists) {
        Log.e("ppphooo", String.valueOf(socialMediaLists.size()));
        this.shareText = shareText;
        if (socialMediaLists.size() == 0) {
            sharePlainText(shareText);
        } else {
            // Photos are appended, not replaced. The list is cleared only when the last pending
            // download completes.
            eventPhotos.addAll(socialMediaLists);
            Log.e("afterrrrr", String.valueOf(eventPhotos.size()));

            // The progress dialog stays up until downloadReceiver has seen every enqueued
            // download complete.
            showProgressDialog();
            // Enqueues one download for each entry in eventPhotos, passing its index as the
            // position.
            for (int i = 0; i < eventPhotos.size(); i++) {
                downloadPhoto(eventPhotos.get(i), AllFeedsFragment.this, i);
            }
        }

    }

    /**
     * Enqueues one photo with DownloadManager into the public Downloads folder under the photo's
     * own name. The download may use Wi-Fi or mobile data, including metered and roaming networks,
     * and shows in notifications and the Downloads UI. The returned id is recorded so
     * downloadReceiver knows when the batch is done.
     */
    @SuppressLint("NewApi")
    public void downloadPhoto(AllFeedsResponse.Datum.EventPhoto eventPhoto, AllFeedsFragment allFeedsActivity, int position) {
        File pdfFolder = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)));

        // Creates the public Downloads folder if it does not exist yet, before the download is
        // pointed at it.
        if (!pdfFolder.exists()) {
            pdfFolder.mkdirs();
        }

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse("https://cdn.example/events/" + eventPhoto.getPhotoName());

        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
                .setTitle("Myapp - Downloading https://cdn.example/events/"
                        + eventPhoto.getPhotoName())
                .setVisibleInDownloadsUi(true)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, String.valueOf(eventPhoto.getPhotoName()));

        // downloadId holds only the most recent id; pendingDownloadIds keeps the whole batch.
        downloadId = downloadManager.enqueue(request);
        pendingDownloadIds.add(downloadId);
    }

    /**
     * Builds one share intent for all downloaded photos, but only when a completion empties
     * pendingDownloadIds.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            List<Uri> uris = new ArrayList<Uri>();
            long receivedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The share runs once every pending download has completed, and completions of
            // other downloads are ignored.
            if (pendingDownloadIds.remove(Long.valueOf(receivedDownloadId)) && pendingDownloadIds.isEmpty()) {
                Toast.makeText(context, R.string.st_download_complete, Toast.LENGTH_SHORT).show();
                hideProgressDialog();
                if (eventPhotos.size() > 0) {
                    for (int i = 0; i < eventPhotos.size(); i++) {
                        // Each URI points at the saved file, Downloads/<photo name>, exposed
                        // through the FileProvider whose authority is the package name plus
                        // .imagepicker. That authority must match a provider the app declares, or
                        // getUriForFile throws.
                        uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".imagepicker", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + eventPhotos.get(i).getPhotoName())));
                    }
                }
                // Emptied here, after its URIs are built, so the next share starts from an empty
                // photo list.
                eventPhotos.clear();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("*/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, (ArrayList<Uri>) uris);
                // FLAG_ACTIVITY_NEW_TASK is set on the share intent before it is wrapped in the
                // chooser.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
                uris.clear();
            }
        }
    };

    /**
     * Sends the text with ACTION_SEND without a chooser, so the system decides which app handles
     * it or asks the user.
     */
    public void sharePlainText(String text) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }


    /**
     * Shows a dialog that can be dismissed only with its close icon or an option. It offers a wall
     * share that calls sharePoster with liveStreamId, a share of the stream URL through the system
     * chooser, and a login button whose success leads to onUserLoaded.
     */
    public void showShareDialog() {
        try {
            final Dialog dialog = new Dialog(AllFeedsFragment.this);
            dialog.setContentView(R.layout.share_dialog_layout);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            final TextView tvShareWall = dialog.findViewById(R.id.tvShareWall);
            final TextView tvShareSocial = dialog.findViewById(R.id.tvShareSocial);
            final ImageView ivCloseDialog = dialog.findViewById(R.id.ivCloseDialog);
            LoginButton loginButton = (LoginButton) dialog.findViewById(R.id.login_button);
            // The login button asks for the email read permission, with the rerequest auth type.
            loginButton.setReadPermissions(Arrays.asList(emailPermission));
            loginButton.setAuthType(rerequestAuthType);
            // A new CallbackManager is created each time the dialog opens and replaces the
            // previous one.
            callbackManager = CallbackManager.Factory.create();
            loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    dialog.dismiss();
                    // Closes the dialog and requests the user's profile. The result comes back
                    // through GetUserCallback to onUserLoaded.
                    UserRequest.requestUserProfile(new GetUserCallback(AllFeedsFragment.this).getCallback());
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException error) {
                    Toast.makeText(AllFeedsFragment.this, "Oops! Error encounter in facebook sharing.", Toast.LENGTH_SHORT).show();
                }
            });


            ivCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tvShareWall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (checkNetwork(true)) {
                        sharePoster(liveStreamId);
                    }
                }
            });
            tvShareSocial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, liveStream.getName() + "");
                    // The subject is the stream's name and the text is liveUrl. Appending an empty
                    // string turns a null name into "null".
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, liveUrl + "");
                    startActivity(Intent.createChooser(sharingIntent, "Digital Saathi"));
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onUserLoaded(User user) {
        if (user == null) {
            return;
        }
        shareDialog = new ShareDialog(AllFeedsFragment.this);

        ShareLinkContent link = new ShareLinkContent.Builder()
                .setContentTitle("Hello Facebook")
                .setContentDescription("The 'Hello Facebook' sample  showcases simple Facebook integration")
                .setContentUrl(Uri.parse("https://video.example/videos/sample/"))
                .build();
        shareDialog.show(link);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, including a cancel, reloads the feed from page 1: onResume, which follows
        // every result, does it (a second reload here would append page 1 twice). Both write-post
        // screens are started with request code 1.
    }

    /**
     * Reloads from page 1 each time the screen comes to the front, including the first time and on
     * return from a write-post screen, which also rebuilds the live player if a stream is running.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshFeeds();
    }

    /**
     * Builds a new player for the current liveUrl and starts it.
     */
    public void play(View view) {
        initPlayer();
    }


    /**
     * Releases any earlier player before building a new one, so only one ExoPlayer exists at a
     * time. It then plays liveUrl as an HLS source with adaptive track selection and starts once
     * prepared.
     */
    private void initPlayer() {
        try {

            new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            if (player != null) {
                player.release();
            }
            player = new SimpleExoPlayer.Builder(AllFeedsFragment.this).setTrackSelector(
                    new DefaultTrackSelector(videoTrackSelectionFactory)).build();
            playerView.setPlayer(player);
            // The user agent sent with stream requests is built from the package name.
            String userAgent = Util.getUserAgent(AllFeedsFragment.this, getPackageName());
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(AllFeedsFragment.this,userAgent);
            HlsMediaSource hlsSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(liveUrl));

            player.prepare(hlsSource);
            player.setPlayWhenReady(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the server to end the current stream. A 200 response only writes a log entry; other
     * statuses and missing bodies show a toast. The player and header stay as they are.
     */
    private void endLiveStream() {
        try {
            showProgressDialog();
            RetrofitClient.getApiService().endLiveStream(buildEndStreamDao()).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    hideProgressDialog();
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            Log.e("we are : ", "end");
                        } else {
                            Toast.makeText(AllFeedsFragment.this, response.body().getMessage() + "", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(AllFeedsFragment.this, getString(R.string.server_not_responding), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    try {
                        hideProgressDialog();
                        t.printStackTrace();
                        Toast.makeText(AllFeedsFragment.this, "" + getString(R.string.request_failure_msg), Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends liveStream's id with status End, so liveStream must already have been set by a
     * response that reported a live stream.
     */
    private EndStreamDao buildEndStreamDao() {
        EndStreamDao endStreamDao = new EndStreamDao();
        endStreamDao.api_token = prefs.getString("auth");
        endStreamDao.event_id = liveStream.getId() + "";
        endStreamDao.status = "End";
        return endStreamDao;

    }

}
