/*
 * Collects a mobile number, checks it locally and posts it to the OTP registration endpoint, then
 * opens OtpVerificationActivity with the trimmed number as the "mobile" extra when the server's
 * body status is not an error code. The view binding routes every click to clickEvents, and the
 * sign-up branch runs the checks in order: empty, then length, then network, before
 * setupProgressDialog sends the request. initViews applies fonts and starts a permission check.
 * System permission results are forwarded to permissionUtils, while this class's own permission
 * callbacks do nothing.
 */
package com.valberia.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.dao.OtpDao;
import com.valberia.responseModels.VerifyOtpResponse;
import com.valberia.utils.PermissionResultCallback;
import com.valberia.utils.PermissionUtils;
import com.valberia.utils.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileRegistrationActivity extends BaseActivity implements PermissionResultCallback, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Assigned by the view binding from R.id.edtMobile and set back to null by its unbind, so it
     * is only usable between those two calls.
     */
    EditText mEdtMobile;
    private PermissionUtils permissionUtils;
    /**
     * Nothing is ever added here, so checkPermission in initViews always receives an empty list.
     */
    private ArrayList<String> permissionList = new ArrayList<>();

    /*
        This method is responsible for mobile registration
     */

    private void setupProgressDialog() {
        showProgressDialog();
        // The request body comes from buildOtpDao and the call runs asynchronously; Retrofit on
        // Android delivers both callbacks on the main thread, so they can touch views directly.
        RetrofitClient.getApiService().otpRegistration(buildOtpDao()).enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                hideProgressDialog();
                // Retrofit leaves the body null for non-2xx HTTP replies or an empty body, and all
                // of these get the generic server alert.
                if (response.body() == null) {
                    showErrorAlert(getString(R.string.server_not_responding));
                    return;
                }
                // These are status codes inside the JSON body, not the HTTP status; any other
                // value, for example 200 or 422, takes the success branch.
                if (response.body().getStatusCode() == 400 || response.body().getStatusCode() == 401 || response.body().getStatusCode() == 500 || response.body().getStatusCode() == 404) {
                    showErrorAlert(response.body().getMessage());
                } else {
                    showSuccessAlert(response.body().getMessage());
                    // The number is read from the field again at this point, so text edited while
                    // the request was in flight is what gets passed on.
                    startActivity(new Intent(MobileRegistrationActivity.this, OtpVerificationActivity.class).putExtra("mobile", mEdtMobile.getText().toString().trim()));
                }
            }

            @Override
            public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                // Network or parsing failures land here, and the dialog is hidden before the alert
                // so they do not overlap.
                hideProgressDialog();
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }
        });

    }

    private OtpDao buildOtpDao() {
        OtpDao otpDao = new OtpDao();
        otpDao.setMobile(mEdtMobile.getText().toString().trim());
        return otpDao;
    }

    @Override
    public void onPermissionsResult(int requestcode, ArrayList<String> permission) {
        //permission results
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        //on permission granted
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        //on permission denied
    }

    /*
    events for click listeners
     */
    public void clickEvents(View v) {
        switch (v.getId()) {
            case R.id.btnSignUp:
                // The check runs after trim, so input made only of spaces counts as empty.
                if (mEdtMobile.getText().toString().trim().equalsIgnoreCase("")) {
                    showErrorAlert(getResources().getString(R.string.mobile_empty));
                    mEdtMobile.requestFocus();
                } else if (mEdtMobile.getText().toString().trim().length() != 10) {
                    showErrorAlert(getResources().getString(R.string.mobile_valid));
                    mEdtMobile.requestFocus();
                } else {
                    // The request is sent only when checkNetwork returns true.
                    if (checkNetwork(true)) {
                        setupProgressDialog();
                    }
                }
                break;
            case R.id.tv_tnc:
                // Opens the terms page in whatever app handles ACTION_VIEW for a web URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://policies.example/terms/TermsConditions.html")));
                break;
            case R.id.tvLoginNow:
                // Closes this screen rather than starting a login screen, which returns the user
                // to the previous activity.
                finish();
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://policies.example/terms/PrivacyPolicy.html")));
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mobile_registration;
    }

    @Override
    protected void initViews() {
        fontsOverride.applyFont((ViewGroup) this.findViewById(android.R.id.content));
        permissionUtils = new PermissionUtils(this);
        // Request code 1 identifies this check in the permission results.
        permissionUtils.checkPermission(permissionList, getString(R.string.txt_permissions), 1);
    }

    // waiting for permission result
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to permissionUtils, which was constructed with this activity.
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionRationale(int requestCode) {

    }

}
