/*
 * Drives the app's event screens under Robolectric against the shared backend object: helpers
 * create users and events by calling that backend directly, then the tests open the dashboard,
 * Home, the event tab host and its tabs, and read or tap rows of their lists. A screen is reached
 * by clicking, then taking the activity the clicked screen started (nextScreen or TestHost.next),
 * so the click must come first. Loading is asynchronous, so checks wait with waitUntil or run the
 * main looper with idle before reading views. Static counters keep mobiles and photo URIs distinct
 * across all tests in one run.
 */
package com.valberia;

import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.android.gms.maps.model.LatLng;
import com.valberia.backend.Backend;
import com.valberia.ui.user.AddComplaintLocationActivity;
import com.valberia.ui.user.CreateEventActivity;
import com.valberia.ui.user.EventDeatilsActivity;
import com.valberia.ui.user.EventLocationActivity;
import com.valberia.ui.user.FeedsCommentActivity;
import com.valberia.ui.user.FullScreenImageSliderEvents;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.ui.user.ufragment.EventsFragment;
import com.valberia.ui.user.ufragment.MainEventFragment;
import com.valberia.ui.user.ufragment.TagEventsFragment;
import com.valberia.ui.user.ufragment.TodaysEventsFragment;
import com.valberia.ui.user.ufragment.UsrHomeFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import javax.imageio.ImageIO;

import droidninja.filepicker.FilePickerActivity;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Events: the tabs from the dashboard, the lists and what each row does. */
public class EventsTest extends AppTest {
    /**
     * Counter behind newUser's mobiles; it is never reset, so every user made in this run gets its
     * own number.
     */
    private static int users = 0;

    /**
     * Runs what is still queued on the main looper, so work a test started does not spill into the
     * next test.
     */
    @After
    public void tearDown() {
        idle();
    }

    // ---------------------------------------------------------------- the people and their events

    /** A new approved user of the role, signed in on this phone as LoginOtpActivity saves the session. */
    static String signIn(String name, int role) {
        // Each call makes a fresh user, so signing in again replaces the session with a different
        // person rather than reusing one.
        String mobile = newUser(name, role);
        signIn(mobile, name, role);
        return mobile;
    }

    static String newUser(String name, int role) {
        // The counter is pre-incremented and zero-padded to five digits, so the first user gets
        // 9822200001 and the twelfth 9822200012.
        String mobile = "98222" + String.format("%05d", ++users);
        backend.register(mobile, name, role, 1);
        return mobile;
    }

    /** The member creates an event from their phone; returns its id. */
    static int event(String ownerMobile, String name, LocalDate start, Integer tagged) {
        // Posts the JSON body createevent takes, under the owner's token, so the event exists
        // before any screen loads; start and end share one day, from 10:00 to 12:00.
        JsonObject b = new JsonObject();
        b.addProperty("api_token", backend.tokenFor(ownerMobile));
        b.addProperty("event_name", name);
        b.addProperty("category_id", 1);
        b.addProperty("detail", name + " details");
        b.addProperty("start_date", start.toString());
        b.addProperty("end_date", start.toString());
        b.addProperty("start_time", "10:00");
        b.addProperty("end_time", "12:00");
        b.addProperty("latitude", "12.9716");
        b.addProperty("longitude", "77.5946");
        b.addProperty("address", "Town Hall");
        b.addProperty("relation_type", "Self");
        // A null tagged leaves tag_ids out, which keeps the event off everyone's tagged list;
        // otherwise the single user id is sent as a string.
        if (tagged != null) b.addProperty("tag_ids", String.valueOf(tagged));
        JsonObject o = backend.call("createevent", b);
        // The whole answer is the failure message, so a refused create shows what the backend
        // replied.
        assertEquals(o.toString(), 200, o.get("status_code").getAsInt());
        return o.get("event_id").getAsInt();
    }

    /** The member creates an event with photos from their phone, a multipart upload as the app sends; returns its id. */
    static int eventWithPhotos(Backend backend, String ownerMobile, String name, int photos, String... fields) {
        // Goes over HTTP to backend.url() instead of backend.call, because only a real multipart
        // form can carry the photos[] files; the event starts tomorrow and ends the day after.
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("api_token", backend.tokenFor(ownerMobile)).addFormDataPart("event_name", name)
                .addFormDataPart("category_id", "2").addFormDataPart("detail", name + " details")
                .addFormDataPart("start_date", LocalDate.now().plusDays(1).toString()).addFormDataPart("start_time", "8:15")
                .addFormDataPart("end_date", LocalDate.now().plusDays(2).toString()).addFormDataPart("end_time", "18:45")
                .addFormDataPart("latitude", "12.9352").addFormDataPart("longitude", "77.6245")
                .addFormDataPart("address", "Market Square");
        // fields are read as name/value pairs; a trailing name with no value is dropped, for
        // example three strings add only the first pair.
        for (int i = 0; i + 1 < fields.length; i += 2) form.addFormDataPart(fields[i], fields[i + 1]);
        // Each photo is a generated PNG one pixel wider than the last (50, 51, 52 wide, all 30
        // high), so every file differs.
        for (int i = 0; i < photos; i++)
            form.addFormDataPart("photos[]", "photo" + i + ".png", RequestBody.create(MediaType.get("image/png"), png(50 + i, 30)));
        // try-with-resources closes the response; an IOException becomes an AssertionError so the
        // helper stays unchecked for callers.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/api/v3/createevent")
                .post(form.build()).build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertEquals(o.toString(), 200, o.get("status_code").getAsInt());
            return o.get("event_id").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The event as the stand-in holds it, seen by the user. */
    static JsonObject stored(String mobile, int eventId) {
        // The asking user's token is sent, so per-user fields such as is_like_status are read as
        // that user sees them.
        JsonObject b = new JsonObject();
        b.addProperty("api_token", backend.tokenFor(mobile));
        b.addProperty("event_id", eventId);
        return backend.call("geteventbyid", b);
    }

    /**
     * Asks for one page of up to 1000 rows, so a single call returns every event the backend
     * holds, including those from earlier tests.
     */
    static JsonArray allEvents(String mobile) {
        JsonObject b = new JsonObject();
        b.addProperty("api_token", backend.tokenFor(mobile));
        b.addProperty("page", 1);
        b.addProperty("limit", 1000);
        return backend.call("getallevent", b).getAsJsonArray("data");
    }

    // ---------------------------------------------------------------- the screens

    /** Home (started by the dashboard's Home), its Events tab: the tab host. */
    static MainEventFragment eventTabs(UsrHomeFragment home) {
        // The Events tile adds the tab host under the tag "events"; the wait is needed because the
        // fragment transaction does not complete at once.
        home.findViewById(R.id.linearAllEvents).performClick();
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("events") != null);
        return (MainEventFragment) home.getSupportFragmentManager().findFragmentByTag("events");
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist on return.
     */
    static UsrHomeFragment home() {
        return Robolectric.buildActivity(UsrHomeFragment.class).setup().get();
    }

    /** The tab host's "All events" tab opens the all-events screen. */
    static EventsFragment allEvents() {
        return allEventsScreen().get();
    }

    /**
     * Returns the controller rather than the activity so a caller can pause and resume the list
     * around another screen, as the create test does.
     */
    static ActivityController<EventsFragment> allEventsScreen() {
        UsrHomeFragment home = home();
        eventTabs(home).getView().findViewById(R.id.linearAllEvent).performClick();
        ActivityController<EventsFragment> all = nextScreen(home, EventsFragment.class);
        // Waits for the first load to end (the spinner stops), so callers can count rows right
        // away.
        waitUntil(() -> !((SwipeRefreshLayout) all.get().findViewById(R.id.swipe_refresh)).isRefreshing());
        return all;
    }

    /** The next screen the screen starts, with its controller. */
    static <T extends Activity> ActivityController<T> nextScreen(Activity from, Class<T> screen) {
        // peek leaves the intent in place for the wait; the get on the next line then consumes it,
        // so a second lookup sees the next start, not this one.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when the click opened a different screen than expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The activity is built with the started intent, so it receives the same extras the app
        // put in, such as eId.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** A tab of the tab host that Home shows. */
    static <T extends Fragment> T tab(UsrHomeFragment home, int tile, Class<T> kind) {
        // Opens the tab host first when Home does not show it yet, so a tab can be asked for
        // straight after home().
        if (home.getSupportFragmentManager().findFragmentByTag("events") == null) eventTabs(home);
        home.getSupportFragmentManager().findFragmentByTag("events").getView().findViewById(tile).performClick();
        // The tile swaps the fragment inside frameLayoutEvents; waiting on its class, not just
        // presence, stops the check from passing on the previously shown tab.
        waitUntil(() -> kind.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.frameLayoutEvents)));
        T shown = kind.cast(home.getSupportFragmentManager().findFragmentById(R.id.frameLayoutEvents));
        // A tab is returned only once its list has finished loading.
        waitUntil(() -> !((SwipeRefreshLayout) shown.getView().findViewById(R.id.swipe_refresh)).isRefreshing());
        return shown;
    }

    /**
     * Screens and tabs all keep their list under the same id, so one lookup serves either kind.
     */
    static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rcyFeeds);
    }

    static RecyclerView list(Fragment screen) {
        return screen.getView().findViewById(R.id.rcyFeeds);
    }

    /**
     * Runs every task queued on the main looper, including posted clicks and adapter updates.
     */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * A list with no adapter yet counts as zero rows instead of failing.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static View row(RecyclerView list, int position) {
        // RecyclerView binds only rows near the viewport; scrolling and then running the looper
        // lays out the wanted row, and without it the holder lookup returns null for far rows.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the event title of one row, scrolling to it first through row().
     */
    static String rowName(RecyclerView list, int position) {
        return text(row(list, position), R.id.tvEventName);
    }

    static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // SwipeRefreshLayout fires its listener only on a real drag, so the private listener field
        // is read by reflection and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on before onRefresh so the wait below lasts until the screen's
        // reload turns it off; left off, the wait would pass at once.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
    }

    // ---------------------------------------------------------------- the event lists

    @Test
    public void browseTheEventTabsFromTheDashboard() {
        // Only the signed-in user of role 2 sees the tagged tab, so the second event is tagged
        // with that user's id to appear there.
        String other = newUser("Kiran Shah", 4);
        String mla = signIn("Meera Iyer", 2);
        event(other, "Blood donation camp", LocalDate.now(), null);
        event(other, "Ward meeting", LocalDate.now().plusDays(3), backend.userId(mla));

        UserDashboardActivity dashboard = Robolectric.buildActivity(UserDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.tvHome).performClick();
        UsrHomeFragment home = next(dashboard, UsrHomeFragment.class);
        MainEventFragment tabs = eventTabs(home);
        // The tagged tile is shown for this signed-in role.
        assertEquals(View.VISIBLE, tabs.getView().findViewById(R.id.linearTagEvents).getVisibility());

        // Only the event that starts today belongs on the today tab, at the top.
        RecyclerView todays = list(tab(home, R.id.linearTodaysEvents, TodaysEventsFragment.class));
        assertEquals("Blood donation camp", rowName(todays, 0));

        RecyclerView tagged = list(tab(home, R.id.linearTagEvents, TagEventsFragment.class));
        // Exactly one event was tagged to this user, so the tagged list holds one row.
        assertEquals(1, rows(tagged));
        assertEquals("Ward meeting", rowName(tagged, 0));

        tabs.getView().findViewById(R.id.linearAllEvent).performClick();
        EventsFragment all = next(home, EventsFragment.class);
        // The count is waited on because the all-events screen loads after it opens.
        waitUntil(() -> rows(list(all)) >= 2);
        // The event created later, which also starts later, is listed first.
        assertEquals("Ward meeting", rowName(list(all), 0));
        assertEquals("Blood donation camp", rowName(list(all), 1));
    }

    @Test
    public void theTaggedTabIsOnlyForTheRolesTheCodeNames() {
        // Each sign-in is a new user of the given role; the checks record that roles 4 and 3 get
        // no tagged tile while role 6 does.
        signIn("Lata Menon", 4);
        assertEquals(View.GONE, eventTabs(home()).getView().findViewById(R.id.linearTagEvents).getVisibility());
        signIn("Sunil Rao", 3);
        assertEquals(View.GONE, eventTabs(home()).getView().findViewById(R.id.linearTagEvents).getVisibility());
        signIn("Ravi Patil", 6);
        assertEquals(View.VISIBLE, eventTabs(home()).getView().findViewById(R.id.linearTagEvents).getVisibility());
    }

    @Test
    public void allEventsComeTwentyAPageAndTheNextPageOnScroll() {
        String other = newUser("Pooja Nair", 4);
        signIn("Arjun Das", 4);
        // Twenty-one events, one more than a page, so the first page cannot hold them all.
        for (int i = 1; i <= 21; i++) event(other, "Meeting " + i, LocalDate.now().plusDays(1), null);
        // Counted through the backend with a large limit, since events from other tests are in the
        // list too.
        int total = allEvents(other).size();

        EventsFragment all = allEvents();
        // The first page stops at twenty rows, newest first, so Meeting 21 is on top.
        assertEquals(20, rows(list(all)));
        assertEquals("Meeting 21", rowName(list(all), 0));

        // Scrolling far past the end triggers the load of page two.
        list(all).scrollBy(0, 100_000);
        waitUntil(() -> rows(list(all)) > 20);
        // Page two adds at most twenty more: with 21 or more events in the backend the list holds
        // min(total, 40) rows, and Meeting 1 is the twenty-first row at position 20.
        assertEquals(Math.min(total, 40), rows(list(all)));
        assertEquals("Meeting 1", rowName(list(all), 20));

        // the menu's search item shows the search bar, and a search lists from the first page
        Menu menu = new RoboMenu(all);
        // The menu is inflated into a Robolectric menu and its search item is selected by hand,
        // since the test has no toolbar to tap.
        all.onCreateOptionsMenu(menu);
        all.onOptionsItemSelected(menu.findItem(R.id.menu_search_home));
        assertTrue(all.findViewById(R.id.relative_search).isShown());
        ((EditText) all.findViewById(R.id.edtSearch)).setText("Meeting 2");
        tap(all.findViewById(R.id.ivSearch));
        // Searching "Meeting 2" matches the three names containing it (Meeting 2, Meeting 20,
        // Meeting 21), with the newest first.
        waitUntil(() -> rows(list(all)) == 3);
        assertEquals("Meeting 21", rowName(list(all), 0));
    }

    @Test
    public void eventsOfAnotherOrNoTypeGetEmptyRowsInEachList() throws Exception {
        String other = newUser("Nisha Roy", 4);
        String mla = signIn("Vikram Sen", 2);
        for (String name : new String[]{"Health fair", "Heritage walk", "Town talk"}) event(other, name, LocalDate.now(), backend.userId(mla));
        // The lambda rewrites each answer of the three named calls before the app sees it;
        // try-with-resources ends the rewrite when the block closes.
        try (AutoCloseable proxy = intercept(answer -> {
            JsonArray data = answer.getAsJsonArray("data");
            // The first row gets event type 2 and the second an explicit JSON null, so both odd
            // cases pass through every list.
            data.get(0).getAsJsonObject().addProperty("event_type_id", 2);
            data.get(1).getAsJsonObject().add("event_type_id", com.google.gson.JsonNull.INSTANCE);
            return answer;
        }, "gettodayevents", "getalltagedevent", "getallevent")) {
            UsrHomeFragment home = home();
            // The same three events appear in today's, the tagged and the all-events lists, newest
            // first, so each list is checked alike.
            for (RecyclerView list : new RecyclerView[]{list(tab(home, R.id.linearTodaysEvents, TodaysEventsFragment.class)),
                    list(tab(home, R.id.linearTagEvents, TagEventsFragment.class)), list(allEvents())}) {
                // Rows of either odd type are bound to a layout without the name view, so lookup
                // returns null instead of the title.
                assertEquals(null, row(list, 0).findViewById(R.id.tvEventName));
                assertEquals(null, row(list, 1).findViewById(R.id.tvEventName));
                // The oldest event, created first, keeps its normal type and shows its name in the
                // third row.
                assertEquals("Health fair", rowName(list, 2));
            }
        }
    }

    @Test
    public void pullToRefreshReloadsFromTheFirstPage() throws Exception {
        String other = newUser("Farah Khan", 4);
        signIn("Deepak Joshi", 4);
        event(other, "Morning rally", LocalDate.now(), null);

        UsrHomeFragment home = home();
        TodaysEventsFragment todays = tab(home, R.id.linearTodaysEvents, TodaysEventsFragment.class);
        // The count before the refresh is kept so the check after it does not depend on events
        // left by other tests.
        int before = rows(list(todays));
        assertEquals("Morning rally", rowName(list(todays), 0));
        event(other, "Evening rally", LocalDate.now(), null);
        // The new event exists only in the backend until the refresh reloads the list.
        pullToRefresh(todays.getView().findViewById(R.id.swipe_refresh));
        assertEquals(before + 1, rows(list(todays)));
        assertEquals("Evening rally", rowName(list(todays), 0));

        EventsFragment all = allEvents();
        int shown = rows(list(all));
        event(other, "Night rally", LocalDate.now().plusDays(2), null);
        pullToRefresh(all.findViewById(R.id.swipe_refresh));
        // A refresh reloads page one only, so the row count grows by one but is capped at twenty.
        assertEquals(Math.min(20, shown + 1), rows(list(all)));
        assertEquals("Night rally", rowName(list(all), 0));
    }

    @Test
    public void likeAndUnlikeAnEvent() {
        String other = newUser("Nisha Verma", 4);
        String me = signIn("Rahul Sen", 4);
        int id = event(other, "Tree planting", LocalDate.now().plusDays(2), null);

        EventsFragment all = allEvents();
        assertEquals("Tree planting", rowName(list(all), 0));
        // linear_count toggles the like; the row updates after the call returns, hence the wait.
        row(list(all), 0).findViewById(R.id.linear_count).performClick();
        waitUntil(() -> text(row(list(all), 0), R.id.tvLikeCounts).equals("1"));
        // The count is shown while non-zero and hidden again at zero, as the unlike checks below.
        assertEquals(View.VISIBLE, row(list(all), 0).findViewById(R.id.tvLikeCounts).getVisibility());
        assertEquals(1, stored(me, id).get("likes_count").getAsInt());
        // The backend records the like for this user, read back with the user's own token.
        assertEquals("1", stored(me, id).get("is_like_status").getAsString());

        row(list(all), 0).findViewById(R.id.linear_count).performClick();
        waitUntil(() -> text(row(list(all), 0), R.id.tvLikeCounts).equals("0"));
        assertEquals(View.GONE, row(list(all), 0).findViewById(R.id.tvLikeCounts).getVisibility());
        assertEquals(0, stored(me, id).get("likes_count").getAsInt());
    }

    @Test
    public void commentOnAnEventFromItsRow() {
        String other = newUser("Vikram Rao", 4);
        String me = signIn("Anita Roy", 4);
        int id = event(other, "Health camp", LocalDate.now().plusDays(4), null);

        EventsFragment all = allEvents();
        // The row's comment area opens the comment screen with the event id as a string extra.
        row(list(all), 0).findViewById(R.id.linear_comments).performClick();
        FeedsCommentActivity comments = next(all, FeedsCommentActivity.class);
        assertEquals(String.valueOf(id), comments.getIntent().getStringExtra("eId"));
        // The send is tapped only after the comment list has an adapter, that is, after the screen
        // finished loading.
        waitUntil(() -> ((RecyclerView) comments.findViewById(R.id.rcyEventComment)).getAdapter() != null);
        ((EditText) comments.findViewById(R.id.edtComment)).setText("I will volunteer");
        comments.findViewById(R.id.ivSendComments).performClick();
        waitUntil(() -> stored(me, id).getAsJsonArray("comments").size() == 1);
        assertEquals("I will volunteer", stored(me, id).getAsJsonArray("comments").get(0).getAsJsonObject().get("comment").getAsString());
        // The list row picks up the new comment count without a manual refresh.
        waitUntil(() -> text(row(list(all), 0), R.id.tvCommentCount).equals("1"));
    }

    @Test
    public void openAnEventsDetailsFromItsRow() {
        String other = newUser("Suresh Pillai", 4);
        signIn("Kavya Reddy", 4);
        int id = event(other, "Clean-up drive", LocalDate.now().plusDays(5), null);

        EventsFragment all = allEvents();
        row(list(all), 0).findViewById(R.id.linear_container).performClick();
        EventDeatilsActivity details = next(all, EventDeatilsActivity.class);
        assertEquals(String.valueOf(id), details.getIntent().getStringExtra("eId"));
        // The title is waited for because the details screen loads the event by id after opening;
        // the description is the name plus " details" as event() sends it.
        waitUntil(() -> text(details.getWindow().getDecorView(), R.id.tvSubject).equals("Clean-up drive"));
        assertEquals("Clean-up drive details", text(details.getWindow().getDecorView(), R.id.tvDescription));
    }

    @Test
    public void openAnEventsPlaceOnTheMap() {
        String other = newUser("Imran Ali", 4);
        String mla = signIn("Geeta Bose", 2);
        event(other, "Road show", LocalDate.now().plusDays(6), backend.userId(mla));

        UsrHomeFragment home = home();
        RecyclerView tagged = list(tab(home, R.id.linearTagEvents, TagEventsFragment.class));
        row(tagged, 0).findViewById(R.id.ivLocations).performClick();
        EventLocationActivity map = next(home, EventLocationActivity.class);
        // The coordinates travel as string extras and must equal those event() sent.
        assertEquals(12.9716, Double.parseDouble(map.getIntent().getStringExtra("lat")), 1e-9);
        assertEquals(77.5946, Double.parseDouble(map.getIntent().getStringExtra("lng")), 1e-9);
        assertNotNull(map.getSupportFragmentManager().findFragmentById(R.id.map));
        // The back button finishes the map screen.
        map.findViewById(R.id.backButton).performClick();
        assertTrue(map.isFinishing());
    }

    @Test
    public void deleteOwnEventAfterConfirming() {
        String other = newUser("Mohan Lal", 4);
        String me = signIn("Priya Shah", 4);
        // Two own events around one of another user, so the list reads: my street meeting, Not
        // mine, my door-to-door walk.
        int walk = event(me, "My door-to-door walk", LocalDate.now().plusDays(7), null);
        event(other, "Not mine", LocalDate.now().plusDays(7), null);
        int mine = event(me, "My street meeting", LocalDate.now().plusDays(7), null);

        EventsFragment all = allEvents();
        assertEquals("My street meeting", rowName(list(all), 0));
        // Another user's row hides the delete icon.
        assertEquals(View.GONE, row(list(all), 1).findViewById(R.id.ivEventDetails).getVisibility());
        int before = rows(list(all));
        assertEquals("My door-to-door walk", rowName(list(all), 2));

        row(list(all), 0).findViewById(R.id.ivEventDetails).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Choosing no closes the dialog and deletes nothing.
        confirm.findViewById(R.id.tv_no).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(before, rows(list(all)));

        row(list(all), 0).findViewById(R.id.ivEventDetails).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // After yes the row leaves the list and the backend answers 404 for the deleted id.
        waitUntil(() -> rows(list(all)) == before - 1);
        assertEquals("Not mine", rowName(list(all), 0));
        assertEquals(404, stored(me, mine).get("status_code").getAsInt());

        // the next delete takes the row where the event now stands (it was the third)
        row(list(all), 1).findViewById(R.id.ivEventDetails).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        waitUntil(() -> rows(list(all)) == before - 2);
        assertEquals("Not mine", rowName(list(all), 0));
        assertEquals(404, stored(me, walk).get("status_code").getAsInt());
    }

    @Test
    public void shareAnEventToMyWall() {
        String other = newUser("Rekha Jain", 4);
        String mla = signIn("Ajay Kumar", 2);
        event(other, "Yoga day", LocalDate.now(), null);
        event(other, "Press meet", LocalDate.now().plusDays(8), backend.userId(mla));

        UsrHomeFragment home = home();
        RecyclerView todays = list(tab(home, R.id.linearTodaysEvents, TodaysEventsFragment.class));
        row(todays, 0).findViewById(R.id.ivShare).performClick();
        // The wait compares the latest toast to the share string; the reset below makes the second
        // share prove its own toast.
        waitUntil(() -> home.getString(R.string.st_share_post).equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();

        RecyclerView taggedList = list(tab(home, R.id.linearTagEvents, TagEventsFragment.class));
        row(taggedList, 0).findViewById(R.id.ivShare).performClick();
        waitUntil(() -> home.getString(R.string.st_share_post).equals(ShadowToast.getTextOfLatestToast()));

        // A shared copy carries the sharer's name, so counting rows with the signed-in user's name
        // finds exactly the two shares.
        int shared = 0;
        for (JsonElement e : allEvents(mla)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("name").getAsString().equals("Ajay Kumar")) {
                assertTrue(o.get("event_name").getAsString().equals("Yoga day") || o.get("event_name").getAsString().equals("Press meet"));
                // The shared copies keep a start date.
                assertFalse(o.get("start_date").getAsString().isEmpty());
                shared++;
            }
        }
        assertEquals(2, shared);
    }

    // ---------------------------------------------------------------- creating an event

    private static int photoNumber = 500;

    static void pickDate(Activity screen, int field, LocalDate date) {
        idle();
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // LocalDate months run 1 to 12 while the dialog's run 0 to 11, so month 3 is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // Pressing the positive button fires the screen's date listener, which fills the field;
        // idle lets the listener finish.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void pickTime(Activity screen, int field, int hour, int minute) {
        idle();
        screen.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hours are in 24-hour form, so 17 with minute 5 is later stored as 17:05:00.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * Starts at position 1, so the entry at position 0 is never chosen; a name not offered fails
     * the test.
     */
    static void choose(Spinner spinner, String item) {
        for (int i = 1; i < spinner.getCount(); i++)
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(item)) {
                spinner.setSelection(i);
                return;
            }
        throw new AssertionError(item + " is not offered");
    }

    /** The place screen: the user taps the map (it never calls back here, so the tap is handed over) and names the place. */
    static void pickPlace(ActivityController<CreateEventActivity> create, String address) {
        idle();
        create.get().findViewById(R.id.ivAddLocation).performClick();
        // Pausing the create screen before the place screen opens, and resuming it after Done,
        // lets its resume handling pick up the chosen place.
        create.pause();
        AddComplaintLocationActivity place = nextScreen(create.get(), AddComplaintLocationActivity.class).get();
        // The point matches the coordinates the create test later reads back from the stored
        // event.
        place.onMapClick(new LatLng(12.9352, 77.6245));
        type(place, R.id.edtAddress, address);
        place.findViewById(R.id.btnDone).performClick();
        assertTrue(place.isFinishing());
        create.resume();
    }

    /** The user picks photos in the system picker that the FilePicker screen opens for the caller. */
    static void pickPhotos(Activity caller, int count) {
        // Two hops: the caller starts FilePickerActivity for a result, which starts the system
        // picker for one in turn.
        ShadowActivity.IntentForResult toPicker = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(FilePickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, toPicker.intent).setup().get();
        ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        // A count of zero leaves clip null, so the result carries no photos.
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            // photoNumber rises with every photo, so URIs never repeat within a run, even across
            // calls.
            Uri photo = Uri.parse("content://media/external/images/media/" + photoNumber++);
            byte[] png = png(60 + i, 40);
            // Each URI is served by the content resolver as a PNG of its own width (60, 61, ...),
            // so the app can read the files.
            shadowOf(caller.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png));
            if (clip == null) clip = ClipData.newRawUri("", photo);
            else clip.addItem(new ClipData.Item(photo));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The system picker's result goes to FilePickerActivity first; whatever it sets as its own
        // result is then handed to the caller.
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, picked);
        shadowOf(caller).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static byte[] png(int width, int height) {
        try {
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            // The left half gets one colour and the right half another, so the image is not blank;
            // ImageIO then encodes it as PNG bytes.
            for (int x = 0; x < width; x++)
                for (int y = 0; y < height; y++) image.setRGB(x, y, x < width / 2 ? 0x2E7D32 : 0xF9A825);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The create screen the caller opened, filled but for the place and the photos (beneficiary "Self"). */
    static ActivityController<CreateEventActivity> fillEvent(Activity from, String name, String mla, LocalDate start, LocalDate end) {
        // Expects the caller's last click to have started the create screen.
        ActivityController<CreateEventActivity> controller = nextScreen(from, CreateEventActivity.class);
        CreateEventActivity create = controller.get();
        Spinner category = create.findViewById(R.id.spCategory);
        Spinner invitee = create.findViewById(R.id.spTagMLA);
        // Both spinners are filled from the backend after the screen opens; their first entry sits
        // at position 0, so more than one entry means loading is done.
        waitUntil(() -> category.getCount() > 1 && invitee.getCount() > 1);
        type(create, R.id.edtSubject, name);
        type(create, R.id.edtDescription, name + " for every ward");
        choose(category, "Health Camp");
        choose(invitee, mla);
        pickDate(create, R.id.edtStartDate, start);
        pickDate(create, R.id.edtEndDate, end);
        // Times 9:30 and 17:05 appear in the stored event as 09:30:00 and 17:05:00.
        pickTime(create, R.id.edtStartTime, 9, 30);
        pickTime(create, R.id.edtEndTime, 17, 5);
        return controller;
    }

    /**
     * Returns the first event with the exact name among all events, or null when none match.
     */
    static JsonObject findEvent(String mobile, String name) {
        for (JsonElement e : allEvents(mobile))
            if (e.getAsJsonObject().get("event_name").getAsString().equals(name)) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void createAnEventForAnotherPersonWithPhotos() {
        String mla = newUser("Sanjay Gupta", 2);
        String me = signIn("Asha Kulkarni", 4);
        ActivityController<EventsFragment> list = allEventsScreen();
        list.get().findViewById(R.id.tvCreateEvents).performClick();
        // The list is paused while the create screen is in front and resumed at the end, so it
        // reloads and shows the new event on top.
        list.pause();
        LocalDate start = LocalDate.now().plusDays(2);
        ActivityController<CreateEventActivity> controller = fillEvent(list.get(), "Free eye camp", "Sanjay Gupta", start, start.plusDays(1));
        CreateEventActivity create = controller.get();
        ((RadioButton) create.findViewById(R.id.radioOther)).performClick();
        assertEquals(View.VISIBLE, create.findViewById(R.id.linear_other_relation).getVisibility());
        type(create, R.id.edtOtherName, "Ramesh Kulkarni");
        type(create, R.id.edtOtherEPIC, "ABC1234567");
        type(create, R.id.edtOtherMobile, "9876543210");
        pickPlace(controller, "Gandhi Maidan, Ward 4");
        assertEquals("Gandhi Maidan, Ward 4", text(create.getWindow().getDecorView(), R.id.tvEventLocation));
        idle();
        create.findViewById(R.id.tvUpload).performClick();
        pickPhotos(create, 2);
        // Both picked photos appear in the create screen's preview list.
        assertEquals(2, rows(create.findViewById(R.id.rcyPick)));

        idle();
        create.findViewById(R.id.btnSubmit).performClick();
        waitUntil(create::isFinishing);
        // Submitting finishes the screen; the notification request is sent after the event is
        // made, so waiting for it means the create call has completed.
        waitUntil(() -> backend.requests().contains("POST send-event-notification"));
        JsonObject made = findEvent(me, "Free eye camp");
        assertNotNull(made);
        assertEquals("Free eye camp for every ward", made.get("detail").getAsString());
        // The category chosen by name is stored under id 3.
        assertEquals(3, made.get("category_id").getAsInt());
        assertEquals(start.toString(), made.get("start_date").getAsString());
        assertEquals(start.plusDays(1).toString(), made.get("end_date").getAsString());
        assertEquals("09:30:00", made.get("start_time").getAsString());
        assertEquals("17:05:00", made.get("end_time").getAsString());
        assertEquals("Other", made.get("relation_type").getAsString());
        assertEquals("Ramesh Kulkarni", made.get("relation_name").getAsString());
        assertEquals("ABC1234567", made.get("relation_epic").getAsString());
        assertEquals("9876543210", made.get("relation_mobile").getAsString());
        assertEquals("Gandhi Maidan, Ward 4", made.get("address").getAsString());
        assertEquals(12.9352, made.get("latitude").getAsDouble(), 1e-9);
        assertEquals(77.6245, made.get("longitude").getAsDouble(), 1e-9);
        assertEquals(2, made.getAsJsonArray("event_photos").size());
        // The invitee's own tagged list starts with the new event, showing the spinner's choice
        // was sent as the tag.
        JsonObject tagged = new JsonObject();
        tagged.addProperty("api_token", backend.tokenFor(mla));
        assertEquals("Free eye camp", backend.call("getalltagedevent", tagged).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("event_name").getAsString());

        list.resume();
        EventsFragment all = list.get();
        waitUntil(() -> rows(list(all)) > 0 && rowName(list(all), 0).equals("Free eye camp"));
        RecyclerView photos = row(list(all), 0).findViewById(R.id.vpEventImgSlide);
        assertEquals(View.VISIBLE, photos.getVisibility());
        // The photo strip's view type equals the photo count here: 2 for two photos, as the
        // full-screen test finds 3 for three.
        assertEquals(2, photos.getAdapter().getItemViewType(0));
    }

    /**
     * The form shows day-month-year with no zero padding, so a single-digit day or month stays one
     * digit.
     */
    static String shownDate(LocalDate d) {
        return d.getDayOfMonth() + "-" + d.getMonthValue() + "-" + d.getYear();
    }

    @Test
    public void anEndDateBeforeTheStartIsRefused() {
        newUser("Uma Bharti", 2);
        signIn("Neha Arora", 4);
        UserDashboardActivity dashboard = Robolectric.buildActivity(UserDashboardActivity.class).setup().get();
        // Quick actions opens a dialog whose create entry starts the create screen from the
        // dashboard.
        dashboard.findViewById(R.id.tvQuickActions).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvQuickCreateEvent).performClick();
        LocalDate start = LocalDate.now().plusDays(5);
        CreateEventActivity create = fillEvent(dashboard, "Town hall", "Uma Bharti", start, start.plusDays(1)).get();

        // the end date picker offers no day before the start
        create.findViewById(R.id.edtEndDate).performClick();
        DatePickerDialog endPicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The end picker's minimum date, taken as epoch millis in the device zone, is the chosen
        // start day.
        assertEquals(start, Instant.ofEpochMilli(endPicker.getDatePicker().getMinDate()).atZone(ZoneId.systemDefault()).toLocalDate());
        // Cancelling keeps the end date picked earlier.
        endPicker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(shownDate(start.plusDays(1)), text(create.getWindow().getDecorView(), R.id.edtEndDate));

        // a start moved past the end clears the end, and the event is not sent without one
        pickDate(create, R.id.edtStartDate, start.plusDays(4));
        assertEquals("", text(create.getWindow().getDecorView(), R.id.edtEndDate));
        idle();
        create.findViewById(R.id.edtEndTime).performClick();
        // With no end date the end time cannot be picked and a toast says so.
        assertEquals("Please Select both the date", ShadowToast.getTextOfLatestToast());
        // Requests are counted first so only those made after this point are searched for
        // createevent.
        int before = backend.requests().size();
        idle();
        create.findViewById(R.id.btnSubmit).performClick();
        assertTrue(LoginTest.shows(create, "Please select event end date"));
        idle();
        // Validation blocks the submit before any create request, and the screen stays open.
        assertFalse(backend.requests().subList(before, backend.requests().size()).contains("POST createevent"));
        assertFalse(create.isFinishing());
    }

    @Test
    public void anEventWithoutAPlaceIsRefused() {
        newUser("Vijay Naik", 2);
        signIn("Tarun Mehta", 4);
        EventsFragment all = allEvents();
        all.findViewById(R.id.tvCreateEvents).performClick();
        LocalDate start = LocalDate.now().plusDays(3);
        CreateEventActivity create = fillEvent(all, "Sports meet", "Vijay Naik", start, start.plusDays(1)).get();
        // The form is complete except for the place, which pickPlace never set.
        int before = backend.requests().size();
        idle();
        create.findViewById(R.id.btnSubmit).performClick();
        assertTrue(LoginTest.shows(create, "Please add event location"));
        idle();
        assertFalse(backend.requests().subList(before, backend.requests().size()).contains("POST createevent"));
        assertFalse(create.isFinishing());
    }

    @Test
    public void anEventFullScreenWithItsPhotosLikeShareAndComments() {
        String other = newUser("Harish Menon", 4);
        String me = signIn("Zoya Siddiqui", 4);
        // The event is made with three photos through the multipart upload.
        int id = eventWithPhotos(backend, other, "Flag hoisting", 3);

        EventsFragment all = allEvents();
        assertEquals("Flag hoisting", rowName(list(all), 0));
        RecyclerView tiles = row(list(all), 0).findViewById(R.id.vpEventImgSlide);
        // Three photos give view type 3 in the row's photo strip.
        assertEquals(3, tiles.getAdapter().getItemViewType(0));
        // Tapping the first tile opens the full-screen slider, which shows the owner's name and
        // one page per photo.
        tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivImageFeedsTwo).performClick();
        ActivityController<FullScreenImageSliderEvents> controller = nextScreen(all, FullScreenImageSliderEvents.class);
        FullScreenImageSliderEvents full = controller.get();
        View screen = full.getWindow().getDecorView();
        assertEquals("Harish Menon", text(screen, R.id.tvName));
        assertEquals(3, rows(full.findViewById(R.id.rcyImage)));

        full.findViewById(R.id.linear_count).performClick();
        waitUntil(() -> text(screen, R.id.tvLikeCounts).equals("1"));
        assertEquals(1, stored(me, id).get("likes_count").getAsInt());

        assertEquals(View.VISIBLE, full.findViewById(R.id.ivShare).getVisibility());
        full.findViewById(R.id.ivShare).performClick();
        waitUntil(() -> "You have shared post".equals(ShadowToast.getTextOfLatestToast()));
        // The shared copy tops the signed-in user's list, carrying that user's name and all three
        // photos.
        JsonObject shared = allEvents(me).get(0).getAsJsonObject();
        assertEquals("Flag hoisting", shared.get("event_name").getAsString());
        assertEquals("Zoya Siddiqui", shared.get("name").getAsString());
        assertEquals(3, shared.getAsJsonArray("event_photos").size());

        idle();
        full.findViewById(R.id.linear_comments).performClick();
        // The slider is paused while comments are open and resumed after, so it refreshes the
        // comment count on return.
        controller.pause();
        FeedsCommentActivity comments = next(full, FeedsCommentActivity.class);
        assertEquals(String.valueOf(id), comments.getIntent().getStringExtra("eId"));
        waitUntil(() -> ((RecyclerView) comments.findViewById(R.id.rcyEventComment)).getAdapter() != null);
        type(comments, R.id.edtComment, "Proud moment");
        comments.findViewById(R.id.ivSendComments).performClick();
        // The comment list shows one entry once the send completes, and the backend then holds one
        // comment.
        waitUntil(() -> ((RecyclerView) comments.findViewById(R.id.rcyEventComment)).getAdapter().getItemCount() == 1);
        assertEquals(1, stored(me, id).getAsJsonArray("comments").size());
        controller.resume();
        waitUntil(() -> text(screen, R.id.tvCommentCount).equals("1"));
    }
}
