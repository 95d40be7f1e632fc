/*
 * Plain public-field holder for one complaint comment, with the author's name, email and creation
 * time.
 */
package com.valberia.dao;

public class AddCommentsDaoList {
    public int com_id;
    public int complaint_id;
    public String comment;
    public String email;
    public String first_name;
    public String last_name;
    public String created_at;
}
