/*
 * Gson model whose "data" key holds a single Integer count, null when the key is missing.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationCountResponse {

    @SerializedName("data")
    @Expose
    private Integer data;

    public Integer getData() {
        return data;
    }

}
