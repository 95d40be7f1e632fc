/*
 * Shows a paged list of broadcast messages for the current user and reloads it from page 1 on
 * resume or pull-to-refresh. The stored user_role picks the path. Roles 2, 5, 6 and 7 use
 * loadBroadcastsForMla with BroadcastListMLAAdapter and see the create button; roles 3 and 4 use
 * loadBroadcasts with BroadcastListAdapter; any other role loads nothing. Both loaders request
 * pages from the same endpoint through buildBroadcastDao, whose currentPage counter is shared
 * state that a reset to 0 starts over. An empty broadcastList marks a first page, which builds a
 * fresh adapter and endless-scroll listener; later pages are appended as the user scrolls.
 */
package com.valberia.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valberia.R;
import com.valberia.adapters.BroadcastListAdapter;
import com.valberia.adapters.BroadcastListMLAAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.BroadcastListDao;
import com.valberia.responseModels.BroadcastListResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.EndlessRecyclerViewScrollListener;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyNotificationActivity extends BaseActivity {

    private BroadcastListAdapter broadcastAdapter;
    private BroadcastListMLAAdapter mlaBroadcastAdapter;
    private AppPreferences appPreferences;
    /**
     * Replaced on each first page; its onLoadMore requests the next page, and resetState is called
     * after every appended page.
     */
    private EndlessRecyclerViewScrollListener scrollListener;

    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout mRelativeNoData;
    RelativeLayout mRelativeNoNetwork;
    RecyclerView mRcyBroadcast;
    ImageView ivCreateBroadcast;
    /**
     * Shared by both loaders. An empty list is what tells a response to build a new adapter
     * instead of appending.
     */
    private List<BroadcastListResponse.Datum> broadcastList = new ArrayList<>();
    /**
     * Last page number requested. buildBroadcastDao pre-increments it, so after a reset to 0 the
     * first request asks for page 1.
     */
    int currentPage = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_notification;
    }

    @Override
    protected void initViews() {
        appPreferences = AppPreferences.create(this);

        // Pull-to-refresh reloads only when the network check passes.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (checkNetwork(true)) {
                    // Clearing the list and detaching the adapter before loading sends the
                    // response down the first-page branch, so a new adapter and scroll listener
                    // replace the old ones. The same steps repeat for every role; only the loader
                    // differs.
                    currentPage = 0;
                    switch (appPreferences.getInt("user_role")) {
                        case 2:
                            if (broadcastList.size() > 0) {
                                broadcastList.clear();
                                mRcyBroadcast.setAdapter(null);
                            }
                            loadBroadcastsForMla();
                            break;
                        case 3:
                            if (broadcastList.size() > 0) {
                                broadcastList.clear();
                                mRcyBroadcast.setAdapter(null);
                            }
                            loadBroadcasts();
                            break;
                        case 4:
                            if (broadcastList.size() > 0) {
                                broadcastList.clear();
                                mRcyBroadcast.setAdapter(null);
                            }
                            loadBroadcasts();
                            break;
                        case 5:
                            if (broadcastList.size() > 0) {
                                broadcastList.clear();
                                mRcyBroadcast.setAdapter(null);
                            }
                            loadBroadcastsForMla();
                            break;
                        case 6:
                            if (broadcastList.size() > 0) {
                                broadcastList.clear();
                                mRcyBroadcast.setAdapter(null);
                            }
                            loadBroadcastsForMla();
                            break;
                        case 7:
                            if (broadcastList.size() > 0) {
                                broadcastList.clear();
                                mRcyBroadcast.setAdapter(null);
                            }
                            loadBroadcastsForMla();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Called from onResume. It resets paging, shows or hides the create button by role and loads
     * page 1; only role 3 checks the network first.
     */
    private void setupProgressDialog() {
        currentPage = 0;
        switch (appPreferences.getInt("user_role")) {
            case 2:
                ivCreateBroadcast.setVisibility(View.VISIBLE);
                if (broadcastList.size() > 0) {
                    broadcastList.clear();
                    mRcyBroadcast.setAdapter(null);
                }
                loadBroadcastsForMla();
                break;
            case 3:
                ivCreateBroadcast.setVisibility(View.GONE);
                if (checkNetwork(true)) {
                    if (broadcastList.size() > 0) {
                        broadcastList.clear();
                        mRcyBroadcast.setAdapter(null);
                    }
                    // Both branches load the same way; a non-empty notification preference is only
                    // reset to an empty string first.
                    if (!appPreferences.getString("notification").equalsIgnoreCase("")) {
                        appPreferences.putString("notification", "");
                        loadBroadcasts();
                    } else {
                        loadBroadcasts();
                    }

                }
                break;
            case 4:
                ivCreateBroadcast.setVisibility(View.GONE);
                if (broadcastList.size() > 0) {
                    broadcastList.clear();
                    mRcyBroadcast.setAdapter(null);
                }
                if (!appPreferences.getString("notification").equalsIgnoreCase("")) {
                    appPreferences.putString("notification", "");
                    loadBroadcasts();
                } else {
                    loadBroadcasts();
                }


                break;
            case 5:
                ivCreateBroadcast.setVisibility(View.VISIBLE);
                if (broadcastList.size() > 0) {
                    broadcastList.clear();
                    mRcyBroadcast.setAdapter(null);
                }
                loadBroadcastsForMla();

                break;
            case 6:
                ivCreateBroadcast.setVisibility(View.VISIBLE);
                if (broadcastList.size() > 0) {
                    broadcastList.clear();
                    mRcyBroadcast.setAdapter(null);
                }
                loadBroadcastsForMla();

                break;
            case 7:
                ivCreateBroadcast.setVisibility(View.VISIBLE);
                if (broadcastList.size() > 0) {
                    broadcastList.clear();
                    mRcyBroadcast.setAdapter(null);
                }
                loadBroadcastsForMla();

                break;
        }

    }

    /*Broadcast API*/
    //region Broadcast

    private void loadBroadcastsForMla() {
        // Each call fetches the next page via buildBroadcastDao, so currentPage moves ahead even
        // if the request later fails. The spinner is turned on here and turned off in either
        // callback.
        try {

            swipeRefreshLayout.setRefreshing(true);
            Call<BroadcastListResponse> broadcastListCall = RetrofitClient.getApiService().getBroadcastWorker(buildBroadcastDao());

            broadcastListCall.enqueue(new Callback<BroadcastListResponse>() {

                @Override
                public void onResponse(Call<BroadcastListResponse> call, Response<BroadcastListResponse> response) {

                    try {

                        // The spinner is stopped first so it ends on every outcome, including the
                        // early return below.
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);

                        if (response == null || response.body() == null) {
                            showErrorAlert(getString(R.string.server_not_responding));
                            return;
                        }
                        // An empty list means a first page: the response list becomes
                        // broadcastList and the MLA adapter is built around it. Otherwise the new
                        // items are appended and the scroll listener is reset so it can ask for
                        // the next page. If a first page comes back empty, the list stays empty
                        // and the next load is treated as a first page again.
                        if (broadcastList.size() == 0) {
                            broadcastList = response.body().getData();
                            if (broadcastList == null) broadcastList = new ArrayList<>();
                            setupMlaBroadcastAdapter();
                        } else {
                            int datumCount = broadcastList.size();
                            // A null data list on a later page throws here; the exception is only
                            // logged, and the screen keeps its current items.
                            broadcastList.addAll(response.body().getData());
                            if (scrollListener != null) {
                                scrollListener.resetState();

                            }
                        }

                        // The first page replaces broadcastList with the list getData returned, or
                        // an empty list when it returned none.
                        if (broadcastList != null && broadcastList.size() > 0) {
                            // With items, the list is shown and both placeholder panels are
                            // hidden; with none, the no-data panel is shown instead.
                            mRcyBroadcast.setVisibility(View.VISIBLE);
                            mRelativeNoData.setVisibility(View.GONE);
                            mRelativeNoNetwork.setVisibility(View.GONE);

                            // notifyDataSetChanged rebinds every row, whether this response was a
                            // first page or an append.
                            mlaBroadcastAdapter.notifyDataSetChanged();

                        } else {
                            mRcyBroadcast.setVisibility(View.GONE);
                            mRelativeNoData.setVisibility(View.VISIBLE);
                            mRelativeNoNetwork.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<BroadcastListResponse> call, Throwable t) {
                    try {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                        t.printStackTrace();

                        // On failure the list is unchanged, but currentPage has already advanced,
                        // so the next request asks for the following page.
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

    private void loadBroadcasts() {
        // Same flow as loadBroadcastsForMla, with the same endpoint and paging, but it builds and
        // notifies BroadcastListAdapter.
        try {

            swipeRefreshLayout.setRefreshing(true);
            Call<BroadcastListResponse> broadcastListCall = RetrofitClient.getApiService().getBroadcastWorker(buildBroadcastDao());

            broadcastListCall.enqueue(new Callback<BroadcastListResponse>() {

                @Override
                public void onResponse(Call<BroadcastListResponse> call, Response<BroadcastListResponse> response) {

                    try {

                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);

                        if (response == null || response.body() == null) {
                            showErrorAlert(getString(R.string.server_not_responding));
                            return;
                        }

                        // datumCount stays 0 for a first page and holds the old size when
                        // appending, so the inserted range covers only the new rows. E.g. 10
                        // existing items plus 10 new gives notifyItemRangeInserted(10, 10).
                        int datumCount = 0;
                        if (broadcastList.size() == 0) {
                            broadcastList = response.body().getData();
                            if (broadcastList == null) broadcastList = new ArrayList<>();

                            setupBroadcastAdapter();
                        } else {
                            datumCount = broadcastList.size();
                            broadcastList.addAll(response.body().getData());
                            if (scrollListener != null) {
                                scrollListener.resetState();

                            }
                        }
                        if (broadcastList.size() > 0) {
                            mRcyBroadcast.setVisibility(View.VISIBLE);
                            mRelativeNoData.setVisibility(View.GONE);
                            mRelativeNoNetwork.setVisibility(View.GONE);
                            broadcastAdapter.notifyItemRangeInserted(datumCount, broadcastList.size() - datumCount);

                            broadcastAdapter.notifyDataSetChanged();

                        } else {
                            mRcyBroadcast.setVisibility(View.GONE);
                            mRelativeNoData.setVisibility(View.VISIBLE);
                            mRelativeNoNetwork.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<BroadcastListResponse> call, Throwable t) {
                    try {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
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
     * Builds the page request from the auth token, a page size of 10 and the next page number.
     * Each call changes currentPage: after a reset to 0, the first load sends page 1 and the first
     * scroll load sends page 2.
     */
    private BroadcastListDao buildBroadcastDao() {
        BroadcastListDao broadcastListDao = new BroadcastListDao();

        broadcastListDao.api_token = appPreferences.getString("auth");
        broadcastListDao.limit = 10;
        broadcastListDao.page = ++currentPage;

        return broadcastListDao;
    }

    /**
     * Runs only for a first page. It attaches a new adapter over broadcastList with a vertical
     * layout manager and swaps in a new endless-scroll listener.
     */
    private void setupBroadcastAdapter() {
        broadcastAdapter = new BroadcastListAdapter(this, broadcastList);
        // Keeps up to 40 off-screen rows cached and turns the drawing cache on, using more memory
        // for smoother scrolling.
        mRcyBroadcast.setItemViewCacheSize(40);
        mRcyBroadcast.setDrawingCacheEnabled(true);
        mRcyBroadcast.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcyBroadcast.setLayoutManager(layoutManager);
        mRcyBroadcast.setAdapter(broadcastAdapter);
        // Removing the previous listener first means only the new one can trigger page loads after
        // a refresh.
        if (scrollListener != null) {
            mRcyBroadcast.removeOnScrollListener(scrollListener);
        }
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                // The page argument is ignored; the next page number comes from currentPage in
                // buildBroadcastDao.
                if (checkNetwork(true))
                    loadBroadcasts();

            }
        };
        mRcyBroadcast.addOnScrollListener(scrollListener);
    }

    /**
     * Same as setupBroadcastAdapter, but with BroadcastListMLAAdapter and a listener that calls
     * loadBroadcastsForMla.
     */
    private void setupMlaBroadcastAdapter() {
        mlaBroadcastAdapter = new BroadcastListMLAAdapter(this, broadcastList);
        mRcyBroadcast.setItemViewCacheSize(40);
        mRcyBroadcast.setDrawingCacheEnabled(true);
        mRcyBroadcast.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcyBroadcast.setLayoutManager(layoutManager);
        mRcyBroadcast.setAdapter(mlaBroadcastAdapter);
        if (scrollListener != null) {
            mRcyBroadcast.removeOnScrollListener(scrollListener);
        }
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                if (checkNetwork(true))
                    loadBroadcastsForMla();

            }
        };
        mRcyBroadcast.addOnScrollListener(scrollListener);
    }
    //endregion

    public void click(View view) {

        // setupProgressDialog shows the create button for roles 2, 5, 6 and 7 and hides it for
        // roles 3 and 4.
        switch (view.getId()) {

            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.ivCreateBroadcast:
                startActivity(new Intent(this, CreateBroadCasteMessageActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads from page 1 on every resume, e.g. after returning from the create-message
        // screen.
        setupProgressDialog();
    }

}
