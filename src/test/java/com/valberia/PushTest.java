/*
 * These tests cover how FirebaseMessagingService turns data pushes into notifications, using the
 * pushes the backend records for each mobile number. receive feeds the pushes from a given index
 * onward into a freshly set-up service. posted lists what the shadow NotificationManager holds,
 * postedTitled picks one notification by title, and tap returns the intent that notification would
 * launch. pushesFor returns every push so far, so callers pass the number already delivered and
 * each push reaches the service once.
 */
package com.valberia;

import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.valberia.chat.ChatActivity;
import com.valberia.dao.ChatMemberListDao;
import com.valberia.taskSocial.TaskActivity;
import com.valberia.ui.NotificationShow;
import com.valberia.ui.user.ComplaintDetailsActivity;
import com.valberia.ui.user.MyNotificationActivity;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FirebaseInstanceIdService;
import com.valberia.utils.FirebaseMessagingService;
import com.valberia.utils.RetrofitClient;
import com.valberia.utils.Utilities;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/** Push notifications: each type the messaging service knows, the open chat, an unknown type, a new token. */
public class PushTest extends AppTest {
    /** The phone receives the pushes the stand-in sent it since the last call, as Firebase hands them over. */
    private static void receive(String mobile, int from) {
        // setupService creates the service and runs onCreate, as the system does before handing it
        // a message.
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        List<Map<String, String>> pushes = backend.pushesFor(mobile);
        // from is the count of pushes already delivered. For example, receive(me, 2) skips the
        // first two pushes and delivers the rest.
        for (Map<String, String> data : pushes.subList(from, pushes.size())) {
            Bundle bundle = new Bundle();
            data.forEach(bundle::putString);
            // Each data map becomes a bundle of strings plus a sender entry, the shape
            // RemoteMessage reads.
            bundle.putString("from", "1234567890");
            service.onMessageReceived(new RemoteMessage(bundle));
        }
    }

    private static List<Notification> posted() {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(nm).getAllNotifications();
    }

    /**
     * Returns the first notification whose title matches. If none matches, the error names the
     * missing title.
     */
    private static Notification postedTitled(String title) {
        for (Notification n : posted())
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) return n;
        throw new AssertionError("no notification titled " + title);
    }

    private static Intent tap(Notification n) {
        // The saved intent is the one the content PendingIntent would start on a tap.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /**
     * Each known push type must post one notification with its own title and text, open its own
     * screen, and reload the dashboard's badge by itself.
     */
    @Test
    public void eachPushTypePostsANotificationThatOpensItsScreenAndTheBadgeReloads() {
        String me = ChatTest.member(backend, "Usha Rani", 3);
        signIn(me, "Usha Rani", 3);
        UserDashboardActivity dashboard = Robolectric.buildActivity(UserDashboardActivity.class).setup().get();
        // Three seconds of looper time let the dashboard's own count loads run. Waiting for OkHttp
        // to go idle keeps a late answer from changing the badge after it reads 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));         // its own two count loads are done
        OkHttpClient http = ReflectionHelpers.getField(RetrofitClient.getInstance(), "okHttpClient");
        waitUntil(() -> http.dispatcher().runningCallsCount() == 0);
        DashboardTest.badge(dashboard, "0");

        // The columns are push type, expected notification title, and the class the tap must open.
        String[][] types = {
                {"broadcast", "Broadcast Message", MyNotificationActivity.class.getName()},
                {"custom", "Custom", NotificationShow.class.getName()},
                {"complaint", "Complaint", ComplaintDetailsActivity.class.getName()},
                {"twitter", "Twitter", TaskActivity.class.getName()},
                {"instagram", "Instagram", TaskActivity.class.getName()},
                {"whatsapp", "WhatsApp", TaskActivity.class.getName()},
                {"twitter trend", "Twitter Trend", TaskActivity.class.getName()},
                {"facebook", "Facebook", TaskActivity.class.getName()},
                {"youtube", "Youtube", TaskActivity.class.getName()},
                {"other", "Other", TaskActivity.class.getName()},
                {"conference", "Video Conference", UserDashboardActivity.class.getName()}};
        // Every push carries id 41 and the text "About <type>". The complaint's id comes back as
        // its cID extra.
        for (String[] type : types) backend.notify(me, type[0], "41", "About " + type[0]);
        receive(me, 0);

        // Eleven types must give eleven notifications, so no push may replace another.
        assertEquals(types.length, posted().size());
        for (String[] type : types) {
            Notification n = postedTitled(type[1]);
            assertEquals("About " + type[0], n.extras.getString(Notification.EXTRA_TEXT));
            Intent tap = tap(n);
            assertEquals(type[0], type[2], tap.getComponent().getClassName());
            // Task screens must be opened with redirectType set to true.
            if (type[2].equals(TaskActivity.class.getName())) assertTrue(tap.getBooleanExtra("redirectType", false));
        }
        assertEquals("41", tap(postedTitled("Complaint")).getStringExtra("cID"));
        assertEquals("true", AppPreferences.create(dashboard).getString("notification"));
        // The badge reads 11 once all pushes are handled. No resume happened in between, so the
        // pushes themselves reloaded it.
        DashboardTest.badge(dashboard, String.valueOf(types.length));     // reloaded by the pushes, not by a resume

        // the custom one opens the notifications list, which shows it (second oldest)
        NotificationShow inbox = Robolectric.buildActivity(NotificationShow.class, tap(postedTitled("Custom"))).setup().get();
        RecyclerView list = inbox.findViewById(R.id.rcyNotificationList);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == types.length);
        // The list is newest first, so the custom push, sent second, sits at position 11 - 2 = 9.
        // Scrolling makes the RecyclerView bind that row.
        list.scrollToPosition(types.length - 2);
        waitUntil(() -> list.findViewHolderForAdapterPosition(types.length - 2) != null);
        View row = list.findViewHolderForAdapterPosition(types.length - 2).itemView;
        assertEquals("About custom", ((TextView) row.findViewById(R.id.tvMessage)).getText().toString());
    }

    /**
     * A chat push opens its conversation and counts unread messages per chat, except for the
     * conversation that is currently open.
     */
    @Test
    public void chatPushOpensTheConversationAndIsNotPostedWhileItIsOpen() throws Exception {
        String me = ChatTest.member(backend, "Neha Kapoor", 3), other = ChatTest.member(backend, "Arjun Mehta", 4);
        String third = ChatTest.member(backend, "Kavya Iyer", 4);
        int chat = ChatTest.chat(backend, other, "", me), otherChat = ChatTest.chat(backend, third, "", me);
        signIn(me, "Neha Kapoor", 3);
        backend.sendMessage(chat, other, "Meet at 5");
        receive(me, 0);

        Notification n = postedTitled("Arjun Mehta");
        assertEquals("Meet at 5", n.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = tap(n);
        assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(chat, (int) ((ChatMemberListDao.MemberData) tap.getSerializableExtra("member_data")).getId());
        Context app = RuntimeEnvironment.getApplication();
        // The unread counts are kept as a JSON object keyed by chat id, and one message gives "1"
        // for this chat.
        assertEquals("1", new JSONObject(AppPreferences.create(app).getString(AppPreferences.countKey)).getString(String.valueOf(chat)));

        // The conversation is opened with the tap's intent. Waiting for one message confirms that
        // it has loaded.
        ActivityController<ChatActivity> open = Robolectric.buildActivity(ChatActivity.class, tap).setup();
        waitUntil(() -> ChatTest.messageCount(open.get()) == 1);
        backend.sendMessage(chat, other, "Bring the posters");
        receive(me, 1);
        // While this chat is open, its push is not posted, so there is still one notification. No
        // unread count is kept for it either, whether the count store is empty or only lacks the
        // key.
        assertEquals(1, posted().size());
        assertTrue(AppPreferences.create(app).getString(AppPreferences.countKey).isEmpty()
                || !new JSONObject(AppPreferences.create(app).getString(AppPreferences.countKey)).has(String.valueOf(chat)));
        backend.sendMessage(otherChat, third, "Call me");           // another conversation's message is posted
        receive(me, 2);
        // Index 2 delivers only the third push, which comes from the other chat and is posted.
        assertEquals("Call me", postedTitled("Kavya Iyer").extras.getString(Notification.EXTRA_TEXT));

        open.pause().stop().destroy();                              // the member leaves the conversation
        backend.sendMessage(chat, other, "See you there");
        // Once the conversation is destroyed, its pushes are posted again, bringing the total to
        // three.
        receive(me, 3);
        assertEquals(3, posted().size());
    }

    /**
     * A push of an unknown type falls back to the dashboard, with the push text as title and an
     * empty body.
     */
    @Test
    public void pushOfATypeTheServiceDoesNotKnowOpensTheDashboardWithItsTextAsTitle() {
        String me = ChatTest.member(backend, "Karan Joshi", 3);
        signIn(me, "Karan Joshi", 3);
        backend.notify(me, "event", "8", "Kiran tagged you in the event Rally");
        receive(me, 0);

        Notification n = postedTitled("Kiran tagged you in the event Rally");
        assertEquals("", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(UserDashboardActivity.class.getName(), tap(n).getComponent().getClassName());
    }

    /**
     * Saves a token in the Firebase instance-id store by reflection under the app's sender id. The
     * app's token service then reads it into Utilities.token.
     */
    @Test
    public void aNewTokenIsKept() throws Exception {
        // Firebase stores the token its server issued, then tells the app's service
        Application app = RuntimeEnvironment.getApplication();
        // getInstance runs first so that the static store exists before it is read.
        FirebaseInstanceId.getInstance();
        Object store = ReflectionHelpers.getStaticField(FirebaseInstanceId.class, "store");
        ReflectionHelpers.callInstanceMethod(store, "saveToken", ClassParameter.from(String.class, ""),
                ClassParameter.from(String.class, app.getString(R.string.gcm_defaultSenderId)), ClassParameter.from(String.class, "*"),
                ClassParameter.from(String.class, "fcm-token-2"), ClassParameter.from(String.class, "1"));
        // onTokenRefresh is called directly, as Firebase does after storing a new token.
        Robolectric.setupService(FirebaseInstanceIdService.class).onTokenRefresh();
        assertEquals("fcm-token-2", Utilities.token);
    }
}
