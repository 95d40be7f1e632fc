/*
 * API token and search text, both null until assigned.
 */
package com.valberia.dao;

public class WorkerListDao {
    public String api_token,search;
}
