/*
 * Reads status_code and message from a response. @Getter sits on each field rather than on the
 * class, giving getStatusCode and getMessage.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class AllNotificationDeleteResponse {

    @Getter
    @Expose
    @SerializedName("status_code")
    private Integer statusCode;
    @Getter
    @Expose
    @SerializedName("message")
    private String message;

}
