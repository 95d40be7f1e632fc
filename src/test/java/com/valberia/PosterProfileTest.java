/*
 * Tests the user's poster profiles, reached from the posters screen, and the form that creates or
 * edits one, against the test backend. Screens are followed by consuming each started intent in
 * nextScreen, and pickers are run and their results fed back through pick. Assertions read both
 * the UI and what the backend saved through profiles. Glide is routed through the backend before
 * each test and torn down after it, so images load in the form and the list. Tests cover create
 * with photo, logo, symbol and leaders, editing, selecting and deleting, and the limit of six
 * leaders.
 */
package com.valberia;

import static com.valberia.PostersTest.body;
import static com.valberia.PostersTest.profile;
import static com.valberia.PostersTest.row;
import static com.valberia.PostersTest.text;
import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valberia.ui.CreatePosterLeaderActivity;
import com.valberia.ui.CreatePosterProfileActivity;
import com.valberia.ui.MyPosterProfileActivity;
import com.valberia.ui.PosterProfileLogoActivity;
import com.valberia.ui.user.ImagePickerActivity;
import com.valberia.ui.user.ufragment.AllPosterFragment;
import com.valberia.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** My poster profiles (from the posters screen) and the profile form with its pickers. */
public class PosterProfileTest extends AppTest {
    @Before
    public void setUp() {
        // Routes Glide's loads through the backend so profile images, logos and symbols can load
        // under Robolectric.
        TestHost.glideThroughBackend();
    }

    @After
    public void tearDown() {
        // Resets the Glide singleton so the next test's setup configures a fresh instance.
        Glide.tearDown();
    }

    /** The user's poster profiles as the stand-in holds them. */
    private static JsonArray profiles(String mobile) {
        // Reads the backend directly with the user's token, so assertions check what was saved
        // rather than what the screen shows.
        return backend.call("poltical-profile", body("api_token", backend.tokenFor(mobile))).getAsJsonArray("data");
    }

    /** The screen the activity started, as a controller, so it can be paused and resumed. */
    private static <T extends Activity> ActivityController<T> nextScreen(Activity from, Class<T> screen) {
        // peekNextStartedActivity only looks, and getNextStartedActivity then consumes the intent.
        // The same intent builds the next screen, so extras such as isEdit arrive intact.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Posters, then "My poster profile", with its list loaded. */
    private static ActivityController<MyPosterProfileActivity> openMyProfiles() {
        AllPosterFragment posters = PostersTest.openPosters();
        posters.findViewById(R.id.tv_create_poster_profile).performClick();
        ActivityController<MyPosterProfileActivity> profiles = nextScreen(posters, MyPosterProfileActivity.class);
        // Runs the queued main-looper work so the profile list's reply is handled before the test
        // reads rows.
        shadowOf(Looper.getMainLooper()).idle();
        return profiles;
    }

    private static RecyclerView profileList(Activity profiles) {
        return profiles.findViewById(R.id.recycler_my_profiles);
    }

    /** The row of the named profile; rows are in the stand-in's order. */
    private static View profileRow(Activity profiles, String name) {
        // Takes the signed-in user's mobile from preferences and uses the backend index of the
        // name as the adapter position. A name unknown to the backend fails even if a row shows
        // it.
        String mobile = AppPreferences.create(profiles).getString("mobile");
        JsonArray all = profiles(mobile);
        for (int i = 0; i < all.size(); i++)
            if (name.equals(all.get(i).getAsJsonObject().get("name").getAsString())) return listRow(profileList(profiles), i);
        throw new AssertionError("no profile " + name);
    }

    private static View listRow(RecyclerView list, int position) {
        // Waits until the adapter holds position + 1 items before scrolling, since the list fills
        // asynchronously.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens a picker for its result, lets the test act on it, and hands its result back. */
    private static <T extends Activity> void pick(Activity form, Class<T> picker, java.util.function.Consumer<T> choose) {
        // Consumes the form's pending for-result request and checks it targets the expected
        // picker. The picker is built from that intent, run until it finishes, and its result code
        // and data are handed back through receiveResult, as the form's onActivityResult would get
        // them.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(picker, request.intent).setup().get();
        choose.accept(screen);
        waitUntil(screen::isFinishing);
        shadowOf(form).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Taps the nth row of a logo or leader list. */
    private static void tapRow(Activity picker, int n) {
        // Logo, symbol and leader pickers share the list id recycler_logo_listing and the tappable
        // item linear_item_view.
        listRow(picker.findViewById(R.id.recycler_logo_listing), n).findViewById(R.id.linear_item_view).performClick();
    }

    private static void addLeader(CreatePosterProfileActivity form, int n) {
        form.findViewById(R.id.btnAddLeaderProfile).performClick();
        // Each added leader opens a fresh leader picker and takes its result.
        pick(form, CreatePosterLeaderActivity.class, leaders -> tapRow(leaders, n));
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static String field(Activity form, int id) {
        return ((EditText) form.findViewById(id)).getText().toString();
    }

    private static int leaderCount(Activity form) {
        // Counts from the adapter, not from laid-out children, so rows off screen are included.
        return ((RecyclerView) form.findViewById(R.id.recycler_leader_listing)).getAdapter().getItemCount();
    }

    @Test
    public void createProfileWithPhotoLogoSymbolAndLeadersIsListed() throws IOException {
        String me = PostersTest.signIn(backend, "Asha Rao");
        ActivityController<MyPosterProfileActivity> profiles = openMyProfiles();
        profiles.get().findViewById(R.id.btnAddProfile).performClick();
        CreatePosterProfileActivity form = nextScreen(profiles.get(), CreatePosterProfileActivity.class).get();

        // the photo, from the gallery through the image picker
        File photo = new File(form.getCacheDir(), "asha.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(backend.file("leader_founder.png"));
        }
        form.findViewById(R.id.btnAddImage).performClick();
        // Item 1 of the source dialog leads to the gallery, which the picker must request with
        // ACTION_GET_CONTENT.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        pick(form, ImagePickerActivity.class, picker -> {
            ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
            // The gallery answers RESULT_OK with the file's URI, as the device gallery would.
            shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        });

        form.findViewById(R.id.btnAddPartyLogo).performClick();
        pick(form, PosterProfileLogoActivity.class, logos -> tapRow(logos, 0));
        form.findViewById(R.id.ivAddSymbol).performClick();
        pick(form, PosterProfileLogoActivity.class, logos -> tapRow(logos, 1));
        // Leaders are picked from rows 0, 2 and 1, in that order.
        addLeader(form, 0);
        addLeader(form, 2);
        addLeader(form, 1);
        RecyclerView leaders = form.findViewById(R.id.recycler_leader_listing);
        // getChildAt needs the rows laid out, so the test waits for all three before removing one.
        waitUntil(() -> leaders.getChildCount() == 3);
        // Removing the third chip, the row-1 pick, leaves the first two picks.
        leaders.getChildAt(2).findViewById(R.id.iv1).performClick();
        assertEquals(2, leaderCount(form));

        type(form, R.id.edtName, "Asha for Riverside");
        type(form, R.id.edtArea, "MLA candidate");
        type(form, R.id.edtPartyName, "People's Party");
        type(form, R.id.edtEvm, "7");
        type(form, R.id.edtWhatsapp, "9811100000");
        type(form, R.id.edtFacebook, "asha.fb");
        type(form, R.id.edtTwitter, "asha_tw");
        form.findViewById(R.id.tv_save).performClick();
        waitUntil(form::isFinishing);
        assertEquals("Poster profile created successfully", ShadowToast.getTextOfLatestToast());

        JsonObject saved = profiles(me).get(0).getAsJsonObject();
        assertEquals("People's Party", saved.get("party_name").getAsString());
        assertEquals("7", saved.get("evm").getAsString());
        assertEquals(1, saved.getAsJsonArray("symbols").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(2, saved.getAsJsonArray("leader_symbol_data").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(2, saved.getAsJsonArray("leaders").size());
        assertEquals(3, saved.getAsJsonArray("leaders").get(1).getAsJsonObject().get("id").getAsInt());
        String image = saved.get("profile_img").getAsString();
        // The saved profile_img ends in a file name; the backend must hold a non-empty file under
        // that name, proving the photo was uploaded.
        assertTrue(backend.file(image.substring(image.lastIndexOf('/') + 1)).length > 0);

        // Pausing and resuming the list screen makes it show the new profile.
        profiles.pause().resume();
        View row = profileRow(profiles.get(), "Asha for Riverside");
        assertEquals("MLA candidate", text(row, R.id.tvProfileDesignation));
        // A newly created profile shows as Selected.
        assertEquals("Selected", ((Button) row.findViewById(R.id.btnSelected)).getText().toString());
    }

    @Test
    public void editingShowsAndKeepsTheSavedValues() {
        String me = PostersTest.signIn(backend, "Ravi Kumar");
        // Creates the profile at the backend directly; its fixed fields include the designation
        // and twitter handle checked below.
        profile(backend, me, "Ravi for Hilltop", "1,3");
        String image = profiles(me).get(0).getAsJsonObject().get("profile_img").getAsString();
        ActivityController<MyPosterProfileActivity> profiles = openMyProfiles();
        profileRow(profiles.get(), "Ravi for Hilltop").findViewById(R.id.btnEdit).performClick();
        CreatePosterProfileActivity form = nextScreen(profiles.get(), CreatePosterProfileActivity.class).get();
        // The form is told it is editing through the string "true", not a boolean.
        assertEquals("true", form.getIntent().getStringExtra("isEdit"));

        assertEquals("Ravi for Hilltop", field(form, R.id.edtName));
        assertEquals("MLA candidate", field(form, R.id.edtArea));
        assertEquals("asha_tw", field(form, R.id.edtTwitter));
        assertEquals(2, leaderCount(form));
        // Glide loads asynchronously, so the test waits for the leader logo before checking that
        // the party logo is drawn.
        waitUntil(() -> ((android.widget.ImageView) form.findViewById(R.id.leaderLogo)).getDrawable() != null);
        assertTrue(((android.widget.ImageView) form.findViewById(R.id.ivPartyLogo)).getDrawable() != null);

        type(form, R.id.edtArea, "Sitting MLA");
        form.findViewById(R.id.tv_save).performClick();
        waitUntil(form::isFinishing);
        JsonObject saved = profiles(me).get(0).getAsJsonObject();
        // Saving an edit updates in place: one profile still exists, and its image is unchanged
        // because no new photo was picked.
        assertEquals(1, profiles(me).size());
        assertEquals("Sitting MLA", saved.get("designation").getAsString());
        assertEquals(image, saved.get("profile_img").getAsString());
        assertEquals(2, saved.getAsJsonArray("leader_symbol_data").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, saved.getAsJsonArray("symbols").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(2, saved.getAsJsonArray("leaders").size());
    }

    @Test
    public void selectMakesTheDefaultThatPostersShowDeleteRemovesAddOpensTheForm() {
        String me = PostersTest.signIn(backend, "Meena Das");
        profile(backend, me, "Meena One", "1");
        // profile returns the new profile's id, which is compared with the backend's active id.
        int second = profile(backend, me, "Meena Two", "2");
        ActivityController<MyPosterProfileActivity> profiles = openMyProfiles();
        Button select = profileRow(profiles.get(), "Meena Two").findViewById(R.id.btnSelected);
        assertEquals("Select", select.getText().toString());
        select.performClick();
        // Waits because selection goes through the server. The row is looked up again each time
        // because the list may rebind its views.
        waitUntil(() -> "Selected".equals(((Button) profileRow(profiles.get(), "Meena Two").findViewById(R.id.btnSelected)).getText().toString()));
        assertEquals("Select", ((Button) profileRow(profiles.get(), "Meena One").findViewById(R.id.btnSelected)).getText().toString());
        assertEquals(second, activeProfile(me));
        // The first row on the posters screen shows the default profile's name.
        assertEquals("Meena Two", text(row(PostersTest.openPosters(), 0), R.id.tvProfileName));

        profileRow(profiles.get(), "Meena One").findViewById(R.id.btnDelete).performClick();
        // Delete is asynchronous, so the test waits for the adapter to drop to one row.
        waitUntil(() -> profileList(profiles.get()).getAdapter().getItemCount() == 1);
        assertEquals(1, profiles(me).size());

        profiles.get().findViewById(R.id.btnAddProfile).performClick();
        CreatePosterProfileActivity form = nextScreen(profiles.get(), CreatePosterProfileActivity.class).get();
        assertEquals("false", form.getIntent().getStringExtra("isEdit"));
        // A form opened for a new profile starts with an empty name.
        assertEquals("", field(form, R.id.edtName));
    }

    @Test
    public void deletingTheDefaultProfileLeavesTheOtherAsDefault() {
        String me = PostersTest.signIn(backend, "Lata Iyer");
        profile(backend, me, "Lata One", "1");
        int other = profile(backend, me, "Lata Two", "2");
        ActivityController<MyPosterProfileActivity> profiles = openMyProfiles();
        profileRow(profiles.get(), "Lata One").findViewById(R.id.btnDelete).performClick();
        waitUntil(() -> profileList(profiles.get()).getAdapter().getItemCount() == 1);
        // After Lata One is deleted, the backend reports the remaining profile as active.
        assertEquals(other, activeProfile(me));

        // After a pause and resume, the list must mark the remaining profile as Selected, and the
        // posters screen must show it first.
        profiles.pause().resume();
        waitUntil(() -> "Selected".equals(((Button) profileRow(profiles.get(), "Lata Two").findViewById(R.id.btnSelected)).getText().toString()));
        assertEquals("Lata Two", text(row(PostersTest.openPosters(), 0), R.id.tvProfileName));
    }

    @Test
    public void aSeventhLeaderIsRefused() {
        PostersTest.signIn(backend, "Kiran Shah");
        ActivityController<MyPosterProfileActivity> profiles = openMyProfiles();
        profiles.get().findViewById(R.id.btnAddProfile).performClick();
        CreatePosterProfileActivity form = nextScreen(profiles.get(), CreatePosterProfileActivity.class).get();
        for (int i = 0; i < 6; i++) addLeader(form, i);
        assertEquals(6, leaderCount(form));
        // The seventh leader picker still opens and returns a result; the form refuses it
        // afterwards with a toast, leaving six leaders and the form open.
        addLeader(form, 6);
        assertEquals("You can not add leader profile more then 6.", ShadowToast.getTextOfLatestToast());
        assertEquals(6, leaderCount(form));
        assertFalse(form.isFinishing());
    }

    /** The id of the user's default poster profile at the stand-in. */
    private static int activeProfile(String mobile) {
        for (com.google.gson.JsonElement p : profiles(mobile))
            if ("1".equals(p.getAsJsonObject().get("is_active").getAsString())) return p.getAsJsonObject().get("id").getAsInt();
        // Returns -1 when no profile is marked active.
        return -1;
    }
}
