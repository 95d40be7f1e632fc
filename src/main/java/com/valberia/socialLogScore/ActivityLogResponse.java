/*
 * Maps the activity log reply: status_code, status_text and a data list of Datum entries. Each
 * entry carries a task list id, a social type, a creation time, a link, a message, a share count,
 * a user name and optional preview data. The preview data holds a cover, an images list, a title
 * and a description. ActivityLogAdapter reads these getters to build each row and its click
 * actions.
 */
package com.valberia.socialLogScore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityLogResponse {
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * This is a non-static inner class, so each entry is tied to an enclosing response object.
     */
    public class Datum {
        @SerializedName("task_list_id")
        @Expose
        private Integer taskListId;
        @SerializedName("social_type")
        @Expose
        private String socialType;
        @SerializedName("post_created")
        @Expose
        private String postCreated;
        @SerializedName("post_link")
        @Expose
        private String postLink;
        @SerializedName("post_message")
        @Expose
        private String postMessage;
        @SerializedName("post_preview_data")
        @Expose
        private PostPreviewData postPreviewData;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("shared_count")
        @Expose
        private String sharedCount;

        public String getPostCreated() {
            return postCreated;
        }

        public String getPostLink() {
            return postLink;
        }

        public String getPostMessage() {
            return postMessage;
        }

        public PostPreviewData getPostPreviewData() {
            return postPreviewData;
        }

        public String getSharedCount() {
            return sharedCount;
        }

        public String getSocialType() {
            return socialType;
        }

        public Integer getTaskListId() {
            return taskListId;
        }

        public String getUserName() {
            return userName;
        }

        public class PostPreviewData {
            @SerializedName("cover")
            @Expose
            private String cover;
            @SerializedName("images")
            @Expose
            private List<String> images;
            @SerializedName("title")
            @Expose
            private String title;
            @SerializedName("description")
            @Expose
            private String description;

            public String getCover() {
                return cover;
            }

            public String getDescription() {
                return description;
            }

            public List<String> getImages() {
                return images;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
