/*
 * Shows the signed-in member's ID card and lets the user share it as an image. On each resume, if
 * the network check passes, setupProgressDialog sends the stored auth token (built by
 * buildCommonDao) to the member ID endpoint. Its callback then either shows an error alert or
 * fills the card views through showMemberDetails. The share button draws the card container into
 * cardBitmap, stores it in the media store via bitmapToUri and offers it to a chooser; onDestroy
 * recycles that bitmap. Storage permissions are requested in initViews, and the system's answer is
 * passed back to permissionUtils.
 */
package com.valberia.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.dao.CommonDao;
import com.valberia.responseModels.MemberIDResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.PermissionResultCallback;
import com.valberia.utils.PermissionUtils;
import com.valberia.utils.RetrofitClient;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both permission callback interfaces so PermissionUtils can report to it and the
 * system's permission result can be forwarded to PermissionUtils.
 */
public class MemberIDActivity extends BaseActivity implements PermissionResultCallback, ActivityCompat.OnRequestPermissionsResultCallback {

    TextView tvMemberName;

    TextView tvMemberMobile;

    TextView tvBooth;

    TextView tvVidhanSabha;

    ImageView usrImage;

    private AppPreferences appPreferences;

    /**
     * Card layout that is drawn into cardBitmap when sharing; the binder fills it from
     * R.id.relative_container.
     */
    LinearLayout relative_card_container;

    /**
     * Holds the last shared snapshot so onDestroy can recycle it; stays null until the share
     * button is used.
     */
    private Bitmap cardBitmap = null;

    private PermissionUtils permissionUtils;

    /**
     * Filled in initViews with the two storage permissions and passed to checkPermission as one
     * request.
     */
    private ArrayList<String> permissions = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_member_id;
    }

    @Override
    protected void initViews() {
        // Any exception during setup is only logged, so the screen still opens without the
        // permission request.
        try {

            fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));

            appPreferences = AppPreferences.create(this);

            permissionUtils = new PermissionUtils(this);

            // Both storage permissions are asked for under request code 1, with txt_permissions as
            // the explanation text.
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");

            permissions.add("android.permission.READ_EXTERNAL_STORAGE");

            permissionUtils.checkPermission(permissions, getString(R.string.txt_permissions), 1);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /*Member API*/

    //region Member
    public void setupProgressDialog() {
        try {

            showProgressDialog();

            // The request body carries only the api_token; if buildCommonDao failed, null is
            // passed instead.
            Call<MemberIDResponse> call = RetrofitClient.getApiService().getMemberID(buildCommonDao());

            call.enqueue(new Callback<MemberIDResponse>() {
                @Override
                public void onResponse(Call<MemberIDResponse> call, Response<MemberIDResponse> response) {

                    try {

                        // A missing body hides the dialog before the alert and returns, so the
                        // card views keep whatever they showed before.
                        if (response == null || response.body() == null) {
                            hideProgressDialog();
                            showErrorAlert(getString(R.string.server_not_responding));
                            return;
                        }

                        if (response.body() != null) {
                            // These codes come from the response body, not the HTTP status. For
                            // them the server's statusText is shown and the card is left as it
                            // was; any other code, e.g. 200, fills the card from getData.
                            if (response.body().getStatusCode() == 400 ||
                                    response.body().getStatusCode() == 401 ||
                                    response.body().getStatusCode() == 500 ||
                                    response.body().getStatusCode() == 404) {
                                showErrorAlert(response.body().getStatusText());
                            } else {
                                showMemberDetails(response.body().getData());
                            }
                        }

                        // Reached on both the error-code path and the success path, so the dialog
                        // closes once the alert or the card is shown.
                        hideProgressDialog();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<MemberIDResponse> call, Throwable t) {

                    try {

                        // On network failure or an unparseable response the dialog is closed
                        // first, then a generic failure alert is shown.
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

    private void showMemberDetails(MemberIDResponse.Data mData) {
        try {

            // The photo name comes from stored preferences, not from the response; while the image
            // loads, or if loading fails, the id_image placeholder stays in the view.
            String userImageName = appPreferences.getString("user_image");

            Picasso.get().load("https://profile-cdn.example/profile/" + userImageName)
                    .placeholder(R.drawable.id_image).into(usrImage);

            tvMemberName.setText(getString(R.string.name_hn) + ": " + mData.getFirstName());

            // The number gets a fixed +91- prefix, e.g. mobile 9876543210 shows as the phone label
            // followed by ": +91-9876543210".
            tvMemberMobile.setText(getString(R.string.phone_hn) + ": +91-" + mData.getMobile());

            // A null assembly or booth leaves the label with an empty value, instead of the text
            // null that string concatenation would produce.
            if (mData.getAssemblyName() != null) {
                tvVidhanSabha.setText(getString(R.string.vidhansabha_hn) + ": " + mData.getAssemblyName());
            } else {
                tvVidhanSabha.setText(getString(R.string.vidhansabha_hn) + ": ");
            }

            if (mData.getBoothNumber() != null) {
                tvBooth.setText(getString(R.string.booth_hn) + ": " + mData.getBoothNumber());
            } else {
                tvBooth.setText(getString(R.string.booth_hn) + ": ");
            }

        } catch (Exception e) {
            // Any failure while filling the card, such as a null data object, is reported with the
            // same alert as a missing response.
            e.printStackTrace();
            showErrorAlert(getString(R.string.server_not_responding));
        }
    }

    /**
     * Returns null only when reading the token throws.
     */
    public CommonDao buildCommonDao() {

        try {

            CommonDao mCommonDao = new CommonDao();

            mCommonDao.api_token = appPreferences.getString("auth");

            return mCommonDao;

        } catch (Exception e) {

            e.printStackTrace();

        }

        return null;
    }

    public void clickEvent(View view) {

        try {

            switch (view.getId()) {

                case R.id.backButton:
                    finish();
                    break;

                case R.id.ivShare:

                    try {

                        // The card is rendered through the view drawing cache. getDrawingCache can
                        // return null, which falls through to the toast branch.
                        relative_card_container.setDrawingCacheEnabled(true);
                        relative_card_container.buildDrawingCache();
                        cardBitmap = relative_card_container.getDrawingCache();
                        if (cardBitmap != null) {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/*");
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            // bitmapToUri writes the image into the shared media store, so the
                            // receiving app gets a content URI rather than the bitmap itself.
                            share.putExtra(Intent.EXTRA_STREAM, bitmapToUri(this, cardBitmap));
                            startActivity(Intent.createChooser(share, "Congress Social Media Warriors"));
                        } else {
                            Toast.makeText(MemberIDActivity.this, R.string.st_idcard_error, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Errors here, including a failed media-store insert, end in the same
                        // toast as a missing bitmap.
                        Toast.makeText(MemberIDActivity.this, R.string.st_idcard_error, Toast.LENGTH_SHORT).show();
                    }

                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts the bitmap into MediaStore images with an empty title and returns the content URI it
     * was stored under. insertImage returns null when the insert fails; Uri.parse then throws, and
     * clickEvent catches that.
     */
    public Uri bitmapToUri(Context context, Bitmap img) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        img.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), img, "", null);

        return Uri.parse(path);
    }

    @Override
    public void onPermissionsResult(int requestCode, ArrayList<String> grantedPermissions) {

    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onPermissionRationale(int requestCode) {

    }

    //endregion

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only set once the card has been shared; recycling frees its pixel memory when the screen
        // is destroyed.
        if (cardBitmap != null) {
            cardBitmap.recycle();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result lets PermissionUtils finish the request started in initViews.
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen fetches the card again; with no
        // network nothing is requested.
        if (checkNetwork(true)) {
            setupProgressDialog();
        }
    }
}
