/*
 * Shows one event full screen from an AllEventsResponse.Datum passed in the intent extra "obj". It
 * displays the photos in a RecyclerView, the poster's name, time and picture, and the like and
 * comment counts. Like and share taps post to the server, and a successful like updates both the
 * Datum and the labels locally. The comment area opens FeedsCommentActivity with type "F". On
 * return, onResume reads the static FeedsCommentActivity.commentCount, which initViews reset to 0,
 * to show the new comment total.
 */
package com.valberia.ui.user;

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
import com.valberia.adapters.ZoomImageEventAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.EventLikeDao;
import com.valberia.dao.SharePosterDao;
import com.valberia.responseModels.AllEventsResponse;
import com.valberia.responseModels.CommonResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FullScreenImageSliderEvents extends BaseActivity {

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

    private AppPreferences preferences;
    /**
     * The event shown on this screen. likeEvent changes its like count and status, so later taps
     * toggle from the current state.
     */
    AllEventsResponse.Datum datum;


    private SharePosterDao buildSharePosterDao(Integer event_id) {
        SharePosterDao sharePosterDao = new SharePosterDao();
        sharePosterDao.api_token = preferences.getString("auth");
        sharePosterDao.event_parent_id = event_id + "";
        return sharePosterDao;
    }

    /**
     * is_like carries the requested new state, the opposite of the current one. A current "0"
     * sends "1", and anything else sends "0".
     */
    private EventLikeDao buildEventLikeDao(int eventId, String isLike) {
        EventLikeDao eventLikeDao = new EventLikeDao();
        eventLikeDao.api_token = preferences.getString("auth");
        eventLikeDao.event_id = eventId + "";
        eventLikeDao.is_like = isLike.equalsIgnoreCase("0") ? "1" : "0";
        return eventLikeDao;

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_full_screen_image_slider;
    }

    @Override
    protected void initViews() {
        // The extra "obj" is required, because setupProgressDialog reads datum straight away.
        preferences = AppPreferences.create(this);
        datum = (AllEventsResponse.Datum) getIntent().getSerializableExtra("obj");
        // A count left by the comment screen belongs to the event opened before this one.
        FeedsCommentActivity.commentCount = 0;
        setupProgressDialog();
    }

    /**
     * Binds datum to the header and counters, and attaches the like, comment and share listeners.
     */
    private void setupProgressDialog() {
        setupImageList();
        tvName.setText("" + datum.getName());
        // A null creation time becomes the text "null", which fails to parse. formatDate then
        // returns null, and the label is left empty.
        tvTime.setText(formatDate(datum.getCreatedAt() + "", 1));
        // The picture name is appended to a fixed base path, and the placeholder shows while the
        // image loads.
        Picasso.get().load("https://cdn.example/profile/" + datum.getUserProfilePicture()).placeholder(R.drawable.ic_user_pic).into(ivUserImage);
        // The share icon is hidden when the event's author name matches the stored user name,
        // ignoring case.
        if (datum.getName().equalsIgnoreCase(preferences.getString("name"))) {
            ivShare.setVisibility(View.GONE);
        } else {
            ivShare.setVisibility(View.VISIBLE);
        }
        if (datum.getLikesCount() == 0) {
            tvLikeCount.setVisibility(View.GONE);
        } else {
            tvLikeCount.setVisibility(View.VISIBLE);
        }
        // A zero comment count leaves the label blank instead of showing 0, while a zero like
        // count hides its view entirely.
        if (datum.getCommentsCount() == 0) {
            tvCommentCount.setText("");
        } else {
            tvCommentCount.setText(datum.getCommentsCount() + "");
        }
        tvLikeCount.setText(datum.getLikesCount() + "");
        // Status "0" means not liked and selects the inactive text color and ic_like. Any other
        // value means liked.
        if (datum.getIsLikeStatus().toString().equalsIgnoreCase("0")) {
            tvLikeTxt.setTextColor(Color.parseColor("#7A7A7A"));
            ivLike.setImageResource(R.drawable.ic_like);
        } else {
            tvLikeTxt.setTextColor(Color.parseColor("#54BEE6"));
            ivLike.setImageResource(R.drawable.ic_like_active);
        }
        linear_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetwork(true)) {
                    // Passes the current status. The request asks for the opposite state, and the
                    // reply handler flips datum to match.
                    likeEvent(datum.getId(), 0, "" + datum.getIsLikeStatus());
                }
            }
        });

        linear_comment_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like count is forwarded for the comment screen's label. Type "F" makes that
                // screen publish commentCount for onResume here.
                Intent intent2 = new Intent(FullScreenImageSliderEvents.this, FeedsCommentActivity.class);
                intent2.putExtra("eId", "" + datum.getId());
                intent2.putExtra("type", "F");
                intent2.putExtra("lCount", "" + datum.getLikesCount());
                startActivity(intent2);
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetwork(true)) {
                    shareEvent(datum.getId());
                }
            }
        });


    }


    private void setupImageList() {
        ZoomImageEventAdapter adapter = new ZoomImageEventAdapter(this, datum.getEventPhotos());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcyImageView.setLayoutManager(manager);
        rcyImageView.setAdapter(adapter);
    }

    /**
     * Sends the toggle and, on success, updates datum and the labels without refetching. For
     * example, 3 likes with status "0" sends is_like "1". On success the count becomes 4, the
     * status becomes "1", and the label turns active and visible.
     */
    public void likeEvent(Integer eventId, int position, String isLike) {
        showProgressDialog();
        Call<CommonResponse> call = RetrofitClient.getApiService().addEventLike(buildEventLikeDao(eventId, isLike));
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));

            }

            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgressDialog();
                if (response.body() == null) {
                    showErrorAlert(getString(R.string.request_failure_msg));
                    return;
                }
                if (response.body().getStatus() == 400 || response.body().getStatus() == 401 || response.body().getStatus() == 500 || response.body().getStatus() == 404) {
                    showErrorAlert(response.body().getMessage());
                } else {
                    Toast.makeText(FullScreenImageSliderEvents.this, "You have like post", Toast.LENGTH_SHORT).show();
                    int lCount = datum.getLikesCount();
                    int lCnt;
                    if (isLike.equalsIgnoreCase("0")) {
                        lCnt = lCount + 1;
                        datum.setLikesCount(lCnt);
                        tvLikeCount.setText(lCnt + "");
                        datum.setIsLikeStatus("1");
                    } else {
                        lCnt = lCount - 1;
                        datum.setLikesCount(lCnt);
                        tvLikeCount.setText(lCnt + "");
                        datum.setIsLikeStatus("0");
                    }
                    // The styling follows the new status. After an unlike, the count label is
                    // hidden whatever the remaining count is.
                    if (datum.getIsLikeStatus().toString().equalsIgnoreCase("0")) {
                        tvLikeTxt.setTextColor(Color.parseColor("#7A7A7A"));
                        ivLike.setImageResource(R.drawable.ic_like);
                        tvLikeCount.setVisibility(View.GONE);

                    } else {
                        tvLikeTxt.setTextColor(Color.parseColor("#54BEE6"));
                        ivLike.setImageResource(R.drawable.ic_like_active);
                        tvLikeCount.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * Converts a timestamp between fixed patterns chosen by status: 1 for date and time, 2 for
     * date only, 3 for time only. For example, status 3 turns "14:05:00" into "2:05 PM" in an
     * English locale. Unparseable input returns null. Any other status leaves both patterns null,
     * which the SimpleDateFormat constructor rejects with a NullPointerException.
     */
    public String formatDate(String dateTime, int status) {
        String inputPattern = null;
        String outputPattern = null;
        switch (status) {
            case 1:
                inputPattern = "yyyy-MM-dd HH:mm:ss";
                outputPattern = "dd MMM yyyy h:mm a";
                break;
            case 2:
                inputPattern = "yyyy-MM-dd";
                outputPattern = "dd MMM yyyy";
                break;
            case 3:
                inputPattern = "HH:mm:ss";
                outputPattern = "h:mm a";
                break;
        }
        SimpleDateFormat InFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat OutFormat = new SimpleDateFormat(outputPattern);
        Date date = null;
        String formatedDateTime = null;
        try {
            date = InFormat.parse(dateTime);
            formatedDateTime = OutFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatedDateTime;
    }

    /**
     * Posts the share and only confirms it with a toast; no local state changes.
     */
    public void shareEvent(int event_id) {
        showProgressDialog();
        Call<CommonResponse> call = RetrofitClient.getApiService().sharePoster(buildSharePosterDao(event_id));
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));

            }

            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgressDialog();
                if (response.body() == null) {
                    showErrorAlert(getString(R.string.request_failure_msg));
                    return;
                }
                if (response.body().getStatus() == 400 || response.body().getStatus() == 401 || response.body().getStatus() == 500 || response.body().getStatus() == 404) {
                    showErrorAlert(response.body().getMessage());
                } else {
                    Toast.makeText(FullScreenImageSliderEvents.this, "You have shared post", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /**
     * Releases every JZVideoPlayer instance, so any playing video stops when the screen leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            JZVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on return from FeedsCommentActivity. A positive commentCount replaces the label with
     * that total, while 0 keeps the value set from datum, so returning without posting changes
     * nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(FeedsCommentActivity.commentCount > 0)
            tvCommentCount.setText(FeedsCommentActivity.commentCount +"");
    }
}
