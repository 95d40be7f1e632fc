/*
 * When the instance ID token is refreshed, stores it in the static Utilities.token field and logs
 * that a refresh happened, without logging the token.
 */
package com.valberia.utils;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseInstanceIdService extends com.google.firebase.iid.FirebaseInstanceIdService {

    private String tag = "DigitalSaathi_FIrebase";

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Utilities.token = refreshedToken;
        Log.e(tag, "Refreshed token received");
    }
}
