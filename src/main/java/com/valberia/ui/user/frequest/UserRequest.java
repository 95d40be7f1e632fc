/*
 * Sends an asynchronous Graph API GET to /me with the current access token and reports the reply
 * to the given callback.
 */
package com.valberia.ui.user.frequest;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

public class UserRequest {


    // Request to get user details
    public static void requestUserProfile(GraphRequest.Callback graphCallback){

        Bundle params = new Bundle();
        // These fields match the keys GetUserCallback reads; dropping picture or permissions would
        // make its parsing throw.
        params.putString("fields", "picture,name,id,email,permissions");

        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me", params,
                HttpMethod.GET, graphCallback)
                .executeAsync();

    }
}
