/*
 * Shows a vertical list of image content fetched from the server and reports shares and downloads
 * back to it. initViews checks connectivity and either starts loadContent or shows the empty view.
 * The load callback splits the returned items into image and video lists and hands the image list
 * to a new adapter. sendShareCount later updates one row of that list, so it relies on a prior
 * successful load and on the static postId, shareType and position fields.
 */
package com.valberia.ui.user.creative;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.adapters.ContentAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.dao.content.GetContentDAO;
import com.valberia.dao.content.ShareContentDAO;
import com.valberia.responseModels.content.ContentShareResponse;
import com.valberia.responseModels.content.GetContentResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContentImageListingActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;

    private AppPreferences preferences;

    /**
     * Static, so they outlive this instance; buildShareRequest and sendShareCount read them, with
     * shareType 1 meaning share and any other value download, and position indexing imageItems.
     */
    public static String postId="";
    public static int shareType,position;

    /**
     * Refilled by each successful load.
     */
    ArrayList<GetContentResponse.Datum> imageItems =new ArrayList<>();
    /**
     * Holds every loaded item whose type is not image; only imageItems is given to the adapter.
     */
    ArrayList<GetContentResponse.Datum> videoItems =new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_image_content_listing;
    }

    @Override
    protected void initViews() {

        this.recyclerView = (RecyclerView) findViewById(R.id.rcyFeeds);

        this.emptyLayout = (LinearLayout) findViewById(R.id.empty_view);

        this.preferences = AppPreferences.create(this);

        // Offline, no request is made and the empty view with its retry button replaces the list.
        if (isOnline()) {

            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            loadContent();

        } else{
            this.recyclerView .setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
        }


    }
    private void populateList(List<GetContentResponse.Datum> items) {
        // On null or empty data only a toast appears; the previous lists and adapter stay as they
        // were.
        if (items == null || items.isEmpty()) {
            Toast.makeText(this, "No Content Data Available", Toast.LENGTH_SHORT).show();
        } else {

            imageItems.clear();
            videoItems.clear();
            // Matching ignores case and everything else counts as video: image and IMAGE go to
            // imageItems, video or gif to videoItems. Each type must be non-null, since
            // equalsIgnoreCase is called on it.
            for (int i=0;i<items.size();i++) {
                if (items.get(i).getType().equalsIgnoreCase("image")) {
                    imageItems.add(items.get(i));
                }else {
                    videoItems.add(items.get(i));
                }
            }

            // A fresh adapter and layout manager are installed on every successful load instead of
            // updating the old ones.
            ContentAdapter mAdapter = new ContentAdapter(imageItems,ContentImageListingActivity.this);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ContentImageListingActivity.this, LinearLayoutManager.VERTICAL, false);
            this.recyclerView.setLayoutManager(layoutManager);
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.recyclerView.setAdapter(mAdapter);
        }
    }

    private void loadContent() {

        try {

            // Both callbacks hide the dialog, so every outcome of the request clears it.
            showProgressDialog();

            RetrofitClient.getApiService().getAllContent(buildContentRequest()).enqueue(new Callback<GetContentResponse>() {

                @Override
                public void onFailure(Call<GetContentResponse> call, Throwable t) {
                    try {
                        hideProgressDialog();
                        t.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call<GetContentResponse> call, Response<GetContentResponse> response) {
                    hideProgressDialog();
                    if (response != null && response.body() != null) {
                        // Error statuses show the server's message and 200 fills the list; any
                        // other status changes nothing beyond hiding the dialog.
                        if (response.body().getStatus() == 400 || response.body().getStatus() == 401 || response.body().getStatus() == 500||response.body().getStatus()==404) {
                            showErrorAlert(response.body().getMessage());
                        } else if (response.body().getStatus() == 200) {
                            populateList(response.body().getData());
                        }
                    } else {
                        showErrorAlert(getString(R.string.server_not_responding));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private GetContentDAO buildContentRequest() {
        GetContentDAO dao = new GetContentDAO();
        // The request carries the token stored in preferences under the key auth.
        dao.setApi_token(this.preferences.getString("auth"));
        return dao;
    }
    private ShareContentDAO buildShareRequest() {
        ShareContentDAO dao = new ShareContentDAO();
        dao.setApi_token(this.preferences.getString("auth"));
        dao.setPost_id(postId);
        // Example: shareType 1 sends share; 0 or 2 sends download.
        dao.setType((shareType==1)?"share":"download");
        return dao;
    }

    /**
     * Reports the current share or download to the server and, on status 200, updates the matching
     * row; unlike loadContent, no progress dialog is shown.
     */
    private void sendShareCount() {
        try {


            RetrofitClient.getApiService().updateContentShareCount(buildShareRequest()).enqueue(new Callback<ContentShareResponse>() {

                @Override
                public void onFailure(Call<ContentShareResponse> call, Throwable t) {
                    try {

                        t.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call<ContentShareResponse> call, Response<ContentShareResponse> response) {

                    if (response != null && response.body() != null) {
                        if (response.body().getStatus() == 400 || response.body().getStatus() == 401 || response.body().getStatus() == 500||response.body().getStatus()==404) {
                            showErrorAlert(response.body().getMessage());
                        } else if (response.body().getStatus() == 200) {
                            // Worked example: with share 5 and isShare 0 the row becomes share 6
                            // and isShare 1, and a later success leaves it at 6 without redrawing;
                            // each download success adds one, so download 3 becomes 4.
                            int count;
                            if (shareType == 1) {
                                // a share is counted only once per item
                                if (imageItems.get(position).getIsShare() == 0) {
                                    count = imageItems.get(position).getShare();
                                    imageItems.get(position).setShare(count+1);
                                    imageItems.get(position).setIsShare(1);
                                }else {
                                    return;
                                }

                            }else {
                                count = imageItems.get(position).getDownload();
                                imageItems.get(position).setDownload(count+1);
                            }
                            // Needs position inside imageItems and the adapter set by
                            // populateList; only that row is rebound.
                            recyclerView.getAdapter().notifyItemChanged(position);

                        }
                    } else {
                        showErrorAlert(getString(R.string.server_not_responding));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens no dialog; when online it only calls sendShareCount.
     */
    public void setupProgressDialog(){
        if (this.isOnline()) {

            sendShareCount();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request or result code triggers the report when online, so returning from any
        // started activity sends the current postId and shareType.
        if (this.isOnline()) {

            sendShareCount();

        }
    }

    void onClickListener(View view) {
        // Clicks from views other than close and retry fall through and do nothing.
        switch (view.getId()) {

            case R.id.btnClose:
                finish();
                break;
            // Retry repeats the online check from initViews. A successful load refills the lists.
            case R.id.tvRetry:
                if (this.isOnline()) {

                    this.recyclerView.setVisibility(View.VISIBLE);
                    this.emptyLayout.setVisibility(View.GONE);
                    loadContent();

                } else{
                    this.recyclerView .setVisibility(View.GONE);
                    this.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;

        }

    }
}
