/*
 * Shows a list of tagged events from the server in a RecyclerView, with pull-to-refresh and a
 * search bar. setupViews triggers the first load. refreshEvents either shows the no-network panel
 * or calls loadEvents, which sends the request from buildRequest asynchronously. Its callback
 * replaces events, builds a new adapter, and shows either the data panel or the no-data panel. The
 * saved auth token, the search text and the page field all go into each request, and the view
 * fields are set by TagEventsFragment_ViewBinding.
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
import com.valberia.adapters.TagEventsAdapter;
import com.valberia.dao.AllListCommonDao;
import com.valberia.responseModels.AllEventsResponse;
import com.valberia.ui.BaseFragment;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.LinearSpacesItemDecoration;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagEventsFragment extends BaseFragment {


    private AppPreferences prefs;
    /**
     * Replaced, never appended to, by each successful response.
     */
    private List<AllEventsResponse.Datum> events = new ArrayList<>();
    private TagEventsAdapter adapter;

    RecyclerView mRcyFeeds;

    SwipeRefreshLayout swipeRefreshLayout;

    RelativeLayout mRelativeNoNetwork;

    RelativeLayout noDataLayout;

    RelativeLayout relSearchLayout;

    EditText edtSearch;

    RelativeLayout relative_data;


    private boolean loading = false;
    /**
     * page is not changed anywhere in this class, so buildRequest always asks for page 1.
     */
    private int page = 0;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_tag_events;
    }

    @Override
    protected void setupViews() {
        try {
            // Without this, the menu callbacks below are not called for this fragment.
            setHasOptionsMenu(true);
            if (getActivity() instanceof UserDashboardActivity) ((UserDashboardActivity) getActivity()).setToolbarTitle(getResources().getString(R.string.mhome));
            prefs = AppPreferences.create(getActivity());
            int topSpacing = getResources().getDimensionPixelSize(R.dimen.margin_4);
            // Added once here. setupAdapter later swaps adapters and layout managers but leaves
            // this decoration in place.
            mRcyFeeds.addItemDecoration(new LinearSpacesItemDecoration(topSpacing));
            try {
                // The inner try means a failure in the first load still lets the refresh listener
                // below be attached.
                refreshEvents();
            } catch (Exception e) {
                e.printStackTrace();
            }

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh resends the same request, with page 1 and the current search
                    // text.
                    refreshEvents();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only the no-data panel and hides the network-error and data panels.
     */
    public void createProgressDialog() {

        mRelativeNoNetwork.setVisibility(View.GONE);
        relative_data.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            inflater.inflate(R.menu.menu_home_fragment, menu);
            // The search item is hidden right after it is inflated.
            menu.findItem(R.id.menu_search_home).setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == R.id.menu_search_home) {
                // Only opens the search bar. Closing it is done by clickEvent.
                if (!relSearchLayout.isShown())
                    relSearchLayout.setVisibility(View.VISIBLE);
                // Returning true consumes the event. Any other item falls through to false so the
                // host can handle it.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void loadEvents() {
        try {
            // The spinner stays on for the whole request. Both callbacks turn it off.
            swipeRefreshLayout.setRefreshing(true);
            Call<AllEventsResponse> call = RetrofitClient.getApiService().getTagEvent(buildRequest());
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
                        // Clears the search box after every response, so a later refresh sends an
                        // empty search unless the user types again.
                        edtSearch.setText("");
                        swipeRefreshLayout.setRefreshing(false);
                        // body() is null when the HTTP status is not a success code, and that case
                        // is reported as the server not responding.
                        if (response == null || response.body() == null) {
                            showErrorAlert(getString(R.string.server_not_responding));
                            return;
                        } else {
                            // This is the server's own status inside the body, separate from the
                            // HTTP code. Any value other than 200 shows statusText.
                            if (response.body().getStatusCode() == 200) {
                                if (events.size() > 0) {
                                    events.clear();
                                }
                                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                // The response's list replaces events, so the clear above only
                                // empties the old list. The new list is then handed to a fresh
                                // adapter.
                                events = response.body().getData();
                                setupAdapter();

                                // An empty result shows the no-data panel instead of an empty
                                // list.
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
                                showErrorAlert(response.body().getStatusText());
                            }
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

    /**
     * Builds the request body from the saved "auth" token, the page, the trimmed search text and a
     * limit of 50. It returns null if anything throws, such as prefs not being set yet.
     */
    private AllListCommonDao buildRequest() {
        try {
            AllListCommonDao request = new AllListCommonDao();
            request.api_token = prefs.getString("auth");
            request.page = page + 1;
            request.search = edtSearch.getText().toString().trim();
            request.limit = 50;
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    private void refreshEvents() {
        try {
            // When the check fails, no request is made and only the no-network panel is shown.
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
            // Each successful response gets a new adapter and a new layout manager, both bound to
            // the current events list.
            adapter = new TagEventsAdapter(TagEventsFragment.this, getActivity(), events);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRcyFeeds.setLayoutManager(layoutManager);
            mRcyFeeds.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ivClose clears the text and hides the bar without reloading. ivSearch hides the bar and
     * reloads with the typed text, which buildRequest reads before onResponse clears it. tvRetry
     * just reloads.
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
