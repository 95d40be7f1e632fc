/*
 * Holds the reply to a content share action, read from the keys status and message rather than
 * status_code.
 */
package com.valberia.responseModels.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentShareResponse {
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
