/*
 * Gson model of one complaint's full record. It holds the status keys, the complaint's own fields,
 * and three nested lists: attached documents, comments and the forward log. Comment and Log also
 * have setters, so an entry can be built on the device and added to the lists that getComments and
 * getLog return. Those getters return the stored list itself, so adding to it changes this object.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getcomplaintbyid and forwardcomplaint. The complaint's fields sit at the top level,
 * next to the status keys.
 */
public class ComplaintDetailsResponse {

    /**
     * Declared here rather than inherited, so this type cannot be passed where a CommonResponse is
     * expected.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boxed; null when the reply has no id key.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("complaint_no")
    @Expose
    private String complaintNo;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * "yyyy-MM-dd HH:mm:ss"; read only for a closed complaint.
     */
    @SerializedName("closed_at")
    @Expose
    private String closedAt;
    /**
     * Status label shown as text; statusId is the number behind it.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Boxed and possibly null. Compare it with equals or after a null check, because == between
     * two Integer objects compares references once the value is outside the small cached range.
     */
    @SerializedName("status_id")
    @Expose
    private Integer statusId;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("forward_user_name")
    @Expose
    private String forwardUserName;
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
     * documents, comments and log are each null, not an empty list, when their key is missing.
     */
    @SerializedName("documents")
    @Expose
    private List<Document> documents = null;
    @SerializedName("comments")
    @Expose
    private List<Comment> comments = null;
    @SerializedName("log")
    @Expose
    private List<Log> log = null;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getMessage() {
        return message;
    }

    public Integer getId() {
        return id;
    }

    public String getComplaintNo() {
        return complaintNo;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getClosedAt() {
        return closedAt;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getForwardUserName() {
        return forwardUserName;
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
     * Returns the stored list itself, or null when the key was absent.
     */
    public List<Document> getDocuments() {
        return documents;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public List<Log> getLog() {
        return log;
    }

    public static class Document {

        /**
         * File name appended to the complaints media path.
         */
        @SerializedName("doc_name")
        @Expose
        private String docName;

        public String getDocName() {
            return docName;
        }
    }

    /**
     * Built by Gson from the reply, or locally by ComplaintDetailsActivity after a comment is
     * added.
     */
    public static class Comment {

        /**
         * comId, complaintId, lastName and email have setters but no getters, so on this model
         * they are only written.
         */
        @SerializedName("com_id")
        @Expose
        private Integer comId;
        @SerializedName("complaint_id")
        @Expose
        private Integer complaintId;
        /**
         * Filled from the reply, or set by setComment on an entry built on the device.
         */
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
        @SerializedName("created_at")
        @Expose
        private String createdAt;

        public void setComId(Integer comId) {
            this.comId = comId;
        }

        public void setComplaintId(Integer complaintId) {
            this.complaintId = complaintId;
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

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }
    }

    /**
     * One forward step, from one user to another. ComplaintDetailsActivity also builds one
     * locally after a forward.
     */
    public static class Log {

        /**
         * Has a getter but no setter, so a Log built on the device keeps it null.
         */
        @SerializedName("from_user_id")
        @Expose
        private Integer fromUserId;
        @SerializedName("from_user")
        @Expose
        private String fromUser;
        @SerializedName("to_user")
        @Expose
        private String toUser;

        public Integer getFromUserId() {
            return fromUserId;
        }

        public String getFromUser() {
            return fromUser;
        }

        /**
         * fromUser and toUser are the names shown for a step; the setters let a local entry carry
         * them.
         */
        public void setFromUser(String fromUser) {
            this.fromUser = fromUser;
        }

        public String getToUser() {
            return toUser;
        }

        public void setToUser(String toUser) {
            this.toUser = toUser;
        }
    }
}
