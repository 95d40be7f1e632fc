/*
 * Holds an API token, post id and type behind getters and setters. The field names keep their
 * underscores, so a mapper that uses field names writes api_token, post_id and type as keys.
 */
package com.valberia.dao.content;

public class ShareContentDAO {
    private String api_token ;
    private String post_id ;
    private String type ;

    public String getApi_token() {
        return api_token;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getType() {
        return type;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
