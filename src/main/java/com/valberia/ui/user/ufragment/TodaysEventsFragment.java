/*
 * Lists today's events from the server, with pull-to-refresh, a search bar and paging as the list
 * scrolls. refreshEvents either shows the no-network panel or calls loadEvents, which sends the
 * request built by buildRequest; buildRequest advances page each time it runs. A response that
 * arrives while events is empty becomes events, and setupAdapter binds it with a new scroll
 * listener whose onLoadMore calls loadEvents again. Later responses are appended. Pull-to-refresh
 * and search both reset page and events before reloading, so the next response starts a fresh
 * list.
 */
package com.valberia.ui.user.ufragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valberia.R;
import com.valberia.adapters.TodaysEventsAdapter;
import com.valberia.dao.AllListCommonDao;
import com.valberia.responseModels.AllEventsResponse;
import com.valberia.ui.BaseFragment;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.EndlessRecyclerViewScrollListener;
import com.valberia.utils.LinearSpacesItemDecoration;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodaysEventsFragment extends BaseFragment {


    private AppPreferences prefs;
    /**
     * Whether this list is empty decides if the next response starts a new list or is appended to
     * this one.
     */
    private List<AllEventsResponse.Datum> events = new ArrayList<>();
    private TodaysEventsAdapter adapter;
    /**
     * Kept so setupAdapter can remove the old listener before adding a new one, and so appended
     * pages can reset its state.
     */
    private EndlessRecyclerViewScrollListener scrollListener;

    RecyclerView mRcyFeeds;

    SwipeRefreshLayout swipeRefreshLayout;

    RelativeLayout mRelativeNoNetwork;

    RelativeLayout noDataLayout;

    RelativeLayout relSearchLayout;

    EditText edtSearch;

    RelativeLayout relative_data;

    // Sets the starting page index
    private int initialPage = 0;
    private boolean loading = false;
    /**
     * Holds the last page requested. For example, the first load sends 1 and each load-more then
     * sends 2, 3 and so on.
     */
    private int page = initialPage;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_todays_events;
    }

    @Override
    protected void setupViews() {
        try {
            setHasOptionsMenu(true);
            if (getActivity() instanceof UserDashboardActivity) ((UserDashboardActivity) getActivity()).setToolbarTitle(getResources().getString(R.string.mhome));
            prefs = AppPreferences.create(getActivity());
            int topSpacing = getResources().getDimensionPixelSize(R.dimen.margin_4);
            mRcyFeeds.addItemDecoration(new LinearSpacesItemDecoration(topSpacing));
            try {
                refreshEvents();
            } catch (Exception e) {
                e.printStackTrace();
            }

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // page goes back to 0 so buildRequest sends 1, and the new empty list makes
                    // the response go through setupAdapter.
                    page = initialPage;
                    events = new ArrayList<>();
                    refreshEvents();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createProgressDialog() {

        mRelativeNoNetwork.setVisibility(View.GONE);
        relative_data.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            inflater.inflate(R.menu.menu_home_fragment, menu);
            menu.findItem(R.id.menu_search_home).setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == R.id.menu_search_home) {
                if (!relSearchLayout.isShown())
                    relSearchLayout.setVisibility(View.GONE);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void loadEvents() {
        try {
            // Turned on for every request, including load-more. Both callbacks turn it off.
            swipeRefreshLayout.setRefreshing(true);
            Call<AllEventsResponse> call = RetrofitClient.getApiService().getTodaysEvent(buildRequest());
            call.enqueue(new Callback<AllEventsResponse>() {
                @Override
                public void onFailure(Call<AllEventsResponse> call, Throwable t) {
                    try {
                        // The null check guards a callback that arrives after unbind has cleared
                        // the view fields.
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        t.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call<AllEventsResponse> call, Response<AllEventsResponse> response) {
                    try {
                        // Clears the search box after every response, so the load-more requests
                        // that follow send an empty search even when the first page was filtered.
                        edtSearch.setText("");
                        swipeRefreshLayout.setRefreshing(false);
                        // body() is null when the HTTP status is not a success code, and that case
                        // is reported as the server not responding.
                        if (response == null || response.body() == null) {
                            showErrorAlert(getString(R.string.server_not_responding));
                            return;
                        }

                        if (response.body() == null)
                            return;


                        // This is the server's own status inside the body. Any value other than
                        // 200 shows statusText and leaves the list as it was.
                        if (response.body().getStatusCode() == 200) {

                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            // For the first page, the response's list becomes events and gets a
                            // new adapter, layout manager and scroll listener.
                            if (events.size() == 0) {
                                events = response.body().getData();
                                setupAdapter();
                            } else {
                                events.size();
                                // Later pages are appended to the list object that was passed to
                                // the adapter constructor, and then the scroll listener's state is
                                // reset.
                                events.addAll(response.body().getData());
                                if (scrollListener != null) {
                                    scrollListener.resetState();
                                }
                            }
                            // An empty first page leaves events empty. The next response then goes
                            // through setupAdapter again and replaces the scroll listener.
                            if (events.size() > 0) {
                                noDataLayout.setVisibility(View.GONE);
                                mRelativeNoNetwork.setVisibility(View.GONE);
                                relative_data.setVisibility(View.VISIBLE);
                                // Notifies the adapter after each first page or appended page so
                                // new rows are drawn.
                                adapter.notifyDataSetChanged();
                            } else {
                                mRelativeNoNetwork.setVisibility(View.GONE);
                                relative_data.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            showErrorAlert(response.body().getStatusText());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AllListCommonDao buildRequest() {
        try {
            AllListCommonDao request = new AllListCommonDao();
            request.api_token = prefs.getString("auth");
            // page advances whenever a request is built, even if that request later fails. A
            // pull-to-refresh resets page and events first, so it asks for page 1 again.
            page = page + 1;
            request.page = page;
            request.search = edtSearch.getText().toString().trim();
            // Each page asks for at most 50 events.
            request.limit = 50;
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    private void refreshEvents() {
        try {
            // When the check fails, no request is made and page is not advanced.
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

    private void setupAdapter() {
        try {
            adapter = null;
            adapter = new TodaysEventsAdapter(TodaysEventsFragment.this, getActivity(), events);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mRcyFeeds.setLayoutManager(layoutManager);
            mRcyFeeds.setAdapter(adapter);
            // Removing the old listener first keeps a single listener triggering loadEvents on
            // scroll.
            if (scrollListener != null) {
                mRcyFeeds.removeOnScrollListener(scrollListener);
            }
            scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // Without a network connection, no request is sent.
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
     * ivClose clears the text and hides the bar without reloading. ivSearch hides the bar, resets
     * paging and the list, then reloads with the typed text. tvRetry reloads but keeps page and
     * events, so it asks for the page after the last one requested.
     */
    public void clickEvent(View v) {
        try {
            switch (v.getId()) {
                case R.id.ivClose:
                    edtSearch.setText("");
                    relSearchLayout.setVisibility(View.GONE);
                    break;
                case R.id.ivSearch:
                    relSearchLayout.setVisibility(View.GONE);
                    // Resetting here makes search results start at page 1 in a fresh list, built
                    // through setupAdapter.
                    page = initialPage;
                    events = new ArrayList<>();
                    // falls through to reload
                case R.id.tvRetry:
                    refreshEvents();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
