/*
 * Holds social account codes, tokens and usernames; @Keep stops R8 or ProGuard from stripping or
 * renaming its fields.
 */
package com.valberia.dao;

import androidx.annotation.Keep;

@Keep
public class FacebookAuthDao {
  public String code;
  public String user_id;
  public String access_token;
  public String facebook_username;
  public String instagram_username;
    public String api_token;
  public String post_id;
}
