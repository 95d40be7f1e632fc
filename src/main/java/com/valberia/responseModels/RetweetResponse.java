/*
 * Gson model for a reply with a status code, a message and a nested "data" object that holds a
 * single retweet id. Callers can check the status before calling getData, which is null when no
 * data object was sent.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetweetResponse {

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

        /**
         * Primitive long, so an absent key reads as 0 rather than null. Its 64-bit range also
         * holds ids that would overflow an int.
         */
        @SerializedName("retweet_id")
        @Expose
        private long retweetId;

        public long getRetweetId() {
            return retweetId;
        }

    }

}
