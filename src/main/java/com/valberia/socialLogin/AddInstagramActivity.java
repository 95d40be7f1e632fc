package com.valberia.socialLogin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.dao.FacebookAuthDao;
import com.valberia.responseModels.CheckTokenResponse;
import com.valberia.responseModels.InstagramAuthResponse;
import com.valberia.taskSocial.TaskActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.CommonUtils;
import com.valberia.utils.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that links an Instagram account. The Instagram username typed in is posted with the
 * stored "auth" token, and the server's link status decides which buttons show. Opened with
 * "insta" = "task" from a task card (then Continue and Back return to TaskActivity) or "profile"
 * from the profile screen.
 */
public class AddInstagramActivity extends BaseActivity {

    Button btn_sign_in;
    Button btn_sign_out;
    LinearLayout linear_details_layout;
    TextView tvUsername;
    EditText edtUsername;
    RelativeLayout rlContinue;

    private AppPreferences appPreferences;
    /**
     * Copy of the "insta" extra, null when absent.
     */
    String instaExtra = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_instagram;
    }

    @Override
    protected void initViews() {
        instaExtra = getIntent().getStringExtra("insta");
        appPreferences = AppPreferences.create(this);

        btn_sign_in = findViewById(R.id.btn_sign_in);
        btn_sign_out = findViewById(R.id.btn_sign_out);
        linear_details_layout = findViewById(R.id.linear_details_layout);
        tvUsername = findViewById(R.id.tvUsername);
        edtUsername = findViewById(R.id.edtUsername);
        rlContinue = findViewById(R.id.rlContinue);
        btn_sign_in.setOnClickListener(this::click);
        btn_sign_out.setOnClickListener(this::click);
        rlContinue.setOnClickListener(this::click);
        findViewById(R.id.llBack).setOnClickListener(this::click);

        setSignInState(false);
        if (checkNetwork(true)) {
            checkSocialLoginStatus();
        }
    }

    /**
     * Linked: the username, the sign-out button and (from a task) Continue show. Not linked: the
     * username box and the link button show.
     */
    private void setSignInState(boolean isSignedIn) {
        btn_sign_in.setVisibility(isSignedIn ? View.GONE : View.VISIBLE);
        edtUsername.setVisibility(isSignedIn ? View.GONE : View.VISIBLE);
        btn_sign_out.setVisibility(isSignedIn ? View.VISIBLE : View.GONE);
        linear_details_layout.setVisibility(isSignedIn ? View.VISIBLE : View.GONE);
        rlContinue.setVisibility(isSignedIn && "task".equalsIgnoreCase(instaExtra) ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the server whether Instagram is already linked. The server sends no Instagram name, so
     * the one saved at linking under "instagram_name" is shown.
     */
    private void checkSocialLoginStatus() {
        showProgressDialog();
        RetrofitClient.getApiService().socialLoginTokenStatus(CommonUtils.getInstance().getAuthDao(appPreferences)).enqueue(new Callback<CheckTokenResponse>() {
            @Override
            public void onResponse(Call<CheckTokenResponse> call, Response<CheckTokenResponse> response) {
                hideProgressDialog();
                if (response == null || response.body() == null) {
                    showErrorAlert(getString(R.string.server_not_responding));
                } else if (response.body().getStatusCode() == 200) {
                    appPreferences.putBoolean("INSTAGRAM", response.body().getInstagram());
                    tvUsername.setText(appPreferences.getString("instagram_name"));
                    setSignInState(response.body().getInstagram());
                } else {
                    showErrorAlert(response.body().getStatusText());
                }
            }

            @Override
            public void onFailure(Call<CheckTokenResponse> call, Throwable t) {
                hideProgressDialog();
                showErrorAlert(getString(R.string.request_failure_msg));
            }
        });
    }

    /**
     * Links the typed username on the server. An empty box sends nothing.
     */
    private void linkInstagram() {
        String username = edtUsername.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            edtUsername.setError(getString(R.string.st_enter_insta_username));
            return;
        }
        FacebookAuthDao body = CommonUtils.getInstance().getAuthDao(appPreferences);
        body.instagram_username = username;
        showProgressDialog();
        RetrofitClient.getApiService().InstagramDetail(body).enqueue(linkCallback(username, true));
    }

    /**
     * Unlinks on the server.
     */
    private void logoutInstagram() {
        showProgressDialog();
        RetrofitClient.getApiService().setInstaLogout(CommonUtils.getInstance().getAuthDao(appPreferences)).enqueue(linkCallback("", false));
    }

    /**
     * The answer to linking or unlinking: only a 200 status saves the new state (the username, or
     * "" once unlinked) and shows it.
     */
    private Callback<InstagramAuthResponse> linkCallback(String username, boolean linked) {
        return new Callback<InstagramAuthResponse>() {
            @Override
            public void onResponse(Call<InstagramAuthResponse> call, Response<InstagramAuthResponse> response) {
                hideProgressDialog();
                if (response == null || response.body() == null) {
                    showErrorAlert(getString(R.string.server_not_responding));
                } else if (response.body().getStatusCode() != null && response.body().getStatusCode() == 200) {
                    appPreferences.putString("instagram_name", username);
                    appPreferences.putBoolean("INSTAGRAM", linked);
                    tvUsername.setText(username);
                    edtUsername.setText("");
                    setSignInState(linked);
                    showSuccessAlert(response.body().getMessage());
                } else {
                    showErrorAlert(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<InstagramAuthResponse> call, Throwable t) {
                hideProgressDialog();
                showErrorAlert(getString(R.string.request_failure_msg));
            }
        };
    }

    /**
     * Click target for the link, unlink, continue and back views.
     */
    public void click(View mView) {
        switch (mView.getId()) {
            case R.id.btn_sign_in:
                if (checkNetwork(true)) {
                    linkInstagram();
                }
                break;
            case R.id.btn_sign_out:
                if (checkNetwork(true)) {
                    logoutInstagram();
                }
                break;
            case R.id.rlContinue:
                Intent i = new Intent(getApplicationContext(), TaskActivity.class);
                i.putExtra("redirectType", true);
                startActivity(i);
                finish();
                break;
            case R.id.llBack:
                onBackPressed();
                break;
        }
    }

    /**
     * From a task the card's screen was cleared (CLEAR_TASK), so back reopens TaskActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if ("task".equalsIgnoreCase(instaExtra)) {
            Intent intent = new Intent(getApplicationContext(), TaskActivity.class);
            intent.putExtra("redirectType", true);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideProgressDialog();
    }
}
