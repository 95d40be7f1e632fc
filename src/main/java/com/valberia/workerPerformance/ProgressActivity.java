/*
 * Shows worker progress for the category and user passed in the intent, with filters for platform,
 * search text, date range and tab. initViews reads the extras and fills the date bounds, then
 * loadData runs fetchProgressList, which sends buildRequest's snapshot of the filter fields. A 200
 * reply replaces datumList and rebuilds the adapter. Every filter change writes its field first
 * and then calls loadData, because buildRequest reads the fields at send time. The adapter reports
 * back through WorkerPerformanceInterface to show totals and the per-worker popup.
 */
package com.valberia.workerPerformance;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.utils.RetrofitClient;
import com.valberia.custom.ParseDateFormate;
import com.valberia.dao.WorkerProgressDao;
import com.valberia.socialLogScore.EightFoldsDatePickerDialog;
import com.valberia.socialLogScore.SocialActivityLogActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.CommonUtils;
import com.valberia.utils.EndlessRecyclerViewScrollListener;
import com.valberia.workerPerformance.AllProgressResponse.Datum;
import com.valberia.workerPerformance.callback.WorkerPerformanceInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgressActivity extends BaseActivity implements WorkerPerformanceInterface {

    @BindView(R.id.txtHeaderName)
    TextView txtHeaderName;
    @BindView(R.id.txtTotalSocial)
    TextView txtTotalSocial;
    @BindView(R.id.txtTodaySocial)
    TextView txtTodaySocial;
    @BindView(R.id.txtTotalEpic)
    TextView txtTotalEpic;
    @BindView(R.id.txtTodayEpicTotal)
    TextView txtTodayEpicTotal;
    @BindView(R.id.txtTotalHie)
    TextView txtTotalHie;
    @BindView(R.id.txtTodayHie)
    TextView txtTodayHie;
    @BindView(R.id.llTotalCount)
    LinearLayout llTotalCount;
    @BindView(R.id.txtBoothName)
    TextView txtBoothName;
    @BindView(R.id.txtSocialMedia)
    TextView txtSocialMedia;
    @BindView(R.id.txtAllTotal)
    TextView txtAllTotal;
    @BindView(R.id.tvSocialMedia)
    TextView tvSocialMedia;
    @BindView(R.id.txtAll)
    TextView txtAll;
    @BindView(R.id.linearSocial)
    LinearLayout linearSocial;
    @BindView(R.id.linearAll)
    LinearLayout linearAll;
    @BindView(R.id.txtFromDate)
    TextView txtFromDate;
    @BindView(R.id.txtSelectDate)
    TextView txtSelectDate;
    @BindView(R.id.txtProfileSocial)
    TextView txtProfileSocial;
    @BindView(R.id.txtNameSocial)
    TextView txtNameSocial;


    @BindView(R.id.rcySocialWorkerList)
    RecyclerView rcySocialWorkerList;
    @BindView(R.id.relative_no_data)
    RelativeLayout relative_no_data;
    @BindView(R.id.relative_no_network)
    RelativeLayout relative_no_network;
    @BindView(R.id.llRecycler)
    RelativeLayout llRecycler;

    @BindView(R.id.edtEPICSearch)
    EditText edtEPICSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivFilterIcon)
    ImageView ivFilterIcon;

    @BindView(R.id.txtFilter)
    TextView txtFilter;
    @BindView(R.id.relative_search)
    RelativeLayout relative_search;
    @BindView(R.id.llDateFilter)
    LinearLayout llDateFilter;
    @BindView(R.id.imgInfo)
    ImageView imgInfo;
    @BindView(R.id.spinner)
    Spinner spinner;

    /**
     * Platform name taken from the spinner. buildRequest swaps the "All" label for the
     * st_all_filter value.
     */
    String socialFilter = "";
    /**
     * Read from the intent, defaulting to true. When false, the hierarchy counters are hidden, and
     * the value also goes to the adapter and the request.
     */
    boolean hierarchyStatus;
    /**
     * tab stays null until a tab or spinner item is chosen, and it is sent as it stands.
     */
    String categoryId = "", categoryName = "", tab;
    /**
     * loadData resets this to 0. buildRequest sends pageIndex + 1 and then increments it, so a
     * fresh load always asks for page 1.
     */
    private int pageIndex = 0;
    String searchName = "";
    String userId = "";
    private AppPreferences preferences;
    /**
     * The same list object is cleared and refilled on each successful reply, and it is handed to
     * the adapter.
     */
    private List<Datum> datumList = new ArrayList<>();
    private ProgressActivityAdapter adapter = null;
    EndlessRecyclerViewScrollListener scrollListener;
    /**
     * fromDate and toDate are year-month-day strings. dateFilter is sent as the request's date, in
     * the form "<from> to <to>".
     */
    String dateFilter = "", fromDate = "", toDate = "", dateLabel = "", formattedDate = "";
    /**
     * These months are 1-based, unlike Calendar's, and they serve as the date pickers' bounds.
     */
    private int fromYear, fromMonth, fromDay, toYear, toMonth, toDay;
    private WorkerPerformanceInterface callback;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_progress;
    }

    @Override
    protected void initViews() {
        fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        preferences = AppPreferences.create(this);
        categoryId = getIntent().getStringExtra(getString(R.string.st_cat_id));
        categoryName = getIntent().getStringExtra(getString(R.string.st_cat_name));
        userId = getIntent().getStringExtra(getString(R.string.st_user_id));
        fromDate = getIntent().getStringExtra("fromDate");
        toDate = getIntent().getStringExtra("toDate");
        formattedDate = getIntent().getStringExtra("formateDate");
        // Missing extras come back null. TextUtils.isEmpty guards the checks below against that.
        hierarchyStatus = getIntent().getBooleanExtra("hierarchy_nonHierarchy", true);
        if (!TextUtils.isEmpty(categoryName)) {
            txtBoothName.setVisibility(View.VISIBLE);
            txtBoothName.setText(categoryName);
        }
        if (!hierarchyStatus) {
            txtTodayHie.setVisibility(View.GONE);
            txtTotalHie.setVisibility(View.GONE);
        }
        txtHeaderName.setText(R.string.worker_progress);
        callback = this;
        // Today's month is shifted to 1-based, so the end-date bound defaults to today.
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        toYear = year;
        toMonth = month;
        toDay = day;
        if (!TextUtils.isEmpty(toDate)) {
            // txtFromDate displays the end date, and txtSelectDate below displays the start date.
            txtFromDate.setText(ParseDateFormate.formatDate(toDate, 5));

        }
        if (!TextUtils.isEmpty(fromDate)) {
            txtSelectDate.setText(ParseDateFormate.formatDate(fromDate, 5));
            // The string must split into three numeric parts on '-'. Fewer parts throw
            // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
            String[] ymdParts = fromDate.split("-");
            fromYear = Integer.parseInt(ymdParts[0]);
            fromMonth = Integer.parseInt(ymdParts[1]);
            fromDay = Integer.parseInt(ymdParts[2]);
            // The upper bound is moved to the start date, so the start-date picker cannot go past
            // the passed start until an end date is picked.
            toYear = Integer.parseInt(ymdParts[0]);
            toMonth = Integer.parseInt(ymdParts[1]);
            toDay = Integer.parseInt(ymdParts[2]);
        }
        // Role 3 hides the hierarchy counters. Every other role gets the info icon and a boxed
        // total.
        if (preferences.getInt("user_role") == 3) {
            txtTotalHie.setVisibility(View.GONE);
            txtTodayHie.setVisibility(View.GONE);
        }
        if (preferences.getInt("user_role") != 3) {
            imgInfo.setVisibility(View.VISIBLE);
            txtTotalEpic.setBackgroundResource(R.drawable.black_rect);
        }
        // The first fetch starts before the listeners are attached. setupSpinner calls
        // setSelection(0, false) before adding its listener, so that call alone triggers no
        // reload.
        loadData();
        setupSearch();
        setupSpinner();
    }

    /**
     * Tests the field rather than the parameter; its only caller passes the same list. A non-empty
     * list rebuilds the adapter, and an empty one shows the no-data view.
     */
    private void updateListVisibility(List<Datum> datumList) {
        if (this.datumList.size() > 0) {
            llRecycler.setVisibility(View.VISIBLE);
            relative_no_data.setVisibility(View.GONE);
            relative_no_network.setVisibility(View.GONE);
            setupAdapter(datumList);
        } else {
            llRecycler.setVisibility(View.GONE);
            relative_no_network.setVisibility(View.GONE);
            relative_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new adapter and layout manager are created on each call, so the adapter always gets the
     * current hierarchy flag and dates.
     */
    private void setupAdapter(List<Datum> datumList) {
        rcySocialWorkerList.setNestedScrollingEnabled(false);
        adapter = new ProgressActivityAdapter(this.getApplicationContext(),
                datumList,hierarchyStatus, fromDate, toDate, dateLabel,callback);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        rcySocialWorkerList.setLayoutManager(layoutManager);
        rcySocialWorkerList.setAdapter(adapter);
    }

    private void fetchProgressList() {
        // The dialog is hidden in both callbacks below, so every path that ends the request closes
        // it.
        showProgressDialog();
        Call<AllProgressResponse> call = RetrofitClient.getApiService().getProgressList(buildRequest());
        call.enqueue(new Callback<AllProgressResponse>() {
            @Override
            public void onResponse(Call<AllProgressResponse> call, Response<AllProgressResponse> response) {
                hideProgressDialog();
                // Retrofit leaves body null for non-2xx HTTP replies, so those land here too.
                if (response == null || response.body() == null) {
                    showErrorAlert(getString(R.string.server_not_responding));
                } else {
                    // Only a body status of 200 replaces the rows. Any other status shows the
                    // server's status_text and keeps the old list.
                    if (response.body().getStatusCode() == 200) {
                        if (scrollListener != null)
                            scrollListener.resetState();
                        // Rows are replaced, not appended, so each load shows exactly one reply's
                        // data.
                        datumList.clear();
                        datumList.addAll(response.body().getData());
                        updateListVisibility(datumList);
                    } else {
                        showErrorAlert(response.body().getStatusText());
                    }
                }
            }

            @Override
            public void onFailure(Call<AllProgressResponse> call, Throwable t) {
                hideProgressDialog();
                // On a network or conversion failure, the list and its views are left as they
                // were.
                showErrorAlert(getString(R.string.request_failure_msg));
            }
        });
    }

    /**
     * Snapshots the current filter state. Calling it also advances pageIndex, so a second call
     * without a reset asks for the next page. The limit of 10000 is meant to fit the whole list on
     * page 1.
     */
    private WorkerProgressDao buildRequest() {
        WorkerProgressDao dao = new WorkerProgressDao();
        dao.api_token = preferences.getString("auth");
        dao.limit = 10000;
        dao.page = pageIndex + 1;
        dao.category_id = categoryId;
        dao.tab = tab;
        dao.name = searchName;
        // The mapped value is written back into socialFilter, so later requests already carry it.
        if (socialFilter.equalsIgnoreCase(getString(R.string.all)))
            socialFilter=getString(R.string.st_all_filter);
        dao.social_filter = socialFilter;
        dao.user_id = userId;
        dao.hierarchy_status = hierarchyStatus;
        dao.date = dateFilter;
        pageIndex++;
        return dao;
    }

    /**
     * With no network, only the no-network view is shown and no request is made. Otherwise the
     * page is reset and the list is fetched.
     */
    private void loadData() {
        if (checkNetwork(true)) {
            relative_no_data.setVisibility(View.GONE);
            relative_no_network.setVisibility(View.GONE);
            llRecycler.setVisibility(View.VISIBLE);
            pageIndex = 0;
            fetchProgressList();
        } else {
            relative_no_network.setVisibility(View.VISIBLE);
            relative_no_data.setVisibility(View.GONE);
            llRecycler.setVisibility(View.GONE);
        }
    }

    private void setupSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.worker_array));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(0, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectSocialTab();
                socialFilter = adapterView.getItemAtPosition(i).toString();

                txtSocialMedia.setVisibility(View.VISIBLE);
                txtSocialMedia.setText("Selected Platform:- "+socialFilter);
                tab = getString(R.string.st_socialscore);
                loadData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Called from the adapter when a worker row is clicked. It shows the score and message in the
     * activity-log popup.
     */
    @Override
    public void onWorkerClick(int score, String message) {
        CommonUtils.getInstance().showActivityLogPopup(this, message, score, 0);
    }

    /**
     * The adapter pushes the summary counts here rather than the activity computing them.
     */
    @Override
    public void setTotalCount(String totalEpic) {
        txtTotalEpic.setText(String.valueOf(totalEpic));
    }

    @Override
    public void setTodayCount(String todayEpic) {
        txtTodayEpicTotal.setText(String.valueOf(todayEpic));
    }

    /**
     * One handler dispatches every bound click by view id.
     */
    @OnClick({R.id.tvRetry, R.id.edtEPICSearch, R.id.ivSearch, R.id.ivFilterIcon, R.id.txtFilter, R.id.txtFromDate, R.id.txtSelectDate,
            R.id.linearAll, R.id.linearSocial, R.id.backArrow, R.id.llTotalCount})
    public void clickEvents(View view) {
        switch (view.getId()) {
            case R.id.tvRetry:
                loadData();
                break;
            // The filter icon and the txtFilter label toggle each other: one opens the date and
            // search rows, the other closes them.
            case R.id.ivFilterIcon:
                llDateFilter.setVisibility(View.VISIBLE);
                relative_search.setVisibility(View.VISIBLE);
                if (ivFilterIcon.getVisibility() == View.VISIBLE) {
                    ivFilterIcon.setVisibility(View.GONE);
                    txtFilter.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llTotalCount:
                if (preferences.getInt("user_role") != 3)
                    startActivity(new Intent(this, SocialActivityLogActivity.class));
                break;

            case R.id.txtFilter:
                llDateFilter.setVisibility(View.GONE);
                relative_search.setVisibility(View.GONE);
                if (txtFilter.getVisibility() == View.VISIBLE) {
                    txtFilter.setVisibility(View.GONE);
                    ivFilterIcon.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.backArrow:
                finish();
                break;

            // Clicking the search field does nothing. Searching is driven by the text watcher and
            // ivSearch.
            case R.id.edtEPICSearch:
                break;

            case R.id.linearSocial:
                selectSocialTab();
                tab = getString(R.string.st_socialscore);
                loadData();
                break;
            case R.id.linearAll:
                // setupProgressDialog only restyles the tabs so that "All" looks active. It does
                // not show a dialog.
                setupProgressDialog();
                tab = getString(R.string.st_all_filter);
                loadData();
                break;
            case R.id.txtSelectDate:
                // The "To" type picks the start date, shown in txtSelectDate.
                showDatePicker("To");
                break;
            case R.id.txtFromDate:
                // An end date needs a start date first, because the end picker's earliest bound
                // comes from fromYear, fromMonth and fromDay.
                if (!txtSelectDate.getText().toString().equalsIgnoreCase(""))
                    showDatePicker("From");
                else
                    Toast.makeText(getApplicationContext(), R.string.please_select_pre_date,
                            Toast.LENGTH_SHORT).show();
                break;
            case R.id.ivSearch:
                // Re-fetches with the current searchName only when the box has text. Unlike
                // loadData, it leaves the empty and no-network views as they are.
                if (!TextUtils.isEmpty(edtEPICSearch.getText().toString())) {
                    if (checkNetwork(true)) {
                        pageIndex = 0;
                        fetchProgressList();
                    }
                }
                break;
        }
    }

    /**
     * The "From" type picks the end date and the other type picks the start date. Both rebuild
     * dateFilter and reload. Picker months are 0-based, so a picked month of 0 is stored as 1.
     */
    public void showDatePicker(final String type) {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        int d = c.get(Calendar.DAY_OF_MONTH);
        EightFoldsDatePickerDialog picker = new EightFoldsDatePickerDialog(this, R.style.datepicker, (view, year, month, dayOfMonth) -> {
            if (type.equals("From")) {
                month = month + 1;
                // The existing fromDate is joined with the picked end. If no start was set, the
                // result begins with the empty string or null.
                dateFilter = fromDate + " to " + year + "-" + month + "-" + dayOfMonth;
                toDate = year + "-" + month + "-" + dayOfMonth;
                // Built as day-month-year and formatted with style 4, unlike initViews, which
                // passes year-month-day with style 5.
                txtFromDate.setText(ParseDateFormate.formatDate(dayOfMonth + "-" + month + "-" + year, 4));
                toYear = year;
                toMonth = month;
                toDay = dayOfMonth;
            } else {
                month = month + 1;
                fromDate = year + "-" + month + "-" + dayOfMonth;
                // Reuses the stored toDate, which may have come from the intent or an earlier end
                // pick.
                dateFilter = fromDate + " to " + toDate;
                fromYear = year;
                fromMonth = month;
                fromDay = dayOfMonth;
                txtSelectDate.setText(ParseDateFormate.formatDate(dayOfMonth + "-" + fromMonth + "-" + year, 4));
            }
            loadData();
        }, y, m, d);
        // The end picker is bounded from the start date to today, with m + 1 putting today's month
        // into the same 1-based form as the stored fields. The start picker is bounded only above,
        // by the current end.
        if (type.equals("From")) {
            picker.setEarliestDate(fromYear, fromMonth, fromDay);
            picker.setLatestDate(y, m + 1, d);
        } else {
            picker.setLatestDate(toYear, toMonth, toDay);
        }
        picker.show();
    }


    public void setupProgressDialog() {
        // Hides the platform label, because the "All" tab has no platform filter.
        txtSocialMedia.setVisibility(View.GONE);
        tvSocialMedia.setTextColor(getResources().getColor(R.color.txt_color));
        txtAll.setTextColor(getResources().getColor(R.color.colorAccent));
        linearSocial.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_all_events_deactive));
        linearAll.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_all_feeds_active));
    }

    public void selectSocialTab() {
        // The label is shown again only if a platform was chosen earlier and its text is set.
        if (!TextUtils.isEmpty(txtSocialMedia.getText()))
            txtSocialMedia.setVisibility(View.VISIBLE);
        tvSocialMedia.setTextColor(getResources().getColor(R.color.colorAccent));
        txtAll.setTextColor(getResources().getColor(R.color.txt_color));
        linearSocial.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_all_feeds_active));
        linearAll.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_all_events_deactive));
    }

    public void setupSearch() {
        edtEPICSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke updates searchName, but only empty text or text of two or more
                // characters reloads. Typing "a" fetches nothing, while "ab" reloads page 1.
                searchName = s.toString();
                int length = searchName.length();
                // Reload when the search is cleared or has at least two characters
                if (searchName.equalsIgnoreCase("") || length >= 2) {
                    if (checkNetwork(true)) {
                        loadData();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
