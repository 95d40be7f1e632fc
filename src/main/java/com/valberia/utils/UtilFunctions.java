package com.valberia.utils;

import android.text.TextUtils;

/**
 * Small checks shared by screens.
 */
public class UtilFunctions {

    /**
     * True for a string with at least one character; false for null and "".
     */
    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }
}
