/*
 * Shows a paged, searchable list of events in a RecyclerView, loaded from the API through
 * Retrofit. resetAndReload zeroes the page counter and empties the list, then checkNetworkAndLoad
 * calls loadEvents, whose request body from createRequestDao carries the next page number and the
 * trimmed search text. The first response after a reset builds the adapter and an endless-scroll
 * listener in setupAdapter, and later pages are appended to the same list when that listener
 * fires. A local broadcast on the "MyEvents" action changes the comment count of one item in
 * place. The list starts again from page 1 on every resume, on swipe-to-refresh and on a search.
 */
package com.valberia.ui.user.ufragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valberia.R;
import com.valberia.adapters.AllEventsAdapter;
import com.valberia.adapters.AllFeedsAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.AllListCommonDao;
import com.valberia.responseModels.AllEventsResponse;
import com.valberia.ui.user.CreateEventActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.EndlessRecyclerViewScrollListener;
import com.valberia.utils.LinearSpacesItemDecoration;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventsFragment extends BaseActivity {
    RecyclerView mRcyFeeds;

    SwipeRefreshLayout swipeRefreshLayout;

    RelativeLayout mRelativeNoNetwork;

    RelativeLayout noDataLayout;

    RelativeLayout relSearchLayout;

    EditText edtSearch;

    RelativeLayout relative_data;

    private AllEventsAdapter adapter;

    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Shared with the adapter: setupAdapter passes this list, and later pages are appended to it,
     * so the adapter sees them without being rebuilt. It is replaced by the response's own list
     * only when a response arrives while it is empty.
     */
    private List<AllEventsResponse.Datum> events = new ArrayList<>();

    private boolean loading = false;
    // The most recent events request; responses to any earlier request are ignored.
    private Call<AllEventsResponse> eventsCall;
    // Store current page number
    private int page = 0;
    private AppPreferences appPreferences;

    /**
     * Edits the item at AllFeedsAdapter.commentPosition. An extra "type" of 1 lowers its comment
     * count by one and 2 raises it by one. Any other value, including a missing extra that reads
     * as 0, does nothing. A position outside the list throws; the exception is caught and logged
     * and the list is left as it was.
     */
    private final BroadcastReceiver eventUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int type = intent.getIntExtra("type", 0);
                if (type == 1) {
                    try {
                        int commentCount = events.get(AllFeedsAdapter.commentPosition).getCommentsCount();
                        // The count never drops below zero: 3 becomes 2, but 0 stays 0.
                        if (commentCount != 0) {
                            events.get(AllFeedsAdapter.commentPosition).setCommentsCount(commentCount - 1);
                            adapter.notifyItemChanged(AllFeedsAdapter.commentPosition);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 2) {
                    try {
                        int commentCount = events.get(AllFeedsAdapter.commentPosition).getCommentsCount();
                        // Both branches give count + 1: 0 becomes 1 and 4 becomes 5.
                        if (commentCount == 0) {
                            events.get(AllFeedsAdapter.commentPosition).setCommentsCount(1);
                            adapter.notifyItemChanged(AllFeedsAdapter.commentPosition);
                        } else {
                            events.get(AllFeedsAdapter.commentPosition).setCommentsCount(commentCount + 1);
                            adapter.notifyItemChanged(AllFeedsAdapter.commentPosition);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Sends one request for the next page and handles the answer in the enqueue callback. The
     * spinner starts here and is stopped on each response or failure path that passes the
     * stale-call check. Each call advances the page counter through createRequestDao even if the
     * request then fails, so a retry after a failure asks for the following page number.
     */
    private void loadEvents() {
        try {
            swipeRefreshLayout.setRefreshing(true);
            // Kept in a field so the callback can tell whether its call is still the latest one.
            eventsCall = RetrofitClient.getApiService().getAllEvent(createRequestDao());
            eventsCall.enqueue(new Callback<AllEventsResponse>() {
                        @Override
                        public void onResponse(Call<AllEventsResponse> call, Response<AllEventsResponse> response) {
                            // A response to an older request is dropped, for example one sent
                            // before a pull-to-refresh reset, so old pages cannot mix into the new
                            // list.
                            if (call != eventsCall) return;
                            try {
                                if (response != null && response.body() != null) {
                                    if (response.body().getStatusCode() == 200) {
                                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                            swipeRefreshLayout.setRefreshing(false);
                                        }

                                        if (response.body().getData() != null) {
                                            // An empty list means this is the first page after a
                                            // reset. The response list becomes the backing list,
                                            // and a new adapter and scroll listener are built
                                            // around it.
                                            if (events.size() == 0) {
                                                events = response.body().getData();
                                                setupAdapter();
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                // Later pages are appended to the list the adapter
                                                // already holds, so the adapter is not rebuilt; the
                                                // notify call below redraws it.
                                                int curSize = events.size();
                                                events.addAll(response.body().getData());

                                                if (scrollListener != null)
                                                    scrollListener.resetState();
                                            }
                                        }
                                        // Visibility depends on the whole list, not on this page.
                                        // An empty later page keeps the list shown, while an empty
                                        // first page shows the no-data layout.
                                        if (events.size() > 0) {
                                            noDataLayout.setVisibility(View.GONE);
                                            mRelativeNoNetwork.setVisibility(View.GONE);
                                            relative_data.setVisibility(View.VISIBLE);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            mRelativeNoNetwork.setVisibility(View.GONE);
                                            relative_data.setVisibility(View.GONE);
                                            noDataLayout.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // A body with any status code other than 200 shows its
                                        // status text in an error alert and leaves the list
                                        // unchanged.
                                        swipeRefreshLayout.setRefreshing(false);
                                        showErrorAlert(response.body().getStatusText());
                                    }
                                } else {
                                    // Retrofit gives a null body for a non-2xx HTTP status, which
                                    // ends here with a generic server error.
                                    swipeRefreshLayout.setRefreshing(false);
                                    showErrorAlert(getString(R.string.server_not_responding));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<AllEventsResponse> call, Throwable t) {
                            // Failures of superseded calls are ignored as well, so they show no
                            // alert over the current load.
                            if (call != eventsCall) return;
                            try {
                                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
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
     * Builds the request body for loadEvents and advances the page counter as a side effect, so it
     * runs once per request. After a reset the page is 0, so the first request sends page 1, the
     * next scroll load sends page 2, and so on, each with limit 20. It returns null if anything
     * throws.
     */
    private AllListCommonDao createRequestDao() {
        try {
            AllListCommonDao requestDao = new AllListCommonDao();
            requestDao.api_token = appPreferences.getString("auth");
            page = page + 1;
            requestDao.page = page;
            requestDao.search = edtSearch.getText().toString().trim();
            requestDao.limit = 20;

            return requestDao;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * When checkNetwork reports a connection, shows the data area and loads the next page.
     * Otherwise it shows the no-network layout, whose tvRetry button comes back here.
     */
    private void checkNetworkAndLoad() {
        try {
            if (checkNetwork(true)) {
                noDataLayout.setVisibility(View.GONE);
                mRelativeNoNetwork.setVisibility(View.GONE);
                relative_data.setVisibility(View.VISIBLE);
                loadEvents();
            } else {
                mRelativeNoNetwork.setVisibility(View.VISIBLE);
                relative_data.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs when the first page arrives. It attaches a new adapter over the current events list and
     * a new vertical layout manager, scrolls to the top, and swaps in a new endless-scroll
     * listener.
     */
    private void setupAdapter() {
        try {
            adapter=null;
            adapter = new AllEventsAdapter(this, this, events);
            LinearLayoutManager layoutManager=new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            mRcyFeeds.setLayoutManager(layoutManager);
            // The smooth scroll snaps item 0 to the top edge, so a reloaded list starts at its
            // first event.
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this) {
                @Override protected int getVerticalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
            smoothScroller.setTargetPosition(0);
            layoutManager.startSmoothScroll(smoothScroller);
            mRcyFeeds.setAdapter(adapter);
            // The old listener is removed first so only one stays attached and one scroll cannot
            // start two page loads.
            if (scrollListener != null) {
                mRcyFeeds.removeOnScrollListener(scrollListener);
            }
            scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    if (checkNetwork(true)) {
                        loadEvents();
                    }
                }
            };
            mRcyFeeds.addOnScrollListener(scrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the list over from page 1. The adapter is detached only when there were items. The
     * cleared list makes the next successful response rebuild the adapter through setupAdapter.
     */
    private void resetAndReload() {
        if (events.size() > 0) {
            events.clear();
            mRcyFeeds.setAdapter(null);
        }
        page = 0;
        checkNetworkAndLoad();
    }

    /**
     * Receives the buttons bound in EventsFragment_ViewBinding and dispatches on the view id.
     */
    public void clickEvent(View view) {
        try {
            // ivSearch hides the search bar and lists the search from page 1.
            switch (view.getId()) {
                case R.id.tvCreateEvents:
                    startActivity(new Intent(this, CreateEventActivity.class));
                    break;
                case R.id.ivSearch:
                    relSearchLayout.setVisibility(View.GONE);
                    resetAndReload();
                    break;
                // Retry does not reset, so it continues from the current page counter.
                case R.id.tvRetry:
                    checkNetworkAndLoad();
                    break;
                // Clears the search text and hides the bar without reloading. The list keeps the
                // last search results until the next resume, refresh or search.
                case R.id.ivClose:
                    edtSearch.setText("");
                    relSearchLayout.setVisibility(View.GONE);
                    break;
                case R.id.ivBack:
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_events;
    }

    @Override
    protected void initViews() {
        try {
            // Registered for the "MyEvents" action here and unregistered in onDestroy.
            LocalBroadcastManager.getInstance(this).registerReceiver(eventUpdateReceiver, new IntentFilter("MyEvents"));
            appPreferences = AppPreferences.create(this);
            int space = getResources().getDimensionPixelSize(R.dimen.margin_4);
            mRcyFeeds.addItemDecoration(new LinearSpacesItemDecoration(space));
            // Pull-to-refresh clears the search text before reloading, so it returns the
            // unfiltered list from page 1.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    edtSearch.setText("");
                    resetAndReload();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the no-data layout and hides the list and no-network layouts.
     */
    public void setupProgressDialog() {

        mRelativeNoNetwork.setVisibility(View.GONE);
        relative_data.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home_fragment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The menu item only reveals the search bar; the list is filtered when ivSearch is
            // tapped.
            if (item.getItemId() == R.id.menu_search_home) {
                if (!relSearchLayout.isShown()) {
                    relSearchLayout.setVisibility(View.VISIBLE);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each resume, including the first and the return from CreateEventActivity, reloads from page
     * 1 and keeps the current search text.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetAndReload();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(eventUpdateReceiver);
        super.onDestroy();
    }
}
