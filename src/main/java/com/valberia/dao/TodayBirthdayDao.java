/*
 * Gson model of a birthday list reply: the inherited status keys plus a data array read into Datum
 * rows.
 */
package com.valberia.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valberia.responseModels.CommonResponse;

import java.util.List;

/**
 * Reply of birthdayuserlist as read by workerUserList. TodayBirthdayAdapter shows the rows.
 */
public class TodayBirthdayDao extends CommonResponse {

    /**
     * Null, not empty, when the reply has no data key, so callers must check before looping.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    /**
     * One person in the list; each field stays null when its key is missing.
     */
    public static class Datum {

        /**
         * Boxed, so a missing id reads as null and unboxing it to int throws.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("state_name")
        @Expose
        private String stateName;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("user_profile_picture")
        @Expose
        private String userProfilePicture;
        /**
         * Row tick state, kept on the device only; false until set.
         */
        private boolean check;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStateName() {
            return stateName;
        }

        public String getType() {
            return type;
        }

        public String getUserProfilePicture() {
            return userProfilePicture;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * Each parse builds new Datum objects, so a tick set here is lost when the list is fetched
         * again.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
