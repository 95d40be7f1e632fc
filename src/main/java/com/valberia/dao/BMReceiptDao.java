/*
 * Category-filtered, searchable paged request values with int page and limit.
 */
package com.valberia.dao;

public class BMReceiptDao {
    public String api_token;
    public String category_id;
    public String search;
    public int page;
    public int limit;
}
