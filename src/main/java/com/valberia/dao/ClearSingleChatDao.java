/*
 * Holds a token plus an int notification id, the same shape as ClearSingleNotificationDao.
 */
package com.valberia.dao;

public class ClearSingleChatDao {
  public String api_token;
  public int notification_id;
}
