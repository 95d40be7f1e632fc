/*
 * Drives the login screen under Robolectric against the test backend and checks each result of Get
 * OTP. A registered member reaches the dashboard with the session saved in preferences, and an
 * empty or short number is refused before any request is sent. A wrong code leaves the OTP screen
 * open with no auth token, an unknown number goes to the registration OTP screen, and a worker
 * awaiting approval gets the pending screen. askOtp and enterOtp type and tap as a user would, and
 * shows searches the view tree for a text; MlaFollowTest reuses shows.
 */
package com.valberia;

import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valberia.ui.LoginActivity;
import com.valberia.ui.LoginOtpActivity;
import com.valberia.ui.OtpVerificationActivity;
import com.valberia.ui.RegistrationPendingActivity;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Sign-in from the launcher: Get OTP, the login-OTP screen, the session, and where other numbers go. */
public class LoginTest extends AppTest {
    /**
     * Builds a fresh LoginActivity through setup (create, start, resume), types the number and
     * taps Get OTP. The returned activity is what next and shadowOf inspect to find the screen it
     * started.
     */
    private static LoginActivity askOtp(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtMobile)).setText(mobile);
        login.findViewById(R.id.btnGetOtp).performClick();
        return login;
    }

    private static void enterOtp(Activity screen, String otp) {
        int[] boxes = {R.id.edtOtp, R.id.edtOtp1, R.id.edtOtp2, R.id.edtOtp3};
        // Puts one character in each of the four boxes, so "4821" fills them with "4", "8", "2"
        // and "1". A code shorter than four characters makes substring throw.
        for (int i = 0; i < 4; i++) ((EditText) screen.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
    }

    static boolean shows(Activity screen, String text) {
        // Starts from the window's decor view, so the search covers every view the activity has
        // laid out.
        return shows(screen.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // Walks the tree depth first and needs the whole text to match exactly. An EditText is
        // also a TextView, so typed text counts as shown.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void registeredMemberLogsInAndReachesTheDashboard() {
        // The third argument comes back later as the stored user_role of 4.
        backend.register("9811100001", "Asha Rao", 4, 1);
        LoginActivity login = askOtp("9811100001");
        LoginOtpActivity otpScreen = next(login, LoginOtpActivity.class);
        otpScreen.findViewById(R.id.tvResendCode).performClick();     // asks the login OTP again, not the registration one
        // The count reaches 2 only after the Get OTP request and the resend both hit the login
        // endpoint. The code is read after that, so otpFor returns what the backend holds after
        // the resend.
        waitUntil(() -> backend.requests().stream().filter("POST newloginOTP"::equals).count() == 2);
        enterOtp(otpScreen, backend.otpFor("9811100001"));
        otpScreen.findViewById(R.id.btnVerify).performClick();

        next(otpScreen, UserDashboardActivity.class);
        AppPreferences prefs = AppPreferences.create(otpScreen);
        // The saved auth token must resolve at the backend to this member's id. The id is saved as
        // uID in string form, which is why the next check compares it against String.valueOf.
        assertEquals(Integer.valueOf(backend.userId("9811100001")), backend.userOf(prefs.getString("auth")));
        assertEquals(String.valueOf(backend.userId("9811100001")), prefs.getString("uID"));
        assertEquals(4, prefs.getInt("user_role"));
        assertEquals("Asha Rao", prefs.getString("name"));
        assertEquals("9811100001", prefs.getString("mobile"));
    }

    @Test
    public void emptyOrShortNumberIsRefusedWithoutAsking() {
        // Snapshot of the request log; the count is compared again after both refusals to prove
        // neither attempt called the server.
        int before = backend.requests().size();
        LoginActivity empty = askOtp("");
        assertTrue(shows(empty, empty.getString(R.string.mobile_empty)));
        LoginActivity shortNumber = askOtp("98111");
        assertTrue(shows(shortNumber, shortNumber.getString(R.string.mobile_valid)));
        // Runs every task queued on the main looper, so any request that was posted would already
        // be in the log before the count is compared.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before, backend.requests().size());
        assertNull(shadowOf(shortNumber).getNextStartedActivity());
    }

    @Test
    public void wrongOtpIsRefused() {
        backend.register("9811100002", "Ravi Kumar", 4, 1);
        LoginOtpActivity otpScreen = next(askOtp("9811100002"), LoginOtpActivity.class);
        String otp = backend.otpFor("9811100002");
        // Picks a code that cannot match the real one: 2222 if the real code is 1111, otherwise
        // 1111.
        enterOtp(otpScreen, otp.equals("1111") ? "2222" : "1111");
        otpScreen.findViewById(R.id.btnVerify).performClick();

        waitUntil(() -> shows(otpScreen, "Invalid OTP"));
        assertNull(shadowOf(otpScreen).getNextStartedActivity());
        assertFalse(otpScreen.isFinishing());
        // An empty auth value means no session was saved.
        assertEquals("", AppPreferences.create(otpScreen).getString("auth"));
    }

    @Test
    public void unregisteredNumberGoesToRegistrationOtp() {
        // The number was never registered, so the backend does not know it. The number must travel
        // to the registration screen as the "mobile" extra.
        OtpVerificationActivity verification = next(askOtp("9811100003"), OtpVerificationActivity.class);
        assertEquals("9811100003", verification.getIntent().getStringExtra("mobile"));
    }

    @Test
    public void workerAwaitingApprovalGetsThePendingScreen() {
        backend.registerPending("9811100004", "Meena Das", 1);
        LoginActivity login = askOtp("9811100004");
        next(login, RegistrationPendingActivity.class);
        // The login screen finishes itself instead of staying under the pending screen.
        assertTrue(login.isFinishing());
    }
}
