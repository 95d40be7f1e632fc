/*
 * A date picker dialog that creates a second DatePickerDialog with the same theme, listener and
 * starting date, and displays only that second one. Bounds are applied to the second dialog's
 * picker. Each bound is built from day, month and year numbers into a day-MonthName-year string,
 * then parsed into milliseconds with the English dd-MMM-yyyy format. The date the user chooses
 * reaches the shared listener through the second dialog.
 */
package com.valberia.socialLogScore;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class EightFoldsDatePickerDialog extends DatePickerDialog {

    // month names below are English, so the parser must use an English locale
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

    /**
     * This is the dialog that is actually displayed, and both bound setters change its picker.
     */
    private DatePickerDialog datePickerDialog;

    public EightFoldsDatePickerDialog(@NonNull Context context, int themeResId, @Nullable OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, themeResId, listener, year, month, dayOfMonth);

        // Built with the same arguments as super, so it opens on the same date and reports to the
        // same listener.
        datePickerDialog = new DatePickerDialog(context, themeResId, listener, year, month, dayOfMonth);
    }

    /**
     * Expects a month from 1 to 12, where 1 is January. Any other value, such as 0 or 13, falls
     * back to January.
     */
    private String toMonthName(int month) {
        switch (month) {
            case 1:
                return "January";
            case 2:
                return "February";
            case 3:
                return "March";
            case 4:
                return "April";
            case 5:
                return "May";
            case 6:
                return "June";
            case 7:
                return "July";
            case 8:
                return "August";
            case 9:
                return "September";
            case 10:
                return "October";
            case 11:
                return "November";
            case 12:
                return "December";
        }

        return "January";
    }

    public void setLatestDate(int year, int month, int day) {
        // For example, (y, 3, 5) builds "5-March-y". MMM parsing accepts full month names, and the
        // result is midnight of that day in the default time zone.
        String date = day + "-" + toMonthName(month) + "-" + year;
        try {
            datePickerDialog.getDatePicker().setMaxDate(dateFormat.parse(date).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setEarliestDate(int year, int month, int day) {
        // Built the same way as in setLatestDate, and the parsed value becomes the picker's
        // minimum date.
        String date = day + "-" + toMonthName(month) + "-" + year;
        try {
            datePickerDialog.getDatePicker().setMinDate(dateFormat.parse(date).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only the second dialog, so bounds set through setLatestDate and setEarliestDate take effect,
     * while this dialog itself is never displayed.
     */
    @Override
    public void show() {
        datePickerDialog.show();
    }
}
