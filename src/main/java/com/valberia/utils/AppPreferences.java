package com.valberia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over the private "DigitalSaathi" preference file. Every put uses commit(), so the
 * write finishes on the calling thread before the method returns.
 */
public class AppPreferences {
    public static String countKey = "COUNT";
    private SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences("DigitalSaathi", 0);
    }

    public static AppPreferences create(Context context) {
        return new AppPreferences(context);
    }

    public void putInt(String key, int x) { //Method to save integer data in sharedPreference
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, x);
        editor.commit();
    }

    public void putString(String key, String y) {//Method to save String data in sharedPreference
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, y);
        editor.commit();
    }

    public void putBoolean(String key, boolean status) {//Method to save Boolean in sharedPreference
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, status);
        editor.commit();
    }

    /**
     * Getters never return null. A missing key reads as false, 0 or "", so a stored default looks
     * the same as having no entry.
     */
    public boolean getBoolean(String key) { //Returns boolean value form sharedPreference
        return prefs.getBoolean(key, false);
    }

    public int getInt(String key) { // Returns integer value for supplied key
        return prefs.getInt(key, 0);
    }

    public String getString(String key) {//Returns String value for supplied key
        return prefs.getString(key, "");
    }


}
