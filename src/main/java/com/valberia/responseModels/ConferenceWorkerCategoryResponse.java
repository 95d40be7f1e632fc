/*
 * Gson model of the worker category list; it does not extend CommonResponse, so only data is read.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getworkerscategory: the worker categories to pick conference participants from.
 */
public class ConferenceWorkerCategoryResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        /**
         * Boxed, so a row without an id gives null, and unboxing it to int throws.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
