/*
 * Registration data held as public string fields, plus a list of referral-code maps.
 */
package com.valberia.dao;

import java.util.ArrayList;
import java.util.HashMap;

public class RegistrationDao {
  /**
   * One static slot shared across the process; it starts null and holds whichever instance was
   * last assigned.
   */
  public static RegistrationDao register;
  public String user_id;
  public String device_id;
  public String name;
  public String gender;
  public String date_of_birth;
  public String email;
  public String address_line1;
  public String address_line2;
  public String state_id;
  public String district_id;
  public String mp_constituency_id;
  public String mla_assembly_id;
  public String country_id;
  public String role_id;
  public String booth_number;
  public ArrayList<HashMap<String, String>> refrel_code;
  public String youtube_profile_url;
  public String twitter_profile_url;
  public String facebook_profile_url;
  public String instagram_profile_url;
  public String rname;
}
