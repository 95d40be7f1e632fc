/*
 * Same two values as the other request holders, but kept private behind getters and setters; id
 * stays 0 until it is set.
 */
package com.valberia.dao;

public class DeletePosterProfileDao {

    private String api_token;
    private int id;

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
