/*
 * Paged request values in which page and limit are strings, not ints.
 */
package com.valberia.dao;

public class BirthdayRequestDao {
    public String api_token;
    public String page;
    public String limit;
    public String worker_category_id;
    public String type;
    public String list_type;
}
