/*
 * Shows one event's details and its comment thread, and posts new comments. Each onResume checks
 * the network and calls setupProgressDialog, which fetches the details by the "eId" intent extra.
 * showEventDetails then fills the text views, image slider, relation block, coordinates and
 * comment list. The shared comments list is handed to the adapter by refreshComments.
 * submitComment appends to that same list after a successful post, so the list and commentsAdapter
 * must always refer to the same instance. EventClick handles the bound clicks: send a comment,
 * scroll to the comments, open EventLocationActivity with the stored coordinates, or close.
 */
package com.valberia.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valberia.R;
import com.valberia.adapters.EventDetailsCommentsAdapter;
import com.valberia.adapters.EventImageAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.AddEventCommentDao;
import com.valberia.dao.EventDetailsDao;
import com.valberia.responseModels.EventCommentResponse;
import com.valberia.responseModels.EventDetailsResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDeatilsActivity extends BaseActivity {

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDescription)
    TextView tvDes;

    @BindView(R.id.vpImgSlide)
    ViewPager vpSlider;

    @BindView(R.id.SliderDots)
    LinearLayout linearDots;

    @BindView(R.id.tvSubject)
    TextView tvSubject;

    @BindView(R.id.rcyComplaintComments)
    RecyclerView mRcyEventComments;

    @BindView(R.id.relative_layer_comments)
    RelativeLayout relative_layer_comments;

    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscroll;

    @BindView(R.id.linear_input_comment)
    LinearLayout linear_input_comment;

    @BindView(R.id.edtComment)
    EditText edtComments;

    @BindView(R.id.tvStartDate)
    TextView tvStartDate;

    @BindView(R.id.tvEndDate)
    TextView tvEndDate;

    @BindView(R.id.tvStartTime)
    TextView tvStartTime;

    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    @BindView(R.id.tvAddEpic)
    TextView tvAddEpic;

    @BindView(R.id.ivAddComments)
    ImageView ivAddComments;

    @BindView(R.id.tv_Compaint_for)
    TextView tvCompalintFor;

    @BindView(R.id.linear_other_container)
    LinearLayout linear_other_component;

    @BindView(R.id.tv_Comp_Name)
    TextView tvCompForName;

    @BindView(R.id.tv_Comp_EPIC)
    TextView tvCompForEPIC;

    @BindView(R.id.tv_Comp_Mobile)
    TextView tvCompForMobile;

    @BindView(R.id.tv_Event_Address)
    TextView tvAddress;

    private EventDetailsCommentsAdapter commentsAdapter;
    /**
     * Holds the comments shown by commentsAdapter. It is replaced with the server's list on every
     * details load and appended to locally after a successful post.
     */
    private List<EventDetailsResponse.Comment> comments = new ArrayList<EventDetailsResponse.Comment>();
    private AppPreferences appPreferences;
    /**
     * Sent as epic_ids with every comment post; nothing in this class adds entries to it.
     */
    private ArrayList<HashMap<String,String>> epicIds = new ArrayList();
    private EventDetailsResponse eventDetails;
    /**
     * lat and lng stay empty until a details response arrives, and are passed unchanged to the map
     * screen.
     */
    private String lat = "";
    private String lng = "";
    /**
     * Replaced only when the response carries at least one epic, so an empty epic list keeps
     * whatever was stored before.
     */
    private List<EventDetailsResponse.Epic> epics = new ArrayList<>();

    /**
     * Rebuilds the page indicator with one dot per image and enlarges and recolours the dot at
     * pos. For example, 3 images and pos 1 give three small dots with the second one at size 34 in
     * the highlight colour.
     */
    private void showPageDots(int pos, LinearLayout linearDots, List<EventDetailsResponse.Image> images) {
        try {
            TextView[] dots = new TextView[images.size()];

            // Old dots are removed first, because this runs again on every page change and would
            // otherwise keep adding dots.
            linearDots.removeAllViews();
            for (int i = 0; i < dots.length; i++) {

                dots[i] = new TextView(this);
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(22);
                dots[i].setTextColor(Color.parseColor("#cbcaca"));
                linearDots.addView(dots[i]);

            }

            // With no images there is no dot to highlight, so indexing at pos is skipped.
            if (dots.length > 0) {
                dots[pos].setTextSize(34);
                dots[pos].setTextColor(Color.parseColor("#54BEE6"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception inside this block stops the remaining view updates and is only printed.
     */
    private void showEventDetails(EventDetailsResponse body){
        try {

            this.eventDetails = body;

            if (eventDetails.getEpics().size() > 0){
                epics = eventDetails.getEpics();
            }

            tvSubject.setText(""+body.getEventName());
            tvDes.setText(""+body.getDetail());

            // A null date turns into the text "null" through the concatenation, fails to parse in
            // formatDate and yields null.
            tvStartDate.setText(formatDate(""+body.getStartDate()));
            tvEndDate.setText(formatDate(""+body.getEndDate()));

            tvStartTime.setText(body.getStartTime());
            tvEndTime.setText(body.getEndTime());

            if (body.getAddress() != null){
                tvAddress.setText(body.getAddress());
            }

            // The slider is hidden entirely when the response has no images.
            if (body.getImages().size()>0) {
                vpSlider.setVisibility(View.VISIBLE);

                EventImageAdapter adapter = new EventImageAdapter(this, body.getImages());
                vpSlider.setAdapter(adapter);

                showPageDots(0, linearDots, body.getImages());
                // This method runs on every resume, so earlier listeners are removed to stop
                // several listeners redrawing the dots on one swipe.
                vpSlider.clearOnPageChangeListeners();
                vpSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        showPageDots(i, linearDots, body.getImages());
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }else
                vpSlider.setVisibility(View.GONE);

            // "Self" in any letter case hides the other-person block, and any other non-null value
            // fills and shows it. A null relation type leaves the block's visibility as it was.
            tvCompalintFor.setText(body.getRelationType());

            if (body.getRelationType() != null){

                if (body.getRelationType().equalsIgnoreCase("Self") ){
                    linear_other_component.setVisibility(View.GONE);
                }else
                {
                    tvCompForEPIC.setText(body.getRelationEpic());
                    tvCompForMobile.setText(body.getRelationMobile());
                    tvCompForName.setText(body.getRelationName());
                    linear_other_component.setVisibility(View.VISIBLE);
                }
            }

            lat = body.getLatitude();
            lng = body.getLongitude();

            // The old list is emptied before the field is pointed at the new server list, which
            // refreshComments then wraps in a fresh adapter.
            if (comments.size() > 0)
                comments.clear();

            comments = body.getComments();
            refreshComments();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the typed comment and, when it succeeds, adds it to the visible list without reloading
     * the event.
     */
    private void submitComment(){
        try {
            showProgressDialog();
            RetrofitClient.getApiService().addEventComment(buildCommentDao()).enqueue(new Callback<EventCommentResponse>() {
                @Override
                public void onResponse(Call<EventCommentResponse> call, Response<EventCommentResponse> response) {
                    hideProgressDialog();
                    // Success needs both HTTP 200 and a body whose own status code is 200.
                    // Anything else shows the body's status text, or the generic failure message
                    // when there is no body.
                    if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200){
                        showSuccessAlert(response.body().getMessage());
                        // The local copy is timestamped with the device's current time in the
                        // resource pattern, because the response supplies only the new comment's
                        // id.
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.st_date_time_ymd_hms));
                        String currentDate = sdf.format(c.getTime());

                        EventDetailsResponse.Comment comment = new EventDetailsResponse.Comment();
                        comment.setComId(Integer.parseInt(response.body().getCommentId()));
                        // The text is read before the input is cleared further down, so this order
                        // must stay.
                        comment.setComment(edtComments.getText().toString().trim());
                        comment.setEventId(Integer.valueOf(getIntent().getExtras().getString("eId")));
                        comment.setFirstName(appPreferences.getString("name"));
                        comment.setEmail("");
                        comment.setCreatedAt(currentDate + "");
                        comment.setLastName("");
                        comments.add(comment);
                        commentsAdapter.notifyDataSetChanged();
                        edtComments.setText("");

                        // The newly added comment is at the last index, so this brings it into
                        // view.
                        mRcyEventComments.scrollToPosition(comments.size() - 1);
                    }else {
                        showErrorAlert(response.body() != null ? response.body().getStatusText() : getString(R.string.request_failure_msg));
                    }
                }

                @Override
                public void onFailure(Call<EventCommentResponse> call, Throwable t) {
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
     * Bundles the token, trimmed comment text, event id and epic ids for the add-comment request.
     * It returns null if building fails, for example when the intent has no extras.
     */
    private AddEventCommentDao buildCommentDao() {
        try {
            AddEventCommentDao addEventCommentDao = new AddEventCommentDao();
            addEventCommentDao.api_token = appPreferences.getString("auth");
            addEventCommentDao.comment = edtComments.getText().toString().trim();
            addEventCommentDao.event_id = ""+getIntent().getExtras().getString("eId");
            addEventCommentDao.epic_ids = epicIds;
            return addEventCommentDao;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the details request from the stored auth token and the "eId" extra. It returns null
     * if reading them throws.
     */
    private EventDetailsDao buildDetailsDao() {
        try {
            EventDetailsDao eventDetailsDao = new EventDetailsDao();
            eventDetailsDao.api_token = appPreferences.getString("auth");
            eventDetailsDao.event_id = getIntent().getExtras().getString("eId");
            return eventDetailsDao;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates a new adapter on the current comments list each time. The jump-to-comments button is
     * shown only above 10 comments: 11 shows it, 10 hides it.
     */
    private void refreshComments(){
        try {
            if (comments.size()>10){
                ivAddComments.setVisibility(View.VISIBLE);
            }else
                ivAddComments.setVisibility(View.GONE);

            commentsAdapter = new EventDetailsCommentsAdapter(this, comments);
            // Nested scrolling is turned off so the list scrolls with the surrounding
            // NestedScrollView rather than on its own.
            mRcyEventComments.setNestedScrollingEnabled(false);
            mRcyEventComments.setLayoutManager(new LinearLayoutManager(this));
            mRcyEventComments.setAdapter(commentsAdapter);
            commentsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Add Epic label's visibility depends on the stored user_role: role 2 shows it, and roles
     * 3, 4 and 8 hide it. Any other role leaves the layout's default visibility.
     */
    private void updateAddEpicVisibility(){
        try {
            switch(appPreferences.getInt("user_role")) {
                case 2:
                    tvAddEpic.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvAddEpic.setVisibility(View.GONE);
                    break;
                case 4:
                    tvAddEpic.setVisibility(View.GONE);
                    break;
                case 8:
                    tvAddEpic.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ivAddComments, R.id.ivSendComments, R.id.ivLocations, R.id.tvAddEpic, R.id.backButton})
    public void EventClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ivAddComments:
                    // Scrolls the outer scroll view to its bottom.
                    nestedscroll.fullScroll(View.FOCUS_DOWN);
                    break;

                case R.id.ivSendComments:
                    // A comment that is empty after trimming is rejected before any network check
                    // or request.
                    if (edtComments.getText().toString().trim().equalsIgnoreCase("")){
                        showErrorAlert(getString(R.string.enter_your_comments));
                        return;
                    }

                    if (checkNetwork(true)){
                        submitComment();
                    }
                    break;

                case R.id.ivLocations:
                    // The latitude goes under a key read from a string resource, and the longitude
                    // under the literal key "lng".
                    startActivity(new Intent(this, EventLocationActivity.class)
                            .putExtra(getString(R.string.st_lat), lat)
                            .putExtra("lng", lng));
                    nestedscroll.fullScroll(View.FOCUS_DOWN);
                    break;

                case R.id.backButton:
                    finish();
                    break;

                // A click on Add Epic is received here but has no action.
                case R.id.tvAddEpic:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reparses a date from the resource input pattern into the resource output pattern. It returns
     * null when the text does not parse.
     */
    public String formatDate(String mDate){
        try {
            String inputPattern = getString(R.string.st_date_ymd);
            String outputPattern = getString(R.string.st_date_output_dmy);
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

            Date date = null;
            String str = null;

            try {
                date = inputFormat.parse(mDate);
                str = outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_event_deatils;
    }

    /**
     * appPreferences is created here; updateAddEpicVisibility, buildDetailsDao and buildCommentDao
     * all read it.
     */
    @Override
    protected void initViews() {
        try {
            appPreferences = AppPreferences.create(this);

            fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));

            updateAddEpicVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, this shows the progress dialog and then loads the event details. The
     * result goes to showEventDetails, or to an error alert on failure.
     */
    public void setupProgressDialog(){
        try {
            showProgressDialog();
            RetrofitClient.getApiService().getEventDetailsById(buildDetailsDao()).enqueue(new Callback<EventDetailsResponse>() {
                @Override
                public void onResponse(Call<EventDetailsResponse> call, Response<EventDetailsResponse> response) {
                    try {
                        hideProgressDialog();

                        // A missing body counts as a failure. The status codes 400, 401, 404 and
                        // 500 show the server's status text, and any other code is treated as
                        // success.
                        if (response.body() == null) {
                            showErrorAlert(getString(R.string.request_failure_msg));
                        } else if ( response.body().getStatusCode() == 400 ||
                                response.body().getStatusCode() == 401 ||
                                response.body().getStatusCode() == 500 ||
                                response.body().getStatusCode() == 404) {
                            // Error occurred
                            showErrorAlert(response.body().getStatusText());

                        } else {
                            showEventDetails(response.body());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<EventDetailsResponse> call, Throwable t) {
                    try {
                        hideProgressDialog();
                        t.printStackTrace();
                        // Error message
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
     * Reloading on every resume also refreshes the screen when the user comes back from the map or
     * another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (checkNetwork(true))
                setupProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
