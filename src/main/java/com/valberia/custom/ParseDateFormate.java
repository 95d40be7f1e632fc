/*
 * Converts a date or time string from one pattern to another, with the pattern pair chosen by a
 * numeric type code. Types 1, 2, 3 and 6 read their patterns from string resources through a
 * static Context, so setContext must run first. Types 4 and 5 use literal patterns and need no
 * Context. Any failure returns null instead of throwing.
 */
package com.valberia.custom;

import android.app.Application;
import android.content.Context;

import com.valberia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ParseDateFormate extends Application {

    /**
     * Shared by every call and null until setContext runs; until then types 1, 2, 3 and 6 fail and
     * return null.
     */
    private static Context context;

    public static String formatDate(String date, int formatType) {
        String formattedDate = null, inputPattern = null, outputPattern = "MMM dd, yyyy";
        SimpleDateFormat inputFormat, outputFormat;

        try {
            switch (formatType) {

                case 1:
                    inputPattern = context.getString(R.string.st_date_time_ymd_hms);
                    outputPattern = context.getString(R.string.st_date_time_dmy_hma);
                    break;

                case 2:
                    inputPattern = context.getString(R.string.st_date_ymd);
                    outputPattern = context.getString(R.string.st_date_output_dmy);
                    break;

                case 3:
                    inputPattern = context.getString(R.string.st_time_input_hms);
                    outputPattern = context.getString(R.string.st_time_output_hma);
                    break;

                case 4: //  date  20-08-2019 MMM dd, yyyy
                    inputPattern = "dd-MM-yyyy";
                    break;

                case 5: //  date 2019-10-29 MMM dd, yyyy
                    inputPattern = "yyyy-MM-dd";
                    break;

                case 6: //  output MMM dd, yyyy h:mm a
                    inputPattern = context.getString(R.string.st_date_time_ymd_hms);
                    outputPattern = "MMM dd, yyyy h:mm a";
                    break;

                // Unknown codes such as 0 or 7 leave both patterns null, so the SimpleDateFormat
                // constructor throws and the outer catch returns null.
                default:
                    inputPattern = null;
                    outputPattern = null;
                    break;

            }
            inputFormat = new SimpleDateFormat(inputPattern);
            outputFormat = new SimpleDateFormat(outputPattern);

            try {
                // Month names follow the default locale. A string that does not match inputPattern
                // leaves formattedDate null, which is then returned.
                formattedDate = outputFormat.format(inputFormat.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();

            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return formattedDate;
    }

    public static void setContext(Context context) {
        ParseDateFormate.context = context;
    }

}
