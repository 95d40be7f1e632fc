/*
 * Describes one template entry as Gson reads it from JSON: id, owning user id, type, name and
 * image string. It is the element type of TemplateModel's data list. Besides the annotated fields,
 * it carries an unannotated selection flag that starts false.
 */
package com.valberia.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TemplateDataModel {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("template_name")
    @Expose
    private String templateName;
    @SerializedName("image")
    @Expose
    private String image;
    private boolean imageSelected;

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getType() {
        return type;
    }

    public Integer getUserId() {
        return userId;
    }

    public boolean isImageSelected() {
        return imageSelected;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageSelected(boolean imageSelected) {
        this.imageSelected = imageSelected;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
