/*
 * Gson model for the reply listing workers who shared a task: the "data" array becomes a list of
 * Datum, null when the key is missing, and PointEarnedListActivity appends it page by page.
 */
package com.valberia.socialLogScore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valberia.responseModels.CommonResponse;

import java.util.List;

public class SharedWorkerListResponse extends CommonResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    /**
     * One worker who shared the task: name, mobile, when it was shared ("yyyy-MM-dd HH:mm:ss") and
     * the points it earned.
     */
    public static class Datum {
        /**
         * Integer, so an absent user_id stays null; the list row ignores taps in that case.
         */
        @SerializedName("user_id")
        @Expose
        private Integer userId;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("post_shared")
        @Expose
        private String postShared;
        /**
         * A string, not a number; a null or empty value is shown as "-".
         */
        @SerializedName("points_earned")
        @Expose
        private String pointsEarned;

        public Integer getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPostShared() {
            return postShared;
        }

        public String getPointsEarned() {
            return pointsEarned;
        }
    }
}
