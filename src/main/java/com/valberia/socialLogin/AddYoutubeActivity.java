/*
 * Links a YouTube account to the user's server profile through Google Sign-In. initViews reads the
 * launch extras, builds a Google API client that asks for an ID token, a server auth code and two
 * YouTube scopes, and then asks the server whether YouTube is already linked. onStart tries a
 * silent sign-in. A successful result, from there or from the interactive sign-in that click
 * starts, goes to handleSignInResult, which stores the server auth code and sends it to the server
 * with the stored auth token. Signing out ends the Google session first and only then asks the
 * server to unlink.
 */
package com.valberia.socialLogin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.utils.RetrofitClient;
import com.valberia.dao.FacebookAuthDao;
import com.valberia.responseModels.CheckTokenResponse;
import com.valberia.responseModels.FacebookAuthResponse;
import com.valberia.taskSocial.TaskActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.CommonUtils;
import com.valberia.utils.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddYoutubeActivity extends BaseActivity implements
        GoogleApiClient.OnConnectionFailedListener    {

    /**
     * Built in initViews. silentSignIn in onStart, the sign-in intent and signOut all go through
     * it, so it has to exist before any of them runs.
     */
    private GoogleApiClient googleApiClient;
    /**
     * The activity's own dialog for the silent sign-in wait. showSignInProgress creates it on
     * first use. It is separate from the dialog behind BaseActivity's showProgressDialog and
     * hideProgressDialog.
     */
    private ProgressDialog progressDialog;

    Button btn_sign_in;
    Button btn_sign_out;
    LinearLayout linear_details_layout;
    TextView tvUsername;
    EditText edtUsername;
    EditText edtTPassword;
    RelativeLayout rlContinue;

    /**
     * Replaced by the code from a successful sign-in and sent by buildFacebookAuthDao. Until
     * handleSignInResult sees a success with an account, it stays empty.
     */
    private String serverAuthCode = "";

    private AppPreferences appPreferences;
    String displayName = "";
    String accountId;
    /**
     * Launch extra, null when absent. If it equals "task", ignoring case, a successful server link
     * reveals rlContinue.
     */
    String gmailExtra = "";
    /**
     * Launch extra, null when absent. If it equals "continue", ignoring case, onActivityResult
     * opens TaskActivity before finishing.
     */
    String gmExtra = "";
    private String TAG = "AddYOUTUBE";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_youtube;
    }

    @Override
    protected void initViews() {

        gmailExtra = getIntent().getStringExtra("gmail");
        gmExtra = getIntent().getStringExtra("gm");
        Log.d("AddYoutubeValue", gmExtra+"======Gmail======="+gmailExtra);
        // Must be set before checkSocialLoginStatus runs, because its request reads the stored
        // "auth" token.
        appPreferences = AppPreferences.create(this);

        // Passing false to requestServerAuthCode means a code that yields a refresh token is not
        // forced on every sign-in. The YouTube read-only and force-ssl scopes are requested in
        // addition to the default profile and email.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.
                Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
                requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestServerAuthCode("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com", false)
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/youtube.readonly"),
                        new Scope("https://www.googleapis.com/auth/youtube.force-ssl"))
                .build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports unresolved connection errors to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this).
                enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();

        checkSocialLoginStatus();
    }

    /**
     * On success the order is: store the account data, hide the sign-in dialog, show the signed-in
     * layout, send the code to the server, then sign out of the local Google session. On failure
     * only the signed-out layout is shown, and no error is reported.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.e("handleSignInResult:", result.isSuccess() + "");
        if (result.isSuccess()) {
            Log.e("Login success", "Login success");
            GoogleSignInAccount account = result.getSignInAccount();
            // A null account leaves serverAuthCode at its earlier value, and the server call still
            // goes out with that value.
            if (account != null) {
                accountId = account.getId();
                serverAuthCode = account.getServerAuthCode();
                displayName = account.getDisplayName();
            }
            dismissProgressDialog();
            setSignInState(true);
            fetchYoutubeDetail();
            // The request built in fetchYoutubeDetail has already captured serverAuthCode, so the
            // session can end here. The empty callback ignores the outcome.
            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                        }
                    });
        } else {
            setSignInState(false);
        }
    }

    /**
     * Changes only the two buttons and the details panel. tvUsername keeps whatever text the
     * status check last set.
     */
    private void setSignInState(boolean isSignedIn) {
        if (isSignedIn) {
            btn_sign_in.setVisibility(View.GONE);
            btn_sign_out.setVisibility(View.VISIBLE);
            linear_details_layout.setVisibility(View.VISIBLE);
        } else {
            btn_sign_in.setVisibility(View.VISIBLE);
            btn_sign_out.setVisibility(View.GONE);
            linear_details_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs the stored "auth" token with serverAuthCode. Unlike setupProgressDialog, it copies the
     * token even when it is empty. If building throws, it returns null, and that null is what
     * youtubeDetail receives.
     */
    private FacebookAuthDao buildFacebookAuthDao() {
        try {
            FacebookAuthDao mRequest = new FacebookAuthDao();
            mRequest.api_token = appPreferences.getString("auth");
            mRequest.code = serverAuthCode;
            return mRequest;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the code asynchronously. The callback reports the outcome but leaves the sign-in
     * layout as handleSignInResult set it.
     */
    private void fetchYoutubeDetail() {
        Call<FacebookAuthResponse> call = RetrofitClient.getApiService().
                youtubeDetail(buildFacebookAuthDao());

        call.enqueue(new Callback<FacebookAuthResponse>() {
            @Override
            public void onResponse(Call<FacebookAuthResponse> call, Response<FacebookAuthResponse> response) {
                if (response == null || response.body() == null) {
                    showErrorAlert(getString(R.string.server_not_responding));
                    return;
                }
                // Example: status 200 with gmailExtra "Task" shows rlContinue and toasts the
                // server message. A non-200 reply whose message matches st_bad_request shows the
                // st_acc_config toast instead of an error alert.
                if (response.body().getStatusCode() == 200) {
                    if (gmailExtra != null){
                        if (gmailExtra.equalsIgnoreCase("task")){
                            rlContinue.setVisibility(View.VISIBLE);
                        }
                    }
                    Toast.makeText(AddYoutubeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else if (response.body().getMessage().equalsIgnoreCase(getString(R.string.st_bad_request))) {
                    Toast.makeText(AddYoutubeActivity.this, R.string.st_acc_config, Toast.LENGTH_SHORT).show();
                } else {
                    showErrorAlert(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<FacebookAuthResponse> call, Throwable t) {
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }
        });
    }

    /**
     * Uses BaseActivity's progress dialog, which both callbacks hide. An exception thrown while
     * building or enqueuing the call is only logged.
     */
    private void checkSocialLoginStatus() {
        try {
            showProgressDialog();
            RetrofitClient.getApiService().socialLoginTokenStatus(setupProgressDialog()).enqueue(new Callback<CheckTokenResponse>() {
                @Override
                public void onResponse(Call<CheckTokenResponse> call, Response<CheckTokenResponse> response) {
                    hideProgressDialog();
                    Log.d("AddYoutubeValue========", String.valueOf(response.body()));
                    if (response == null || response.body() == null) {
                        showErrorAlert(getString(R.string.server_not_responding));
                    } else if (response.body().getStatusCode() == 200) {
                        // When YouTube is not linked, only the sign-out button is hidden. The
                        // sign-in button and the details panel keep their current visibility.
                        boolean isYouTubeConnected = response.body().getYoutube();
                        if (!isYouTubeConnected) {
                            btn_sign_out.setVisibility(View.GONE);
                        } else {
                            // When YouTube is linked but the username is empty, nothing on screen
                            // changes.
                            if (!TextUtils.isEmpty(response.body().getYoutubeUsername())) {
                                linear_details_layout.setVisibility(View.VISIBLE);
                                tvUsername.setText(response.body().getYoutubeUsername());
                                btn_sign_out.setVisibility(View.VISIBLE);
                                btn_sign_in.setVisibility(View.GONE);
                                if (response.body().getYoutube()) {
                                    // Re-applies the signed-in layout after 100 ms, so it takes
                                    // effect after messages already queued on the main thread.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setSignInState(true);
                                        }
                                    }, 100);
                                }
                            }
                        }
                    } else {
                        showErrorAlert(response.body().getStatusText());
                    }
                }

                @Override
                public void onFailure(Call<CheckTokenResponse> call, Throwable t) {
                    hideProgressDialog();
                    Log.e(TAG, "", t);
                    showErrorAlert(getString(R.string.request_failure_msg));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    /** Builds the token status request carrying the stored auth token, if any. */
    public FacebookAuthDao setupProgressDialog() {
        try {
            FacebookAuthDao mRequest = new FacebookAuthDao();
            // The token is set only when one is stored and non-empty, so without a login the
            // request goes out with api_token unset. Returns null if reading preferences throws.
            if (!TextUtils.isEmpty(appPreferences.getString("auth"))) {
                mRequest.api_token = appPreferences.getString("auth");
            }
            return mRequest;
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return null;
        }
    }

    /**
     * Handles the same status reply as the callback in checkSocialLoginStatus, after the base
     * class's handling. It applies the signed-in layout at once instead of after a delay.
     */
    @Override
    public void onResponse(Call<CheckTokenResponse> call, Response<CheckTokenResponse> response) {
        super.onResponse(call, response);
        if (response.body() == null) {
            showErrorAlert(getString(R.string.server_not_responding));
        } else if (response.body().getStatusCode() == 200) {
            boolean isYouTubeConnected = response.body().getYoutube();
            if (!isYouTubeConnected) {
                btn_sign_out.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(response.body().getYoutubeUsername())) {
                    linear_details_layout.setVisibility(View.VISIBLE);
                    tvUsername.setText(response.body().getYoutubeUsername());
                    btn_sign_out.setVisibility(View.VISIBLE);
                    btn_sign_in.setVisibility(View.GONE);
                    if (response.body().getYoutube()) {
                        setSignInState(true);
                    }
                }
            }
        } else {
            showErrorAlert(response.body().getStatusText());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // silentSignIn completes at once when a cached sign-in is usable. Otherwise the dialog
        // covers the wait, and the callback hides it before handling the result. Either way, a
        // successful start sends a fresh code to the server through handleSignInResult.
        OptionalPendingResult<GoogleSignInResult> optionalPendingResult = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        if (optionalPendingResult.isDone()) {
            Log.e("", "Got cached sign-in");
            GoogleSignInResult result = optionalPendingResult.get();
            Log.e("on start", "already sign in ");
            handleSignInResult(result);
        } else {
            showSignInProgress();
            optionalPendingResult.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(@NonNull GoogleSignInResult googleSignInResult) {
                    dismissProgressDialog();
                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }

    /**
     * hide keeps the instance, so showSignInProgress can show the same dialog again.
     */
    private void dismissProgressDialog() {
        // Null when showSignInProgress never ran, for example when silent sign-in finished at
        // once.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.hide();
            }
        }
    }

    private void showSignInProgress() {
        // Built once and reused on later starts. setIndeterminate shows a spinner without a
        // progress value.
        if (progressDialog == null) {
            progressDialog =
                    new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.st_loading));
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    private void startSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // Request code 7 must match the check in onActivityResult, which is where the interactive
        // result is read.
        startActivityForResult(signInIntent, 7);
    }
    /**
     * The Google sign-out runs first. setSignInState(false) and the server unlink run only inside
     * its callback, whatever Status it reports.
     */
    private void signOutGoogle() {
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        setSignInState(false);
                        logoutYoutube();
                    }
                });
    }

    /**
     * Receives clicks for the four views wired by AddYoutubeActivity_ViewBinding. Sign-in starts
     * only when checkNetwork(true) returns true. rlContinue opens TaskActivity with redirectType
     * true without finishing this activity, and llBack finishes it.
     */
    public void click(View mView) {
        switch (mView.getId()) {
            case R.id.btn_sign_in:
                if (checkNetwork(true)) {
                    startSignIn();
                }
                break;
            case R.id.btn_sign_out:
                signOutGoogle();
                break;
            case R.id.rlContinue:
                Intent i = new Intent(getApplicationContext(), TaskActivity.class);
                i.putExtra("redirectType", true);
                startActivity(i);
                break;
            case R.id.llBack:
                finish();
                break;
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only logs the result. The screen is not updated.
        Log.e("onConnectionFailed:", connectionResult + "");
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {

        super.onActivityResult(requestCode, responseCode, intent);

        // Example: with gm "continue", TaskActivity opens after 3000 ms and this activity then
        // finishes. With gm null or any other value, it only finishes. Either way, this screen
        // closes after an interactive sign-in attempt, whether it succeeded or not.
        if (requestCode == 7) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            handleSignInResult(result);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (gmExtra != null){
                        if (gmExtra.equalsIgnoreCase("continue")) {
                            Intent i = new Intent(getApplicationContext(), TaskActivity.class);
                            i.putExtra("redirectType", true);
                            startActivity(i);
                        }
                    } finish();
                }
            }, 3000);
        }
    }

    /**
     * Sends the auth request object from CommonUtils built from the stored preferences. A 200
     * reply shows a success alert with the server message, and any other status shows an error
     * alert with it.
     */
    private void logoutYoutube() {
        showProgressDialog();
        Call<FacebookAuthResponse> call = RetrofitClient.getApiService().
                setYoutubeLogout(CommonUtils.getInstance().getAuthDao(appPreferences));
        call.enqueue(new Callback<FacebookAuthResponse>() {
            @Override
            public void onResponse(Call<FacebookAuthResponse> call, Response<FacebookAuthResponse> response) {
                hideProgressDialog();
                if (response == null || response.body() == null) {
                    showErrorAlert(getString(R.string.server_not_responding));
                    return;
                }

                if (response.body().getStatusCode() == 200) {
                    if (response.body() != null && response.body().getStatusCode() == 200) {
                        showSuccessAlert(response.body().getMessage());
                    } else if (response.body() != null) {
                        showErrorAlert(response.body().getMessage());
                    } else {
                        return;
                    }
                } else {
                    showErrorAlert(response.body().getMessage());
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

    @Override
    protected void onDestroy() {
        // dismiss, unlike the hide in dismissProgressDialog, releases this dialog's window so it
        // does not outlive the activity. BaseActivity's dialog is hidden after super.onDestroy.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        hideProgressDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides BaseActivity's dialog whenever the activity leaves the foreground, even if a
        // request is still pending.
        hideProgressDialog();
    }

}
