/*
 * Maps a JSON response into a status block and a list of groups, each group carrying its members
 * and chats. The @SerializedName values bind snake_case JSON keys to camelCase fields. Under a
 * default Gson, such as the one RetrofitClient builds, @Expose changes nothing. Both classes
 * implement Serializable, so Java serialization works only if their element types allow it.
 */
package com.valberia.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChatMemberListDao implements Serializable {

    /**
     * Stays null when the response has no data key, so callers must check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<MemberData> data = null;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boxed Integer, so a missing status_code reads as null rather than 0.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status_text")
    @Expose
    private String statusText;

    public List<MemberData> getData() {
        return data;
    }

    public void setData(List<MemberData> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    /**
     * Static nested class, so it can be created without an outer ChatMemberListDao instance.
     */
    public static class MemberData implements Serializable {
        @SerializedName("created_by_id")
        @Expose
        private Integer createdById;
        @SerializedName("group_icon")
        @Expose
        private String groupIcon;
        @SerializedName("group_name")
        @Expose
        private String groupName;
        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("members")
        @Expose
        private List<UserDataDao> members = null;

        /**
         * Like members, this stays null when its key is absent from the JSON.
         */
        @SerializedName("chats")
        @Expose
        private List<ChatDao> chats = null;

        public List<ChatDao> getChats() {
            return chats;
        }

        public void setChats(List<ChatDao> chats) {
            this.chats = chats;
        }


        public Integer getCreatedById() {
            return createdById;
        }

        public void setCreatedById(Integer createdById) {
            this.createdById = createdById;
        }

        public String getGroupIcon() {
            return groupIcon;
        }

        public void setGroupIcon(String groupIcon) {
            this.groupIcon = groupIcon;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public List<UserDataDao> getMembers() {
            return members;
        }

        public void setMembers(List<UserDataDao> members) {
            this.members = members;
        }
    }
}
