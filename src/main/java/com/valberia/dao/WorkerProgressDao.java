/*
 * Paged query fields. The last five filters default to empty strings rather than null.
 */
package com.valberia.dao;

public class WorkerProgressDao {

    public String api_token,date,category_id;
    public int page,limit;
    public boolean hierarchy_status;
    public String name="",tab="",social_filter="",user_id="",search="";
}
