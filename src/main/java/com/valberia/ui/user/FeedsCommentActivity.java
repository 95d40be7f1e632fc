/*
 * Shows the comment thread for one event and lets the user post new comments. initViews reads the
 * event id, the like count and a type flag from the launching intent. setupProgressDialog then
 * fetches the event details, and setupCommentList binds the returned comments to the RecyclerView.
 * Tapping send runs EventClick, which checks the input and calls postComment. On success
 * postComment appends the new comment locally instead of refetching and sends a refresh broadcast
 * to the screen chosen by Constants.status. When the type is "F", it also updates the static
 * commentCount for the slider screen to read.
 */
package com.valberia.ui.user;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.adapters.EventCommentsAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.AddEventCommentDao;
import com.valberia.dao.EventDetailsDao;
import com.valberia.responseModels.EventCommentResponse;
import com.valberia.responseModels.EventDetailsResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.Constants;
import com.valberia.utils.RetrofitClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedsCommentActivity extends BaseActivity {

    /**
     * These three views are assigned by FeedsCommentActivity_ViewBinding rather than in this
     * class, so they must stay visible to that class in the same package.
     */
    RecyclerView mRcyEventComments;
    TextView tvLikeCount;
    EditText edtComments;

    private EventCommentsAdapter adapter;
    /**
     * Backing list handed to the adapter. setupProgressDialog replaces it with the server's list
     * and postComment appends to it, so a new adapter is needed after each replacement.
     */
    private List<EventDetailsResponse.Comment> comments = new ArrayList<>();
    private AppPreferences preferences;
    /**
     * Passed as epic_ids in every comment request built by buildCommentDao.
     */
    private ArrayList<HashMap<String, String>> epicIds = new ArrayList<>();
    /**
     * Origin flag from the intent extra "type". The slider screen passes "F", and only then does
     * postComment update commentCount. It stays null if the extra is missing.
     */
    String type = "";
    private String eventId = "";
    // Comment count after adding a comment from the feeds screen; read by FullScreenImageSliderEvents on resume
    public static int commentCount = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feeds_comment;
    }

    /**
     * Reads the launch extras in order. If the extras bundle or the like-count extra is missing,
     * the exception is caught and printed, and the details fetch at the end is skipped as well.
     */
    @Override
    protected void initViews() {
        try {
            type = getIntent().getExtras().getString("type");
            fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
            preferences = AppPreferences.create(this);
            eventId = getIntent().getExtras().getString(getString(R.string.st_eId));
            // A like count that matches the zero string resource, ignoring case, hides the label.
            // Any other value is shown exactly as received.
            if (getIntent().getExtras().getString(getString(R.string.st_lCount)).equalsIgnoreCase(getString(R.string.st_zero))) {
                tvLikeCount.setVisibility(View.GONE);
            } else {
                tvLikeCount.setVisibility(View.VISIBLE);
                tvLikeCount.setText(getIntent().getExtras().getString(getString(R.string.st_lCount)));
            }
            // The comments are fetched only when checkNetwork passes. Otherwise the RecyclerView
            // has no adapter, and postComment creates one later.
            if (checkNetwork(true)) {
                setupProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a local broadcast carrying type 1 and the given position. Constants.status 1 targets
     * the "Myfeeds" action, 2 targets "MyEvents", and any other value sends nothing.
     */
    public void broadcastPosition(int position) {
        Intent intent2;
        if (Constants.status == 1) {
            intent2 = new Intent("Myfeeds");
        } else if (Constants.status == 2) {
            intent2 = new Intent("MyEvents");
        } else {
            return;
        }
        intent2.putExtra("type" , 1);
        intent2.putExtra("position" , position);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);

    }

    /**
     * Uses the same routing as broadcastPosition but sends type 2 and no position. postComment
     * sends it after a successful post.
     */
    private void broadcastRefresh() {
        Intent intent2;
        if (Constants.status == 1) {
            intent2 = new Intent("Myfeeds");
        } else if (Constants.status == 2) {
            intent2 = new Intent("MyEvents");
        } else {
            return;
        }
        intent2.putExtra("type" , 2);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);

    }

    /**
     * Shows the progress dialog and fetches the event details asynchronously. Each callback hides
     * the dialog first, so it is dismissed on both success and failure.
     */
    public void setupProgressDialog() {
        try {
            showProgressDialog();
            Call<EventDetailsResponse> call = RetrofitClient.getApiService().getEventDetailsById(buildEventDetailsDao());
            call.enqueue(new Callback<EventDetailsResponse>() {
                @Override
                public void onFailure(Call<EventDetailsResponse> call, Throwable t) {
                    try {
                        hideProgressDialog();
                        t.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call<EventDetailsResponse> call, Response<EventDetailsResponse> response) {
                    try {
                        hideProgressDialog();
                        if (response == null || response.body() == null) {
                            showErrorAlert(getString(R.string.server_not_responding));
                        } else {
                            if (response.body() != null) {
                                // The HTTP call can succeed while the body reports an error. These
                                // four status values show the server message and leave the current
                                // list untouched.
                                if (response.body().getStatus() == 400 || response.body().getStatus() == 401 || response.body().getStatus() == 500 || response.body().getStatus() == 404) {
                                    showErrorAlert(response.body().getMessage());
                                } else {
                                    if (comments.size() > 0) {
                                        comments.clear();
                                    }
                                    // The list reference is swapped, so the old adapter still
                                    // points at the old list. setupCommentList below builds a new
                                    // adapter over the new one.
                                    comments = response.body().getComments();
                                    setupCommentList();
                                }
                            }
                        }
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
     * Creates a fresh adapter over the current comments list and attaches it with a vertical
     * divider and a linear layout. It runs after each fetch, and after the first posted comment
     * when no adapter exists yet.
     */
    private void setupCommentList() {
        try {
            adapter = new EventCommentsAdapter(this, comments);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                    DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getDrawable(R.drawable.rcy_divider));
            mRcyEventComments.addItemDecoration(dividerItemDecoration);
            mRcyEventComments.setLayoutManager(new LinearLayoutManager(this));
            mRcyEventComments.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click target for both ivBack and ivSendComments, wired by the view binding. Blank or
     * whitespace-only input shows an error instead of posting.
     */
    public void EventClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ivBack: {
                    onBackPressed();
                    break;
                }
                case R.id.ivSendComments: {
                    if (edtComments.getText().toString().trim().equalsIgnoreCase("")) {
                        showErrorAlert(getString(R.string.enter_your_comments));
                    } else {
                        if (checkNetwork(true)) {
                            postComment();

                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the comment text. On success it appends a locally built Comment instead of refetching,
     * so the new entry appears without a second request.
     */
    private void postComment() {
        try {
            showProgressDialog();
            Call<EventCommentResponse> call = RetrofitClient.getApiService().addEventComment(buildCommentDao());
            call.enqueue(new Callback<EventCommentResponse>() {
                @Override
                public void onFailure(Call<EventCommentResponse> call, Throwable t) {
                    try {
                        hideProgressDialog();
                        t.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call<EventCommentResponse> call, Response<EventCommentResponse> response) {
                    try {
                        hideProgressDialog();
                        // Only HTTP 200 counts as a reply, and any other code shows the
                        // not-responding error. A 200 whose body carries an error status shows the
                        // server message instead.
                        if (response.code() == 200) {
                            if (response.body().getStatus() == 400 || response.body().getStatus() == 401 || response.body().getStatus() == 500 || response.body().getStatus() == 404) {
                                showErrorAlert(response.body().getMessage());
                            } else {
                                broadcastRefresh();
                                Toast.makeText(getApplicationContext(), "Comment Added Successfully.", Toast.LENGTH_SHORT).show();
                                // The creation time comes from the device clock, in the same
                                // yyyy-MM-dd HH:mm:ss layout that formatDate parses for status 1.
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String currentDate = simpleDateFormat.format(calendar.getTime());
                                EventDetailsResponse.Comment comment = new EventDetailsResponse.Comment();
                                // The server returns the new id as a string. A non-numeric value
                                // throws NumberFormatException, which is caught below. The
                                // broadcast and toast have already run by then, but the comment is
                                // not added to the list.
                                comment.setId(Integer.parseInt(response.body().getCommentId()));
                                // The text is read from the input here, before it is cleared at
                                // the end of this branch. Clearing it first would store an empty
                                // comment.
                                comment.setComment(edtComments.getText().toString().trim());
                                comment.setEventId(Integer.parseInt(getIntent().getExtras().getString("eId")));
                                // The author name comes from stored preferences, and the picture
                                // name is set to an empty string.
                                comment.setName(preferences.getString("name"));
                                comment.setUserProfilePicture("");
                                comment.setCreatedAt(currentDate);
                                comment.setDeletedAt((Object) "");
                                comments.add(comment);
                                // Only a screen opened with type "F" publishes the count. For
                                // example, with 4 comments fetched and one added, commentCount
                                // becomes 5 for FullScreenImageSliderEvents.onResume.
                                if(type!=null && type.equalsIgnoreCase("F"))
                                commentCount = comments.size();
                                // adapter is null when the initial fetch never completed, so the
                                // first posted comment creates it.
                                if (adapter == null) {
                                    setupCommentList();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                edtComments.setText("");
                                // The new comment is at the last index because add places it at
                                // the end of the list.
                                mRcyEventComments.scrollToPosition(comments.size() - 1);
                            }
                        } else {
                            showErrorAlert(getString(R.string.server_not_responding));
                        }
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
     * If preferences or the extras are unavailable, prints the exception and returns null instead
     * of a request object.
     */
    private EventDetailsDao buildEventDetailsDao() {
        try {
            EventDetailsDao eventDetailsDao = new EventDetailsDao();
            eventDetailsDao.api_token = preferences.getString("auth");
            eventDetailsDao.event_id = getIntent().getExtras().getString(getString(R.string.st_eId));
            return eventDetailsDao;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private AddEventCommentDao buildCommentDao() {
        try {
            AddEventCommentDao commentDao = new AddEventCommentDao();
            commentDao.api_token = preferences.getString("auth");
            commentDao.comment = edtComments.getText().toString().trim();
            // Reads the literal "eId" key, whereas buildEventDetailsDao takes its key from
            // R.string.st_eId. Appending "" turns a missing extra into the text "null".
            commentDao.event_id = getIntent().getExtras().getString("eId") + "";
            commentDao.epic_ids = epicIds;
            return commentDao;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Finishes the activity after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
