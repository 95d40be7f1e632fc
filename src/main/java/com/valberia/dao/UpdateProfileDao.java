/*
 * Profile update request with one public field per profile attribute. Every date, age and number
 * is stored as a String, so any formatting must happen before assignment.
 */
package com.valberia.dao;

import java.util.HashMap;

public class UpdateProfileDao {


    public String dob;
    public String marriage_anniversary;
    public String address;
    public String age;
    public String pooling_station_name;
    public String relation_with_worker;
    public String twitter_profile_url;
    public String instagram_profile_url;
    public String facebook_profile_url;
    public String youtube_profile_url;
    public String facebook;
    public String house_no;
    public String full_name;
    public String email;
    public String category;
    public String referral_code;
    public String api_token;
    public String id_card_no;
    public String booth_number;
    public String sno;
    public String rname;
    public String rtype;
    /**
     * A string-to-string map rather than a file, so the picture travels as key-value text.
     */
    public HashMap<String,String> profile_pic;

}
