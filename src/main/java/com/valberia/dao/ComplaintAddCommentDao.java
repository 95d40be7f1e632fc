/*
 * Holds a token, a complaint id and comment text, all as strings.
 */
package com.valberia.dao;

public class ComplaintAddCommentDao {
    public String api_token;
    public String complaint_id;
    public String comment;
}
