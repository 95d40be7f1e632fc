/*
 * Holds only an API token and has no Keep annotation.
 */
package com.valberia.dao;

public class TwitterAuthCheckDao {
    public String api_token;

}
