/*
 * Drives conference scheduling through the app's own screens: a user signs in, taps the
 * dashboard's conference tile, fills title and agenda, picks a date and time with the picker
 * dialogs and submits. The conference stored by the backend is read back and compared with what
 * was entered. Its id is then followed into the category screen and on to the worker list, where
 * ticking one worker and tapping Done must make exactly that worker a participant.
 */
package com.valberia;

import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valberia.ui.user.ConfWorkerListActivity;
import com.valberia.ui.user.ConferenceWorkerCategoryActivity;
import com.valberia.ui.user.CreateConferenceActivity;
import com.valberia.ui.user.UserDashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Conferences: scheduled from the dashboard by the roles that manage workers, with workers of a category as participants. */
public class ConferenceTest extends AppTest {
    private static UserDashboardActivity dashboard() {
        return Robolectric.buildActivity(UserDashboardActivity.class).setup().get();
    }

    /**
     * A view with the text that sits in a hidden branch counts as not shown, and so does no match
     * at all.
     */
    private static boolean shows(Activity screen, String text) {
        View v = find(screen.getWindow().getDecorView(), text);
        return v != null && v.isShown();
    }

    /** The list row (the RecyclerView's child) that shows the text. */
    private static View row(Activity screen, String text) {
        // Climbs parents until the next parent is the RecyclerView, so ids such as the checkbox
        // are then looked up within that one row; null comes back when no view shows the text.
        View v = find(screen.getWindow().getDecorView(), text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Picks the date in the picker the date field opens, then the time in the time field's picker. */
    private static void pickDateAndTime(CreateConferenceActivity create, LocalDate date, int hour, int minute) {
        tap(create.findViewById(R.id.edtStartDate));
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's months run from 0, so LocalDate's month is lowered by one: month 3 is
        // passed as 2.
        datePicker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        tap(datePicker.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(create.findViewById(R.id.edtStartTime));
        // The latest dialog is read again because the time picker, opened second, is now the most
        // recent one.
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(hour, minute);
        tap(timePicker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * First page of up to 50 conferences for that user; a user in none gets an empty array, which
     * the final assertion relies on.
     */
    private static JsonArray conferencesOf(String mobile) {
        JsonObject b = new JsonObject();
        b.addProperty("api_token", backend.tokenFor(mobile));
        b.addProperty("page", 1);
        b.addProperty("limit", 50);
        return backend.call("getconferencelist", b).getAsJsonArray("data");
    }

    private static JsonArray participants(String mobile, int conference) {
        JsonObject b = new JsonObject();
        b.addProperty("api_token", backend.tokenFor(mobile));
        b.addProperty("conference_id", String.valueOf(conference));
        b.addProperty("page", 1);
        b.addProperty("limit", 50);
        return backend.call("getconferenceparticipantlist", b).getAsJsonArray("data");
    }

    @Test
    public void mlaSchedulesAConferenceAndAddsWorkersOfACategory() {
        String mla = "9000000002";
        // Usha Bank differs from the other two only in the last argument and is expected to be
        // missing from the Booth President list.
        WorkersTest.worker("9844400001", "Ravi Bank", 1, 1);
        WorkersTest.worker("9844400002", "Sita Bank", 1, 1);
        WorkersTest.worker("9844400003", "Usha Bank", 1, 3);
        signIn(mla, null, 2);

        UserDashboardActivity dashboard = dashboard();
        assertTrue(dashboard.findViewById(R.id.tvConference).isShown());
        tap(dashboard.findViewById(R.id.tvConference));
        CreateConferenceActivity create = next(dashboard, CreateConferenceActivity.class);
        ((EditText) create.findViewById(R.id.edtTitle)).setText("Booth review");
        ((EditText) create.findViewById(R.id.edtAgenda)).setText("Turnout plan");
        // Three days ahead keeps the date in the future on any run day, and 9:05 checks that
        // single-digit hours and minutes are zero-padded.
        LocalDate day = LocalDate.now().plusDays(3);
        pickDateAndTime(create, day, 9, 5);
        // The date field shows day-month-year with a two-digit day and month, e.g. day 7 of month
        // 4 becomes 07-04- followed by the year.
        assertEquals(String.format("%02d-%02d-%d", day.getDayOfMonth(), day.getMonthValue(), day.getYear()),
                ((EditText) create.findViewById(R.id.edtStartDate)).getText().toString());
        assertEquals("09:05", ((EditText) create.findViewById(R.id.edtStartTime)).getText().toString());
        tap(create.findViewById(R.id.btnSubmit));

        ConferenceWorkerCategoryActivity categories = next(create, ConferenceWorkerCategoryActivity.class);
        assertTrue(create.isFinishing());
        JsonObject scheduled = conferencesOf(mla).get(0).getAsJsonObject();
        assertEquals("Booth review", scheduled.get("title").getAsString());
        // The backend keeps the date as year-month-day, so the same day is compared here in a
        // different format from the field.
        assertEquals(day.toString(), scheduled.get("date").getAsString());
        assertEquals("09:05", scheduled.get("time").getAsString());
        int conference = scheduled.get("id").getAsInt();
        assertEquals(String.valueOf(conference), categories.getIntent().getStringExtra("conID"));

        // Categories load asynchronously, so the row is waited for before its container is tapped.
        waitUntil(() -> shows(categories, "Booth President"));
        tap(row(categories, "Booth President").findViewById(R.id.category_container));
        ConfWorkerListActivity workers = next(categories, ConfWorkerListActivity.class);
        assertTrue(shows(workers, "Booth President"));
        waitUntil(() -> shows(workers, "Ravi Bank") && shows(workers, "Sita Bank"));
        assertFalse(shows(workers, "Usha Bank"));
        assertTrue(backend.requests().contains("POST getworkerslist"));

        // Only Sita's checkbox is ticked, so Ravi, though listed, must not become a participant.
        tap(row(workers, "Sita Bank").findViewById(R.id.checkbox));
        tap(workers.findViewById(R.id.tv_done));
        waitUntil(workers::isFinishing);
        assertEquals(workers.getString(R.string.st_participant_added), ShadowToast.getTextOfLatestToast());

        JsonArray invited = participants(mla, conference);
        assertEquals(1, invited.size());
        assertEquals("Sita Bank", invited.get(0).getAsJsonObject().get("first_name").getAsString());
        // A participant sees the conference in their own list, while the unticked worker sees
        // none.
        assertEquals(1, conferencesOf("9844400002").size());
        assertEquals(0, conferencesOf("9844400001").size());
    }
}
