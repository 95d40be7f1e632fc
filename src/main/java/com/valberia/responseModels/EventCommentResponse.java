package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of addeventcomment. getStatus() is another name that callers use for status_code.
 */
public class EventCommentResponse extends CommonResponse {

    /**
     * Kept as a string; callers parse it with Integer.parseInt.
     */
    @SerializedName("comment_id")
    @Expose
    private String commentId;

    public String getCommentId() {
        return commentId;
    }
}
