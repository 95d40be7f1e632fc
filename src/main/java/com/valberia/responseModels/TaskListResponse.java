/*
 * Gson model for a task list. The top level holds a status code, a status text and a "data" array
 * of Datum groups, each pairing a role id with a list of Task entries. A Task carries its post
 * details, per-role visibility flags, points, an end date and an optional nested PostPreviewData
 * (cover, images, title, description). Four setters let the app change showDone and pointsStatus
 * and attach label and tooltip text after parsing, so the same Task objects double as display
 * state.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskListResponse {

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
     * One group per role_id, with that role's tasks nested inside it rather than in a flat list.
     */
    public class Datum {

        @SerializedName("role_id")
        @Expose
        private Integer roleId;
        @SerializedName("tasks")
        @Expose
        private List<Task> tasks;

        public Integer getRoleId() {
            return roleId;
        }

        public List<Task> getTasks() {
            return tasks;
        }

        /**
         * Inner class of the inner Datum, so creating one by hand needs both enclosing instances.
         */
        public class Task {

            @SerializedName("task_list_id")
            @Expose
            private Integer taskListId;
            /**
             * Boxed Integer that setShowDone can overwrite after parsing. It is null when the key
             * is absent.
             */
            @SerializedName("show_done")
            @Expose
            private Integer showDone;
            @SerializedName("points_status")
            @Expose
            private String pointsStatus;
            private String label;
            private String tooltip;
            @SerializedName("social_type")
            @Expose
            private String socialType;
            /**
             * Typed Object, so its runtime type follows the JSON value. Check it before casting.
             */
            @SerializedName("post_id")
            @Expose
            private Object postId;
            @SerializedName("post_link")
            @Expose
            private String postLink;
            /**
             * The four can_view flags arrive as separate boxed Integers. Each is null when its key
             * is missing, so check for null before unboxing.
             */
            @SerializedName("can_view_sh")
            @Expose
            private Integer canViewSh;
            @SerializedName("can_view_mp")
            @Expose
            private Integer canViewMp;
            @SerializedName("can_view_mla")
            @Expose
            private Integer canViewMla;
            @SerializedName("can_view_worker")
            @Expose
            private Integer canViewWorker;
            @SerializedName("post_message")
            @Expose
            private String postMessage;
            @SerializedName("post_media")
            @Expose
            private String postMedia;
            /**
             * A nested object under "post_preview_data". It is null when the reply omits it, so
             * check before reading cover or images.
             */
            @SerializedName("post_preview_data")
            @Expose
            private PostPreviewData postPreviewData;
            /**
             * post_username and user_name are separate keys filled independently. Neither is
             * derived from the other.
             */
            @SerializedName("post_username")
            @Expose
            private String postUsername;
            @SerializedName("user_name")
            @Expose
            private String userName;
            @SerializedName("badge_status")
            @Expose
            private String badgeStatus;
            @SerializedName("points")
            @Expose
            private Integer points;
            @SerializedName("post_img")
            @Expose
            private String postImg;
            /**
             * Kept as the raw string from the reply. No date parsing or comparison happens here.
             */
            @SerializedName("end_date")
            @Expose
            private String endDate;

            public String getBadgeStatus() {
                return badgeStatus;
            }

            /**
             * Changes the parsed task in place, so any list or adapter holding this Task sees the
             * new value.
             */
            public void setShowDone(Integer showDone) {
                this.showDone = showDone;
            }

            /**
             * Overwrites the value parsed from "points_status". The parsed value is not kept
             * anywhere else.
             */
            public void setPointsStatus(String pointsStatus) {
                this.pointsStatus = pointsStatus;
            }

            public Integer getCanViewMla() {
                return canViewMla;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public Integer getCanViewMp() {
                return canViewMp;
            }

            public void setTooltip(String tooltip) {
                this.tooltip = tooltip;
            }

            public Integer getCanViewSh() {
                return canViewSh;
            }

            public Integer getCanViewWorker() {
                return canViewWorker;
            }

            public String getEndDate() {
                return endDate;
            }

            public Integer getPoints() {
                return points;
            }

            public String getPointsStatus() {
                return pointsStatus;
            }

            public Object getPostId() {
                return postId;
            }

            public String getPostImg() {
                return postImg;
            }

            public String getPostLink() {
                return postLink;
            }

            public String getPostMedia() {
                return postMedia;
            }

            public String getPostMessage() {
                return postMessage;
            }

            public PostPreviewData getPostPreviewData() {
                return postPreviewData;
            }

            public String getPostUsername() {
                return postUsername;
            }

            public String getLabel() {
                return label;
            }

            public Integer getShowDone() {
                return showDone;
            }

            public String getSocialType() {
                return socialType;
            }

            public Integer getTaskListId() {
                return taskListId;
            }

            public String getTooltip() {
                return tooltip;
            }

            public String getUserName() {
                return userName;
            }

            public class PostPreviewData {

                @SerializedName("cover")
                @Expose
                private String cover;
                /**
                 * A list of image strings that is null when the key is absent, separate from the
                 * single cover string.
                 */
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
}
