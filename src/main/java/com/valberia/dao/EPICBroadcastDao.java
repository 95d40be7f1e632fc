/*
 * Holds a booth number list, search text and int paging values, plus a token.
 */
package com.valberia.dao;

import java.util.ArrayList;

public class EPICBroadcastDao {
    public String api_token;
    public ArrayList<String> booth_number;
    public String search;
    public int page;
    public int limit;
}
