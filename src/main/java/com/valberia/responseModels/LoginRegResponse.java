/*
 * Gson model for one flat JSON object that describes a user account: id, role, name, mobile,
 * profile picture, referral code, auth key, status code, message, social-profile flag and assembly
 * and constituency ids. Gson fills the private fields through their @SerializedName keys, and
 * callers read them through getters only, since nothing here sets a value after parsing.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRegResponse {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("role_id")
    @Expose
    private Integer roleId;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * Declared as Object, so its runtime type follows whatever JSON value arrives. Callers must
     * check the type before casting.
     */
    @SerializedName("user_profile_picture")
    @Expose
    private Object userProfilePicture;
    @SerializedName("referral_code")
    @Expose
    private String referralCode;
    @SerializedName("authkey")
    @Expose
    private String authkey;
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Primitive boolean, so a reply without this key reads as false, while the boxed Integer
     * fields stay null.
     */
    @SerializedName("social_profile_completion_status")
    @Expose
    private boolean socialProfileCompletionStatus;

    /**
     * Both ids are kept as strings, so compare them as text, not numbers.
     */
    @SerializedName("mla_assembly_id")
    @Expose
    private String mlaAssemblyId;

    @SerializedName("mp_constituency_id")
    @Expose
    private String mpConstituencyId;

    public String getMlaAssemblyId() {
        return mlaAssemblyId;
    }

    public String getMpConstituencyId() {
        return mpConstituencyId;
    }

    public String getAuthkey() {
        return authkey;
    }

    public String getFirstName() {
        return firstName;
    }

    public Integer getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }


    public String getMobile() {
        return mobile;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public boolean isSocialProfileCompletionStatus() {
        return socialProfileCompletionStatus;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Object getUserProfilePicture() {
        return userProfilePicture;
    }

}
