/*
 * Holds a token and a user-id array; its only method, toString, prints both fields.
 */
package com.valberia.models;

public class RequestMessage {
    private String apiToken;

    private Integer[] userIds;

    @Override
    public String toString() {
        return "ClassPojo [api_token = " + apiToken + ", user_id = " + userIds + "]";
    }
}
