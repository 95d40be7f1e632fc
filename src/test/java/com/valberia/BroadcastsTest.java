/*
 * Runs the broadcast screens end to end in Robolectric against the test backend. Each test seeds
 * members through backend.register or backend.call, signs in as a sender or a recipient by writing
 * the session, builds activities and follows the intents they start, then checks both what the
 * screens show and what the backend stored. The helpers find views by their text, climb from a
 * text to its list row, count adapter items and build request bodies that carry a user's api
 * token. Screens load over HTTP, so every check of loaded content goes through waitUntil.
 */
package com.valberia;

import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valberia.ui.NotificationShow;
import com.valberia.ui.user.AddBCRecieptActivity;
import com.valberia.ui.user.AddEPICBroadcastActivity;
import com.valberia.ui.user.BroadcastListDetail;
import com.valberia.ui.user.CreateBroadCasteMessageActivity;
import com.valberia.ui.user.MyNotificationActivity;
import com.valberia.ui.user.UserWorketCategoryActivity;
import com.valberia.ui.user.WorkerCategoryBroadcastActivity;
import com.valberia.utils.FirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Broadcast messages: the lists, sending to users or a worker category, sending to voters by booth. */
public class BroadcastsTest extends AppTest {
    /**
     * Searches only the activity's own window; a dialog has a window of its own, which is why
     * chooseBooths searches the dialog's decor view.
     */
    private static View find(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    /**
     * isShown() also requires every ancestor to be visible, so text inside a hidden panel counts
     * as not shown.
     */
    private static boolean shows(Activity screen, String text) {
        View v = find(screen, text);
        return v != null && v.isShown();
    }

    /** The list row (the RecyclerView's child) that shows the text. */
    private static View row(View view, String text) {
        // Climbs to the RecyclerView's direct child so a tap reaches the row's click listener and
        // later finds stay inside that one row.
        View v = find(view, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static int rows(Activity screen, int list) {
        // -1 means no adapter has been set yet, which keeps "not loaded" apart from an empty list
        // of 0.
        RecyclerView rv = screen.findViewById(list);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The screen the activity started for a result, with its request code checked, built from its intent. */
    private static <T extends Activity> ActivityController<T> nextForResult(Activity from, Class<T> screen, int requestCode) {
        // The start can come after an asynchronous load, so the recorded start is awaited first.
        waitUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        while (started.requestCode == -1) started = shadowOf(from).getNextStartedActivityForResult(); // plain starts
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // Built from the recorded intent, so the new screen gets the extras the previous one put
        // in it.
        return Robolectric.buildActivity(screen, started.intent).setup();
    }

    /**
     * pairs alternate key and value and must be of even length; a JsonArray value is nested as an
     * array and any other value is turned into a string, e.g. ("page", 1) becomes "page":"1".
     */
    private static JsonObject body(String mobile, Object... pairs) {
        JsonObject o = new JsonObject();
        o.addProperty("api_token", backend.tokenFor(mobile));
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof JsonArray) o.add((String) pairs[i], (JsonArray) pairs[i + 1]);
            else o.addProperty((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return o;
    }

    private static JsonArray broadcastsOf(String mobile) {
        // Reads the user's first 50 broadcasts straight from the backend, without the app, to
        // check what was stored.
        return backend.call("broadcastnotificationlist", body(mobile, "page", 1, "limit", 50)).getAsJsonArray("data");
    }

    /**
     * Builds [{"user_id":"7"}, ...], with each id as a string.
     */
    private static JsonArray members(int... ids) {
        JsonArray a = new JsonArray();
        for (int id : ids) {
            JsonObject m = new JsonObject();
            m.addProperty("user_id", String.valueOf(id));
            a.add(m);
        }
        return a;
    }

    @Test
    public void receivedAndSentListsFromPushAndNotificationsWithDeliveryStatus() {
        String mla = "9000000004";
        int m1 = backend.register("9811200001", "Kiran Hill", 4, 3);
        int m2 = backend.register("9811200002", "Lata Hill", 4, 3);
        int m3 = backend.register("9811200003", "Gopal Hill", 4, 3);
        // The broadcast is sent directly to the backend as the sender, to three chosen members
        // rather than to all of them.
        backend.call("broadcastnotification", body(mla, "message", "Camp on Sunday", "is_signature", "0",
                "allmembers", "0", "category_id", "", "members", members(m1, m2, m3)));

        // a member taps the push
        signIn("9811200001", null, 4);
        // Replays the latest push the backend recorded for this member through the app's messaging
        // service, as if it had just arrived.
        List<Map<String, String>> pushes = backend.pushesFor("9811200001");
        Bundle data = new Bundle();
        pushes.get(pushes.size() - 1).forEach(data::putString);
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // The intent saved in the notification's PendingIntent is the one a tap would launch.
        Intent tap = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();
        assertEquals(MyNotificationActivity.class.getName(), tap.getComponent().getClassName());
        MyNotificationActivity pushed = Robolectric.buildActivity(MyNotificationActivity.class, tap).setup().get();
        waitUntil(() -> shows(pushed, "Camp on Sunday"));
        assertTrue(shows(pushed, "Hema Hillview"));
        // A recipient gets no create action.
        assertFalse(pushed.findViewById(R.id.ivCreateBroadcast).isShown());

        // another member opens it from the notifications screen (the dashboard's bell)
        signIn("9811200002", null, 4);
        NotificationShow inbox = Robolectric.buildActivity(NotificationShow.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationShow.class)).setup().get();
        waitUntil(() -> shows(inbox, "Message from Hema Hillview"));
        tap(row(inbox.getWindow().getDecorView(), "Message from Hema Hillview"));
        MyNotificationActivity fromInbox = next(inbox, MyNotificationActivity.class);
        waitUntil(() -> shows(fromInbox, "Camp on Sunday"));

        // the MLA sees it as sent, with a create action, and opens its recipients
        signIn(mla, null, 2);
        MyNotificationActivity mlaList = Robolectric.buildActivity(MyNotificationActivity.class).setup().get();
        waitUntil(() -> shows(mlaList, "Camp on Sunday"));
        assertTrue(mlaList.findViewById(R.id.ivCreateBroadcast).isShown());
        View sent = row(mlaList.getWindow().getDecorView(), "Camp on Sunday");
        assertNotNull(find(sent, mlaList.getString(R.string.st_sent_caps)));
        tap(sent);
        BroadcastListDetail detail = next(mlaList, BroadcastListDetail.class);
        // The two members who opened the message show "delivered" and the one who never opened it
        // shows "sent".
        waitUntil(() -> rows(detail, R.id.rcyUserList) == 3);
        assertNotNull(find(row(detail.getWindow().getDecorView(), "Kiran Hill"), "delivered"));
        assertNotNull(find(row(detail.getWindow().getDecorView(), "Lata Hill"), "delivered"));
        assertNotNull(find(row(detail.getWindow().getDecorView(), "Gopal Hill"), "sent"));

        // searchable
        tap(detail.findViewById(R.id.ivSearchIcon));
        ((EditText) detail.findViewById(R.id.edtNameSearch)).setText("Gopal");
        // The search narrows the recipients to the single matching row.
        waitUntil(() -> rows(detail, R.id.rcyUserList) == 1 && shows(detail, "Gopal Hill"));
    }

    @Test
    public void aLongRecipientListLoadsItsNextPageOnScroll() {
        String mla = "9000000004";
        // 51 members, one more than a page of 50, so the list needs a second page; the format
        // gives 9811600000 up to 9811600050.
        int[] ids = new int[51];
        for (int i = 0; i < ids.length; i++) ids[i] = backend.register(String.format("98116%05d", i), "Member " + (i + 1) + " Hill", 4, 3);
        backend.call("broadcastnotification", body(mla, "message", "Ward meeting moved", "is_signature", "0",
                "allmembers", "0", "category_id", "", "members", members(ids)));
        signIn(mla, null, 2);
        // The broadcast id is found by its message in the sender's list and passed as the msg_id
        // extra.
        String id = null;
        for (com.google.gson.JsonElement b : broadcastsOf(mla))
            if (b.getAsJsonObject().get("message").getAsString().equals("Ward meeting moved")) id = b.getAsJsonObject().get("id").getAsString();
        BroadcastListDetail detail = Robolectric.buildActivity(BroadcastListDetail.class, new Intent().putExtra("msg_id", id)).setup().get();
        waitUntil(() -> rows(detail, R.id.rcyUserList) == 50);
        ((RecyclerView) detail.findViewById(R.id.rcyUserList)).scrollBy(0, 100_000);
        waitUntil(() -> rows(detail, R.id.rcyUserList) == 51);
    }

    @Test
    public void mlaSendsToAWorkerCategoryAndTheComposeStepCloses() {
        String mla = "9000000003";
        WorkersTest.worker("9811300001", "Arun West", 2, 2);
        WorkersTest.worker("9811300002", "Bina West", 2, 2);
        WorkersTest.worker("9811300003", "Chetan West", 2, 1);
        backend.register("9811300004", "Dina West", 4, 2);
        signIn(mla, null, 2);

        MyNotificationActivity list = Robolectric.buildActivity(MyNotificationActivity.class).setup().get();
        tap(list.findViewById(R.id.ivCreateBroadcast));
        CreateBroadCasteMessageActivity compose = next(list, CreateBroadCasteMessageActivity.class);
        ((EditText) compose.findViewById(R.id.edtMessage)).setText("Volunteers meet at six");
        tap(compose.findViewById(R.id.chkSignature));
        // Next starts the audience chooser for a result with request code 101.
        tap(compose.findViewById(R.id.btnNext));

        UserWorketCategoryActivity audience = nextForResult(compose, UserWorketCategoryActivity.class, 101).get();
        // the users' option lists the area's users, not its workers
        tap(audience.findViewById(R.id.llUserCat));
        AddBCRecieptActivity users = next(audience, AddBCRecieptActivity.class);
        // Only the one registered user is listed; the workers of the same area do not appear here.
        waitUntil(() -> rows(users, R.id.rcyUserList) == 1 && shows(users, "Dina West"));
        tap(audience.findViewById(R.id.llWorkerCat));
        WorkerCategoryBroadcastActivity categories = next(audience, WorkerCategoryBroadcastActivity.class);
        waitUntil(() -> shows(categories, "Social Media Volunteer"));
        // The tap goes to the category control inside the row, not to the row itself.
        tap(row(categories.getWindow().getDecorView(), "Social Media Volunteer").findViewById(R.id.llWorkerCat));

        // The recipient list is started with a plain start, not for a result, so it is read with
        // getNextStartedActivity.
        Intent toRecipients = shadowOf(categories).getNextStartedActivity();
        assertEquals(AddBCRecieptActivity.class.getName(), toRecipients.getComponent().getClassName());
        ActivityController<AddBCRecieptActivity> controller = Robolectric.buildActivity(AddBCRecieptActivity.class, toRecipients).setup();
        AddBCRecieptActivity recipients = controller.get();
        waitUntil(() -> rows(recipients, R.id.rcyUserList) == 2);
        assertTrue(shows(recipients, "Arun West") && shows(recipients, "Bina West"));
        assertFalse(shows(recipients, "Chetan West"));

        // reopening the screen reloads from the first page
        controller.pause().stop().restart().start().resume();
        assertEquals(1, recipients.page);
        waitUntil(() -> rows(recipients, R.id.rcyUserList) == 2);

        tap(recipients.findViewById(R.id.linear_checkbox_all));
        // Select-all ticks both listed workers, so the count label reads 2.
        assertEquals("2", ((TextView) recipients.findViewById(R.id.txtSelectBooth)).getText().toString());
        tap(recipients.findViewById(R.id.tvDone));
        waitUntil(recipients::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(recipients).getResultCode());

        // the screens after the compose step pass its request on, so the result reaches it and it closes
        assertTrue((toRecipients.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue((categories.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        // The test hands the recipients' result to the compose screen by hand, with the audience
        // intent as the request, and the compose screen then finishes.
        shadowOf(compose).receiveResult(audience.getIntent(), shadowOf(recipients).getResultCode(), shadowOf(recipients).getResultIntent());
        assertTrue(compose.isFinishing());

        JsonObject sent = broadcastsOf(mla).get(0).getAsJsonObject();
        // The ticked signature box appends a new line, "- " and the sender's name to the message.
        assertEquals("Volunteers meet at six\n- Wasim Westside", sent.get("message").getAsString());
        assertEquals("send", sent.get("message_type").getAsString());
        assertEquals("receive", broadcastsOf("9811300001").get(0).getAsJsonObject().get("message_type").getAsString());
        // Both workers of the category got the same broadcast, and the worker outside it got
        // nothing.
        assertEquals(sent.get("id"), broadcastsOf("9811300002").get(0).getAsJsonObject().get("id"));
        assertEquals(0, broadcastsOf("9811300003").size());

        // back on the sender's list, reloaded on resume
        MyNotificationActivity again = Robolectric.buildActivity(MyNotificationActivity.class).setup().get();
        waitUntil(() -> shows(again, "Volunteers meet at six\n- Wasim Westside"));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> booths(AddEPICBroadcastActivity screen) {
        try {
            java.lang.reflect.Field f = AddEPICBroadcastActivity.class.getDeclaredField("boothList");
            f.setAccessible(true);
            return (List<Object>) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the booth dialog, ticks the booths and presses the button. */
    private static void chooseBooths(AddEPICBroadcastActivity screen, int button, String... booths) {
        tap(screen.findViewById(R.id.rlViewUploadBoothNum));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling lets the dialog finish its pending work before its booth labels are looked up by
        // text.
        shadowOf(Looper.getMainLooper()).idle();
        for (String b : booths) tap(find(dialog.getWindow().getDecorView(), b));
        tap(dialog.findViewById(button));
    }

    @Test
    public void mlaSendsToVotersOfChosenBooths() {
        String mla = "9000000002";
        signIn(mla, null, 2);
        Intent toAudience = new Intent(RuntimeEnvironment.getApplication(), UserWorketCategoryActivity.class)
                .putExtra("msg", "Polling at 7 am").putExtra("chkSignature", "0");
        UserWorketCategoryActivity audience = Robolectric.buildActivity(UserWorketCategoryActivity.class, toAudience).setup().get();
        // For this sender the voter option is shown.
        assertTrue(audience.findViewById(R.id.imgEpicBroadcastt).isShown());
        tap(audience.findViewById(R.id.imgEpicBroadcastt));
        AddEPICBroadcastActivity voters = next(audience, AddEPICBroadcastActivity.class);
        // Three voters spread over two booths once loading is done.
        waitUntil(() -> rows(voters, R.id.rcyList) == 3 && booths(voters).size() == 2);

        // Filtering on booth 2 leaves one voter.
        chooseBooths(voters, R.id.btnSubmit, "2");
        waitUntil(() -> rows(voters, R.id.rcyList) == 1);
        assertTrue(shows(voters, "Mohan Lal"));

        // Cancel drops the filter
        chooseBooths(voters, R.id.btnCancel, "2");
        waitUntil(() -> rows(voters, R.id.rcyList) == 3);

        // Booth 1 holds two voters, and the booth-2 voter drops out of the list.
        chooseBooths(voters, R.id.btnSubmit, "1");
        waitUntil(() -> rows(voters, R.id.rcyList) == 2);
        assertFalse(shows(voters, "Mohan Lal"));
        tap(row(voters.getWindow().getDecorView(), "Anil Kumar").findViewById(R.id.chkSearchMember));
        tap(voters.findViewById(R.id.tvDone));
        waitUntil(voters::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(voters).getResultCode());

        JsonObject sent = broadcastsOf(mla).get(0).getAsJsonObject();
        assertEquals("Polling at 7 am", sent.get("message").getAsString());
        // Asks the backend for the stored broadcast's recipients: only the one ticked voter.
        JsonArray to = backend.call("notificationmemberlistbyid", body(mla, "notification_id", sent.get("id").getAsInt(),
                "page", 1, "limit", 50, "search", "")).getAsJsonArray("data");
        assertEquals(1, to.size());
        assertEquals("Anil Kumar", to.get(0).getAsJsonObject().get("first_name").getAsString());
    }

    @Test
    public void selectAllOverASearchSendsOnlyToTheMembersFound() {
        backend.register("9811500001", "Asha Coast", 4, 4);
        backend.register("9811500002", "Bala Coast", 4, 4);
        signIn("9000000005", null, 5);
        Intent toRecipients = new Intent(RuntimeEnvironment.getApplication(), AddBCRecieptActivity.class).putExtra("msg", "Only for Asha");
        AddBCRecieptActivity recipients = Robolectric.buildActivity(AddBCRecieptActivity.class, toRecipients).setup().get();
        waitUntil(() -> shows(recipients, "Bala Coast"));
        ((EditText) recipients.findViewById(R.id.etSearchMember)).setText("Asha");
        waitUntil(() -> rows(recipients, R.id.rcyUserList) == 1 && shows(recipients, "Asha Coast"));
        // Select-all over a search ticks only the rows the search left, so only that member
        // receives it.
        tap(recipients.findViewById(R.id.linear_checkbox_all));
        tap(recipients.findViewById(R.id.tvDone));
        waitUntil(recipients::isFinishing);
        assertEquals(1, broadcastsOf("9811500001").size());
        assertEquals(0, broadcastsOf("9811500002").size());
    }

    @Test
    public void emptyMessageOrNoRecipientIsRefused() {
        backend.register("9811400001", "Dev Coast", 4, 4);
        signIn("9000000005", null, 5);
        CreateBroadCasteMessageActivity compose = Robolectric.buildActivity(CreateBroadCasteMessageActivity.class).setup().get();
        ((EditText) compose.findViewById(R.id.edtMessage)).setText("   ");
        tap(compose.findViewById(R.id.btnNext));
        assertTrue(shows(compose, compose.getString(R.string.st_enter_bd_msg)));
        assertNull(shadowOf(compose).getNextStartedActivityForResult());

        ((EditText) compose.findViewById(R.id.edtMessage)).setText("Hello all");
        tap(compose.findViewById(R.id.btnNext));
        // For this sender Next opens the recipient list directly, still with request code 101.
        AddBCRecieptActivity recipients = nextForResult(compose, AddBCRecieptActivity.class, 101).get();
        waitUntil(() -> rows(recipients, R.id.rcyUserList) > 0 && shows(recipients, "Dev Coast"));
        // Backend requests are counted here so that only the later ones are checked at the end.
        int before = backend.requests().size();
        // Done with nobody ticked shows a toast and keeps the screen open.
        tap(recipients.findViewById(R.id.tvDone));
        assertEquals(recipients.getString(R.string.st_add_bd_mem), ShadowToast.getTextOfLatestToast());
        assertFalse(recipients.isFinishing());

        signIn("9000000002", null, 2);
        Intent toVoters = new Intent(RuntimeEnvironment.getApplication(), AddEPICBroadcastActivity.class)
                .putExtra("msg", "Hello voters").putExtra("chkSignature", "0");
        AddEPICBroadcastActivity voters = Robolectric.buildActivity(AddEPICBroadcastActivity.class, toVoters).setup().get();
        waitUntil(() -> rows(voters, R.id.rcyList) == 3);
        tap(voters.findViewById(R.id.tvDone));
        assertEquals("Please add broadcast message member.", ShadowToast.getTextOfLatestToast());
        assertFalse(voters.isFinishing());

        // Runs any queued main-thread work so that a send, had one been queued, would already be
        // in the log; neither send endpoint appears among the requests since the count was taken.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> sent = backend.requests().subList(before, backend.requests().size());
        assertFalse(sent.contains("POST broadcastnotification"));
        assertFalse(sent.contains("POST broadcastnotificationepicbymla"));
    }
}
