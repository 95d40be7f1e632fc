/*
 * Holds a token plus an int notification id; the id is 0 when unset.
 */
package com.valberia.dao;

public class ClearSingleNotificationDao {
  public String api_token;
  public int notification_id;
}
