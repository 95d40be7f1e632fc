package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of scheduleconference; carries the new conference's id.
 */
public class CreateConferenceResponse {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("conference_id")
    @Expose
    private Integer conferenceId;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Integer getConferenceId() {
        return conferenceId;
    }
}
