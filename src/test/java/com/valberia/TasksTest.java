/*
 * Exercises the social task screen under Robolectric against the shared backend. openTasks signs
 * in and waits for the national list's adapter, and reload waits for a new adapter after an
 * action, because each reload replaces the adapter. The card helpers scroll each RecyclerView
 * position into view so that its holder exists and then read its message, and done reads a card's
 * done state. serverTask reads the backend's task list to confirm what a tap recorded, while
 * opened and assertOpens consume the intents the screen starts. The tests cover listing and
 * filters, opening tasks on each platform, Twitter like and retweet with their limit, WhatsApp
 * text and media, and link previews.
 */
package com.valberia;

import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valberia.socialLogScore.SocialWorkerScoreLogActivity;
import com.valberia.taskSocial.TaskActivity;
import com.valberia.taskSocial.linkPreview.RichLinkViewTelegram;
import com.valberia.taskSocial.linkPreview.RichLinkViewTwitter;
import com.valberia.taskSocial.linkPreview.ViewListener;
import com.valberia.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Social tasks: the list by level, doing a task on each platform, Twitter actions and their limit, Done. */
public class TasksTest extends AppTest {
    /** Signed in, the task screen as the dashboard's icon opens it, loaded. */
    private static TaskActivity openTasks(String mobile, int role) {
        signIn(mobile, null, role);
        // redirectType false marks the task list as opened from the dashboard rather than from a
        // linking screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class).putExtra("redirectType", false);
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        RecyclerView national = screen.findViewById(R.id.rvTask);
        // The national list gets its adapter only once the task list has loaded, so an adapter
        // being present marks the screen as ready.
        waitUntil(() -> national.getAdapter() != null);
        return screen;
    }

    /** Runs the action and waits for the task list it reloads. */
    private static void reload(TaskActivity screen, Runnable action) {
        RecyclerView national = screen.findViewById(R.id.rvTask);
        // Keeps the current adapter instance; comparing references detects a reload even when the
        // new list holds the same cards.
        Object before = national.getAdapter();
        action.run();
        waitUntil(() -> national.getAdapter() != before);
    }

    private static void settle() {
        // Runs the posted work that comes due within 100 ms, such as the layout pass after a
        // scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The message of every card of the level's list, in order. */
    private static List<String> cards(TaskActivity screen, int list) {
        RecyclerView rv = screen.findViewById(list);
        List<String> texts = new ArrayList<>();
        // Each position is scrolled into view before it is read, because a RecyclerView binds
        // holders only for positions it has laid out.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) texts.add(message(cardAt(rv, i)));
        return texts;
    }

    private static int count(TaskActivity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    private static View cardAt(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the list scrolls there and settles first; without that, a card below the visible area
        // would throw NullPointerException.
        rv.scrollToPosition(position);
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String message(View card) {
        return ((TextView) card.findViewById(R.id.txtSocialMessage)).getText().toString();
    }

    /** The card of the level's list that shows the message. */
    private static View card(TaskActivity screen, int list, String text) {
        RecyclerView rv = screen.findViewById(list);
        // Returns the first card whose message matches exactly and fails with the wanted text when
        // none does.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View card = cardAt(rv, i);
            if (message(card).equals(text)) return card;
        }
        throw new AssertionError("no card " + text);
    }

    private static boolean done(View card) {
        // A card counts as done only when both hold: the done label shows and the share row is
        // gone.
        return card.findViewById(R.id.txtDoneTask).getVisibility() == View.VISIBLE
                && card.findViewById(R.id.llSharePost).getVisibility() == View.GONE;
    }

    private static Intent opened(Activity screen) {
        // A start can follow a network reply, so this waits until one is recorded and then
        // consumes the oldest.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertOpens(Activity screen, String action, String uri, String pkg) {
        // Passing null for uri or pkg asserts that the intent has none, as with the web tweet that
        // names no package.
        Intent intent = opened(screen);
        assertEquals(action, intent.getAction());
        assertEquals(uri, intent.getDataString());
        assertEquals(pkg, intent.getPackage());
    }

    private static boolean shows(Activity screen, String text) {
        // Searches the whole window from its decor view, so messages shown anywhere on screen are
        // found, not only those inside a card.
        return findShown(screen.getWindow().getDecorView(), text) != null;
    }

    private static View findShown(View view, String text) {
        // A match needs the whole text to be equal and isShown to be true, which requires the view
        // and every ancestor to be visible and attached.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) return view;
        // Depth-first in child order, returning the first match.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The user's task as the stand-in lists it (null when it is no longer listed). */
    private static JsonObject serverTask(String mobile, int taskListId) {
        JsonObject body = new JsonObject();
        body.addProperty("api_token", backend.tokenFor(mobile));
        // Walks the tasks array of every group in the gettasklist reply; a task removed by Done is
        // absent, so the method returns null for it.
        for (JsonElement group : backend.call("gettasklist", body).getAsJsonArray("data"))
            for (JsonElement t : group.getAsJsonObject().getAsJsonArray("tasks"))
                if (t.getAsJsonObject().get("task_list_id").getAsInt() == taskListId) return t.getAsJsonObject();
        return null;
    }

    private static int requests(String name) {
        return (int) backend.requests().stream().filter(r -> r.endsWith(" " + name)).count();
    }

    private static long seconds(String hms) {
        // Parses hours:minutes:seconds where hours may pass 24; for example 168:00:00 gives
        // 168·3600 = 604800 seconds.
        String[] p = hms.split(":");
        return Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2]);
    }

    @Test
    public void taskListShowsTheViewersTasksByLevelWithFiltersSearchAndCountdown() {
        backend.register("9833300001", "Sita Shah", 6, 1);     // a state head
        TaskActivity screen = openTasks("9833300001", 6);

        // Each level has its own list, and each list holds only the cards the backend returns for
        // that level to this viewer.
        assertEquals(Arrays.asList("Share the national manifesto", "Like the youth wing photo"), cards(screen, R.id.rvTask));
        assertEquals(Arrays.asList("Like the state rally post", "#CleanRiverside starts today"), cards(screen, R.id.rvStateTask));
        // the WhatsApp notice is not for state heads (can_view_sh 0)
        assertEquals(Arrays.asList("Pledge to keep the river clean"), cards(screen, R.id.rvDistrictTask));
        assertEquals(Arrays.asList("Assembly address", "Retweet the town hall invite", "Invite five neighbours to the town hall"),
                cards(screen, R.id.rvBlockTask));

        // each card counts down to its end: the national manifesto ends in 7 days
        TextView timer = cardAt(screen.findViewById(R.id.rvTask), 0).findViewById(R.id.txtTimer);
        // The national manifesto ends in seven days, so the remaining time must lie between 604800
        // − 600 = 604200 and 604800 seconds; the ten minutes of slack cover the time between the
        // backend setting the end and the screen showing it.
        long left = seconds(timer.getText().toString());
        assertTrue(timer.getText().toString(), left > 7 * 24 * 3600 - 600 && left <= 7 * 24 * 3600);
        // Three seconds of looper time must lower the countdown by at least two seconds, leaving
        // one tick of slack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(seconds(timer.getText().toString()) <= left - 2);

        // platform filter
        Spinner platform = screen.findViewById(R.id.spinnerPlatform);
        reload(screen, () -> {
            platform.setSelection(3);                       // FACEBOOK
            settle();
        });
        // The platform filter reloads from the backend and leaves only the Facebook task, which is
        // in the state list.
        assertEquals(Arrays.asList(), cards(screen, R.id.rvTask));
        assertEquals(Arrays.asList("Like the state rally post"), cards(screen, R.id.rvStateTask));
        assertEquals(Arrays.asList(), cards(screen, R.id.rvBlockTask));
        reload(screen, () -> {
            platform.setSelection(0);                       // All
            settle();
        });

        // role filter: the national head's tasks only
        Spinner role = screen.findViewById(R.id.spinnerFrom);
        // The label at index 4 is checked before selecting by index, so a change in the spinner's
        // order fails here rather than filtering by the wrong role.
        assertEquals("National Head", role.getAdapter().getItem(4).toString());
        reload(screen, () -> {
            role.setSelection(4);
            settle();
        });
        // With the role filter set, only the national list keeps cards, and these are both
        // national tasks.
        assertEquals(Arrays.asList("Share the national manifesto", "Like the youth wing photo"), cards(screen, R.id.rvTask));
        assertEquals(Arrays.asList(), cards(screen, R.id.rvStateTask));
        reload(screen, () -> {
            role.setSelection(0);
            settle();
        });

        // search: one character asks nothing, two or more search, closing shows all again
        tap(screen.findViewById(R.id.ivSearchIcon));
        // Typing waits until ivSearch is enabled after the search bar opens.
        waitUntil(() -> screen.findViewById(R.id.ivSearch).isEnabled());
        EditText search = screen.findViewById(R.id.edtComplaintSearch);
        // A single character must not change the gettasklist count, even after settling.
        int asked = requests("gettasklist");
        search.setText("r");
        settle();
        assertEquals(asked, requests("gettasklist"));
        // Two or more characters reload the list; "rally" matches only the state rally post.
        reload(screen, () -> search.setText("rally"));
        assertEquals(Arrays.asList(), cards(screen, R.id.rvTask));
        assertEquals(Arrays.asList("Like the state rally post"), cards(screen, R.id.rvStateTask));
        // Closing the search reloads the full list and hides the search bar.
        reload(screen, () -> tap(screen.findViewById(R.id.ivClose)));
        assertEquals(2, cards(screen, R.id.rvStateTask).size());
        assertEquals(View.GONE, screen.findViewById(R.id.relative_search).getVisibility());
    }

    @Test
    public void doingATaskRecordsTheShareMarksTheCardAndOpensThePlatformAndDoneRemovesIt() {
        backend.register("9833300002", "Kiran Pal", 3, 1);     // a worker
        TaskActivity screen = openTasks("9833300002", 3);

        // Tapping a card opens its post with ACTION_VIEW in the platform's app, named by its
        // package.
        View facebook = card(screen, R.id.rvStateTask, "Like the state rally post");
        tap(facebook);
        assertOpens(screen, Intent.ACTION_VIEW, "https://facebook.com/party/posts/2", "com.facebook.katana");
        // The card is looked up again rather than reusing the earlier view, so the check reads the
        // holder that now shows that message.
        assertTrue(done(card(screen, R.id.rvStateTask, "Like the state rally post")));
        // The backend records the share as done (show_done 1) without points (points_status No).
        assertEquals(1, serverTask("9833300002", 2).get("show_done").getAsInt());
        assertEquals("No", serverTask("9833300002", 2).get("points_status").getAsString());

        tap(card(screen, R.id.rvTask, "Like the youth wing photo"));
        assertOpens(screen, Intent.ACTION_VIEW, "https://instagram.com/p/youthwing5", "com.instagram.android");
        assertTrue(done(card(screen, R.id.rvTask, "Like the youth wing photo")));

        tap(card(screen, R.id.rvBlockTask, "Assembly address"));
        assertOpens(screen, Intent.ACTION_VIEW, "https://youtube.com/watch?v=abc", "com.google.android.youtube");
        assertTrue(done(card(screen, R.id.rvBlockTask, "Assembly address")));

        // a trend is tweeted: without the Twitter app, through the web
        tap(card(screen, R.id.rvStateTask, "#CleanRiverside starts today"));
        // With no Twitter app, the trend goes to the web tweet address with no package; its text
        // is URL-encoded, # becoming %23 and spaces becoming +.
        assertOpens(screen, Intent.ACTION_VIEW, "https://twitter.com/intent/tweet?text=%23CleanRiverside+starts+today", null);
        assertTrue(done(card(screen, R.id.rvStateTask, "#CleanRiverside starts today")));

        // another task asks first with its message
        tap(card(screen, R.id.rvDistrictTask, "Pledge to keep the river clean"));
        // This task first shows an alert with its own message, and only the positive button opens
        // its link.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sign the clean river pledge", shadowOf(ask).getMessage().toString());
        tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertOpens(screen, Intent.ACTION_VIEW, "https://pledge.example/clean-river", null);
        assertTrue(done(card(screen, R.id.rvDistrictTask, "Pledge to keep the river clean")));
        // Each of the five tasks tapped above now shows as done on the backend, checked by list
        // id.
        for (int id : new int[]{2, 4, 5, 6, 7}) assertEquals(1, serverTask("9833300002", id).get("show_done").getAsInt());

        // Done, after its dialog (No keeps the card), removes the card and the task
        tap(card(screen, R.id.rvStateTask, "Like the state rally post").findViewById(R.id.txtDoneTask));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation dialog shows the are_you_sure string in its txtMessage view.
        assertEquals(screen.getString(R.string.are_you_sure), ((TextView) confirm.findViewById(R.id.txtMessage)).getText().toString());
        // Answering No dismisses the dialog and keeps both state cards.
        tap(confirm.findViewById(R.id.tv_no));
        assertEquals(2, cards(screen, R.id.rvStateTask).size());
        tap(card(screen, R.id.rvStateTask, "Like the state rally post").findViewById(R.id.txtDoneTask));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_done));
        // The card goes only after the done request's reply, so the test waits on the count.
        waitUntil(() -> count(screen, R.id.rvStateTask) == 1);
        assertEquals(Arrays.asList("#CleanRiverside starts today"), cards(screen, R.id.rvStateTask));
        // serverTask returns null, which shows that the backend dropped the task, and a freshly
        // opened task screen no longer lists it either.
        assertNull(serverTask("9833300002", 2));
        assertEquals(Arrays.asList("#CleanRiverside starts today"), cards(openTasks("9833300002", 3), R.id.rvStateTask));
    }

    /** The Twitter account linked as AddTwitterActivity sends it (twitterAuth), from another device. */
    private static void linkTwitter(String mobile, String account) {
        // Sends the body the Twitter linking screen sends, with user id 4242 and token strings
        // built from the account name, and fails unless status_code is 200.
        JsonObject body = new JsonObject();
        body.addProperty("api_token", backend.tokenFor(mobile));
        body.addProperty("twitter_user_id", "4242");
        body.addProperty("twitter_username", account);
        body.addProperty("twitter_token", "token-" + account);
        body.addProperty("twitter_tokenSecret", "secret-" + account);
        assertEquals(200, backend.call("twitterauthenticate", body).get("status_code").getAsInt());
    }

    private static int call(String mobile, String endpoint, String postId) {
        // Posts to any endpoint with the user's token and an optional post_id, and returns the
        // reply's status_code for the caller to check.
        JsonObject body = new JsonObject();
        body.addProperty("api_token", backend.tokenFor(mobile));
        if (postId != null) body.addProperty("post_id", postId);
        return backend.call(endpoint, body).get("status_code").getAsInt();
    }

    @Test
    public void twitterTaskWithALinkedAccountLikesAndRetweetsForPoints() {
        backend.register("9833300003", "Ravi Rao", 3, 1);
        linkTwitter("9833300003", "ravi_tw");
        TaskActivity screen = openTasks("9833300003", 3);
        // Counts are taken before the taps, so exactly one request of each kind can be proved
        // afterwards.
        int likes = requests("tweet-like"), retweets = requests("retweet-post");

        // The card's like button, not the card itself, sends the like; the in-screen message and
        // the done state both follow the reply.
        tap(card(screen, R.id.rvTask, "Share the national manifesto").findViewById(R.id.txtTwitterLike));
        waitUntil(() -> shows(screen, "Tweet liked"));
        waitUntil(() -> done(card(screen, R.id.rvTask, "Share the national manifesto")));
        // An action done through the linked account is recorded with points (points_status Yes).
        assertEquals("Yes", serverTask("9833300003", 1).get("points_status").getAsString());

        // Tapping the retweet card sends a retweet through the linked account.
        tap(card(screen, R.id.rvBlockTask, "Retweet the town hall invite"));
        waitUntil(() -> shows(screen, "Retweeted successfully"));
        waitUntil(() -> done(card(screen, R.id.rvBlockTask, "Retweet the town hall invite")));
        assertEquals("Yes", serverTask("9833300003", 8).get("points_status").getAsString());
        // Exactly one like and one retweet reached the backend, and no activity was started,
        // because linked actions go through the backend rather than the Twitter app.
        assertEquals(likes + 1, requests("tweet-like"));
        assertEquals(retweets + 1, requests("retweet-post"));
        assertNull(shadowOf(screen).peekNextStartedActivity());

        // points recorded: Done asks without the points warning and removes the card at once
        tap(card(screen, R.id.rvTask, "Share the national manifesto").findViewById(R.id.txtDoneTask));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_done));
        waitUntil(() -> count(screen, R.id.rvTask) == 1);
        assertNull(serverTask("9833300003", 1));
    }

    @Test
    public void fourthTwitterActionWithinFifteenMinutesIsRefused() {
        backend.register("9833300004", "Meena Iyer", 3, 1);
        linkTwitter("9833300004", "meena_tw");
        TaskActivity screen = openTasks("9833300004", 3);
        // Retweet count before the three allowed actions; only the card retweet adds one.
        int retweets = requests("retweet-post");
        // Three Twitter actions in a row: the like, the retweet card and the trend tweet.
        tap(card(screen, R.id.rvTask, "Share the national manifesto").findViewById(R.id.txtTwitterLike));
        waitUntil(() -> done(card(screen, R.id.rvTask, "Share the national manifesto")));
        tap(card(screen, R.id.rvBlockTask, "Retweet the town hall invite"));
        waitUntil(() -> done(card(screen, R.id.rvBlockTask, "Retweet the town hall invite")));
        tap(card(screen, R.id.rvStateTask, "#CleanRiverside starts today"));
        // opened consumes the trend's web start, so the later checks for no start are not met by
        // it.
        opened(screen);

        // the fourth: refused on the phone, nothing sent
        tap(card(screen, R.id.rvTask, "Share the national manifesto"));
        // The fourth tap shows the attention alert instead of acting.
        AlertDialog limit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(limit.isShowing());
        assertEquals("Twitter Action Attention!", shadowOf(limit).getTitle().toString());
        // After settling, the retweet count is still only one above the start, and nothing was
        // started.
        settle();
        assertEquals(retweets + 1, requests("retweet-post"));
        assertNull(shadowOf(screen).peekNextStartedActivity());
        limit.dismiss();
        // The retweet card is refused the same way.
        tap(card(screen, R.id.rvBlockTask, "Retweet the town hall invite"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(retweets + 1, requests("retweet-post"));

        // fifteen minutes after the first refusal (the phone's clock; its stamp moved back) the next one goes through
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // TWITTER_TIME holds a local timestamp in yyyy-MM-dd HH:mm:ss format; one written exactly
        // 15 minutes ago lets the next action through.
        AppPreferences prefs = AppPreferences.create(screen);
        prefs.putString("TWITTER_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - 15 * 60 * 1000)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));         // the last alert is gone
        // The manifesto card's next tap retweets, bringing the count to two above the start.
        tap(card(screen, R.id.rvTask, "Share the national manifesto"));
        waitUntil(() -> shows(screen, "Retweeted successfully"));
        assertEquals(retweets + 2, requests("retweet-post"));
    }

    @Test
    public void twitterActionsRefusedByTheServerOrWithoutALinkedAccountOpenTwitter() {
        backend.register("9833300005", "Arun Das", 3, 1);
        linkTwitter("9833300005", "arun_tw");
        // three actions from another device within the quarter hour
        for (int i = 1; i <= 3; i++) assertEquals(200, call("9833300005", "retweet-post", "170000000000000000" + i));
        // The screen opens only after the backend has counted three retweets for this user.
        TaskActivity screen = openTasks("9833300005", 3);
        int retweets = requests("retweet-post");

        // The like reaches the backend and is refused, and the screen shows an alert offering the
        // browser.
        tap(card(screen, R.id.rvTask, "Share the national manifesto").findViewById(R.id.txtTwitterLike));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unable to like, please try after sometime or click continue to proceed on browser", shadowOf(refused).getMessage().toString());
        // Continue opens the tweet in the Twitter app and marks the card done, with no points
        // recorded.
        tap(refused.getButton(AlertDialog.BUTTON_POSITIVE));
        assertOpens(screen, Intent.ACTION_VIEW, "https://twitter.com/party/status/1500000000000000001", "com.twitter.android");
        assertTrue(done(card(screen, R.id.rvTask, "Share the national manifesto")));
        assertEquals("No", serverTask("9833300005", 1).get("points_status").getAsString());

        // unlinked (on another device): the task opens Twitter and records the share without points
        assertEquals(200, call("9833300005", "twitterlogout", null));
        // With the account unlinked, the retweet card opens the tweet in the app, records no
        // points and sends no retweet request.
        tap(card(screen, R.id.rvBlockTask, "Retweet the town hall invite"));
        assertOpens(screen, Intent.ACTION_VIEW, "https://twitter.com/mla_riverside/status/1500000000000000008", "com.twitter.android");
        assertEquals("No", serverTask("9833300005", 8).get("points_status").getAsString());
        assertEquals(retweets, requests("retweet-post"));
    }

    @Test
    public void whatsAppTaskSendsItsTextOrItsDownloadedMediaToWhatsApp() throws Exception {
        backend.register("9833300006", "Usha Nair", 3, 1);
        TaskActivity screen = openTasks("9833300006", 3);
        // Without WhatsApp the tap only shows a toast and starts nothing.
        tap(card(screen, R.id.rvBlockTask, "Invite five neighbours to the town hall"));
        assertEquals("WhatsApp is not installed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).peekNextStartedActivity());

        PackageInfo whatsApp = new PackageInfo();
        // A package named com.whatsapp registered with the shadow package manager makes the same
        // tap go to WhatsApp.
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new ApplicationInfo();
        whatsApp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(screen.getPackageManager()).installPackage(whatsApp);

        // the text
        tap(card(screen, R.id.rvBlockTask, "Invite five neighbours to the town hall"));
        // A text task sends its message as plain text straight to the WhatsApp package.
        Intent text = opened(screen);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("com.whatsapp", text.getPackage());
        assertEquals("text/plain", text.getType());
        assertEquals("Invite five neighbours to the town hall", text.getStringExtra(Intent.EXTRA_TEXT));
        // The card turns done once the share is recorded, without points.
        waitUntil(() -> done(card(screen, R.id.rvBlockTask, "Invite five neighbours to the town hall")));
        assertEquals("No", serverTask("9833300006", 9).get("points_status").getAsString());

        // the media: downloaded from the task files, then sent with the text
        tap(card(screen, R.id.rvDistrictTask, "Forward the health camp notice"));
        // A media task first queues one download with DownloadManager instead of sending at once.
        DownloadManager downloads = screen.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        long id;
        // The queued id is read from a query cursor; it is needed both to find the shadow request
        // and to name the download in the completion broadcast.
        try (Cursor queued = downloads.query(new DownloadManager.Query())) {
            assertTrue(queued.moveToFirst());
            id = queued.getLong(queued.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
        }
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        // The file is requested from its task_file address on the file host.
        assertEquals("https://cdn.example/task_file/task_notice.png", request.getUri().toString());
        // the download service fetches the file and reports it done
        File saved = new File(request.getDestination().getPath());
        saved.getParentFile().mkdirs();
        try (InputStream in = new URL(backend.url() + request.getUri().getPath()).openStream()) {
            Files.copy(in, saved.toPath());
        }
        assertTrue(saved.length() > 0);
        // what the screen hands to the system when it starts WhatsApp (it empties its own list afterwards)
        List<Object> streams = new ArrayList<>();
        // The screen empties its attachment list after starting WhatsApp, so a monitor copies
        // EXTRA_STREAM at the moment of the start; returning null lets the start go through as
        // usual.
        Instrumentation.ActivityMonitor system = new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                List<Uri> stream = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (stream != null) streams.addAll(stream);
                return null;
            }
        };
        InstrumentationRegistry.getInstrumentation().addMonitor(system);
        // The completion broadcast carrying the queued id is what makes the screen send the media.
        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent media = opened(screen);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, media.getAction());
        assertEquals("com.whatsapp", media.getPackage());
        assertEquals("Forward the health camp notice", media.getStringExtra(Intent.EXTRA_TEXT));
        // The monitor is removed before the next assertions so it sees no later starts.
        InstrumentationRegistry.getInstrumentation().removeMonitor(system);
        // The one attachment is the saved file as shared through the com.valberia.imagepicker
        // FileProvider authority.
        assertEquals(Arrays.asList(FileProvider.getUriForFile(screen, "com.valberia.imagepicker", saved)), streams);
        waitUntil(() -> done(card(screen, R.id.rvDistrictTask, "Forward the health camp notice")));
        // The media share is also recorded without points.
        assertEquals("No", serverTask("9833300006", 3).get("points_status").getAsString());
    }

    /** A view the link-preview card shows, once the page has been read. */
    private static String shownText(View card, int id) {
        TextView view = card.findViewById(id);
        // Gives null when the view is absent or not visible, so a wait keeps polling until the
        // preview has filled it.
        return view != null && view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void linkPreviewsShowWhatTheLinkedPageSaysAndOpenTheLink() {
        backend.register("9833300007", "Latha Bose", 3, 1);
        signIn("9833300007", null, 3);
        // the worker shared the state rally post (as the task screen records it)
        JsonObject share = new JsonObject();
        // Records the share of task 2 as done without points, with the body the task screen sends
        // to increasescoreofpeson.
        share.addProperty("api_token", backend.tokenFor("9833300007"));
        share.addProperty("task_list_id", 2);
        share.addProperty("platform", "FACEBOOK");
        share.addProperty("points_status", "No");
        assertEquals(200, backend.call("increasescoreofpeson", share).get("status_code").getAsInt());

        // the worker's own social log (from the progress list's own row) shows the shared post's preview
        Intent own = new Intent(RuntimeEnvironment.getApplication(), SocialWorkerScoreLogActivity.class)
                .putExtra("own_post_only", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The log is opened with own_post_only false and the new-task flag, as the progress list's
        // own row opens it.
        SocialWorkerScoreLogActivity log = Robolectric.buildActivity(SocialWorkerScoreLogActivity.class, own).setup().get();
        RecyclerView rows = log.findViewById(R.id.rvTask);
        // Choosing the shared tab loads the list; the wait needs both the adapter and exactly the
        // one shared post.
        tap(log.findViewById(R.id.radioShared));
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        View preview = cardAt(rows, 0).findViewById(R.id.richLinkView);
        // Title, description and image come from the linked page as read through the backend, and
        // the image fetch shows in the backend's request log.
        waitUntil(() -> "Rally".equals(shownText(preview, R.id.rich_link_title)));
        assertEquals("State rally", shownText(preview, R.id.rich_link_desp));
        ImageView image = preview.findViewById(R.id.rich_link_image);
        waitUntil(() -> image.getDrawable() != null);
        assertTrue(backend.requests().contains("GET /media/task_rally.png"));
        // Tapping the preview card opens the shared post's link with no package.
        tap(preview.findViewById(R.id.rich_link_card));
        assertOpens(log, Intent.ACTION_VIEW, "https://facebook.com/party/posts/2", null);

        // its siblings, as a layout holds them
        RichLinkViewTwitter tweet = new RichLinkViewTwitter(log, null);
        // Each view is built without attributes and added to the content view, so it is attached
        // and laid out like a view from a layout.
        RichLinkViewTelegram telegram = new RichLinkViewTelegram(log, null);
        ((ViewGroup) log.findViewById(android.R.id.content)).addView(tweet);
        ((ViewGroup) log.findViewById(android.R.id.content)).addView(telegram);
        List<Exception> errors = new ArrayList<>();
        // Both callbacks add to errors, an empty title included, so the wait at the end ends on
        // either.
        ViewListener listener = new ViewListener() {
            @Override
            public void onEmptyTitle(boolean hasTitle) {
                errors.add(new Exception("empty title"));
            }

            @Override
            public void onError(Exception e) {
                errors.add(e);
            }
        };
        // The preview views are not tied to one site: the Telegram view here previews a video
        // page.
        tweet.setLink("https://twitter.com/party/status/1500000000000000001", listener);
        telegram.setLink("https://youtube.com/watch?v=abc", listener);
        waitUntil(() -> "Manifesto".equals(shownText(tweet, R.id.rich_link_title)) && "Address".equals(shownText(telegram, R.id.rich_link_title)));
        assertEquals("Our promises", shownText(tweet, R.id.rich_link_desp));
        assertEquals("Assembly address", shownText(telegram, R.id.rich_link_desp));
        waitUntil(() -> ((ImageView) tweet.findViewById(R.id.rich_link_image)).getDrawable() != null
                && ((ImageView) telegram.findViewById(R.id.rich_link_image)).getDrawable() != null);
        // Each card opens its own link with ACTION_VIEW and no package, in the order tapped.
        tap(telegram.findViewById(R.id.rich_link_card));
        assertOpens(log, Intent.ACTION_VIEW, "https://youtube.com/watch?v=abc", null);
        tap(tweet.findViewById(R.id.rich_link_card));
        assertOpens(log, Intent.ACTION_VIEW, "https://twitter.com/party/status/1500000000000000001", null);

        // a page that isn't there reaches the listener
        RichLinkViewTwitter missing = new RichLinkViewTwitter(log, null);
        // The view is never added to a layout, yet the failed page still reaches the listener, and
        // its message names HTTP 404.
        missing.setLink("https://pledge.example/no-such-page", listener);
        waitUntil(() -> !errors.isEmpty());
        assertTrue(errors.get(0).getMessage(), errors.get(0).getMessage().contains("HTTP 404"));
    }
}
