/*
 * Share-record holder keyed by task_list_id; @Keep stops code shrinking from renaming its field
 * names.
 */
package com.valberia.dao;

import androidx.annotation.Keep;

@Keep
public class ShareTaskDao {

    public String api_token;
    public String clicked_time;
    public String platform;
    public String points_status;
    public int task_list_id;
    public String shared_post_url;


}
