/*
 * Screen that fetches the FAQ list over Retrofit and shows it through FAQListAdapter, or shows a
 * no-network or no-data panel instead. initViews starts the flow: with a network it calls
 * loadFaqList, whose response stores the data in faqList and calls setupProgressDialog, which
 * picks the visible panel and builds the adapter. The retry control runs the same check and load
 * again through clickEvents, and the back control finishes the screen. FAQListActivity_ViewBinding
 * assigns the view fields and routes those two clicks to clickEvents.
 */
package com.valberia.faq;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FAQListActivity extends BaseActivity {

    RecyclerView rcyFAQList;
    RelativeLayout relative_no_data;
    RelativeLayout relative_no_network;
    RelativeLayout llRecycler;
    /**
     * Starts empty and is replaced, not appended to, by a successful non-empty response.
     */
    private List<FAQListResponse.Datum> faqList = new ArrayList<>();
    private FAQListAdapter adapter;

    @Override
    public int getLayoutResId() {
        return (R.layout.activity_faq);
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        try {
            if (checkNetwork(true)) {
                loadFaqList();
            } else {
                // Without a network the no-network panel replaces the list container; the retry
                // action (tvRetry) later re-runs the check and the load.
                relative_no_network.setVisibility(View.VISIBLE);
                llRecycler.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("FAQListActivity", "", e);
        }
    }

    private void loadFaqList() {
        // Both callbacks hide the progress dialog first, so every outcome clears it.
        showProgressDialog();
        RetrofitClient.getApiService().getFaqList().enqueue(new Callback<FAQListResponse>() {

            public void onResponse(Call<FAQListResponse> call, Response<FAQListResponse> response) {
                FAQListActivity.this.hideProgressDialog();

                if (response != null && response.body() != null) {
                    if (response.body().getStatusCode() == 200) {
                        // A 200 reply with an empty data list changes nothing, so the panels stay
                        // as they were; only a non-empty list is stored and shown.
                        if (response.body().getData().size() > 0) {
                            faqList = response.body().getData();
                            setupProgressDialog();
                        }
                    } else {
                        // Non-200 statuses show the server's status_text as the error.
                        showErrorAlert(response.body().getStatusText());
                    }
                } else {
                    // A null body, as Retrofit gives for a non-2xx HTTP status, falls back to the
                    // generic server message.
                    FAQListActivity.this.showErrorAlert(getString(R.string.server_not_responding));
                }
            }

            public void onFailure(Call<FAQListResponse> call, Throwable t) {
                FAQListActivity.this.hideProgressDialog();
                Log.e("FAQListActivity", "", t);
                FAQListActivity.this.showErrorAlert(FAQListActivity.this.getString(R.string.request_failure_msg));
            }
        });
    }


    /**
     * Chooses between the list and the no-data panel from faqList's size, hiding the no-network
     * panel either way, and builds the adapter only when there are rows.
     */
    public void setupProgressDialog() {
        try {
            if (faqList.size() > 0) {
                try {
                    rcyFAQList.setVisibility(View.VISIBLE);
                    relative_no_data.setVisibility(View.GONE);
                    relative_no_network.setVisibility(View.GONE);
                    setupRecyclerView();
                } catch (Exception e) {
                    Log.e("FAQListActivity", "", e);
                }
            } else {
                rcyFAQList.setVisibility(View.GONE);
                relative_no_network.setVisibility(View.GONE);
                relative_no_data.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("FAQListActivity", "", e);
        }

    }

    private void setupRecyclerView() {
        try {
            rcyFAQList.setNestedScrollingEnabled(false);

            // A fresh adapter wraps the current faqList on each call, so a retry that loads new
            // data replaces the old adapter rather than updating it.
            adapter = new FAQListAdapter(this, faqList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            rcyFAQList.setLayoutManager(mLayoutManager);
            rcyFAQList.setAdapter(adapter);
            adapter.notifyItemRangeChanged(0, faqList.size());
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("FAQListActivity", "", e);
        }
    }

    public void clickEvents(View view) {
        try {
            // Ids come from the listeners set in FAQListActivity_ViewBinding: mImgClick closes the
            // screen, tvRetry re-checks the network and reloads, and any other id is ignored.
            switch (view.getId()) {
                case R.id.mImgClick:
                    finish();
                    return;
                case R.id.tvRetry:
                    checkNetworkAndLoad();
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            Log.e("FAQListActivity", "", e);
        }
    }


    /**
     * Unlike initViews, this also hides the no-data panel and re-shows llRecycler before loading,
     * since an earlier attempt may have hidden them.
     */
    private void checkNetworkAndLoad() {
        try {
            if (checkNetwork(true)) {
                relative_no_data.setVisibility(View.GONE);
                relative_no_network.setVisibility(View.GONE);
                llRecycler.setVisibility(View.VISIBLE);
                loadFaqList();
            } else {
                relative_no_network.setVisibility(View.VISIBLE);
                relative_no_data.setVisibility(View.GONE);
                llRecycler.setVisibility(View.GONE);
                rcyFAQList.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            Log.e("FAQListActivity", "", e);
        }
    }
}
