/*
 * Wraps a template-list response from JSON: status code, status text and a list of
 * TemplateDataModel entries. Gson fills the private fields through their @SerializedName keys and
 * does not call the setters.
 */
package com.valberia.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TemplateModel {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    @SerializedName("data")
    @Expose
    private List<TemplateDataModel> data = null;

    public List<TemplateDataModel> getData() {
        return data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setData(List<TemplateDataModel> data) {
        this.data = data;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
