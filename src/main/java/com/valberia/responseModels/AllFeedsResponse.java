/*
 * Gson model for a feed: status fields, an optional livestream block with a separate status flag,
 * and a "data" array of Datum posts. Each post carries counts, author, creation time, like status,
 * name, url and a list of EventPhoto entries. Each EventPhoto gives left, top, width, height and
 * shape for a text area and for an image area. Lombok generates getters on every annotated class,
 * and setters only on likesCount, commentsCount and isLikeStatus.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class AllFeedsResponse implements Serializable {

    @Expose
    @SerializedName("status_code")
    private Integer statusCode;
    @Expose
    @SerializedName("status_text")
    private String statusText;
    /**
     * Null when the "livestream" key is absent. livestreamStatus is parsed separately, and nothing
     * ties the two together, so check each one on its own.
     */
    @Expose
    @SerializedName("livestream")
    private Livestream livestream;
    /**
     * A Boolean object, so it reads as null rather than false when the key is missing. Unboxing it
     * directly would then throw NullPointerException.
     */
    @SerializedName("livestreamstatus")
    @Expose
    private Boolean livestreamStatus;
    @Expose
    @SerializedName("data")
    private List<Datum> data = null;

    /**
     * Non-static inner class, so serializing a Datum also serializes the enclosing
     * AllFeedsResponse it references.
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
         * Typed as Object, so Gson stores whatever JSON value arrives, for example a String or a
         * map.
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
        @Expose
        @SerializedName("url")
        private String url;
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

        @Getter
        public class EventPhoto implements Serializable {

            @Expose
            @SerializedName("photo_name")
            private String photoName;
            @Expose
            @SerializedName("type")
            private String type;

            /**
             * Text box geometry: textLeft, textTop, textWidth and textHeight place the text area,
             * and textShape names its shape. The img fields below do the same for the image. They
             * are Integer, so an absent key stays null rather than 0.
             */
            @Expose
            @SerializedName("text_left")
            private Integer textLeft;
            @Expose
            @SerializedName("text_top")
            private Integer textTop;
            @Expose
            @SerializedName("text_width")
            private Integer textWidth;
            @Expose
            @SerializedName("text_height")
            private Integer textHeight;
            @Expose
            @SerializedName("text_shape")
            private String textShape;

            @Expose
            @SerializedName("img_left")
            private Integer imgLeft;
            @Expose
            @SerializedName("img_top")
            private Integer imgTop;
            @Expose
            @SerializedName("img_width")
            private Integer imgWidth;
            @Expose
            @SerializedName("img_height")
            private Integer imgHeight;
            @Expose
            @SerializedName("img_shape")
            private String imgShape;

        }

    }

    /**
     * Holds the fields read from the "livestream" object. They can be read through getters but
     * have no setters.
     */
    @Getter
    public class Livestream {

        @Expose
        @SerializedName("url")
        private String url;

        @Expose
        @SerializedName("logo")
        private String logo;

        @Expose
        @SerializedName("event_name")
        private String eventName;

        @Expose
        @SerializedName("id")
        private Integer id;

        @Expose
        @SerializedName("name")
        private String name;

    }

}
