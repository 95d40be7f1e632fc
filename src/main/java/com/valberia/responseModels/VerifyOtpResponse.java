/*
 * Holds the reply to an OTP check, which Gson fills with a user id, a status code and text, a
 * registration details string and a message.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyOtpResponse {
    /**
     * The user id and status code are boxed Integers, so a key missing from the reply leaves them
     * null, and unboxing them then throws.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    @SerializedName("registration_details")
    @Expose
    private String registrationDetails;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public String getRegistrationDetails() {
        return registrationDetails;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public Integer getUserId() {
        return userId;
    }
}
