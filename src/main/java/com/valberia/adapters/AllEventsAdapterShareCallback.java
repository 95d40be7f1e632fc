package com.valberia.adapters;

import android.widget.Toast;

import com.valberia.R;
import com.valberia.responseModels.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the share request. `adapter` must be set before the call is enqueued, because both
 * methods read it.
 */
class AllEventsAdapterShareCallback implements Callback<CommonResponse> {
    AllEventsAdapter adapter;

    @Override
    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
        adapter.eventsFragment.hideProgressDialog();
        // Same four error codes as delete. Any other code shows the share-success toast.
        if (response.body().getCode() == 400 || response.body().getCode() == 401 || response.body().getCode() == 500 || response.body().getCode() == 404) {
            adapter.eventsFragment.showErrorAlert(response.body().getMessage());
        }
        else
        {
            Toast.makeText(adapter.context, R.string.st_share_post, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<CommonResponse> call, Throwable t) {
        adapter.eventsFragment.hideProgressDialog();
        t.printStackTrace();
        adapter.eventsFragment.showErrorAlert(adapter.context.getString(R.string.request_failure_msg));
    }
}
