/*
 * Screen where a four-character code sent to a mobile number is typed into four single-character
 * fields and checked with the server. While the screen is between onResume and onPause, a local
 * broadcast with action "otp" fills the fields from its message. Each text change moves focus
 * right after a character is typed and left when a field is emptied. Verify sends the joined
 * characters with the mobile number from the launch intent; on success it opens
 * RegistrationDataActivity and closes this task's earlier screens. Resend goes through the
 * overridable resendCall. Body status codes 400, 401, 404 and 500 are shown as errors, and any
 * other code as success.
 */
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

import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.dao.OtpDao;
import com.valberia.dao.VerifyOtp;
import com.valberia.responseModels.VerifyOtpResponse;
import com.valberia.utils.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpVerificationActivity extends BaseActivity implements TextWatcher {

    EditText mEdtOtp;
    EditText mEdtOtp1;
    EditText mEdtOtp2;
    EditText mEdtOtp3;
    TextView tvChange;

    /**
     * Expects a "message" extra that still has at least four characters after trimming. Example:
     * "Your code is 4821" becomes "4821", and one character goes into each field.
     */
    private BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("otp")) {
                String message = intent.getStringExtra("message").trim();
                // the OTP is the last four characters of the message
                message = message.substring(message.length()-4,message.length());
                // The fields are null until the views are bound, so the message is ignored before
                // then.
                if(mEdtOtp!=null){
                    mEdtOtp.setText(String.valueOf(message.charAt(0)));
                    mEdtOtp1.setText(String.valueOf(message.charAt(1)));
                    mEdtOtp2.setText(String.valueOf(message.charAt(2)));
                    mEdtOtp3.setText(String.valueOf(message.charAt(3)));
                }

            }
        }
    };

    /**
     * The request that texts the code again (LoginOtpActivity asks for the login OTP instead).
     */
    protected Call<VerifyOtpResponse> resendCall() {
        return RetrofitClient.getApiService().resendOtp(buildOtpDao());
    }

    /**
     * Uses resendCall, so a subclass can change the endpoint and keep this response handling.
     */
    private void resendOtp(){
        showProgressDialog();
        resendCall().enqueue(new Callback<VerifyOtpResponse>() {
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
                // Errors are detected only by these four body status codes. A body with 403, for
                // example, is shown in a success alert.
                if( response.body().getStatusCode()==400 ||
                        response.body().getStatusCode()==401 ||
                        response.body().getStatusCode()==500 ||
                        response.body().getStatusCode()==404){
                    showErrorAlert(response.body().getMessage());
                }else{
                    showSuccessAlert(response.body().getMessage());
                }

            }
        });
    }

    /**
     * Reads "mobile" from the launch extras. String concatenation turns a missing value into the
     * text "null".
     */
    protected OtpDao buildOtpDao(){
        OtpDao otpDao = new OtpDao();
        otpDao.setMobile(""+getIntent().getExtras().getString("mobile"));
        return otpDao;
    }

    /**
     * On success, passes the mobile number and the user id returned by the server on to the
     * registration screen.
     */
    protected void verifyOtp(){
        showProgressDialog();
        RetrofitClient.getApiService().verifyOtp(buildVerifyOtp()).enqueue(new Callback<VerifyOtpResponse>() {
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

                if( response.body().getStatusCode()==400 ||
                        response.body().getStatusCode()==401 ||
                        response.body().getStatusCode()==500 ||
                        response.body().getStatusCode()==404){
                    showErrorAlert(response.body().getMessage());
                }else{
                    showSuccessAlert(response.body().getMessage());
                    // finishAffinity then closes this screen and the activities below it in the
                    // task, so back does not lead to code entry again.
                    startActivity(new Intent(OtpVerificationActivity.this, RegistrationDataActivity.class)
                            .putExtra("mobile",""+getIntent().getExtras().getString("mobile"))
                            .putExtra("uID",""+response.body().getUserId())
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finishAffinity();
                }
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Verify checks the four fields in order and puts focus on the first empty one. The request is
     * sent only when all four are filled and the network check passes.
     */
    public void clickEvents(View view) {
        switch (view.getId()) {
            case R.id.btnVerify:
                if(mEdtOtp.getText().toString().trim().equalsIgnoreCase("")){
                    showErrorAlert(getResources().getString(R.string.otp_empty));
                    mEdtOtp.requestFocus();
                }else if(mEdtOtp1.getText().toString().trim().equalsIgnoreCase("")){
                    showErrorAlert(getResources().getString(R.string.otp_empty));
                    mEdtOtp1.requestFocus();
                }else if(mEdtOtp2.getText().toString().trim().equalsIgnoreCase("")){
                    showErrorAlert(getResources().getString(R.string.otp_empty));
                    mEdtOtp2.requestFocus();
                }else if(mEdtOtp3.getText().toString().trim().equalsIgnoreCase("")){
                    showErrorAlert(getResources().getString(R.string.otp_empty));
                    mEdtOtp3.requestFocus();
                }else if (checkNetwork(true)) {
                    verifyOtp();
                }

                break;

            // Closes this screen. The label built in initViews shows the number followed by
            // "(Change)".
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
        return R.layout.activity_otp_verification;
    }

    /**
     * Shows the number with a fixed +91 prefix and a coloured "(Change)" suffix through HTML. The
     * same watcher, this activity, is attached to all four fields.
     */
    @Override
    protected void initViews() {
        fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));

        tvChange.setText(Html.fromHtml("+91 "+ getIntent().getExtras().getString("mobile") +"<font color='#1073a5'> (Change)</font>"));

        mEdtOtp.addTextChangedListener(this);
        mEdtOtp1.addTextChangedListener(this);
        mEdtOtp2.addTextChangedListener(this);
        mEdtOtp3.addTextChangedListener(this);
    }

    /**
     * Joins the four trimmed fields in order. Example: "4", "8", "2", "1" gives "4821".
     */
    public VerifyOtp buildVerifyOtp(){
        VerifyOtp verifyOtp = new VerifyOtp();
        verifyOtp.setMobile_otp(mEdtOtp.getText().toString().trim() +
                mEdtOtp1.getText().toString().trim() +
                mEdtOtp2.getText().toString().trim() +
                mEdtOtp3.getText().toString().trim());
        verifyOtp.setMobile(""+getIntent().getExtras().getString("mobile"));
        return verifyOtp;
    }

    /**
     * The receiver is registered only while the screen is in the foreground, so this removal must
     * stay paired with the registration in onResume.
     */
    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(otpReceiver,new IntentFilter("otp"));
        super.onResume();
    }

    /**
     * The focused view, not s, decides the direction. A field holding one character passes focus
     * right, and any other length, such as 0 after a delete, passes it left. This relies on the
     * fields being laid out left to right, so focusSearch finds the neighbouring field.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText input = (EditText) getCurrentFocus();
        if (input != null) {
            View nextInput;
            if (input.length() == 1) {
                nextInput = input.focusSearch(View.FOCUS_RIGHT); // Next

            } else {
                nextInput = input.focusSearch(View.FOCUS_LEFT); // Previous
            }
            if (nextInput != null) {
                nextInput.requestFocus();
            }
        }
    }
}
