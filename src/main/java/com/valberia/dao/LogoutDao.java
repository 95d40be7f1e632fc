/*
 * Holds token and device id strings.
 */
package com.valberia.dao;

public class LogoutDao {
    public String api_token;
    public String device_id;
}
