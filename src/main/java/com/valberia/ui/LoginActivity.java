/*
 * Login screen that takes a mobile number, asks the server for an OTP and opens the next screen
 * based on the reply. initViews applies the font override and asks for location, storage, camera
 * and phone permissions through PermissionUtils; the framework's permission result is passed back
 * to it, and this class's permission callbacks are empty. A Get OTP click runs
 * setupProgressDialog, which validates the number and then calls requestOtp. A 200 reply opens a
 * verification or login OTP screen with the number, a 403 reply opens the pending screen and
 * closes this one, and any other code shows the server message.
 */
package com.valberia.ui;

import android.Manifest;
import android.content.Intent;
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
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements PermissionResultCallback, ActivityCompat.OnRequestPermissionsResultCallback {

    EditText mEdtMobile;

    /**
     * Requested together under request code 1 from initViews.
     */
    private ArrayList<String> permissions = new ArrayList<>(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE));
    private PermissionUtils permissionUtils;

    /**
     * The whole call is wrapped so that an exception while starting the request is printed rather
     * than thrown.
     */
    private void requestOtp() {
        try {
            showProgressDialog();
            RetrofitClient.getApiService().otpLogin(buildOtpDao()).enqueue(new Callback<VerifyOtpResponse>() {
                @Override
                public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                    hideProgressDialog();

                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode() == 200) {
                            // unregistered or incomplete users go through verification, others to the login OTP screen
                            Class intentClass;
                            // The status text is matched case-insensitively against "not
                            // registred" exactly as spelled here.
                            if (response.body().getStatusText().equalsIgnoreCase("not registred")) {
                                intentClass = OtpVerificationActivity.class;
                            } else {
                                // A null user id goes straight to the login OTP screen; otherwise
                                // its string form is compared with the st_incomplete resource.
                                if (response.body().getUserId() != null) {
                                    if (String.valueOf(response.body().getUserId()).equalsIgnoreCase(getString(R.string.st_incomplete))) {
                                        intentClass = OtpVerificationActivity.class;
                                    } else {
                                        intentClass = LoginOtpActivity.class;
                                    }
                                } else {
                                    intentClass = LoginOtpActivity.class;
                                }
                            }
                            // The number is read from the field again when the response arrives
                            // and is trimmed of leading and trailing spaces.
                            startActivity(new Intent(LoginActivity.this, intentClass)
                                    .putExtra("mobile", mEdtMobile.getText().toString().trim()));
                        } else if (response.body().getStatusCode() == 403) {
                            Intent intent = new Intent(LoginActivity.this, RegistrationPendingActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            showErrorAlert(response.body().getMessage());
                        }
                    } else {
                        showErrorAlert(getString(R.string.server_not_responding));
                    }
                }

                // Wrapped so that an exception while showing the alert does not escape the
                // callback.
                @Override
                public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                    try {
                        hideProgressDialog();
                        t.printStackTrace();
                        LoginActivity.this.showErrorAlert(getString(R.string.request_failure_msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private OtpDao buildOtpDao() {
        OtpDao dao = new OtpDao();
        dao.setMobile(mEdtMobile.getText().toString().trim());
        return dao;
    }

    /**
     * Called by the binding class for both bound views; the view id picks the action.
     */
    public void clickEvents(View v) {
        switch (v.getId()) {
            case R.id.btnGetOtp:
                setupProgressDialog();
                break;
            case R.id.tvSignUp:
                startActivity(new Intent(LoginActivity.this, MobileRegistrationActivity.class));
                break;
        }
    }

    @Override
    public void onPermissionsResult(int pCode, ArrayList<String> pPermission) {

    }

    @Override
    public void onPermissionGranted(int pRequestCode) {

    }

    @Override
    public void onPermissionDenied(int pRequestCode) {

    }

    @Override
    public void onPermissionRationale(int pRequestCode) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        try {
            // The font override is applied to the content root, so it reaches every view in the
            // layout.
            fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));

            permissionUtils = new PermissionUtils(this);
            permissionUtils.checkPermission(permissions, getString(R.string.txt_permissions), 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // validates the 10-digit mobile number before requesting an OTP
    public void setupProgressDialog() {
        if (mEdtMobile.getText().toString().trim().equalsIgnoreCase("")) {
            showErrorAlert(getResources().getString(R.string.mobile_empty));
            mEdtMobile.requestFocus();
        } else if (mEdtMobile.getText().toString().trim().length() != 10) {
            showErrorAlert(getResources().getString(R.string.mobile_valid));
            mEdtMobile.requestFocus();
        } else {
            if (checkNetwork(true)) {
                requestOtp();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also finishes the activities beneath this one in the task, so back leaves
        // the app instead of returning to an earlier screen.
        finishAffinity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards the result to PermissionUtils, which reports back through the callbacks on this
        // class.
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
