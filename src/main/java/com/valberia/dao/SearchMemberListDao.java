/*
 * Holds a member-search response as Gson maps it from JSON: a status code, status text, a message
 * and a list of UserDataDao entries. Implementing Serializable lets the whole response be passed
 * where Java serialization is needed, and that depends on UserDataDao being Serializable as well.
 */
package com.valberia.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchMemberListDao implements Serializable {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<UserDataDao> data = null;

    public List<UserDataDao> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setData(List<UserDataDao> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
