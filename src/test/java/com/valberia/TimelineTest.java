/*
 * Drives the app's timeline under Robolectric against the test backend. Each test registers and
 * signs in a user, seeds posts through direct backend calls, opens the timeline from the
 * dashboard's Timeline tile, and then acts on rows as a user would, checking both the views and
 * what the backend now holds. The static helpers find rows by scrolling them into view and waiting
 * on the main looper through TestHost.waitUntil, simulate a pull-to-refresh with real touch
 * events, and build request bodies keyed by the user's api token. Several tests wrap getallfeeds
 * answers with intercept, so the app sees altered data until the returned AutoCloseable is closed.
 * Screens opened from a row are followed with TestHost.next, which checks the started intent and
 * builds the next activity from it.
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
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valberia.backend.Backend;
import com.valberia.ui.FullScreenImageSlider;
import com.valberia.ui.user.FeedsCommentActivity;
import com.valberia.ui.user.FullScreenVideoActivity;
import com.valberia.ui.user.LiveStreamDetailsActivity;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.ui.user.ZoomActivity;
import com.valberia.ui.user.ufragment.MainEventFragment;
import com.valberia.ui.user.ufragment.UsrHomeFragment;
import com.valberia.ui.user.ufragment.liveVideoPlayer.AllFeedsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The timeline from the dashboard's Timeline tile: posts and posters, likes, wall shares, copy,
 * download and share of images, deletes, paging, pull-to-refresh and search; a post full screen;
 * the live stream banner; and the home tabs.
 */
public class TimelineTest extends AppTest {
    // ------------------------------------------------------------------ helpers

    /** The dashboard as the sign-in opens it. */
    static UserDashboardActivity dashboard() {
        // setup() runs create, start, resume and visible, so the tiles can take clicks as soon as
        // this returns.
        return Robolectric.buildActivity(UserDashboardActivity.class, new Intent().putExtra("dashboard", "true")).setup().get();
    }

    /** The dashboard's Timeline tile, with the timeline's lifecycle in the test's hands; waits for the first page. */
    static ActivityController<AllFeedsFragment> timelineController() {
        UserDashboardActivity dashboard = dashboard();
        // The tile click only records an intent on the shadow; nothing starts until the intent is
        // taken below.
        dashboard.findViewById(R.id.cd_timeline).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        // The tile must have targeted AllFeedsFragment, which is built as an activity here; a
        // mismatch fails before any screen is built.
        assertEquals(AllFeedsFragment.class.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent hands the timeline whatever extras the dashboard put
        // in it. The controller is returned so a test can drive later lifecycle steps itself.
        ActivityController<AllFeedsFragment> controller = Robolectric.buildActivity(AllFeedsFragment.class, intent).setup();
        // Rows alone could still belong to a load in progress, so the wait also needs the refresh
        // spinner to have stopped.
        waitUntil(() -> rows(controller.get()) > 0 && !refreshing(controller.get()));
        return controller;
    }

    static AllFeedsFragment openTimeline() {
        // For tests that never touch the lifecycle, only the activity is kept and the controller
        // is dropped.
        return timelineController().get();
    }

    static RecyclerView list(Activity timeline) {
        return timeline.findViewById(R.id.rcyFeeds);
    }

    static int rows(Activity timeline) {
        RecyclerView.Adapter<?> adapter = list(timeline).getAdapter();
        // Zero while no adapter is set, so waits on row counts can start before the first page
        // arrives.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static boolean refreshing(Activity timeline) {
        // True while the pull-to-refresh spinner shows; used with rows() to tell a finished load
        // from one in progress.
        return ((SwipeRefreshLayout) timeline.findViewById(R.id.swipe_refresh)).isRefreshing();
    }

    /** The row at the position, scrolled into view. */
    static View row(Activity timeline, int position) {
        RecyclerView list = list(timeline);
        // A RecyclerView keeps view holders only for laid-out positions. The scroll takes effect
        // on a later layout pass, hence the wait before the holder is read.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        // The holder is looked up again after the wait; its itemView is the whole row, so callers
        // find child views by id in it.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the first post row with this text, or -1. */
    static int rowOf(Activity timeline, String subject) {
        // Each row is scrolled into view in turn, so a miss leaves the list scrolled to its last
        // row. Rows whose layout has no tvCPSubject give null from text(), which never equals the
        // subject.
        for (int i = 0; i < rows(timeline); i++)
            if (subject.equals(text(row(timeline, i), R.id.tvCPSubject))) return i;
        return -1;
    }

    static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        // Returns null rather than throwing when the layout has no view with this id, so rows of
        // other layouts can be skipped.
        return view == null ? null : view.getText().toString();
    }

    /** The user pulls the list down and lets go. */
    static void pull(Activity timeline) {
        SwipeRefreshLayout swipe = timeline.findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout starts a pull only when its child can't scroll further up, so the
        // list goes back to the top and the wait confirms it before any touch.
        list(timeline).scrollToPosition(0);
        waitUntil(() -> !list(timeline).canScrollVertically(-1));
        // Touches run down the horizontal middle; x only needs to lie inside the layout.
        float x = swipe.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // The gesture starts 10 px from the top. Every event shares down time t, so the layout
        // reads them as one gesture.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Thirty moves of 40 px each run from y 40 to 1200, with event times t + y/4 (for example,
        // y 400 is at t + 100 ms), so the drag runs far past the point where a refresh triggers.
        for (int y = 40; y <= 1200; y += 40)
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y / 4, MotionEvent.ACTION_MOVE, x, y, 0));
        // Letting go at t + 400 ms, after the last move at t + 300, ends the gesture; the layout
        // decides on the release whether to refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 1200, 0));
        assertTrue("the pull starts the spinner", refreshing(timeline));
        // the spinner's move into place, an Animation that this host never draws, ends
        ((Animation.AnimationListener) ReflectionHelpers.getField(swipe, "mRefreshListener")).onAnimationEnd(null);
        // Returns only after the reload started by the pull has finished, so callers can read the
        // new rows directly.
        waitUntil(() -> !refreshing(timeline));
    }

    static JsonObject body(String mobile, Object... kv) {
        JsonObject body = new JsonObject();
        // Each call carries the api token the backend holds for that mobile number, so the request
        // is made as that user.
        body.addProperty("api_token", backend.tokenFor(mobile));
        // kv alternates key and value. Keys must be Strings and values are stored in String form,
        // so body(m, "page", 1, "limit", 10) sends page "1" and limit "10". An odd length throws
        // ArrayIndexOutOfBoundsException on the missing last value.
        for (int i = 0; i < kv.length; i += 2) body.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        return body;
    }

    /** Another member writes a text post on their phone; returns its id. */
    static int post(String mobile, String title) {
        // Goes straight to createfeed, so the post exists before the app loads anything; the id is
        // read from the answer's event_id.
        return backend.call("createfeed", body(mobile, "title", title)).get("event_id").getAsInt();
    }

    /** Another member posts photos and videos (multipart, as the app sends it); returns its id. */
    static int postWithMedia(Backend backend, String mobile, String title, String... files) throws IOException {
        // The form carries the text fields first, then one abc[] part per file.
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("api_token", backend.tokenFor(mobile)).addFormDataPart("title", title);
        for (String file : files)
            form.addFormDataPart("abc[]", file, file.endsWith(".mp4")
                    ? RequestBody.create(MediaType.parse("video/*"), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'})
                    : RequestBody.create(MediaType.parse("image/*"), png(90, 60)));
        // try-with-resources closes the response and releases its connection; the body is read as
        // a string before that.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.url() + "/api/v3/createfeed").post(form.build()).build()).execute()) {
            // An answer that is not JSON, or that lacks event_id, throws here, so the test fails
            // at the upload rather than later.
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject().get("event_id").getAsInt();
        }
    }

    static byte[] png(int w, int h) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new BufferedImage is all black. Only the size matters, and ImageIO encodes it to PNG
        // bytes in memory.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** The post as the stand-in holds it, seen by the user. */
    static JsonObject event(String mobile, int id) {
        // Read as the given user, so per-user fields such as is_like_status reflect that user's
        // actions.
        return backend.call("geteventbyid", body(mobile, "event_id", id));
    }

    /** The newest posts of the timeline as the stand-in answers the user. */
    static JsonArray feeds(String mobile, int limit) {
        // Page 1 with the given limit. idOf and the paging test pass 1000 to get every post in one
        // call.
        return backend.call("getallfeeds", body(mobile, "page", 1, "limit", limit)).getAsJsonArray("data");
    }

    static String latestToast() {
        // Toasts shown from posted callbacks appear only after the main looper runs them, so the
        // looper is idled before the latest text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    // ------------------------------------------------------------------ the timeline

    @Test
    public void timelineShowsPostsAndPostersWithLikesCommentCountWallShareAndCopy() {
        // Two users: the signed-in one, and a second member whose post and comment are seeded at
        // the backend before the timeline opens.
        registerAndSignIn("9822200001", "Kiran Patel", 4);
        backend.register("9822200002", "Lata Shah", 4, 1);
        int id = post("9822200002", "Clean-up drive on Sunday");
        // One comment on the seeded post, so its row's comment count should read 1.
        backend.call("addeventcomment", body("9822200002", "event_id", id, "comment", "Bring gloves"));

        AllFeedsFragment timeline = openTimeline();
        View first = row(timeline, 0);
        // The newest post heads the list, so row 0 is the post just created.
        assertEquals("Clean-up drive on Sunday", text(first, R.id.tvCPSubject));
        assertEquals("Lata Shah", text(first, R.id.tvCPName));
        assertEquals("1", text(first, R.id.tvCommentCount));
        // With no likes, the count view is hidden rather than showing zero.
        assertEquals(View.GONE, first.findViewById(R.id.tvLikeCounts).getVisibility());
        // Finds the first row whose tvUName reads Party Office. poster > 0 also checks that it is
        // not row 0, which the new post holds.
        int poster = -1;
        for (int i = 0; i < rows(timeline) && poster < 0; i++)
            if ("Party Office".equals(text(row(timeline, i), R.id.tvUName))) poster = i;
        assertTrue("a poster of the seed is on the timeline", poster > 0);

        // like, then unlike: the count follows, on screen and at the stand-in
        first.findViewById(R.id.linear_count).performClick();
        // The row is fetched again on each poll rather than reusing first, since a redraw may bind
        // the post to a different view.
        waitUntil(() -> "1".equals(text(row(timeline, 0), R.id.tvLikeCounts)));
        assertEquals(View.VISIBLE, row(timeline, 0).findViewById(R.id.tvLikeCounts).getVisibility());
        // The backend's count and status for the liking user must agree with the screen: one like
        // and is_like_status "1".
        assertEquals(1, event("9822200001", id).get("likes_count").getAsInt());
        assertEquals("1", event("9822200001", id).get("is_like_status").getAsString());
        // A second tap on the same control unlikes, and the count view hides again once likes are
        // back at zero.
        row(timeline, 0).findViewById(R.id.linear_count).performClick();
        waitUntil(() -> row(timeline, 0).findViewById(R.id.tvLikeCounts).getVisibility() == View.GONE);
        assertEquals(0, event("9822200001", id).get("likes_count").getAsInt());

        // share to the wall: after a pull the shared copy is first, under the sharer's name
        row(timeline, 0).findViewById(R.id.ivShare).performClick();
        // The share is confirmed only by the st_share_post toast; latestToast idles the looper on
        // every poll.
        waitUntil(() -> timeline.getString(R.string.st_share_post).equals(latestToast()));
        // The wall copy appears only after a reload, so the list is pulled.
        pull(timeline);
        View shared = row(timeline, 0);
        // The shared copy is now the newest post, under the sharer's name, and the original moves
        // to row 1.
        assertEquals("Clean-up drive on Sunday", text(shared, R.id.tvCPSubject));
        assertEquals("Kiran Patel", text(shared, R.id.tvCPName));
        assertEquals("Lata Shah", text(row(timeline, 1), R.id.tvCPName));

        // copy a poster's URL
        int posterRow = poster + 1;
        // The shared copy added a row above, so the poster found earlier now sits one position
        // lower; the name check guards that shift.
        assertEquals("Party Office", text(row(timeline, posterRow), R.id.tvUName));
        // Copying puts the poster's image URL on the system clipboard.
        row(timeline, posterRow).findViewById(R.id.ivCopyUrl).performClick();
        ClipboardManager clipboard = (ClipboardManager) timeline.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Only the URL's shape is checked: the events folder on cdn.example, then poster_, word
        // characters and .png.
        assertTrue(copied, copied.matches("https://cdn\\.example/events/poster_\\w+\\.png"));
    }

    /**
     * Two photos on one post and one poster cover both image paths: sharing goes through
     * DownloadManager and a chooser, and downloading writes into MediaStore.
     */
    @Test
    public void postersImageDownloadsIntoTheGalleryAndPostPhotosShareToOtherApps() throws Exception {
        registerAndSignIn("9822200003", "Manoj Rao", 4);
        backend.register("9822200004", "Nisha Roy", 4, 1);
        // The post carries two PNG photos, so sharing it should queue two downloads.
        postWithMedia(backend, "9822200004", "Flag hoisting photos", "flag1.png", "flag2.png");
        AllFeedsFragment timeline = openTimeline();

        // share the post's photos: the system's DownloadManager fetches them, then the share sheet opens
        View post = row(timeline, rowOf(timeline, "Flag hoisting photos"));
        // The share queues a DownloadManager request for every photo of the post before anything
        // is shared.
        post.findViewById(R.id.ivSharePosts).performClick();
        DownloadManager downloads = (DownloadManager) timeline.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(2, shadowOf(downloads).getRequestCount());
        // The broadcasts below treat the two requests as ids 0 and 1, so last is 1, the second
        // photo's request.
        long last = shadowOf(downloads).getRequestCount() - 1;
        // The stored name is read back from the backend rather than assumed from the upload's file
        // name; images[1] is the second photo.
        String photo = event("9822200003", idOf("9822200003", "Flag hoisting photos")).getAsJsonArray("images").get(1).getAsJsonObject().get("photo_name").getAsString();
        // The second request must target that photo on cdn.example, which ties request order to
        // photo order.
        assertEquals("https://cdn.example/events/" + photo, shadowOf(shadowOf(downloads).getRequest(last)).getUri().toString());
        // Completing id 1 first, out of order, checks that the share tracks which downloads are
        // done rather than the order they finish in.
        timeline.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, last));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(timeline).peekNextStartedActivity());   // the share waits for every photo, in whatever order they finish
        // Id 0 is the last one outstanding, so its completion lets the share go ahead.
        timeline.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        waitUntil(() -> shadowOf(timeline).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(timeline).getNextStartedActivity();
        // The share is wrapped in a chooser, and the intent that carries the photos sits in the
        // chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // A multi-item send, with the post's text as EXTRA_TEXT.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("Flag hoisting photos", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM));   // the photos' list, which the app empties once it is sent

        // download a poster's image: fetched from the media server and saved in the gallery
        int poster = -1;
        // The same search as in the first test, for the seed poster's row.
        for (int i = 0; i < rows(timeline) && poster < 0; i++)
            if ("Party Office".equals(text(row(timeline, i), R.id.tvUName))) poster = i;
        // The stream is registered before the click, so the app's MediaStore insert lands in
        // saved.
        ByteArrayOutputStream saved = expectGalleryImage(timeline);
        row(timeline, poster).findViewById(R.id.ivDowload).performClick();
        // Reads the toast directly: waitUntil already idles the looper between checks.
        waitUntil(() -> timeline.getString(R.string.st_download_succ).equals(ShadowToast.getTextOfLatestToast()));
        // A decodable bitmap shows that complete image bytes were written, not just that a gallery
        // entry was made.
        assertNotNull(BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()));

        // an image that the media server doesn't have: the download says it failed
        try (AutoCloseable proxy = photosNamed("gone.png")) {
            // The pull reloads through the intercept, so the poster's image now names gone.png.
            pull(timeline);
            // Checks that the reloaded list has rows before the same position is used again.
            waitUntil(() -> !refreshing(timeline) && rows(timeline) > 0);
            // The same row position is reused, which relies on the reload keeping the order.
            row(timeline, poster).findViewById(R.id.ivDowload).performClick();
            // A missing image must end in the request_failure_msg toast rather than a success
            // toast.
            waitUntil(() -> timeline.getString(R.string.request_failure_msg).equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void aRowOfAnotherTypeIsLeftEmptyAndTheRestShow() throws Exception {
        registerAndSignIn("9822200015", "Ishaan Roy", 4);
        post("9822200015", "Water tanker at ten");
        post("9822200015", "Ration cards ready");
        // Only the newest row changes, and only in what the app receives: its event_type_id
        // becomes 5.
        try (AutoCloseable proxy = intercept(answer -> {
            answer.getAsJsonArray("data").get(0).getAsJsonObject().addProperty("event_type_id", 5);
            return answer;
        }, "getallfeeds")) {
            AllFeedsFragment timeline = openTimeline();
            // That row has no subject view at all, while the rows after it still bind normally.
            assertNull(row(timeline, 0).findViewById(R.id.tvCPSubject));
            // Posts come newest first, so the first one written, Water tanker at ten, is row 1
            // under the altered row 0.
            assertEquals("Water tanker at ten", text(row(timeline, 1), R.id.tvCPSubject));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowBoundAgainForAnothersPosterOrStreamShowsItsShare() throws Exception {
        registerAndSignIn("9822200017", "Kavya Iyer", 4);
        post("9822200017", "Rally poster");
        post("9822200017", "Rally stream");
        // Rewrites the four newest rows. Rows 0 and 1 get type 2 and rows 2 and 3 get type 4. Even
        // rows carry the signed-in user's name and odd rows another name, and each row gets the
        // same url.
        try (AutoCloseable proxy = intercept(answer -> {
            JsonArray data = answer.getAsJsonArray("data");
            // data.get(i) throws if the answer holds fewer than four rows.
            for (int i = 0; i < 4; i++) {
                data.get(i).getAsJsonObject().addProperty("event_type_id", i < 2 ? 2 : 4);
                data.get(i).getAsJsonObject().addProperty("name", i % 2 == 0 ? "Kavya Iyer" : "Ward Office");
                data.get(i).getAsJsonObject().addProperty("url", "http://127.0.0.1:9/live.m3u8");
            }
            return answer;
        }, "getallfeeds")) {
            RecyclerView list = list(openTimeline());
            // The unchecked cast lets the test call createViewHolder and bindViewHolder with a
            // plain ViewHolder.
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
            for (int own : new int[]{0, 2}) {
                // One off-screen holder of the row's view type is bound twice: first to the user's
                // own row, then to the next row, which is of the same type but under another name.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(own));
                // The two row types keep their share control under different ids.
                int share = own == 0 ? R.id.ivShare : R.id.ivLSShare;
                adapter.bindViewHolder(holder, own);
                // The user's own row hides its share.
                assertEquals(View.GONE, holder.itemView.findViewById(share).getVisibility());
                // Rebinding the same holder must turn the share back on; a bind that only ever hid
                // it would leave GONE from the earlier row.
                adapter.bindViewHolder(holder, own + 1);
                assertEquals(View.VISIBLE, holder.itemView.findViewById(share).getVisibility());
            }
        }
    }

    /** A phone's gallery with no room left: an image is added, but its file can't be written. */
    public static class FullGallery extends PostersTest.Gallery {
        /**
         * The gallery insert succeeds and returns a row URI, but any output stream opened on that
         * URI throws, as on a full disk.
         */
        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            Uri image = super.insert(uri, values);
            // The supplier runs when the app opens the stream, so the failure comes at write time,
            // after the entry exists.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(image, () -> {
                throw new IllegalStateException("no room");
            });
            return image;
        }
    }

    /**
     * Two failing poster shares, each expected to show only the loading toast and start no
     * activity.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // decodes as a phone does: a video is no bitmap
    public void aPosterShareWithNoImageOrNoRoomInTheGalleryOpensNoShareSheet() throws Exception {
        registerAndSignIn("9822200016", "Jaya Sen", 4);
        AllFeedsFragment timeline = openTimeline();
        // The first row whose adapter view type is 2; that row is expected to hold ivSharePoster.
        int poster = -1;
        for (int i = 0; i < rows(timeline) && poster < 0; i++)
            if (list(timeline).getAdapter().getItemViewType(i) == 2) poster = i;
        String wait = timeline.getString(R.string.st_loading_sharing_dialogue);
        // the media server answers with a video, which is no image
        try (AutoCloseable proxy = photosNamed("content_clip.mp4")) {
            // The pull reloads through the intercept, so every photo in the answer now names an
            // mp4 file.
            pull(timeline);
            row(timeline, poster).findViewById(R.id.ivSharePoster).performClick();
            // The loading toast shows the share began; the absent started activity below shows it
            // went no further.
            waitUntil(() -> wait.equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(timeline).peekNextStartedActivity());
        }

        // Cleared so the second wait can't match the toast left by the first attempt.
        ShadowToast.reset();
        // This pull runs after the intercept is closed, so the poster's own image comes back.
        pull(timeline);
        // From here on, MediaStore requests go to FullGallery, whose writes fail.
        Robolectric.setupContentProvider(FullGallery.class, MediaStore.AUTHORITY);
        row(timeline, poster).findViewById(R.id.ivSharePoster).performClick();
        waitUntil(() -> wait.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(timeline).peekNextStartedActivity());
    }

    /** Until closed, every timeline photo the app is told of has this file name on the media server. */
    static AutoCloseable photosNamed(String name) throws IOException {
        // Every photo of every row in each getallfeeds answer gets the same photo_name. A row
        // without an event_photos array would throw here.
        return intercept(answer -> {
            for (com.google.gson.JsonElement e : answer.getAsJsonArray("data"))
                for (com.google.gson.JsonElement p : e.getAsJsonObject().getAsJsonArray("event_photos"))
                    p.getAsJsonObject().addProperty("photo_name", name);
            return answer;
        }, "getallfeeds");
    }

    /** The id of the user's newest timeline post with this text. */
    static int idOf(String mobile, String subject) {
        // Scans up to 1000 posts, newest first, so the newest match wins; with no match the test
        // fails.
        for (com.google.gson.JsonElement e : feeds(mobile, 1000))
            if (subject.equals(e.getAsJsonObject().get("event_name").getAsString())) return e.getAsJsonObject().get("id").getAsInt();
        throw new AssertionError("no post " + subject);
    }

    /** Where the next image saved into MediaStore's gallery lands. */
    static ByteArrayOutputStream expectGalleryImage(Activity screen) {
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The next insert gets row id 7001, so its content URI is known before the app saves.
        shadowOf(screen.getContentResolver()).setNextDatabaseIdForInserts(7001);
        // The stream is tied to that exact URI in the external images table; an insert anywhere
        // else would not land in saved.
        shadowOf(screen.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7001"), saved);
        return saved;
    }

    @Test
    public void scrollingLoadsTheSecondPageAndPullWithSearchTextFilters() {
        registerAndSignIn("9822200005", "Omkar Jain", 4);
        backend.register("9822200006", "Pooja Das", 4, 1);
        // Twelve posts are enough for a second page when a page holds 10.
        for (int i = 1; i <= 12; i++) post("9822200006", "Booth report " + i);
        // The full list in the backend's order, taken before the app loads, to predict what paging
        // shows.
        JsonArray all = feeds("9822200005", 1000);
        ActivityController<AllFeedsFragment> controller = timelineController();
        AllFeedsFragment timeline = controller.get();
        // The first page holds 10 rows.
        assertEquals(10, rows(timeline));

        // A scroll far past the end reaches the last row, which makes the list ask for the next
        // page.
        list(timeline).scrollBy(0, 100_000);
        // Two pages cap the rows at 20; with fewer posts in all, every post shows (for example, 15
        // posts give 15 rows).
        int expected = Math.min(20, all.size());
        waitUntil(() -> rows(timeline) == expected);
        // Row 10, the first row of page two, must match the eleventh post in the backend's order.
        assertEquals(all.get(10).getAsJsonObject().get("event_name").getAsString(), text(row(timeline, 10), R.id.tvCPSubject));

        ((EditText) timeline.findViewById(R.id.edtSearch)).setText("Booth report 1");
        // Pulling with text in the search box reloads with that filter.
        pull(timeline);
        assertEquals(4, rows(timeline));   // 1, 10, 11, 12
        // Each match begins with the search text, which is why Booth report 10 to 12 match as
        // well.
        for (int i = 0; i < 4; i++) assertTrue(text(row(timeline, i), R.id.tvCPSubject).startsWith("Booth report 1"));
        // The box is emptied after the filtered load, so the next pull is unfiltered.
        assertEquals("", ((EditText) timeline.findViewById(R.id.edtSearch)).getText().toString());

        // Pulling with the empty box brings back the first page of 10.
        pull(timeline);
        assertEquals(10, rows(timeline));
    }

    @Test
    public void ownPostIsDeletedAfterConfirmationAnothersHasNoDelete() {
        registerAndSignIn("9822200007", "Rekha Nair", 4);
        backend.register("9822200008", "Sanjay Gupta", 4, 1);
        post("9822200008", "Bus timings");
        // Newest first, the own post sits between the other member's two posts, so Bus timings is
        // the row below it.
        int own = post("9822200007", "My stall at the fair");
        post("9822200008", "Lost and found notice");
        AllFeedsFragment timeline = openTimeline();
        // The count before the delete; it must drop by exactly one.
        int before = rows(timeline);

        View others = row(timeline, rowOf(timeline, "Lost and found notice"));
        // On another member's post, delete is hidden and share shown; on the user's own post it is
        // the reverse.
        assertEquals(View.GONE, others.findViewById(R.id.ivDeletePost).getVisibility());
        assertEquals(View.VISIBLE, others.findViewById(R.id.ivShare).getVisibility());

        View mine = row(timeline, rowOf(timeline, "My stall at the fair"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ivDeletePost).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ivShare).getVisibility());
        mine.findViewById(R.id.ivDeletePost).performClick();
        // The confirmation is a dialog whose layout holds tv_yes and tv_no.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_no).performClick();
        assertFalse(confirm.isShowing());
        // After idling, the backend still answers 200 for the post, so No sent no delete.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, event("9822200007", own).get("status_code").getAsInt());

        // The view of the row below is kept to check, after the delete, that its controls act on
        // its own post.
        View below = row(timeline, rowOf(timeline, "Bus timings"));
        row(timeline, rowOf(timeline, "My stall at the fair")).findViewById(R.id.ivDeletePost).performClick();
        // Yes confirms; the latest dialog is the new one opened by this second tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        waitUntil(() -> rows(timeline) == before - 1);
        // the post below the deleted one shares its own text
        below.findViewById(R.id.ivSharePosts).performClick();
        // The started intent must carry Bus timings, not the deleted post's text.
        assertEquals("Bus timings", shadowOf(timeline).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(-1, rowOf(timeline, "My stall at the fair"));
        // The backend now answers 404 for the deleted post.
        assertEquals(404, event("9822200007", own).get("status_code").getAsInt());
        // The other member's post is untouched.
        assertTrue(rowOf(timeline, "Lost and found notice") >= 0);
    }

    // ------------------------------------------------------------------ a post full screen

    @Test
    public void postFullScreenLikesSharesOpensCommentsZoomsAndDownloadsAndPlaysVideoFullScreen() throws IOException {
        registerAndSignIn("9822200009", "Tara Singh", 4);
        backend.register("9822200010", "Uday Kapoor", 4, 1);
        // Rally stage gets one photo and Rally highlights a photo and a video; only the second
        // post's id is kept for backend checks.
        postWithMedia(backend, "9822200010", "Rally stage", "stage.png");
        int id = postWithMedia(backend, "9822200010", "Rally highlights", "stage.png", "speech.mp4");
        AllFeedsFragment timeline = openTimeline();

        View post = row(timeline, rowOf(timeline, "Rally highlights"));
        // A post's media sit in a nested RecyclerView inside the row.
        RecyclerView media = post.findViewById(R.id.vpCPImgSlide);
        // the row's own player plays and goes full screen
        JZVideoPlayerStandard inRow = media.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vpVideoFeedsTwo);
        // Starts playback from the row. A dialog follows asking whether to play on mobile data.
        inRow.startButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // play on mobile data
        // Idling lets the player's posted start run before full screen is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        inRow.fullscreenButton.performClick();
        // The second floor of JZVideoPlayerManager is the player in full-screen window mode.
        assertEquals(JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, JZVideoPlayerManager.getSecondFloor().currentScreen);
        // A tap on the row's image opens the post's full-screen slider.
        media.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivImageFeedsOne).performClick();
        FullScreenImageSlider full = next(timeline, FullScreenImageSlider.class);
        assertEquals("Uday Kapoor", text(full.getWindow().getDecorView(), R.id.tvName));
        RecyclerView photos = full.findViewById(R.id.rcyImage);
        // The slider holds both media of the post.
        assertEquals(2, photos.getAdapter().getItemCount());

        full.findViewById(R.id.linear_count).performClick();
        // A like in full screen updates this screen's count and the backend's.
        waitUntil(() -> "1".equals(text(full.getWindow().getDecorView(), R.id.tvLikeCounts)));
        assertEquals(1, event("9822200009", id).get("likes_count").getAsInt());

        full.findViewById(R.id.ivShare).performClick();
        waitUntil(() -> "You have shared post".equals(latestToast()));
        // The newest feed entry is now the shared copy, under the sharer's name.
        assertEquals("Tara Singh", feeds("9822200009", 1).get(0).getAsJsonObject().get("name").getAsString());

        full.findViewById(R.id.linear_comments).performClick();
        FeedsCommentActivity comments = next(full, FeedsCommentActivity.class);
        // The comments screen receives the post id as the string extra eId.
        assertEquals(String.valueOf(id), comments.getIntent().getStringExtra("eId"));

        // the photo zooms; its download is saved in the gallery
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemVpImg).performClick();
        ZoomActivity zoom = next(full, ZoomActivity.class);
        String photo = event("9822200009", id).getAsJsonArray("images").get(0).getAsJsonObject().get("photo_name").getAsString();
        // The zoom screen receives the photo's full URL on cdn.example as the img extra.
        assertEquals("https://cdn.example/events/" + photo, zoom.getIntent().getStringExtra("img"));
        // Registered on the zoom screen's resolver before the download click.
        ByteArrayOutputStream saved = expectGalleryImage(zoom);
        zoom.findViewById(R.id.imgDownload).performClick();
        waitUntil(() -> "Download Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()));

        // the video plays full screen
        photos.scrollToPosition(1);
        // The video is the slider's second item and has to be scrolled in before its holder
        // exists.
        waitUntil(() -> photos.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder video = photos.findViewHolderForAdapterPosition(1);
        JZVideoPlayerStandard player = video.itemView.findViewById(R.id.videoplayer);
        player.fullscreenButton.performClick();
        // The slider's full-screen button starts a separate activity rather than JZ's in-window
        // full screen.
        FullScreenVideoActivity fullVideo = next(full, FullScreenVideoActivity.class);
        String clip = event("9822200009", id).getAsJsonArray("images").get(1).getAsJsonObject().get("photo_name").getAsString();
        assertEquals("https://cdn.example/events/" + clip, fullVideo.getIntent().getStringExtra("url"));
        // The activity's VideoView is set to the same URL.
        assertEquals("https://cdn.example/events/" + clip, shadowOf((android.widget.VideoView) fullVideo.findViewById(R.id.videoView)).getVideoURIString());

        // a comment here, then another post full screen: that one shows its own count (none)
        ((EditText) comments.findViewById(R.id.edtComment)).setText("Well spoken");
        // Sends the comment from the comments screen opened earlier.
        comments.findViewById(R.id.ivSendComments).performClick();
        // commentCount is a static field on FeedsCommentActivity, so it is read directly.
        waitUntil(() -> FeedsCommentActivity.commentCount == 1);
        RecyclerView other = row(timeline, rowOf(timeline, "Rally stage")).findViewById(R.id.vpCPImgSlide);
        other.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivImageFeedsOne).performClick();
        FullScreenImageSlider stage = next(timeline, FullScreenImageSlider.class);
        // Another post opened full screen must not carry over the previous count; its count shows
        // as an empty string.
        assertEquals("", text(stage.getWindow().getDecorView(), R.id.tvCommentCount));
    }

    // ------------------------------------------------------------------ the live stream

    @Test
    @Config(qualifiers = "w360dp-h760dp")   // a phone tall enough for the banner's player and the list
    public void liveStreamBannerPlaysOpensFullScreenSharesAndRole2EndsIt() {
        // Registered with the value 2, the role the test expects to see the end-stream control.
        registerAndSignIn("9822200011", "Vasant More", 2);
        backend.register("9822200012", "Wahida Ali", 4, 1);
        // Another member starts a stream at the backend; the answer's data.url is the stream's
        // playlist address.
        JsonObject started = backend.call("startlivestreaming", body("9822200012", "text", "Town hall live", "category_id", 1));
        String url = started.getAsJsonObject("data").get("url").getAsString();

        ActivityController<AllFeedsFragment> controller = timelineController();
        AllFeedsFragment timeline = controller.get();
        // A running stream shows the banner above the list, with its text and the streamer's name.
        assertEquals(View.VISIBLE, timeline.findViewById(R.id.live_stream_player).getVisibility());
        assertEquals("Town hall live", text(timeline.getWindow().getDecorView(), R.id.tv_live_content));
        assertEquals("Wahida Ali", text(timeline.getWindow().getDecorView(), R.id.tv_live_person_name));
        Player player = ((PlayerView) timeline.findViewById(R.id.live_player)).getPlayer();
        assertNotNull(player);
        // The banner's player must be loaded with the stream's URL.
        assertEquals(Uri.parse(url), player.getCurrentMediaItem().playbackProperties.uri);
        // the stand-in's stream (silent two-second segments) plays: its segments are fetched and the position moves on
        waitUntil(() -> player.isPlaying() && player.getCurrentPosition() > 0);
        // Turns the playlist path into a pattern for segment requests, for example /live/x.m3u8
        // into /live/x_\d+\.mp3.
        String segment = Uri.parse(url).getPath().replace(".m3u8", "_\\d+\\.mp3");
        // Request log entries begin with the method, so a match shows that a segment was fetched.
        assertTrue(backend.requests().stream().anyMatch(r -> r.matches("GET " + segment)));

        timeline.findViewById(R.id.ivFullScreen).performClick();
        // Full screen opens a details activity for the same stream.
        LiveStreamDetailsActivity details = next(timeline, LiveStreamDetailsActivity.class);
        assertEquals("Town hall live", text(details.getWindow().getDecorView(), R.id.tv_live_content));
        assertEquals("Wahida Ali", text(details.getWindow().getDecorView(), R.id.tv_live_person_name));
        assertEquals(url, details.getIntent().getStringExtra("url"));
        Player fullPlayer = ((PlayerView) details.findViewById(R.id.live_player)).getPlayer();
        // The details screen runs its own player, which must also play.
        waitUntil(() -> fullPlayer.isPlaying() && fullPlayer.getCurrentPosition() > 0);
        assertEquals(Uri.parse(url), fullPlayer.getCurrentMediaItem().playbackProperties.uri);

        // share on the wall from the banner: the shared post heads the reloaded timeline
        timeline.findViewById(R.id.ivLiveShare).performClick();
        // The share dialog offers sharing to the wall.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvShareWall).performClick();
        waitUntil(() -> "You have shared live streaming post".equals(latestToast()));
        // After the share the timeline reloads itself, and this wait covers that reload before row
        // 0 is read.
        waitUntil(() -> !refreshing(timeline) && rows(timeline) > 0);
        View shared = row(timeline, 0);
        assertEquals("Vasant More", text(shared, R.id.tvCPName));
        // The wall copy's text is the stream text followed by its URL.
        assertEquals("Town hall live " + url, text(shared, R.id.tvCPSubject));

        // the stream's own row: binding it again (the like's and the unlike's redraws) releases its earlier player
        PlayerView rowPlayer = row(timeline, 1).findViewById(R.id.LS_item_player_view);
        // The row player's playback thread is kept to see it end once the player is released.
        Thread playback = ((SimpleExoPlayer) rowPlayer.getPlayer()).getPlaybackLooper().getThread();
        // Likes already sent, counted from the backend's request log.
        long before = backend.requests().stream().filter("POST eventliketype"::equals).count();
        // Two taps, like then unlike. Each one waits for its own request and then a second of
        // looper time for the redraw.
        for (int i = 1; i <= 2; i++) {
            long likes = before + i;
            row(timeline, 1).findViewById(R.id.linear_LS_count).performClick();
            waitUntil(() -> backend.requests().stream().filter("POST eventliketype"::equals).count() == likes);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The earlier player's thread stops, showing it was released on the rebind.
        waitUntil(() -> !playback.isAlive());

        View end = timeline.findViewById(R.id.imgEndStream);
        // The end control is shown to this role.
        assertEquals(View.VISIBLE, end.getVisibility());
        end.performClick();
        // Waits for the end request to reach the backend before idling and reloading.
        waitUntil(() -> backend.requests().contains("POST endlivestreaming"));
        shadowOf(Looper.getMainLooper()).idle();
        pull(timeline);
        // After the reload, no banner shows.
        assertEquals(View.GONE, timeline.findViewById(R.id.live_stream_player).getVisibility());
        // The backend itself reports no running stream.
        assertFalse(backend.call("getallfeeds", body("9822200011", "page", 1, "limit", 10)).get("livestreamstatus").getAsBoolean());
    }

    // ------------------------------------------------------------------ the home tabs

    @Test
    public void homeTabsSwitchHeadersAndEventsHostsMainEventFragment() {
        registerAndSignIn("9822200013", "Yash Verma", 4);
        UserDashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.tvHome).performClick();
        // The Home control starts UsrHomeFragment as an activity.
        UsrHomeFragment home = next(dashboard, UsrHomeFragment.class);
        // The selected tab's label is drawn in colorAccent, which is how the test tells which tab
        // is current.
        int accent = home.getResources().getColor(R.color.colorAccent);
        TextView feeds = home.findViewById(R.id.tvFeedsEvents), events = home.findViewById(R.id.tvAllEvents), posters = home.findViewById(R.id.txtAllPoster);
        // Feeds is selected when the screen opens.
        assertEquals(accent, feeds.getCurrentTextColor());

        home.findViewById(R.id.linearAllEvents).performClick();
        // Tab clicks commit fragment work that runs on the main looper, so it is idled before any
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(accent, events.getCurrentTextColor());
        assertTrue(feeds.getCurrentTextColor() != accent);
        // The Events tab puts MainEventFragment, tagged events, into tabViewpager and shows it.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("events") instanceof MainEventFragment);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.tabViewpager) instanceof MainEventFragment);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("events").isVisible());

        home.findViewById(R.id.llAllPoster).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(accent, posters.getCurrentTextColor());
        assertTrue(events.getCurrentTextColor() != accent);
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.tabViewpager));   // the events leave the container
        home.findViewById(R.id.linearAllEvents).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back to Feeds by way of Events: on Feeds the container is empty again.
        home.findViewById(R.id.linearAllFeeds).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(accent, feeds.getCurrentTextColor());
        assertTrue(posters.getCurrentTextColor() != accent);
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.tabViewpager));
    }
}
