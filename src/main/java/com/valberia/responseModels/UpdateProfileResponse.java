/*
 * Holds the reply to a profile update, which Gson fills with a status code, a message, a profile
 * picture value and a social profile completion flag.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProfileResponse {
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("user_profile_picture")
    @Expose
    private String profilePicture;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This is a primitive boolean, so a reply without this key leaves it false rather than null.
     */
    @SerializedName("social_profile_completion_status")
    @Expose
    private boolean socialProfileCompletionStatus;

    public String getMessage() {
        return message;
    }

    public boolean getSocialProfileCompletionStatus() {
        return socialProfileCompletionStatus;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
