/*
 * Holds a token, an event id and comment text, plus a list of id maps.
 */
package com.valberia.dao;

import java.util.ArrayList;
import java.util.HashMap;

public class AddEventCommentDao {
    public String api_token;
    public String event_id;
    public String comment;
    public ArrayList<HashMap<String,String>> epic_ids;
}
