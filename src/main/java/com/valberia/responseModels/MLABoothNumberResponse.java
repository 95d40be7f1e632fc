/*
 * Gson model whose "data" array becomes a list of Datum entries, each holding one "BoothNo"
 * string. getData returns null when the key is absent.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MLABoothNumberResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }
    public class Datum {

        @SerializedName("BoothNo")
        @Expose
        private String boothNo;

        public String getBoothNo() {
            return boothNo;
        }


    }

}
