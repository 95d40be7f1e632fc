/*
 * Shows a paged, searchable list of entries for the notification id passed in the launching
 * intent. initViews reads that id and wires pull-to-refresh and the search box. onResume clears
 * the list and calls loadList, which posts a request built by createRequestDao and handles the
 * reply on the callback. The first reply with data becomes the shared items list and goes through
 * setupProgressDialog and setupAdapter. Later replies are appended in place, and the scroll
 * listener bumps page to fetch more. The page, items, adapter and scrollListener fields are shared
 * by every path, so each reload resets page and empties items before calling loadList.
 */
package com.valberia.ui.user;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valberia.R;
import com.valberia.adapters.BDMsgDetailListAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.BDMsgDetailListDao;
import com.valberia.responseModels.BDMsgDetailListResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.EndlessRecyclerViewScrollListener;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BroadcastListDetail extends BaseActivity {
    RecyclerView rcyUserList;
    RelativeLayout mRelativeNoNetwork;
    RelativeLayout noDataLayout;
    SwipeRefreshLayout swipeRefresh;
    RelativeLayout relative_search;
    EditText edtSearch;
    private BDMsgDetailListAdapter adapter;
    /**
     * The adapter holds this list by reference. An empty-list reply replaces the whole field, so
     * any adapter must be rebuilt afterwards, which setupAdapter does.
     */
    private List<BDMsgDetailListResponse.Datum> items = new ArrayList<>();
    private AppPreferences prefs;
    private EndlessRecyclerViewScrollListener scrollListener;
    ImageView ivSearchIcon;
    /**
     * searchText is written by the watcher and the refresh handler, but the request reads the
     * search box directly and never reads this field.
     */
    String searchText = "", notificationId = "";
    /**
     * Zero-based here, but the request sends page + 1. Page 0 asks the server for page 1.
     */
    int page = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_broadcastlist_detail;
    }

    @Override
    protected void initViews() {
        // Must be set before any request, because createRequestDao reads the "auth" token from it.
        prefs = AppPreferences.create(this);
        super.fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        // The id is read from an extra whose key is a string resource and is sent with every
        // request. It is null when the extra is absent.
        notificationId = getIntent().getStringExtra(getString(R.string.st_msg_id));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (checkNetwork(true)) {
                    page = 0;
                    searchText = "";
                    // Detaching the adapter and emptying items makes the reply take the empty-list
                    // branch, which builds a fresh adapter.
                    if (items.size() > 0) {
                        items.clear();
                        rcyUserList.setAdapter(null);
                    }
                    items.clear();
                    loadList();
                }
            }
        });
        setupSearch();
    }

    /**
     * Builds the request body from the current state: saved token, trimmed search text, page + 1,
     * a fixed limit and the notification id. For example, page 2 gives dao.page 3. Returns null if
     * any step throws.
     */
    private BDMsgDetailListDao createRequestDao() {
        BDMsgDetailListDao dao = null;
        try {
            dao = new BDMsgDetailListDao();
            dao.api_token = prefs.getString("auth");
            dao.search = edtSearch.getText().toString().trim();
            dao.page = page + 1;
            dao.limit = 50;
            dao.notification_id = notificationId;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return dao;
    }

    /**
     * Despite its name, this only switches between the list and the empty-data layout. With data
     * it rebuilds the adapter.
     */
    public void setupProgressDialog() {
        if (items.size() > 0) {
            try {
                rcyUserList.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                mRelativeNoNetwork.setVisibility(View.GONE);
                setupAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            rcyUserList.setVisibility(View.GONE);
            mRelativeNoNetwork.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            // Refresh stays enabled on an empty result, so the user can pull to try again.
            swipeRefresh.setEnabled(true);
        }
    }

    public void loadList() {
        try {
            // The spinner is turned off again in both onResponse and onFailure.
            swipeRefresh.setRefreshing(true);
            Call<BDMsgDetailListResponse> responseCall = RetrofitClient.getApiService().getBDDetailList(createRequestDao());
            responseCall.enqueue(new Callback<BDMsgDetailListResponse>() {
                @Override
                public void onResponse(Call<BDMsgDetailListResponse> call, Response<BDMsgDetailListResponse> response) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    if (response != null && response.body() != null) {
                        // The status checked is the code inside the body, not the HTTP status. On
                        // any other value the body's own status text is shown.
                        if (response.body().getStatusCode() == 200) {
                            // When the list is empty, the response's own list object becomes items
                            // and a fresh adapter is built. Otherwise a first page replaces the
                            // contents in place, a later page is appended, and the existing
                            // adapter is notified.
                            if (items.size() == 0) {
                                items = response.body().getData();
                                setupProgressDialog();
                            } else {
                                // The old size is taken before appending, so the inserted range
                                // starts at the previous end. For example, 50 items plus a 50-item
                                // page notifies range (50, 50).
                                int curSize = items.size();
                                if (scrollListener != null)
                                    scrollListener.resetState();
                                // With page 0 and a non-empty list, the new page replaces the
                                // contents instead of being appended.
                                if (page == 0)
                                    items.clear();
                                items.addAll(response.body().getData());
                                adapter.notifyItemRangeInserted(curSize, items.size() - curSize);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showErrorAlert(response.body().getStatusText());
                        }
                    } else {
                        showErrorAlert(getString(R.string.server_not_responding));
                    }
                }

                @Override
                public void onFailure(Call<BDMsgDetailListResponse> call, Throwable t) {
                    swipeRefresh.setRefreshing(false);
                    t.printStackTrace();
                    showErrorAlert(getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call makes a new adapter over the same items list, and a scroll listener that asks for
     * the next page.
     */
    private void setupAdapter() {
        try {
            // The adapter is bound to the items instance current at this moment, so it must be
            // rebuilt whenever items is reassigned.
            adapter = new BDMsgDetailListAdapter(this, items);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rcyUserList.setLayoutManager(layoutManager);
            rcyUserList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The previous listener is removed so that only one listener triggers page loads.
            if (scrollListener != null)
                rcyUserList.removeOnScrollListener(scrollListener);
            scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int nextPage, int totalItemsCount, RecyclerView view) {
                    if (checkNetwork(true)) {
                        page++;
                        loadList();
                    }
                }
            };
            rcyUserList.addOnScrollListener(scrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupSearch() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchText = editable.toString();
                int len = searchText.length();
                // Reload after a short delay once the query is cleared or has at least two characters
                if (searchText.equalsIgnoreCase("") || len >= 2) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            page = 0;
                            // Emptying items makes the reply rebuild the adapter through the
                            // empty-list branch.
                            items.clear();
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                            loadList();
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Reached through the click listeners set up by BroadcastListDetail_ViewBinding for the five
     * bound views.
     */
    public void clickEvents(View view) {
        try {
            switch (view.getId()) {
                case R.id.ivClose:
                    // Setting empty text fires the watcher, which schedules a reload of the
                    // unfiltered list.
                    edtSearch.setText("");
                    relative_search.setVisibility(View.GONE);
                    ivSearchIcon.setVisibility(View.VISIBLE);
                    break;
                case R.id.tvRetry:
                    reloadList();
                    break;
                case R.id.ivSearch:
                    // Hides the search bar but keeps its text, so the reload from page 0 still
                    // uses the typed query.
                    relative_search.setVisibility(View.GONE);
                    ivSearchIcon.setVisibility(View.VISIBLE);
                    if (items.size() > 0) {
                        items.clear();
                    }
                    if (checkNetwork(true)) {
                        page = 0;
                        items.clear();
                        loadList();
                    }
                    break;
                case R.id.ivSearchIcon:
                    relative_search.setVisibility(View.VISIBLE);
                    ivSearchIcon.setVisibility(View.GONE);
                    // Clearing the box fires the watcher and schedules a reload, even when the box
                    // was already empty.
                    edtSearch.setText("");
                    break;
                case R.id.ivBack:
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When offline, this shows the no-network layout, whose retry view calls back here.
     */
    private void reloadList() {
        try {
            if (checkNetwork(true)) {
                noDataLayout.setVisibility(View.GONE);
                mRelativeNoNetwork.setVisibility(View.GONE);
                page = 0;
                items.clear();
                loadList();
            } else {
                mRelativeNoNetwork.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                rcyUserList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (checkNetwork(true)) {
                // Emptying items and detaching the adapter make the reply rebuild the list each
                // time the screen returns to the foreground. page is not reset here.
                items.clear();
                items.clear();
                rcyUserList.setAdapter(null);
                loadList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
