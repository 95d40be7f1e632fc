/*
 * Gson model for a reply that carries an integer "status_code" and a "message" string. Both are
 * read back through two getters.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstagramAuthResponse {

    /**
     * Boxed Integer, so a reply without this key leaves it null rather than zero.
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
