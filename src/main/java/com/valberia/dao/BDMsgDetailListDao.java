/*
 * Paged, searchable request values keyed to one notification id string.
 */
package com.valberia.dao;

public class BDMsgDetailListDao {
    public String api_token;
    public String notification_id;
    public int page;
    public int limit;
    public String search;
}
