/*
 * Gson model of the broadcast message list. Unlike most replies here it does not extend
 * CommonResponse, so status_code and message are never read. A failed call can only be told apart
 * by data being null or empty.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of broadcastnotificationlist: the broadcast messages sent or received.
 */
public class BroadcastListResponse {

    /**
     * Null, not empty, when the reply has no data key, so check it before looping.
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
        @SerializedName("user_profile_picture")
        @Expose
        private String userProfilePicture;
        @SerializedName("created_by")
        @Expose
        private String createdBy;
        /**
         * Kept as the raw string from the reply; no date parsing is done in this model.
         */
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * The key keeps the getter's spelling, "assemblie".
         */
        @SerializedName("assemblie_name")
        @Expose
        private String assemblieName;
        /**
         * Compared with st_send to tell sent from received messages; must not be null.
         */
        @SerializedName("message_type")
        @Expose
        private String messageType;

        public Integer getId() {
            return id;
        }

        public String getUserProfilePicture() {
            return userProfilePicture;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getMessage() {
            return message;
        }

        public String getAssemblieName() {
            return assemblieName;
        }

        public String getMessageType() {
            return messageType;
        }
    }
}
