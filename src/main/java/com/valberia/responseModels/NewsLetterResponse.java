/*
 * Gson model for a reply with a "status" integer, a message and a "data" array of Datum entries.
 * Each entry holds only a post URL string.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsLetterResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public class Datum {

        /**
         * Kept as the raw string from the reply. Nothing here checks that it is a well-formed URL.
         */
        @SerializedName("post_url")
        @Expose
        private String postUrl;

        public String getPostUrl() {
            return postUrl;
        }

    }

}
