/*
 * Gson model for one worker's social activity: the "data" array maps to a list of Datum, each
 * carrying display fields and an optional nested PostPreviewData for the linked page. The list and
 * the nested object stay null when their keys are missing, so readers must check both. All values,
 * including points and timestamps, are kept as strings exactly as sent.
 */
package com.valberia.socialLogScore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valberia.responseModels.CommonResponse;

import java.util.List;

/**
 * Reply of worker-social-activity: one worker's social posts with the points earned. Keys follow
 * ActivityLogResponse where the two share a field.
 */
public class WorkerSocialLogResponse extends CommonResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        /**
         * A colour string for Color.parseColor, e.g. "#FFFFFF".
         */
        @SerializedName("background_color")
        @Expose
        private String backgroundColor;
        /**
         * WorkerScoreAdapter calls equalsIgnoreCase on it without a null check.
         */
        @SerializedName("social_type")
        @Expose
        private String socialType;
        /**
         * The shared post's address, kept as sent with no check that it is a valid link.
         */
        @SerializedName("post_link")
        @Expose
        private String postLink;
        @SerializedName("post_message")
        @Expose
        private String postMessage;
        /**
         * A day part and a time part separated by whitespace.
         */
        @SerializedName("post_created")
        @Expose
        private String postCreated;
        /**
         * Held apart from post_created; both are raw strings and no order between them is enforced
         * here.
         */
        @SerializedName("post_shared")
        @Expose
        private String postShared;
        @SerializedName("user_name")
        @Expose
        private String userName;
        /**
         * Points arrive as a string; arithmetic on them needs a parse, which fails on an empty or
         * non-numeric value.
         */
        @SerializedName("points_earned")
        @Expose
        private String pointsEarned;
        /**
         * Null when the reply has no post_preview_data object, whether or not post_link is set.
         */
        @SerializedName("post_preview_data")
        @Expose
        private PostPreviewData postPreviewData;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getSocialType() {
            return socialType;
        }

        public String getPostLink() {
            return postLink;
        }

        public String getPostMessage() {
            return postMessage;
        }

        public String getPostCreated() {
            return postCreated;
        }

        public String getPostShared() {
            return postShared;
        }

        public String getUserName() {
            return userName;
        }

        public String getPointsEarned() {
            return pointsEarned;
        }

        public PostPreviewData getPostPreviewData() {
            return postPreviewData;
        }

        public static class PostPreviewData {

            @SerializedName("title")
            @Expose
            private String title;
            @SerializedName("description")
            @Expose
            private String description;
            /**
             * The preview image, under the "cover" key that ActivityLogResponse and
             * TaskListResponse use for it.
             */
            @SerializedName("cover")
            @Expose
            private String imageUrl;
            /**
             * A plain list of strings rather than objects, null when the key is absent.
             */
            @SerializedName("images")
            @Expose
            private List<String> images;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public List<String> getImages() {
                return images;
            }
        }
    }
}
