package com.valberia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.dao.LoginDao;
import com.valberia.dao.OtpDao;
import com.valberia.responseModels.LoginRegResponse;
import com.valberia.responseModels.VerifyOtpResponse;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;
import com.valberia.utils.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login OTP screen, started by LoginActivity with the "mobile" extra for a registered number. The
 * four digits go to the login endpoint; on success the session is saved in preferences and the
 * dashboard opens as the only activity of the task.
 */
public class LoginOtpActivity extends BaseActivity implements TextWatcher {

    EditText mEdtOtp;
    EditText mEdtOtp1;
    EditText mEdtOtp2;
    EditText mEdtOtp3;
    TextView tvChange;

    private AppPreferences appPreferences;

    /**
     * Fills the four fields from a local broadcast with action "otp": the last four characters of
     * its "message" extra.
     */
    private BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("otp")) {
                String message = intent.getStringExtra("message").trim();
                message = message.substring(message.length() - 4, message.length());
                if (mEdtOtp != null) {
                    mEdtOtp.setText(String.valueOf(message.charAt(0)));
                    mEdtOtp1.setText(String.valueOf(message.charAt(1)));
                    mEdtOtp2.setText(String.valueOf(message.charAt(2)));
                    mEdtOtp3.setText(String.valueOf(message.charAt(3)));
                }
            }
        }
    };

    /**
     * Asks for a new login OTP for the same number (the request LoginActivity sends).
     */
    private void resendOtp() {
        showProgressDialog();
        RetrofitClient.getApiService().otpLogin(buildOtpDao()).enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }

            @Override
            public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                hideProgressDialog();
                if (response.body() == null) {
                    showErrorAlert(getString(R.string.server_not_responding));
                    return;
                }
                if (response.body().getStatusCode() == 400 ||
                        response.body().getStatusCode() == 401 ||
                        response.body().getStatusCode() == 500 ||
                        response.body().getStatusCode() == 404) {
                    showErrorAlert(response.body().getMessage());
                } else {
                    showSuccessAlert(response.body().getMessage());
                }
            }
        });
    }

    private OtpDao buildOtpDao() {
        OtpDao otpDao = new OtpDao();
        otpDao.setMobile("" + getIntent().getExtras().getString("mobile"));
        return otpDao;
    }

    /**
     * Status 200 saves the session and opens the dashboard; 403 (registration not yet approved)
     * opens RegistrationPendingActivity; any other status shows the server's message, e.g. for a
     * wrong OTP.
     */
    private void login() {
        showProgressDialog();
        RetrofitClient.getApiService().login(buildLoginDao()).enqueue(new Callback<LoginRegResponse>() {
            @Override
            public void onFailure(Call<LoginRegResponse> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }

            @Override
            public void onResponse(Call<LoginRegResponse> call, Response<LoginRegResponse> response) {
                hideProgressDialog();
                if (response.body() == null) {
                    showErrorAlert(getString(R.string.server_not_responding));
                    return;
                }
                if (response.body().getStatusCode() == 200) {
                    saveSession(response.body());
                    openDashboard(response.body().getRoleId());
                } else if (response.body().getStatusCode() == 403) {
                    startActivity(new Intent(LoginOtpActivity.this, RegistrationPendingActivity.class));
                    finish();
                } else {
                    showErrorAlert(response.body().getMessage());
                }
            }
        });
    }

    /**
     * The keys RegistrationEndActivity writes after registration, plus the MLA assembly and MP
     * constituency ids that ProfileFragment reads.
     */
    private void saveSession(LoginRegResponse body) {
        appPreferences.putString("user_image", "" + body.getUserProfilePicture());
        appPreferences.putString("followrCount", "0");
        appPreferences.putString("uID", body.getId() + "");
        appPreferences.putInt("user_role", body.getRoleId());
        appPreferences.putString("auth", body.getAuthkey());
        appPreferences.putString("mobile", body.getMobile());
        appPreferences.putString("name", body.getFirstName());
        appPreferences.putBoolean("profile_completion_status", body.isSocialProfileCompletionStatus());
        appPreferences.putString("mla_assembly_id", body.getMlaAssemblyId());
        appPreferences.putString("mp_constituency_id", body.getMpConstituencyId());
    }

    /**
     * The dashboard becomes the only activity of the task, so back does not return to the login
     * screens. Role 4 (user) gets dashboard="true", as after registration.
     */
    private void openDashboard(int roleId) {
        Intent intent = new Intent(LoginOtpActivity.this, UserDashboardActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (roleId == 4) {
            intent.putExtra("dashboard", "true");
        }
        startActivity(intent);
        finish();
    }

    public LoginDao buildLoginDao() {
        Utilities.deviceId = FirebaseInstanceId.getInstance().getToken();
        LoginDao loginDao = new LoginDao();
        loginDao.mobile = "" + getIntent().getExtras().getString("mobile");
        loginDao.mobile_otp = mEdtOtp.getText().toString().trim() +
                mEdtOtp1.getText().toString().trim() +
                mEdtOtp2.getText().toString().trim() +
                mEdtOtp3.getText().toString().trim();
        loginDao.device_id = Utilities.deviceId;
        return loginDao;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void clickEvents(View view) {
        switch (view.getId()) {
            case R.id.btnVerify:
                if (mEdtOtp.getText().toString().trim().equalsIgnoreCase("")) {
                    showErrorAlert(getResources().getString(R.string.otp_empty));
                    mEdtOtp.requestFocus();
                } else if (mEdtOtp1.getText().toString().trim().equalsIgnoreCase("")) {
                    showErrorAlert(getResources().getString(R.string.otp_empty));
                    mEdtOtp1.requestFocus();
                } else if (mEdtOtp2.getText().toString().trim().equalsIgnoreCase("")) {
                    showErrorAlert(getResources().getString(R.string.otp_empty));
                    mEdtOtp2.requestFocus();
                } else if (mEdtOtp3.getText().toString().trim().equalsIgnoreCase("")) {
                    showErrorAlert(getResources().getString(R.string.otp_empty));
                    mEdtOtp3.requestFocus();
                } else if (checkNetwork(true)) {
                    login();
                }
                break;

            case R.id.tvChange:
                finish();
                break;

            case R.id.tvResendCode:
                if (checkNetwork(true)) {
                    resendOtp();
                }
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_otp;
    }

    @Override
    protected void initViews() {
        fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
        appPreferences = AppPreferences.create(this);

        tvChange.setText(Html.fromHtml("+91 " + getIntent().getExtras().getString("mobile") + "<font color='#1073a5'> (Change)</font>"));

        mEdtOtp.addTextChangedListener(this);
        mEdtOtp1.addTextChangedListener(this);
        mEdtOtp2.addTextChangedListener(this);
        mEdtOtp3.addTextChangedListener(this);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(otpReceiver, new IntentFilter("otp"));
        super.onResume();
    }

    /**
     * One character moves focus to the next box, an emptied box moves it back.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText input = (EditText) getCurrentFocus();
        if (input != null) {
            View nextInput;
            if (input.length() == 1) {
                nextInput = input.focusSearch(View.FOCUS_RIGHT);
            } else {
                nextInput = input.focusSearch(View.FOCUS_LEFT);
            }
            if (nextInput != null) {
                nextInput.requestFocus();
            }
        }
    }
}
