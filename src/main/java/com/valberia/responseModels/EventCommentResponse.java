package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of addeventcomment. getStatus() is another name that callers use for status_code.
 */
public class EventCommentResponse {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as a string; callers parse it with Integer.parseInt.
     */
    @SerializedName("comment_id")
    @Expose
    private String commentId;

    public Integer getStatusCode() {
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

    public String getCommentId() {
        return commentId;
    }
}
