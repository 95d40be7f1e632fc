/*
 * Gson request body filled only through setters, serialized under the keys api_token, user_id and
 * template_id. If setUserIds is never called, the user id list stays null, and Gson by default
 * leaves null fields out of its output.
 */
package com.valberia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmailRequestModel {

    @SerializedName("api_token")
    @Expose
    private String apiToken;
    @SerializedName("user_id")
    @Expose
    private List<Integer> userIds = null;
    @SerializedName("template_id")
    @Expose
    private Integer templateId;

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public void setUserIds(List<Integer> userIds) {
        this.userIds = userIds;
    }
}
