/*
 * Holds a status text, a numeric status code and a data list of person records. Each record holds
 * text fields: polling station name, age, house number, social usernames, full name, address,
 * booth number, and the rname, rtype and sno values. Gson fills the records from the data array
 * into the nested static Datum class.
 */
package com.valberia.responseModels.getpic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPicResponse {

    @SerializedName("status_text")
    private String statusText;

    /**
     * Inside this class the name Datum resolves to the nested GetPicResponse.Datum below, not to
     * the empty Datum class in the same package.
     */
    @SerializedName("data")
    private List<Datum> data;

    /**
     * Unlike the other responses, the status code is a Long here, so a caller comparing against an
     * Integer must convert first.
     */
    @SerializedName("status_code")
    private Long statusCode;

    public List<Datum> getData() {
        return data;
    }

    public Long getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * This is a static nested class, so Gson can create each record without an enclosing
     * GetPicResponse. Every field, including age, is kept as a String exactly as received.
     */
    public static class Datum {

        @SerializedName("pooling_station_name")
        @Expose
        private String poolingStationName;

        @SerializedName("age")
        @Expose
        private String age;

        @SerializedName("house_no")
        @Expose
        private String houseNo;

        @SerializedName("fb_username")
        @Expose
        private String fbUsername;

        @SerializedName("twitter_username")
        @Expose
        private String twitterUsername;

        @SerializedName("insta_username")
        @Expose
        private String instaUsername;

        @SerializedName("full_name")
        @Expose
        private String fullName;

        @SerializedName("address")
        @Expose
        private String address;

        @SerializedName("booth_number")
        @Expose
        private String boothNumber;

        @SerializedName("rname")
        @Expose
        private String rName;

        @SerializedName("rtype")
        @Expose
        private String rType;

        @SerializedName("sno")
        @Expose
        private String sno;

        public String getAddress() {
            return address;
        }

        public String getAge() {
            return age;
        }

        public String getBoothNumber() {
            return boothNumber;
        }

        public String getFbUsername() {
            return fbUsername;
        }

        public String getFullName() {
            return fullName;
        }

        public String getHouseNo() {
            return houseNo;
        }

        public String getInstaUsername() {
            return instaUsername;
        }

        public String getPoolingStationName() {
            return poolingStationName;
        }

        public String getRName() {
            return rName;
        }

        public String getRType() {
            return rType;
        }

        public String getSno() {
            return sno;
        }

        public String getTwitterUsername() {
            return twitterUsername;
        }
    }
}
