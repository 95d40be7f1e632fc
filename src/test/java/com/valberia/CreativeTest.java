/*
 * Exercises the content area opened from the content menu: the media-links tile only shows a
 * toast, the image list downloads and shares items, and the video list plays, downloads and shares
 * its clip. Each download or share is checked twice, on the row's own counter and on the count the
 * backend reports for that content id. The other tests cover a retry after the network returns,
 * which must rebuild the list rather than add to it, and an ended session whose server message is
 * shown instead of any images.
 */
package com.valberia;

import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valberia.ui.user.creative.ContentImageListingActivity;
import com.valberia.ui.user.creative.ContentVideoListingActivity;
import com.valberia.ui.user.creative.CreativeLinksActivity;
import com.valberia.ui.user.creative.basic.BasicVideoItemViewHolder;
import com.valberia.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Creative content from the dashboard's content tile: the image and video lists, playing, sharing and downloading. */
public class CreativeTest extends AppTest {
    /**
     * The third argument 3 is passed to registration; the number is returned so the test can later
     * fetch its token.
     */
    private static String signIn(String mobile, String name) {
        registerAndSignIn(mobile, name, 3);
        return mobile;
    }

    /**
     * Child indexes follow the rows currently laid out, not adapter positions, so this reads only
     * rows that are on screen.
     */
    private static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The content item's share or download count as the stand-in holds it. */
    private static String count(String mobile, int id, String key) {
        // Scans the whole get-content list for the id and returns the named field as text, with
        // keys such as downlaod and share.
        JsonObject body = new JsonObject();
        body.addProperty("api_token", backend.tokenFor(mobile));
        for (JsonElement e : backend.call("get-content", body).getAsJsonArray("data"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get(key).getAsString();
        throw new AssertionError("no content " + id);
    }

    /** The share chooser the screen started for a result. */
    private static Intent chooser(Activity screen) {
        // Activities started ahead of the chooser are discarded one by one until a chooser is at
        // the front; the wait keeps re-checking until one has been started.
        waitUntil(() -> {
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(screen).peekNextStartedActivityForResult()) != null) {
                if (Intent.ACTION_CHOOSER.equals(started.intent.getAction())) return true;
                shadowOf(screen).getNextStartedActivityForResult();
            }
            return false;
        });
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    private static void online(boolean connected) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // null clears the active network so the app sees no connection; otherwise a connected
        // Wi-Fi network is installed.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void imagesAndVideosAreListedPlayedSharedAndDownloadedWithTheirCounts() throws Exception {
        String me = signIn("9833300001", "Asha Rao");
        CreativeLinksActivity menu = Robolectric.buildActivity(CreativeLinksActivity.class).setup().get();
        tap(menu.findViewById(R.id.relative_media_links));
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // images: download the first, share the second (the chooser comes back to the list)
        tap(menu.findViewById(R.id.relative_creative));
        ContentImageListingActivity images = next(menu, ContentImageListingActivity.class);
        RecyclerView imageRows = images.findViewById(R.id.rcyFeeds);
        waitUntil(() -> imageRows.getChildCount() == 2);
        // The starting count is read from the row, so the check holds for any initial value: a row
        // showing 4 must reach 5.
        int downloads = Integer.parseInt(text(imageRows, 0, R.id.tvDownCount));
        tap(imageRows.getChildAt(0).findViewById(R.id.linearDownloadContainer));
        // Both conditions are waited for together, so either order of toast and counter update
        // passes.
        waitUntil(() -> "Image downloaded successfully.".equals(ShadowToast.getTextOfLatestToast())
                && text(imageRows, 0, R.id.tvDownCount).equals(String.valueOf(downloads + 1)));
        assertEquals(String.valueOf(downloads + 1), count(me, 1, "downlaod"));
        tap(imageRows.getChildAt(1).findViewById(R.id.ivShare));
        Intent share = chooser(images);
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertTrue(backend.requests().contains("GET /media/content_flyer.png"));
        // Delivers RESULT_OK for the chooser back to the list screen; the second row's share
        // counter is then expected to reach 1.
        shadowOf(images).receiveResult(share, Activity.RESULT_OK, null);
        waitUntil(() -> text(imageRows, 1, R.id.tvShareCount).equals("1"));
        assertEquals("1", count(me, 2, "share"));

        // videos: the one in view plays from the stand-in; download saves the file, share sends it
        tap(menu.findViewById(R.id.relative_videos));
        waitUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
        ActivityController<ContentVideoListingActivity> videoScreen =
                Robolectric.buildActivity(ContentVideoListingActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        ContentVideoListingActivity videos = videoScreen.get();
        waitUntil(() -> videos.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) videos.findViewById(R.id.recyclerView)).getChildCount() == 1);
        RecyclerView videoRows = videos.findViewById(R.id.recyclerView);
        BasicVideoItemViewHolder clip = (BasicVideoItemViewHolder) videoRows.getChildViewHolder(videoRows.getChildAt(0));
        // The single clip in view plays without a tap, from the backend's media URL, which the
        // backend then sees requested.
        assertTrue(clip.isPlaying());
        assertTrue(clip.getUrl().endsWith("/media/content_clip.mp4"));
        waitUntil(() -> backend.requests().contains("GET /media/content_clip.mp4"));

        int videoDownloads = Integer.parseInt(text(videoRows, 0, R.id.tvDownCount));
        tap(clip.downloadButton);
        waitUntil(() -> text(videoRows, 0, R.id.tvDownCount).equals(String.valueOf(videoDownloads + 1)));
        assertEquals(String.valueOf(videoDownloads + 1), count(me, 3, "downlaod"));
        // The download lands in csmClips on external storage under the clip's file name, and its
        // bytes must equal the file the backend served.
        File saved = new File(Environment.getExternalStorageDirectory(), "csmClips/content_clip.mp4");
        assertArrayEquals(backend.file("content_clip.mp4"), Files.readAllBytes(saved.toPath()));

        tap(clip.shareButton);
        waitUntil(() -> text(videoRows, 0, R.id.tvShareCount).equals("1"));
        assertEquals("1", count(me, 3, "share"));
        // The share here is read as a plain started activity, and its inner send intent carries
        // the saved file as a content URI from the FileProvider authority
        // com.valberia.imagepicker.
        Intent sendVideo = shadowOf(videos).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", sendVideo.getType());
        assertEquals(FileProvider.getUriForFile(videos, "com.valberia.imagepicker", saved), sendVideo.getParcelableExtra(Intent.EXTRA_STREAM));

        // made again by the system (a rotation): the list keeps its video, even when the reload fails
        try (AutoCloseable proxy = intercept(answer -> null, "get-content")) {
            // While the proxy is open, get-content is intercepted with a handler returning null;
            // the recreated screen must still show one row.
            videoScreen.recreate();
            waitUntil(() -> ((RecyclerView) videoScreen.get().findViewById(R.id.recyclerView)).getChildCount() == 1);
        }
        videoScreen.pause().stop().destroy();
    }

    @Test
    public void retryAfterNoNetworkListsEachImageOnce() {
        signIn("9833300002", "Ravi Das");
        online(false);
        // With no network at start-up the screen shows its empty view and keeps the list hidden.
        ContentImageListingActivity images = Robolectric.buildActivity(ContentImageListingActivity.class).setup().get();
        RecyclerView rows = images.findViewById(R.id.rcyFeeds);
        assertTrue(images.findViewById(R.id.empty_view).isShown());
        assertFalse(rows.isShown());

        online(true);
        // Retry after reconnecting loads the list; the adapter is waited for because loading is
        // asynchronous.
        tap(images.findViewById(R.id.tvRetry));
        waitUntil(() -> rows.getAdapter() != null);
        assertTrue(rows.isShown());
        assertEquals(2, rows.getAdapter().getItemCount());
        RecyclerView.Adapter<?> first = rows.getAdapter();
        tap(images.findViewById(R.id.tvRetry));               // loads again
        // A second Retry installs a new adapter that still holds two items, so reloading replaces
        // the rows rather than appending to them.
        waitUntil(() -> rows.getAdapter() != first);
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void anEndedSessionShowsTheServersMessageAndNoImages() {
        signIn("9833300003", "Mohan Lal");
        // Overwrites the stored auth value after sign-in, so the screen's request carries a token
        // the backend rejects; the server's message is shown and the list is left without an
        // adapter.
        AppPreferences.create(RuntimeEnvironment.getApplication()).putString("auth", "ended-session");
        ContentImageListingActivity images = Robolectric.buildActivity(ContentImageListingActivity.class).setup().get();
        waitUntil(() -> ChatTest.shows(images.getWindow().getDecorView(), "Invalid or expired api_token, please login again"));
        assertNull(((RecyclerView) images.findViewById(R.id.rcyFeeds)).getAdapter());
    }
}
