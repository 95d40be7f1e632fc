/*
 * Gson model for the reply to adding a comment: status code, status text, a message and the
 * comment id under "com_id", each readable through a getter.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCommentsResponse {

    /**
     * Integer rather than int, so a missing status_code stays null instead of becoming 0.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("com_id")
    @Expose
    private String comId;

    public String getComId() {
        return comId;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

}
