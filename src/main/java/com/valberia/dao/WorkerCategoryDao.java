/*
 * Carries a single API token field and nothing else.
 */
package com.valberia.dao;

public class WorkerCategoryDao {

    public String api_token;

}
