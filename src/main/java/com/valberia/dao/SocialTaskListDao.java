/*
 * Filter and paging fields for a task list query; @Keep protects them from shrinking.
 */
package com.valberia.dao;

import androidx.annotation.Keep;

@Keep
public class SocialTaskListDao {

    public String api_token;
    public boolean own_post_only;
    public String type, filter_type, shared_status, filter_date, search;
    public int page, worker_id, limit;

}
