/*
 * Holds a token with int page and limit for a paged list.
 */
package com.valberia.dao;

public class NotificationListDao {
    public String api_token;
    public int page;
    public int limit;
}
