package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of scheduleconference; carries the new conference's id.
 */
public class CreateConferenceResponse extends CommonResponse {

    @SerializedName("conference_id")
    @Expose
    private Integer conferenceId;

    public Integer getConferenceId() {
        return conferenceId;
    }
}
