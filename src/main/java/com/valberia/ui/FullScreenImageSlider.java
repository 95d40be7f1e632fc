/*
 * Shows one feed post, passed in the launching Intent as the serializable "obj" extra, with its
 * author, formatted time, a vertical list of its photos and like, comment and share controls.
 * initViews loads preferences and the post and resets the shared comment count, then
 * setupProgressDialog fills the views and wires the click listeners. Like and share clicks build
 * request objects that carry the saved "auth" token and send them through Retrofit. A successful
 * like flips the like state and count on the local post and redraws the like views. onResume reads
 * the static FeedsCommentActivity.commentCount written by the comment screen, and onPause releases
 * every JZVideoPlayer video.
 */
package com.valberia.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;

import com.valberia.R;
import com.valberia.adapters.RecyclerZoomImageAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.EventLikeDao;
import com.valberia.dao.SharePosterDao;
import com.valberia.responseModels.AllFeedsResponse;
import com.valberia.responseModels.CommonResponse;
import com.valberia.ui.user.FeedsCommentActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FullScreenImageSlider extends BaseActivity {

    TextView tvName;
    TextView tvTime;
    ImageView ivUserImage;
    RecyclerView rcyImageView;
    ImageView ivLike;
    LinearLayout linear_like;
    ImageView ivShare;
    LinearLayout linear_comment_layer;
    TextView tvLikeTxt;
    TextView tvLikeCount;
    TextView tvCommentCount;
    /**
     * The post on display; likeEvent changes its like status and count in place, so the next click
     * on the like control sends the reverse request.
     */
    AllFeedsResponse.Datum feed;
    /**
     * Created in initViews before any request object is built, because both builders read the
     * "auth" value from it.
     */
    private AppPreferences prefs;

    /**
     * The event id goes into a string by concatenation, so a null Integer becomes the text "null"
     * rather than throwing.
     */
    private SharePosterDao createSharePosterDao(Integer event_id) {
        SharePosterDao sharePosterDao = new SharePosterDao();
        sharePosterDao.api_token = prefs.getString("auth");
        sharePosterDao.event_parent_id = "" + event_id;
        return sharePosterDao;
    }

    /**
     * Example: status "0" gives is_like "1"; "1", or any other text, gives "0".
     */
    private EventLikeDao createLikeDao(int id, String status) {
        EventLikeDao sharePosterDao = new EventLikeDao();
        sharePosterDao.api_token = prefs.getString("auth");
        sharePosterDao.event_id = "" + id;
        // request the opposite of the current like state
        sharePosterDao.is_like = (status.equalsIgnoreCase("0")) ? "1" : "0";
        return sharePosterDao;
    }

    /**
     * Must run after feed and prefs are set, because every view and listener below reads them.
     */
    private void setupProgressDialog() {

        setupRecyclerView();

        tvName.setText("" + feed.getName());
        // Type 1 expects "yyyy-MM-dd HH:mm:ss" text; other text fails to parse, and formatDate
        // then returns null.
        tvTime.setText(formatDate("" + feed.getCreatedAt(), 1));
        Picasso.get().load("https://cdn.example/profile/" + feed.getUserProfilePicture()).placeholder(R.drawable.ic_user_pic).into(ivUserImage);

        // users cannot share their own posts
        if (feed.getName().equalsIgnoreCase(prefs.getString("name"))) {
            ivShare.setVisibility(View.GONE);
        } else {
            ivShare.setVisibility(View.VISIBLE);
        }

        // A zero like count hides the number, while a zero comment count below only blanks the
        // text and keeps the view visible.
        if (feed.getLikesCount() == 0) {
            tvLikeCount.setVisibility(View.GONE);
        } else {
            tvLikeCount.setVisibility(View.VISIBLE);
        }

        if (feed.getCommentsCount() == 0) {
            tvCommentCount.setText("");
        } else {
            tvCommentCount.setText("" + feed.getCommentsCount());
        }

        tvLikeCount.setText("" + feed.getLikesCount());

        // The status is compared through toString, so only a value reading "0" shows the inactive
        // colour and icon; any other value shows the active ones.
        if (feed.getIsLikeStatus().toString().equalsIgnoreCase("0")) {
            tvLikeTxt.setTextColor(Color.parseColor("#7A7A7A"));
            ivLike.setImageResource(R.drawable.ic_like);
        } else {
            tvLikeTxt.setTextColor(Color.parseColor("#54BEE6"));
            ivLike.setImageResource(R.drawable.ic_like_active);
        }

        // The status is read from feed at click time, so after a successful toggle the next click
        // sends the opposite request.
        linear_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetwork(true))
                    likeEvent(feed.getId(), 0, "" + feed.getIsLikeStatus());
            }
        });

        // The comment screen receives the post id and like count as strings, plus the type "F".
        linear_comment_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FullScreenImageSlider.this, FeedsCommentActivity.class);
                i.putExtra("eId", "" + feed.getId());
                i.putExtra("type", "F");
                i.putExtra("lCount", "" + feed.getLikesCount());
                startActivity(i);
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetwork(true)) {
                    sharePoster(feed.getId());
                }
            }
        });
    }

    /**
     * Builds one adapter over the post's photos with a vertical LinearLayoutManager; the cache
     * size of 40 keeps up to 40 off-screen item views without rebinding them.
     */
    private void setupRecyclerView() {
        rcyImageView.setItemViewCacheSize(40);
        rcyImageView.setDrawingCacheEnabled(true);
        rcyImageView.setNestedScrollingEnabled(false);
        rcyImageView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        RecyclerZoomImageAdapter recyclerViewAdapter = new RecyclerZoomImageAdapter(FullScreenImageSlider.this, feed.getEventPhotos());
        LinearLayoutManager layoutManager = new LinearLayoutManager(FullScreenImageSlider.this);
        rcyImageView.setLayoutManager(layoutManager);
        rcyImageView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Shows the progress dialog, sends the toggle built from status, and hides the dialog on every
     * response or failure.
     */
    public void likeEvent(Integer id, int pos, String status) {

        showProgressDialog();
        RetrofitClient.getApiService().addEventLike(createLikeDao(id, status)).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgressDialog();
                // Retrofit gives a null body for unsuccessful HTTP responses, so those get the
                // generic failure message.
                if (response.body() == null) {
                    showErrorAlert(getString(R.string.request_failure_msg));
                    return;
                }
                // Only these four status codes in the body count as errors; any other code is
                // handled as success.
                if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                    showErrorAlert(response.body().getMessage());
                } else {
                    Toast.makeText(FullScreenImageSlider.this, "You have like post", Toast.LENGTH_SHORT).show();
                    // Example: with 5 likes and status "0", the count becomes 6 and the status
                    // "1"; with status "1", it becomes 4 and the status "0".
                    int count = feed.getLikesCount();
                    if (status.equalsIgnoreCase("0")) {
                        feed.setLikesCount(++count);
                        tvLikeCount.setText("" + count);
                        feed.setIsLikeStatus("1");
                    } else {
                        feed.setLikesCount(--count);
                        tvLikeCount.setText("" + count);
                        feed.setIsLikeStatus("0");
                    }


                    // The status was just set to the opposite of status, so this branch redraws
                    // the new state, and the number is hidden once the count reaches 0.
                    if (feed.getIsLikeStatus().toString().equalsIgnoreCase("0")) {
                        tvLikeTxt.setTextColor(Color.parseColor("#7A7A7A"));
                        ivLike.setImageResource(R.drawable.ic_like);
                        tvLikeCount.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                    } else {
                        tvLikeTxt.setTextColor(Color.parseColor("#54BEE6"));
                        ivLike.setImageResource(R.drawable.ic_like_active);
                        tvLikeCount.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                FullScreenImageSlider.this.showErrorAlert(getString(R.string.request_failure_msg));
            }
        });

    }

    /**
     * Type 3 example: "14:05:00" becomes "2:05 PM" in an English default locale, since both
     * formats use the device's default locale. Any type other than 1, 2 or 3 leaves the patterns
     * null, which the SimpleDateFormat constructor rejects with a NullPointerException. A parse
     * failure is printed and null is returned.
     */
    public String formatDate(String date, int type) {

        String inPattern = null, outPattern = null;

        if (type == 1) {
            inPattern = "yyyy-MM-dd HH:mm:ss";
            outPattern = "dd MMM yyyy h:mm a";
        } else if (type == 2) {
            inPattern = "yyyy-MM-dd";
            outPattern = "dd MMM yyyy";
        } else if (type == 3) {
            inPattern = "HH:mm:ss";
            outPattern = "h:mm a";
        }

        SimpleDateFormat sdfInput = new SimpleDateFormat(inPattern);
        SimpleDateFormat sdfOutput = new SimpleDateFormat(outPattern);
        String dateStr = null;

        try {
            Date startDate = sdfInput.parse(date);
            dateStr = sdfOutput.format(startDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        return dateStr;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_full_screen_image_slider;
    }

    @Override
    protected void initViews() {
        prefs = AppPreferences.create(this);
        // The post must be present under "obj"; setupProgressDialog calls methods on it without a
        // null check.
        feed = (AllFeedsResponse.Datum) getIntent().getSerializableExtra("obj");
        // A count left by the comment screen belongs to the post opened before this one.
        FeedsCommentActivity.commentCount = 0;
        setupProgressDialog();
    }

    /**
     * Uses the same response handling as likeEvent but only shows a toast, changing no local
     * state.
     */
    public void sharePoster(int event_id) {
        showProgressDialog();
        RetrofitClient.getApiService().sharePoster(createSharePosterDao(event_id)).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgressDialog();
                if (response.body() == null) {
                    showErrorAlert(getString(R.string.request_failure_msg));
                    return;
                }
                if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                    showErrorAlert(response.body().getMessage());
                } else {
                    Toast.makeText(FullScreenImageSlider.this, "You have shared post", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                FullScreenImageSlider.this.showErrorAlert(getString(R.string.request_failure_msg));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception while releasing the players is printed and swallowed, so the pause goes
        // on.
        try {
            JZVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // pick up the count left by the comment screen
        if (FeedsCommentActivity.commentCount > 0) {
            // A zero count leaves the text set by setupProgressDialog in place, which is why
            // initViews resets the static count to 0 first.
            tvCommentCount.setText("" + FeedsCommentActivity.commentCount);
        }

    }
}
