/*
 * Shows a paged social activity log, filtered by a date range, a platform, a points status and a
 * created-or-shared type. Every filter change follows the same path: setupProgressDialog empties
 * the list, refreshData resets paging and bumps requestGeneration, and fetchSocialLog sends a
 * request built by createTaskListDao. onResponse then either replaces the list and rebuilds the
 * adapter, or appends a further page. Scrolling near the end asks for the next page through the
 * endless scroll listener. Filter state lives in shared fields that are read when each request is
 * built, so the newest selections go out with the next call.
 */
package com.valberia.myActivity;

import android.app.DatePickerDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.custom.ParseDateFormate;
import com.valberia.dao.SocialTaskListDao;
import com.valberia.socialLogScore.EightFoldsDatePickerDialog;
import com.valberia.socialLogScore.WorkerSocialLogResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.EndlessRecyclerViewScrollListener;
import com.valberia.utils.RetrofitClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyActivityLog extends BaseActivity {

    /**
     * View fields are package-private because MyActivityLog_ViewBinding, in the same package,
     * assigns them and nulls them on unbind.
     */
    RecyclerView rvTask;
    RelativeLayout mRelativeNoNetwork;
    RelativeLayout noDataLayout;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout llLinearData;
    TextView txtSelectDate;
    TextView txtFromDate;
    Spinner spinnerPlatform;

    Spinner spinnerMark;
    LinearLayout llFilterData;
    ImageView ivFilterIcon;
    TextView txtFilter;
    RadioGroup rgType;

    /**
     * Number of the last page requested. createTaskListDao increments it before each call, so it
     * is already 1 while page 1 is in flight; refreshData puts it back to 0.
     */
    int pageNumber = 0;
    /**
     * Advances each time the list restarts from page 1; responses to earlier requests are ignored.
     */
    private int requestGeneration = 0;
    private MyScoreAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Current rows. onResponse reassigns this reference to the first page's list, which is why
     * updateListVisibility builds a new adapter around it.
     */
    private List<WorkerSocialLogResponse.Datum> posts = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    private int workerId;
    /**
     * When true, initData drops the "Points not Earned" choice from the mark spinner; the value is
     * also sent as own_post_only with every request.
     */
    private boolean ownPostOnly;
    private String filterType;

    /**
     * Range ends with 1-based months, used as picker bounds: the from-date becomes the to-picker's
     * earliest day and the to-date the from-picker's latest day.
     */
    private int fromDay, fromMonth, fromYear;
    String fromDateText = "";
    /**
     * Sent as filter_date in the form "<from> to <to>", each side in year-month-day order.
     */
    String filterDate = "";
    private int toDay, toMonth, toYear;
    String toDateText = "";

    private String platform = "";
    private String markStatus = "";
    private AppPreferences prefs;

    /**
     * Stays 0 until the mark spinner first reports a selection, then becomes 1; before that,
     * platform selections store their value without reloading.
     */
    int spinnerReady = 0;

    /**
     * Builds the request for the next page from the current filter fields. pageNumber advances
     * here, so every call uses up a page number whether or not the request later succeeds. Returns
     * null if building throws.
     */
    private SocialTaskListDao createTaskListDao() {
        try {
            SocialTaskListDao socialTaskListDao = new SocialTaskListDao();
            socialTaskListDao.api_token = prefs.getString("auth");
            pageNumber++;
            socialTaskListDao.page = pageNumber;
            // This limit pairs with the check in onLoadMore: another page is requested only while
            // every page so far came back full (500 posts each).
            socialTaskListDao.limit = 500;
            socialTaskListDao.type = platform;
            socialTaskListDao.search = "";
            socialTaskListDao.filter_date = filterDate;
            socialTaskListDao.filter_type = filterType;
            socialTaskListDao.shared_status = markStatus;
            socialTaskListDao.worker_id = workerId;
            socialTaskListDao.own_post_only = ownPostOnly;
            return socialTaskListDao;
        } catch (Exception e) {
            Log.e("SocialWorkerScoreLog", "", e);
            return null;
        }
    }

    /**
     * Restarts the list from page 1 when the network is available. Otherwise it shows only the
     * no-network panel, whose retry button leads back here through clickEvents.
     */
    private void refreshData() {
        try {
            boolean networkAvailable = checkNetwork(true);
            if (networkAvailable) {
                noDataLayout.setVisibility(View.GONE);
                mRelativeNoNetwork.setVisibility(View.GONE);
                // Resetting pageNumber makes createTaskListDao ask for page 1. Bumping the
                // generation makes onResponse drop any reply still in flight from earlier filters:
                // a reply tagged 3 that arrives after a date change has moved the counter to 4 is
                // ignored.
                pageNumber = 0;
                requestGeneration++;
                fetchSocialLog();
            } else {
                mRelativeNoNetwork.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                rvTask.setVisibility(View.GONE);
                llLinearData.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("SocialWorkerScoreLog", "", e);
        }
    }

    /**
     * Creates a fresh adapter around the current posts list and attaches a new endless-scroll
     * listener. The old listener is removed first, so repeated calls (one per first-page reply) do
     * not stack several listeners that would each fetch a page.
     */
    private void setupRecyclerView() {
        adapter = new MyScoreAdapter(MyActivityLog.this, posts, names);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rvTask.setLayoutManager(layoutManager);
        rvTask.setItemViewCacheSize(names.size());
        rvTask.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (scrollListener != null) {
            rvTask.removeOnScrollListener(scrollListener);
        }
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                boolean networkAvailable = checkNetwork(true);
                if (networkAvailable) {
                    // Example: page 1 returned 500 rows and pageNumber is 1, so 500 >= 500 and
                    // page 2 is fetched. While that request is in flight pageNumber is already 2,
                    // so further scroll events see 500 >= 1000 fail and send no duplicate request.
                    // A short page such as 320 rows stops paging until the list restarts.
                    if (posts.size() >= 500 * pageNumber) {
                        fetchSocialLog();
                    }
                }
            }
        };
        // Adds the scroll listener to RecyclerView
        rvTask.addOnScrollListener(scrollListener);
    }

    /**
     * Switching between created and shared posts stores the lowercase type string sent as
     * filter_type, then reloads from page 1.
     */
    private void setupRadioListener() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioCreated:
                        filterType = getString(R.string.st_post_created_small);
                        setupProgressDialog();
                        break;
                    case R.id.radioShared:
                        filterType = getString(R.string.st_post_shared_small);
                        setupProgressDialog();
                        break;
                }

            }
        });
    }

    /**
     * One click handler, wired by MyActivityLog_ViewBinding to six views and dispatched by view
     * id.
     */
    public void clickEvents(View view) {
        switch (view.getId()) {
            case R.id.txtSelectDate:
                showFromDatePicker();
                break;
            case R.id.txtFromDate:
                // The to-date picker needs a from-date first, because the from-date sets its
                // earliest allowed day.
                if (!txtSelectDate.getText().toString().equalsIgnoreCase("")) {
                    showToDatePicker();
                } else {
                    Toast.makeText(getApplicationContext(), "Please select previous date", Toast.LENGTH_SHORT).show();
                }
                break;
            // The filter icon opens the filter panel and swaps itself for the txtFilter label;
            // tapping that label closes the panel and swaps the icon back.
            case R.id.ivFilterIcon:
                llFilterData.setVisibility(View.VISIBLE);
                if (ivFilterIcon.getVisibility() == View.VISIBLE) {
                    ivFilterIcon.setVisibility(View.GONE);
                    txtFilter.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txtFilter:
                llFilterData.setVisibility(View.GONE);
                if (txtFilter.getVisibility() == View.VISIBLE) {
                    txtFilter.setVisibility(View.GONE);
                    ivFilterIcon.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvRetry:
                refreshData();
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_activity_log;
    }

    /**
     * prefs must exist before initData runs, because the first request built there reads the auth
     * token from it.
     */
    @Override
    protected void initViews() {
        prefs = AppPreferences.create(this);
        initData();
    }

    /**
     * Reloads the list for the current filters from page 1.
     */
    public void setupProgressDialog() {
        // Emptying posts first makes the next successful reply take the replace branch in
        // onResponse instead of appending to stale rows.
        posts.clear();
        adapter.notifyDataSetChanged();
        refreshData();
    }

    /**
     * Sets both range ends to today, installs the listeners and sends the first request. Retrofit
     * delivers that reply on the main thread, so it cannot be handled until this method has
     * returned and setupRecyclerView has created the adapter.
     */
    public void initData() {
        Date c = Calendar.getInstance().getTime();

        SimpleDateFormat df = new SimpleDateFormat(getString(R.string.st_date_ymd));
        String formattedDate = df.format(c);

        // Assumes the st_date_ymd pattern yields year, month and day separated by "-"; any other
        // shape breaks the indexing or the parseInt calls.
        String values[] = formattedDate.split("-");
        fromYear = Integer.parseInt(values[0]);
        fromMonth = Integer.parseInt(values[1]);
        fromDay = Integer.parseInt(values[2]);

        toYear = Integer.parseInt(values[0]);
        toMonth = Integer.parseInt(values[1]);
        toDay = Integer.parseInt(values[2]);

        Log.e("dayPre ", values[0]);

        toDateText = formattedDate;
        fromDateText = formattedDate;
        // The default range is a single day, today to today.
        filterDate = formattedDate + " to " + formattedDate;
        txtSelectDate.setText(ParseDateFormate.formatDate(formattedDate, 5));
        txtFromDate.setText(ParseDateFormate.formatDate(formattedDate, 5));

        setupRadioListener();

        filterType = getString(R.string.st_post_created_small);
        refreshData();

        setupRecyclerView();

        // Platform labels go into the request's type field exactly as displayed, including the
        // "all" label.
        List<String> listType = new ArrayList<String>();
        listType.add(getString(R.string.all));
        listType.add(getString(R.string.st_twtrtrend_caps));
        listType.add(getString(R.string.st_whatsapp_caps));
        listType.add(getString(R.string.st_fb_caps));
        listType.add(getString(R.string.st_twtr_caps));
        listType.add(getString(R.string.st_insta_caps));
        listType.add(getString(R.string.st_youtube_caps));
        listType.add(getString(R.string.st_other_caps));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listType);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPlatform.setAdapter(dataAdapter);
        // Setting an adapter makes a spinner report its first item once the screen lays out. Only
        // the mark spinner acts on that first report and reloads; requestGeneration makes that
        // reload supersede the refreshData sent above.
        setupPlatformSpinner();

        List<String> listMark = new ArrayList<String>();
        listMark.add(getString(R.string.all));
        listMark.add("Point Earned");
        listMark.add("Points not Earned");
        // In own-post-only mode, index 2 ("Points not Earned") is removed, leaving All and Point
        // Earned.
        if (ownPostOnly) {
            listMark.remove(2);
        }
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listMark);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMark.setAdapter(dataAdapter1);
        setupMarkSpinner();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setupProgressDialog();
            }
        });
    }

    /**
     * The picker opens at today, with the current to-date passed to setLatestDate. DatePicker
     * months are 0-based, hence the +1 before storing.
     */
    public void showFromDatePicker() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        EightFoldsDatePickerDialog datePickerDialog = new EightFoldsDatePickerDialog(this, R.style.datepicker,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        fromDateText = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        filterDate = fromDateText + " to " + toDateText;
                        fromYear = year;
                        fromMonth = monthOfYear + 1;
                        fromDay = dayOfMonth;
                        txtSelectDate.setText(ParseDateFormate.formatDate(dayOfMonth + "-" + fromMonth + "-" + year, 4));
                        // Reloads only while a to-date is shown; initData fills one in, so this
                        // normally holds.
                        if (!txtFromDate.getText().toString().equalsIgnoreCase("")) {
                            setupProgressDialog();
                        }
                    }
                }, year, month, day);

        datePickerDialog.setLatestDate(toYear, toMonth, toDay);

        datePickerDialog.show();
    }

    /**
     * The picker opens at today and allows days from the stored from-date up to today.
     */
    public void showToDatePicker() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Month is 1-based here, matching the stored from/to fields passed to setEarliestDate and
        // setLatestDate.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        EightFoldsDatePickerDialog datePickerDialog = new EightFoldsDatePickerDialog(this, R.style.datepicker,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        filterDate = fromDateText + " to " + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        toDateText = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        txtFromDate.setText(ParseDateFormate.formatDate(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year, 4));
                        toYear = year;
                        toMonth = monthOfYear + 1;
                        toDay = dayOfMonth;
                        // Picking a to-date always reloads, whereas the from picker first checks
                        // that a to-date is shown.
                        setupProgressDialog();

                    }
                }, year, month - 1, day);

        datePickerDialog.setEarliestDate(fromYear, fromMonth, fromDay);
        datePickerDialog.setLatestDate(year, month, day);

        datePickerDialog.show();
    }

    /**
     * A non-empty list shows the rows and rebuilds the adapter around the current posts list. An
     * empty list shows the no-data panel and leaves pull-to-refresh enabled so the user can retry.
     */
    public void updateListVisibility() {
        try {
            if (posts.size() > 0) {
                llLinearData.setVisibility(View.VISIBLE);
                rvTask.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                mRelativeNoNetwork.setVisibility(View.GONE);
                setupRecyclerView();
            } else {
                llLinearData.setVisibility(View.GONE);
                rvTask.setVisibility(View.GONE);
                mRelativeNoNetwork.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                swipeRefresh.setEnabled(true);
            }
        } catch (Exception e) {
            Log.e("SocialWorkerScoreLog", "", e);
        }
    }

    /**
     * Fetches the next page of the social activity log.
     */
    public void fetchSocialLog() {
        // createTaskListDao advances pageNumber while the call is built. The generation is
        // captured straight after, on the same thread, so each reply is tagged with the filters it
        // was sent for.
        try {
            swipeRefresh.setRefreshing(true);
            Call<WorkerSocialLogResponse> call = RetrofitClient.getApiService().getSocialLogList(createTaskListDao());
            final int generation = requestGeneration;
            call.enqueue(new Callback<WorkerSocialLogResponse>() {
                @Override
                public void onFailure(Call<WorkerSocialLogResponse> call, Throwable t) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    Log.e("SocialWorkerScoreLog", "", t);
                    showErrorAlert(getString(R.string.request_failure_msg));
                }

                @Override
                public void onResponse(Call<WorkerSocialLogResponse> call, Response<WorkerSocialLogResponse> response) {
                    // A reply whose generation is older than the counter belongs to superseded
                    // filters and is dropped before touching the spinner or the list.
                    if (generation != requestGeneration) {
                        return;
                    }
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    if (response != null && response.body() != null) {
                        // The status checked is the one inside the response body, not the HTTP
                        // code; any other value shows the body's status text.
                        if (response.body().getStatusCode() == 200) {
                            // An empty list means a fresh start (cleared by setupProgressDialog,
                            // or never filled), so the reply replaces posts; otherwise the reply
                            // is a further page and is appended.
                            if (posts.size() == 0) {
                                posts.clear();
                                // The adapter is detached before posts is reassigned, because the
                                // attached adapter was built around the previous list.
                                rvTask.setAdapter(null);
                                posts = response.body().getData();
                                updateListVisibility();
                            } else {
                                // positionStart is the old size: 500 rows plus a 500-row page
                                // gives an inserted range starting at 500 with 500 items.
                                // resetState lets the scroll listener trigger again for the page
                                // after.
                                final int positionStart = posts.size();
                                if (scrollListener != null)
                                    scrollListener.resetState();
                                posts.addAll(response.body().getData());
                                adapter.notifyItemRangeInserted(positionStart, posts.size() - positionStart);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showErrorAlert(response.body().getStatusText());
                        }
                    } else {
                        showErrorAlert(getString(R.string.server_not_responding));
                    }

                }
            });
        } catch (Exception e) {
            Log.e("SocialWorkerScoreLog", "", e);
        }
    }

    /**
     * Maps display labels to the strings sent as shared_status: "Point Earned" to st_yes, "Points
     * not Earned" to st_no, and anything else to all.
     */
    public void setupMarkSpinner() {
        spinnerMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                markStatus = parent.getItemAtPosition(position).toString();
                if (markStatus.equalsIgnoreCase("Point Earned")) {
                    markStatus = getString(R.string.st_yes);
                } else if (markStatus.equalsIgnoreCase("Points not Earned")) {
                    markStatus = getString(R.string.st_no);
                } else {
                    markStatus = getString(R.string.all);
                }
                Log.e("itemMarked", markStatus);
                // From the first mark selection on (made as the screen opens), platform selections
                // reload too.
                spinnerReady = 1;
                setupProgressDialog();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Stores the displayed platform label. It reloads only after the mark spinner has reported
     * once, so the platform spinner's own first report as the screen opens does not fetch.
     */
    public void setupPlatformSpinner() {

        spinnerPlatform.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                platform = parent.getItemAtPosition(pos).toString();
                Log.e("itemPlatform", platform);
                if (spinnerReady == 1) {
                    setupProgressDialog();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }
}
