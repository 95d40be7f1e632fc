/*
 * Loads the worker categories for a conference and shows them in a two-column grid. initViews
 * stores the conference id from the intent in a static field that ConfWorkerListActivity reads for
 * its requests, then fetches the categories with only the auth token. Both categories and
 * conferenceId are static, and each successful response replaces the list and builds a new
 * adapter. onResume refreshes the grid when the screen comes back into view, and both back and
 * done close it.
 */
package com.valberia.ui.user;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.adapters.ConferenceWorkerCategoryAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.CommonDao;
import com.valberia.responseModels.ConferenceWorkerCategoryResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConferenceWorkerCategoryActivity extends BaseActivity {

    RecyclerView mRcyCatrgory;

    private ConferenceWorkerCategoryAdapter categoryAdapter;
    private AppPreferences preferences;

    /**
     * Static list that outlives the instance. Each response replaces the reference, and the
     * adapter is built around whichever list is current.
     */
    public static List<ConferenceWorkerCategoryResponse.Datum> categories = new ArrayList<>();

    /**
     * Read by ConfWorkerListActivity when building its list and add-participant requests, so it
     * must be set before that screen opens.
     */
    public static String conferenceId = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_conference_worker_category;
    }

    @Override
    protected void initViews() {
        // The launching intent must carry extras, because a null bundle would throw here.
        conferenceId = getIntent().getExtras().getString(getString(R.string.st_conid));

        ConfWorkerListActivity.selectedUserIds.toString();

        preferences = AppPreferences.create(this);

        if (checkNetwork(true))
            loadWorkerCategories();
    }

    private void loadWorkerCategories() {
        try {
            showProgressDialog();
            Call<ConferenceWorkerCategoryResponse> call = RetrofitClient.getApiService().getWorkerCategory(createCommonDao());

            call.enqueue(new Callback<ConferenceWorkerCategoryResponse>() {
                @Override
                public void onResponse(@NonNull Call<ConferenceWorkerCategoryResponse> call, @NonNull Response<ConferenceWorkerCategoryResponse> response) {
                    try {
                        hideProgressDialog();
                        if (response != null && response.body() != null) {

                            // clear empties the old list object, which any adapter built earlier
                            // still references, before the field is pointed at the new data.
                            if (categories.size() > 0)
                                categories.clear();
                            categories = response.body().getData();

                            // Every successful response builds a new adapter and layout manager.
                            setupRecyclerView();
                        } else showErrorAlert(getString(R.string.server_not_responding));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ConferenceWorkerCategoryResponse> call, @NonNull Throwable t) {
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
     * The category request carries only the stored "auth" token.
     */
    private CommonDao createCommonDao() {

        CommonDao dao = new CommonDao();
        dao.api_token = preferences.getString("auth");
        return dao;
    }

    /**
     * setup RV adapter and datalist
     */
    private void setupRecyclerView() {

        categoryAdapter = new ConferenceWorkerCategoryAdapter(
                ConferenceWorkerCategoryActivity.this, categories);

        getResources().getDimensionPixelSize(R.dimen.margin_1);
        mRcyCatrgory.setHasFixedSize(true);
        mRcyCatrgory.setItemViewCacheSize(40);
        mRcyCatrgory.setDrawingCacheEnabled(true);
        mRcyCatrgory.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Lays the categories out two per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(
                ConferenceWorkerCategoryActivity.this, 2
        );
        mRcyCatrgory.setLayoutManager(layoutManager);
        mRcyCatrgory.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the first response the adapter is still null, so this guard skips the refresh
        // until a list has loaded.
        if (categories.size() > 0 && categoryAdapter != null)
            categoryAdapter.notifyDataSetChanged();
    }

    public void clickListner(View view) {
        // Back and done share one branch, and both simply close the screen.
        switch (view.getId()){
            case R.id.backButton:
            case R.id.tvDOne:
                finish();
                break;
        }
    }
}
