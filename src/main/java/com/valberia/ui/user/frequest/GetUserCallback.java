/*
 * Turns a Graph API response into a User and hands it to an IGetUserResponse listener. The
 * constructor stores the listener and builds the Graph callback, which getCallback exposes so a
 * request such as UserRequest's can use it. On completion the callback parses the JSON body with
 * parseUser and passes the result on. A missing body skips the listener entirely, and a parse
 * error delivers null.
 */
package com.valberia.ui.user.frequest;

import android.net.Uri;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserCallback {


    // An interface which will return the result

    public interface IGetUserResponse {

        /**
         * Receives the parsed user, or null when the JSON lacked a required key.
         */
        void onUserLoaded(User user);
    }



    // Interface which will return response on Activity

    private IGetUserResponse callback;


    // Interface which will hold callback

    private GraphRequest.Callback graphCallback;



    public GetUserCallback(IGetUserResponse callback) {

        this.callback = callback;

        this.graphCallback = new GraphRequest.Callback() {


            // Callback method on completion of response

            @Override
            public void onCompleted(GraphResponse graphResponse) {

                // Stays null if parseUser throws, so the listener still gets called, with null.
                User user = null;
                try {
                    JSONObject json = graphResponse.getJSONObject();
                    // No body means the listener is never notified for this response.
                    if (json == null){
                        return;
                    }
                    user = parseUser(json);
                } catch (JSONException e) {

                }
                GetUserCallback.this.callback.onUserLoaded(user);

            }
        };

    }

    // Parsing profile data
    private User parseUser(JSONObject data) throws JSONException {

        // Receiving profile_url
        Uri imageUrl = Uri.parse(data.getJSONObject("picture").getJSONObject("data").getString("url"));

        // Receiving name
        String name = data.getString("name");

        // Receiving id
        String uid = data.getString("id");

        // Receiving email
        String email = null;
        // Email is optional and stays null when absent; picture, name, id and permissions are
        // required and throw JSONException when missing.
        if (data.has("email")) {
            email = data.getString("email");
        }

        // Receiving permissions
        StringBuilder permissions = new StringBuilder();
        // Builds text such as "Permissions:\nemail: granted\n", one line per entry of the
        // permissions data array.
        JSONArray permissionsJson = data.getJSONObject("permissions").getJSONArray("data");
        permissions.append("Permissions:" + "\n");
        for (int i = 0; i < permissionsJson.length(); i++) {
            permissions.append(permissionsJson.getJSONObject(i).get("permission") + ": " + permissionsJson.getJSONObject(i).get("status")+"\n");
        }
        String permissionsString = permissions.toString();

        return new User(imageUrl, name, uid, email, permissionsString);
    }



    public GraphRequest.Callback getCallback() {
        return this.graphCallback;
    }


}
