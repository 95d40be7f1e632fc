package com.valberia.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valberia.responseModels.CommonResponse;

import java.util.List;

/**
 * Reply of getcountrylist; the list fills the country spinner.
 */
public class CountryDao extends CommonResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        /**
         * Key cased like StateResponse's "StateName".
         */
        @SerializedName("CountryName")
        @Expose
        private String countryName;

        /**
         * Returns the country name for the spinner.
         */
        @Override
        public String toString() {
            return countryName;
        }
    }
}
