/*
 * Shows a paged, filterable list of social-post log rows for one worker, fetched through a
 * Retrofit API. Date pickers, a created/shared radio group and platform and mark spinners each
 * write filter fields and then restart paging. Restarting clears the shared logItems list, resets
 * page to 0 and calls fetchSocialLog. That method cancels any pending call, builds the request
 * from the filter fields, and either installs the first page through updateListVisibility and
 * setupRecycler or appends a later page. The endless scroll listener asks for another page only
 * while the last page came back full.
 */
package com.valberia.socialLogScore;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

public class SocialWorkerScoreLogActivity extends BaseActivity {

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
    private AppPreferences preferences;
    /**
     * Number of the last page requested; buildRequestDao pre-increments it, so resetting it to 0
     * makes the next request ask for page 1.
     */
    int page = 0;
    private WorkerScoreAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * The pending request, kept so the next fetch can cancel it before starting another.
     */
    private Call<WorkerSocialLogResponse> logCall;
    /**
     * Row count of the most recent successful page; onLoadMore compares it with the page limit of
     * 500 to decide whether scrolling may fetch more.
     */
    private int lastPageSize = 0;
    /**
     * Rows shown in the list. On a first page this reference is replaced by the response list, and
     * later pages are appended to it.
     */
    private List<WorkerSocialLogResponse.Datum> logItems = new ArrayList<>();
    /**
     * Range ends as year-month-day strings: today's value comes from the date formatter, while
     * picked values are built without zero padding.
     */
    String fromDate = "";
    /**
     * Sent to the server as "from to to" and rebuilt whenever either end changes.
     */
    String filterDate = "";
    String toDate = "";
    private String filterPlatform = "";
    /**
     * Holds the server value for the mark filter (the st_yes, st_no or all string), not the
     * spinner label.
     */
    private String filterMark = "";
    /**
     * Null until setupViews sets it to the created value before the first fetch.
     */
    private String filterType;
    /**
     * Read from the launch intent; 0 when the extra is absent.
     */
    private int workerId;
    /**
     * Range ends as separate numbers with 1-based months, used as the bounds of the two date
     * pickers.
     */
    private int fromYear, fromMonth, fromDay;
    private int toYear, toMonth, toDay;
    private boolean ownPostOnly;
    /**
     * Becomes 1 on the first mark-spinner selection; until then, platform selections only store
     * the value and do not reload.
     */
    int markFilterApplied = 0;


    /**
     * Layout Id for this activity.
     *
     * @return - layout res id;
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_worker_social_log;
    }

    /**
     * Reads the worker id and the own-post flag before setupViews, because setupViews builds the
     * mark list and the first request from them. getExtras() is dereferenced directly, so the
     * launching intent must carry an extras bundle.
     */
    @Override
    protected void initViews() {
        preferences = AppPreferences.create(this);
        fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        workerId = getIntent().getIntExtra(getString(R.string.st_worker_id), 0);
        ownPostOnly = getIntent().getExtras().getBoolean(getString(R.string.st_own_post_only));
        setupViews();
    }

    public void clickEvents(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.tvRetry:
                checkNetworkAndLoad();
                break;
            case R.id.txtSelectDate:
                showSelectDatePicker();
                break;
            case R.id.txtFromDate:
                // The end-date picker needs a start date shown first, because its earliest
                // selectable date comes from the start fields.
                if (!txtSelectDate.getText().toString().equalsIgnoreCase(""))
                    showFromDatePicker();
                else {
                    Toast.makeText(getApplicationContext(), "Please select previous date", Toast.LENGTH_SHORT).show();
                }
                break;
            // The filter label and the filter icon toggle each other: the label hides the filter
            // panel and shows the icon, and the icon shows the panel and the label.
            case R.id.txtFilter:
                llFilterData.setVisibility(View.GONE);
                if (txtFilter.getVisibility() == View.VISIBLE) {
                    txtFilter.setVisibility(View.GONE);
                    ivFilterIcon.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivFilterIcon:
                llFilterData.setVisibility(View.VISIBLE);
                if (ivFilterIcon.getVisibility() == View.VISIBLE) {
                    ivFilterIcon.setVisibility(View.GONE);
                    txtFilter.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Restarts the list with the current filters. When online, it empties the rows, detaches the
     * adapter, resets paging and fetches page 1; otherwise checkNetworkAndLoad checks again and
     * shows the no-network layout if still offline.
     */
    public void setupProgressDialog() {
        if (checkNetwork(true)) {
            logItems.clear();
            rvTask.setAdapter(null);
            page = 0;
            fetchSocialLog();
        } else {
            checkNetworkAndLoad();
        }
    }

    public void setupViews() {
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat(getString(R.string.st_date_ymd));
        String formattedDate = df.format(c);
        // The formatted date must split on "-" into year, month and day in that order; the parsed
        // parts seed both the from and the to fields.
        String[] split = formattedDate.split("-");

        fromYear = Integer.parseInt(split[0]);
        fromMonth = Integer.parseInt(split[1]);
        fromDay = Integer.parseInt(split[2]);

        toYear = Integer.parseInt(split[0]);
        toMonth = Integer.parseInt(split[1]);
        toDay = Integer.parseInt(split[2]);

        toDate = formattedDate;
        fromDate = toDate;
        // With both ends set to today, the first request filters by "D to D" for the same day D.
        filterDate = fromDate + " to " + toDate;
        txtSelectDate.setText(ParseDateFormate.formatDate(formattedDate, 5));
        txtFromDate.setText(ParseDateFormate.formatDate(formattedDate, 5));

        setupTypeFilter();
        // Set after the radio listener is wired and before the fetch, so the first request carries
        // the created filter.
        filterType = getString(R.string.st_post_created_small);
        if (checkNetwork(true)) {
            fetchSocialLog();
        } else {
            checkNetworkAndLoad();
        }

        List<String> categories = new ArrayList<>();
        categories.add(getString(R.string.all));
        categories.add(getString(R.string.st_twtrtrend_caps));
        categories.add(getString(R.string.st_whatsapp_caps));
        categories.add(getString(R.string.st_fb_caps));
        categories.add(getString(R.string.st_twtr_caps));
        categories.add(getString(R.string.st_insta_caps));
        categories.add(getString(R.string.st_youtube_caps));
        categories.add(getString(R.string.st_other_caps));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, categories);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPlatform.setAdapter(dataAdapter);
        setupPlatformSpinner();

        List<String> marks = new ArrayList<>();
        marks.add(getString(R.string.all));
        marks.add("Point Earned");
        marks.add("Points not Earned");

        // For own posts only, the "Points not Earned" option is removed
        if (ownPostOnly) {
            marks.remove(2);
        }

        ArrayAdapter<String> dataAdapterMarks = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, marks);
        // Drop down layout style
        dataAdapterMarks.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMark.setAdapter(dataAdapterMarks);
        setupMarkSpinner();

        // Always restarts paging from page 1. When offline, the refresh only stops the indicator.
        swipeRefresh.setOnRefreshListener(() -> {
            if (logItems.size() > 0) {
                logItems.clear();
                rvTask.setAdapter(null);
            }
            page = 0;
            if (checkNetwork(true)) {
                fetchSocialLog();
            } else {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Picks the start of the range. The dialog opens on today and cannot go past the current end
     * date; a pick updates the start fields and label and then may reload.
     */
    public void showSelectDatePicker() {
        final Calendar c = Calendar.getInstance();
        // on below line we are getting
        // our day, month and year.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        EightFoldsDatePickerDialog datePickerDialog = new EightFoldsDatePickerDialog(this, R.style.datepicker,
                (datePicker, year1, monthOfYear, dayOfMonth) -> {
                    // The month arrives 0-based and is stored 1-based without zero padding: month
                    // index 2 and day 5 give a string ending in "-3-5".
                    fromDate = (year1 + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    filterDate = fromDate + " to " + toDate;
                    fromYear = year1;
                    fromMonth = monthOfYear + 1;
                    fromDay = dayOfMonth;
                    txtSelectDate.setText(ParseDateFormate.formatDate((dayOfMonth + "-" + fromMonth + "-" + year1), 4));
                    // Reloads only when the end-date label is not empty.
                    if (!txtFromDate.getText().toString().equalsIgnoreCase("")) {
                        setupProgressDialog();
                    }
                }, year, month, day);
        // Bounding the start by the end date keeps the range from being reversed.
        datePickerDialog.setLatestDate(toYear, toMonth, toDay);
        datePickerDialog.show();
    }

    /**
     * Picks the end of the range, between the chosen start date and today, and always reloads
     * after a pick.
     */
    public void showFromDatePicker() {
        final Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);
        // The month is held 1-based here for setLatestDate and converted back with month - 1 when
        // the dialog opens.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        EightFoldsDatePickerDialog datePickerDialog = new EightFoldsDatePickerDialog(this, R.style.datepicker,
                (datePicker, year1, monthOfYear, dayOfMonth) -> {
                    // filterDate is built from the existing start and the new end before toDate is
                    // updated; both use the same unpadded format.
                    filterDate = fromDate + " to " + (year1 + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    toDate = (year1 + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    txtFromDate.setText(ParseDateFormate.formatDate((dayOfMonth + "-" + (monthOfYear + 1) + "-" + (year1)), 4));
                    toYear = year1;
                    toMonth = monthOfYear + 1;
                    toDay = dayOfMonth;
                    setupProgressDialog();
                }, year, month - 1, day);
        // The end can be no earlier than the chosen start and no later than today.
        datePickerDialog.setEarliestDate(fromYear, fromMonth, fromDay);
        datePickerDialog.setLatestDate(year, month, day);
        datePickerDialog.show();
    }


    /**
     * Switches between the list and the no-data layout based on logItems. A non-empty list builds
     * a new adapter and scroll listener through setupRecycler; any exception is only logged.
     */
    public void updateListVisibility() {
        try {
            if (logItems.size() > 0) {
                llLinearData.setVisibility(View.VISIBLE);
                rvTask.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                mRelativeNoNetwork.setVisibility(View.GONE);
                setupRecycler();
            } else {
                llLinearData.setVisibility(View.GONE);
                rvTask.setVisibility(View.GONE);
                mRelativeNoNetwork.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                // Pull-to-refresh stays enabled on the empty state, so the user can fetch again
                // from there.
                swipeRefresh.setEnabled(true);
            }
        } catch (Exception exception) {
            Log.e("SocialWorkerScoreLog", "", exception);
        }
    }


    /**
     * Builds the request from the current filter fields and the auth token stored in preferences.
     * Each call advances page, so it must run once per request: after a reset to 0, the first call
     * sends page 1 and the next sends page 2. Returns null only if building throws.
     */
    private SocialTaskListDao buildRequestDao() {
        try {
            SocialTaskListDao listDao = new SocialTaskListDao();
            listDao.api_token = preferences.getString("auth");
            listDao.page = ++page;
            // Page size; onLoadMore treats a page of this many rows as a sign that more may
            // follow.
            listDao.limit = 500;
            // The platform is sent as the spinner's display text, including the All label.
            listDao.type = filterPlatform;
            listDao.search = "";
            listDao.filter_date = filterDate;
            listDao.filter_type = filterType;
            listDao.shared_status = filterMark;
            listDao.worker_id = workerId;
            listDao.own_post_only = ownPostOnly;
            return listDao;
        } catch (Exception exception) {
            Log.e("SocialWorkerScoreLog", "", exception);
        }
        return null;
    }

    /**
     * When online, hides both placeholder layouts and restarts paging from page 1. When offline,
     * shows only the no-network layout.
     */
    private void checkNetworkAndLoad() {
        try {
            if (checkNetwork(true)) {
                noDataLayout.setVisibility(View.GONE);
                mRelativeNoNetwork.setVisibility(View.GONE);
                logItems.clear();
                rvTask.setAdapter(null);
                page = 0;
                fetchSocialLog();
            } else {
                mRelativeNoNetwork.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                rvTask.setVisibility(View.GONE);
                llLinearData.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            Log.e("SocialWorkerScoreLog", "", exception);
        }
    }

    /**
     * Clears the refresh spinner on success and on failure other than cancellation. A 200 status either replaces an
     * empty list or appends to a loaded one.
     */
    public void fetchSocialLog() {
        try {
            // The indicator is shown for every fetch, including those started by scrolling.
            swipeRefresh.setRefreshing(true);
            // A cancelled Retrofit call reports through onFailure, where the isCanceled check
            // returns early, so only the latest request updates the screen.
            if (logCall != null) {
                logCall.cancel();
            }
            Call<WorkerSocialLogResponse> call = RetrofitClient.getApiService().getSocialLogList(buildRequestDao());
            logCall = call;
            call.enqueue(new Callback<WorkerSocialLogResponse>() {
                @Override
                public void onFailure(Call<WorkerSocialLogResponse> call, Throwable t) {
                    if (call.isCanceled()) {
                        return;
                    }
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    Log.e("SocialWorkerScoreLog", "", t);
                    showErrorAlert(getString(R.string.request_failure_msg));
                }

                @Override
                public void onResponse(Call<WorkerSocialLogResponse> call, Response<WorkerSocialLogResponse> response) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode() == 200) {
                            // A null data list counts as 0 rows, which stops further paging on
                            // scroll.
                            lastPageSize = response.body().getData() != null ? response.body().getData().size() : 0;

                            // An empty list means a restart, so the response list becomes logItems
                            // and the recycler is rebuilt. Otherwise the page is appended and the
                            // adapter is told from the old end: 500 loaded rows plus a page of 120
                            // inserts positions 500 to 619.
                            if (logItems.size() == 0) {
                                logItems.clear();
                                rvTask.setAdapter(null);
                                logItems = response.body().getData();
                                updateListVisibility();
                            } else {
                                int curSize = logItems.size();
                                if (scrollListener != null) {
                                    scrollListener.resetState();
                                }

                                logItems.addAll(response.body().getData());
                                adapter.notifyItemRangeInserted(curSize, logItems.size() - curSize);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A body with a code other than 200 shows its status text and leaves
                            // the list unchanged.
                            showErrorAlert(response.body().getStatusText());
                        }
                    } else {
                        // A missing body, as Retrofit gives for an HTTP error status, shows the
                        // server-not-responding alert.
                        showErrorAlert(getString(R.string.server_not_responding));
                    }
                }
            });
        } catch (Exception exception) {
            Log.e("SocialWorkerScoreLog", "", exception);
        }
    }

    /**
     * Creates a fresh adapter over logItems and a vertical layout manager, and attaches an endless
     * scroll listener that fetches the next page while online.
     */
    private void setupRecycler() {
        adapter = new WorkerScoreAdapter(this, logItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        rvTask.setLayoutManager(layoutManager);
        // Sets the off-screen view cache to the number of loaded rows.
        rvTask.setItemViewCacheSize(logItems.size());
        rvTask.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int mPage, int totalItemsCount, RecyclerView view) {
                if (checkNetwork(true)) {
                    // Only a full last page of at least 500 rows implies more data. With 320
                    // rows in the last page, scrolling never requests again.
                    if (lastPageSize >= 500) {
                        fetchSocialLog();
                    }
                }
            }
        };

        // Adds the scroll listener to RecyclerView
        rvTask.addOnScrollListener(scrollListener);
    }

    /**
     * Maps the two radio buttons to the created and shared filter values, and each change restarts
     * paging; other ids are ignored.
     */
    private void setupTypeFilter() {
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

    public void setupMarkSpinner() {
        spinnerMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                filterMark = parent.getItemAtPosition(position).toString();
                // Maps labels to server values: "Point Earned" becomes st_yes, "Points not Earned"
                // becomes st_no, and anything else becomes all.
                filterMark = (filterMark.equalsIgnoreCase("Point Earned")) ? (getString(R.string.st_yes)) : (filterMark.equalsIgnoreCase("Points not Earned")) ? (getString(R.string.st_no)) : (getString(R.string.all));
                Log.e("itemMarked", filterMark);
                if (checkNetwork(true)) {
                    logItems.clear();
                    rvTask.setAdapter(null);
                    page = 0;
                    // Set before fetching, so from this point platform selections also reload.
                    markFilterApplied = 1;
                    fetchSocialLog();
                } else {
                    checkNetworkAndLoad();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void setupPlatformSpinner() {
        spinnerPlatform.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the label text itself as the platform filter value.
                filterPlatform = parent.getItemAtPosition(position).toString();
                Log.e("itemPlatform", filterPlatform);
                // Reload only once the mark spinner has made its first selection
                if (markFilterApplied == 1)
                    setupProgressDialog();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

}
