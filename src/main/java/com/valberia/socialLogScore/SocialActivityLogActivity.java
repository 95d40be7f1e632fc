/*
 * Shows a paged list of social-media activity logs fetched from the server for a chosen date range
 * and platform. initViews sets both ends of the range to today and starts the first load. The date
 * pickers, the platform spinner, swipe-to-refresh and the retry button all go through reloadData,
 * which resets the page counter and calls fetchActivityLogs. createTaskListDao advances the shared
 * pageNumber before each request, and the Retrofit callback reads that counter to decide whether
 * to replace the list or append to it. Scrolling to the end requests further pages of 500, and
 * tapping an entry opens its link through onLogUpdate.
 */
package com.valberia.socialLogScore;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.utils.RetrofitClient;
import com.valberia.custom.ParseDateFormate;
import com.valberia.dao.TaskListDao;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.CommonUtils;
import com.valberia.utils.DateUtil;
import com.valberia.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialActivityLogActivity extends BaseActivity implements UpperOnActivityLogInterface {

    /**
     * Recreated by setupRecyclerView for each first page; fetchActivityLogs announces later pages
     * through it with notifyItemRangeInserted.
     */
    ActivityLogAdapter adapter;

    /**
     * Number of the last page requested, not the last received: reloadData sets it to 0 and
     * createTaskListDao pre-increments it, so the first request asks for page 1.
     */
    int pageNumber = 0;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Single backing list shared with the adapter; a first page clears and refills it, later pages
     * are appended to it.
     */
    private List<ActivityLogResponse.Datum> activityLogs = new ArrayList<>();

    RecyclerView rvTask;
    RelativeLayout mRelativeNoNetwork;
    RelativeLayout noDataLayout;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout llLinearData;

    TextView txtSelectDate;
    TextView txtFromDate;

    Spinner spinnerPlatform;
    LinearLayout llFilterData;
    ImageView ivFilterIcon;
    TextView txtFilter;
    /**
     * Dates are kept as year-month-day text; dateRange joins the two ends with " to " and is sent
     * to the server as post_created.
     */
    String fromDate = "", dateRange = "", toDate = "";

    private AppPreferences appPreferences;
    /**
     * Text of the selected spinner item, sent as the request type; empty until the spinner reports
     * a selection.
     */
    private String platformFilter = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_social_log;
    }

    @Override
    protected void initViews() {
        appPreferences = AppPreferences.create(this);
        fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        setupProgressDialog();
        storeCurrentDate();
    }
    /**
     * Sets both ends of the range to today, shows them on the two date fields, starts the first
     * load, fills the platform spinner and wires swipe-to-refresh.
     */
    public void setupProgressDialog() {

        String todaysDate = DateUtil.getInstance().formatNow(this, getString(R.string.st_date_ymd));

        storeCurrentDate();

        toDate = todaysDate;
        fromDate = todaysDate;
        // With both ends set to today the requested range covers a single day.
        dateRange = todaysDate + " to " + todaysDate;

        txtSelectDate.setText(ParseDateFormate.formatDate(todaysDate, 5));
        txtFromDate.setText(ParseDateFormate.formatDate(todaysDate, 5));
        reloadData();
        populateSpinner(spinnerPlatform, getResources().getStringArray(R.array.platform_array));

        // Pulling down drops the current rows and detaches the adapter before reloading, so the
        // reload starts from an empty list on page 1.
        swipeRefresh.setOnRefreshListener(() -> {
            if (activityLogs.size() > 0) {
                activityLogs.clear();
                rvTask.setAdapter(null);
                pageNumber = 0;
            }
            reloadData();
        });
    }

    /**
     * One click handler shared by six views through the view binding; it dispatches on the clicked
     * view's id.
     */
    public void clickEvents(View view) {

        switch (view.getId()) {
            case R.id.txtSelectDate:
                showSelectDatePicker();
                break;
            case R.id.txtFromDate:
                // The end date can be picked only once a start date is shown, because the end
                // picker's earliest allowed day comes from the start selection.
                if (!txtSelectDate.getText().toString().equalsIgnoreCase("")) {
                    showToDatePicker();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.please_select_pre_date), Toast.LENGTH_SHORT).show();
                }
                break;
            // The filter icon and the filter label work as a toggle pair: opening the panel swaps
            // the icon for the label, and tapping the label closes the panel and brings the icon
            // back.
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
                reloadData();
                break;
            case R.id.ivBackIcon:
                finish();
                break;

        }
    }

    /**
     * Binds a fresh adapter over the given list, with this activity as the item-tap callback, and
     * replaces any earlier endless-scroll listener.
     */
    private void setupRecyclerView(final List<ActivityLogResponse.Datum> logs) {
        adapter = new ActivityLogAdapter(this, logs, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvTask.setLayoutManager(mLayoutManager);
        // Lets the RecyclerView keep as many off-screen item views as there are rows at bind time.
        rvTask.setItemViewCacheSize(logs.size());
        rvTask.setAdapter(adapter);
        // Without removing the old listener each first-page load would add another, and one scroll
        // could then start several requests.
        if (scrollListener != null) {
            rvTask.removeOnScrollListener(scrollListener);
        }
        scrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // only a full page can have a following one
                if (checkNetwork(true)) {
                    // logs is activityLogs, so its size counts every row loaded so far. Example:
                    // after page 1 (pageNumber 1) with 500 rows, 500 >= 500 fetches page 2; with
                    // 320 rows, 320 < 500 and no request is made.
                    if (logs.size() >= 500 * pageNumber) {
                        fetchActivityLogs();
                    }
                }
            }
        };
        rvTask.addOnScrollListener(scrollListener);
    }


    /**
     * Runs when the platform spinner changes; the item text becomes the type filter and the list
     * reloads from page 1.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        super.onItemSelected(adapterView, view, i, l);
        this.platformFilter = adapterView.getItemAtPosition(i).toString();
        reloadData();
    }

    /**
     * Builds the request body for the next page, advancing pageNumber as a side effect, so every
     * call moves the counter even if the request later fails. Returns null if building throws.
     */
    private TaskListDao createTaskListDao() {
        TaskListDao daoObj = null;
        try {
            daoObj = new TaskListDao();
            daoObj.api_token = appPreferences.getString("auth");
            // Pre-increment: right after reloadData's reset this yields page 1, and each load-more
            // call asks for the page after the last one requested.
            daoObj.page = ++pageNumber;
            // Page size; the load-more check in setupRecyclerView multiplies by the same 500, so
            // the two must change together.
            daoObj.limit = 500;
            daoObj.type = platformFilter;
            daoObj.search = "";
            daoObj.post_created = dateRange;
        } catch (Exception e) {
            Log.e("SocialWorkerScoreLog","",e);
            daoObj = null;
        }
        return daoObj;
    }

    /**
     * Resets paging and fetches page 1 when a network is available; otherwise shows only the
     * no-network layout, whose retry button calls back here.
     */
    private void reloadData() {
        if (checkNetwork(true)) {
            noDataLayout.setVisibility(View.GONE);
            mRelativeNoNetwork.setVisibility(View.GONE);
            // Resetting here makes the response handler treat the result as a first page and
            // replace the list rather than append to it.
            pageNumber = 0;
            fetchActivityLogs();
        } else {
            mRelativeNoNetwork.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            rvTask.setVisibility(View.GONE);
            llLinearData.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses between the list and the empty layout for a first-page result; an empty result keeps
     * swipe-to-refresh enabled so the user can pull to try again.
     */
    public void displayActivityLogs(List<ActivityLogResponse.Datum> logs) {
        if (logs.size() > 0) {
            llLinearData.setVisibility(View.VISIBLE);
            rvTask.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            mRelativeNoNetwork.setVisibility(View.GONE);
            setupRecyclerView(logs);
        } else {
            llLinearData.setVisibility(View.GONE);
            rvTask.setVisibility(View.GONE);
            mRelativeNoNetwork.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            swipeRefresh.setEnabled(true);
        }
    }

    /**
     * Picks the start date. The dialog opens on today and cannot go past the end date last picked
     * (lastYear, lastMonth, lastDay).
     */
    public void showSelectDatePicker() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        EightFoldsDatePickerDialog datePickerDialog = new EightFoldsDatePickerDialog(this, R.style.datepicker,
                (view1, year, monthOfYear, dayOfMonth) -> {
                    // monthOfYear from the picker is zero-based, so 1 is added; values are not
                    // zero-padded, so month index 2 and day 5 give "-3-5" at the end.
                    fromDate = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth) + "";
                    dateRange = fromDate + " to " + toDate;
                    // The chosen start is kept one-based in currentYear, currentMonth and
                    // currentDay, which showToDatePicker passes as the earliest allowed end date.
                    currentYear = year;
                    currentMonth = monthOfYear + 1;
                    currentDay = dayOfMonth;

                    txtSelectDate.setText(ParseDateFormate.formatDate((dayOfMonth + "-" + currentMonth + "-" + year), 4));
                    // Reloads only when an end date is already shown, so the range has both ends.
                    if (!txtFromDate.getText().toString().equalsIgnoreCase("")) {
                        reloadData();
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.setLatestDate(lastYear, lastMonth, lastDay);
        datePickerDialog.show();
    }

    /**
     * Picks the end date, limited to the span from the chosen start date to today.
     */
    public void showToDatePicker() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        // One-based, matching the one-based months stored for setEarliestDate and setLatestDate.
        int mMonth = c.get(Calendar.MONTH) + 1; // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        EightFoldsDatePickerDialog datePickerDialog = new EightFoldsDatePickerDialog(this, R.style.datepicker,
                (view, year, monthOfYear, dayOfMonth) -> {

                    // Built before toDate is updated, so the new end is appended directly to
                    // fromDate.
                    dateRange = fromDate + " to " + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    toDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    txtFromDate.setText(ParseDateFormate.formatDate((dayOfMonth + "-" + (monthOfYear + 1) + "-" + year), 4));

                    // Stored one-based for showSelectDatePicker, which caps the start date at this
                    // end date.
                    lastYear = year;
                    lastMonth = monthOfYear + 1;
                    lastDay = dayOfMonth;
                    reloadData();
                }, mYear, mMonth - 1, mDay);
        datePickerDialog.setEarliestDate(currentYear, currentMonth, currentDay);
        datePickerDialog.setLatestDate(mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Requests the page built by createTaskListDao and, on status 200, replaces or extends
     * activityLogs depending on pageNumber. The refresh indicator stays on until a response or
     * failure arrives; other statuses, empty bodies and network failures each raise an error
     * alert.
     */
    public void fetchActivityLogs() {
        try {
            swipeRefresh.setRefreshing(true);
            RetrofitClient.getApiService().getAllActivityLogList(createTaskListDao()).enqueue(new Callback<ActivityLogResponse>() {
                @Override
                public void onResponse(Call<ActivityLogResponse> call, Response<ActivityLogResponse> response) {
                    // swipeRefresh can be null here because the view binding's unbind clears it,
                    // and the callback may arrive after that.
                    if (swipeRefresh != null)
                        swipeRefresh.setRefreshing(false);

                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode() == 200) {
                            // Clears the endless listener's loading state so the next scroll to
                            // the end can request another page.
                            if (scrollListener != null) {
                                scrollListener.resetState();
                            }
                            // The first page replaces the list contents; later pages are
                            // appended to them.
                            if (pageNumber <= 1 || adapter == null) {
                                activityLogs.clear();
                                activityLogs.addAll(response.body().getData());
                                displayActivityLogs(activityLogs);
                            } else {
                                // Only the newly added rows are announced: 500 existing plus 500
                                // received notifies positions 500 to 999.
                                int start = activityLogs.size();
                                activityLogs.addAll(response.body().getData());
                                adapter.notifyItemRangeInserted(start, activityLogs.size() - start);
                            }
                        } else {
                            showErrorAlert(response.body().getStatusText());
                        }
                    } else {
                        showErrorAlert(getString(R.string.server_not_responding));
                    }
                }

                @Override
                public void onFailure(Call<ActivityLogResponse> call, Throwable t) {
                    if (swipeRefresh != null)
                        swipeRefresh.setRefreshing(false);
                    Log.e("SocialWorkerScoreLog","",t);
                    showErrorAlert(getString(R.string.request_failure_msg));
                }
            });

        } catch (Exception e) {
            // Exceptions while building or enqueuing the call are only logged; no alert is shown.
            Log.e("SocialWorkerScoreLog","",e);
        }
    }

    /**
     * Adapter callback for a tapped entry: matches the entry's type against the platform name
     * strings and opens the link in that app; the trend type shares the link instead of opening
     * it. Types that match none of them are ignored.
     */
    @Override
    public void onLogUpdate(String type, String link) {
        if (type.equals(getString(R.string.st_twtr_caps))) {
            CommonUtils.getInstance().openTwitter(this, link);
        } else if (type.equals(getString(R.string.st_insta_caps))) {
            CommonUtils.getInstance().openInstagram(this, link);
        } else if (type.equals(getString(R.string.st_fb_caps))) {
            CommonUtils.getInstance().openFacebook(this, link);
        } else if (type.equals(getString(R.string.st_twtrtrend_caps))) {
            CommonUtils.getInstance().shareOnTwitter(this, link);
        } else if (type.equals(getString(R.string.st_youtube_caps))) {
            CommonUtils.getInstance().openYoutube(this, link);
        } else if (type.equals(getString(R.string.st_other_caps))) {
            CommonUtils.getInstance().openUrl(this, link);
        }
    }
}
