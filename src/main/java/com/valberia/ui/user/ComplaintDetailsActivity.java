/*
 * Shows one complaint loaded from the server and lets the user comment on it, change or reopen its
 * status, and forward it. initViews reads the intent extras and preferences, sets role-based
 * visibility, then calls setupProgressDialog to load the complaint. That load's success handler
 * stores complaintId and complaintDetails, fills the screen through populateDetails, and only then
 * rebuilds the status spinner, because the spinner reads the badge text that populateDetails
 * writes. Clicks arrive in clickEvents, which starts the Retrofit calls; each callback hides the
 * progress dialog and patches the views or local lists in place instead of reloading the
 * complaint. statusId is shared state: the DAO builders set it before a status call, and the
 * success handlers read it to redraw the badge.
 */
package com.valberia.ui.user;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valberia.R;
import com.valberia.adapters.CompDetailsViewPagerAdapter;
import com.valberia.adapters.ComplaintsCommentAdapter;
import com.valberia.adapters.LogAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.ComplaintAddCommentDao;
import com.valberia.dao.ComplaintDetailsDao;
import com.valberia.dao.ComplaintStatusDao;
import com.valberia.responseModels.AddCommentsResponse;
import com.valberia.responseModels.CommonResponse;
import com.valberia.responseModels.ComplaintDetailsResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;
import com.valberia.utils.Utilities;

import butterknife.BindView;
import butterknife.OnClick;
import fr.ganfra.materialspinner.MaterialSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintDetailsActivity extends BaseActivity {
    @BindView(R.id.tvTitleHeader)
    TextView tvTitleHeader;
    @BindView(R.id.tvComplaintsList)
    TextView tvComplaintsList;
    /**
     * Created in initViews and used for the auth token, user id, display name and user role, so
     * every method that reads it needs initViews to have run first.
     */
    private AppPreferences prefs;
    private ComplaintsCommentAdapter commentAdapter;
    private LogAdapter logAdapter;
    private List<String> statusOptions;
    /**
     * Status id of the last requested change (1 Pending, 2 In progress, 3 Closed, 4 Re open);
     * buildStatusDao or buildReopenDao writes it just before the call, and the success handler
     * reads it to redraw the badge.
     */
    private int statusId;
    /**
     * The last loaded complaint, kept so that later badge redraws can reach its closed time; it
     * stays null until the details call succeeds.
     */
    private ComplaintDetailsResponse complaintDetails;
    @BindView(R.id.vpSlider)
    ViewPager vpSlider;
    @BindView(R.id.linearDots)
    LinearLayout linearDots;
    private ArrayList<ComplaintDetailsResponse.Document> documents = new ArrayList<>();
    /**
     * Name of the forward target, taken from the details response and used as the receiving user
     * of the local log entry added after a successful forward.
     */
    String forwardTo;
    @BindView(R.id.tvComplaintNo)
    TextView tvComplaintNo;
    @BindView(R.id.tvComplaintFor)
    TextView tvComplaintFor;
    @BindView(R.id.tvComplaintSubject)
    TextView tvComplaintSubject;
    @BindView(R.id.tvComplaintDes)
    TextView tvComplaintDes;
    @BindView(R.id.tvComplaintTime)
    TextView tvComplaintTime;
    @BindView(R.id.tvCompalintFor)
    TextView tvCompalintFor;
    @BindView(R.id.tvComplaintTag)
    TextView tvComplaintTag;
    @BindView(R.id.tvComplaintStatus)
    TextView tvComplaintStatus;
    @BindView(R.id.tvComplaintAddress)
    TextView tvComplaintAddress;
    @BindView(R.id.relative_layer_comments)
    RelativeLayout relative_layer_comments;
    @BindView(R.id.nestedscroll)
    NestedScrollView nestedscroll;
    @BindView(R.id.linear_other_component)
    LinearLayout linear_other_component;
    @BindView(R.id.linear_input_comment)
    LinearLayout linear_input_comment;
    @BindView(R.id.tvCompForName)
    TextView tvCompForName;
    @BindView(R.id.tvCompForMobile)
    TextView tvCompForMobile;
    @BindView(R.id.tvCompForEPIC)
    TextView tvCompForEPIC;
    @BindView(R.id.spUpdateCompalintStatus)
    MaterialSpinner spUpdateCompalintStatus;
    @BindView(R.id.edtComments)
    EditText edtComments;
    @BindView(R.id.mRcyComments)
    RecyclerView mRcyComments;
    /**
     * Backs the comment list; populateDetails replaces it with the server's list and submitComment
     * appends to it.
     */
    private List<ComplaintDetailsResponse.Comment> comments = new ArrayList<>();
    /**
     * Backs the log list; populateDetails replaces it with the server's log and forwardComplaint
     * appends a local entry.
     */
    private List<ComplaintDetailsResponse.Log> logs = new ArrayList<>();
    @BindView(R.id.btnUpdateStatus)
    Button btnUpdateStatus;
    /**
     * Server id of the loaded complaint, as text. It stays empty until the details call succeeds,
     * and the comment and status requests send it, so those actions depend on that call finishing
     * first.
     */
    private String complaintId = "";
    @BindView(R.id.tvfwdName)
    TextView tvfwdName;
    @BindView(R.id.rlLogs)
    RecyclerView rlLogs;
    @BindView(R.id.tvforwardTo)
    TextView tvforwardTo;
    @BindView(R.id.bt_fwd)
    Button forward;
    /**
     * Makes sure the automatic line break in the comment box is added only once each time the text
     * reaches 20 characters.
     */
    private boolean newLineAdded = false;
    @BindView(R.id.ivAddComments)
    ImageView ivAddComments;
    @BindView(R.id.tvReopen)
    TextView tvReopen;

    /**
     * Label from the intent extra "type", used as a prefix for the header and the number captions.
     */
    String complaintType = "";

    /**
     * Redraws the page indicator as one small grey bullet per document, then enlarges the bullet
     * at page and colours it orange. With three documents and page 1, the layout gets three
     * bullets and only the middle one is orange. An empty list just clears the layout. A page
     * outside the list throws; the exception is caught and the grey bullets stay in place.
     */
    private void drawDots(int page, LinearLayout dotsLayout, List<ComplaintDetailsResponse.Document> documents) {
        try {
            TextView[] dots = new TextView[documents.size()];

            // Clearing first keeps the bullet count equal to the document count on every page
            // change.
            dotsLayout.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(this);
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(22);
                dots[i].setTextColor(Color.parseColor("#cbcaca"));
                dotsLayout.addView(dots[i]);
            }
            if (dots.length > 0) {
                dots[page].setTextSize(34);
                dots[page].setTextColor(Color.parseColor("#FF9934"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a status id to the badge text and colour and decides whether the reopen link shows. Ids
     * 1, 2 and 4 hide the link, and id 3 shows it only inside the window computed below. Any other
     * id leaves the badge as populateDetails set it from the status string.
     */
    private void updateStatusView(int statusId, ComplaintDetailsResponse response) {
        switch (statusId) {
            case 1:
                try {
                    tvComplaintStatus.setText("Pending");
                    tvReopen.setVisibility(View.GONE);
                    tvComplaintStatus.setBackgroundColor(getResources().getColor(R.color.cPending));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    tvComplaintStatus.setText("In progress");
                    tvReopen.setVisibility(View.GONE);
                    tvComplaintStatus.setBackgroundColor(getResources().getColor(R.color.cProgress));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    tvComplaintStatus.setText("Re open");
                    tvReopen.setVisibility(View.GONE);
                    tvComplaintStatus.setBackgroundColor(getResources().getColor(R.color.cReopen));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    tvComplaintStatus.setText("Closed");
                    tvComplaintStatus.setBackgroundColor(getResources().getColor(R.color.cClosed));
                    try {
                        // Re-opening is only offered within two days of closing
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // The closed time is parsed with the pattern above, moved two calendar
                        // days later, and compared with the current time in milliseconds. For a
                        // complaint closed at 10:00, the link stays visible until 10:00 two days
                        // later and is hidden from then on.
                        long currentDateTimeInMillis = new Date().getTime();
                        // A missing or unparseable closed time throws here; the inner catch then
                        // leaves the link's visibility unchanged while the Closed badge stays set.
                        String closed = response.getClosedAt().toString();
                        Date closedDateTime = dateFormat.parse(closed);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(closedDateTime);
                        cal.add(Calendar.DAY_OF_MONTH, 2);
                        // Formatting and then parsing again gives the shifted instant at
                        // whole-second precision, the same precision as the parsed closed time.
                        long closeDatePlusTwo = dateFormat.parse(dateFormat.format(cal.getTime())).getTime();
                        if (currentDateTimeInMillis < closeDatePlusTwo) {
                            tvReopen.setVisibility(View.VISIBLE);
                        } else {
                            tvReopen.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills every detail view from the response, then sets up the document slider, the forward
     * controls, and the comment and log lists. An exception inside the try stops the filling at
     * that point, but the role switch at the end still runs.
     */
    @SuppressLint("WrongConstant")
    private void populateDetails(ComplaintDetailsResponse response) {
        try {
            forwardTo = response.getForwardUserName();
            tvComplaintNo.setText(complaintType + " No. : " + response.getComplaintNo());
            tvComplaintFor.setText(complaintType + " For");
            tvComplaintSubject.setText(response.getSubject());
            tvComplaintDes.setText(response.getDescription());
            // The string concatenation turns a null creation time into the text null, which fails
            // to parse, so formatDate returns null and the view shows no time.
            tvComplaintTime.setText(formatDate("" + response.getCreatedAt(), 1));
            tvCompalintFor.setText(response.getRelationType());
            if (response.getAddress() != null)
                tvComplaintAddress.setText(response.getAddress());
            else tvComplaintAddress.setText("");

            // The relation name, mobile and EPIC fields are filled and shown only for a relation
            // other than Self. An empty relation type leaves that block as the layout had it.
            if (!TextUtils.isEmpty(response.getRelationType())) {
                if (response.getRelationType().equalsIgnoreCase("Self")) {
                    linear_other_component.setVisibility(View.GONE);

                } else {
                    tvCompForEPIC.setText(response.getRelationEpic());
                    tvCompForMobile.setText(response.getRelationMobile());
                    tvCompForName.setText(response.getRelationName());
                    linear_other_component.setVisibility(View.VISIBLE);
                }
            }
            tvComplaintTag.setText(response.getFirstName());
            // Sets the raw status text first; updateStatusView then replaces it with its own label
            // and colour for ids 1 to 4.
            tvComplaintStatus.setText(response.getStatus());
            updateStatusView(response.getStatusId(), response);
            // With at least one document, the pager shows the documents and the dots track them:
            // the listener redraws the dots on each page selection to highlight that index. With
            // none, the pager is hidden.
            if (response.getDocuments().size() > 0) {
                vpSlider.setVisibility(View.VISIBLE);
                // The pager's images are resized to the card width; the slider spans the screen.
                Utilities.cardSizeW = Utilities.screenWidth;
                CompDetailsViewPagerAdapter adapter = new CompDetailsViewPagerAdapter(this, response.getDocuments());
                vpSlider.setAdapter(adapter);
                drawDots(0, linearDots, response.getDocuments());
                vpSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        drawDots(i, linearDots, response.getDocuments());
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            } else {
                vpSlider.setVisibility(View.GONE);
            }
            if (response.getLog().size() > 0) {
                logs = response.getLog();
                for (ComplaintDetailsResponse.Log l : logs) {
                    // The logged-in user id from prefs is compared as a string with each log
                    // sender. A single match hides all three forward views, so the forward button
                    // is not offered again to a user who has already forwarded this complaint.
                    if (prefs.getString("uID").equals((String.valueOf(l.getFromUserId())))) {
                        tvfwdName.setVisibility(View.GONE);
                        forward.setVisibility(View.GONE);
                        tvforwardTo.setVisibility(View.GONE);
                    }

                }
            }
            // The old list is emptied before the field is pointed at the server's list;
            // showComments then binds a new adapter to the new list.
            if (comments.size() > 0) {
                comments.clear();
            }
            comments = response.getComments();
            showComments();
            showLogs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The user role sets up the forward controls. Roles 2, 6 and 7 show the forward target's
        // name, roles 3, 4 and 5 hide all three forward views, and any other role keeps the
        // current visibility. Roles 2, 6 and 7 only set text here, so the controls stay hidden
        // when the log check above has already hidden them.
        switch (prefs.getInt("user_role")) {
            case 2:
                tvfwdName.setText(response.getForwardUserName());
                break;
            case 5:
                tvfwdName.setVisibility(View.GONE);
                forward.setVisibility(View.GONE);
                tvforwardTo.setVisibility(View.GONE);
                break;
            case 6:
                tvfwdName.setText(response.getForwardUserName());
                break;
            case 7:
                tvfwdName.setText(response.getForwardUserName());
                break;
            case 3:
            case 4:
                tvfwdName.setVisibility(View.GONE);
                forward.setVisibility(View.GONE);
                tvforwardTo.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Posts the typed comment and, on success, appends a local copy instead of reloading the
     * complaint. The comment is treated as saved only when both the HTTP code and the body's
     * status are 200. In any other case an error shows and the typed text stays in the box.
     */
    private void submitComment() {
        try {
            showProgressDialog();
            Call<AddCommentsResponse> call = RetrofitClient.getApiService().addComplaintsComments(buildCommentDao());
            call.enqueue(new Callback<AddCommentsResponse>() {
                @Override
                public void onResponse(Call<AddCommentsResponse> call, Response<AddCommentsResponse> response) {
                    try {
                        hideProgressDialog();
                        if (response.code() == 200) {
                            if (response.body().getStatusCode() == 200) {
                                showSuccessAlert(response.body().getMessage());
                                // The local comment uses the server's comId, the typed text, the
                                // current time in the ymd_hms pattern and the stored user name. It
                                // reads the box before the box is cleared below. complaintId must
                                // be numeric here: if it is still empty, parsing throws, the
                                // exception is caught and nothing is appended.
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(R.string.st_date_time_ymd_hms));
                                String strDate = simpleDateFormat.format(calendar.getTime());
                                ComplaintDetailsResponse.Comment c = new ComplaintDetailsResponse.Comment();
                                c.setComId(Integer.parseInt(response.body().getComId()));
                                c.setComment(edtComments.getText().toString().trim());
                                c.setComplaintId(Integer.parseInt(complaintId));
                                c.setFirstName(prefs.getString("name"));
                                c.setEmail("");
                                c.setCreatedAt(strDate);
                                c.setLastName("");
                                comments.add(c);
                                commentAdapter.notifyDataSetChanged();
                                edtComments.setText("");
                                // Scrolls to the bottom of the page so the new comment is in view.
                                nestedscroll.fullScroll(View.FOCUS_DOWN);
                            } else {
                                showErrorAlert(response.body().getStatusText());
                            }
                        } else {
                            showErrorAlert(getString(R.string.request_failure_msg));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AddCommentsResponse> call, Throwable t) {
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
     * Sends the forward request for the complaint id taken from the intent extras. Unlike the
     * other server actions, it is not guarded by a network check. If the reply body's status is
     * 200, a local log entry is added from the current user to forwardTo and the forward controls
     * are hidden. A body status other than 200 shows the server's status text; an unsuccessful
     * HTTP reply or a network failure shows the not-forwarded message.
     */
    private void forwardComplaint() {

        showProgressDialog();

        Call<ComplaintDetailsResponse> call = RetrofitClient.getApiService().forwardComplaint(buildComplaintDao());
        call.enqueue(new Callback<ComplaintDetailsResponse>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(Call<ComplaintDetailsResponse> call, Response<ComplaintDetailsResponse> response) {
                hideProgressDialog();
                // The body status is checked before the success branch, so a 2xx reply that
                // carries an error status shows that error instead of adding a log entry.
                if (response.isSuccessful() && response.body().getStatusCode() != 200) {
                    showErrorAlert(response.body().getStatusText());
                } else if (response.isSuccessful()) {
                    try {
                        String forwardMsg = response.body().getMessage();

                        ComplaintDetailsResponse.Log l = new ComplaintDetailsResponse.Log();

                        l.setFromUser(prefs.getString("name"));
                        l.setToUser(forwardTo);
                        // showLogs hides the header and the list when there are no logs, so both
                        // are made visible again before the new entry is shown.
                        tvComplaintsList.setVisibility(View.VISIBLE);
                        rlLogs.setVisibility(View.VISIBLE);
                        logs.add(l);
                        // Rebuilds the adapter over the same logs list, the same way showLogs
                        // does.
                        rlLogs.setLayoutManager(new LinearLayoutManager(ComplaintDetailsActivity.this));
                        rlLogs.setNestedScrollingEnabled(false);
                        logAdapter = new LogAdapter(ComplaintDetailsActivity.this, logs);
                        rlLogs.setAdapter(logAdapter);
                        logAdapter.notifyDataSetChanged();

                        tvfwdName.setVisibility(View.GONE);
                        forward.setVisibility(View.GONE);
                        tvforwardTo.setVisibility(View.GONE);
                        Toast.makeText(ComplaintDetailsActivity.this, forwardMsg, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        showErrorAlert(getString(R.string.st_comp_not_forward));
                    }

                } else {
                    showErrorAlert(getString(R.string.st_comp_not_forward));
                }
            }

            @Override
            public void onFailure(Call<ComplaintDetailsResponse> call, Throwable t) {
                hideProgressDialog();
                showErrorAlert(getString(R.string.st_comp_not_forward));


            }
        });
    }

    /**
     * Builds the comment request from the stored token, the loaded complaintId and the trimmed
     * text in the box; returns null if building throws.
     */
    private ComplaintAddCommentDao buildCommentDao() {
        try {
            ComplaintAddCommentDao u = new ComplaintAddCommentDao();
            u.api_token = prefs.getString("auth");
            u.complaint_id = complaintId;
            u.comment = edtComments.getText().toString().trim();
            return u;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the cID extra from the intent instead of complaintId, so it works before the details
     * have loaded; both the details fetch and the forward call use it. If the intent has no
     * extras, getExtras returns null, the chained call throws, and the method returns null.
     */
    private ComplaintDetailsDao buildComplaintDao() {
        try {
            ComplaintDetailsDao u = new ComplaintDetailsDao();
            u.api_token = prefs.getString("auth");
            u.complaint_id = getIntent().getExtras().getString("cID");
            return u;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns the spinner's selected label into a status id and stores it in both the request and
     * statusId for the success handler. A label outside the four cases leaves status_id unset and
     * statusId at its previous value.
     */
    private ComplaintStatusDao buildStatusDao() {
        try {
            ComplaintStatusDao u = new ComplaintStatusDao();
            u.api_token = prefs.getString("auth");
            u.complaint_id = complaintId;
            String s = spUpdateCompalintStatus.getSelectedItem().toString();
            switch (s) {
                case "Re open":
                    statusId = 4;
                    u.status_id = "4";
                    break;
                case "Closed":
                    statusId = 3;
                    u.status_id = "3";
                    break;
                case "In progress":
                    statusId = 2;
                    u.status_id = "2";
                    break;
                case "Pending":
                    statusId = 1;
                    u.status_id = "1";
                    break;
            }
            return u;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Binds a new LogAdapter to logs when there is at least one entry. Nested scrolling is turned
     * off so the list moves with the outer NestedScrollView instead of scrolling on its own.
     */
    @SuppressLint("WrongConstant")
    private void showLogs() {
        if (logs.size() > 0) {
            rlLogs.setLayoutManager(new LinearLayoutManager(this));
            rlLogs.setNestedScrollingEnabled(false);
            logAdapter = new LogAdapter(this, logs);
            rlLogs.setAdapter(logAdapter);
            logAdapter.notifyDataSetChanged();

        } else {
            // With no logs, both the header and the list are hidden. forwardComplaint makes them
            // visible again after adding an entry.
            tvComplaintsList.setVisibility(View.GONE);
            rlLogs.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the ivAddComments icon only when there are more than 10 comments, so 11 comments show
     * it and 10 hide it; tapping it scrolls the page to the bottom through clickEvents. Each call
     * binds a new adapter to the current comments list, with nested scrolling turned off.
     */
    private void showComments() {
        try {
            if (comments.size() > 10) {
                ivAddComments.setVisibility(View.VISIBLE);
            } else {
                ivAddComments.setVisibility(View.GONE);
            }
            mRcyComments.setLayoutManager(new LinearLayoutManager(this));
            mRcyComments.setNestedScrollingEnabled(false);
            commentAdapter = new ComplaintsCommentAdapter(this, comments);
            mRcyComments.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends status 4 through the same status endpoint that updateStatus uses, with the request
     * built by buildReopenDao. On a body status of 200, the badge is redrawn as Re open, which
     * also hides the reopen link, and the spinner is rebuilt from the new badge text.
     */
    private void reopenComplaint() {
        try {
            showProgressDialog();
            Call<CommonResponse> call = RetrofitClient.getApiService().updateComplaintStatusMLA(buildReopenDao());
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    try {
                        hideProgressDialog();
                        if (response.body().getStatusCode() == 200) {
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            updateStatusView(statusId, complaintDetails);
                            populateStatusSpinner();
                        } else {
                            showErrorAlert(response.body().getStatusText());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    try {
                        hideProgressDialog();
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
     * Sets status 4 in both the request and statusId, so the success handler in reopenComplaint
     * redraws the badge with that id.
     */
    private ComplaintStatusDao buildReopenDao() {
        try {
            ComplaintStatusDao u = new ComplaintStatusDao();
            u.api_token = prefs.getString("auth");
            u.complaint_id = complaintId;
            statusId = 4;
            u.status_id = "4";
            return u;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Converts a date string from one pattern to another, chosen by intDateName: 1 for date and
     * time, 2 for date only, 3 for time only, with all patterns taken from string resources. It
     * returns null when the string fails to parse. It also returns null for a mode outside 1 to 3,
     * because the null pattern makes the SimpleDateFormat constructor throw.
     */
    public String formatDate(String inputDateFormat, int intDateName) {
        String dateFormatter = null;
        try {
            String inputFormat = null;
            String outputFormatString = null;
            switch (intDateName) {
                case 1:
                    inputFormat = getString(R.string.st_date_time_ymd_hms);
                    outputFormatString = getString(R.string.st_date_time_dmy_hma);
                    break;
                case 2:
                    inputFormat = getString(R.string.st_date_ymd);
                    outputFormatString = getString(R.string.st_date_output_dmy);
                    break;
                case 3:
                    inputFormat = getString(R.string.st_time_input_hms);
                    outputFormatString = getString(R.string.st_time_output_hma);
                    break;
            }
            SimpleDateFormat inputFormatter = new SimpleDateFormat(inputFormat);
            SimpleDateFormat outputFormatter = new SimpleDateFormat(outputFormatString);
            try {
                dateFormatter = outputFormatter.format(inputFormatter.parse(inputDateFormat));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormatter;
    }

    /**
     * Handles every bound click. Each server action except forwarding first has to pass
     * checkNetwork(true).
     */
    @OnClick({R.id.ivBack, R.id.btnUpdateStatus, R.id.ivSendComments, R.id.ivAddComments, R.id.bt_fwd, R.id.tvReopen})
    public void clickEvents(View view) {
        try {
            switch (view.getId()) {
                case R.id.ivBack:
                    finish();
                    break;
                case R.id.btnUpdateStatus:
                    // Spinner position 0 is never sent, so a status update starts only after
                    // another entry has been picked.
                    if (spUpdateCompalintStatus.getSelectedItemPosition() != 0) {
                        if (checkNetwork(true)) {
                            updateStatus();
                        }
                    }
                    break;
                case R.id.ivSendComments:
                    // Blank or whitespace-only text is rejected with a prompt, and focus goes back
                    // to the comment box.
                    if (edtComments.getText().toString().trim().equalsIgnoreCase(""))
                    {
                        showErrorAlert(getString(R.string.enter_your_comments));
                        edtComments.requestFocus();
                    } else {
                        if (checkNetwork(true)) {
                            submitComment();
                        }
                    }
                    break;
                case R.id.ivAddComments:
                    nestedscroll.fullScroll(View.FOCUS_DOWN);
                    break;
                case R.id.bt_fwd:
                    forwardComplaint();
                    break;
                case R.id.tvReopen:
                    if (checkNetwork(true)) {
                        reopenComplaint();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the status spinner and the update button for roles 2, 5, 6 and 7 and hides both for
     * roles 3 and 4. Any other role keeps the layout's visibility. It reads prefs, so it must run
     * after prefs is created.
     */
    public void setupRoleViews() {
        try {
            switch (prefs.getInt("user_role")) {
                case 2:
                    spUpdateCompalintStatus.setVisibility(View.VISIBLE);
                    btnUpdateStatus.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    spUpdateCompalintStatus.setVisibility(View.VISIBLE);
                    btnUpdateStatus.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    spUpdateCompalintStatus.setVisibility(View.VISIBLE);
                    btnUpdateStatus.setVisibility(View.VISIBLE);
                    break;
                case 3:
                case 4:
                    btnUpdateStatus.setVisibility(View.GONE);
                    spUpdateCompalintStatus.setVisibility(View.GONE);
                    break;
                case 5:
                    spUpdateCompalintStatus.setVisibility(View.VISIBLE);
                    btnUpdateStatus.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the complaint. On a body status of 200 it stores complaintId and complaintDetails,
     * fills the views, then rebuilds the spinner; the rebuild must come after populateDetails
     * because it reads the badge text set there. Any other body status shows the server's status
     * text, and a network failure shows the generic failure message.
     */
    public void setupProgressDialog() {
        try {
            showProgressDialog();
            Call<ComplaintDetailsResponse> call = RetrofitClient.getApiService().getComplainByID(buildComplaintDao());
            call.enqueue(new Callback<ComplaintDetailsResponse>() {
                @Override
                public void onResponse(Call<ComplaintDetailsResponse> call, Response<ComplaintDetailsResponse> response) {
                    try {
                        hideProgressDialog();
                        if (response.body().getStatusCode() == 200) {
                            complaintId = response.body().getId() + "";
                            complaintDetails = response.body();
                            populateDetails(response.body());
                            populateStatusSpinner();
                        } else {
                            showErrorAlert(response.body().getStatusText());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ComplaintDetailsResponse> call, Throwable t) {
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
     * Builds the spinner options from lStatus, leaving out the status the badge currently shows,
     * and offers Re open only while the badge reads Closed. For a Closed complaint, the options
     * are every other entry including Re open; for Pending, they leave out both Pending and Re
     * open. The comparisons ignore case, so the badge labels set by updateStatusView must match
     * the lStatus entries apart from case.
     */
    public void populateStatusSpinner() {
        try {
            statusOptions = new ArrayList<>();
            for (int i = 0; i < lStatus.length; i++) {
                if (!tvComplaintStatus.getText().toString().trim().equalsIgnoreCase(lStatus[i])) {
                    if (lStatus[i].equalsIgnoreCase("Re open")) {
                        if (tvComplaintStatus.getText().toString().equalsIgnoreCase("Closed")) {
                            statusOptions.add(lStatus[i]);
                        }
                    } else {
                        statusOptions.add(lStatus[i]);
                    }
                }
            }

            ArrayAdapter<String> statusDataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_layout, statusOptions);
            statusDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUpdateCompalintStatus.setAdapter(statusDataAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Candidate status labels that populateStatusSpinner filters against the badge text.
     */
    String[] lStatus;

    /**
     * Sends the status picked in the spinner; buildStatusDao sets statusId before the call goes
     * out. On a body status of 200, the badge is redrawn from that id and the spinner is rebuilt
     * without the new status. A non-2xx reply or an empty body shows the generic failure message.
     */
    public void updateStatus() {
        try {
            showProgressDialog();
            Call<CommonResponse> call = RetrofitClient.getApiService().updateComplaintStatusMLA(buildStatusDao());
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    hideProgressDialog();

                    if (!response.isSuccessful() || response.body() == null) {
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } else if (response.body().getStatusCode() == 200) {
                        showSuccessAlert(response.body().getMessage());
                        updateStatusView(statusId, complaintDetails);
                        populateStatusSpinner();
                    } else {
                        showErrorAlert(response.body().getStatusText());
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
     * Sets up the screen in order: header text from the type extra, fonts, preferences, the
     * comment watcher, role-based views, then the details load. prefs has to exist before
     * setupRoleViews and the load, because both read it.
     */
    @Override
    protected void initViews() {
        try {
            complaintType = getIntent().getStringExtra("type");
            tvTitleHeader.setText(complaintType + " Details");

            fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
            prefs = AppPreferences.create(this);
            edtComments.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // When the text reaches exactly 20 characters, a line break is appended once.
                    // The append calls this method again at 21 characters, where neither branch
                    // applies, and the flag is set afterwards. Deleting back below 20 clears the
                    // flag, so reaching 20 again adds another break.
                    if (edtComments.getText().length() == 20 && !newLineAdded) {
                        edtComments.append("\n");
                        newLineAdded = true;
                    }
                    if (edtComments.getText().length() < 20 && newLineAdded) {
                        newLineAdded = false;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            setupRoleViews();
            if (checkNetwork(true)) {
                setupProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_complaint_details;
    }
}
