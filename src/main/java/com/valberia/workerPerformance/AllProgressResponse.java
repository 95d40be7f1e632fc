/*
 * Holds one decoded progress-list reply: a status code and text plus a list of per-worker rows,
 * each with identity fields and today/total counts split into hierarchy and non-hierarchy. Gson
 * fills the fields from the JSON keys named in @SerializedName, and callers read them only through
 * getters. ProgressActivity checks the code for 200 before copying the rows into its own list.
 */
package com.valberia.workerPerformance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllProgressResponse {
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    @SerializedName("status_text")
    @Expose
    private String statusText;

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    /**
     * Returned boxed, so it is null when the key is absent.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }


    /**
     * One worker's row. Its today and total counts are kept separately for hierarchy and
     * non-hierarchy work.
     */
    public static class Datum {
        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("first_name")
        @Expose
        private String firstName;
        /**
         * Typed as Object, so whatever JSON type this key holds is accepted without a fixed
         * mapping. Callers must check its runtime type before use.
         */
        @SerializedName("user_profile_picture")
        @Expose
        private Object profilePicture;
        @SerializedName("role_id")
        @Expose
        private Integer roleId;

        @SerializedName("today_hierarchy")
        @Expose
        private Integer todayHierarchy;

        @SerializedName("today_non_hierarchy")
        @Expose
        private Integer todayNonHierarchy;

        @SerializedName("total_hierarchy")
        @Expose
        private Integer totalHierarchy;

        @SerializedName("total_non_hierarchy")
        @Expose
        private Integer totalNonHierarchy;

        @SerializedName("background_color")
        @Expose
        private String backgroundColor;

        @SerializedName("mobile")
        @Expose
        private String mobile;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getFirstName() {
            return firstName;
        }

        public Integer getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public Integer getRoleId() {
            return roleId;
        }

        public Integer getTodayHierarchy() {
            return todayHierarchy;
        }

        public Integer getTodayNonHierarchy() {
            return todayNonHierarchy;
        }

        public Integer getTotalHierarchy() {
            return totalHierarchy;
        }

        public Integer getTotalNonHierarchy() {
            return totalNonHierarchy;
        }

        public Object getProfilePicture() {
            return profilePicture;
        }
    }
}
