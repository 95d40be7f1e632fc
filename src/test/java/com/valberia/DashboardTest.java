/*
 * Checks the dashboard reached through the real login flow: the mobile number, the OTP typed digit
 * by digit, then the dashboard built from the intent the OTP screen started. One test registers a
 * user with two notifications, expects a badge of 2 and the task-list icon, opens each
 * sub-dashboard tile and the newsletter link, and needs Back twice to exit. The other registers a
 * user with a different third argument, expects the zero badge and the task-list icon to be gone,
 * and opens every quick action from its dialog.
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
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valberia.backend.Backend;
import com.valberia.taskSocial.TaskActivity;
import com.valberia.ui.LoginActivity;
import com.valberia.ui.LoginOtpActivity;
import com.valberia.ui.user.CreateCompainActivity;
import com.valberia.ui.user.CreateEventActivity;
import com.valberia.ui.user.MLAFollowActivity;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.ui.user.WritePostActivity;
import com.valberia.ui.user.creative.CreativeLinksActivity;
import com.valberia.ui.user.ufragment.AllPosterFragment;
import com.valberia.ui.user.ufragment.liveVideoPlayer.AllFeedsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dashboard after sign-in: the badge, the sub-dashboard tiles, the quick actions and Back. */
public class DashboardTest extends AppTest {
    /** Signs the registered number in through the login screens and returns the dashboard they open. */
    static UserDashboardActivity signIn(Backend backend, String mobile) {
        return dashboardAfterSignIn(backend, mobile).get();
    }

    /** The same, with the dashboard's lifecycle in the test's hands. */
    static ActivityController<UserDashboardActivity> dashboardAfterSignIn(Backend backend, String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtMobile)).setText(mobile);
        // Getting the OTP moves to the OTP screen, after which the backend holds the code for this
        // number.
        login.findViewById(R.id.btnGetOtp).performClick();
        LoginOtpActivity otpScreen = next(login, LoginOtpActivity.class);
        String otp = backend.otpFor(mobile);
        // The code is split over four one-character boxes in order, so a code 4821 fills them with
        // 4, 8, 2 and 1; a code shorter than four characters makes substring throw.
        int[] boxes = {R.id.edtOtp, R.id.edtOtp1, R.id.edtOtp2, R.id.edtOtp3};
        for (int i = 0; i < 4; i++) ((EditText) otpScreen.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        otpScreen.findViewById(R.id.btnVerify).performClick();
        // Verification completes asynchronously, so the wait is for the OTP screen to start its
        // next activity.
        waitUntil(() -> shadowOf(otpScreen).peekNextStartedActivity() != null);
        // opened checks that the started intent targets UserDashboardActivity, and the dashboard
        // is built from that same intent.
        return Robolectric.buildActivity(UserDashboardActivity.class, opened(otpScreen, UserDashboardActivity.class)).setup();
    }

    /** The badge once the dashboard's count request has come back. */
    static TextView badge(UserDashboardActivity dashboard, String count) {
        TextView badge = dashboard.findViewById(R.id.txtNotificationCount);
        waitUntil(() -> badge.getText().toString().equals(count));
        return badge;
    }

    static Intent opened(Activity from, Class<?> screen) {
        // Each call consumes the next started intent, so repeated calls check successive launches;
        // nothing started, or a different class, fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " was not opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void workerDashboardShowsUnreadCountAndOpensEveryTile() {
        backend.register("9822200001", "Kiran Pal", 3, 1);
        // Two notifications stored before sign-in give the badge its count of 2.
        backend.notify("9822200001", "event", "1", "New event: Rally");
        backend.notify("9822200001", "custom", "2", "Welcome");
        UserDashboardActivity dashboard = signIn(backend, "9822200001");

        assertEquals(View.VISIBLE, badge(dashboard, "2").getVisibility());
        View taskList = dashboard.findViewById(R.id.ivSocialTaskList);
        assertEquals(View.VISIBLE, taskList.getVisibility());
        taskList.performClick();
        // The default is true, so the assertion only passes when the screen explicitly put false
        // in the extra.
        assertFalse(next(dashboard, TaskActivity.class).getIntent().getBooleanExtra("redirectType", true));

        dashboard.findViewById(R.id.cd_task).performClick();
        assertFalse(next(dashboard, TaskActivity.class).getIntent().getBooleanExtra("redirectType", true));
        dashboard.findViewById(R.id.cd_timeline).performClick();
        next(dashboard, AllFeedsFragment.class);
        dashboard.findViewById(R.id.cd_content).performClick();
        next(dashboard, CreativeLinksActivity.class);
        dashboard.findViewById(R.id.cd_create_poster).performClick();
        next(dashboard, AllPosterFragment.class);
        dashboard.findViewById(R.id.cd_suggestion).performClick();
        CreateCompainActivity suggestion = next(dashboard, CreateCompainActivity.class);
        // The suggestion tile reuses CreateCompainActivity, distinguished by its tag and
        // location_title extras.
        assertEquals("Suggestion", suggestion.getIntent().getStringExtra("tag"));
        assertEquals("Suggestion Location", suggestion.getIntent().getStringExtra("location_title"));

        dashboard.findViewById(R.id.cd_newsLetter).performClick();
        // The newsletter is launched only after a delay, so the wait comes before reading it; it
        // is a VIEW intent on a PDF link, not an app screen.
        waitUntil(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent newsletter = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, newsletter.getAction());
        assertTrue(newsletter.getDataString(), newsletter.getDataString().endsWith("/newsletter_latest.pdf"));

        // The first Back only shows the warning toast and leaves the dashboard open; the second
        // finishes it.
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void zeroBadgeIsHiddenAndTheQuickActionsOpenTheirScreens() {
        backend.register("9822200002", "Lata Jain", 4, 1);
        UserDashboardActivity dashboard = signIn(backend, "9822200002");
        assertEquals(View.GONE, badge(dashboard, "0").getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.ivSocialTaskList).getVisibility());

        // Each quick action is paired by index with the screen it must open.
        int[] actions = {R.id.tvQuickCreateComplaint, R.id.tvQuickCreateEvent, R.id.tvQuickWritePost,
                R.id.tvQuickFollowMla, R.id.tvQuickTaskList};
        Class<?>[] screens = {CreateCompainActivity.class, CreateEventActivity.class, WritePostActivity.class,
                MLAFollowActivity.class, TaskActivity.class};
        for (int i = 0; i < actions.length; i++) {
            // The dialog is reopened for every action, since picking one dismisses it.
            dashboard.findViewById(R.id.tvQuickActions).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(actions[i]).performClick();
            assertFalse(dialog.isShowing());
            opened(dashboard, screens[i]);
        }
        dashboard.findViewById(R.id.tvQuickActions).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping the area outside the dialog's content dismisses it and starts nothing.
        dialog.findViewById(R.id.vQuickOutsideTop).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }
}
