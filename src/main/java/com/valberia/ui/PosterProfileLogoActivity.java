/*
 * Shows a list of logos fetched from the server each time the screen resumes. onResume checks the
 * network through checkNetwork, and when the check passes setupProgressDialog shows a progress
 * dialog and enqueues the getPartyLogo request. The callback hides the dialog and then does one of
 * three things: it shows an error alert, fills the RecyclerView with a PosterProfileLogoAdapter,
 * or swaps in the empty-state layout. finishWithResult closes the screen with result code 233 and
 * the given data intent, and clickListener closes it from the back button.
 */
package com.valberia.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.adapters.PosterProfileLogoAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.responseModels.PosterProfileCommonResponse;
import com.valberia.utils.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PosterProfileLogoActivity extends BaseActivity {

    RecyclerView mRecyclerLogo;

    RelativeLayout noDataLayout;

    private PosterProfileLogoAdapter logoAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_poster_profile_logo;
    }

    @Override
    protected void initViews() {
        fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The request is sent on every resume, so coming back from another screen reloads the
        // list; when checkNetwork returns false no request is sent and the views keep their
        // previous state.
        if (checkNetwork(true)) {
            setupProgressDialog();
        }
    }

    private void setupProgressDialog() {
        try {
            showProgressDialog();
            Call<PosterProfileCommonResponse> call = RetrofitClient.getApiService().getPartyLogo();
            call.enqueue(new Callback<PosterProfileCommonResponse>() {
                @Override
                public void onResponse(Call<PosterProfileCommonResponse> call, Response<PosterProfileCommonResponse> response) {
                    hideProgressDialog();
                    // With Retrofit, body() is null for a non-2xx HTTP reply or an empty payload,
                    // and both cases are reported as the server not responding.
                    if (response == null || response.body() == null) {
                        showErrorAlert(getString(R.string.server_not_responding));
                    } else if (response.body().getStatus() == 400
                            || response.body().getStatus() == 401
                            || response.body().getStatus() == 500
                            || response.body().getStatus() == 404) {
                        // Statuses 400, 401, 404 and 500 are read from the status field inside the
                        // body, not from the HTTP code, and the alert shows the server's own
                        // message; any status other than these and 200 leaves the screen
                        // unchanged.
                        showErrorAlert(response.body().getMessage());
                    } else if (response.body().getStatus() == 200) {
                        // A null list and an empty list both lead to the empty-state layout; the
                        // layout manager and adapter are rebuilt on each successful load, so the
                        // latest response replaces the earlier list.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            mRecyclerLogo.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            mRecyclerLogo.setLayoutManager(
                                    new LinearLayoutManager(PosterProfileLogoActivity.this));
                            logoAdapter = new PosterProfileLogoAdapter(PosterProfileLogoActivity.this, response.body().getData());
                            mRecyclerLogo.setAdapter(logoAdapter);
                        } else {
                            mRecyclerLogo.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PosterProfileCommonResponse> call, Throwable t) {
                    try {
                        // The dialog is hidden before the alert so a failed request does not leave
                        // it showing; any exception from these calls is caught and only logged.
                        hideProgressDialog();
                        t.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or enqueueing the call are only logged.
            e.printStackTrace();
        }
    }

    public void finishWithResult(Intent data) {
        setResult(233, data);
        finish();
    }

    /**
     * Only the back button is routed here by the view binding; other ids are ignored.
     */
    void clickListener(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
        }
    }
}
