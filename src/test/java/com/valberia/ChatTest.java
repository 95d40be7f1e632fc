/*
 * Tests the conversation screen and the chat list against the backend, and holds the helpers that
 * ChatGroupTest imports. Members get unique mobiles from a shared counter, and chats are seeded
 * through creategroup. The UI is then driven as a user would drive it: a list row starts
 * ChatActivity, and enterChat turns that intent into a live controller kept in a static list. Both
 * test classes call leaveChats from @After to tear those controllers and Glide down. Rows and
 * bubbles are found by laying a RecyclerView out at a fixed size and searching its visible text
 * views.
 */
package com.valberia;

import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valberia.adapters.ChatMessageRVAdapter;
import com.valberia.backend.Backend;
import com.valberia.chat.ChatActivity;
import com.valberia.chat.ChatListActivity;
import com.valberia.chat.ChatSearchMemberActivity;
import com.valberia.ui.DigitalSaathi;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.ui.user.ZoomActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FirebaseMessagingService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import droidninja.filepicker.FilePickerActivity;

/** The conversation and My chats: history, live messages over socket.io, sending text and images, leaving, unread counts. */
public class ChatTest extends AppTest {
    /**
     * Shared by member and pickImage across both test classes, so each mobile and each content Uri
     * is distinct within a run. It is never reset between tests.
     */
    private static final AtomicInteger numbers = new AtomicInteger(1);

    @After
    public void tearDown() {
        leaveChats();
    }

    // ------------------------------------------------------------ helpers shared with ChatGroupTest

    /** A new approved member with a number of its own. */
    static String member(Backend backend, String name, int role) {
        // The mobile is 97 followed by the counter zero-padded to eight digits; a counter value of
        // 1 gives 9700000001.
        String mobile = String.format("97%08d", numbers.getAndIncrement());
        backend.register(mobile, name, role, 1);
        return mobile;
    }

    /** The creator makes a chat (no name) or a group with the members from their own phone; its id. */
    static int chat(Backend backend, String creator, String name, String... members) {
        JsonObject body = new JsonObject();
        body.addProperty("api_token", backend.tokenFor(creator));
        // An empty group_id asks for a new chat. The removal in
        // memberWhoLeftSeesExitGroupInsteadOfTheInput passes the chat's id to the same endpoint
        // instead. An empty name gives a chat that the other member's screens list under the
        // creator's name, which is how the one-to-one tests open it.
        body.addProperty("group_id", "");
        body.addProperty("group_name", name);
        body.add("members", members(backend, "create", members));
        body.addProperty("group_icon", "");
        // The new chat's id is read from data.id of the response.
        return backend.call("creategroup", body).getAsJsonObject("data").get("id").getAsInt();
    }

    /**
     * Builds the members array that creategroup reads: one object per mobile, with the user id
     * under mid and the same status for all. This file uses create to add and delete to remove.
     */
    static JsonArray members(Backend backend, String status, String... mobiles) {
        JsonArray a = new JsonArray();
        for (String m : mobiles) {
            JsonObject o = new JsonObject();
            o.addProperty("mid", backend.userId(m));
            o.addProperty("status", status);
            a.add(o);
        }
        return a;
    }

    /** The member's chats as the stand-in holds them (getmember from their phone). */
    static JsonObject chatOf(Backend backend, String mobile, int groupId) {
        JsonObject body = new JsonObject();
        body.addProperty("api_token", backend.tokenFor(mobile));
        // Uses the member's own token, so only chats that member still receives from getmember can
        // be returned; otherwise null.
        for (JsonElement e : backend.call("getmember", body).getAsJsonArray("data"))
            if (e.getAsJsonObject().get("id").getAsInt() == groupId) return e.getAsJsonObject();
        return null;
    }

    /** Opens the conversation the way a member does: My chats, then a tap on the chat's row. */
    static ChatActivity openChat(String chatName) {
        // setup runs the whole lifecycle, so the list starts loading from the backend; the wait
        // below covers that asynchronous load.
        ChatListActivity list = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvChatList);
        waitUntil(() -> row(rows, chatName) != null);
        row(rows, chatName).performClick();
        // The click starts ChatActivity from the list, and enterChat builds it and records it for
        // teardown.
        return enterChat(list);
    }

    /**
     * Controllers of every conversation entered in the current test. The list is static so
     * ChatGroupTest shares it, and leaveChats empties it.
     */
    private static final List<ActivityController<ChatActivity>> chats = new ArrayList<>();

    /** The conversation the screen starts, kept so that the member can leave it at the test's end. */
    static ChatActivity enterChat(Activity from) {
        // Waits until the screen has started something and then consumes that intent. The class
        // check fails the test if it was not a conversation.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        chats.add(chat);
        return chat.get();
    }

    /** The member leaves the conversations (which ends their socket.io connection and the open-chat mark). */
    static void leaveChats() {
        // Each controller goes through pause, stop and destroy in that order, then the list is
        // cleared so no controller is torn down twice. Glide is torn down too, so its state does
        // not outlive the test.
        for (ActivityController<ChatActivity> chat : chats) chat.pause().stop().destroy();
        chats.clear();
        Glide.tearDown();
    }

    /** The list row that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        // A RecyclerView creates children only during layout, so the list is measured and laid out
        // at 480 by 4000 pixels on every call. Rows that fall beyond that height are not created
        // and cannot be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Only children currently attached are searched, so a match is always a row that is laid
        // out.
        for (int i = 0; i < list.getChildCount(); i++)
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    static boolean shows(View view, String text) {
        // Depth-first search for a TextView whose text equals the given text exactly. isShown also
        // needs every ancestor to be visible, so hidden labels do not count.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** The bubble at the position of the conversation, laid out. */
    static RecyclerView.ViewHolder bubble(ChatActivity chat, int position) {
        RecyclerView messages = chat.findViewById(R.id.rvChatMessages);
        // Scrolling first brings the position into the 800-pixel-high window, and the layout that
        // follows binds its holder. Without this, findViewHolderForAdapterPosition returns null
        // for far positions.
        messages.scrollToPosition(position);
        messages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 480, 800);
        return messages.findViewHolderForAdapterPosition(position);
    }

    static int messageCount(ChatActivity chat) {
        RecyclerView messages = chat.findViewById(R.id.rvChatMessages);
        // Zero until an adapter is set, so waits on the count do not fail on a null adapter.
        return messages.getAdapter() == null ? 0 : messages.getAdapter().getItemCount();
    }

    /** The user picks a picture in the system picker that the FilePicker screen opens for the caller. */
    static void pickImage(Activity caller, int width, int height) {
        // The caller must already have started FilePicker for a result. The picker then starts the
        // system chooser itself, and that request is answered below.
        ShadowActivity.IntentForResult toPicker = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(FilePickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, toPicker.intent).setup().get();
        ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        // A fresh Uri from the shared counter keeps this registration apart from pictures picked
        // earlier in the run.
        Uri photo = Uri.parse("content://media/external/images/media/" + numbers.getAndIncrement());
        byte[] png = png(width, height);
        // The lambda makes a new stream on each call, so the app can open the same Uri more than
        // once and read the whole PNG every time.
        shadowOf(caller.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png));
        // Results are delivered by hand in two steps: the chooser's OK result goes to the picker,
        // which must then finish, and the picker's result goes to the caller.
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static byte[] png(int width, int height) {
        try {
            // Paints a width-by-height RGB image with the left half in one colour and the right
            // half in another; for 64 by 48, columns 0 to 31 get the first colour. It is encoded
            // as PNG, and an encoding error fails the test.
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < width; x++)
                for (int y = 0; y < height; y++) image.setRGB(x, y, x < width / 2 ? 0x1565C0 : 0xF9A825);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    // ------------------------------------------------------------ the conversation

    @Test
    public void historyShowsOldestFirstAndAPullLoadsTheOlderPage() {
        String me = member(backend, "Nisha Verma", 3), other = member(backend, "Kiran Joshi", 4);
        int chat = chat(backend, other, "", me);
        // 105 messages is one page of 100 plus five. The first load must show notes 6 to 105, and
        // the pull must add notes 1 to 5 in front.
        for (int i = 1; i <= 105; i++) backend.sendMessage(chat, other, "note " + i);
        signIn(me, "Nisha Verma", 3);

        ChatActivity screen = openChat("Kiran Joshi");
        waitUntil(() -> messageCount(screen) == 100);
        assertEquals("Kiran Joshi", ((TextView) screen.findViewById(R.id.tvName)).getText().toString());
        assertTrue(shows(bubble(screen, 0).itemView, "note 6"));
        assertTrue(shows(bubble(screen, 99).itemView, "note 105"));

        screen.onRefresh();                                     // the swipe layout's pull
        // After the older page, all 105 messages are present in order, with note 1 at position 0.
        waitUntil(() -> messageCount(screen) == 105);
        assertTrue(shows(bubble(screen, 0).itemView, "note 1"));
        assertTrue(shows(bubble(screen, 104).itemView, "note 105"));
    }

    @Test
    public void roomIsJoinedOnFirstConnectAndAnotherMembersMessageArrivesLiveOnTheLeft() {
        String me = member(backend, "Farah Khan", 3), other = member(backend, "Dev Malhotra", 4);
        int chat = chat(backend, me, "", other);
        signIn(me, "Farah Khan", 3);

        ChatActivity screen = openChat("Dev Malhotra");
        waitUntil(() -> backend.listeners(chat) == 1);         // "add user" on the first connect
        // Sent only after the room has its listener, so this message must arrive live rather than
        // through history.
        backend.sendMessage(chat, other, "Booth 14 needs two more volunteers");

        waitUntil(() -> messageCount(screen) == 1);
        RecyclerView.ViewHolder bubble = bubble(screen, 0);
        // A message from another member uses the left-side text holder, with the sender's name
        // shown after a tilde.
        assertTrue(bubble instanceof ChatMessageRVAdapter.LeftTextHolder);
        assertTrue(shows(bubble.itemView, "Booth 14 needs two more volunteers"));
        assertTrue(shows(bubble.itemView, "~Dev Malhotra"));
    }

    @Test
    public void sentTextShowsOnTheRightAndReachesTheOtherMember() {
        String me = member(backend, "Rahul Sen", 3), other = member(backend, "Lata Iyer", 4);
        int chat = chat(backend, me, "", other);
        signIn(me, "Rahul Sen", 3);
        ChatActivity screen = openChat("Lata Iyer");
        // Sending waits for both a connected socket and the room's listener, because the bubble
        // appears only when the room echoes the message back.
        waitUntil(() -> ((DigitalSaathi) screen.getApplication()).getSocket().connected() && backend.listeners(chat) == 1);

        EditText input = screen.findViewById(R.id.etChatInput);
        // The surrounding spaces check trimming: the bubble and the stored message both hold the
        // text without them, and the field clears on send.
        input.setText("  Posters reach the office at 4  ");
        screen.findViewById(R.id.llChatSend).performClick();
        assertEquals("", input.getText().toString());

        waitUntil(() -> messageCount(screen) == 1);             // shown when the room hears it
        RecyclerView.ViewHolder bubble = bubble(screen, 0);
        assertTrue(bubble instanceof ChatMessageRVAdapter.RightTextHolder);
        assertTrue(shows(bubble.itemView, "Posters reach the office at 4"));
        JsonObject history = new JsonObject();
        history.addProperty("api_token", backend.tokenFor(other));
        history.addProperty("group_id", chat);
        // Read from the other member's side: the first history entry is the sent text, with the
        // sender's user id stored as a string.
        JsonObject last = backend.call("groupchathistory", history).getAsJsonObject("data").getAsJsonArray("chats").get(0).getAsJsonObject();
        assertEquals("Posters reach the office at 4", last.get("message").getAsString());
        assertEquals(String.valueOf(backend.userId(me)), last.get("userid").getAsString());
        // The other member was also sent a push whose body is the same trimmed text.
        assertEquals("Posters reach the office at 4", backend.pushesFor(other).get(0).get("body"));
    }

    @Test
    public void attachedImageIsSentShownAsAnImageAndOpensZoomed() throws Exception {
        String me = member(backend, "Sunita Rao", 3), other = member(backend, "Imran Ali", 4);
        int chat = chat(backend, me, "", other);
        signIn(me, "Sunita Rao", 3);
        // Image loads go through the backend, so the attachment download shows up in
        // backend.requests.
        TestHost.glideThroughBackend();
        ChatActivity screen = openChat("Imran Ali");
        waitUntil(() -> ((DigitalSaathi) screen.getApplication()).getSocket().connected() && backend.listeners(chat) == 1);

        screen.findViewById(R.id.ivAttachment).performClick();
        pickImage(screen, 64, 48);

        waitUntil(() -> messageCount(screen) == 1);
        // For an image, the stored message is the attachment's file name, taken here from the
        // chat's first entry.
        String name = chatOf(backend, me, chat).getAsJsonArray("chats").get(0).getAsJsonObject().get("message").getAsString();
        assertEquals(64, ImageIO.read(new ByteArrayInputStream(backend.file(name))).getWidth());   // the base64 JPEG, kept under chatattachment/
        ImageView image = bubble(screen, 0).itemView.findViewById(R.id.ivAttachedImage);
        // Passes once the backend has served the file and the ImageView holds a bitmap not created
        // from a resource id, that is, the downloaded picture rather than a drawable resource.
        waitUntil(() -> backend.requests().contains("GET /chatattachment/" + name)
                && image.getDrawable() instanceof BitmapDrawable && shadowOf(image.getDrawable()).getCreatedFromResId() == -1);
        assertEquals(View.VISIBLE, image.getVisibility());

        image.performClick();
        ZoomActivity zoom = next(screen, ZoomActivity.class);
        // The zoom screen receives the attachment's full URL under img, and it has loaded once the
        // progress view is hidden.
        assertEquals("https://cdn.example/chatattachment/" + name, zoom.getIntent().getStringExtra("img"));
        ImageView zoomed = zoom.findViewById(R.id.imgDisplay);
        waitUntil(() -> zoomed.getDrawable() != null && !zoom.findViewById(R.id.progress).isShown());
    }

    @Test
    public void memberWhoLeftSeesExitGroupInsteadOfTheInput() {
        String me = member(backend, "Pooja Nair", 3), lead = member(backend, "Vikram Shah", 3), third = member(backend, "Anil Das", 4);
        int chat = chat(backend, lead, "Ward 3 volunteers", me, third);
        // One message is posted before the removal, so the removed member still has history to
        // load.
        backend.sendMessage(chat, lead, "Welcome all");
        JsonObject remove = new JsonObject();
        remove.addProperty("api_token", backend.tokenFor(lead));
        remove.addProperty("group_id", chat);
        remove.add("members", members(backend, "delete", me));
        // The lead removes this member with status delete on the same chat id.
        backend.call("creategroup", remove);
        signIn(me, "Pooja Nair", 3);

        ChatActivity screen = openChat("Ward 3 volunteers");
        waitUntil(() -> messageCount(screen) == 1);
        // A removed member sees the exit notice, while the input footer and the edit control stay
        // hidden.
        assertTrue(screen.findViewById(R.id.tvExitGroup).isShown());
        assertFalse(screen.findViewById(R.id.linear_input_footer).isShown());
        assertFalse(screen.findViewById(R.id.llEditGroup).isShown());
    }

    // ------------------------------------------------------------ My chats

    @Test
    public void myChatsFromTheDashboardShowLastMessageAndUnreadCountAndOpenTheConversation() throws Exception {
        String me = member(backend, "Meera Pillai", 3), other = member(backend, "Tarun Bose", 4);
        int chat = chat(backend, other, "", me);
        signIn(me, "Meera Pillai", 3);
        backend.sendMessage(chat, other, "Rally moved to Sunday");
        FirebaseMessagingService push = Robolectric.setupService(FirebaseMessagingService.class);
        // Each push the backend recorded for this member is replayed into the messaging service as
        // a RemoteMessage, the way the unread count is fed in.
        for (Map<String, String> data : backend.pushesFor(me)) {      // the phone gets the push
            Bundle b = new Bundle();
            data.forEach(b::putString);
            push.onMessageReceived(new RemoteMessage(b));
        }

        UserDashboardActivity dashboard = Robolectric.buildActivity(UserDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.tvChats).performClick();
        ChatListActivity list = next(dashboard, ChatListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rvChatList);
        waitUntil(() -> row(rows, "Tarun Bose") != null);
        View row = row(rows, "Tarun Bose");
        assertTrue(shows(row, "Rally moved to Sunday"));
        // The row shows the last message and an unread count of 1.
        assertTrue(shows(row, "1"));

        row.performClick();
        ChatActivity screen = enterChat(list);
        // Opening the conversation must remove the chat's id from the unread-count JSON kept in
        // preferences.
        assertFalse(new JSONObject(AppPreferences.create(screen).getString(AppPreferences.countKey)).has(String.valueOf(chat)));

        // The list's New chat button must open the member search with type create.
        list.findViewById(R.id.btnNewChat).performClick();
        Intent newChat = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatSearchMemberActivity.class.getName(), newChat.getComponent().getClassName());
        assertEquals("create", newChat.getStringExtra("type"));
    }
}
