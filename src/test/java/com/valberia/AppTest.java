package com.valberia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valberia.backend.Backend;
import com.valberia.utils.AppPreferences;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** What the test classes share: the backend stand-in for the class, the host set up before each test, a signed-in session. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUpApp() {
        TestHost.setUpApp();
    }

    /** Signs the user in on this phone: the session as LoginOtpActivity saves it (a null name saves none). */
    static void signIn(String mobile, String name, int role) {
        AppPreferences prefs = AppPreferences.create(RuntimeEnvironment.getApplication());
        prefs.putString("auth", backend.tokenFor(mobile));
        prefs.putString("uID", String.valueOf(backend.userId(mobile)));
        prefs.putInt("user_role", role);
        prefs.putString("name", name);
        prefs.putString("mobile", mobile);
        prefs.putString("user_image", "");
        prefs.putString("followrCount", "0");
    }

    /** A tap; ButterKnife's click listeners take the next one only after the main looper ran. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under the view that shows the text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** A new approved member of assembly 1, signed in on this phone. */
    static void registerAndSignIn(String mobile, String name, int role) {
        backend.register(mobile, name, role, 1);
        signIn(mobile, name, role);
    }
}
