/*
 * Shows a two-column grid of worker categories fetched from the server, and hands the adapter a
 * message and signature taken from the launching intent. initViews reads those extras. onResume,
 * and the retry button through clickEvents, start setupProgressDialog when a network is present.
 * That request sends the stored auth token and, on success, either builds the grid through
 * setupRecyclerView or shows the no-data panel. The view fields are filled by the matching binding
 * class, and most methods catch and print their own exceptions rather than letting them propagate.
 */
package com.valberia.ui.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.adapters.WorkerCategoryBroadcastAdapter;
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

public class WorkerCategoryBroadcastActivity extends BaseActivity {
    RecyclerView rvWorkerCategory;
    RelativeLayout mRelativeNoNetwork, noDataLayout;
    private WorkerCategoryBroadcastAdapter adapter;
    private AppPreferences appPreferences;
    /**
     * Replaced wholesale by each successful response rather than appended to; setupRecyclerView
     * hands whatever list is current to a new adapter.
     */
    private List<WorkerCategoryResponse.Datum> workerCategories = new ArrayList<>();
    int page = 0;
    String message = "";
    String signature = "";


    /**
     * The request body carries only the token stored under "auth"; if reading it throws, the DAO
     * is still returned and sent without a token.
     */
    private WorkerCategoryDao createDao() {
        WorkerCategoryDao dao = new WorkerCategoryDao();
        try {
            dao.api_token = appPreferences.getString("auth");


        } catch (Exception e) {
            e.printStackTrace();
        }
        return dao;
    }

    private void refreshData() {
        try {
            // With a network, both status panels are cleared and the list reloads; without one,
            // only the no-network panel is shown and the grid is hidden.
            if (checkNetwork(true)) {
                noDataLayout.setVisibility(View.GONE);
                mRelativeNoNetwork.setVisibility(View.GONE);
                page = 0;
                setupProgressDialog();
            } else {
                mRelativeNoNetwork.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                rvWorkerCategory.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRecyclerView() {
        try {
            // A fresh adapter is built on every successful load, so the grid shows the latest list
            // instead of patching an old adapter.
            adapter = new WorkerCategoryBroadcastAdapter(this, workerCategories,message,signature);
            rvWorkerCategory.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
            rvWorkerCategory.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickEvents(View view) {
        try {
            switch (view.getId()) {
                case R.id.tvRetry:
                    refreshData();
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
        fontsOverride.applyFont((ViewGroup)findViewById(android.R.id.content));
        appPreferences = AppPreferences.create(this);
        // getExtras() is dereferenced directly, so the launching intent must carry extras; "msg"
        // or "chkSignature" may still be absent, which leaves that field null.
        message =getIntent().getExtras().getString("msg");
        signature =getIntent().getExtras().getString("chkSignature");
        fontsOverride.applyFont((ViewGroup)findViewById(android.R.id.content));

    }

    public void setupProgressDialog() {
        try {
            showProgressDialog();
            RetrofitClient.getApiService().getWorkerCategoryList(createDao()).enqueue(new Callback<WorkerCategoryResponse>() {
                @Override
                public void onResponse(Call<WorkerCategoryResponse> call, Response<WorkerCategoryResponse> response) {
                    hideProgressDialog();

                    // Retrofit leaves body() null for non-2xx replies, so HTTP errors land here
                    // too; only the alert is shown and the panels are left as they were.
                    if (response == null || response.body() == null) {
                        showErrorAlert(getString(R.string.server_not_responding));
                        return;
                    }
                    if (response.body() != null) {
                        // These codes are read from the response body, so an HTTP success can
                        // still be reported as an error using the body's own status text.
                        if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 ||
                                response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                            showErrorAlert(response.body().getStatusText());
                        } else {
                            workerCategories = response.body().getData();

                            // A non-empty list hides both panels, shows the grid and rebuilds it;
                            // an empty list shows the no-data panel instead.
                            if (workerCategories.size() > 0) {
                                try {
                                    noDataLayout.setVisibility(View.GONE);
                                    mRelativeNoNetwork.setVisibility(View.GONE);
                                    rvWorkerCategory.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                setupRecyclerView();
                            } else {
                                mRelativeNoNetwork.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<WorkerCategoryResponse> call, Throwable t) {
                    hideProgressDialog();
                    t.printStackTrace();
                    // On a network or parsing failure only the alert is shown; panel visibility is
                    // left unchanged.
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
            // Reloads each time the activity comes back to the foreground; without a network
            // nothing is requested here.
            if (checkNetwork(true)) {
                setupProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
