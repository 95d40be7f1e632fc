/*
 * Opens one event's details screen directly with the event id in its intent, waits until the
 * subject is filled, then compares the shown fields, photos, relation details and comments with
 * what the backend was given. Comments are added either through the backend or through the
 * screen's own input, and every change is checked both in the list and in the comments
 * geteventbyid returns. Users and events come from EventsTest helpers, and EventsTest.idle runs
 * after every test.
 */
package com.valberia;

import static com.valberia.LoginTest.shows;
import static com.valberia.EventsTest.newUser;
import static com.valberia.EventsTest.text;
import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valberia.ui.user.EventDeatilsActivity;
import com.valberia.ui.user.EventLocationActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** One event's details screen: what it shows, adding a comment, and its map. */
public class EventDetailsTest extends AppTest {
    @After
    public void tearDown() {
        EventsTest.idle();
    }

    private static void comment(String mobile, int eventId, String text) {
        JsonObject b = new JsonObject();
        b.addProperty("api_token", backend.tokenFor(mobile));
        b.addProperty("event_id", eventId);
        b.addProperty("comment", text);
        // Any status other than 200 fails the test at once, before the screen is opened.
        assertEquals(200, backend.call("addeventcomment", b).get("status_code").getAsInt());
    }

    private static JsonArray storedComments(String mobile, int eventId) {
        JsonObject b = new JsonObject();
        b.addProperty("api_token", backend.tokenFor(mobile));
        b.addProperty("event_id", eventId);
        // The tests read these in stored order: index 0 is the oldest remaining comment.
        return backend.call("geteventbyid", b).getAsJsonArray("comments");
    }

    /** The details screen as a list row opens it: the event id in the "eId" extra. */
    private static EventDeatilsActivity details(int eventId) {
        EventDeatilsActivity screen = org.robolectric.Robolectric.buildActivity(EventDeatilsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventDeatilsActivity.class).putExtra("eId", eventId + "")).setup().get();
        // The event loads asynchronously; a non-empty subject marks it as loaded.
        waitUntil(() -> !text(screen.getWindow().getDecorView(), R.id.tvSubject).isEmpty());
        return screen;
    }

    private static RecyclerView comments(EventDeatilsActivity screen) {
        return screen.findViewById(R.id.rcyComplaintComments);
    }

    private static String commentAt(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        // Only positions currently bound have a holder, so an off-screen position fails here
        // rather than throwing later.
        assertNotNull(h);
        return text(h.itemView, R.id.tvComments);
    }

    @Test
    public void detailsShowTheEventAndANewCommentComesLast() {
        String owner = newUser("Manoj Tiwari", 4);
        String me = EventsTest.signIn("Sneha Pawar", 4);
        // Two photos and a relation of type Other, whose name, EPIC and mobile must appear in the
        // other-relation block, which must be visible.
        int id = EventsTest.eventWithPhotos(backend, owner, "Women's health camp", 2, "relation_type", "Other",
                "relation_name", "Lakshmi Devi", "relation_epic", "XYZ7654321", "relation_mobile", "9123456780");
        // The owner's comment is stored before the screen opens, so it is loaded together with the
        // event.
        comment(owner, id, "Doctors arrive at eight");

        EventDeatilsActivity screen = details(id);
        View v = screen.getWindow().getDecorView();
        assertEquals("Women's health camp", text(v, R.id.tvSubject));
        assertEquals("Women's health camp details", text(v, R.id.tvDescription));
        // The start is expected tomorrow and the end the day after, both shown day-first, e.g. day
        // 9 of month 4 as 09-04- and the year; times keep their seconds.
        LocalDate start = LocalDate.now().plusDays(1), end = start.plusDays(1);
        assertEquals(String.format("%02d-%02d-%d", start.getDayOfMonth(), start.getMonthValue(), start.getYear()), text(v, R.id.tvStartDate));
        assertEquals(String.format("%02d-%02d-%d", end.getDayOfMonth(), end.getMonthValue(), end.getYear()), text(v, R.id.tvEndDate));
        assertEquals("08:15:00", text(v, R.id.tvStartTime));
        assertEquals("18:45:00", text(v, R.id.tvEndTime));
        assertEquals("Market Square", text(v, R.id.tv_Event_Address));
        // The image slider's adapter holds one page per photo.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.vpImgSlide)).getAdapter().getCount());
        assertEquals("Other", text(v, R.id.tv_Compaint_for));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_other_container).getVisibility());
        assertEquals("Lakshmi Devi", text(v, R.id.tv_Comp_Name));
        assertEquals("XYZ7654321", text(v, R.id.tv_Comp_EPIC));
        assertEquals("9123456780", text(v, R.id.tv_Comp_Mobile));
        assertEquals(1, comments(screen).getAdapter().getItemCount());
        assertEquals("Doctors arrive at eight", commentAt(comments(screen), 0));

        ((EditText) screen.findViewById(R.id.edtComment)).setText("I will bring my mother");
        // Sending stores the comment second, adds it as the last list row and clears the input.
        screen.findViewById(R.id.ivSendComments).performClick();
        waitUntil(() -> comments(screen).getAdapter().getItemCount() == 2);
        assertEquals(2, storedComments(me, id).size());
        assertEquals("I will bring my mother", storedComments(me, id).get(1).getAsJsonObject().get("comment").getAsString());
        assertEquals("I will bring my mother", commentAt(comments(screen), 1));
        assertEquals("", text(v, R.id.edtComment));
    }

    @Test
    public void twoDeletesInARowDeleteTheTappedComments() {
        String owner = newUser("Kiran Rao", 4);
        String me = EventsTest.signIn("Ravi Kumar", 4);
        int id = EventsTest.eventWithPhotos(backend, owner, "Tree planting", 1);
        for (String text : new String[]{"First", "Second", "Third"}) comment(me, id, text);
        EventDeatilsActivity screen = details(id);
        RecyclerView list = comments(screen);
        // Each pass deletes the top row and waits for both the backend and the list to drop to the
        // remaining count: 2, then 1.
        for (int left = 2; left >= 1; left--) {
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvDelete).performClick();
            // The loop variable changes, so the wait's lambda captures an effectively final copy.
            int rows = left;
            waitUntil(() -> storedComments(me, id).size() == rows && list.getAdapter().getItemCount() == rows);
        }
        // Deleting position 0 twice removes First and Second, leaving Third at the top.
        assertEquals("Third", storedComments(me, id).get(0).getAsJsonObject().get("comment").getAsString());
        assertEquals("Third", commentAt(list, 0));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        String owner = newUser("Gopal Rao", 4);
        String me = EventsTest.signIn("Irfan Shaikh", 4);
        int id = EventsTest.eventWithPhotos(backend, owner, "Library opening", 1);
        EventDeatilsActivity screen = details(id);
        ((EditText) screen.findViewById(R.id.edtComment)).setText("   ");
        // Whitespace only counts as empty: the screen shows the enter-your-comments message
        // instead of sending.
        screen.findViewById(R.id.ivSendComments).performClick();
        assertTrue(shows(screen, screen.getString(R.string.enter_your_comments)));
        // EventsTest.idle runs before the backend is read, so the zero count is checked after it
        // has returned.
        EventsTest.idle();
        assertEquals(0, storedComments(me, id).size());
        assertEquals(0, comments(screen).getAdapter().getItemCount());
    }

    @Test
    public void theMapOpensOnTheEventsCoordinates() {
        String owner = newUser("Bhavna Desai", 4);
        EventsTest.signIn("Yusuf Khan", 4);
        int id = EventsTest.eventWithPhotos(backend, owner, "Lake clean-up", 1);
        EventDeatilsActivity screen = details(id);
        screen.findViewById(R.id.ivLocations).performClick();
        EventLocationActivity map = next(screen, EventLocationActivity.class);
        // The coordinates reach the map screen as string extras lat and lng, compared within 1e-9.
        assertEquals(12.9352, Double.parseDouble(map.getIntent().getStringExtra("lat")), 1e-9);
        assertEquals(77.6245, Double.parseDouble(map.getIntent().getStringExtra("lng")), 1e-9);
        // The map fragment must be attached in the map container, and the screen must stay open.
        assertNotNull(map.getSupportFragmentManager().findFragmentById(R.id.map));
        assertFalse(map.isFinishing());
    }
}
