/*
 * Robolectric tests that drive the poster screens reached from the user dashboard against the test
 * Backend, and check both the views and what the backend then lists. Each test registers members
 * through member or signIn and seeds posters or profiles with backend.call. It then opens a
 * screen, clicks views and waits with waitUntil, and reads the backend again through posters.
 * setUp installs the Gallery provider under the MediaStore authority so image saves land in its
 * map, and tearDown resets Glide so each test starts with a fresh Glide setup. Blocks using
 * intercept rewrite the answers of the named endpoints only until try-with-resources closes them.
 */
package com.valberia;

import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valberia.backend.Backend;
import com.valberia.ui.SelectBirthdayCard;
import com.valberia.ui.imageEditor.PhotoEditorActivity;
import com.valberia.ui.user.FeedsCommentActivity;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.ui.user.ufragment.AllPosterFragment;
import com.valberia.ui.user.ufragment.liveVideoPlayer.AllFeedsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;


/** Posters from the dashboard's poster tile: the list with the default profile, its actions, the photo editor, birthday cards. */
public class PostersTest extends AppTest {
    /**
     * Counts members across every test in the run and is never reset, so each member gets its own
     * mobile: the third call makes "9833000003"; past 99999 the %05d padding no longer limits the
     * width and the number grows longer.
     */
    private static int users;

    /**
     * Runs before each test, so every test gets a new Gallery instance with an empty map.
     */
    @Before
    public void setUp() {
        TestHost.glideThroughBackend();
        // Registering under MediaStore.AUTHORITY routes the app's media-store inserts to this
        // provider; the instance is kept so tests can read the images it stored.
        gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        // Clears the Glide singleton, so the next test's setUp configures Glide again instead of
        // reusing this test's instance.
        Glide.tearDown();
    }

    /**
     * Set in setUp; downloadShareAndCopyThePoster counts and decodes the files in its map.
     */
    private Gallery gallery;

    /** The phone's media store, as far as MediaStore.Images.Media.insertImage uses it: images kept as files; a file path is refused as on Android 10 and later. */
    public static class Gallery extends ContentProvider {
        /**
         * Keyed by the content URI handed back from insert; LinkedHashMap keeps insertion order,
         * so the first value is the first image saved.
         */
        final Map<Uri, File> images = new LinkedHashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A caller that passes the _data column gets this exception, so the app's save has to
            // succeed through the output stream the resolver opens for the returned URI.
            if (values != null && values.containsKey(MediaStore.MediaColumns.DATA)) throw new IllegalArgumentException("Mutation of _data is not allowed.");
            // Ids count from one: the first insert returns the URI ending in /1 and is backed by
            // gallery-0.jpg in the cache directory.
            Uri image = ContentUris.withAppendedId(uri, images.size() + 1);
            File file = new File(getContext().getCacheDir(), "gallery-" + images.size() + ".jpg");
            images.put(image, file);
            // The shadow resolver calls this supplier whenever the URI is opened for writing, so
            // the compressed bitmap lands in the file the test later decodes; each open makes a
            // new FileOutputStream, which starts the file empty.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(image, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    // Supplier cannot throw checked exceptions, so the missing-file case is
                    // rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            });
            return image;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Nothing is changed; the count only reports one row for a URI this provider handed
            // out and zero for any other.
            return images.containsKey(uri) ? 1 : 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Forgets the URI but leaves its file in the cache directory.
            return images.remove(uri) != null ? 1 : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // No cursor is offered, so any query through this provider gets null.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as JPEG, whatever was written to it.
            return "image/jpeg";
        }
    }

    /** A registered member; returns the mobile. */
    static String member(Backend backend, String name) {
        // The user counter is bumped before formatting, so the first member of a run ends in
        // 00001.
        String mobile = "98330" + String.format("%05d", ++users);
        backend.register(mobile, name, 4, 1);
        return mobile;
    }

    /** A registered member whose session is saved as LoginOtpActivity saves it; returns the mobile. */
    static String signIn(Backend backend, String name) {
        String mobile = member(backend, name);
        // The three-argument signIn comes from the base class and saves the session for this
        // mobile.
        signIn(mobile, name, 4);
        return mobile;
    }

    /**
     * Builds a JSON object from alternating keys and values, storing every value as its
     * String.valueOf text: body("page", 1) gives {"page":"1"}; an odd argument count fails with
     * ArrayIndexOutOfBoundsException on the missing value.
     */
    static JsonObject body(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        return o;
    }

    /** A poster profile with a photo, as the form sends it from the user's phone; returns its id. */
    static int profile(Backend backend, String mobile, String name, String leaders) {
        // The leaders argument is a comma list of leader ids;
        // postersArePagedAndDrawnWithTheDefaultProfile passes "1,2" and expects two leader items
        // in the first row.
        JsonObject form = body("api_token", backend.tokenFor(mobile), "name", name, "designation", "MLA candidate",
                "symbol_id", 1, "leader_symbol", 2, "leaders", leaders, "whatsapp", "9811100000", "facebook", "asha.fb", "twitter", "asha_tw");
        // Sends the form along with the image bytes of leader_founder.png and reads the new
        // profile's id from the answer.
        return backend.call("create-poltical-profile", form, "profile", "me.png", backend.file("leader_founder.png")).get("id").getAsInt();
    }

    /** The posters the stand-in lists for the user, newest first. */
    static JsonArray posters(Backend backend, String mobile) {
        // Asks for page 1 with a limit of 100, so any size read from here counts at most 100
        // posters.
        return backend.call("getallposter", body("api_token", backend.tokenFor(mobile), "page", 1, "limit", 100)).getAsJsonArray("data");
    }

    /** Dashboard, then the poster tile. */
    static AllPosterFragment openPosters() {
        // setup() takes the activity through create, start and resume, so the tile click reaches a
        // laid-out dashboard.
        UserDashboardActivity dashboard = Robolectric.buildActivity(UserDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.cd_create_poster).performClick();
        AllPosterFragment posters = next(dashboard, AllPosterFragment.class);
        RecyclerView list = posters.findViewById(R.id.rcyFeeds);
        // Waits until the adapter is attached and at least one row is laid out, so callers need
        // the backend to list at least one poster.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return posters;
    }

    static View row(AllPosterFragment posters, int position) {
        RecyclerView list = posters.findViewById(R.id.rcyFeeds);
        // A RecyclerView only has view holders for rows laid out on screen, so the row is scrolled
        // into view and awaited before its holder is read; tests fetch rows again after each
        // change because holders can be rebound.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void postersArePagedAndDrawnWithTheDefaultProfile() {
        String me = signIn(backend, "Asha Rao");
        profile(backend, me, "Asha for Riverside", "1,2");
        String other = member(backend, "Ravi Kumar");
        // Nine posters shared by a second member, so the first page of the list is full.
        for (int i = 0; i < 9; i++) backend.call("shareposter", body("api_token", backend.tokenFor(other), "event_parent_id", 1));

        AllPosterFragment posters = openPosters();
        RecyclerView list = posters.findViewById(R.id.rcyFeeds);
        // The first page holds ten rows.
        assertEquals(10, list.getAdapter().getItemCount());
        View first = row(posters, 0);
        // The first row is drawn with the signed-in user's default profile: its name, designation,
        // social handle, both logos and the two leaders from "1,2".
        assertEquals("Asha for Riverside", text(first, R.id.tvProfileName));
        assertEquals("MLA candidate", text(first, R.id.tvProfileDesignation));
        assertEquals("asha.fb", text(first, R.id.tv_facebook));
        assertEquals(View.VISIBLE, first.findViewById(R.id.profileLogo).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.leaderLogo).getVisibility());
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.recycler_leader_listing)).getAdapter().getItemCount());

        // Read from the backend before scrolling, to cap the expected count below.
        int all = posters(backend, me).size();
        // Scrolling far past the end makes the list load the next page: with 14 posters in all the
        // count becomes 14, with 35 it becomes 20, two pages of ten.
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == Math.min(20, all));
    }

    @Test
    public void aRowOfAnotherTypeAndAnUnreadableBorderColourLeaveTheListShowing() throws Exception {
        String me = signIn(backend, "Usha Pillai");
        profile(backend, me, "Usha for Riverside", "1,2");
        // For this block only, the first listed row gets event_type_id 1 and the second row's
        // first photo gets an empty circle_bg_color; closing the proxy restores the backend's own
        // answers.
        try (AutoCloseable proxy = intercept(answer -> {
            JsonArray data = answer.getAsJsonArray("data");
            data.get(0).getAsJsonObject().addProperty("event_type_id", 1);
            data.get(1).getAsJsonObject().getAsJsonArray("event_photos").get(0).getAsJsonObject().addProperty("circle_bg_color", "");
            return answer;
        }, "getallposter")) {
            AllPosterFragment posters = openPosters();
            RecyclerView leaders = row(posters, 1).findViewById(R.id.recycler_leader_listing);
            // The second row still filling its two leaders shows the rewritten rows did not stop
            // the list from being drawn.
            waitUntil(() -> leaders.getChildCount() == 2);
        }
    }

    @Test
    public void aShareOrLikeAnsweredWithAnHttpErrorShowsTheServerError() throws Exception {
        signIn(backend, "Gopal Nair");
        AllPosterFragment posters = openPosters();
        String error = posters.getString(R.string.server_not_responding);
        // The rewriter returns null for both endpoints, so both the share and the like fail for as
        // long as the block lasts.
        try (AutoCloseable proxy = intercept(answer -> null, "shareposter", "eventliketype")) {
            row(posters, 0).findViewById(R.id.ivShare).performClick();
            waitUntil(() -> LoginTest.shows(posters, error));
            // Waiting for the error to go away first means the error awaited after the like comes
            // from that click and not from the earlier share.
            waitUntil(() -> !LoginTest.shows(posters, error));
            // The like count is read before the failing like so the assertion below can show it is
            // left unchanged.
            String likes = text(row(posters, 0), R.id.tvLikeCounts);
            row(posters, 0).findViewById(R.id.linear_count).performClick();
            waitUntil(() -> LoginTest.shows(posters, error));
            assertEquals(likes, text(row(posters, 0), R.id.tvLikeCounts));
        }
    }

    @Test
    public void likeUnlikeAndCommentOnAPoster() {
        String me = signIn(backend, "Meena Das");
        AllPosterFragment posters = openPosters();
        // Read before liking, for its id, which the comment screen must receive.
        JsonObject first = posters(backend, me).get(0).getAsJsonObject();
        View row = row(posters, 0);
        row.findViewById(R.id.linear_count).performClick();
        waitUntil(() -> "1".equals(text(row(posters, 0), R.id.tvLikeCounts)));
        // The backend records the like for the user as well as the row showing a count of 1.
        assertEquals("1", posters(backend, me).get(0).getAsJsonObject().get("is_like_status").getAsString());
        row(posters, 0).findViewById(R.id.linear_count).performClick();
        // A second click on the same control unlikes: the backend status drops to "0" first, then
        // the row's count follows.
        waitUntil(() -> "0".equals(posters(backend, me).get(0).getAsJsonObject().get("is_like_status").getAsString()));
        waitUntil(() -> "0".equals(text(row(posters, 0), R.id.tvLikeCounts)));

        row(posters, 0).findViewById(R.id.linear_comments).performClick();
        FeedsCommentActivity comments = next(posters, FeedsCommentActivity.class);
        // The poster id reaches the comment screen as a string extra keyed by the st_eId string
        // resource.
        assertEquals(first.get("id").getAsString(), comments.getIntent().getStringExtra(comments.getString(R.string.st_eId)));
        ((EditText) comments.findViewById(R.id.edtComment)).setText("Jai Hind");
        comments.findViewById(R.id.ivSendComments).performClick();
        // The backend lists the sent comment under the first poster as comments_count 1.
        waitUntil(() -> posters(backend, me).get(0).getAsJsonObject().get("comments_count").getAsInt() == 1);
    }

    @Test
    public void shareToWallIsRecordedAsASocialTask() {
        String me = signIn(backend, "Kiran Shah");
        AllPosterFragment posters = openPosters();
        View share = row(posters, 0).findViewById(R.id.ivShare);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        waitUntil(() -> "Share recorded".equals(ShadowToast.getTextOfLatestToast()));
        // Posters are listed newest first, so after the share the first entry is the one just made
        // under the sharer's name.
        JsonObject mine = posters(backend, me).get(0).getAsJsonObject();
        assertEquals("Kiran Shah", mine.get("first_name").getAsString());
        // The share also reaches the scoring endpoint, under the name spelled as the backend logs
        // it.
        assertTrue(backend.requests().contains("POST increasescoreofpeson"));
    }

    @Test
    @Config(qualifiers = "h2000dp")   // both rows of the short list on screen
    public void deleteOwnPoster() throws Exception {
        String me = signIn(backend, "Lata Iyer");
        // One own poster; the others listed come from other members.
        backend.call("shareposter", body("api_token", backend.tokenFor(me), "event_parent_id", 2));
        int mine = posters(backend, me).get(0).getAsJsonObject().get("id").getAsInt();
        AllPosterFragment posters = openPosters();
        // The delete button shows only on rows owned by the signed-in user: the second row belongs
        // to someone else, the first is the one just shared.
        assertEquals(View.GONE, row(posters, 1).findViewById(R.id.ivShareDelete).getVisibility());
        View delete = row(posters, 0).findViewById(R.id.ivShareDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Once deleted, the backend's newest poster is a different one.
        waitUntil(() -> posters(backend, me).get(0).getAsJsonObject().get("id").getAsInt() != mine);
        RecyclerView list = posters.findViewById(R.id.rcyFeeds);
        // The list settles on one page of at most ten rows of what remains.
        waitUntil(() -> list.getAdapter().getItemCount() == Math.min(10, posters(backend, me).size()));

        // a list of the two own posters alone (a next page comes without data, which leaves the rows as they are):
        // after the first goes, the second one's delete takes it
        for (int parent = 1; parent <= 2; parent++)
            backend.call("shareposter", body("api_token", backend.tokenFor(me), "event_parent_id", parent));
        // Keeps only the signed-in user's posters; when none remain, data becomes JSON null
        // instead of an empty array.
        try (AutoCloseable proxy = intercept(answer -> {
            JsonArray own = new JsonArray();
            for (com.google.gson.JsonElement p : answer.getAsJsonArray("data"))
                if ("Lata Iyer".equals(p.getAsJsonObject().get("first_name").getAsString())) own.add(p);
            answer.add("data", own.size() > 0 ? own : com.google.gson.JsonNull.INSTANCE);
            return answer;
        }, "getallposter")) {
            // The earlier poster was deleted, so the list built here holds exactly the two shared
            // just above.
            AllPosterFragment two = openPosters();
            RecyclerView ownList = two.findViewById(R.id.rcyFeeds);
            assertEquals(2, ownList.getAdapter().getItemCount());
            row(two, 0).findViewById(R.id.ivShareDelete).performClick();
            waitUntil(() -> ownList.getAdapter().getItemCount() == 1);
            // After the first delete, the remaining poster has moved to position 0, so the same
            // position is clicked again.
            row(two, 0).findViewById(R.id.ivShareDelete).performClick();
            waitUntil(() -> ownList.getAdapter().getItemCount() == 0);
        }
    }

    @Test
    public void downloadShareAndCopyThePoster() {
        String me = signIn(backend, "Nisha Pal");
        AllPosterFragment posters = openPosters();
        String photo = posters(backend, me).get(0).getAsJsonObject().getAsJsonArray("event_photos").get(0).getAsJsonObject().get("photo_name").getAsString();
        // The download is only clicked once the poster image is drawn, so the saved bitmap
        // contains it.
        waitUntil(() -> ((ImageView) row(posters, 0).findViewById(R.id.vpPosterImgSlide)).getDrawable() != null);
        row(posters, 0).findViewById(R.id.ivDowload).performClick();
        assertEquals("Downloaded Successful.", ShadowToast.getTextOfLatestToast());
        // The download stores exactly one image through the Gallery provider.
        assertEquals(1, gallery.images.size());
        File saved = gallery.images.values().iterator().next();
        View drawn = row(posters, 0).findViewById(R.id.relative_drawing_container);
        // The saved image is as wide as the row's drawing container, which shows the container is
        // what gets rendered into the file.
        assertEquals(drawn.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());

        row(posters, 0).findViewById(R.id.ivSharePoster).performClick();
        // Sharing starts a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(posters).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream sent is the URI of an image stored in the Gallery provider.
        assertTrue(gallery.images.containsKey((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)));

        row(posters, 0).findViewById(R.id.ivCopyUrl).performClick();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Copying puts the CDN address of the poster's first photo on the clipboard.
        assertEquals("https://cdn.example/events/" + photo, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void photoEditorDecoratesAPosterAndPublishesIt() throws Exception {
        String me = signIn(backend, "Usha Nair");
        int postersBefore = posters(backend, me).size();
        UserDashboardActivity dashboard = Robolectric.buildActivity(UserDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.cd_timeline).performClick();
        AllFeedsFragment feeds = next(dashboard, AllFeedsFragment.class);
        RecyclerView timeline = feeds.findViewById(R.id.rcyFeeds);
        waitUntil(() -> timeline.getChildCount() > 0);
        View edit = null;
        // Walks the laid-out timeline rows until one has an edit button; if none of them has one,
        // getChildAt returns null and the loop ends in a NullPointerException.
        for (int i = 0; edit == null; i++) edit = timeline.getChildAt(i).findViewById(R.id.ivEdit);
        edit.performClick();
        PhotoEditorActivity editor = next(feeds, PhotoEditorActivity.class);

        // the poster, with its photo (10,10 120x120) and text (20,400 300x60) places from the extras
        RelativeLayout poster = editor.findViewById(R.id.parent_image_rl);
        // Children 2 and 3 are the photo place and the text place; a child count of 4 marks that
        // the editor has built them.
        waitUntil(() -> poster.getChildCount() == 4);
        assertNotNull(((ImageView) editor.findViewById(R.id.photo_edit_iv)).getDrawable());
        assertEquals(120, ((RelativeLayout.LayoutParams) poster.getChildAt(2).getLayoutParams()).width);
        assertEquals(400, ((RelativeLayout.LayoutParams) poster.getChildAt(3).getLayoutParams()).topMargin);

        // draw, erase, undo
        editor.findViewById(R.id.add_pencil_tv).performClick();
        View brush = editor.findViewById(R.id.drawing_view);
        stroke(brush);
        editor.findViewById(R.id.erase_drawing_tv).performClick();
        stroke(brush);
        editor.findViewById(R.id.done_drawing_tv).performClick();
        // After two strokes the undo button shows; two undos take both back and hide it again.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.undo_tv).getVisibility());
        editor.findViewById(R.id.undo_tv).performClick();
        editor.findViewById(R.id.undo_tv).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.undo_tv).getVisibility());

        // text in a font and a colour, then clear, then the text again
        addText(editor, "Happy Diwali");
        // Added text goes in as the fifth child, after the four the editor builds.
        TextView text = (TextView) poster.getChildAt(4);
        assertEquals("Happy Diwali", text.getText().toString());
        // The colour at position 5 of the picker, clicked in addText, is red_color_picker.
        assertEquals(editor.getResources().getColor(R.color.red_color_picker), text.getCurrentTextColor());
        editor.findViewById(R.id.clear_all_tv).performClick();
        // Clear all removes the added text and leaves the four children the editor built.
        assertEquals(4, poster.getChildCount());
        addText(editor, "Happy Diwali");

        // a photo from the camera into the photo place, then one from the gallery
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Source 0 opens the camera path; storage is reported mounted before it is chosen.
        pickPhotoSource(editor, 0);
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        // The started intent wraps the image-capture intent, whose EXTRA_OUTPUT names the file the
        // camera is to write.
        Intent capture = camera.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the picture to that output path itself, which is why the result below
        // carries no data intent.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(backend.file("leader_president.png"));
        }
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The camera picture is placed as the sixth child, with the photo place's left margin of
        // 10 and width of 120.
        ImageView placed = (ImageView) poster.getChildAt(5);
        assertEquals(10, ((RelativeLayout.LayoutParams) placed.getLayoutParams()).leftMargin);
        assertEquals(120, ((RelativeLayout.LayoutParams) placed.getLayoutParams()).width);

        File picture = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(backend.file("leader_founder.png"));
        }
        pickPhotoSource(editor, 1);
        // This local hides the gallery field for the rest of the test.
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.intent.getAction());
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The gallery picture adds a seventh child.
        assertEquals(7, poster.getChildCount());

        // publish
        editor.findViewById(R.id.go_to_next_screen_tv).performClick();
        // Publishing finishes the editor; the backend then lists one more poster, newest first,
        // under the user's name.
        waitUntil(editor::isFinishing);
        JsonObject published = posters(backend, me).get(0).getAsJsonObject();
        assertEquals(postersBefore + 1, posters(backend, me).size());
        assertEquals("Usha Nair", published.get("first_name").getAsString());
    }

    private static void stroke(View brush) {
        // A single drag from (20,20) to (60,40), over 20 ms from down to up.
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 40, 0));
    }

    /** Add text: a font from the font list, the text, a colour, Done. */
    private static void addText(PhotoEditorActivity editor, String words) {
        editor.findViewById(R.id.add_text_tv).performClick();
        // The text form opens in a popup window, so its fields are found in the popup's content
        // view rather than in the activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View form = popup.getContentView();
        editor.findViewById(R.id.add_image_font).performClick();
        AlertDialog fonts = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView fontList = fonts.findViewById(R.id.listView);
        // Idling the main looper lets the font list fill before its adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks the container of row 0 as the adapter builds it, not a laid-out child of the
        // list.
        fontList.getAdapter().getView(0, null, fontList).findViewById(R.id.rlTypefaceContainer).performClick();
        fonts.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ((EditText) form.findViewById(R.id.add_text_edit_text)).setText(words);
        RecyclerView colours = form.findViewById(R.id.add_text_color_picker_recycler_view);
        // Idling again lets the colour picker lay out its holders so position 5 can be found.
        shadowOf(Looper.getMainLooper()).idle();
        colours.findViewHolderForAdapterPosition(5).itemView.performClick();
        form.findViewById(R.id.add_text_done_tv).performClick();
        // Done closes the popup, which the caller relies on before it reads the new text view.
        assertTrue(!popup.isShowing());
    }

    /** The add-image button's source dialog: 0 camera, 1 gallery. */
    private static void pickPhotoSource(PhotoEditorActivity editor, int which) {
        editor.findViewById(R.id.add_image_emoji_tv).performClick();
        // Clicks an entry of the source dialog's list: 0 opens the camera, 1 the gallery.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    @Test
    public void birthdayCardIsMailedToTheChosenMembers() {
        // substring(5) drops the year and its dash from the ISO yyyy-MM-dd text, so the birthday
        // falls on today's month and day in 1990.
        String dob = "1990-" + LocalDate.now().toString().substring(5);
        String one = member(backend, "Gita Bose");
        backend.setDetails(one, null, dob, "gita@example.org", null);
        String two = member(backend, "Hari Menon");
        backend.setDetails(two, null, dob, "hari@example.org", null);
        signIn(backend, "Card Sender");
        // Mails already in the outbox, so only the mails this test causes are counted.
        int mailsBefore = backend.outbox().size();

        UserDashboardActivity dashboard = Robolectric.buildActivity(UserDashboardActivity.class).setup().get();
        RecyclerView birthdays = dashboard.findViewById(R.id.rvTodayBirthdays);
        // Both members with a birthday today need a laid-out row before their rows are searched by
        // name.
        waitUntil(() -> birthdays.getChildCount() >= 2);
        birthdayRow(birthdays, "Hari Menon").findViewById(R.id.checkbox).performClick();
        birthdayRow(birthdays, "Gita Bose").findViewById(R.id.sendMessage).performClick();
        SelectBirthdayCard cards = next(dashboard, SelectBirthdayCard.class);
        // Checking one member and sending from the other passes both ids to the card screen,
        // Gita's first.
        assertEquals(Arrays.asList(backend.userId(one), backend.userId(two)), cards.getIntent().getIntegerArrayListExtra("arraylist"));

        cards.findViewById(R.id.linearCustom).performClick();
        RecyclerView templates = cards.findViewById(R.id.imageRecycleView);
        waitUntil(() -> templates.getChildCount() > 0);
        View card = templates.getChildAt(1);
        // The template is tapped through touch events at the centre of the second laid-out card.
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        templates.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        templates.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        cards.findViewById(R.id.send_mail).performClick();

        waitUntil(() -> backend.outbox().size() == mailsBefore + 2);
        JsonObject mail = backend.outbox().get(mailsBefore).getAsJsonObject();
        assertEquals("gita@example.org", mail.get("to").getAsString());
        // The second template carries template_id 2.
        assertEquals(2, mail.get("template_id").getAsInt());
        // One mail goes to each chosen member, in the order of the ids passed.
        assertEquals("hari@example.org", backend.outbox().get(mailsBefore + 1).getAsJsonObject().get("to").getAsString());
        UserDashboardActivity back = next(cards, UserDashboardActivity.class);
        // The return to the dashboard clears the task, so the card screen does not stay behind it.
        assertTrue((back.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    private static View birthdayRow(RecyclerView birthdays, String name) {
        // Only laid-out rows are searched, so the member's row has to be on screen; when none
        // matches, the test fails with an AssertionError naming the member.
        for (int i = 0; i < birthdays.getChildCount(); i++)
            if (name.equals(text(birthdays.getChildAt(i), R.id.surveyTitleTextView))) return birthdays.getChildAt(i);
        throw new AssertionError("no birthday row for " + name);
    }
}
