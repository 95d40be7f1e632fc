/*
 * Holds only a data list of per-worker rows, with no status fields. Each row holds a first name,
 * the today and total counts, and a profile picture value read from user_profile_picture.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkerProgressResponse {
    @SerializedName("data")
    @Expose
    private List<WorkerList> data = null;

    public List<WorkerList> getData() {
        return data;
    }

    /**
     * This row type has the same keys as WorkerProgressListResponse.WorkerList plus a profile
     * picture, but it is a separate type, so the two are not interchangeable.
     */
    public class WorkerList {
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("today")
        @Expose
        private Integer today;
        @SerializedName("total")
        @Expose
        private Integer total;
        @SerializedName("user_profile_picture")
        @Expose
        private String profilePicture;

        public String getFirstName() {
            return firstName;
        }

        public Integer getToday() {
            return today;
        }

        public Integer getTotal() {
            return total;
        }

        public String getProfilePicture() {
            return profilePicture;
        }
    }
}
