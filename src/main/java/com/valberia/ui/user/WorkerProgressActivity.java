/*
 * Lists a category's workers fifty per request, with endless scrolling, a toolbar search filter
 * and two totals shown above the list. initViews reads the category ID and name from the intent
 * and starts the first load. setupProgressDialog sends a request built by createDao, whose page
 * counter advances on every call. Its callback builds the list through setupRecyclerView for the
 * first page and appends any later page. The scroll listener set up there triggers each further
 * load, and the adapter reports totals through two listeners that write into the header text
 * views.
 */
package com.valberia.ui.user;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.adapters.NewWorkerProgressAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.WorkerProgressDao;
import com.valberia.responseModels.WorkerProgressListResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.EndlessRecyclerViewScrollListener;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkerProgressActivity extends BaseActivity {


    RecyclerView rcyWorker;
    RelativeLayout llRecycler;
    RelativeLayout relative_no_data;
    RelativeLayout relative_no_network;
    TextView txtTodayEpicTotal, txtBoothName, txtTotalEpic;
    public String TAG = WorkerProgressActivity.class.getSimpleName();


    private EndlessRecyclerViewScrollListener scrollListener;
    private AppPreferences appPreferences;
    private LinearLayoutManager layoutManager;
    /**
     * Counts the pages already requested; createDao sends page + 1 and then increments, so
     * requests go out as pages 1, 2, 3 and so on.
     */
    private int page = 0;
    private NewWorkerProgressAdapter adapter;
    /**
     * Starts empty, and that emptiness is how the response callback tells a first load from a
     * later page. The first successful reply replaces it with the response's own list, and later
     * pages are added to that list.
     */
    private List<WorkerProgressListResponse.WorkerList> workerList = new ArrayList<>();
    private SearchView searchView;
    String categoryId = "";
    String categoryName = "";

    private void setupProgressDialog() {
        try {
            showProgressDialog();
            RetrofitClient.getApiService().getWorkerProgressList(createDao()).enqueue(new Callback<WorkerProgressListResponse>() {
                @Override
                public void onResponse(Call<WorkerProgressListResponse> call, Response<WorkerProgressListResponse> response) {
                    hideProgressDialog();
                    try {
                        // Retrofit leaves body() null for non-2xx replies, so HTTP errors and
                        // empty replies are both treated here as an empty result.
                        if (response == null || response.body() == null) {
                            showErrorAlert(getString(R.string.server_not_responding));
                            llRecycler.setVisibility(View.GONE);
                            relative_no_network.setVisibility(View.GONE);
                            relative_no_data.setVisibility(View.VISIBLE);
                        } else {
                            if (response.body() != null) {
                                // Status codes come from the body, so an HTTP success can still
                                // carry an error; in that case only the alert is shown and the
                                // list stays as it was.
                                if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 ||
                                        response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                                    showErrorAlert(response.body().getStatusText());
                                } else {
                                    // On the first page the list is replaced and the adapter
                                    // created next wraps that exact object. Later pages are
                                    // appended to the same object, which is why the existing
                                    // adapter only needs notifying.
                                    if (workerList.size() == 0) {
                                        workerList = response.body().getData();
                                        // An empty first page shows the no-data panel and creates
                                        // neither the adapter nor the scroll listener, so no
                                        // further pages are requested.
                                        if (workerList.size() > 0) {
                                            setupRecyclerView();
                                        } else {
                                            llRecycler.setVisibility(View.GONE);
                                            relative_no_network.setVisibility(View.GONE);
                                            relative_no_data.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // Example: with 50 rows shown and a page of 50 arriving,
                                        // curSize is 50 and rows 50 to 99 are reported as
                                        // inserted.
                                        int curSize = workerList.size();
                                        if (scrollListener != null) {
                                            scrollListener.resetState();
                                        }
                                        workerList.addAll(response.body().getData());
                                        adapter.notifyItemRangeInserted(curSize, workerList.size() - curSize);
                                        adapter.notifyDataSetChanged();
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<WorkerProgressListResponse> call, Throwable t) {
                    // The page counter was already advanced in createDao, so after a failure the
                    // next load asks for the page after the one that failed.
                    try {
                        hideProgressDialog();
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
     * Called once per request from setupProgressDialog, and it increments page as a side effect,
     * so building a DAO without sending it skips a page. Example: page 0 gives dao.page 1 with
     * limit 50 and leaves page at 1.
     */
    private WorkerProgressDao createDao() {
        WorkerProgressDao dao = new WorkerProgressDao();
        dao.api_token = appPreferences.getString("auth");
        dao.limit = 50;
        dao.page = page + 1;
        dao.category_id = categoryId;
        page++;
        return dao;
    }

    private void setupRecyclerView() {
        try {
            adapter = new NewWorkerProgressAdapter(this, workerList);
            // The count the adapter passes in is written into the overall total header; 0 is
            // returned whatever the count.
            adapter.setTotalListener(new NewWorkerProgressAdapter.onDataSent() {
                @Override
                public int onTotalCount(int pos) {
                    txtTotalEpic.setText(String.valueOf(pos));
                    Log.e(TAG, "sendData: " + pos);
                    return 0;
                }
            });

            // Same pattern, writing today's count into the other header.
            adapter.setTodayListener(new NewWorkerProgressAdapter.onDataSent1() {
                @Override
                public int onTodayCount(int pos) {
                    txtTodayEpicTotal.setText(String.valueOf(pos));
                    Log.e(TAG, "sendData: " + pos);
                    return 0;
                }
            });
            layoutManager = new LinearLayoutManager(this);
            rcyWorker.setLayoutManager(layoutManager);
            rcyWorker.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Installed only after a non-empty first page. Each onLoadMore makes one more request
            // through setupProgressDialog, which takes its page number from this activity's
            // counter, not from the listener's page argument.
            scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemCount, RecyclerView view) {
                    if (checkNetwork(true)) {
                        setupProgressDialog();
                    }
                }
            };
            rcyWorker.addOnScrollListener(scrollListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Bound to the back view by the binding class; any other ID falls through and does nothing.
     */
    public void clickListner(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_worker_progress;
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        appPreferences = AppPreferences.create(this);
        categoryId = getIntent().getStringExtra("cat_id");
        categoryName = getIntent().getStringExtra("cat_name");
        // Exactly one of the list container, the no-data panel and the no-network panel is left
        // visible; without a network no request is made here.
        if (checkNetwork(true)) {
            llRecycler.setVisibility(View.VISIBLE);
            relative_no_data.setVisibility(View.GONE);
            relative_no_network.setVisibility(View.GONE);
            setupProgressDialog();
        } else {
            llRecycler.setVisibility(View.GONE);
            relative_no_data.setVisibility(View.GONE);
            relative_no_network.setVisibility(View.VISIBLE);
        }

        // When no name was passed, the header keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(categoryName)) {
            txtBoothName.setVisibility(View.VISIBLE);
            txtBoothName.setText(categoryName);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_worker_list, menu);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        EditText searchEditText =
                (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHint("Search");
        searchEditText.setTextSize(16);
        Typeface myCustomFont;
        // The font file is picked by the font_type string resource and loaded from
        // assets/fonts/<name>.ttf.
        myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/" + getResources().getString(R.string.font_type) + ".ttf");
        searchEditText.setTypeface(myCustomFont);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));
        ImageView closeButtonImage = (ImageView) searchView.findViewById(R.id.search_button);
        closeButtonImage.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
        // setColorFilter replaces any earlier filter, so this white filter overrides the accent
        // one set just above; the same happens for the close button below.
        closeButtonImage.setColorFilter(Color.argb(255, 255, 255, 255)); // White Colors


        ImageView searchClose = (ImageView) searchView.findViewById(R.id.search_close_btn);
        searchClose.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
        searchClose.setColorFilter(Color.argb(255, 255, 255, 255)); // White Colors


        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                // Returning false lets SearchView also carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                if (adapter != null) {
                    // Every keystroke refilters; while no non-empty page has arrived the adapter
                    // is null and typing has no effect.
                    adapter.getFilter().filter(query);
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case R.id.action_search:
                    // Selecting the search item is consumed here; any other item returns false
                    // without reaching the superclass implementation.
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
