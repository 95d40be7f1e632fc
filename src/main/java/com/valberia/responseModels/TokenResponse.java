/*
 * Gson model that reads only a "status_text" string. Its inner Data class declares no fields.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenResponse {

    @SerializedName("status_text")
    @Expose
    private String statusText;

    public String getStatusText() {
        return statusText;
    }

    public class Data {

    }

}
