/*
 * Gson model for a reply with an integer "status" and a "message" string. Either one is null when
 * its key is missing.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusAndMessageResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

}
