/*
 * Public-field holder of an API token plus a type and type_id string.
 */
package com.valberia.dao;

public class SetReadMarkDao {
    public String api_token;
    public String type;
    public String type_id;

}
