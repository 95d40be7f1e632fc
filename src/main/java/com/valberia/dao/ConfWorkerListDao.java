/*
 * Paged, searchable request values filtered by worker category and conference ids.
 */
package com.valberia.dao;

public class ConfWorkerListDao {

    public String api_token;
    public String  worker_category_id;
    public String conference_id;
    public int page;
    public int limit;
    public String search;
}
