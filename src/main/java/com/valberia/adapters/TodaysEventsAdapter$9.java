package com.valberia.adapters;

import android.widget.Toast;

import com.valberia.R;
import com.valberia.responseModels.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result handler for a share request; it reports through the adapter's fragment.
 */
class TodaysEventsAdapter$9 implements Callback<CommonResponse> {
    /**
     * Must be set before either callback runs.
     */
    TodaysEventsAdapter adapter;

    @Override
    public void onFailure(Call<CommonResponse> call, Throwable t) {
        adapter.fragment.dismissProgressDialog();
        t.printStackTrace();
        adapter.fragment.showErrorAlert(adapter.context.getString(R.string.request_failure_msg));
    }

    @Override
    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
        adapter.fragment.dismissProgressDialog();
        // Any statusCode other than 400, 401, 404 or 500 counts as success.
        if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401
                || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
            adapter.fragment.showErrorAlert(response.body().getMessage());
        } else {
            Toast.makeText(adapter.context, R.string.st_share_post, Toast.LENGTH_SHORT).show();
        }
    }
}
