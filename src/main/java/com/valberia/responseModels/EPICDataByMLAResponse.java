package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getepicdatabymla: one page of members plus the total count over all pages.
 */
public class EPICDataByMLAResponse extends CommonResponse {

    /**
     * Assigned to an int in AddEPICBroadcastActivity, so a missing key throws there.
     */
    @SerializedName("total_users")
    @Expose
    private Integer totalUsers;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public Integer getTotalUsers() {
        return totalUsers;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("booth_number")
        @Expose
        private String boothNumber;
        @SerializedName("user_profile_picture")
        @Expose
        private String userProfilePicture;
        /**
         * Check-box state, kept on the device only; false until set.
         */
        private boolean selected;

        public Integer getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getBoothNumber() {
            return boothNumber;
        }

        public String getUserProfilePicture() {
            return userProfilePicture;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
