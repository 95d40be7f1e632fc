/*
 * Gson model for a reply with a status code, a status text and one nested "data" object. Data
 * holds a member's first name, mobile, booth number and assembly name, all as strings. Callers can
 * check the status first, then call getData, which is null when the reply has no data object.
 */
package com.valberia.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberIDResponse {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * Non-static inner class, so creating one by hand needs an enclosing MemberIDResponse
     * instance.
     */
    public class Data {

        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        /**
         * Kept as a string, so any leading zeros or letters in the booth number survive parsing.
         */
        @SerializedName("booth_number")
        @Expose
        private String boothNumber;
        @SerializedName("assembly_name")
        @Expose
        private String assemblyName;

        public String getAssemblyName() {
            return assemblyName;
        }

        public String getBoothNumber() {
            return boothNumber;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getMobile() {
            return mobile;
        }

    }

}
