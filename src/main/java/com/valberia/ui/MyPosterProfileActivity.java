/*
 * Shows the user's poster profiles in a RecyclerView and reloads them from the server on every
 * onResume. Through the DeletePosterProfile callbacks it can also set a profile as the default or
 * delete it by list position. All three requests send the "auth" token from appPreferences, which
 * initViews sets, so initViews has to run before any request. Each response changes profileList
 * only when the body status is 200, and profileList is the same list the adapter holds, so
 * in-place edits followed by a notify call update the screen. onDeleteItem leads to
 * setDefaultPosterProfile and onDeleteFailed leads to deletePosterProfile, each only after the
 * network check passes.
 */
package com.valberia.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.adapters.MyPosterProfileListAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.DeletePosterProfileDao;
import com.valberia.dao.TokenCommonDao;
import com.valberia.responseModels.MyPosterProfileListResponse;
import com.valberia.responseModels.StatusAndMessageResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPosterProfileActivity extends BaseActivity implements DeletePosterProfile {

    /**
     * This and noDataLayout are assigned by the view binding, and only one of the two is visible
     * after a load.
     */
    RecyclerView mRecyclerProfile;
    RelativeLayout noDataLayout;
    private AppPreferences appPreferences;
    private MyPosterProfileListAdapter adapter;
    /**
     * Replaced by the server's list on each successful load, and that same list object is given to
     * the new adapter.
     */
    private List<MyPosterProfileListResponse.Datum> profileList = new ArrayList<>();

    /**
     * The position is captured when the request is made, and remove(position) uses it when the
     * reply arrives, so it must still point at the same row by then.
     */
    private void deletePosterProfile(final int position) {
        try {
            showProgressDialog();
            RetrofitClient.getApiService().deleteMyPosterProfile(buildDeletePosterDao(position)).enqueue(new Callback<StatusAndMessageResponse>() {
                @Override
                public void onResponse(Call<StatusAndMessageResponse> call, Response<StatusAndMessageResponse> response) {
                    hideProgressDialog();
                    // A null body, for example from a non-2xx HTTP reply, shows the generic server
                    // alert.
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus() == 400 || response.body().getStatus() == 401 || response.body().getStatus() == 500 || response.body().getStatus() == 404) {
                            showErrorAlert(response.body().getMessage());
                        } else {
                            // Statuses that are neither the listed errors nor 200 leave the list
                            // unchanged and show nothing.
                            if (response.body().getStatus() == 200) {
                                profileList.remove(position);
                                // After the item-removed notice, the full refresh rebinds the
                                // remaining rows, so any position they display is updated too.
                                adapter.notifyItemRemoved(position);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        showErrorAlert(getString(R.string.server_not_responding));
                    }
                }

                @Override
                public void onFailure(Call<StatusAndMessageResponse> call, Throwable t) {
                    // Exceptions thrown while hiding the dialog or showing the alert are printed,
                    // not passed on.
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

    private DeletePosterProfileDao buildDeletePosterDao(int position) {
        DeletePosterProfileDao deletePosterProfileDao = new DeletePosterProfileDao();
        deletePosterProfileDao.setApi_token(appPreferences.getString("auth"));
        // The id is read at build time from the current row at position; a position past the end
        // throws, and the outer catch in the caller prints it.
        deletePosterProfileDao.setId(profileList.get(position).getId());
        return deletePosterProfileDao;
    }


    /**
     * Uses the same body as delete, the token plus the profile id at position.
     */
    private void setDefaultPosterProfile(final int position) {
        try {
            showProgressDialog();
            RetrofitClient.getApiService().setDefaultPosterProfile(buildDeletePosterDao(position)).enqueue(new Callback<StatusAndMessageResponse>() {
                @Override
                public void onResponse(Call<StatusAndMessageResponse> call, Response<StatusAndMessageResponse> response) {
                    hideProgressDialog();
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus() == 400 || response.body().getStatus() == 401 || response.body().getStatus() == 500 || response.body().getStatus() == 404) {
                            showErrorAlert(response.body().getMessage());
                        } else {
                            if (response.body().getStatus() == 200) {
                                // Exactly one row ends up active: with three profiles and position
                                // 1, the flags become "0", "1", "0".
                                for (int i = 0; i < profileList.size(); i++) {
                                    if (i == position) {
                                        profileList.get(i).setActive("1");
                                    } else {
                                        profileList.get(i).setActive("0");
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        showErrorAlert(getString(R.string.server_not_responding));
                    }
                }

                @Override
                public void onFailure(Call<StatusAndMessageResponse> call, Throwable t) {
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

    private TokenCommonDao buildTokenDao() {
        TokenCommonDao tokenCommonDao = new TokenCommonDao();
        // The token is written straight to the public api_token field.
        tokenCommonDao.api_token = appPreferences.getString("auth");
        return tokenCommonDao;
    }

    private void loadPosterProfiles() {
        try {
            showProgressDialog();
            RetrofitClient.getApiService().getMyPosterProfile(buildTokenDao()).enqueue(new Callback<MyPosterProfileListResponse>() {
                @Override
                public void onResponse(Call<MyPosterProfileListResponse> call, Response<MyPosterProfileListResponse> response) {
                    hideProgressDialog();
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus() == 400 || response.body().getStatus() == 401 || response.body().getStatus() == 500 || response.body().getStatus() == 404) {
                            showErrorAlert(response.body().getMessage());
                        } else {
                            if (response.body().getStatus() == 200) {
                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    // Clearing empties the list the current adapter still holds,
                                    // and then the field is pointed at the new list.
                                    if (profileList.size() > 0) {
                                        profileList.clear();
                                    }
                                    profileList = response.body().getData();
                                    mRecyclerProfile.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                    // Each successful load sets a fresh layout manager and adapter
                                    // rather than notifying the old one.
                                    mRecyclerProfile.setLayoutManager(new LinearLayoutManager(MyPosterProfileActivity.this));
                                    adapter = new MyPosterProfileListAdapter(MyPosterProfileActivity.this, profileList);
                                    mRecyclerProfile.setAdapter(adapter);
                                } else {
                                    // When data is null or empty, only visibility changes, and
                                    // profileList keeps whatever it held before.
                                    mRecyclerProfile.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        showErrorAlert(getString(R.string.server_not_responding));
                    }
                }

                @Override
                public void onFailure(Call<MyPosterProfileListResponse> call, Throwable t) {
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

    @Override
    public void onDeleteItem(int position) {
        // Despite the callback's name, this path sets the default profile.
        if (checkNetwork(true)) {
            setDefaultPosterProfile(position);
        }
    }

    @Override
    public void onDeleteFailed(int position) {
        // This is the path that actually deletes the profile.
        if (checkNetwork(true)) {
            deletePosterProfile(position);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_poster_profile;
    }

    @Override
    protected void initViews() {
        fontsOverride.applyFont((ViewGroup) this.findViewById(android.R.id.content));
        appPreferences = AppPreferences.create(this);
    }

    /**
     * Package-private so the view binding can call it, with the clicked view's id choosing the
     * branch.
     */
    void onClickData(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnAddProfile:
                // isEdit is passed as the string "false", not as a boolean.
                startActivity(new Intent(getApplicationContext(), CreatePosterProfileActivity.class).putExtra("isEdit", "false"));
                break;
        }
    }

    @Override
    protected void onResume() {
        // Reloading on every resume means profiles added in CreatePosterProfileActivity appear
        // when the user returns.
        super.onResume();
        if (checkNetwork(true)) {
            loadPosterProfiles();
        }
    }
}
