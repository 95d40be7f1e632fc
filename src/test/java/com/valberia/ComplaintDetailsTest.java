/*
 * Drives the complaint details screen under Robolectric against the backend that AppTest provides.
 * Complaints are filed, and their status is moved, through direct API calls. The screen is then
 * opened either from a row of the list screen or straight from an intent. Each test checks both
 * what the screen shows and what the backend stores afterwards, reading the complaint back with
 * getcomplaintbyid as the person who filed it. The helpers read text, background colour and rows
 * off the views. click idles the main looper so that whatever a tap posted has run before the next
 * assertion.
 */
package com.valberia;

import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.valberia.ui.user.ComplaintDetailsActivity;
import com.valberia.ui.user.ufragment.UsrComplaintFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** Complaint details: opened from a row of My complaints; comment, status, forward, reopen. */
@Config(qualifiers = "h1600dp")
public class ComplaintDetailsTest extends AppTest {
    /** A complaint filed from the member's phone, to the MLA named, with one photo. */
    private static int filed(String mobile, String mla, String subject) {
        // The api_token makes the given phone's user the filer, and the MLA is sent by the id
        // looked up from that MLA's phone. The three-byte file sent under documents[] gives the
        // complaint exactly one photo, which is why the details pager later counts one page.
        JsonObject b = new JsonObject();
        b.addProperty("api_token", backend.tokenFor(mobile));
        b.addProperty("subject", subject);
        b.addProperty("description", subject + ", since last week");
        b.addProperty("category_id", 1);
        b.addProperty("mla_id", backend.userId(mla));
        b.addProperty("lat", "12.9716");
        b.addProperty("lng", "77.5946");
        b.addProperty("address", "MG Road");
        return backend.call("createcomplaint", b, "documents[]", "leak.png", new byte[]{1, 2, 3})
                .get("complaint_id").getAsInt();
    }

    /**
     * Reads the complaint as the given user. The tests pass the filer's phone, so assertions see
     * status_id, comments and log as the filer would.
     */
    private static JsonObject details(String mobile, int id) {
        JsonObject b = new JsonObject();
        b.addProperty("api_token", backend.tokenFor(mobile));
        b.addProperty("complaint_id", id);
        return backend.call("getcomplaintbyid", b);
    }

    /**
     * Both ids go as strings here, unlike the numeric complaint_id in details. The status_code
     * check makes a refused change fail at setup rather than in a later, less clear assertion.
     */
    private static void setStatus(String mobile, int id, int status) {
        JsonObject b = new JsonObject();
        b.addProperty("api_token", backend.tokenFor(mobile));
        b.addProperty("complaint_id", "" + id);
        b.addProperty("status_id", "" + status);
        assertEquals(200, backend.call("updatecomplaintstatus", b).get("status_code").getAsInt());
    }

    /** The details screen as a list row opens it. */
    private static ComplaintDetailsActivity open(int id) {
        // The intent carries the id as a string under "cID" and the type "Complaint", the same
        // extras a tapped list row sends. A non-empty subject is taken as the sign that the
        // details have loaded.
        ComplaintDetailsActivity d = Robolectric.buildActivity(ComplaintDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComplaintDetailsActivity.class)
                        .putExtra("cID", "" + id).putExtra("type", "Complaint")).setup().get();
        waitUntil(() -> text(d, R.id.tvSubject).length() > 0);
        return d;
    }

    private static void click(View view) {
        view.performClick();
        // Running the main looper after the tap lets the handlers the tap posted finish before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * row is a child index among laid-out views, not an adapter position. It matches the list
     * order only because the tall screen qualifier lets every row lay out.
     */
    private static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Assumes the background is a plain ColorDrawable; any other drawable makes the cast throw.
     */
    private static int colour(Activity screen, int id) {
        return ((ColorDrawable) screen.findViewById(id).getBackground()).getColor();
    }

    /**
     * Returns null when no laid-out row has the subject, so a waitUntil condition can poll until
     * the row appears.
     */
    private static View row(UsrComplaintFragment list, String subject) {
        RecyclerView rows = list.findViewById(R.id.rcyViewComplaint);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tvSubject)).getText().toString().equals(subject))
                return rows.getChildAt(i);
        return null;
    }

    private static String rowStatus(UsrComplaintFragment list, String subject) {
        View r = row(list, subject);
        // Returns an empty string while the row is absent, so an equals check just stays false
        // until the list has loaded it.
        return r == null ? "" : ((TextView) r.findViewById(R.id.tvComplaintStatus)).getText().toString();
    }

    /** The screen's progress dialog (BaseActivity's, the only dialog these screens show) is up. */
    private static boolean progressShowing(Activity screen) {
        // Looks at every dialog Robolectric has recorded as shown, not only this screen's. The
        // result is therefore true if any of them is still showing.
        return ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing);
    }

    @Test
    public void mlaOpensAComplaintCommentsChangesItsStatusAndForwardsIt() {
        // The filer is registered with role 4 and the MLA signs in with role 2. The details screen
        // is thus seen by the MLA the complaint was sent to.
        backend.register("9822300001", "Kiran Patil", 4, 1);
        int id = filed("9822300001", "9000000002", "Burst water pipe");
        signIn("9000000002", "Ravi Riverside", 2);

        // The list is paused after the tap, as the system would do when the details screen comes
        // on top. The started details activity is then taken from the list.
        ActivityController<UsrComplaintFragment> listing = Robolectric.buildActivity(UsrComplaintFragment.class).setup();
        UsrComplaintFragment list = listing.get();
        waitUntil(() -> row(list, "Burst water pipe") != null);
        click(row(list, "Burst water pipe").findViewById(R.id.linear_complaints));
        listing.pause();
        ComplaintDetailsActivity d = next(list, ComplaintDetailsActivity.class);
        waitUntil(() -> text(d, R.id.tvSubject).length() > 0);
        assertEquals("Complaint Details", text(d, R.id.tvTitleHeader));
        assertEquals("Burst water pipe", text(d, R.id.tvSubject));
        // The complaint number is the backend id prefixed with "CMP".
        assertEquals("Complaint No. : CMP" + id, text(d, R.id.tvComplaintNo));
        assertEquals("Burst water pipe, since last week", text(d, R.id.tvDescription));
        assertEquals("MG Road", text(d, R.id.tv_Comp_Address));
        assertEquals("Pending", text(d, R.id.tvComplaintStatus));
        assertEquals(d.getResources().getColor(R.color.cPending), colour(d, R.id.tvComplaintStatus));
        assertEquals(1, ((ViewPager) d.findViewById(R.id.vpImgSlide)).getAdapter().getCount());
        // A pending complaint that has not been forwarded shows neither a log nor the reopen link.
        assertFalse(d.findViewById(R.id.rlLogs).isShown());
        assertFalse(d.findViewById(R.id.tvReopen).isShown());

        // a comment
        ((EditText) d.findViewById(R.id.edtComment)).setText("Team sent today");
        // Sending must add one row to the comment list, clear the input box, and store the text as
        // the filer's first comment.
        click(d.findViewById(R.id.ivSendComments));
        RecyclerView comments = d.findViewById(R.id.rcyComplaintComments);
        waitUntil(() -> comments.getChildCount() == 1);
        assertEquals("Team sent today", text(comments, 0, R.id.tvComments));
        assertEquals("", text(d, R.id.edtComment));
        assertEquals("Team sent today", details("9822300001", id).getAsJsonArray("comments").get(0).getAsJsonObject().get("comment").getAsString());

        // the status: Pending is not offered again
        Spinner status = d.findViewById(R.id.spUpdateComplaints);
        // Position 1 is "In progress" because Pending is left out. Choosing it must set status_id
        // 2 and the progress colour.
        assertTrue(status.isShown());
        assertEquals("In progress", String.valueOf(status.getItemAtPosition(1)));
        status.setSelection(1);
        click(d.findViewById(R.id.btnUpdateStatus));
        waitUntil(() -> text(d, R.id.tvComplaintStatus).equals("In progress"));
        assertEquals(d.getResources().getColor(R.color.cProgress), colour(d, R.id.tvComplaintStatus));
        assertEquals(2, details("9822300001", id).get("status_id").getAsInt());

        // forward, to the MP above
        assertEquals("Meera MP", text(d, R.id.tv_fwdName));
        // Forwarding must leave one log row from the MLA to the person named beside the button. It
        // must also close the progress dialog, hide the button, and store the same recipient in
        // the backend's log.
        click(d.findViewById(R.id.bt_fwd));
        RecyclerView logs = d.findViewById(R.id.rlLogs);
        waitUntil(() -> logs.isShown() && logs.getChildCount() == 1);
        assertFalse(progressShowing(d));
        assertEquals("Ravi Riverside", text(logs, 0, R.id.tvTextFrom));
        assertEquals("Meera MP", text(logs, 0, R.id.tvTextTo));
        assertFalse(d.findViewById(R.id.bt_fwd).isShown());
        assertEquals("Meera MP", details("9822300001", id).getAsJsonArray("log").get(0).getAsJsonObject().get("to_user").getAsString());

        // back on the list, the row shows the new status
        click(d.findViewById(R.id.ivBack));
        // Back finishes the details screen. Resuming the list must fetch again, so the row picks
        // up the new status.
        assertTrue(d.isFinishing());
        listing.resume();
        waitUntil(() -> rowStatus(list, "Burst water pipe").equals("In progress"));
    }

    @Test
    public void aRefusedForwardClosesTheProgressAndLogsNothing() {
        backend.register("9822300002", "Leela Nair", 4, 3);
        int id = filed("9822300002", "9000000004", "Fallen tree on the lane");
        signIn("9000000004", "Hema Hillview", 2);      // no MP above her in the seed
        ComplaintDetailsActivity d = open(id);
        click(d.findViewById(R.id.bt_fwd));
        waitUntil(() -> LoginTest.shows(d, "There is no one above to forward to"));
        assertFalse(progressShowing(d));
        assertFalse(d.findViewById(R.id.rlLogs).isShown());
        assertTrue(d.findViewById(R.id.bt_fwd).isShown());
        assertEquals(0, details("9822300002", id).getAsJsonArray("log").size());
    }

    @Test
    public void reopenWithinTwoDaysOfClosingNotAfter() {
        backend.register("9822300003", "Arun Shetty", 4, 1);
        int recent = filed("9822300003", "9000000002", "No street light");
        int old = filed("9822300003", "9000000002", "Garbage not collected");
        // The MLA closes both complaints (status 3), then their closing times are moved back to
        // either side of the two-day limit.
        setStatus("9000000002", recent, 3);
        setStatus("9000000002", old, 3);
        // setClosedAt is given timestamps in this pattern, built from local time now.
        DateTimeFormatter ts = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // 1 day 23 hours back is 47 hours, one hour inside the 48-hour window.
        backend.setClosedAt(recent, LocalDateTime.now().minusDays(1).minusHours(23).format(ts));
        // 2 days 1 minute back is 48 hours 1 minute, one minute past the window.
        backend.setClosedAt(old, LocalDateTime.now().minusDays(2).minusMinutes(1).format(ts));
        // Reopening is done as the filer, so the filer signs in after the MLA's changes.
        signIn("9822300003", "Arun Shetty", 4);

        ComplaintDetailsActivity inside = open(recent);
        assertEquals("Closed", text(inside, R.id.tvComplaintStatus));
        assertEquals(inside.getResources().getColor(R.color.cClosed), colour(inside, R.id.tvComplaintStatus));
        assertTrue(inside.findViewById(R.id.tvReopen).isShown());
        // Reopen must set status_id 4, show "Re open" in its colour, and hide the link.
        click(inside.findViewById(R.id.tvReopen));
        waitUntil(() -> text(inside, R.id.tvComplaintStatus).equals("Re open"));
        assertEquals(inside.getResources().getColor(R.color.cReopen), colour(inside, R.id.tvComplaintStatus));
        assertFalse(inside.findViewById(R.id.tvReopen).isShown());
        assertEquals(4, details("9822300003", recent).get("status_id").getAsInt());

        // The older complaint must stay Closed with status_id 3 and offer no reopen link.
        ComplaintDetailsActivity after = open(old);
        assertEquals("Closed", text(after, R.id.tvComplaintStatus));
        assertFalse(after.findViewById(R.id.tvReopen).isShown());
        assertEquals(3, details("9822300003", old).get("status_id").getAsInt());
    }

    @Test
    public void aMemberCannotChangeTheStatus() {
        backend.register("9822300004", "Farah Khan", 4, 1);
        int id = filed("9822300004", "9000000002", "Broken bench in the park");
        signIn("9822300004", "Farah Khan", 4);
        ComplaintDetailsActivity member = open(id);
        // A member sees neither the status spinner, the update button nor the forward button.
        assertFalse(member.findViewById(R.id.spUpdateComplaints).isShown());
        assertFalse(member.findViewById(R.id.btnUpdateStatus).isShown());
        assertFalse(member.findViewById(R.id.bt_fwd).isShown());
        // a tap that reaches the hidden button sends nothing: no status is chosen
        long asked = backend.requests().stream().filter(r -> r.endsWith("updatecomplaintstatus")).count();
        click(member.findViewById(R.id.btnUpdateStatus));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, backend.requests().stream().filter(r -> r.endsWith("updatecomplaintstatus")).count());
        assertEquals(1, details("9822300004", id).get("status_id").getAsInt());
    }
}
