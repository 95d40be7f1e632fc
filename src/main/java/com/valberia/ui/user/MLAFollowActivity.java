/*
 * Fetches the list of MLAs with the stored auth token and shows them as FollowAdapter items in a
 * two-column grid; the Done and close controls leave the screen. initViews creates preferences
 * first, because buildCommonDao reads the token from it. It requests the list only when
 * checkNetwork(true) passes. setupProgressDialog enqueues the request and passes a non-empty
 * result to setupRecyclerView; an empty list or a missing body shows an error alert instead.
 * Leaving goes through onBackPressed, which for roles 3 and 4 either opens the dashboard or just
 * finishes, depending on the "dashboard" extra.
 */
package com.valberia.ui.user;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.adapters.FollowAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.CommonDao;
import com.valberia.responseModels.AllMlaResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;
import com.valberia.utils.LinearSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MLAFollowActivity extends BaseActivity {

    RecyclerView rcyMLA;

    private FollowAdapter adapter;
    private AppPreferences preferences;
    /**
     * Each successful response replaces this list with a new instance rather than filling it in
     * place. The adapter keeps whichever list existed when setupRecyclerView ran.
     */
    private List<AllMlaResponse.Datum> mlaList = new ArrayList<>();

    /**
     * Shows the progress dialog and posts the request. Both callbacks hide the dialog on their
     * normal paths before showing a grid or an alert.
     */
    private void setupProgressDialog() {
        try {
            showProgressDialog();
            Call<AllMlaResponse> call = RetrofitClient.getApiService().getAllMLA(buildCommonDao());
            call.enqueue(new Callback<AllMlaResponse>() {
                @Override
                public void onResponse(Call<AllMlaResponse> call, Response<AllMlaResponse> response) {
                    try {
                        // A null response and a response with a null body both lead to the same
                        // server-not-responding alert.
                        if (response == null || response.body() == null) {
                            hideProgressDialog();
                            showErrorAlert(getString(R.string.server_not_responding));
                            return;
                        }
                        if(mlaList.size()>0){
                            mlaList.clear();
                        }
                        hideProgressDialog();
                        // If getData() returns null, the size() call throws. The catch swallows
                        // it, leaving the dialog hidden with no grid and no alert.
                        mlaList = response.body().getData();
                        if(mlaList.size()>0){
                            setupRecyclerView();
                        }else {
                            showErrorAlert("No MLA listing found in your district");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AllMlaResponse> call, Throwable t) {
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

    private CommonDao buildCommonDao(){
        CommonDao dao = new CommonDao();
        dao.api_token = preferences.getString("auth");
        return dao;
    }

    /**
     * Spacing comes from R.dimen.margin_1 converted to pixels. The grid has 2 columns, and up to
     * 40 off-screen item views are cached before recycling begins.
     */
    private void setupRecyclerView() {
        adapter = new FollowAdapter(this, mlaList);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.margin_1);
        rcyMLA.setHasFixedSize(true);
        rcyMLA.setItemViewCacheSize(40);
        rcyMLA.setDrawingCacheEnabled(true);
        rcyMLA.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rcyMLA.addItemDecoration(new LinearSpacesItemDecoration(spacingInPixels));
        rcyMLA.setLayoutManager(new GridLayoutManager(this, 2));
        rcyMLA.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * ivClose and tvDone share one exit path through onBackPressed, so the role and dashboard
     * logic also applies to these buttons.
     */
    public void clickEvent(View view) {
        try {
            switch (view.getId()) {
                case R.id.ivClose:
                case R.id.tvDone:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mlafollow;
    }

    @Override
    protected void initViews() {
        try {
            // Applies the app font to the whole content view before any data loads.
            fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
            preferences = AppPreferences.create(this);
            if(checkNetwork(true)){
                setupProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed runs first, so the activity is already finishing before the role
            // check. If the "dashboard" extra is absent, equalsIgnoreCase is called on null and
            // throws, and the catch swallows it.
            super.onBackPressed();
            int userRole = preferences.getInt("user_role");
            // Only roles 3 and 4 may return to the dashboard; other roles just go back
            switch (userRole) {
                case 3:
                    if (getIntent().getExtras().getString("dashboard").equalsIgnoreCase("true")) {
                        // For example, role 3 with "dashboard" set to "TRUE" starts
                        // UserDashboardActivity, and finishAffinity then closes this activity and
                        // the ones below it in the task that share its affinity.
                        startActivity(new Intent(this, UserDashboardActivity.class));
                        finishAffinity();
                    } else {
                        finish();
                    }

                    break;

                case 4:
                    if (getIntent().getExtras().getString("dashboard").equalsIgnoreCase("true")) {
                        startActivity(new Intent(this, UserDashboardActivity.class));
                        finishAffinity();
                    } else {
                        finish();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
