/*
 * Gson model for the reply that loads a single event. The scalar event fields map from top-level
 * keys by their @SerializedName names, and the three lists map from the "images", "comments" and
 * "epics" arrays. Each list starts as null and stays null when its key is missing, so readers must
 * check before iterating. Dates, times and coordinates are held as the strings sent, with no
 * parsing here. The nested Comment type doubles as a record built on the device through its
 * setters.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of geteventbyid. The event's fields sit at the top level, next to the status keys.
 * getStatus() is another name that callers use for status_code.
 */
public class EventDetailsResponse extends CommonResponse {

    @SerializedName("event_name")
    @Expose
    private String eventName;
    @SerializedName("detail")
    @Expose
    private String detail;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Date and time arrive as separate strings, so a caller needs both start_date and start_time
     * to form a start moment; the end pair works the same way.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    /**
     * Latitude and longitude are strings, not numbers; any numeric use needs a parse, which fails
     * on an empty or non-numeric value.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * The four relation_* values are independent strings; nothing here requires them to be present
     * together.
     */
    @SerializedName("relation_type")
    @Expose
    private String relationType;
    @SerializedName("relation_name")
    @Expose
    private String relationName;
    @SerializedName("relation_epic")
    @Expose
    private String relationEpic;
    @SerializedName("relation_mobile")
    @Expose
    private String relationMobile;
    /**
     * Stays null, not an empty list, when the reply has no images key.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images = null;
    @SerializedName("comments")
    @Expose
    private List<Comment> comments = null;
    @SerializedName("epics")
    @Expose
    private List<Epic> epics = null;

    public String getEventName() {
        return eventName;
    }

    public String getDetail() {
        return detail;
    }

    public String getAddress() {
        return address;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRelationType() {
        return relationType;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getRelationEpic() {
        return relationEpic;
    }

    public String getRelationMobile() {
        return relationMobile;
    }

    /**
     * Returns the list Gson built, or null, by reference, so changes made through it change this
     * object.
     */
    public List<Image> getImages() {
        return images;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public List<Epic> getEpics() {
        return epics;
    }

    public static class Image {

        /**
         * File name appended to the events media path.
         */
        @SerializedName("photo_name")
        @Expose
        private String photoName;

        public String getPhotoName() {
            return photoName;
        }
    }

    /**
     * No caller reads an epic's fields; only the list is kept.
     */
    public static class Epic {
    }

    /**
     * Built by Gson from the reply, or locally after a comment is added (EventDeatilsActivity,
     * FeedsCommentActivity). setId() and setName() are other names that FeedsCommentActivity
     * uses for the comment id and the first name.
     */
    public static class Comment {

        /**
         * Integer, so a reply without com_id leaves it null; setComId and setId both write this
         * same field, so whichever runs last wins.
         */
        @SerializedName("com_id")
        @Expose
        private Integer comId;
        @SerializedName("event_id")
        @Expose
        private Integer eventId;
        @SerializedName("comment")
        @Expose
        private String comment;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("user_profile_picture")
        @Expose
        private String userProfilePicture;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        /**
         * Declared as Object, so Gson stores whatever JSON type arrives: null, a String, a Double
         * for a number, or a map for an object.
         */
        @SerializedName("deleted_at")
        @Expose
        private Object deletedAt;

        public Integer getComId() {
            return comId;
        }

        public void setComId(Integer comId) {
            this.comId = comId;
        }

        public void setId(Integer id) {
            this.comId = id;
        }

        public void setEventId(Integer eventId) {
            this.eventId = eventId;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setName(String name) {
            this.firstName = name;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setUserProfilePicture(String userProfilePicture) {
            this.userProfilePicture = userProfilePicture;
        }

        /**
         * Returned exactly as sent; for a comment built on the device it is whatever the caller
         * set, or null if it was never set.
         */
        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDeletedAt(Object deletedAt) {
            this.deletedAt = deletedAt;
        }
    }
}
