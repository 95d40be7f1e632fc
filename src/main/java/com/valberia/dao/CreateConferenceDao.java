/*
 * Holds title, agenda, date and time strings plus a token for a conference.
 */
package com.valberia.dao;

public class CreateConferenceDao {
    public String api_token;
    public String title;
    public String agenda;
    public String date;
    public String time;
}
