package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Shared reply of getdistrictlist, getmlaassemblylist and getmpconstituencylist. Each row fills a
 * spinner.
 */
public class DistrictResponse extends CommonResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;

        public Integer getId() {
            return id;
        }

        /**
         * Returns the name for the spinner.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
