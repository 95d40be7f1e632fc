package com.valberia.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of groupchathistory. The messages sit in data.chats.
 */
public class ChatHistoryDao {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Same key as ChatMemberListDao.MemberData's chats; null when absent.
         */
        @SerializedName("chats")
        @Expose
        private List<ChatDao> chats = null;

        public List<ChatDao> getChats() {
            return chats;
        }
    }
}
