/*
 * Drives each social-account linking screen under Robolectric against the shared backend from
 * AppTest. open builds the activity and waits until its linked-state request has reached the
 * backend, and tap, visible and text then act on its views and read them. A sign-in cannot
 * complete here, so the tests make the link a sign-in would send by calling the backend directly
 * with a body from body, and linked reads the stored state back. drain and nextForResult pick out
 * what a screen started, and assertOpensTasks checks the exit to the task list. Each test
 * registers its own mobile number, and request counts are compared before and after a step.
 */
package com.valberia;

import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.valberia.socialLogin.AddInstagramActivity;
import com.valberia.socialLogin.AddYoutubeActivity;
import com.valberia.taskSocial.TaskActivity;
import com.valberia.ui.user.AddFacebookActivity;
import com.valberia.ui.user.AddTwitterActivity;
import com.valberia.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Linking social accounts: each screen shows the linked state from the stand-in, sends what sign-in
 * gives, unlinks, and leaves for the tasks or back to the profile as its extras say. Sign-in
 * services can't be reached here: their screens run up to the SDK's call, and the link the sign-in
 * would send is made as the app sends it.
 */
public class SocialAccountsTest extends AppTest {
    /** The flags the task cards start the linking screens with. */
    private static final int FROM_A_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    /** The screen as its caller starts it, once its linked-state request has come back. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent, String statusEndpoint) {
        // The count is taken before the build and the wait is for it to grow, so the wait depends
        // on this screen's own request; an absolute count could already be met by an earlier
        // screen in the same test.
        int asked = requests(statusEndpoint);
        // setup() takes the activity through create, start and resume; setClass fills in the
        // component, so callers pass only extras and flags.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        waitUntil(() -> requests(statusEndpoint) > asked);
        // A request reaching the backend does not mean its reply has been applied, so settle
        // advances the main looper to let the callbacks that update the views run before the
        // caller reads them.
        settle();
        return activity;
    }

    private static void settle() {
        // Advances the paused main looper in five 50 ms steps, 250 ms of scheduled time in all,
        // running posted work and delayed messages as they come due.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void tap(Activity screen, int id) {
        // performClick runs the click listener at once; idling the looper afterwards runs whatever
        // the listener posted, such as toasts or started activities.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean visible(Activity screen, int id) {
        // Only the view's own flag is checked and not its parents', so a VISIBLE child inside a
        // hidden layout still counts as visible.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity screen, int id) {
        // Casting to TextView also covers EditText and Button, which extend it.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int requests(String name) {
        // Counts the logged requests whose text ends with a space and then the endpoint name, so a
        // name matches only as the whole last word of an entry and not as the tail of a longer
        // name.
        return (int) backend.requests().stream().filter(r -> r.endsWith(" " + name)).count();
    }

    /**
     * Builds a request body from the user's token plus alternating key and value strings; body(m,
     * "code", "x") yields api_token and code. An odd number of pairs makes the last key read past
     * the array and throw ArrayIndexOutOfBoundsException.
     */
    private static JsonObject body(String mobile, String... pairs) {
        JsonObject o = new JsonObject();
        o.addProperty("api_token", backend.tokenFor(mobile));
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }

    /** The accounts the stand-in holds for the user. */
    private static JsonObject linked(String mobile) {
        // Asks the same endpoint the Instagram and YouTube screens wait on, so assertions see what
        // the backend stored rather than what a screen shows.
        return backend.call("socialtokenvaliditystatus", body(mobile));
    }

    /** Forgets what the screens started so far. */
    private static void drain(Activity screen) {
        while (shadowOf(screen).getNextStartedActivity() != null) ;
        while (shadowOf(screen).getNextStartedActivityForResult() != null) ;
    }

    /** What the screen started for a result (plain starts have request code -1). */
    private static ShadowActivity.IntentForResult nextForResult(Activity screen) {
        // Plain starts recorded with request code -1 are skipped and the first real
        // start-for-result is returned; every entry read is consumed, so call drain first when
        // starts from earlier steps must not count.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        while (started != null && started.requestCode == -1) started = shadowOf(screen).getNextStartedActivityForResult();
        // Fails the test when the screen started nothing for a result.
        assertNotNull(started);
        return started;
    }

    private static void assertOpensTasks(Activity screen) {
        // Takes the oldest plain start, so any earlier starts must already have been consumed.
        Intent tasks = shadowOf(screen).getNextStartedActivity();
        assertNotNull(tasks);
        assertEquals(TaskActivity.class.getName(), tasks.getComponent().getClassName());
        // The task list opened from a linking screen carries redirectType true; TasksTest's
        // openTasks opens it with false, as from the dashboard.
        assertTrue(tasks.getBooleanExtra("redirectType", false));
    }

    /**
     * Opened from a task card with the task flags, the screen starts unlinked. An empty username
     * gives the field error and sends no store request, while a typed one is stored and brings up
     * Continue. Reopened from the profile, the same account shows as linked with no Continue, and
     * unlinking clears it on the backend.
     */
    @Test
    public void instagramLinksTheTypedAccountContinuesToTheTasksAndUnlinksFromTheProfile() {
        backend.register("9844400001", "Kiran Pal", 3, 1);
        signIn("9844400001", null, 3);
        AddInstagramActivity fromTask = open(AddInstagramActivity.class,
                new Intent().putExtra("insta", "task").addFlags(FROM_A_TASK), "socialtokenvaliditystatus");
        assertTrue(visible(fromTask, R.id.btn_sign_in));
        assertFalse(visible(fromTask, R.id.btn_sign_out));
        assertFalse(visible(fromTask, R.id.rlContinue));

        // no name, nothing sent
        int links = requests("storeinstagramtokenapi");
        // The count is taken before the tap, and settle runs any delayed work before the count is
        // compared, so an unchanged count shows that no store request went out.
        tap(fromTask, R.id.btn_sign_in);
        assertEquals("Please enter your Instagram username.", String.valueOf(((EditText) fromTask.findViewById(R.id.edtUsername)).getError()));
        settle();
        assertEquals(links, requests("storeinstagramtokenapi"));

        ((EditText) fromTask.findViewById(R.id.edtUsername)).setText("kiran.insta");
        tap(fromTask, R.id.btn_sign_in);
        // Continue appears only after the store request's reply, so the test waits for it instead
        // of asserting at once.
        waitUntil(() -> visible(fromTask, R.id.rlContinue));
        assertEquals("kiran.insta", text(fromTask, R.id.tvUsername));
        assertTrue(visible(fromTask, R.id.btn_sign_out));
        assertFalse(visible(fromTask, R.id.btn_sign_in));
        // Checks that the backend, not just the screen, holds the link and the typed username.
        assertTrue(linked("9844400001").get("instagram").getAsBoolean());
        assertEquals("kiran.insta", linked("9844400001").get("instagram_username").getAsString());
        tap(fromTask, R.id.rlContinue);
        // Continue both starts the task list and finishes this screen.
        assertOpensTasks(fromTask);
        assertTrue(fromTask.isFinishing());

        // from the profile: linked, no Continue; unlink, and Back returns to the profile
        AddInstagramActivity fromProfile = open(AddInstagramActivity.class, new Intent().putExtra("insta", "profile"), "socialtokenvaliditystatus");
        assertEquals("kiran.insta", text(fromProfile, R.id.tvUsername));
        assertTrue(visible(fromProfile, R.id.btn_sign_out));
        assertFalse(visible(fromProfile, R.id.rlContinue));
        // Unlinking shows sign-in again and hides the whole details layout, and the backend then
        // reports the account as unlinked.
        tap(fromProfile, R.id.btn_sign_out);
        waitUntil(() -> visible(fromProfile, R.id.btn_sign_in));
        assertFalse(visible(fromProfile, R.id.linear_details_layout));
        assertFalse(linked("9844400001").get("instagram").getAsBoolean());
        // From the profile, Back only finishes the screen and starts nothing, unlike Back from a
        // task on the Twitter screen.
        tap(fromProfile, R.id.llBack);
        assertTrue(fromProfile.isFinishing());
        assertNull(shadowOf(fromProfile).getNextStartedActivity());
    }

    /**
     * The Twitter sign-in fails under the test runtime, so the screen is checked in its unlinked
     * state and for its exits: Back from a task leads to the task list, and logout from the
     * profile finishes the screen.
     */
    @Test
    public void twitterShowsTheLinkedAccountAndUnlinksItWhileSignInFailsHere() {
        backend.register("9844400002", "Ravi Rao", 3, 1);
        signIn("9844400002", null, 3);
        AddTwitterActivity fromTask = open(AddTwitterActivity.class,
                new Intent().putExtra("twtr", "task").addFlags(FROM_A_TASK), "checktwitterauthenticate");
        assertTrue(visible(fromTask, R.id.btnTLogin));
        assertFalse(visible(fromTask, R.id.btnTwitterLogout));
        assertFalse(visible(fromTask, R.id.linear_details_layout));
        tap(fromTask, R.id.btnTLogin);
        // Tapping login ends in the failure toast, because the sign-in cannot complete here.
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast());
        // Back from a task returns to the tasks
        tap(fromTask, R.id.ivBack);
        assertOpensTasks(fromTask);
        assertTrue(fromTask.isFinishing());

        // linked as the screen sends a session (twitterAuth)
        backend.call("twitterauthenticate", body("9844400002", "twitter_user_id", "4242", "twitter_username", "ravi_tw",
                "twitter_token", "token-4242", "twitter_tokenSecret", "secret-4242"));
        // The profile screen reads the link made just above from checktwitterauthenticate, which
        // is the endpoint this screen waits on.
        AddTwitterActivity fromProfile = open(AddTwitterActivity.class, new Intent().putExtra("twtr", "profile"), "checktwitterauthenticate");
        waitUntil(() -> text(fromProfile, R.id.tvUsername).equals("ravi_tw"));
        assertTrue(visible(fromProfile, R.id.btnTwitterLogout));
        assertFalse(visible(fromProfile, R.id.btnTLogin));
        // The screen stores the linked account's user id in preferences under twitter_id; here
        // that is the 4242 sent above.
        assertEquals("4242", AppPreferences.create(fromProfile).getString("twitter_id"));
        tap(fromProfile, R.id.btnTwitterLogout);
        // The logout finishes the screen only after its request, so the test waits for isFinishing
        // and then checks the backend.
        waitUntil(fromProfile::isFinishing);
        assertFalse(linked("9844400002").get("twitter").getAsBoolean());
        assertNull(shadowOf(fromProfile).getNextStartedActivity());
    }

    /**
     * The Facebook screen waits on social-linked-status. Its login button starts the SDK's sign-in
     * activity for a result, which is checked but never run, and a linked account shows its name
     * and a logout that finishes the screen.
     */
    @Test
    public void facebookShowsTheLinkedAccountSignsInThroughTheSdkAndUnlinks() {
        backend.register("9844400003", "Asha Menon", 3, 1);
        DashboardTest.signIn(backend, "9844400003");          // the dashboard sets the Facebook SDK up
        // The unlinked screen must show only the login button.
        AddFacebookActivity unlinked = open(AddFacebookActivity.class, new Intent().putExtra("fb", "profile"), "social-linked-status");
        assertTrue(visible(unlinked, R.id.login_button));
        assertFalse(visible(unlinked, R.id.logout_button));
        // Clears the starts recorded during setup, so nextForResult sees only what the login tap
        // starts.
        drain(unlinked);
        tap(unlinked, R.id.login_button);
        ShadowActivity.IntentForResult signIn = nextForResult(unlinked);
        // Only the class name of the SDK's sign-in activity is checked.
        assertEquals("com.facebook.FacebookActivity", signIn.intent.getComponent().getClassName());

        // linked as the screen sends the Graph profile (facebookDetail)
        backend.call("storefacebooktokenapi", body("9844400003", "user_id", "100012345", "access_token", "EAAB-token",
                "facebook_username", "Asha Menon"));
        // A fresh screen reads the link made just above through its status request.
        AddFacebookActivity linked = open(AddFacebookActivity.class, new Intent().putExtra("fb", "profile"), "social-linked-status");
        assertEquals("Asha Menon", text(linked, R.id.tvUsername));
        assertTrue(visible(linked, R.id.logout_button));
        assertFalse(visible(linked, R.id.login_button));
        assertFalse(visible(linked, R.id.rlContinue));
        // The count is taken before the tap because the logout request is awaited only after the
        // finish has been checked.
        int logouts = requests("facebooklogout");
        tap(linked, R.id.logout_button);
        // The screen is already finishing when the tap returns, while the logout request reaches
        // the backend later.
        assertTrue(linked.isFinishing());
        waitUntil(() -> requests("facebooklogout") > logouts);
        assertFalse(linked("9844400003").get("facebook").getAsBoolean());
    }

    /**
     * The YouTube screen starts Google sign-in for a result. A cancelled result keeps it unlinked
     * and later leads back to the tasks, and once linked the screen shows the registered user's
     * name with no Continue from the profile.
     */
    @Test
    public void youtubeShowsTheLinkedAccountAndAfterSignInReturnsToTheTasks() {
        backend.register("9844400004", "Gopal Hill", 3, 1);
        signIn("9844400004", null, 3);
        AddYoutubeActivity fromTask = open(AddYoutubeActivity.class,
                new Intent().putExtra("gmail", "task").putExtra("gm", "continue").addFlags(FROM_A_TASK), "socialtokenvaliditystatus");
        assertTrue(visible(fromTask, R.id.btn_sign_in));
        assertFalse(visible(fromTask, R.id.btn_sign_out));
        tap(fromTask, R.id.btn_sign_in);
        ShadowActivity.IntentForResult signIn = nextForResult(fromTask);
        // Sign-in is started for a result with request code 7 and the Google sign-in action;
        // receiveResult answers that same intent.
        assertEquals(7, signIn.requestCode);
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.getAction());
        // the sign-in screen comes back without an account: the screen returns to the tasks
        shadowOf(fromTask).receiveResult(signIn.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        // After the cancelled result the sign-in button is still shown.
        assertTrue(visible(fromTask, R.id.btn_sign_in));
        // Clears earlier starts so that assertOpensTasks reads the delayed start of the task list
        // and nothing recorded before it.
        drain(fromTask);
        // The return to the tasks is not immediate; three seconds of looper time lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpensTasks(fromTask);
        assertTrue(fromTask.isFinishing());

        // linked as the screen sends the sign-in's server auth code (youtubeDetail)
        backend.call("storeyoutubetokenapi", body("9844400004", "code", "4/server-auth-code"));
        // The gm extra continuePro goes with the profile case, and continue with the task case
        // above.
        AddYoutubeActivity fromProfile = open(AddYoutubeActivity.class,
                new Intent().putExtra("gmail", "profile").putExtra("gm", "continuePro"), "socialtokenvaliditystatus");
        // Extra looper time past open's settle before the name is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The name shown is the registered user's name and not a sign-in account name.
        assertEquals("Gopal Hill", text(fromProfile, R.id.tvUsername));
        assertTrue(visible(fromProfile, R.id.btn_sign_out));
        assertFalse(visible(fromProfile, R.id.btn_sign_in));
        assertFalse(visible(fromProfile, R.id.rlContinue));
        // From the profile, Back only finishes the screen and starts nothing.
        tap(fromProfile, R.id.llBack);
        assertTrue(fromProfile.isFinishing());
        assertNull(shadowOf(fromProfile).getNextStartedActivity());
    }
}
