package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of notificationmemberlistbyid: one row per recipient of a broadcast message.
 */
public class BDMsgDetailListResponse extends CommonResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        /**
         * Delivery state text; BDMsgDetailListAdapter calls equalsIgnoreCase on it without a null
         * check.
         */
        @SerializedName("message_status")
        @Expose
        private String messageStatus;

        public String getFirstName() {
            return firstName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMessageStatus() {
            return messageStatus;
        }
    }
}
