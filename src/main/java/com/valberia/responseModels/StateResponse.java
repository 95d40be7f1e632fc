/*
 * Gson model for a reply with a message and a "data" array of states. Each Datum holds an integer
 * id and a state name, and the name is exposed only through toString.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Static nested class, so it can be created without a StateResponse instance.
     */
    public static class Datum {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("StateName")
        @Expose
        private String stateName;

        public Integer getId() {
            return id;
        }

        /**
         * Returns the raw state name, so list widgets that render items through toString show it.
         * The result is null when the key was absent.
         */
        @Override
        public String toString() {
            return stateName;
        }
    }

}
