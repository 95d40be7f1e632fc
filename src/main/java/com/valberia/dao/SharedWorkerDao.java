/*
 * Paged worker search request: API token, page, limit, search text and task_list_id.
 */
package com.valberia.dao;

public class SharedWorkerDao {
    public String api_token;
    public int limit;
    public int page;
    public String search;
    public int task_list_id;
}
