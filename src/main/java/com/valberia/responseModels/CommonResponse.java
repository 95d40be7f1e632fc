package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shared reply for calls that only report a status. getCode() and getStatus() are other names
 * that callers use for the same status_code value.
 */
public class CommonResponse {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getStatusCode() {
        return statusCode;
    }

    public Integer getCode() {
        return statusCode;
    }

    public Integer getStatus() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getMessage() {
        return message;
    }
}
