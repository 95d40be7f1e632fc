/*
 * Gson model for a "data" array of parties, where each Datum holds only a party name.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartyListResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public static class Datum {

        @SerializedName("party_name")
        @Expose
        private String partyName;

        /**
         * Returns the raw party name, so anything that renders items through toString shows it.
         * The result is null when the key was absent.
         */
        @Override
        public String toString() {
            return partyName;
        }
    }
}
