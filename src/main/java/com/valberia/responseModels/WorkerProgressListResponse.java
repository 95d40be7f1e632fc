/*
 * Holds a status code, a status text and a data list with one row per worker. Each row holds a
 * first name and two counts, read from the keys today and total.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkerProgressListResponse {
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    @SerializedName("data")
    @Expose
    private List<WorkerList> data = null;

    public List<WorkerList> getData() {
        return data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * This is a non-static inner class, so each row is tied to an enclosing response. The counts
     * are boxed Integers and are null when their keys are absent.
     */
    public class WorkerList {
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("today")
        @Expose
        private Integer today;
        @SerializedName("total")
        @Expose
        private Integer total;

        public String getFirstName() {
            return firstName;
        }

        public Integer getToday() {
            return today;
        }

        public Integer getTotal() {
            return total;
        }
    }
}
