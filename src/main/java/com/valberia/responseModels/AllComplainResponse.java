/*
 * Gson model for a list of complaints: a status code and text plus a "data" array of Datum
 * records. Each record carries a number, coordinates, status, subject, description, author and
 * severity fields. Both the outer class and Datum implement the maps-utils ClusterItem interface,
 * but every one of their position, title and snippet methods returns null. Coordinates arrive as
 * strings in lat and lng, so code that places a complaint on a map has to parse them rather than
 * call getPosition.
 */
package com.valberia.responseModels;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.ClusterItem;

import java.util.List;

public class AllComplainResponse implements ClusterItem {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    /**
     * Stays null when the response has no "data" key, and getData then returns null.
     */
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
     * Returns null, so this object supplies no map position even though it is a ClusterItem.
     * getTitle and getSnippet below likewise return null.
     */
    @Override
    public LatLng getPosition() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * AllComplainResponse. Gson creates one per element of the "data" array.
     */
    public class Datum implements ClusterItem {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("complaint_no")
        @Expose
        private String complaintNo;
        /**
         * Latitude kept as text, for example "12.97". Convert it with Double.parseDouble, together
         * with lng, before building a LatLng.
         */
        @SerializedName("lat")
        @Expose
        private String lat;
        @SerializedName("lng")
        @Expose
        private String lng;
        /**
         * Numeric status kept alongside the text in status. Both are copied straight from the
         * response, and nothing here keeps them consistent with each other.
         */
        @SerializedName("status_id")
        @Expose
        private Integer statusId;
        @SerializedName("subject")
        @Expose
        private String subject;

        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("created_at")
        @Expose
        private String createdAt;

        @SerializedName("first_name")
        @Expose
        private String firstName;

        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("comments")
        @Expose
        private Integer comments;

        @SerializedName("user_profile_picture")
        @Expose
        private String userProfilePicture;

        /**
         * The JSON key is the all-lowercase "createdbyuser", unlike the snake_case keys around it.
         */
        @SerializedName("createdbyuser")
        @Expose
        private String createdByUser;

        @SerializedName("high_severity")
        @Expose
        private String highSeverity;

        /**
         * The key "createType" is camel case in the JSON. Gson matches names case-sensitively, so
         * this spelling must stay exactly as the server sends it.
         */
        @SerializedName("createType")
        @Expose
        private String createType;

        public Integer getComments() {
            return comments;
        }

        public String getComplaintNo() {
            return complaintNo;
        }

        public String getCreateType() {
            return createType;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getCreatedByUser() {
            return createdByUser;
        }

        public String getDescription() {
            return description;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getHighSeverity() {
            return highSeverity;
        }

        public Integer getId() {
            return id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getStatus() {
            return status;
        }

        public Integer getStatusId() {
            return statusId;
        }

        public String getSubject() {
            return subject;
        }

        public String getUserProfilePicture() {
            return userProfilePicture;
        }

        /**
         * Like the outer class, a Datum returns null for position, title and snippet.
         */
        @Override
        public LatLng getPosition() {
            return null;
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public String getSnippet() {
            return null;
        }

        public class Document {
        }

    }
}
