/*
 * Gson response model whose only content is the "message" string, read through one getter.
 */
package com.valberia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMessage {
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

}
