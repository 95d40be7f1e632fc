/*
 * Holds a token and the event comment id string to delete.
 */
package com.valberia.dao;

public class DeleteCommentsDao {
    public String api_token;
    public String event_comment_id;
}
