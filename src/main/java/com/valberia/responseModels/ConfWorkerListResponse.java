/*
 * Gson model of the workers that can join a conference, each with a selection flag. It does not
 * extend CommonResponse, so no status keys are read and an empty or null data is the only sign of
 * a bad reply.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getworkerslist: the workers that can be added to a conference.
 */
public class ConfWorkerListResponse {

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
        @SerializedName("assembly")
        @Expose
        private String assembly;
        @SerializedName("booth_number")
        @Expose
        private String boothNumber;
        @SerializedName("user_profile_picture")
        @Expose
        private String userProfilePicture;
        /**
         * 1 = selected, anything else = not selected; 0 when the key is absent. The screen flips
         * it locally.
         */
        @SerializedName("is_selected")
        @Expose
        private int isSelected;

        public Integer getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getAssembly() {
            return assembly;
        }

        public String getBoothNumber() {
            return boothNumber;
        }

        public String getUserProfilePicture() {
            return userProfilePicture;
        }

        public int getIsSelected() {
            return isSelected;
        }

        /**
         * Stores any int as given, but only 1 means selected. Toggling between 1 and 0 keeps that
         * meaning, while 2 would read as not selected.
         */
        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }
    }
}
