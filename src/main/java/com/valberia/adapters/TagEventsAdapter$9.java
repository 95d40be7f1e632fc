package com.valberia.adapters;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.valberia.R;
import com.valberia.responseModels.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a share request. It shows the st_share_post toast unless the status is 400, 401,
 * 404 or 500. adapter must be set before a response arrives, and response.body() is assumed
 * non-null.
 */
class TagEventsAdapter$9 implements Callback<CommonResponse> {
    TagEventsAdapter adapter;
    @Override
    public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
        adapter.fragment.dismissProgressDialog();
        if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
            adapter.fragment.showErrorAlert(response.body().getMessage());
        } else {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.st_share_post), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
        adapter.fragment.dismissProgressDialog();
        t.printStackTrace();
        adapter.fragment.showErrorAlert(adapter.context.getString(R.string.request_failure_msg));
    }
}
