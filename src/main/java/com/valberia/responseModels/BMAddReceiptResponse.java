/*
 * Gson model of the broadcast recipient list: the inherited status keys plus Datum rows, each with
 * a tick flag.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getuserlist: the members that can receive a broadcast message.
 */
public class BMAddReceiptResponse extends CommonResponse {

    /**
     * Null, not empty, when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        /**
         * Boxed, so a missing id reads as null and unboxing it throws.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("type")
        @Expose
        private String type;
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

        public String getType() {
            return type;
        }

        public String getUserProfilePicture() {
            return userProfilePicture;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Each parse makes new Datum objects, so selections made here are lost when the list is
         * loaded again.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
