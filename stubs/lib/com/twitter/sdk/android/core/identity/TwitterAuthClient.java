/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core.identity, twitter-core), which no registry
 * here serves. Sign-in with Twitter can't be had here, so authorize and requestEmail report failure
 * to their callback, as a refused sign-in does; no session is ever created, and no sign-in screen
 * is started, so there is no result to forward.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Twitter sign-in is not available"));
    }

    public void requestEmail(TwitterSession session, Callback<String> callback) {
        callback.failure(new TwitterException("Twitter account e-mail is not available"));
    }

    public void cancelAuthorize() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
