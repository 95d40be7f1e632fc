/*
 * Gson model for a notification list. The "data" array becomes a list of Datum entries, each with
 * a message, a nested Type object, a creation time, a read status and a numeric notification id.
 * Type in turn holds its own "type" and "id" strings. getData returns null when the reply has no
 * data key.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationListResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public class Datum {

        @SerializedName("msg")
        @Expose
        private String msg;
        /**
         * The "type" key holds a JSON object, not a plain string, so it maps to the nested Type
         * class.
         */
        @SerializedName("type")
        @Expose
        private Type type;
        /**
         * Kept as the raw string from the reply. No date parsing happens here.
         */
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        /**
         * A string, not a boolean, so compare its value as text.
         */
        @SerializedName("read_status")
        @Expose
        private String readStatus;
        @SerializedName("notification_id")
        @Expose
        private Integer notificationId;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getMsg() {
            return msg;
        }

        public Integer getNotificationId() {
            return notificationId;
        }

        public String getReadStatus() {
            return readStatus;
        }

        public Type getType() {
            return type;
        }

        public class Type {

            @SerializedName("type")
            @Expose
            private String type;
            /**
             * A string even though it is an id, unlike the Integer notificationId above.
             */
            @SerializedName("id")
            @Expose
            private String id;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

        }

    }

}
