/*
 * Gson model that reads status_code and message from a response and exposes them through two
 * getters.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BCNotificationEPICByMLAResponse {

    /**
     * Integer, so a missing code reads as null rather than 0.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
}
