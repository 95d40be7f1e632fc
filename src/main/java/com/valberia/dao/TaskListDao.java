/*
 * Paging, role and filter fields for a task list query, protected by @Keep.
 */
package com.valberia.dao;

import androidx.annotation.Keep;

@Keep
public class TaskListDao {

    public String api_token;
    public String type, shared_status,search,post_created;
    public int page, worker_id, limit, role;

}
