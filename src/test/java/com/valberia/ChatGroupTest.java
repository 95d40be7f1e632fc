/*
 * Drives the chat screens under Robolectric against the shared backend from AppTest, and checks
 * both what the screens show and what the backend then holds. Each test registers members, signs
 * one in, and goes through the member search into a conversation, the group creation screen or the
 * group editor. It then reads the chats back through getmember and compares the member id sets.
 * The helpers imported from ChatTest record every conversation a test enters. tearDown releases
 * those conversations after each test, so no open conversation carries into the next one.
 */
package com.valberia;

import static com.valberia.ChatTest.chat;
import static com.valberia.ChatTest.chatOf;
import static com.valberia.ChatTest.enterChat;
import static com.valberia.ChatTest.member;
import static com.valberia.ChatTest.openChat;
import static com.valberia.ChatTest.pickImage;
import static com.valberia.ChatTest.row;
import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valberia.chat.ChatActivity;
import com.valberia.chat.ChatCreateGroupActivity;
import com.valberia.chat.ChatListActivity;
import com.valberia.chat.ChatSearchMemberActivity;
import com.valberia.chat.EditGroupActivity;
import com.valberia.dao.ChatMemberListDao;
import com.valberia.dao.UserDataDao;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/** Starting a chat, creating a group and editing one, through the member search. */
public class ChatGroupTest extends AppTest {
    @After
    public void tearDown() {
        // Runs after every test in this class and empties the same static list that ChatTest uses,
        // so conversations opened here are paused, stopped and destroyed before the next test
        // starts.
        ChatTest.leaveChats();
    }

    /** A tap once the screen has settled (ButterKnife's click listeners drop a tap until then). */
    private static void tapSettled(View view) {
        // Idling runs every task already queued on the main looper, so the click lands on a screen
        // whose pending work has finished.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Returns -1 while the search list has no adapter yet, so a wait on a count can never pass
     * before the list exists.
     */
    private static int found(ChatSearchMemberActivity search) {
        RecyclerView rows = search.findViewById(R.id.rvSearchMember);
        return rows.getAdapter() == null ? -1 : rows.getAdapter().getItemCount();
    }

    /** Types the text into the search field and ticks the members shown under those names. */
    private static void pick(ChatSearchMemberActivity search, String text, String... names) {
        ((EditText) search.findViewById(R.id.etSearchMember)).setText(text);
        RecyclerView rows = search.findViewById(R.id.rvSearchMember);
        // Passes only when the list holds exactly as many rows as names were given and the first
        // name is shown. With three names under one surname, this means all three matches and
        // nothing else.
        waitUntil(() -> found(search) == names.length && row(rows, names[0]) != null);
        // row lays the list out and returns null for a name it cannot find, so a name that is not
        // shown throws here rather than being skipped.
        for (String name : names) row(rows, name).findViewById(R.id.chkSearchMember).performClick();
    }

    private static long requestsOf(String endpoint) {
        // Matching a leading space plus the name keeps a shorter endpoint from counting a longer
        // one that ends with it: " member" cannot match a line ending in "getallmember".
        return backend.requests().stream().filter(r -> r.endsWith(" " + endpoint)).count();
    }

    /**
     * Collects the id of each entry in the chat's members array into a set, so comparisons ignore
     * order and duplicates.
     */
    private static Set<Integer> memberIds(JsonObject chat) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement m : chat.getAsJsonArray("members")) ids.add(m.getAsJsonObject().get("id").getAsInt());
        return ids;
    }

    /**
     * Maps mobiles to backend user ids as a set, in the same form memberIds returns, so the two
     * can be compared with equals.
     */
    private static Set<Integer> ids(String... mobiles) {
        Set<Integer> ids = new HashSet<>();
        for (String m : mobiles) ids.add(backend.userId(m));
        return ids;
    }

    /**
     * Asks getmember with this member's token and returns the first chat whose group_name equals
     * the name, or null when the member holds no such chat.
     */
    private static JsonObject chatNamed(String mobile, String name) {
        JsonObject body = new JsonObject();
        body.addProperty("api_token", backend.tokenFor(mobile));
        for (JsonElement e : backend.call("getmember", body).getAsJsonArray("data"))
            if (e.getAsJsonObject().get("group_name").getAsString().equals(name)) return e.getAsJsonObject();
        return null;
    }

    private static AlertDialog resultDialog() {
        // Requires the newest AlertDialog to be showing, so an earlier dialog that was already
        // dismissed cannot satisfy the wait.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void searchStartsFromTwoCharactersAndOneMemberOpensTheConversation() {
        String me = member(backend, "Gita Menon", 3), ravi = member(backend, "Ravi Chandran", 4);
        // This member is in the unfiltered list but must not appear under the surname search
        // later.
        member(backend, "Rohit Kulkarni", 4);
        signIn(me, "Gita Menon", 3);
        ChatListActivity list = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        tapSettled(list.findViewById(R.id.btnNewChat));
        ChatSearchMemberActivity search = next(list, ChatSearchMemberActivity.class);
        waitUntil(() -> found(search) > 2);                     // everyone, before a search
        // Taken before typing, so the one-character check can compare the row count against it.
        int everyone = found(search);
        // Baseline request count: an unchanged count afterwards proves no new getallmember call
        // was made.
        long asked = requestsOf("getallmember");

        ((EditText) search.findViewById(R.id.etSearchMember)).setText("R");
        // Advancing the looper two seconds gives any delayed search time to fire before the counts
        // are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(asked, requestsOf("getallmember"));        // one character: no search
        assertEquals(everyone, found(search));

        pick(search, "Chandran", "Ravi Chandran");
        tapSettled(search.findViewById(R.id.btnSearchAddMember));
        // With exactly one member ticked, the add button opens the conversation directly instead
        // of the group screen. enterChat also records it for tearDown.
        ChatActivity conversation = enterChat(search);
        assertTrue(search.isFinishing());
        assertEquals("Ravi Chandran", ((TextView) conversation.findViewById(R.id.tvName)).getText().toString());
        // The chat id comes from the member_data extra the conversation was started with. The
        // backend must hold that chat with only the signed-in member and the picked one.
        int chat = ((ChatMemberListDao.MemberData) conversation.getIntent().getSerializableExtra("member_data")).getId();
        assertEquals(ids(me, ravi), memberIds(chatOf(backend, me, chat)));
    }

    @Test
    public void severalMembersGoToCreateGroupWhereNameIconAndRemovableMembersMakeTheGroup() {
        String me = member(backend, "Hari Prasad", 3), kavya = member(backend, "Kavya Tiwari", 4),
                arjun = member(backend, "Arjun Tiwari", 4);
        member(backend, "Neel Tiwari", 4);
        signIn(me, "Hari Prasad", 3);
        // Starts the search with type create, the same extra the New chat button passes in
        // ChatTest's last test.
        ChatSearchMemberActivity search = Robolectric.buildActivity(ChatSearchMemberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatSearchMemberActivity.class).putExtra("type", "create")).setup().get();
        // Three members ticked, so the add button leads to group creation rather than to a
        // conversation.
        pick(search, "Tiwari", "Kavya Tiwari", "Arjun Tiwari", "Neel Tiwari");
        tapSettled(search.findViewById(R.id.btnSearchAddMember));

        ChatCreateGroupActivity create = next(search, ChatCreateGroupActivity.class);
        RecyclerView members = create.findViewById(R.id.rvGroupMember);
        assertNotNull(row(members, "Kavya Tiwari"));
        // On the creation screen a removal takes effect at once, with no confirmation dialog, and
        // the row disappears.
        row(members, "Neel Tiwari").findViewById(R.id.imgSearchDelete).performClick();
        assertEquals(null, row(members, "Neel Tiwari"));
        ((EditText) create.findViewById(R.id.etGroupName)).setText("Ward 7 volunteers");
        tapSettled(create.findViewById(R.id.ivSelectImage));
        // Completes the FilePicker round trip, so the screen holds an 80 by 80 PNG as the icon
        // before creating.
        pickImage(create, 80, 80);
        tapSettled(create.findViewById(R.id.btnCreateGroup));

        AlertDialog done = resultDialog();
        JsonObject group = chatNamed(me, "Ward 7 volunteers");
        assertNotNull(group);
        // Expected members are the creator plus the two kept members; the one removed on the
        // screen must not reach the backend.
        assertEquals(ids(me, kavya, arjun), memberIds(group));
        // group_icon must name a file the backend stored, which proves the icon upload arrived.
        assertNotNull(backend.file(group.get("group_icon").getAsString()));
        tapSettled(done.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the result dialog and then idling lets the screen finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(create.isFinishing());
    }

    @Test
    public void groupWithoutANameIsRefused() {
        String me = member(backend, "Usha Reddy", 3), a = member(backend, "Mohan Lal", 4), b = member(backend, "Geeta Lal", 4);
        signIn(me, "Usha Reddy", 3);
        HashMap<Integer, UserDataDao> picked = new HashMap<>();       // as the member search hands them on
        // Each entry is keyed by user id and typed create, the map the creation screen reads from
        // its GET_MEMBER extra.
        for (String m : new String[]{a, b}) {
            UserDataDao u = new UserDataDao();
            u.setId(backend.userId(m));
            u.setName(m.equals(a) ? "Mohan Lal" : "Geeta Lal");
            u.setType("create");
            picked.put(u.getId(), u);
        }
        ChatCreateGroupActivity create = Robolectric.buildActivity(ChatCreateGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatCreateGroupActivity.class).putExtra("GET_MEMBER", picked)).setup().get();
        // Baseline request count, so the test can show that no creategroup request is sent for a
        // nameless group.
        long asked = requestsOf("creategroup");

        tapSettled(create.findViewById(R.id.btnCreateGroup));
        shadowOf(Looper.getMainLooper()).idle();
        // An empty name must show the prompt string, send no request and leave the screen open.
        assertTrue(LoginTest.shows(create, create.getString(R.string.please_enter_group_name)));
        assertEquals(asked, requestsOf("creategroup"));
        assertFalse(create.isFinishing());
    }

    @Test
    public void editGroupFromTheConversationRenamesChangesIconAddsAndRemovesMembers() {
        String me = member(backend, "Hema Rao", 3), suresh = member(backend, "Suresh Patil", 4),
                kamal = member(backend, "Kamal Patil", 4), jaya = member(backend, "Jaya Patil", 4);
        // Seeded through the API with two members, so the editor has one member to remove and one
        // to keep.
        int group = chat(backend, me, "Ward 9 team", suresh, kamal);
        signIn(me, "Hema Rao", 3);
        ChatActivity conversation = openChat("Ward 9 team");
        tapSettled(conversation.findViewById(R.id.txtEditGroup));
        EditGroupActivity edit = next(conversation, EditGroupActivity.class);
        // Opening the editor finishes the conversation behind it.
        assertTrue(conversation.isFinishing());
        assertEquals("Ward 9 team", ((EditText) edit.findViewById(R.id.etGroupName)).getText().toString());

        ((EditText) edit.findViewById(R.id.etGroupName)).setText("Ward 9 core team");
        tapSettled(edit.findViewById(R.id.ivSelectImage));
        pickImage(edit, 60, 60);

        tapSettled(edit.findViewById(R.id.txtAddMemberChatCreate));
        // Add member is started for a result with type edit, so the search hands its picks back
        // instead of opening a chat or the creation screen.
        ShadowActivity.IntentForResult toSearch = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("edit", toSearch.intent.getStringExtra("type"));
        // The search is built from that exact intent. Its result code and intent are then
        // delivered to the editor explicitly through receiveResult.
        ChatSearchMemberActivity search = Robolectric.buildActivity(ChatSearchMemberActivity.class, toSearch.intent).setup().get();
        pick(search, "Jaya", "Jaya Patil");
        tapSettled(search.findViewById(R.id.btnSearchAddMember));
        assertTrue(search.isFinishing());
        shadowOf(edit).receiveResult(toSearch.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        RecyclerView members = edit.findViewById(R.id.rvGroupMember);
        assertNotNull(row(members, "Jaya Patil"));

        // Unlike the creation screen, removing a member here opens a confirmation dialog, and its
        // yes button applies the removal.
        row(members, "Suresh Patil").findViewById(R.id.imgSearchDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        tapSettled(edit.findViewById(R.id.btnCreateGroup));

        AlertDialog done = resultDialog();
        // The success dialog carries the update message, and only then is the saved state checked.
        assertEquals(edit.getString(R.string.update_group_success), shadowOf(done).getMessage().toString());
        JsonObject saved = chatOf(backend, me, group);
        assertEquals("Ward 9 core team", saved.get("group_name").getAsString());
        // After saving, the members are the creator, the kept member and the added one; the
        // removed member is gone.
        assertEquals(ids(me, kamal, jaya), memberIds(saved));
        assertNotNull(backend.file(saved.get("group_icon").getAsString()));
    }
}
