/*
 * Describes one member as Gson maps it from JSON: id, name, profile picture string, role id, type
 * and an isChecked flag. It is the element type of SearchMemberListDao's list and is Serializable
 * so that list can be serialized whole. isChecked has its own JSON key, so incoming data can set
 * it, and it starts false when the key is absent.
 */
package com.valberia.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDataDao implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("user_profile_picture")
    @Expose
    private String userProfilePicture;
    @SerializedName("role_id")
    @Expose
    private Integer roleId;
    @SerializedName("type")
    @Expose
    private String type;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Declared among the methods. Java allows fields anywhere in the class body, and Gson maps
     * this one like the others.
     */
    @SerializedName("isChecked")
    @Expose
    private boolean isChecked;
    public String getUserProfilePicture() {
        return userProfilePicture;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public String getType() {
        return type;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserProfilePicture(String userProfilePicture) {
        this.userProfilePicture = userProfilePicture;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
