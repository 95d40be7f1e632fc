/*
 * Gson model for a reply with a status code, a message and a nested "data" object that holds a
 * Twitter username and a numeric user id. Callers can check the status before calling getData,
 * which is null when no data object was sent.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwitterAuthCheckResponse {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("message")
    @Expose
    private String message;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public class Data {

        @SerializedName("twitter_username")
        @Expose
        private String twitterUsername;
        /**
         * Boxed Long, unlike the primitive long ids in RetweetResponse and TweetLikeResponse, so a
         * missing key gives null instead of 0. Check for null before unboxing.
         */
        @SerializedName("tweeter_user_id")
        @Expose
        private Long tweeterUserId;

        public Long getTweeterUserId() {
            return tweeterUserId;
        }

        public String getTwitterUsername() {
            return twitterUsername;
        }

    }

}
