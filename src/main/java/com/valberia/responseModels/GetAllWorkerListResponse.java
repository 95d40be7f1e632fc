/*
 * Gson model that maps a reply's "data" array to a list of Datum entries, and Datum declares no
 * fields.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllWorkerListResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public static class Datum {
    }

}
