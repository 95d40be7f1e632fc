/*
 * Plays a live event's HLS stream in an ExoPlayer view next to the event name, the allotted
 * person's name and a logo, and lets the user share the event. initViews reads the intent extras,
 * builds the data source chain (user agent, shared bandwidth meter, HTTP factory wrapped in
 * DefaultDataSourceFactory) and then starts the player. Because of that order, dataSourceFactory
 * and feedUrl must be set before initPlayer runs. The share icon opens a dialog with two choices:
 * a wall post sent to the server through sharePost with allottedId, or a system share sheet
 * carrying the feed URL. The player is released in onDestroy.
 */
package com.valberia.ui.user;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.valberia.base.BaseActivity;
import com.valberia.dao.SharePosterDao;
import com.valberia.responseModels.CommonResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveStreamDetailsActivity extends BaseActivity {

    TextView tvLiveContent;
    ImageView ivLiveLogo;
    TextView tv_live_person_name;
    PlayerView playerView;

    protected String userAgent;
    public DataSource.Factory dataSourceFactory;
    /**
     * One meter shared by every instance of this activity. It is handed to both the default and
     * the HTTP data source factories when network sources are requested.
     */
    public static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    /**
     * These default to empty strings, except allottedId, which stays null until initViews reads
     * it.
     */
    private String feedUrl = "",allottedName="",feedLogo="",allottedId,eventName = "";
    private AppPreferences preferences;

    /**
     * The share icon opens the share choice dialog, and the close icon finishes the activity.
     */
    public void clickEvents(View view){
        switch (view.getId()){
            case R.id.ivClose:
                finish();
                break;

            case R.id.ivLiveShare:
                setupProgressDialog();
                break;
        }
    }

    /**
     * Creates a player with default track selection, attaches it to playerView and plays the
     * feed's HLS stream through dataSourceFactory.
     */
    private void initPlayer() {
        new DefaultBandwidthMeter();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        final SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        playerView.setPlayer(player);
        // feedUrl must hold an HLS playlist URI. If feedUrl is null, Uri.parse throws and the
        // catch in initViews absorbs it, leaving the view with no media prepared.
        player.prepare(new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(feedUrl)));
        // Playback begins as soon as enough media is buffered, with no user action.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initPlayer never ran because initViews failed
        // earlier. Releasing the player frees its decoders and network connections.
        if (playerView.getPlayer() != null) playerView.getPlayer().release();
    }

    /**
     * With isNetwork true, the shared meter is passed to both layers; with false, null is passed
     * and no bandwidth is measured. initViews calls this with true.
     */
    private DataSource.Factory createDataSourceFactory(boolean isNetwork) {
        DefaultBandwidthMeter bandwidthMeter = isNetwork ? LiveStreamDetailsActivity.bandwidthMeter : null;

        return createDefaultDataSourceFactory(bandwidthMeter);
    }

    public DataSource.Factory createDefaultDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // DefaultDataSourceFactory handles local schemes itself and delegates http and https to
        // the HTTP factory built with the same meter.
        return new DefaultDataSourceFactory(this, bandwidthMeter, createHttpDataSourceFactory(bandwidthMeter));
    }

    public HttpDataSource.Factory createHttpDataSourceFactory(DefaultBandwidthMeter meter) {
        // Every request carries userAgent, so initViews must set it before this factory is built.
        return new DefaultHttpDataSourceFactory(userAgent, meter);
    }

    /**
     * Returns null if building the DAO throws, for example when preferences has not been created
     * yet. The concatenation turns a null id into the string "null" rather than failing.
     */
    private SharePosterDao buildSharePosterDao(String event_parent_id){
        try {
            SharePosterDao dao = new SharePosterDao();
            dao.api_token = preferences.getString("auth");
            dao.event_parent_id = event_parent_id+"";
            return dao;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the progress dialog, posts the share request asynchronously, and hides the dialog in
     * both callbacks before reporting the result.
     */
    public void sharePost(String event_parent_id) {
        try {
            showProgressDialog();
            Call<CommonResponse> call = RetrofitClient.getApiService().sharePoster(buildSharePosterDao(event_parent_id));
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    hideProgressDialog();
                    // A missing body or a missing status code counts as a failed request.
                    if (response.body() == null || response.body().getStatusCode() == null) {
                        showErrorAlert(getString(R.string.request_failure_msg));
                        return;
                    }
                    // Only the body codes 400, 401, 404 and 500 are errors and show the server's
                    // message. Any other code, for example 200 or 403, counts as success and shows
                    // the toast.
                    if (response.body().getStatusCode().intValue() == 400
                            || response.body().getStatusCode().intValue() == 401
                            || response.body().getStatusCode().intValue() == 500
                            || response.body().getStatusCode().intValue() == 404) {
                        showErrorAlert(response.body().getMessage());
                    } else {
                        Toast.makeText(LiveStreamDetailsActivity.this, "You have shared live streaming post", Toast.LENGTH_SHORT).show();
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

    @Override
    public int getLayoutResId() {
        return R.layout.activity_live_stream_details;
    }

    @Override
    protected void initViews() {
        try {
            // userAgent must be set before createDataSourceFactory, because
            // createHttpDataSourceFactory reads it.
            userAgent = Util.getUserAgent(this, getString(R.string.st_exo_demo));
            dataSourceFactory = createDataSourceFactory(true);
            preferences = AppPreferences.create(this);
            // The extra keys come from string resources, so the sender must use the same resource
            // values. A missing key gives null. A missing extras bundle throws, which skips the
            // rest of this method, including initPlayer.
            feedUrl = getIntent().getExtras().getString(getString(R.string.st_feed_url));
            allottedName = getIntent().getExtras().getString(getString(R.string.st_alloted_name));
            eventName = getIntent().getExtras().getString(getString(R.string.st_feed_eventname));
            feedLogo = getIntent().getExtras().getString(getString(R.string.st_feed_logo));
            allottedId = getIntent().getExtras().getString(getString(R.string.st_alloted_id));
            tvLiveContent.setText(eventName);
            // Selecting the TextView lets it scroll as a marquee when the layout sets marquee
            // ellipsizing.
            tvLiveContent.setSelected(true);
            tv_live_person_name.setText(allottedName);
            // The logo is center-cropped to 70 by 70 pixels with no fade animation. thumbnail(.5f)
            // first shows a half-size version while the full image loads.
            RequestOptions options = new RequestOptions().centerCrop().dontAnimate().override(70, 70);
            Glide.with(this).load("https://assets.example/events/" + feedLogo).apply(options).thumbnail(.5f).into(ivLiveLogo);
            initPlayer();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the share choice dialog. Back presses and outside touches do not cancel it, so only
     * the close icon or one of the two options dismisses it.
     */
    public void setupProgressDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.share_dialog_layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // These lookups work because setContentView has already inflated the dialog layout.
        TextView tvShareWall = dialog.findViewById(R.id.tvShareWall);
        TextView tvShareSocial = dialog.findViewById(R.id.tvShareSocial);
        ImageView ivCloseDialog = dialog.findViewById(R.id.ivCloseDialog);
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
                // A wall post is sent only when checkNetwork(true) passes. allottedId becomes the
                // request's event_parent_id.
                if(checkNetwork(true)){
                    sharePost(allottedId);
                }
            }
        });
        tvShareSocial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The empty-string concatenation turns a null feedUrl or allottedName into the
                // text "null" instead of throwing. The chooser is titled with the app name.
                String shareBody = "" + feedUrl;
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ""+allottedName);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.app_name)));
            }
        });
    }
}
