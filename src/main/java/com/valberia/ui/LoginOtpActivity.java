package com.valberia.ui;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.valberia.R;
import com.valberia.dao.LoginDao;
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
 * Login OTP screen, started by LoginActivity with the "mobile" extra for a registered number. It is
 * OtpVerificationActivity's screen (the four boxes, the SMS receiver, change and resend), but the
 * four digits go to the login endpoint; on success the session is saved in preferences and the
 * dashboard opens as the only activity of the task.
 */
public class LoginOtpActivity extends OtpVerificationActivity {

    /**
     * Asks for a new login OTP for the same number (the request LoginActivity sends).
     */
    @Override
    protected Call<VerifyOtpResponse> resendCall() {
        return RetrofitClient.getApiService().otpLogin(buildOtpDao());
    }

    /**
     * Status 200 saves the session and opens the dashboard; 403 (registration not yet approved)
     * opens RegistrationPendingActivity; any other status shows the server's message, e.g. for a
     * wrong OTP.
     */
    @Override
    protected void verifyOtp() {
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
        AppPreferences appPreferences = AppPreferences.create(this);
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
}
