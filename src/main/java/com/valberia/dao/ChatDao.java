package com.valberia.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One chat message, read from the chat history and from the socket's "new_message" payload. The
 * keys are the ones ChatActivity sends on that event. Serializable because MemberData holds a list
 * of these.
 */
public class ChatDao implements Serializable {

    /**
     * Kept as a string; ChatActivity compares it with String.valueOf of the group id.
     */
    @SerializedName("group_id")
    @Expose
    private String groupId;
    /**
     * Compared with the stored "uID" string, so it must not be null.
     */
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    /**
     * The text, or the attachment file name when type is "image".
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("type")
    @Expose
    private String type;

    public String getGroupId() {
        return groupId;
    }

    public String getUserid() {
        return userid;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }
}
