package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of createevent; carries the new event's id.
 */
public class CreateEventResponse extends CommonResponse {

    /**
     * A string, since CreateEventActivity passes it on as one.
     */
    @SerializedName("event_id")
    @Expose
    private String eventId;

    public String getEventId() {
        return eventId;
    }
}
