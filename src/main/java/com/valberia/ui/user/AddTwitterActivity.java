/*
 * Links and unlinks the user's Twitter account with the app's server. initViews reads the "twtr"
 * extra, creates the SDK auth client and preferences, then updateNetworkState sends two server
 * checks whose callbacks show or hide the details panel and swap the login and logout buttons.
 * Tapping login runs SDK authorize, then requestEmail, then copies the session's id, name, token
 * and secret into fields and preferences before sendTwitterAuth posts them. Logout clears any SDK
 * session and calls the server logout, closing the screen on success. onActivityResult forwards
 * results to the auth client, and when the extra is "task", back and continue lead to
 * TaskActivity.
 */
package com.valberia.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.utils.RetrofitClient;
import com.valberia.dao.TwitterAuthCheckDao;
import com.valberia.dao.TwitterAuthDao;
import com.valberia.responseModels.CheckTokenResponse;
import com.valberia.responseModels.TwitterAuthCheckResponse;
import com.valberia.responseModels.TwitterAuthResponse;
import com.valberia.responseModels.TwitterLogoutResponse;
import com.valberia.taskSocial.TaskActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.CommonUtils;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTwitterActivity extends BaseActivity {

    /**
     * These view fields are package-visible so AddTwitterActivity_ViewBinding can assign them;
     * they are null before binding and after unbind.
     */
    Button btnTwitterLogout;
    Button btnTLogin;
    EditText mEdtUsername;
    EditText mEdtPassword;
    LinearLayout layoutLogin;
    LinearLayout linearLayoutDetails;
    TextView tvTwitterUsername;
    LinearLayout linearMain;

    RelativeLayout relativeNoNetwork, rlContinue;

    private TwitterAuthClient twitterAuthClient;
    private AppPreferences appPreferences;
    /**
     * These start as empty strings until handleTwitterSession fills them, and createTwitterAuthDao
     * copies them into the request as they stand.
     */
    String twitterToken = "";
    String twitterUsername = "";
    String twitterUserId = "";
    String twitterTokenSecret = "";
    /**
     * Holds the "twtr" extra, null when the extra is absent, so it is compared as
     * "task".equals(twitterSource) or null-checked first.
     */
    String twitterSource = "";

    /**
     * Asks the server whether an account is linked, sending the stored "auth" token. On status 200
     * it shows the details panel, stores the returned id and name under "twitter_id" and
     * "twitter_name", and swaps login for logout. Any other status, an empty body or a failed call
     * hides the panel.
     */
    private void checkTwitterAuth() {
        showProgressDialog();
        RetrofitClient.getApiService().twitterCheckAuth(createAuthCheckDao()).enqueue(new Callback<TwitterAuthCheckResponse>() {
            @Override
            public void onResponse(Call<TwitterAuthCheckResponse> call, Response<TwitterAuthCheckResponse> response) {
                hideProgressDialog();
                try {
                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode() != 200) {
                            showErrorAlert(response.body().getMessage());
                            linearLayoutDetails.setVisibility(View.GONE);
                        } else {
                            showSuccessAlert(response.body().getMessage());
                            if (response.body() != null) {
                                linearLayoutDetails.setVisibility(View.VISIBLE);
                                // The "" + concatenation stores text; a null id is stored as the
                                // string "null".
                                appPreferences.putString("twitter_id", "" + response.body().getData().getTweeterUserId());
                                appPreferences.putString("twitter_name", "" + response.body().getData().getTwitterUsername());
                                if (linearLayoutDetails.getVisibility() == View.VISIBLE) {
                                    btnTLogin.setVisibility(View.GONE);
                                    btnTwitterLogout.setVisibility(View.VISIBLE);
                                } else {
                                    btnTwitterLogout.setVisibility(View.VISIBLE);
                                }
                            } else
                                linearLayoutDetails.setVisibility(View.GONE);
                        }
                    } else {
                        showErrorAlert(getString(R.string.server_not_responding));
                        linearLayoutDetails.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TwitterAuthCheckResponse> call, Throwable t) {
                hideProgressDialog();
                linearLayoutDetails.setVisibility(View.GONE);
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }
        });
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_twitter;
    }

    @Override
    protected void initViews() {
        twitterSource = getIntent().getStringExtra("twtr");
        // The client must exist before login starts, since setupProgressDialog,
        // handleTwitterSession and onActivityResult all use it.
        twitterAuthClient = new TwitterAuthClient();
        appPreferences = AppPreferences.create(this);
        // Runs the linked-status checks as soon as the screen opens.
        updateNetworkState();
    }


    /**
     * Any exception is printed and null is returned, and checkTwitterAuth then passes that null as
     * the request body.
     */
    private TwitterAuthCheckDao createAuthCheckDao() {
        try {
            TwitterAuthCheckDao twitterAuthCheckDao = new TwitterAuthCheckDao();
            twitterAuthCheckDao.api_token = appPreferences.getString("auth");
            return twitterAuthCheckDao;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the fields set in handleTwitterSession, so it gives useful values only after that
     * method has run, as it does on the sendTwitterAuth path.
     */
    private TwitterAuthDao createTwitterAuthDao() {
        TwitterAuthDao twitterAuthDao = new TwitterAuthDao();
        twitterAuthDao.api_token = appPreferences.getString("auth");
        twitterAuthDao.twitter_user_id = twitterUserId;
        twitterAuthDao.twitter_username = twitterUsername;
        twitterAuthDao.twitter_token = twitterToken;
        twitterAuthDao.twitter_tokenSecret = twitterTokenSecret;
        return twitterAuthDao;
    }

    /**
     * Posts the captured session to the server. On 200 it copies id and name into preferences,
     * clears the username field, shows Continue when opened from "task", and refreshes the
     * details. A non-200 reply shows the server's message.
     */
    private void sendTwitterAuth() {
        showProgressDialog();
        RetrofitClient.getApiService().twitterAuth(createTwitterAuthDao()).enqueue(new Callback<TwitterAuthResponse>() {
            @Override
            public void onResponse(Call<TwitterAuthResponse> call, Response<TwitterAuthResponse> response) {
                hideProgressDialog();
                if (response != null && response.body() != null) {
                    if (response.body().getStatusCode() != 200) {
                        showErrorAlert(response.body().getMessage());
                    } else {
                        if (response.body() != null && (response.body().getStatusCode() == 200)) {
                            appPreferences.putString("twitter_id", "" + twitterUserId);
                            // Must be written before updateTwitterDetails, which reads
                            // "twitter_name" back from preferences to fill the label.
                            appPreferences.putString("twitter_name", "" + twitterUsername);
                            mEdtUsername.setText("");
                            if (twitterSource != null) {
                                if (twitterSource.equalsIgnoreCase("task")) {
                                    rlContinue.setVisibility(View.VISIBLE);
                                }
                            }
                            updateTwitterDetails();
                        } else if (response.body() != null)
                            showSuccessAlert(response.body().getMessage());
                    }
                } else
                    showErrorAlert(getString(R.string.server_not_responding));

            }

            @Override
            public void onFailure(Call<TwitterAuthResponse> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorAlert(getString(R.string.request_failure_msg));
            }
        });
    }

    /**
     * Result of the checkSocialLinkedStatus call made in updateNetworkState. A 200 status sets the linked or
     * unlinked button state and returns without an alert. Any other status or an empty body shows
     * an error.
     */
    @Override
    public void onResponse(Call<CheckTokenResponse> call, Response<CheckTokenResponse> response) {
        // The base class handles the reply before the status checks below.
        super.onResponse(call, response);
        String msg;
        if (response != null && response.body() != null) {
            if (response.body().getStatusCode() == 200) {
                // When the server reports no link, only the logout button is hidden; the login
                // button and panel keep their current state.
                if (!response.body().getTwitter())
                    btnTwitterLogout.setVisibility(View.GONE);
                else {
                    linearLayoutDetails.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(response.body().getTwitterUsername()))
                        tvTwitterUsername.setText(response.body().getTwitterUsername());
                    btnTwitterLogout.setVisibility(View.VISIBLE);
                    btnTLogin.setVisibility(View.GONE);
                }
                // Returning here skips the error alert at the end, so a 200 reply never shows one.
                return;
            } else
                msg = response.body().getStatusText();

        } else
            msg = getString(R.string.server_not_responding);

        showErrorAlert(msg);
    }

    /**
     * Returns null when no user is logged in through the SDK; updateTwitterDetails and
     * logoutTwitter branch on that.
     */
    private TwitterSession getTwitterSession() {
        return TwitterCore.getInstance().getSessionManager().getActiveSession();
    }

    /**
     * Also runs from the retry tap. Both requests are sent asynchronously and their callbacks set
     * the same views, so whichever reply arrives last decides the final button state.
     */
    private void updateNetworkState() {
        if (checkNetwork(true)) {
            relativeNoNetwork.setVisibility(View.GONE);
            linearMain.setVisibility(View.VISIBLE);
            checkSocialLinkedStatus(CommonUtils.getInstance().getAuthDao(appPreferences));
            checkTwitterAuth();
        } else {
            linearMain.setVisibility(View.GONE);
            relativeNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On 200 it shows the message and closes the screen; on any other status the screen stays open
     * with an error.
     */
    private void sendTwitterLogout() {
        showProgressDialog();
        RetrofitClient.getApiService().setTwitterLogout(CommonUtils.getInstance().getAuthDao(appPreferences)).enqueue(new Callback<TwitterLogoutResponse>() {
            @Override
            public void onResponse(Call<TwitterLogoutResponse> call, Response<TwitterLogoutResponse> response) {
                hideProgressDialog();
                if (response != null && response.body() != null) {
                    if (response.body().getStatusCode() == 200) {
                        showSuccessAlert(response.body().getMessage());
                        // Unlike back navigation, this does not open TaskActivity even when the
                        // source is "task".
                        finish();
                    } else
                        showErrorAlert(response.body().getMessage());
                } else
                    showErrorAlert(getString(R.string.server_not_responding));
            }

            @Override
            public void onFailure(Call<TwitterLogoutResponse> call, Throwable t) {
                hideProgressDialog();
                Log.e("AddTwitterActivity", "", t);
                showErrorAlert(getString(R.string.request_failure_msg));
            }
        });
    }

    /**
     * The panel shows only while an SDK session exists, and the label comes from preferences
     * rather than from the session. The buttons are swapped only if login is still visible.
     */
    private void updateTwitterDetails() {
        TwitterSession session = getTwitterSession();
        if (session != null) {
            linearLayoutDetails.setVisibility(View.VISIBLE);
            tvTwitterUsername.setText(appPreferences.getString("twitter_name"));
            if (btnTLogin.getVisibility() == View.VISIBLE) {
                btnTwitterLogout.setVisibility(View.VISIBLE);
                btnTLogin.setVisibility(View.GONE);
            }
        } else {
            linearLayoutDetails.setVisibility(View.GONE);

        }
    }

    // Stores the session's user data and token, then links the account on the server
    public void handleTwitterSession(final TwitterSession session) {
        // Session values are stored only after requestEmail succeeds; on failure a toast shows and
        // nothing is sent to the server.
        twitterAuthClient.requestEmail(session, new com.twitter.sdk.android.core.Callback<String>() {
            @Override
            public void success(Result<String> result) {

                // twitterToken holds String.valueOf of the whole TwitterAuthToken object, while
                // the secret is read separately from its secret field.
                twitterToken = "" + String.valueOf(session.getAuthToken());
                twitterUsername = "" + session.getUserName();
                twitterUserId = "" + session.getUserId();

                TwitterAuthToken authToken = session.getAuthToken();
                twitterTokenSecret = authToken.secret;

                // logoutTwitter later parses "twitter_id" with Long.parseLong, so it must stay the
                // numeric user id.
                appPreferences.putString("twitter_id", "" + session.getUserId());
                appPreferences.putString("twitter_name", "" + session.getUserName());
                appPreferences.putString("twitter_token", "" + String.valueOf(session.getAuthToken()));
                appPreferences.putString("auth_secret_key", "" + twitterTokenSecret);

                // Called last because createTwitterAuthDao reads the fields assigned just above.
                sendTwitterAuth();
            }

            @Override
            public void failure(TwitterException exception) {
                Toast.makeText(AddTwitterActivity.this, R.string.st_auth_failed, Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * One handler for every click wired by the binding class, chosen by view id. Login starts
     * authorization only when the network check passes, and retry reruns the status checks.
     */
    public void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btnTLogin:
                if (checkNetwork(true)) {
                    // setupProgressDialog starts the SDK authorize flow.
                    setupProgressDialog();
                }
                break;
            case R.id.btnTwitterLogout:
                logoutTwitter();

                break;
            case R.id.tvRetry:
                updateNetworkState();
                break;
            // Continue always opens TaskActivity with redirectType true and closes this screen.
            case R.id.rlContinue: {
                intent = new Intent(getApplicationContext(), TaskActivity.class);
                intent.putExtra("redirectType", true);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.ivBack: {
                // Back opens TaskActivity only when the screen was opened with "task"; otherwise
                // it just closes.
                if ("task".equals(twitterSource)) {
                    intent = new Intent(getApplicationContext(), TaskActivity.class);
                    intent.putExtra("redirectType", true);
                    startActivity(intent);
                }
                finish();
                break;
            }
        }
    }

    public void setupProgressDialog() {

        // Authorization finishes in another activity, and its result reaches this callback only
        // through the forwarding in onActivityResult.
        twitterAuthClient.authorize(this, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterSession session = result.data;
                handleTwitterSession(session);
            }

            @Override
            public void failure(TwitterException exception) {
                Toast.makeText(AddTwitterActivity.this, R.string.st_auth_failed, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * The SDK calls run only when a session exists. Long.parseLong throws on a missing or
     * non-numeric "twitter_id"; the exception is printed and sendTwitterLogout still runs.
     */
    public void logoutTwitter() {
        try {
            if (getTwitterSession() != null) {
                twitterAuthClient.cancelAuthorize();
                TwitterCore.getInstance().getSessionManager().clearActiveSession();
                TwitterCore.getInstance().getSessionManager().clearSession(Long.parseLong(appPreferences.getString("twitter_id")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not an SDK session existed, so the server is told to unlink either way.
        sendTwitterLogout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the SDK finish an authorize call and call its success or failure
        // callback.
        if (twitterAuthClient != null)
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same redirect rule as the back icon in click.
        if ("task".equals(twitterSource)) {
            Intent intent = new Intent(getApplicationContext(), TaskActivity.class);
            intent.putExtra("redirectType", true);
            startActivity(intent);
        }
        finish();
    }
}
