/*
 * Maps the response's "data" array onto a private list of Datum entries, which declare no fields.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllConferenceResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;


    public class Datum {
    }

}
