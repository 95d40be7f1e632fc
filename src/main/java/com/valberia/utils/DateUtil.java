/*
 * Formats the current time and reformats date strings using SimpleDateFormat patterns supplied by
 * the caller, always in the device's default locale, through a lazily created shared instance.
 */
package com.valberia.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static DateUtil instance;

    public static DateUtil getInstance() {
        if (null == instance) {
            instance = new DateUtil();
        }
        return instance;
    }

    public String formatNow(Context context, String now) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(now, Locale.getDefault());
        return sdf.format(cal.getTime());
    }

    public String convertDate(Context context, String now, String input, String output) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(input, Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat(output, Locale.getDefault());
        Date date = null;
        try {
            // When parsing throws ParseException, the original string is returned unchanged, so
            // callers receive the raw text instead of an exception or null.
            date = inputFormat.parse(now);
        } catch (ParseException e) {
            e.printStackTrace();
            return now;
        }
        return dateFormat.format(date);
    }
}
