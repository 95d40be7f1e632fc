package com.valberia.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for verifyOTP. The keys match LoginDao's mobile and mobile_otp.
 */
public class VerifyOtp {

    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("mobile_otp")
    @Expose
    private String mobileOtp;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile_otp(String mobileOtp) {
        this.mobileOtp = mobileOtp;
    }
}
