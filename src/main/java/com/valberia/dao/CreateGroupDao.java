/*
 * Maps a group-creation JSON response into a status block plus one Data object holding the group
 * and a list of its members. @SerializedName binds the snake_case keys to camelCase fields, and
 * @Expose has no effect under a default Gson. Data and Groupmemberdetail are inner, non-static
 * classes, so code outside Gson needs an enclosing instance to create them, for example outer.new
 * Data().
 */
package com.valberia.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateGroupDao {
  /**
   * A single object, not a list as in ChatMemberListDao; it is null when the response has no data
   * key.
   */
  @SerializedName("data")
  @Expose
  private Data data;
  @SerializedName("message")
  @Expose
  private String message;
  /**
   * Boxed, so an absent status_code stays null, and unboxing it into an int would then throw
   * NullPointerException.
   */
  @SerializedName("status_code")
  @Expose
  private Integer statusCode;
  @SerializedName("status_text")
  @Expose
  private String statusText;


  public Data getData() {
    return data;
  }

  public void setData(Data data) {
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

  public class Data {

    @SerializedName("created_by_id")
    @Expose
    private Integer createdById;
    @SerializedName("group_icon")
    @Expose
    private String groupIcon;
    @SerializedName("group_name")
    @Expose
    private String groupName;
    /**
     * Boxed like the other numbers, so a missing id key reads as null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The JSON key is groupmemberdetail with no underscores; the list stays null when that key is
     * missing.
     */
    @SerializedName("groupmemberdetail")
    @Expose
    private List<Groupmemberdetail> groupmemberdetail = null;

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

    public List<Groupmemberdetail> getGroupmemberdetail() {
      return groupmemberdetail;
    }

    public void setGroupmemberdetail(List<Groupmemberdetail> groupmemberdetail) {
      this.groupmemberdetail = groupmemberdetail;
    }

    /**
     * One member row; creating it by hand needs a Data instance, for example data.new
     * Groupmemberdetail().
     */
    public class Groupmemberdetail {

      @SerializedName("full_name")
      @Expose
      private String fullName;
      @SerializedName("group_id")
      @Expose
      private Integer groupId;
      @SerializedName("member_id")
      @Expose
      private Integer memberId;
      /**
       * Holds the picture value exactly as received; this class does no URL handling.
       */
      @SerializedName("user_profile_picture")
      @Expose
      private String userProfilePicture;

      public String getFullName() {
        return fullName;
      }

      public void setFullName(String fullName) {
        this.fullName = fullName;
      }

      public Integer getGroupId() {
        return groupId;
      }

      public void setGroupId(Integer groupId) {
        this.groupId = groupId;
      }

      public Integer getMemberId() {
        return memberId;
      }

      public void setMemberId(Integer memberId) {
        this.memberId = memberId;
      }

      public String getUserProfilePicture() {
        return userProfilePicture;
      }

      public void setUserProfilePicture(String userProfilePicture) {
        this.userProfilePicture = userProfilePicture;
      }
    }
  }
}
