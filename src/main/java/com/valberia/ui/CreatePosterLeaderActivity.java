/*
 * Lists poster leaders from the server and reloads the list each time the activity resumes and the
 * network check passes. initViews reads the "position" extra. setupProgressDialog shows the
 * progress dialog, requests the list through Retrofit and, on a status 200 reply, fills the
 * recycler or shows the empty view. finishWithResult hands the position back to the caller with
 * result code 244.
 */
package com.valberia.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.adapters.PosterProfileLeaderAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.responseModels.PosterProfileCommonResponse;
import com.valberia.utils.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreatePosterLeaderActivity extends BaseActivity {


    private String position = "";
    /**
     * Filled by CreatePosterLeaderActivity_ViewBinding from recycler_logo_listing and no_data.
     */
    RecyclerView mRecyclerLogo;
    RelativeLayout noDataLayout;
    private PosterProfileLeaderAdapter adapter;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_poster_leader;
    }


    @Override
    protected void initViews() {
        fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        // Null when the caller passed no extra, in which case finishWithResult sends the text
        // "null".
        position = getIntent().getStringExtra("position");

    }

    private void setupProgressDialog() {
        try {
            {
                showProgressDialog();

                Call<PosterProfileCommonResponse> getProgramListing = RetrofitClient.getApiService().getPosterLeaderList();
                // enqueue runs the call asynchronously, and Retrofit delivers both callbacks on
                // the main thread, so they can touch views directly.
                getProgramListing.enqueue(new Callback<PosterProfileCommonResponse>() {
                    @Override
                    public void onFailure(Call<PosterProfileCommonResponse> call, Throwable t) {
                        try {

                            hideProgressDialog();
                            t.printStackTrace();
                            showErrorAlert(getString(R.string.request_failure_msg));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(Call<PosterProfileCommonResponse> call, Response<PosterProfileCommonResponse> response) {
                        // Hidden first, so every reply path ends with the dialog closed, including
                        // unknown statuses that change nothing else.
                        hideProgressDialog();

                        if (response != null && response.body() != null) {
                            // These four codes show the server's message; any status other than
                            // these and 200 leaves the screen unchanged.
                            if (response.body().getStatus() == 400 || response.body().getStatus() == 401 || response.body().getStatus() == 500 || response.body().getStatus() == 404) {
                                showErrorAlert(response.body().getMessage());
                            } else if (response.body().getStatus() == 200) {

                                // A 200 reply whose list is null or has size 0 shows no_data
                                // instead of the recycler.
                                if (response.body().getData() != null && response.body().getData().size()>0) {
                                    mRecyclerLogo.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                    // A new layout manager and adapter are created on every reload
                                    // and replace the previous ones.
                                    mRecyclerLogo.setLayoutManager(new LinearLayoutManager(CreatePosterLeaderActivity.this));
                                    adapter = new PosterProfileLeaderAdapter(CreatePosterLeaderActivity.this, response.body().getData());
                                    mRecyclerLogo.setAdapter(adapter);
                                } else {
                                    mRecyclerLogo.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }

                            }
                        } else {
                            showErrorAlert(getString(R.string.server_not_responding));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishWithResult(Intent intent) {
        intent.putExtra("position", "" + position);
        setResult(244, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // checkNetwork(true) shows the no-connection alert itself, so a failed check simply skips
        // the load.
        if (checkNetwork(true)) {
            setupProgressDialog();
        }

    }

}
