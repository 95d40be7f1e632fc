/*
 * Wraps an API token in a private field reached only through its getter and setter.
 */
package com.valberia.dao.content;

public class GetContentDAO {
    private String api_token;

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }
}
