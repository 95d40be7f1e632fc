/*
 * Holds a mobile number, a one-time code and a device id, with no token field.
 */
package com.valberia.dao;

public class LoginDao {
  public String mobile;
  public String mobile_otp;
  public String device_id;
}
