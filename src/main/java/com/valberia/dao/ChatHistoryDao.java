package com.valberia.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valberia.responseModels.CommonResponse;

import java.util.List;

/**
 * Reply of groupchathistory. The messages sit in data.chats.
 */
public class ChatHistoryDao extends CommonResponse {

    @SerializedName("data")
    @Expose
    private Data data;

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
