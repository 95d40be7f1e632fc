package com.valberia.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for sendOTP, newloginOTP and resendOTP. Only the mobile number is sent.
 */
public class OtpDao {

    @SerializedName("mobile")
    @Expose
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
