/*
 * Links the signed-in app account with a Facebook account and shows whether it is linked. On start
 * it asks the server for the link status using the stored "auth" token, then shows either the
 * login button or the linked name with a logout button. A tap on login registers a callback. A
 * successful SDK login stores the access token, asks for publish permission, reads the Graph
 * profile and posts the user id, token and full name to the server. Logout clears the SDK session
 * and tells the server; when the screen is opened with extra "fb" equal to "task", a successful
 * link also shows a button that opens TaskActivity.
 */
package com.valberia.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.utils.RetrofitClient;
import com.valberia.dao.FacebookAuthDao;
import com.valberia.responseModels.CheckTokenResponse;
import com.valberia.responseModels.FacebookAuthResponse;
import com.valberia.taskSocial.TaskActivity;
import com.valberia.utils.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFacebookActivity extends BaseActivity {

    LoginButton loginButton;

    EditText mEdtUsername;

    EditText mEdtPassword;
    ImageView imageView;

    TextView txtUsername;

    TextView txtEmail;

    TextView tvUsername;
    LinearLayout linear_details_layout;
    Button logout_button;
    RelativeLayout rlContinue;

    CallbackManager callbackManager;

    boolean loginRequired;

    /**
     * Filled by the Graph callback and read by buildFacebookDetailDao; they stay empty until a
     * profile loads.
     */
    String userId = "";
    /**
     * Set from the SDK token on login success and sent to the server as access_token.
     */
    private String accessToken = "";
    String firstName = "";
    String lastName = "";
    /**
     * Publish permissions requested after the read login succeeds; initViews adds "manage_pages"
     * to it.
     */
    Collection<String> permissions = new ArrayList<>();

    /**
     * Value of the "fb" intent extra; it is null when the extra is absent, which is why later uses
     * check for null.
     */
    String source = "";

    private AppPreferences preferences;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_facebook;
    }

    @Override
    protected void initViews() {
        // The SDK is initialised before any AccessToken or LoginManager use below.
        FacebookSdk.sdkInitialize(this);
        source = getIntent().getStringExtra("fb");
        preferences = AppPreferences.create(this);
        if (checkNetwork(true)) {
            // the server's answer arrives in onResponse(Call<CheckTokenResponse>, ...)
            checkSocialLinkedStatus(buildLogoutDao());
        }
        loginRequired = AccessToken.getCurrentAccessToken() == null;
        // Read permissions apply to the button's first login; publish permissions are requested
        // separately in onSuccess.
        loginButton.setReadPermissions(Arrays.asList("email", "public_profile", "user_photos", "user_posts", "user_link", "user_videos"));
        // This same manager must be passed to registerCallback and must receive results in
        // onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        permissions.add("manage_pages");
    }

    public void setupProgressDialog() {
        // Registers the login callback on each tap of the login button; cancel and error are
        // ignored, so the screen stays as it was.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Relies on the SDK having set the current token by the time onSuccess runs.
                accessToken = String.valueOf(AccessToken.getCurrentAccessToken().getToken());
                LoginManager.getInstance().logInWithPublishPermissions(AddFacebookActivity.this, permissions);

                linear_details_layout.setVisibility(View.VISIBLE);
                loadFacebookProfile(AccessToken.getCurrentAccessToken());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {

            }
        });
    }

    @Override
    public void onResponse(Call<CheckTokenResponse> call, Response<CheckTokenResponse> response) {
        super.onResponse(call, response);
        if (response != null && response.body() != null) {
            if (response.body().getStatusCode() == 200) {
                // When the server reports no link, the SDK session is dropped too, so the login
                // button starts a fresh login.
                if (response.body().getFacebook() == false) {
                    LoginManager.getInstance().logOut();
                    logout_button.setVisibility(View.GONE);
                } else {
                    linear_details_layout.setVisibility(View.VISIBLE);
                    // Keeps the layout's default text when the server sends no name.
                    if (!TextUtils.isEmpty(response.body().getFacebookUsername())) {
                        tvUsername.setText(response.body().getFacebookUsername());
                    }
                    logout_button.setVisibility(View.VISIBLE);
                    loginButton.setVisibility(View.GONE);
                }
            } else {
                showErrorAlert(response.body().getStatusText());
            }
        } else {
            showErrorAlert(getString(R.string.server_not_responding));
        }
    }

    /**
     * Requests the fields listed below for the given token. The callback fills firstName, lastName
     * and userId and sends them. A missing key makes getString throw
     * JSONException, which is only logged, so nothing is sent.
     */
    private void loadFacebookProfile(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
            try {
                firstName = object.getString(getString(R.string.st_fb_first_name));
                lastName = object.getString(getString(R.string.st_fb_last_name));
                userId = object.getString(getString(R.string.st_alloted_id));
                sendFacebookDetail();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        Bundle parameters = new Bundle();
        // Email is requested as well, but the callback reads only first name, last name and id.
        parameters.putString("fields", "first_name,last_name,email,id");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Carries the stored auth token plus the profile and token fields, so it must run after
     * loadFacebookProfile has filled them. For firstName "Ana" and an empty lastName,
     * facebook_username is "Ana ".
     */
    private FacebookAuthDao buildFacebookDetailDao() {
        FacebookAuthDao facebookAuthDao = new FacebookAuthDao();
        facebookAuthDao.api_token = preferences.getString("auth");
        facebookAuthDao.user_id = userId;
        facebookAuthDao.access_token = accessToken;
        facebookAuthDao.facebook_username = firstName + " " + lastName;
        return facebookAuthDao;
    }

    @SuppressLint("SetTextI18n")
    private void sendFacebookDetail() {

        showProgressDialog();
        RetrofitClient.getApiService().facebookDetail(buildFacebookDetailDao()).enqueue(new Callback<FacebookAuthResponse>() {
            @Override
            public void onResponse(Call<FacebookAuthResponse> call, Response<FacebookAuthResponse> response) {
                // Dismissed before any branch runs, so every outcome, including an exception
                // inside the try, leaves no dialog showing.
                hideProgressDialog();
                try {
                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode() == 200) {
                            linear_details_layout.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(firstName)) {
                                tvUsername.setText(firstName + " " + lastName);
                            }
                            logout_button.setVisibility(View.VISIBLE);
                            loginButton.setVisibility(View.GONE);
                            // Continue is offered only when the screen was opened from the task
                            // flow; the match ignores case, so "Task" also counts.
                            if(source != null) {
                                if (source.equalsIgnoreCase("task")) {
                                    rlContinue.setVisibility(View.VISIBLE);
                                }
                            }
                            showSuccessAlert(response.body().getMessage());
                        } else {
                            showErrorAlert(response.body().getMessage());
                        }
                    } else {
                        showErrorAlert(getString(R.string.server_not_responding));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<FacebookAuthResponse> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }
        });
    }


    /**
     * Asks the server to unlink using only the auth token; the alert shows the body's message on
     * both success and failure codes.
     */
    private void sendFacebookLogout() {
        showProgressDialog();
        RetrofitClient.getApiService().setFBLogout(buildLogoutDao()).enqueue(new Callback<FacebookAuthResponse>() {
            @Override
            public void onResponse(Call<FacebookAuthResponse> call, Response<FacebookAuthResponse> response) {
                hideProgressDialog();
                if (response != null && response.body() != null) {
                    if (response.body().getStatusCode() == 200) {
                        if (response.body() != null && response.body().getStatusCode() == 200 || response.body() != null) {
                            showSuccessAlert(response.body().getMessage());
                        }

                    } else {
                        showErrorAlert(response.body().getMessage());
                    }
                } else {
                    showErrorAlert(getString(R.string.server_not_responding));
                }

            }

            @Override
            public void onFailure(Call<FacebookAuthResponse> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }
        });
    }

    /**
     * Single click handler for the four views wired in AddFacebookActivity_ViewBinding.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.login_button:
                // Without a network connection the login callback is not registered.
                if (checkNetwork(true))
                    setupProgressDialog();
                break;

            case R.id.btn_back:
                finish();
                break;
            case R.id.logout_button:
                // The local session is cleared before the server request is queued; finish()
                // follows at once, so the reply arrives while the activity is finishing.
                LoginManager.getInstance().logOut();
                sendFacebookLogout();
                finish();
                logout_button.setVisibility(View.GONE);
                break;
            case R.id.rlContinue:
                Intent intent = new Intent(getApplicationContext(), TaskActivity.class);
                intent.putExtra("redirectType",true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only the auth token is set; the same request shape serves both the status check in initViews
     * and the logout call.
     */
    public FacebookAuthDao buildLogoutDao() {
        FacebookAuthDao facebookAuthDao = new FacebookAuthDao();
        facebookAuthDao.api_token = preferences.getString("auth");
        return facebookAuthDao;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the login result to callbackManager; without this, the callback registered in
        // setupProgressDialog never fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog left open when the screen goes away before a request returns.
        hideProgressDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideProgressDialog();
    }
}
