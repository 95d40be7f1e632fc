/*
 * Gson model for an events list: status code, status text and a "data" array of Datum events. Each
 * event has a type, like and comment counts, author, photos, coordinates, creation time, like
 * status, name, and start date and time. Lombok @Getter adds a getter for every field of each
 * annotated class. Only likesCount, commentsCount and isLikeStatus also get setters, so those are
 * the values that can be updated in place after parsing.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class AllEventsResponse implements Serializable {

    @Expose
    @SerializedName("status_code")
    private Integer statusCode;
    @Expose
    @SerializedName("status_text")
    private String statusText;
    @Expose
    @SerializedName("data")
    private List<Datum> data = null;

    /**
     * Datum is a non-static inner class implementing Serializable. Serializing it also writes the
     * enclosing AllEventsResponse it references, which works because that class is Serializable
     * too.
     */
    @Getter
    public class Datum implements Serializable {

        @Expose
        @SerializedName("event_type_id")
        private Integer eventTypeId;
        @Setter
        @Expose
        @SerializedName("likes_count")
        private Integer likesCount;
        @Setter
        @Expose
        @SerializedName("comments_count")
        private Integer commentsCount;
        /**
         * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a String,
         * null or a map.
         */
        @Expose
        @SerializedName("user_profile_picture")
        private Object userProfilePicture;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("event_photos")
        private List<EventPhoto> eventPhotos;
        /**
         * Coordinates arrive as strings, not numbers, and need parsing before any numeric use.
         */
        @Expose
        @SerializedName("longitude")
        private String longitude;
        @Expose
        @SerializedName("latitude")
        private String latitude;
        @Expose
        @SerializedName("created_at")
        private String createdAt;
        @Setter
        @Expose
        @SerializedName("is_like_status")
        private String isLikeStatus;
        @Expose
        @SerializedName("event_name")
        private String eventName;
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("start_time")
        private String startTime;
        @Expose
        @SerializedName("start_date")
        private String startDate;

        @Getter
        public class EventPhoto implements Serializable {

            @Expose
            @SerializedName("photo_name")
            private String photoName;
            @Expose
            @SerializedName("type")
            private String type;

        }

    }

    public class Livestream {

    }
}
