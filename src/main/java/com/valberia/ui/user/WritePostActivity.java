/*
 * Lets the user compose a post from text, picked photos or picked videos and submit it as a
 * multipart request. initViews shows the gallery or video button according to the "type" extra. It
 * also fetches a link preview on every text change while no media is selected. Picker results
 * replace selectedPhotos or selectedVideos and rebuild mediaUris and the horizontal media list,
 * which hides the preview card. Posting shows a blocking spinner and runs setupProgressDialog on a
 * background thread. submitPost then runs on the main thread, sends the parts through Retrofit and
 * closes the screen when the server reports success.
 */
package com.valberia.ui.user;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberia.R;
import com.valberia.adapters.WritePostVPAdapter;
import com.valberia.base.BaseActivity;
import com.valberia.responseModels.CommonResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.PermissionResultCallback;
import com.valberia.utils.PermissionUtils;
import com.valberia.utils.RetrofitClient;
import com.mega4tech.linkpreview.GetLinkPreviewListener;
import com.mega4tech.linkpreview.LinkPreview;
import com.mega4tech.linkpreview.LinkUtil;
import com.squareup.picasso.Picasso;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.utils.ContentUriUtils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the PermissionUtils callback, so the onPermission* methods below react to the
 * request made in initViews with code 1.
 */
public class WritePostActivity extends BaseActivity implements PermissionResultCallback, ActivityCompat.OnRequestPermissionsResultCallback {
    EditText edtAddComments;
    /**
     * Holds the body last built by setupProgressDialog; stays null if building throws before
     * build() is reached.
     */
    private MultipartBody multipartBody;
    RecyclerView mViewPagerImage;
    RelativeLayout mRelativeWebPreview;
    TextView tvPreviewTitle;
    ImageView ivWebImage;
    TextView tvPreviewDescription;
    ImageView ivUserImage;
    ImageView ivVideo;
    ImageView ivGallery;

    private PermissionUtils permissionUtils;
    private ArrayList<String> permissions = new ArrayList<>();
    private AppPreferences preferences;
    /**
     * Null until updateMediaPreview first runs; it then holds the photos followed by the videos,
     * and submitPost uploads only URIs found in it.
     */
    ArrayList<Uri> mediaUris;
    ProgressBar progressBar2;
    Dialog progressDialog2;
    WritePostActivity activity;
    /**
     * Compile-time constant values, which is what lets onActivityResult use them as case labels;
     * they must differ so the two picker results can be told apart.
     */
    private final int photoRequestCode = 532, videoRequestCode = 533;
    /**
     * Passed to the pickers as the preselected files and replaced as a whole on each successful
     * pick.
     */
    private ArrayList<Uri> selectedVideos = new ArrayList<>();
    private ArrayList<Uri> selectedPhotos = new ArrayList<>();

    @Override
    public void onPermissionsResult(int requestCode, ArrayList<String> rejectedPermissions) {
    }

    /**
     * Re-runs the same check with the same list and code 1, so any permission still missing goes
     * through PermissionUtils again.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        try {
            permissionUtils.checkPermission(permissions, getString(R.string.txt_permissions), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the same call as the granted case, so a denial leads to another round through
     * PermissionUtils rather than a separate path.
     */
    @Override
    public void onPermissionDenied(int requestCode) {
        try {
            permissionUtils.checkPermission(permissions, getString(R.string.txt_permissions), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionRationale(int requestCode) {

    }

    /**
     * Target of the click listeners set up by WritePostActivity_ViewBinding for ivVideo,
     * ivGallery, back and tvPost.
     */
    public void clickEvents(View view) {
        try {
            switch (view.getId()) {
                case R.id.ivVideo:
                    openVideoPicker();
                    break;
                case R.id.ivGallery:
                    openImagePicker();
                    break;
                case R.id.back:
                    finish();
                    break;
                case R.id.tvPost:
                    // A post needs trimmed text or at least one photo or video; for example "   "
                    // with nothing picked shows the toast, while a single picked photo with no
                    // text proceeds to the network check.
                    if (edtAddComments.getText().toString().trim().equalsIgnoreCase("") && selectedPhotos.size() == 0 && selectedVideos.size() == 0)
                        Toast.makeText(this, "Please add description or select image/video.", Toast.LENGTH_SHORT).show();
                    else if (checkNetwork(true)) {
                        // An AsyncTask instance can be executed only once, so each tap creates a
                        // new runner.
                        new AsyncTaskRunner().execute();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_write_post;
    }

    @Override
    protected void initViews() {
        try {
            activity = this;
            preferences = AppPreferences.create(this);
            // 0: text only, 1: images allowed, 2: videos allowed
            int type = getIntent().getIntExtra("type", 0);
            // Any type other than 0, 1 or 2 leaves both buttons as the layout defines them.
            switch (type) {
                case 0:
                    ivGallery.setVisibility(View.GONE);
                    ivVideo.setVisibility(View.GONE);
                    break;
                case 1:
                    ivGallery.setVisibility(View.VISIBLE);
                    ivVideo.setVisibility(View.GONE);
                    break;
                case 2:
                    ivGallery.setVisibility(View.GONE);
                    ivVideo.setVisibility(View.VISIBLE);
                    break;
            }
            // The stored image name is appended to a fixed base path; the placeholder is shown
            // until the load completes.
            Picasso.get().load("https://cdn.example/profile/" + preferences.getString("user_image"))
                    .placeholder(R.drawable.ic_user_pic).into(ivUserImage);
            // Applies BaseActivity's font override to the whole content view tree.
            fontsOverride.applyFont((ViewGroup) this.findViewById(android.R.id.content));
            permissionUtils = new PermissionUtils(this);
            // All three permissions are checked together under request code 1, the same code the
            // callbacks above reuse.
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionUtils.checkPermission(permissions, getString(R.string.txt_permissions), 1);
            edtAddComments.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    // Each keystroke starts a new fetch while nothing is picked, so several can be
                    // in flight; the check inside onSuccess drops any that finish after media was
                    // chosen.
                    if (selectedPhotos.size() <= 0 && selectedVideos.size() <= 0)
                        loadLinkPreview(editable.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Builds a multipart form body with the token, the text and the selected media.
    public RequestBody setupProgressDialog() {
        // Each photo is resolved from Uri.getPath() and compressed with Compressor before being
        // attached; each video is resolved from Uri.toString() and attached unchanged. Every file
        // goes under the part name "abc". If any step throws, the earlier value of multipartBody
        // is returned, which is null the first time.
        try {
            MultipartBody.Builder urlParameters = new MultipartBody.Builder();
            urlParameters.setType(MultipartBody.FORM);
            urlParameters.addFormDataPart("api_token", preferences.getString("auth"));
            urlParameters.addFormDataPart("title", edtAddComments.getText().toString().trim());
            for (int i = 0; i < selectedPhotos.size(); i++) {
                File file = new File(selectedPhotos.get(i).getPath());
                Log.e("before files size : ", "" + file.length());
                File compressedImageFile1 = new Compressor(this).compressToFile(file);
                Log.e("final files size : ", "" + compressedImageFile1.length());
                RequestBody fbody = RequestBody.create(MediaType.parse("image/*"), compressedImageFile1);
                urlParameters.addFormDataPart("abc", file.getName(), fbody);
            }
            for (int i = 0; i < selectedVideos.size(); i++) {
                File file = new File(selectedVideos.get(i).toString());
                RequestBody fbody = RequestBody.create(MediaType.parse("video/*"), file);
                urlParameters.addFormDataPart("abc", file.getName(), fbody);
            }
            multipartBody = urlParameters.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return multipartBody;
    }

    private void loadLinkPreview(String link) {
        try {
            // The listener's results are moved onto the main thread with runOnUiThread before any
            // view is touched.
            LinkUtil.getInstance().getLinkPreview(this, link, new GetLinkPreviewListener() {
                @Override
                public void onSuccess(final LinkPreview linkPreview2) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Media may have been picked between the request and this
                                // callback, and picked media takes the card's place.
                                if (selectedPhotos.size() > 0 || selectedVideos.size() > 0)
                                    return;
                                mRelativeWebPreview.setVisibility(View.VISIBLE);
                                // A missing title or description is shown as empty text rather
                                // than the previous preview's text.
                                tvPreviewTitle.setText(linkPreview2.getTitle() != null ? linkPreview2.getTitle() : "");
                                tvPreviewDescription.setText(linkPreview2.getDescription() != null ? linkPreview2.getDescription() : "");
                                mRelativeWebPreview.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Tapping the card opens the previewed link in whatever
                                        // app handles ACTION_VIEW.
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkPreview2.getLink()));
                                        startActivity(intent);
                                    }
                                });
                                // Falls back to the launcher icon when the preview carries no
                                // image, so the old image doesn't linger.
                                if (linkPreview2.getImageUrl() != null)
                                    Glide.with(WritePostActivity.this).load(linkPreview2.getImageUrl()).into(ivWebImage);
                                else
                                    Glide.with(WritePostActivity.this).load(R.mipmap.ic_launcher).into(ivWebImage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onFailed(Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hiding on failure keeps a preview of earlier text from staying on
                            // screen.
                            mRelativeWebPreview.setVisibility(View.GONE);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshLinkPreview() {
        try {
            // Reads mediaUris, so it depends on updateMediaPreview having run at least once; with
            // media present the card is hidden, otherwise the preview is fetched again for the
            // trimmed text.
            if(mediaUris.size()>0)
                mRelativeWebPreview.setVisibility(View.GONE);
            else
                loadLinkPreview(edtAddComments.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openVideoPicker() {
        try {
            // Video picker: up to 10 items with the current selection preselected, folder view on
            // and camera off; the result returns under videoRequestCode.
            FilePickerBuilder.getInstance().setMaxCount(10).setSelectedFiles(selectedVideos).setActivityTheme(R.style.LibAppTheme)
                    .setActivityTitle("Select Media")
                    .enableVideoPicker(true)
                    .enableImagePicker(false)
                    .showGifs(false)
                    .enableSelectAll(false)
                    .showFolderView(true)
                    .enableCameraSupport(false)
                    .withOrientation(-1)
                    .pickPhoto(this, videoRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openImagePicker() {
        try {
            // Image picker: up to 10 items with camera capture on and folder view off; the result
            // returns under photoRequestCode.
            FilePickerBuilder.getInstance().setMaxCount(10).setSelectedFiles(selectedPhotos).setActivityTitle("Select Media")
                    .enableVideoPicker(false)
                    .enableImagePicker(true)
                    .showGifs(false)
                    .enableSelectAll(false)
                    .showFolderView(false)
                    .enableCameraSupport(true)
                    .withOrientation(-1)
                    .pickPhoto(this, photoRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgress() {
        try {
            // Skips dismissal when no dialog exists, when it isn't showing or when the activity is
            // finishing; onDestroy cancels it in that last case.
            if (progressDialog2 != null && progressDialog2.isShowing() && !activity.isFinishing()) {
                progressDialog2.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress() {
        try {
            // Each call builds a fresh spinner-only dialog that cannot be cancelled, so back press
            // can't close it. The field holds only the newest dialog, so dismissProgress closes
            // that one.
            progressBar2 = new ProgressBar(activity);
            progressBar2.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            progressDialog2 = new Dialog(this);
            progressDialog2.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            progressDialog2.setContentView(progressBar2);
            progressDialog2.setCancelable(false);
            progressDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Calling super first lets the base class see every result before the picker codes are
            // handled.
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case photoRequestCode:
                    if (resultCode == RESULT_OK && data != null) {
                        selectedPhotos = new ArrayList<>();
                        // Both pickers deliver their URIs under "SELECTED_PHOTOS". A cancelled
                        // pick keeps the old list, and updateMediaPreview runs for any request
                        // code.
                        selectedPhotos.addAll(data.<Uri>getParcelableArrayListExtra("SELECTED_PHOTOS"));
                    }
                    break;
                case videoRequestCode:
                    if (resultCode == RESULT_OK && data != null) {
                        selectedVideos = new ArrayList<>();
                        selectedVideos.addAll(data.<Uri>getParcelableArrayListExtra("SELECTED_PHOTOS"));
                    }
                    break;
            }
            updateMediaPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateMediaPreview() {
        try {
            // Rebuilt from the current selections, photos first, then videos; for example, 2
            // photos and 1 video give three entries in that order.
            mediaUris = new ArrayList<>();
            if (mediaUris.size() > 0)
                mediaUris.clear();
            mediaUris.addAll(selectedPhotos);
            mediaUris.addAll(selectedVideos);
            // With no media the preview card keeps whatever visibility it had; it returns only
            // through the next text change.
            if (mediaUris.size() > 0) {
                mRelativeWebPreview.setVisibility(View.GONE);
            }
            WritePostVPAdapter customPagerAdapter = new WritePostVPAdapter(this, mediaUris);
            // reverseLayout is true, so the first item sits at the end side of the horizontal row.
            mViewPagerImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
            mViewPagerImage.setHasFixedSize(true);
            mViewPagerImage.setAdapter(customPagerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * onPreExecute shows the spinner on the main thread, doInBackground does the image compression
     * off it, and onPostExecute returns to the main thread to send the request.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        private String errorMessage;

        @Override
        protected String doInBackground(String... params) {
            try {
                setupProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = e.getMessage();
            }
            return errorMessage;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The connection is checked again because compression can take long enough for the
                // network to drop; without a network only the spinner is closed.
                if (checkNetwork(true))
                    submitPost();
                else
                    dismissProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        protected void onPreExecute() {
            showProgress();
        }
    }

    private void submitPost() {
        try {
            // Token and trimmed text are sent as separate text/plain parts. Each media file
            // becomes one "abc[]" part, so 2 photos and 1 video give three file parts.
            String userToken = preferences.getString("auth");
            String edtStr = edtAddComments.getText().toString().trim();
            RequestBody apiToken = RequestBody.create(MediaType.parse("text/plain"), userToken);
            RequestBody commentVal = RequestBody.create(MediaType.parse("text/plain"), edtStr);
            List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
            for (int i = 0; i < selectedPhotos.size(); i++) {
                for (int j = 0; j < mediaUris.size(); j++) {
                    // A file is added once per case-insensitive match in mediaUris. Paths are
                    // resolved through ContentUriUtils, not from the URI string as in
                    // setupProgressDialog.
                    if (selectedPhotos.get(i).toString().equalsIgnoreCase(mediaUris.get(j).toString())) {
                        String path = ContentUriUtils.INSTANCE.getFilePath(this, selectedPhotos.get(i));
                        File file = new File(path);
                        Log.e("before : ", "" + file.length());
                        File compressedImageFile1 = new Compressor(this).compressToFile(file);
                        Log.e("after : ", "" + compressedImageFile1.length());
                        RequestBody fbody = RequestBody.create(MediaType.parse("image/*"), compressedImageFile1);
                        parts.add(MultipartBody.Part.createFormData("abc[]", compressedImageFile1.getName(), fbody));
                    }
                }
            }

            for (int i = 0; i < selectedVideos.size(); i++) {
                for (int j = 0; j < mediaUris.size(); j++) {
                    if (selectedVideos.get(i).toString().equalsIgnoreCase(mediaUris.get(j).toString())) {
                        String path = ContentUriUtils.INSTANCE.getFilePath(this, selectedVideos.get(i));
                        File file = new File(path);
                        RequestBody fbody = RequestBody.create(MediaType.parse("video/*"), file);
                        parts.add(MultipartBody.Part.createFormData("abc[]", file.getName(), fbody));
                    }
                }
            }

            // Retrofit runs the call asynchronously and delivers these callbacks on the main
            // thread; both paths close the spinner first.
            RetrofitClient.getApiService().post(apiToken, commentVal, parts).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    try {
                        dismissProgress();
                        t.printStackTrace();
                        showErrorAlert(getString(R.string.request_failure_msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call<CommonResponse> call, final Response<CommonResponse> response) {
                    try {
                        dismissProgress();
                        if (response == null && response.body() == null) {
                            showErrorAlert(getString(R.string.server_not_responding));
                            return;
                        }

                        if (response.body() != null) {
                            // A body status of 400, 401, 404 or 500 shows the server message and
                            // keeps the screen open; any other code counts as success, shows the
                            // message as a toast and finishes.
                            if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                                showErrorAlert(response.body().getMessage());
                                return;
                            } else {
                                Toast.makeText(WritePostActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                finish();
                            }

                        } else {
                            showErrorAlert(getString(R.string.server_not_responding));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building the parts means no request is sent, so the spinner is
            // closed here and the generic failure message is shown.
            e.printStackTrace();
            dismissProgress();
            showErrorAlert(getString(R.string.request_failure_msg));
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // Cancels a spinner still on screen so its window doesn't outlive the activity.
            if (progressDialog2 != null && progressDialog2.isShowing())
                progressDialog2.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionUtils so it can evaluate the outcome of the request it
        // started.
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
