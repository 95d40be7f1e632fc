/*
 * Exercises the follow-MLA screen reached from the profile menu, against the test backend. Each
 * test signs a user in, opens the list through openFollow, taps a row's toggle and waits for its
 * labels. It then checks the counts the backend reports through profileOf and the followrCount
 * saved in preferences. The tall h1000dp screen keeps every MLA row laid out, because row only
 * searches the RecyclerView's current children.
 */
package com.valberia;

import static com.valberia.ProfileTest.prefs;
import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valberia.ui.frags.ProfileFragment;
import com.valberia.ui.user.MLAFollowActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Following MLAs from the profile menu: the list, follow and unfollow, the limit of five, Back. */
@Config(qualifiers = "h1000dp")
public class MlaFollowTest extends AppTest {
    /**
     * Goes menu, follow card, MLAFollowActivity, then waits until the list has laid out at least
     * one row, since the MLAs arrive from an asynchronous request.
     */
    private static MLAFollowActivity openFollow() {
        ProfileFragment menu = ProfileTest.openMenu();
        ProfileTest.tap(menu, R.id.cardFollow);
        MLAFollowActivity follow = next(menu, MLAFollowActivity.class);
        waitUntil(() -> ((RecyclerView) follow.findViewById(R.id.rcyMLA)).getChildCount() > 0);
        return follow;
    }

    private static String label(MLAFollowActivity follow, String mla, int id) {
        return ((TextView) row(follow, mla).findViewById(id)).getText().toString();
    }

    /**
     * Only laid-out children are scanned, so an MLA scrolled off screen raises the AssertionError
     * even if it is in the adapter.
     */
    private static View row(MLAFollowActivity follow, String mla) {
        RecyclerView rows = follow.findViewById(R.id.rcyMLA);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvName)).getText().toString().equals(mla)) return row;
        }
        throw new AssertionError("no row for " + mla);
    }

    /**
     * Asks the backend directly with the user's token and returns the profile's data object. This
     * lets counts be checked independently of what the screen shows.
     */
    private static JsonObject profileOf(String mobile) {
        JsonObject body = new JsonObject();
        body.addProperty("api_token", backend.tokenFor(mobile));
        return backend.call("profile", body).getAsJsonObject("data");
    }

    @Test
    public void followAndUnfollowChangeTheCountsOnBothSidesAndBackReturns() {
        registerAndSignIn("9833300001", "Neha Joshi", 4);
        // The row named "Ravi Riverside" shows this MLA's follower count, so the backend figure is
        // the baseline for the label.
        int before = profileOf("9000000002").get("followers").getAsInt();
        MLAFollowActivity follow = openFollow();
        // The count label is the number, a space and the localized word, so a baseline of 3 reads
        // "3 followers" in English.
        String followers = " " + follow.getString(R.string.followers);
        assertEquals(before + followers, label(follow, "Ravi Riverside", R.id.tvFollowCount));

        row(follow, "Ravi Riverside").findViewById(R.id.tvToggleFollower).performClick();
        // Waits because the toggle sends its request asynchronously; only after the reply does the
        // label read one more than before.
        waitUntil(() -> label(follow, "Ravi Riverside", R.id.tvFollowCount).equals((before + 1) + followers));
        assertEquals(follow.getString(R.string.unfollow), label(follow, "Ravi Riverside", R.id.tvToggleFollower));
        assertEquals(before + 1, profileOf("9000000002").get("followers").getAsInt());
        assertEquals(1, profileOf("9833300001").get("following").getAsInt());
        // The app keeps the user's own following count in preferences as a string under
        // followrCount.
        assertEquals("1", prefs().getString("followrCount"));

        row(follow, "Ravi Riverside").findViewById(R.id.tvToggleFollower).performClick();
        waitUntil(() -> label(follow, "Ravi Riverside", R.id.tvFollowCount).equals(before + followers));
        assertEquals(follow.getString(R.string.follow), label(follow, "Ravi Riverside", R.id.tvToggleFollower));
        assertEquals(before, profileOf("9000000002").get("followers").getAsInt());
        assertEquals(0, profileOf("9833300001").get("following").getAsInt());

        // opened from the profile menu with dashboard="false": Back goes back to the menu
        ProfileTest.tap(follow, R.id.tvDone);
        assertTrue(follow.isFinishing());
        assertNull(shadowOf(follow).getNextStartedActivity());
    }

    @Test
    public void aFollowAnsweredWithAnHttpErrorPutsTheLabelBack() throws Exception {
        registerAndSignIn("9833300003", "Rohan Das", 4);
        MLAFollowActivity follow = openFollow();
        // While the proxy is open, followmla calls are answered by the given function, which the
        // test treats as an HTTP error. The screen must then show the network issue message.
        try (AutoCloseable proxy = intercept(answer -> null, "followmla")) {
            row(follow, "Ravi Riverside").findViewById(R.id.tvToggleFollower).performClick();
            waitUntil(() -> LoginTest.shows(follow, follow.getString(R.string.st_facing_network_issue)));
        }
        // Once the failed call is handled, the toggle must read Follow again rather than keep an
        // optimistic Unfollow.
        waitUntil(() -> label(follow, "Ravi Riverside", R.id.tvToggleFollower).equals(follow.getString(R.string.follow)));
    }

    @Test
    public void aSixthFollowIsRefusedWithTheLimitMessage() {
        String[] newMlas = {"Kavya Lakeside", "Imran Oldtown", "Tara Northgate"};
        // Registers three more MLAs as 9833300110, 9833300111 and 9833300112 ("98333001" followed
        // by 10 + i).
        for (int i = 0; i < newMlas.length; i++) backend.register("98333001" + (10 + i), newMlas[i], 2, i + 2);
        registerAndSignIn("9833300002", "Arjun Mehta", 4);
        // Four follows are made straight through the API: three existing MLAs plus Kavya Lakeside
        // (9833300110). That leaves the user one below the limit of five before the screen opens.
        for (String mla : new String[]{"9000000002", "9000000003", "9000000004", "9833300110"}) {
            JsonObject body = new JsonObject();
            body.addProperty("api_token", prefs().getString("auth"));
            body.addProperty("mla_id", backend.userId(mla));
            body.addProperty("follow", 1);
            assertEquals(200, backend.call("followmla", body).get("status_code").getAsInt());
        }
        MLAFollowActivity follow = openFollow();
        String limit = follow.getString(R.string.max_limit_mla_following);
        // With four follows the limit message must not appear yet.
        assertFalse(LoginTest.shows(follow, limit));

        row(follow, "Imran Oldtown").findViewById(R.id.tvToggleFollower).performClick();
        // The fifth follow through the UI succeeds, and the saved count becomes "5".
        waitUntil(() -> label(follow, "Imran Oldtown", R.id.tvToggleFollower).equals(follow.getString(R.string.unfollow))
                && "5".equals(prefs().getString("followrCount")));

        // Snapshot of the request log; only requests after this index are searched for a followmla
        // call.
        int requests = backend.requests().size();
        row(follow, "Tara Northgate").findViewById(R.id.tvToggleFollower).performClick();
        // Checked without waiting: the refusal appears synchronously on the tap, before any
        // request could be sent.
        assertTrue(LoginTest.shows(follow, limit));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(backend.requests().subList(requests, backend.requests().size()).contains("POST followmla"));
        assertEquals(follow.getString(R.string.follow), label(follow, "Tara Northgate", R.id.tvToggleFollower));
        assertEquals(5, profileOf("9833300002").get("following").getAsInt());
        // Tara Northgate (9833300112) still has no followers at the backend, confirming the
        // refusal never reached the server.
        assertEquals(0, profileOf("9833300112").get("followers").getAsInt());
    }
}
