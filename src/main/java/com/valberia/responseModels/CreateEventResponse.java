package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of createevent; carries the new event's id.
 */
public class CreateEventResponse {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A string, since CreateEventActivity passes it on as one.
     */
    @SerializedName("event_id")
    @Expose
    private String eventId;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getEventId() {
        return eventId;
    }
}
