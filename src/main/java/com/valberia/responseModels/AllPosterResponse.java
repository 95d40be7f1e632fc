/*
 * Gson model for a poster listing: status fields, a DefaultProfile block and a "data" array of
 * Datum posters. DefaultProfile holds a name, designation, profile image, facebook, twitter and
 * whatsapp strings, a list of Symbol images, a leader symbol string and a list of leaders. Each
 * Datum has counts, author, photos, creation time, like status and ids. Each EventPhoto gives text
 * and image box geometry and four color strings. Lombok adds getters to every annotated class, and
 * setters only to likesCount and isLikeStatus.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class AllPosterResponse {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    /**
     * Null when the response has no "default_profile" object.
     */
    @SerializedName("default_profile")
    @Expose
    private DefaultProfile defaultProfile;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public class Data {

    }

    @Getter
    public class DefaultProfile {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("designation")
        @Expose
        private String designation;
        @SerializedName("profile_img")
        @Expose
        private String profileImg;
        @SerializedName("facebook")
        @Expose
        private String facebook;
        @SerializedName("twitter")
        @Expose
        private String twitter;
        @SerializedName("whatsapp")
        @Expose
        private String whatsapp;
        @SerializedName("symbols")
        @Expose
        private List<Symbol> symbols;
        @SerializedName("leader_symbol")
        @Expose
        private String leaderSymbol;
        /**
         * Reuses the leader type from MyPosterProfileListResponse, so changing that class's fields
         * also changes how this list parses.
         */
        @SerializedName("leaders")
        @Expose
        private List<MyPosterProfileListResponse.Datum.Leader> leaders;

        public class LeaderSymbolDatum {

        }

        @Getter
        public class Symbol {

            @SerializedName("image")
            @Expose
            private String image;

        }

    }

    @Getter
    public class Datum {

        @SerializedName("event_type_id")
        @Expose
        private Integer eventTypeId;
        @SerializedName("comments_count")
        @Expose
        private Integer commentsCount;
        /**
         * likesCount and isLikeStatus carry setters, while commentsCount here has none, unlike in
         * the feed and event models.
         */
        @Setter
        @SerializedName("likes_count")
        @Expose
        private Integer likesCount;
        @SerializedName("task_list_id")
        @Expose
        private Integer taskListId;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("user_profile_picture")
        @Expose
        private String userProfilePicture;
        @SerializedName("event_photos")
        @Expose
        private List<EventPhoto> eventPhotos;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @Setter
        @SerializedName("is_like_status")
        @Expose
        private String isLikeStatus;
        @SerializedName("id")
        @Expose
        private Integer id;

        @Getter
        public class EventPhoto {

            @SerializedName("photo_name")
            @Expose
            private String photoName;

            /**
             * The Integer geometry fields stay null when their keys are absent instead of
             * defaulting to 0.
             */
            @SerializedName("text_left")
            @Expose
            private Integer textLeft;
            @SerializedName("text_top")
            @Expose
            private Integer textTop;
            @SerializedName("text_width")
            @Expose
            private Integer textWidth;
            @SerializedName("text_height")
            @Expose
            private Integer textHeight;
            @SerializedName("text_shape")
            @Expose
            private String textShape;

            @SerializedName("img_left")
            @Expose
            private Integer imgLeft;
            @SerializedName("img_top")
            @Expose
            private Integer imgTop;
            @SerializedName("img_width")
            @Expose
            private Integer imgWidth;
            @SerializedName("img_height")
            @Expose
            private Integer imgHeight;
            @SerializedName("img_shape")
            @Expose
            private String imgShape;

            /**
             * Colors arrive as strings and are stored without parsing. Nothing here checks their
             * format.
             */
            @SerializedName("text_background_color")
            @Expose
            private String textBackgroundColor;
            @SerializedName("social_text_color")
            @Expose
            private String socialTextColor;
            @SerializedName("circle_bg_color")
            @Expose
            private String circleBgColor;
            @SerializedName("normal_text_color")
            @Expose
            private String normalTextColor;


        }

    }

}
