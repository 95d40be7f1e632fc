/*
 * Drives the write-post screen under Robolectric against the inherited backend, plus a local HTTP
 * server that serves one HTML page carrying Open Graph title and description tags. The first test
 * opens the writer from the timeline and types that page's URL, then waits for the preview. It
 * then picks two generated PNGs by passing results by hand through the file picker and the system
 * GET_CONTENT chooser, posts, and hands the writer's result back to the timeline. It finally
 * checks the first row, the feed that getallfeeds returns, and that the backend served each photo.
 * The second test posts blank text from the quick actions dialog and checks that it is refused.
 */
package com.valberia;

import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static com.valberia.TimelineTest.list;
import static com.valberia.TimelineTest.row;
import static com.valberia.TimelineTest.text;
import static com.valberia.TimelineTest.timelineController;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.ui.user.WritePostActivity;
import com.valberia.ui.user.ufragment.liveVideoPlayer.AllFeedsFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import droidninja.filepicker.FilePickerActivity;

/** Writing a post from the timeline (text, a link with its preview, photos) and from the quick actions. */
public class WritePostTest extends AppTest {
    /** The web page that the post links to. */
    private static HttpServer web;

    /**
     * Binding to port 0 lets the OS choose a free port, which the test reads back from getAddress,
     * so the link can only be built after this has run. The single context answers requests under
     * /ward-12 with the same page every time.
     */
    @BeforeClass
    public static void startWeb() throws Exception {
        web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/ward-12", exchange -> {
            byte[] page = ("<html><head><title>Ward 12</title>"
                    + "<meta property=\"og:title\" content=\"Ward 12 meeting notes\">"
                    + "<meta property=\"og:description\" content=\"Water supply and roads\"></head><body></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // The length sent is the byte count of the UTF-8 encoding, not the character count,
            // and closing the body stream ends the exchange.
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        web.start();
    }

    @AfterClass
    public static void stopWeb() {
        // A delay of 0 shuts the server down without waiting for exchanges still open.
        web.stop(0);
    }

    /**
     * Writes a 120 by 80 black PNG into the app's cache directory under the given name, so that
     * its file URI can be returned as a picked image. A repeated name overwrites the earlier file.
     */
    static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    public void postWithLinkPreviewAndPhotosIsFirstInTheTimelineWithItsPhotosServed() throws Exception {
        registerAndSignIn("9833300001", "Gita Menon", 4);
        ActivityController<AllFeedsFragment> timelineScreen = timelineController();
        AllFeedsFragment timeline = timelineScreen.get();
        timeline.findViewById(R.id.tv_upload_photo).performClick();
        WritePostActivity write = next(timeline, WritePostActivity.class);
        assertEquals(View.VISIBLE, write.findViewById(R.id.ivGallery).getVisibility());
        // The timeline is paused and stopped as if the writer now covers it, and it is restarted
        // before the writer's result reaches it.
        timelineScreen.pause().stop();

        // a link: its page's preview shows under the text
        String link = "http://127.0.0.1:" + web.getAddress().getPort() + "/ward-12";
        ((EditText) write.findViewById(R.id.edtAddComment)).setText(link);
        // The preview is fetched in the background, so the test polls until the preview block
        // becomes visible.
        waitUntil(() -> write.findViewById(R.id.relativeWebPreview).getVisibility() == View.VISIBLE);
        assertEquals("Ward 12 meeting notes", text(write.getWindow().getDecorView(), R.id.tvPreviewTitle));
        assertEquals("Water supply and roads", text(write.getWindow().getDecorView(), R.id.tvPreviewDescription));

        // two photos from the gallery, through the picker and the system picker
        write.findViewById(R.id.ivGallery).performClick();
        // The gallery click starts the file picker for a result. The picker, built from that
        // intent, in turn asks the system for content, and the EXTRA_INTENT it wraps must be a
        // GET_CONTENT intent.
        ShadowActivity.IntentForResult pick = shadowOf(write).getNextStartedActivityForResult();
        FilePickerActivity picker = org.robolectric.Robolectric.buildActivity(FilePickerActivity.class, pick.intent).setup().get();
        ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) system.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The two images travel as ClipData, which is how a multi-select chooser returns them.
        ClipData picked = ClipData.newRawUri("photos", Uri.fromFile(photo("stage.png")));
        picked.addItem(new ClipData.Item(Uri.fromFile(photo("crowd.png"))));
        Intent result = new Intent();
        result.setClipData(picked);
        // Results are relayed by hand and in order: the chooser's result goes to the picker, then
        // the picker's code and intent go to the writer.
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, result);
        shadowOf(write).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Adding photos hides the link preview even though the text still holds the link.
        assertEquals(View.GONE, write.findViewById(R.id.relativeWebPreview).getVisibility());
        assertEquals(2, ((RecyclerView) write.findViewById(R.id.vpWriteImgSlide)).getAdapter().getItemCount());

        write.findViewById(R.id.tvPost).performClick();
        waitUntil(write::isFinishing);

        // back on the timeline, the post is first, with its photos from the media server
        timelineScreen.restart().start();
        // The timeline receives the writer's result as a returning startActivityForResult would
        // deliver it, and only then is it resumed.
        shadowOf(timeline).receiveResult(write.getIntent(), shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        timelineScreen.resume();
        waitUntil(() -> link.equals(text(row(timeline, 0), R.id.tvCPSubject)));
        assertEquals("Gita Menon", text(row(timeline, 0), R.id.tvCPName));
        JsonObject body = new JsonObject();
        // The feed is read straight from the backend with a limit of 1000, and its first entry is
        // the new post.
        body.addProperty("api_token", backend.tokenFor("9833300001"));
        body.addProperty("limit", 1000);
        JsonArray all = backend.call("getallfeeds", body).getAsJsonArray("data");
        JsonArray photos = all.get(0).getAsJsonObject().getAsJsonArray("event_photos");
        assertEquals(2, photos.size());
        waitUntil(() -> !TimelineTest.refreshing(timeline));
        // The adapter must hold the smaller of 10 and the whole feed's size. For example, a feed
        // of 14 posts expects 10 rows.
        assertEquals("page 1, loaded once", Math.min(10, all.size()), list(timeline).getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            String name = photos.get(i).getAsJsonObject().get("photo_name").getAsString();
            assertEquals("image", photos.get(i).getAsJsonObject().get("type").getAsString());
            // Each photo counts as served only once a GET for /events/ plus its name appears in
            // the backend's request log.
            waitUntil(() -> backend.requests().contains("GET /events/" + name));
        }
    }

    @Test
    public void emptyPostFromTheQuickActionsIsRefused() {
        registerAndSignIn("9833300002", "Hari Prasad", 4);
        UserDashboardActivity dashboard = TimelineTest.dashboard();
        dashboard.findViewById(R.id.tvQuickActions).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvQuickWritePost).performClick();
        WritePostActivity write = next(dashboard, WritePostActivity.class);
        // Only requests logged after this point are searched for createfeed.
        int before = backend.requests().size();

        ((EditText) write.findViewById(R.id.edtAddComment)).setText("   ");
        write.findViewById(R.id.tvPost).performClick();
        // Idling the main looper runs the posted work, so the toast exists before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please add description or select image/video.", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
        // Blank text with no image must send no createfeed request and must start no other screen.
        assertTrue(backend.requests().subList(before, backend.requests().size()).stream().noneMatch(r -> r.contains("createfeed")));
        assertNull(shadowOf(write).getNextStartedActivity());
    }
}
