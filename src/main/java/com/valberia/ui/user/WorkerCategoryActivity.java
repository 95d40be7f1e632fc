/*
 * Shows worker categories in a two-column grid fetched from the server with the stored token. The
 * fetch runs on every resume when the network check passes, and again from the retry button. Each
 * successful non-empty response replaces the list and builds a fresh adapter. The outcome decides
 * whether the list, the no-data layout or the no-network layout is visible, and error status codes
 * or failed requests show an alert instead.
 */
package com.valberia.ui.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.adapters.WorkerCategoryAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.WorkerCategoryDao;
import com.valberia.responseModels.WorkerCategoryResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkerCategoryActivity extends BaseActivity {

    private WorkerCategoryAdapter adapter;
    /**
     * Starts empty and is replaced by the server list on each successful response.
     */
    private List<WorkerCategoryResponse.Datum> categories = new ArrayList<>();

    RecyclerView rvWorkerCategory;

    RelativeLayout noDataLayout;

    LinearLayout llLinear;

    RelativeLayout mRelativeNoNetwork;

    int page = 0;
    private AppPreferences prefs;

    public void clickEvents(View view) {
        try {
            switch (view.getId()) {
                // Retry goes through the same network check as onResume.
                case R.id.tvRetry:
                    refreshContent();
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
        return R.layout.activity_worker_category;
    }

    @Override
    protected void initViews() {
        fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        prefs = AppPreferences.create(this);
        fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
    }

    /**
     * Refresh activity.
     */
    private void refreshContent() {
        try {
            // When checkNetwork passes, this hides both error layouts and fetches again; otherwise
            // it shows only the no-network layout and hides the grid and its container.
            if (checkNetwork(true)) {
                noDataLayout.setVisibility(View.GONE);
                mRelativeNoNetwork.setVisibility(View.GONE);
                page = 0;
                setupProgressDialog();
            } else {
                mRelativeNoNetwork.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                rvWorkerCategory.setVisibility(View.GONE);
                llLinear.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupAdapter() {
        try {
            // Creates a new adapter and layout manager on every call; the grid has two columns
            // laid out vertically.
            adapter = new WorkerCategoryAdapter(WorkerCategoryActivity.this, categories);
            rvWorkerCategory.setLayoutManager(new GridLayoutManager(WorkerCategoryActivity.this, 2, GridLayoutManager.VERTICAL, false));
            rvWorkerCategory.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WorkerCategoryDao createWorkerCategoryDao() {
        WorkerCategoryDao workerCategoryDao = new WorkerCategoryDao();
        try {
            // The token is read on every call, so this depends on prefs having been set in
            // initViews; if the read fails, the dao is still returned with the token unset.
            workerCategoryDao.api_token = prefs.getString("auth");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return workerCategoryDao;
    }

    /**
     * Shows the progress indicator, then fetches the category list asynchronously; both callbacks
     * hide the indicator before doing anything else.
     */
    public void setupProgressDialog() {
        try {
            showProgressDialog();
            RetrofitClient.getApiService().getWorkerCategoryList(createWorkerCategoryDao()).enqueue(new Callback<WorkerCategoryResponse>() {
                @Override
                public void onResponse(Call<WorkerCategoryResponse> call, Response<WorkerCategoryResponse> response) {
                    try {
                        hideProgressDialog();
                        if (response != null && response.body() != null) {
                            if (response.body() != null) {
                                // These four codes in the body count as errors even though a
                                // response arrived, and the server's statusText is shown. Example:
                                // a body with statusCode 401 shows its text and leaves the grid as
                                // it was.
                                if (response.body().getStatusCode() == 400
                                        || response.body().getStatusCode() == 401
                                        || response.body().getStatusCode() == 500
                                        || response.body().getStatusCode() == 404
                                ) {
                                    showErrorAlert(response.body().getStatusText());
                                } else {
                                    categories = response.body().getData();
                                    // Non-empty data shows the grid and its container; empty data
                                    // shows only the no-data layout.
                                    if (categories.size() > 0) {
                                        noDataLayout.setVisibility(View.GONE);
                                        mRelativeNoNetwork.setVisibility(View.GONE);
                                        rvWorkerCategory.setVisibility(View.VISIBLE);
                                        llLinear.setVisibility(View.VISIBLE);
                                        setupAdapter();
                                    } else {
                                        mRelativeNoNetwork.setVisibility(View.GONE);
                                        noDataLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            // A response without a body gets the general server-not-responding
                            // alert.
                            showErrorAlert(getString(R.string.server_not_responding));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<WorkerCategoryResponse> call, Throwable t) {
                    hideProgressDialog();
                    t.printStackTrace();
                    // Network errors and other request failures show the request-failure message.
                    showErrorAlert(getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Fetches on every resume that passes the network check, so returning from another
            // screen reloads the grid.
            if (checkNetwork(true))
                setupProgressDialog();
            else {
                // When offline, hides the grid's container and shows the no-network layout,
                // leaving the no-data layout as it was.
                llLinear.setVisibility(View.GONE);
                mRelativeNoNetwork.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
