/*
 * Shows a paged poster list with pull-to-refresh, a normal/special toggle and a Facebook share
 * entry. Each onResume, refresh or toggle runs resetAndReload, which clears the list, resets page
 * and bumps requestGeneration. It then calls refreshContent, which checks the network and calls
 * setupProgressDialog. That method builds a request through createPosterDao, which advances page,
 * and enqueues it. The first page builds the adapter and endless-scroll listener, and later pages
 * append to posters. Callbacks compare the generation captured at send time, so replies to
 * requests sent before a reload are dropped.
 */
package com.valberia.ui.user.ufragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.valberia.R;
import com.valberia.adapters.AllPosterAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.AllListCommonDao;
import com.valberia.responseModels.AllPosterResponse;
import com.valberia.ui.MyPosterProfileActivity;
import com.valberia.ui.user.frequest.GetUserCallback;
import com.valberia.ui.user.frequest.User;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.Constants;
import com.valberia.utils.EndlessRecyclerViewScrollListener;
import com.valberia.utils.LinearSpacesItemDecoration;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs as an activity through BaseActivity and receives parsed Graph users through onUserLoaded to
 * open a share dialog.
 */
public class AllPosterFragment extends BaseActivity implements GetUserCallback.IGetUserResponse {


    // UI Component used in the poster Fragment

    RecyclerView mRcyFeeds;
    // Recycler view

    SwipeRefreshLayout swipeRefreshLayout;
    // Swipe to refresh layout


    RelativeLayout mRelativeNoNetwork;
    // RelativeLayout when no Network

    RelativeLayout noDataLayout;
    // RelativeLayout when no data

    RelativeLayout relSearchLayout;
    // RelativeLayout for search

    EditText edtSearch;
    // EditText for search

    RelativeLayout relative_data;
    // RelativeLayout of recycler view


    TextView tvNormalPoster;
    // TextView for normal poster

    TextView tvSpecialPoster;
    // TextView for special poster


    private ShareDialog shareDialog;
    // ShareDialog variable


    // Member Variables made are declared here
    private List<AllPosterResponse.Datum> posters = new ArrayList<>();
    // ArrayList for poster

    private boolean isLoading = false;
    // Boolean is Loading

    private int page = 0;
    // Page for scroll change listener

    private EndlessRecyclerViewScrollListener scrollListener;
    // Instance of EndlessRecyclerViewScrollListener

    private AllPosterAdapter adapter;
    // Adapter

    private AppPreferences appPreferences;
    // Object of AppPreferences

    private boolean specialPosterSelected = false;

    // Incremented on each reload so responses to earlier requests are ignored
    private int requestGeneration = 0;


    /**
     * Names the layout for this screen; the ids bound in AllPosterFragment_ViewBinding, such as
     * rcyFeeds and swipe_refresh, are looked up in it.
     */
    @Override
    public int getLayoutResId() {

        return R.layout.poster_activity;
    }



    /**
     * One-time setup of preferences, list spacing and pull-to-refresh; the first data load is left
     * to onResume.
     */
    @Override
    protected void initViews() {

        Constants.status = 1;

        // Must be set before createPosterDao runs, since that method reads the auth token from it.
        appPreferences = AppPreferences.create(this);
        int listItemSpacing = getResources().getDimensionPixelSize(R.dimen.margin_4);
        // Added once here; setupAdapter runs on every reload, and adding the decoration there
        // would stack the spacing.
        mRcyFeeds.addItemDecoration(new LinearSpacesItemDecoration(listItemSpacing));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When online, a pull reloads from page 1; when offline, the spinner is stopped so
                // it does not keep spinning.
                if (checkNetwork(true)){
                    resetAndReload();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops a running refresh spinner on teardown; any exception is only printed, so
        // destruction continues.
        super.onDestroy();
        try {
            if (swipeRefreshLayout != null) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the foreground discards the loaded pages and fetches page 1 again.
        resetAndReload();
    }

    /**
     * Method to setup the list adapter
     *
     */
    private void setupAdapter(AllPosterResponse feedListModel) {
        // Runs only for the first page of each load cycle and builds a fresh adapter and layout
        // manager over posters.
        try {

            adapter = null;
            mRcyFeeds.setHasFixedSize(true);
            mRcyFeeds.setItemViewCacheSize(40);
            mRcyFeeds.setDrawingCacheEnabled(true);
            mRcyFeeds.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // specialPosterSelected is read here, so a tab change only affects rendering once
            // resetAndReload leads back to this method.
            adapter = new AllPosterAdapter(this, this, posters, feedListModel, specialPosterSelected);
            LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

            mRcyFeeds.setLayoutManager(manager);
            mRcyFeeds.setAdapter(adapter);

            // Dropping the previous listener keeps a stale one from triggering extra page loads
            // after a reload.
            if (scrollListener != null) {
                mRcyFeeds.removeOnScrollListener(scrollListener);
            }
            // The page argument of onLoadMore is ignored; the activity's own page counter,
            // advanced in createPosterDao, picks the next page.
            scrollListener = new EndlessRecyclerViewScrollListener(manager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                    if (checkNetwork(true)){
                        // Post api request to get feeds data on scroll recycler View
                        setupProgressDialog();
                    }
                }
            };
            mRcyFeeds.addOnScrollListener(scrollListener);

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }


    /**
     * Fetches one page: it shows the spinner, sends the request and, on reply, either builds the
     * list or appends to it. Exceptions are printed, not rethrown.
     */
    private void setupProgressDialog(){
        try {
            swipeRefreshLayout.setRefreshing(true);
            // createPosterDao advances page, so every call here asks for the next page after the
            // previous request.
            Call<AllPosterResponse> call = RetrofitClient.getApiService().getPosterList(createPosterDao());
            // Captures the generation at send time, e.g. a request sent at 3 is ignored once a
            // reload has raised the counter to 4.
            final int generation = requestGeneration;

            call.enqueue(new Callback<AllPosterResponse>() {
                @Override
                public void onFailure(Call<AllPosterResponse> call, Throwable t) {
                    try {
                        // A stale failure leaves the spinner and alerts to the newer request.
                        if (generation != requestGeneration) {
                            return;
                        }
                        if (swipeRefreshLayout != null) {
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        t.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call<AllPosterResponse> call, Response<AllPosterResponse> response) {

                    try {

                        if (generation != requestGeneration) {
                            return;
                        }
                        // A missing body falls to the else branch, which shows the
                        // server-not-responding alert.
                        if (response != null && response.body()!=null) {
                            if (swipeRefreshLayout != null) {
                                if (swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                            // Errors arrive as a status code inside the body; these four codes
                            // show the server's status text and leave the list untouched.
                            if (response.body().getStatusCode() == 400 ||
                                    response.body().getStatusCode() == 401 ||
                                    response.body().getStatusCode() == 500 ||
                                    response.body().getStatusCode() == 404) {
                                showErrorAlert(response.body().getStatusText());
                            } else {
                                // A body without data changes nothing beyond stopping the spinner.
                                if (response.body().getData() != null) {
                                    int positionStart = 0;
                                    // An empty list means the first page: it takes the response's
                                    // list and builds the adapter. Otherwise the page is appended,
                                    // e.g. 10 loaded plus 10 new gives positionStart 10.
                                    if (posters.size() == 0) {
                                        posters = response.body().getData();
                                        setupAdapter(response.body());
                                    } else {
                                        positionStart = posters.size();
                                        posters.addAll(response.body().getData());
                                        if (scrollListener != null) {
                                            // Resets the endless-scroll state so it can fire
                                            // onLoadMore again for the next page.
                                            scrollListener.resetState();
                                        }
                                    }
                                    if (posters.size() > 0) {
                                        noDataLayout.setVisibility(View.GONE);
                                        mRelativeNoNetwork.setVisibility(View.GONE);
                                        relative_data.setVisibility(View.VISIBLE);
                                        // With positionStart 10 and 20 posters this reports 10
                                        // inserted rows; the full refresh after it then redraws
                                        // every row.
                                        adapter.notifyItemRangeInserted(positionStart, posters.size() - positionStart);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        mRelativeNoNetwork.setVisibility(View.GONE);
                                        relative_data.setVisibility(View.GONE);
                                        noDataLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        else{
                            // Stops the spinner directly before alerting; a null body leaves the
                            // list unchanged.
                            swipeRefreshLayout.setRefreshing(false);
                            showErrorAlert(getString(R.string.server_not_responding));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }




    /**
     * Builds the paging request with the stored auth token and a fixed size of 10. page is
     * incremented first, so after a reset 0 becomes 1, then 2, and so on. Returns null if building
     * it throws.
     */
    private AllListCommonDao createPosterDao() {
        try {
            AllListCommonDao feedListDao = new AllListCommonDao();
            feedListDao.api_token = appPreferences.getString("auth");
            page++;
            feedListDao.page = page;
            feedListDao.limit = 10;
            return feedListDao;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Method to refresh the content and call webservice to fetch data
     **/
    private void refreshContent() {
        try {
            // When online, shows the list container and starts a page request; when offline, only
            // the no-network view is shown.
            if (checkNetwork(true)) {
                mRcyFeeds.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                mRelativeNoNetwork.setVisibility(View.GONE);
                relative_data.setVisibility(View.VISIBLE);
                setupProgressDialog();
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
     * Method to reset adapter and refresh the content
     **/
    private void resetAndReload() {
        // Clears the list and detaches the adapter so the next reply takes the first-page path and
        // builds a new adapter.
        if (posters.size() > 0) {
            posters.clear();
            mRcyFeeds.setAdapter(null);
        }
        page = 0;
        // Invalidates the callbacks of requests still in flight, since they compare against this
        // counter.
        requestGeneration++;
        refreshContent();
    }

    @Override
    public void onUserLoaded(User user) {

        // A null user creates no dialog but leaves any earlier one in place, so sharing can still
        // go ahead with it.
        if (user != null){
            shareDialog = new ShareDialog(this);
        }

        // Nothing to share with when no dialog could be created
        if (shareDialog == null) {
            return;
        }

        String name="Hello Facebook";
        String description="The 'Hello Facebook' sample  showcases simple Facebook integration";

        // The share content is fixed and uses nothing from the loaded user.
        ShareLinkContent r=new ShareLinkContent.Builder()
                .setContentTitle(name)
                .setContentDescription(description)
                .setContentUrl(Uri.parse("https://media.example/videos/sample/"))
                .build();

        shareDialog.show(r);




    }



    /**
     * Bound to four views by AllPosterFragment_ViewBinding; exceptions are printed so a failed
     * action does not crash the screen.
     */
    public void clickEvents(View v) {
        try {
            switch (v.getId()) {

                case R.id.iv_back:
                    finish();
                    break;

                case R.id.tv_create_poster_profile:
                    startActivity(new Intent(getApplicationContext(), MyPosterProfileActivity.class));
                    break;

                case R.id.tv_normal_poster:
                    // Tapping the already active tab does nothing; only a real switch recolors
                    // both tabs and reloads from page 1.
                    if (specialPosterSelected) {
                        specialPosterSelected = false;
                        tvNormalPoster.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimaryDark));
                        tvSpecialPoster.setBackgroundTintList(getResources().getColorStateList(R.color.bg_grey_light));
                        resetAndReload();
                    }
                    break;

                case R.id.tv_special_poster:
                    if (!specialPosterSelected) {
                        specialPosterSelected = true;
                        tvNormalPoster.setBackgroundTintList(getResources().getColorStateList(R.color.bg_grey_light));
                        tvSpecialPoster.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimaryDark));
                        resetAndReload();
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
