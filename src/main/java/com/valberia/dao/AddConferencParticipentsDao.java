/*
 * Holds a token, conference and worker category ids, and a list of string-keyed member maps.
 */
package com.valberia.dao;

import java.util.ArrayList;
import java.util.HashMap;

public class AddConferencParticipentsDao {
    public String api_token;
    public String conference_id;
    public String worker_category_id;
    public ArrayList<HashMap<String, String>> members;
}
