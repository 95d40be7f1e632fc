/*
 * Shows a paged list of workers for one task list. initViews wires the RecyclerView, swipe
 * refresh, retry and an endless-scroll listener over one shared workers list, then calls
 * reloadData. reloadData resets paging and clears the list before fetchWorkers requests the next
 * page through buildRequestDao, whose pre-increment is the only place the page number advances.
 * Replies append to workers, and the adapter, which holds the same list reference, is told of the
 * inserted range. The 500 used as the request limit and in the full-page test must stay equal.
 */
package com.valberia.socialLogScore;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.dao.SharedWorkerDao;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.CommonUtils;
import com.valberia.utils.DateUtil;
import com.valberia.utils.EndlessRecyclerViewScrollListener;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Workers who shared one social task (the task list id comes from ActivityLogAdapter's shared
 * count), with the points each earned, in pages of 500. Tapping a worker opens the contact and
 * activity-log popup for that task.
 */
public class PointEarnedListActivity extends BaseActivity {

    RecyclerView rvWorkers;
    SwipeRefreshLayout swipeRefresh;
    RelativeLayout noDataLayout;
    RelativeLayout mRelativeNoNetwork;

    private AppPreferences preferences;
    /**
     * Read from the intent in initViews; 0 when the extra is missing, and that 0 is still sent to
     * the server and passed to each row's popup.
     */
    private int taskListId;
    /**
     * Last page requested; buildRequestDao pre-increments it.
     */
    int page = 0;
    /**
     * Owned by the activity and shared by reference with WorkerAdapter, so every change must be
     * followed by a notify call on the adapter.
     */
    private final List<SharedWorkerListResponse.Datum> workers = new ArrayList<>();
    private WorkerAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_point_earned_list;
    }

    @Override
    protected void initViews() {
        fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        preferences = AppPreferences.create(this);
        taskListId = getIntent().getIntExtra(getString(R.string.st_task_list_id), 0);

        rvWorkers = findViewById(R.id.rvWorkers);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        noDataLayout = findViewById(R.id.relative_no_data);
        mRelativeNoNetwork = findViewById(R.id.relative_no_network);
        findViewById(R.id.ivBack).setOnClickListener(view -> finish());
        findViewById(R.id.tvRetry).setOnClickListener(view -> reloadData());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvWorkers.setLayoutManager(layoutManager);
        adapter = new WorkerAdapter(this, workers, taskListId);
        rvWorkers.setAdapter(adapter);
        // Because page is incremented when a request is sent, not when it returns, the full-page
        // test also blocks a second call while one is in flight: after page 1 returns 500 rows,
        // page is 1 and 500 >= 500 fetches page 2; page then becomes 2 and 500 >= 1000 fails until
        // more rows arrive. A short page, say 320 rows, gives 320 >= 500 false and paging stops.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int mPage, int totalItemsCount, RecyclerView view) {
                // Only a full page can have a following one.
                if (workers.size() >= page * 500 && checkNetwork(true)) {
                    fetchWorkers();
                }
            }
        };
        rvWorkers.addOnScrollListener(scrollListener);
        swipeRefresh.setOnRefreshListener(this::reloadData);

        reloadData();
    }

    /**
     * Each call advances page by one, so building a request without sending it skips a page; the
     * first call after reloadData asks for page 1.
     */
    private SharedWorkerDao buildRequestDao() {
        SharedWorkerDao dao = new SharedWorkerDao();
        dao.api_token = preferences.getString("auth");
        dao.page = ++page;
        dao.limit = 500;
        dao.search = "";
        dao.task_list_id = taskListId;
        return dao;
    }

    /**
     * Starts again from page 1; offline, only the no-network layout shows.
     */
    private void reloadData() {
        if (checkNetwork(true)) {
            mRelativeNoNetwork.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            // page must go back to 0 before fetchWorkers, because buildRequestDao pre-increments
            // it to 1.
            page = 0;
            workers.clear();
            // Notifying before the fetch keeps the adapter's count in step with the emptied list
            // before any insert range is reported; resetState lets the scroll listener count from
            // zero again.
            adapter.notifyDataSetChanged();
            scrollListener.resetState();
            fetchWorkers();
        } else {
            swipeRefresh.setRefreshing(false);
            rvWorkers.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            mRelativeNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    private void fetchWorkers() {
        swipeRefresh.setRefreshing(true);
        RetrofitClient.getApiService().getSharedWorkerList(buildRequestDao()).enqueue(new Callback<SharedWorkerListResponse>() {
            @Override
            public void onResponse(Call<SharedWorkerListResponse> call, Response<SharedWorkerListResponse> response) {
                // The reply can arrive after the screen is closed; returning early avoids touching
                // its views.
                if (isDestroyed()) return;
                swipeRefresh.setRefreshing(false);
                // Three outcomes: no body, a status other than 200 (a null status counts as
                // failure and is tested first so the Integer is never unboxed while null), or
                // success.
                if (response.body() == null) {
                    showErrorAlert(getString(R.string.server_not_responding));
                } else if (response.body().getStatusCode() == null || response.body().getStatusCode() != 200) {
                    showErrorAlert(response.body().getStatusText());
                } else {
                    // Rows are appended at the old end, so the inserted range starts at the old
                    // size; a null data list reports a range of zero.
                    int start = workers.size();
                    if (response.body().getData() != null) workers.addAll(response.body().getData());
                    adapter.notifyItemRangeInserted(start, workers.size() - start);
                    // Empty means no rows on any page so far, not just in this reply.
                    boolean empty = workers.isEmpty();
                    rvWorkers.setVisibility(empty ? View.GONE : View.VISIBLE);
                    noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SharedWorkerListResponse> call, Throwable t) {
                if (isDestroyed()) return;
                swipeRefresh.setRefreshing(false);
                Log.e("PointEarnedList", "", t);
                showErrorAlert(getString(R.string.request_failure_msg));
            }
        });
    }

    static class WorkerAdapter extends RecyclerView.Adapter<WorkerAdapter.ViewHolder> {
        private final Context context;
        private final List<SharedWorkerListResponse.Datum> items;
        private final int taskListId;

        WorkerAdapter(Context context, List<SharedWorkerListResponse.Datum> items, int taskListId) {
            this.context = context;
            this.items = items;
            this.taskListId = taskListId;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_point_earned_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            SharedWorkerListResponse.Datum datum = items.get(position);
            holder.txtUserName.setText(datum.getUserName());
            holder.txtMobile.setText(datum.getMobile());
            // A null or empty share time shows blank; otherwise it is reformatted from the pattern
            // named by st_date_time_ymd_hms to month, day, year and 12-hour time.
            holder.txtSharedDate.setText(TextUtils.isEmpty(datum.getPostShared()) ? ""
                    : DateUtil.getInstance().convertDate(context, datum.getPostShared(),
                    context.getString(R.string.st_date_time_ymd_hms), "MMM dd, yyyy h:mm a"));
            holder.txtUserPoints.setText(TextUtils.isEmpty(datum.getPointsEarned()) ? "-" : datum.getPointsEarned());
            // The listener is set on every bind, so a recycled row always opens the popup for the
            // datum it now shows; rows without a user id ignore taps.
            holder.itemView.setOnClickListener(view -> {
                if (datum.getUserId() != null) {
                    CommonUtils.getInstance().showActivityLogPopup(context, datum.getMobile(), datum.getUserId(), taskListId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtUserName;
            TextView txtMobile;
            TextView txtSharedDate;
            TextView txtUserPoints;

            ViewHolder(View view) {
                super(view);
                txtUserName = view.findViewById(R.id.txtUserName);
                txtMobile = view.findViewById(R.id.txtMobile);
                txtSharedDate = view.findViewById(R.id.txtSharedDate);
                txtUserPoints = view.findViewById(R.id.txtUserPoints);
            }
        }
    }
}
