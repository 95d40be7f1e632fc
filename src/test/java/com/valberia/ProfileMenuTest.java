/*
 * These tests cover the profile menu reached from the dashboard's profile icon. They run on
 * Robolectric against the shared backend object that AppTest provides. Each test registers a
 * member on that backend and signs in through DashboardTest.signIn. It then opens the menu with
 * openMenu, so the menu reads the session that sign-in stored in AppPreferences. TestHost.next
 * returns the screen that each tap started. The logout test compares the backend's token table
 * with the stored preferences before and after each answer to the confirmation dialog.
 */
package com.valberia;

import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valberia.faq.FAQListActivity;
import com.valberia.ui.LoginActivity;
import com.valberia.ui.frags.ProfileFragment;
import com.valberia.ui.user.MLAFollowActivity;
import com.valberia.ui.user.MemberIDActivity;
import com.valberia.ui.user.ProfileActivity;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.ui.user.ZoomActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.workerPerformance.ProgressActivity;
import com.valberia.workerPerformance.SelectCategoryActivityLog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile menu reached from the dashboard: name and photo, its cards, logout, and the FAQ. */
public class ProfileMenuTest extends AppTest {
    /** A 1x1 PNG. */
    private static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /**
     * Taps the dashboard's profile icon and returns the ProfileFragment screen it launched. The
     * menu therefore starts from the dashboard's intent and session, as it does in the app.
     */
    private static ProfileFragment openMenu(UserDashboardActivity dashboard) {
        dashboard.findViewById(R.id.tvProfile).performClick();
        return next(dashboard, ProfileFragment.class);
    }

    /**
     * The member is registered with role 3 and given a photo through updateprofile before signing
     * in, so the menu must show both the name and that photo.
     */
    @Test
    public void workerMenuShowsNameAndPhotoAndOpensItsCards() {
        backend.register("9833300001", "Sunil Nair", 3, 1);
        JsonObject photo = new JsonObject();
        photo.addProperty("file", PHOTO);
        JsonObject update = new JsonObject();
        update.addProperty("api_token", backend.tokenFor("9833300001"));
        update.add("profile_pic", photo);
        backend.call("updateprofile", update);
        ProfileFragment menu = openMenu(DashboardTest.signIn(backend, "9833300001"));

        assertEquals("Sunil Nair", ((TextView) menu.findViewById(R.id.tvUsrName)).getText().toString());
        ImageView userImage = menu.findViewById(R.id.userImage);
        // The photo loads asynchronously, so the test polls for it. A width of 1 ties the bitmap
        // to the uploaded 1x1 image.
        waitUntil(() -> userImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) userImage.getDrawable()).getBitmap().getWidth() == 1);

        // All four cards are tapped on the same menu instance, and each next call picks up the
        // screen its tap started. The personal-details card passes "profile" under "profile", and
        // the follow card passes the string "false" under "dashboard".
        menu.findViewById(R.id.card_personalDetails).performClick();
        assertEquals("profile", next(menu, ProfileActivity.class).getIntent().getStringExtra("profile"));
        menu.findViewById(R.id.cardProgress).performClick();
        next(menu, ProgressActivity.class);
        menu.findViewById(R.id.cardFollow).performClick();
        assertEquals("false", next(menu, MLAFollowActivity.class).getIntent().getStringExtra("dashboard"));
        menu.findViewById(R.id.card_idCards).performClick();
        next(menu, MemberIDActivity.class);
    }

    /**
     * With role 4, the same progress card leads to SelectCategoryActivityLog instead of
     * ProgressActivity, so the card's target depends on the signed-in role.
     */
    @Test
    public void progressCardOpensTheCategoryPickerForAUser() {
        backend.register("9833300002", "Gita Bose", 4, 1);
        ProfileFragment menu = openMenu(DashboardTest.signIn(backend, "9833300002"));
        menu.findViewById(R.id.cardProgress).performClick();
        next(menu, SelectCategoryActivityLog.class);
    }

    @Test
    public void logoutAsksFirstThenEndsTheSessionAndSignInWorksAgain() throws Exception {
        backend.register("9833300003", "Arun Mehta", 4, 1);
        ProfileFragment menu = openMenu(DashboardTest.signIn(backend, "9833300003"));
        // The preferences and token are read now because logout clears them. The token is kept so
        // the backend can be asked later whether it still maps to a user.
        AppPreferences prefs = AppPreferences.create(menu);
        String token = prefs.getString("auth");
        // The options menu is built into a RoboMenu the test holds. This lets the logout item be
        // found by id and passed to onOptionsItemSelected, as the framework would.
        Menu options = new RoboMenu(menu);
        menu.onCreateOptionsMenu(options);

        menu.onOptionsItemSelected(options.findItem(R.id.menu_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_no).performClick();
        // Answering No only dismisses the dialog, and the backend still resolves the token to a
        // user.
        assertTrue(!confirm.isShowing());
        assertNotNull(backend.userOf(token));

        menu.onOptionsItemSelected(options.findItem(R.id.menu_logout));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        next(menu, LoginActivity.class);
        assertTrue(menu.isFinishing());
        assertNull(backend.userOf(token));
        // Logout resets the stored auth to an empty string and user_role to 0, so a later launch
        // sees no session.
        assertEquals("", prefs.getString("auth"));
        assertEquals(0, prefs.getInt("user_role"));

        // Signing in again must write a fresh token and role 4 into the same preferences, and the
        // backend must map the new token to this member's id.
        ProfileFragment again = openMenu(DashboardTest.signIn(backend, "9833300003"));
        assertEquals(4, prefs.getInt("user_role"));
        assertEquals(Integer.valueOf(backend.userId("9833300003")), backend.userOf(prefs.getString("auth")));

        // a logout answered with an HTTP error says so and keeps the session on the phone
        String session = prefs.getString("auth");
        // intercept replaces the logout answer while the try block holds the proxy. Closing the
        // proxy restores normal answers.
        try (AutoCloseable proxy = intercept(answer -> null, "logout")) {
            again.onOptionsItemSelected(options.findItem(R.id.menu_logout));
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
            // The error text appears asynchronously, so the test waits for it before checking the
            // session.
            waitUntil(() -> LoginTest.shows(again, again.getString(R.string.server_not_responding)));
        }
        // The failed logout must leave the token from the second sign-in untouched.
        assertEquals(session, prefs.getString("auth"));
    }

    /**
     * Destroying the menu must unregister any receiver it added for
     * DownloadManager.ACTION_DOWNLOAD_COMPLETE. The application's receivers are searched by filter
     * action.
     */
    @Test
    public void closingTheMenuLeavesNoDownloadReceiverBehind() {
        registerAndSignIn("9833300005", "Mira Sen", 4);
        Robolectric.buildActivity(ProfileFragment.class).setup().pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(receiver -> receiver.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));
    }

    @Test
    public void faqCardListsAnswersToCopyAndPhotosToZoom() {
        backend.register("9833300004", "Dev Anand", 3, 1);
        ProfileFragment menu = openMenu(DashboardTest.signIn(backend, "9833300004"));
        View faqCard = menu.findViewById(R.id.cardFaqs);
        assertEquals(View.VISIBLE, faqCard.getVisibility());
        faqCard.performClick();
        FAQListActivity faq = next(menu, FAQListActivity.class);

        RecyclerView list = faq.findViewById(R.id.rcyFAQList);
        // The adapter is set only after the FAQ answer arrives, so the wait checks for both the
        // adapter and the two laid-out rows.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertTrue(LoginTest.shows(faq, "How do I change my profile photo?"));
        assertTrue(LoginTest.shows(faq, "Your MLA office approves every worker registration."));

        // The first row's copy icon puts its answer text on the clipboard and shows the st_copied
        // toast.
        first.findViewById(R.id.imgCopyText).performClick();
        ClipboardManager clipboard = (ClipboardManager) faq.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Open Profile, tap the photo and pick a new one.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(faq.getString(R.string.st_copied), ShadowToast.getTextOfLatestToast());

        RecyclerView photos = first.findViewById(R.id.rcyImageList);
        // Each FAQ row holds a nested photo list that loads on its own, and the first row's list
        // has exactly one photo.
        waitUntil(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).findViewById(R.id.imgFaq).performClick();
        ZoomActivity zoom = next(faq, ZoomActivity.class);
        // The zoom screen gets the photo URL under "img" and true under "yourBoolName".
        assertTrue(zoom.getIntent().getStringExtra("img").endsWith("/faq/faq_profile.png"));
        assertTrue(zoom.getIntent().getBooleanExtra("yourBoolName", false));
    }
}
