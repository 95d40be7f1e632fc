/*
 * Robolectric UI tests for the worker screens: each test seeds the shared `backend` with
 * registrations, worker categories, shares and posts, signs in as one user, then opens a screen
 * and checks the text shown, the row counts, the intents started, and the dialogs and toasts.
 * Screens load their lists on their own, so checks either poll with `waitUntil` or wait for
 * `settle`, which watches the backend's request count and the swipe-refresh state. `row` finds a
 * list item by its text, scrolling a RecyclerView if the text is off screen, and `text` then reads
 * sibling fields of that item. Data is seeded before a screen is built, because data added
 * afterwards shows only after `pullToRefresh`.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.valberia.myActivity.MyActivityLog;
import com.valberia.socialLogScore.PointEarnedListActivity;
import com.valberia.socialLogScore.SocialActivityLogActivity;
import com.valberia.socialLogScore.SocialWorkerScoreLogActivity;
import com.valberia.socialLogScore.WorkerProfileActivity;
import com.valberia.ui.frags.ProfileFragment;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.ui.user.WorkerCategoryActivity;
import com.valberia.workerPerformance.ProgressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

/** Worker categories and progress, worker performance, worker profile and the activity logs. */
public class WorkersTest extends AppTest {
    @Before
    public void setUp() {
        // a spinner tells its listener once, after its layout, as on a device (not once more at once)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * Clears the property so the real-spinner behaviour set in `setUp` does not carry over into
     * other test classes run in the same JVM.
     */
    @After
    public void tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * `setup()` runs the activity through create, start, resume and visible. A new dashboard is
     * built on each call, and the tests call this only after `signIn`, so the screen starts with
     * that user's session.
     */
    private static UserDashboardActivity dashboard() {
        return Robolectric.buildActivity(UserDashboardActivity.class).setup().get();
    }

    /** A worker of the category, who shared the given seed social tasks today (through the task screen on the phone). */
    static void worker(String mobile, String name, int assembly, int category, int... tasks) {
        // Only `assembly` and `category` vary between workers. The fixed third argument is the
        // same value the tests later pass to `signIn` when a worker signs in.
        backend.register(mobile, name, 3, assembly);
        backend.setWorkerCategory(mobile, category);
        // Each task id is shared with points status "Yes". With no ids, the worker is registered
        // and categorised but has shared nothing.
        for (int task : tasks) share(mobile, task, "Yes");
    }

    /** The user's own profile edits (and the referral code given at registration), through updateprofile. */
    private static void profile(String mobile, String... pairs) {
        // The body always carries the user's token. After that, the varargs are read as
        // alternating key and value: profile(m, "referral_code", "MLA001") sends {api_token,
        // referral_code: "MLA001"}. An odd count fails on `pairs[i + 1]`.
        JsonObject b = new JsonObject();
        b.addProperty("api_token", backend.tokenFor(mobile));
        for (int i = 0; i < pairs.length; i += 2) b.addProperty(pairs[i], pairs[i + 1]);
        backend.call("updateprofile", b);
    }

    private static void share(String mobile, int task, String points) {
        JsonObject b = new JsonObject();
        b.addProperty("api_token", backend.tokenFor(mobile));
        b.addProperty("task_list_id", task);
        // "Yes" earns points and "No" records the share without them: the score-log test shows 10
        // for a "Yes" share and 0 for a "No" one.
        b.addProperty("points_status", points);
        backend.call("increasescoreofpeson", b);
    }

    /**
     * Creates a feed post under the user's own name. The log screens list it in their default
     * (created) view, before the shared radio is chosen.
     */
    private static void post(String mobile, String title) {
        JsonObject b = new JsonObject();
        b.addProperty("api_token", backend.tokenFor(mobile));
        b.addProperty("title", title);
        backend.call("createfeed", b);
    }

    /** How the date screens label a day. */
    private static String label(LocalDate day) {
        // `java.sql.Date.valueOf` turns the day into midnight in the default time zone. The
        // pattern gives an abbreviated month, a two-digit day and a four-digit year in the default
        // locale, the same text the date fields show.
        return new SimpleDateFormat("MMM dd, yyyy").format(java.sql.Date.valueOf(day));
    }

    /** Lets the screen's list requests run out (none sent and none open for a few polls). */
    private static void settle(Activity screen) {
        // The screen must have a `swipe_refresh` view, since its refreshing state is read on every
        // poll.
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh);
        // A one-element-per-counter array, because the lambda can only capture effectively final
        // locals. Slot 0 holds the last request count (-1, so the first poll never counts as
        // unchanged) and slot 1 holds how many polls in a row were unchanged.
        int[] seen = {-1, 0};
        waitUntil(() -> {
            int n = backend.requests().size();
            // Any new request, or a refresh still running, resets the streak. With counts 5, 6, 6,
            // 6, 6 and no refresh, the streak goes 0, 0, 1, 2, 3, and the wait ends at the fifth
            // poll.
            seen[1] = n == seen[0] && !swipe.isRefreshing() ? seen[1] + 1 : 0;
            seen[0] = n;
            return seen[1] == 3;
        });
    }

    /**
     * With the real-spinner property the listener fires after layout rather than inside
     * `setSelection`, so the reload it triggers is only seen by waiting in `settle`.
     */
    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        settle(screen);
    }

    /** Pulls the list down (the SwipeRefreshLayout's listener, as the gesture calls it). */
    private static void pullToRefresh(Activity screen) {
        // Reads the private listener field by reflection and calls `onRefresh` directly. The
        // layout's own refreshing flag is therefore not set by this call; only what the listener
        // does takes effect.
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    private static boolean shows(Activity screen, String text) {
        return ChatTest.shows(screen.getWindow().getDecorView(), text);
    }

    /** The list row (the RecyclerView's child) that shows the text, scrolled into view. */
    private static View row(Activity screen, String text) {
        // Looks among the views already laid out first, and scrolls lists only when the text is
        // not there.
        View v = find(screen.getWindow().getDecorView(), text);
        if (v == null) v = scrollTo(screen.getWindow().getDecorView(), text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * A depth-first search. A RecyclerView is searched by scrolling through its adapter positions
     * in turn, while any other ViewGroup is searched through its children. The first match wins,
     * and null means no list item anywhere shows the text.
     */
    private static View scrollTo(View view, String text) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                // Idles the main looper so that the scroll lays out and binds the item at position
                // `i` before it is searched.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                View found = find(list, text);
                if (found != null) return found;
            }
        } else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollTo(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * An EditText is also a TextView, so this reads the profile's edit fields as well as plain
     * labels.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns -1 when no adapter is attached yet, so "not loaded" stays distinct from a loaded
     * list with 0 rows.
     */
    private static int rows(Activity screen, int list) {
        RecyclerView rv = screen.findViewById(list);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Picks the day in the date picker the view opens and confirms it. */
    private static void pickDate(View field, LocalDate day) {
        tap(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from 0 while `getMonthValue` runs from 1, hence the -1.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Confirming with the positive button is what fires the screen's date-set listener;
        // setting the picker alone changes nothing on the screen.
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A range of the six days before today, which have none of today's rows: the log shows its no-data view. */
    private static void rangeBeforeTodayShowsNoData(Activity log) {
        LocalDate today = LocalDate.now();
        // The start is picked before the end, because the end field refuses to open until a start
        // is chosen (see the last test).
        pickDate(log.findViewById(R.id.txtSelectDate), today.minusDays(6));
        pickDate(log.findViewById(R.id.txtFromDate), today.minusDays(1));
        // Every seeded share and post is made today, so a range from six days ago to yesterday
        // holds none of them.
        waitUntil(() -> log.findViewById(R.id.relative_no_data).isShown());
    }

    /**
     * Kavya (2 shares) and Kabir (1) are in category 2 and Lalit is in category 1, so the progress
     * list for category 2 has 2 rows and the totals are 2 + 1 = 3. Today's count and the total
     * count match because every share is made today.
     */
    @Test
    public void categoryOpensTheProgressOfItsWorkers() {
        String mla = "9000000004";
        worker("9855500001", "Kavya Hill", 3, 2, 1, 2);
        worker("9855500002", "Kabir Hill", 3, 2, 4);
        worker("9855500003", "Lalit Hill", 3, 1, 1);
        signIn(mla, null, 2);

        UserDashboardActivity dashboard = dashboard();
        tap(dashboard.findViewById(R.id.tvWorkers));
        WorkerCategoryActivity categories = next(dashboard, WorkerCategoryActivity.class);
        // The categories load asynchronously, so the test waits for one name before checking the
        // others at once.
        waitUntil(() -> shows(categories, "Social Media Volunteer"));
        assertTrue(shows(categories, "Booth President") && shows(categories, "Youth Wing"));
        tap(row(categories, "Social Media Volunteer"));

        ProgressActivity progress = next(categories, ProgressActivity.class);
        assertEquals("Social Media Volunteer", text(progress.getWindow().getDecorView(), R.id.txtBoothName));
        waitUntil(() -> rows(progress, R.id.rcySocialWorkerList) == 2);
        assertFalse(shows(progress, "Lalit Hill"));
        View kavya = row(progress, "Kavya Hill");
        assertEquals("2/0", text(kavya, R.id.tvTodayCount));
        assertEquals("2/0", text(kavya, R.id.tvTotalCount));
        assertEquals("1/0", text(row(progress, "Kabir Hill"), R.id.tvTotalCount));
        // The totals above the list sum the rows shown, and the search below brings them down to
        // Kabir's 1.
        assertEquals("3/0", text(progress.getWindow().getDecorView(), R.id.txtTotalEpic));
        assertEquals("3/0", text(progress.getWindow().getDecorView(), R.id.txtTodayEpicTotal));

        ((EditText) progress.findViewById(R.id.edtEPICSearch)).setText("Kab");
        waitUntil(() -> rows(progress, R.id.rcySocialWorkerList) == 1 && shows(progress, "Kabir Hill"));
        assertEquals("1/0", text(progress.getWindow().getDecorView(), R.id.txtTotalEpic));
    }

    /**
     * Arjun (2 shares) and Bhavna (1) are in assembly 1, and Chirag (1) is in assembly 2. The MP's
     * list shows one row per MLA: Ravi Riverside 2 + 1 = 3, Wasim Westside 1, and 4 in all.
     */
    @Test
    public void mpSeesPerformanceFiltersItDrillsDownAndContactsAWorker() {
        String mp = "9000000007";
        worker("9855600001", "Arjun Rao", 1, 2, 1, 2);
        profile("9855600001", "referral_code", "MLA001");
        worker("9855600002", "Bhavna Rao", 1, 2, 4);
        worker("9855600003", "Chirag Das", 2, 2, 2);
        signIn(mp, null, 7);

        UserDashboardActivity dashboard = dashboard();
        tap(dashboard.findViewById(R.id.tvProfile));
        ProfileFragment menu = next(dashboard, ProfileFragment.class);
        tap(menu.findViewById(R.id.cardProgress));
        ProgressActivity progress = next(menu, ProgressActivity.class);
        View screen = progress.getWindow().getDecorView();
        waitUntil(() -> rows(progress, R.id.rcySocialWorkerList) == 2);
        assertEquals("3/0", text(row(progress, "Ravi Riverside"), R.id.tvTotalCount));
        assertEquals("1/0", text(row(progress, "Wasim Westside"), R.id.tvTodayCount));
        assertEquals("4/0", text(screen, R.id.txtTotalEpic));
        assertEquals("4/0", text(screen, R.id.txtTodayEpicTotal));

        // the Social tab with a platform
        ((Spinner) progress.findViewById(R.id.spinner)).setSelection(3);
        // Spinner position 3 is labelled Facebook. Of the seeded shares, only the two of task 2
        // (Arjun's and Chirag's) count: 2 in all, of which 1 is under Ravi.
        waitUntil(() -> "2/0".equals(text(screen, R.id.txtTotalEpic)));
        assertEquals("Selected Platform:- FACEBOOK", text(screen, R.id.txtSocialMedia));
        assertEquals("1/0", text(row(progress, "Ravi Riverside"), R.id.tvTotalCount));
        // The "All" tab drops the platform filter, and the total goes back to 4.
        tap(progress.findViewById(R.id.linearAll));
        waitUntil(() -> "4/0".equals(text(screen, R.id.txtTotalEpic)));

        // a name search and a date range
        tap(progress.findViewById(R.id.ivFilterIcon));
        ((EditText) progress.findViewById(R.id.edtEPICSearch)).setText("Wa");
        waitUntil(() -> rows(progress, R.id.rcySocialWorkerList) == 1 && shows(progress, "Wasim Westside"));
        ((EditText) progress.findViewById(R.id.edtEPICSearch)).setText("");
        waitUntil(() -> rows(progress, R.id.rcySocialWorkerList) == 2);
        LocalDate today = LocalDate.now();
        pickDate(progress.findViewById(R.id.txtSelectDate), today.minusDays(9));
        pickDate(progress.findViewById(R.id.txtFromDate), today.minusDays(1));
        // Nine days ago up to yesterday excludes today's shares, so the total is 0. Moving the end
        // of the range to today brings all 4 back.
        waitUntil(() -> "0/0".equals(text(screen, R.id.txtTotalEpic)));
        pickDate(progress.findViewById(R.id.txtFromDate), today);
        waitUntil(() -> "4/0".equals(text(screen, R.id.txtTotalEpic)));

        // a non-worker row drills down to that MLA's workers
        tap(row(progress, "Ravi Riverside"));
        // Tapping an MLA row opens another progress screen for that MLA's workers, so Chirag, from
        // the other assembly, is absent.
        ProgressActivity mlaWorkers = next(progress, ProgressActivity.class);
        waitUntil(() -> shows(mlaWorkers, "Arjun Rao") && shows(mlaWorkers, "Bhavna Rao"));
        assertFalse(shows(mlaWorkers, "Chirag Das"));
        assertEquals("2/0", text(row(mlaWorkers, "Arjun Rao"), R.id.tvTotalCount));

        // a worker row opens the actions popup
        tap(row(mlaWorkers, "Arjun Rao"));
        // Tapping a worker row opens a dialog rather than a screen. The taps below all go to this
        // one popup, so it must stay usable after each intent it starts.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        tap(popup.findViewById(R.id.imgCall));
        Intent call = shadowOf(mlaWorkers).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9855600001", call.getDataString());
        tap(popup.findViewById(R.id.imgSMS));
        // The SMS intent adds the +91 prefix to the number, while the WhatsApp one below uses the
        // bare number.
        assertEquals("smsto:+919855600001", shadowOf(mlaWorkers).getNextStartedActivity().getDataString());
        tap(popup.findViewById(R.id.imgWhatsapp));
        // The started intent wraps the WhatsApp one in `EXTRA_INTENT`, and the package and data
        // are checked on the inner intent.
        Intent whatsapp = shadowOf(mlaWorkers).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("smsto:9855600001", whatsapp.getDataString());
        int arjun = backend.userId("9855600001");
        tap(popup.findViewById(R.id.txtWorkerActivityLog));
        SocialWorkerScoreLogActivity log = next(mlaWorkers, SocialWorkerScoreLogActivity.class);
        // Both the activity log and the profile receive the worker's backend id under "worker_id".
        assertEquals(arjun, log.getIntent().getIntExtra("worker_id", 0));
        tap(popup.findViewById(R.id.txtWorkerProfile));
        assertEquals(arjun, next(mlaWorkers, WorkerProfileActivity.class).getIntent().getIntExtra("worker_id", 0));
    }

    /**
     * The profile is opened directly with the extra the popup sends. Fields come from registration
     * (name, mobile, category) and from `profile` (the rest); the MLA name is found through the
     * referral code.
     */
    @Test
    public void workerProfileShowsTheWorkersDetailsAndOpensTheirSocialLinks() {
        worker("9856000001", "Hari Om", 1, 1);
        profile("9856000001", "referral_code", "MLA001", "email", "hari@example.org", "dob", "1990-03-04", "booth_number", "12",
                "id_card_no", "ABC1234567", "facebook_profile_url", "facebook.com/hari.om", "twitter_profile_url", "https://twitter.com/hariom",
                "instagram_profile_url", "instagram.com/hari.om", "youtube_profile_url", "youtube.com/@hariom");
        signIn("9000000002", null, 2);

        // as the actions popup opens it
        Intent toProfile = new Intent(RuntimeEnvironment.getApplication(), WorkerProfileActivity.class)
                .putExtra("worker_id", backend.userId("9856000001"));
        WorkerProfileActivity profile = Robolectric.buildActivity(WorkerProfileActivity.class, toProfile).setup().get();
        View screen = profile.getWindow().getDecorView();
        waitUntil(() -> "Hari Om".equals(text(screen, R.id.tvWorkerName)));
        assertEquals("( Booth President )", text(screen, R.id.tvWorkerCategory));
        assertEquals("9856000001", text(screen, R.id.txtWorkerMobile));
        assertEquals("hari@example.org", text(screen, R.id.edtEmail));
        // The stored year-month-day birth date is shown reversed, day-month-year, with dashes.
        assertEquals("04-03-1990", text(screen, R.id.edtDob));
        assertEquals("12", text(screen, R.id.boothNoEditText));
        assertEquals("ABC1234567", text(screen, R.id.myEpicEditText));
        assertEquals("MLA001", text(screen, R.id.edtReffral));
        assertEquals("Ravi Riverside", text(screen, R.id.edtMLAName));

        tap(profile.findViewById(R.id.facebookName));
        assertEquals("https://facebook.com/hari.om", shadowOf(profile).getNextStartedActivity().getDataString());
        tap(profile.findViewById(R.id.edtTwitter));
        assertEquals("https://twitter.com/hariom", shadowOf(profile).getNextStartedActivity().getDataString());
        tap(profile.findViewById(R.id.instagramname));
        Intent instagram = shadowOf(profile).getNextStartedActivity();
        assertEquals("https://instagram.com/hari.om", instagram.getDataString());
        assertEquals("com.instagram.android", instagram.getPackage());
        tap(profile.findViewById(R.id.youtubename));
        Intent youtube = shadowOf(profile).getNextStartedActivity();
        assertEquals("https://youtube.com/@hariom", youtube.getDataString());
        assertEquals("com.google.android.youtube", youtube.getPackage());

        // a worker registered without a referral code, seen by another worker
        worker("9856000002", "Ira Sen", 1, 1);
        // The viewer here is a worker, not an MLA. Ira registered with no referral code, so the
        // MLA name field stays empty.
        signIn("9856000001", null, 3);
        WorkerProfileActivity plain = Robolectric.buildActivity(WorkerProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WorkerProfileActivity.class).putExtra("worker_id", backend.userId("9856000002"))).setup().get();
        waitUntil(() -> "9856000002".equals(text(plain.getWindow().getDecorView(), R.id.txtWorkerMobile)));
        assertEquals("", text(plain.getWindow().getDecorView(), R.id.edtMLAName));
    }

    /**
     * The MLA (assembly 4) sees the social tasks for today, 9 rows. "Our promises" is task 1,
     * shared by Dev alone, and "State rally" is task 2, shared by Dev and Esha, hence the counts 1
     * and 2.
     */
    @Test
    public void mySocialLogFiltersRefreshesOpensLinksAndWhoShared() {
        String mla = "9855700000";
        backend.register(mla, "Nisha North", 2, 4);
        worker("9855700001", "Dev North", 4, 2, 1, 2);
        worker("9855700002", "Esha North", 4, 2, 2);
        signIn(mla, null, 2);

        // as ProgressActivity's totals open it
        SocialActivityLogActivity log = Robolectric.buildActivity(SocialActivityLogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SocialActivityLogActivity.class)).setup().get();
        assertEquals(label(LocalDate.now()), text(log.getWindow().getDecorView(), R.id.txtSelectDate));
        waitUntil(() -> rows(log, R.id.rvTask) == 9);
        // The shared time is two-digit hours and minutes followed by one more word, with the exact
        // text not fixed by the test.
        assertTrue(text(row(log, "Our promises"), R.id.txtSharedDate).matches("\\d\\d:\\d\\d \\S+"));
        assertEquals("1", text(row(log, "Our promises"), R.id.txtUserShared));
        assertEquals("2", text(row(log, "State rally"), R.id.txtUserShared));
        tap(log.findViewById(R.id.ivFilterIcon));

        // a row opens its link in its platform's app; a row without a link says so
        tap(row(log, "Our promises"));
        Intent twitter = shadowOf(log).getNextStartedActivity();
        assertEquals("https://twitter.com/party/status/1500000000000000001", twitter.getDataString());
        assertEquals("com.twitter.android", twitter.getPackage());
        tap(row(log, "Forward the health camp notice"));
        // A task without a link opens nothing and only shows the `no_url` toast.
        assertEquals(log.getString(R.string.no_url), ShadowToast.getTextOfLatestToast());

        // who shared, with the points
        tap(row(log, "State rally").findViewById(R.id.llShared));
        PointEarnedListActivity shared = next(log, PointEarnedListActivity.class);
        waitUntil(() -> shows(shared, "Dev North") && shows(shared, "Esha North"));

        // the platform filter, then pull to refresh after another share
        ((Spinner) log.findViewById(R.id.spinnerPlatform)).setSelection(3);
        // Position 3 on this platform spinner keeps only the Facebook task, State rally.
        waitUntil(() -> rows(log, R.id.rvTask) == 1 && shows(log, "State rally"));
        worker("9855700003", "Farid North", 4, 2, 2);
        pullToRefresh(log);
        // Farid's share is made after the list loaded, so the count only reaches 3 after the
        // refresh, and the platform filter is still applied.
        waitUntil(() -> rows(log, R.id.rvTask) == 1 && "3".equals(text(row(log, "State rally"), R.id.txtUserShared)));

        // a range before today has none of today's posts
        rangeBeforeTodayShowsNoData(log);
    }

    /**
     * Farah made one post, shared task 1 with points ("Yes") and shared task 2 without ("No"). The
     * log opens on created posts (1 row); the shared radio then lists the 2 shares.
     */
    @Test
    public void workerScoreLogShowsCreatedOrSharedPostsWithPreviewsAndFilters() {
        worker("9855800001", "Farah Hill", 3, 3);
        post("9855800001", "Door to door in ward 5");
        share("9855800001", 1, "Yes");
        share("9855800001", 2, "No");
        signIn("9000000004", null, 2);

        // as the actions popup's "Activity Log" opens it
        Intent toLog = new Intent(RuntimeEnvironment.getApplication(), SocialWorkerScoreLogActivity.class)
                .putExtra("worker_id", backend.userId("9855800001")).putExtra("own_post_only", false);
        SocialWorkerScoreLogActivity log = Robolectric.buildActivity(SocialWorkerScoreLogActivity.class, toLog).setup().get();
        waitUntil(() -> rows(log, R.id.rvTask) == 1 && shows(log, "Door to door in ward 5"));

        tap(log.findViewById(R.id.ivFilterIcon));
        // Waits for the reload that opening the filters may send, so it cannot overwrite the list
        // the shared radio asks for.
        settle(log);
        tap(log.findViewById(R.id.radioShared));
        // each row previews its link's page
        String manifestoLink = "https://twitter.com/party/status/1500000000000000001", rallyLink = "https://facebook.com/party/posts/2";
        waitUntil(() -> rows(log, R.id.rvTask) == 2 && shows(log, manifestoLink));
        View manifesto = row(log, manifestoLink);
        assertEquals("Manifesto", text(manifesto, R.id.rich_link_title));
        assertEquals("Our promises", text(manifesto, R.id.rich_link_desp));
        // Task 1 is labelled TW followed by the share time, in the same time format as the social
        // log.
        assertTrue(text(manifesto, R.id.txtSocialName).matches("\\(TW - \\d\\d:\\d\\d \\S+\\)"));
        // 10 for the "Yes" share and 0 for the "No" one.
        assertEquals("10", text(manifesto, R.id.txtUserPoints));
        // The second row may have to be scrolled to and its preview bound first, so it is polled
        // for rather than read at once.
        waitUntil(() -> row(log, rallyLink) != null);
        assertEquals("0", text(row(log, rallyLink), R.id.txtUserPoints));

        // Mark position 1 keeps only the share that earned points. The count is final after
        // `settle`, but the link text is still awaited.
        select(log, R.id.spinnerMark, 1);
        assertEquals(1, rows(log, R.id.rvTask));
        waitUntil(() -> shows(log, manifestoLink));
        select(log, R.id.spinnerMark, 0);
        // The mark is reset to 0 first, so the platform filter alone leaves the Facebook share,
        // task 2.
        select(log, R.id.spinnerPlatform, 3);
        assertEquals(1, rows(log, R.id.rvTask));
        waitUntil(() -> shows(log, rallyLink));
    }

    /**
     * Gopal, a worker, views his own log: one post, task 1 shared "Yes" and task 4 shared "No".
     */
    @Test
    public void myActivityLogFromTheDashboardReloadsOnEveryFilter() {
        worker("9855900001", "Gopal Hill", 3, 3);
        post("9855900001", "Tea stall meet");
        share("9855900001", 1, "Yes");
        share("9855900001", 4, "No");
        signIn("9855900001", null, 3);

        UserDashboardActivity dashboard = dashboard();
        // For this worker's session, both the workers and the conference entries are hidden on the
        // dashboard.
        assertFalse(dashboard.findViewById(R.id.tvWorkers).isShown() || dashboard.findViewById(R.id.tvConference).isShown());
        tap(dashboard.findViewById(R.id.tvMyActivity));
        MyActivityLog log = next(dashboard, MyActivityLog.class);
        waitUntil(() -> rows(log, R.id.rvTask) == 1 && shows(log, "Tea stall meet"));
        assertTrue(shows(log, "Gopal Hill"));

        tap(log.findViewById(R.id.ivFilterIcon));
        settle(log);
        tap(log.findViewById(R.id.radioShared));
        settle(log);
        assertEquals(2, rows(log, R.id.rvTask));
        assertEquals("10", text(row(log, "Share the national manifesto"), R.id.txtUserPoints));
        assertNotNull(row(log, "Watch the assembly address"));
        // Mark position 2 keeps only the "No" share, task 4.
        select(log, R.id.spinnerMark, 2);
        assertEquals(1, rows(log, R.id.rvTask));
        assertTrue(shows(log, "Watch the assembly address"));
        select(log, R.id.spinnerMark, 0);
        // On this screen, platform position 4 keeps only the task 1 share; position 0 below clears
        // the filter and brings back both shares.
        select(log, R.id.spinnerPlatform, 4);
        assertEquals(1, rows(log, R.id.rvTask));
        assertTrue(shows(log, "Share the national manifesto"));
        select(log, R.id.spinnerPlatform, 0);
        assertEquals(2, rows(log, R.id.rvTask));

        share("9855900001", 2, "Yes");
        pullToRefresh(log);
        settle(log);
        // Task 2 is shared after the list loaded, so it only appears after the refresh: 2 + 1 = 3
        // shares.
        assertEquals(3, rows(log, R.id.rvTask));

        rangeBeforeTodayShowsNoData(log);
    }

    /**
     * The date fields keep the start on or before the end: the end cannot be opened before a start
     * is chosen, and each picker's limits come from the other field's choice.
     */
    @Test
    public void aDateRangeWithFromAfterToIsRefused() {
        signIn("9000000002", null, 2);
        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgressActivity.class)).setup().get();
        View screen = progress.getWindow().getDecorView();
        tap(progress.findViewById(R.id.ivFilterIcon));

        // the end of the range waits for its start
        Dialog before = ShadowDialog.getLatestDialog();
        tap(progress.findViewById(R.id.txtFromDate));
        assertEquals("Please select previous date", ShadowToast.getTextOfLatestToast());
        // An identity check: the latest dialog is still the one from before, so the refused tap
        // opened no picker.
        assertTrue(before == ShadowDialog.getLatestDialog());

        LocalDate today = LocalDate.now();
        pickDate(progress.findViewById(R.id.txtSelectDate), today.minusDays(5));
        pickDate(progress.findViewById(R.id.txtFromDate), today.minusDays(2));
        assertEquals(label(today.minusDays(5)), text(screen, R.id.txtSelectDate));
        assertEquals(label(today.minusDays(2)), text(screen, R.id.txtFromDate));

        // the start's picker ends at the chosen end and the end's begins at the chosen start, so no start after the end
        tap(progress.findViewById(R.id.txtSelectDate));
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The start picker's latest day is the chosen end, day -2. It is cancelled so the next tap
        // opens the end picker instead.
        assertEquals(today.minusDays(2), day(start.getDatePicker().getMaxDate()));
        start.cancel();
        tap(progress.findViewById(R.id.txtFromDate));
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The end picker runs from the chosen start, day -5, up to today.
        assertEquals(today.minusDays(5), day(end.getDatePicker().getMinDate()));
        assertEquals(today, day(end.getDatePicker().getMaxDate()));
    }

    /**
     * Converts a picker limit in epoch milliseconds to a day in the default zone, the zone `label`
     * also uses, so any time of day in the limit is dropped.
     */
    private static LocalDate day(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
