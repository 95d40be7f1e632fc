/*
 * Boots the app in Robolectric the way the launcher would, with the test backend already running,
 * and checks that the first screen is the login screen with its mobile field and buttons. Before
 * asserting, it prints the visible texts of the first screen and saves a PNG of it, so the output
 * shows what a user would see. Backend, app setup and launch run in a fixed order: the backend is
 * started before the app is set up.
 */
package com.valberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valberia.backend.Backend;
import com.valberia.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: starts the backend stand-in, launches the app as Android would, from the manifest's
 * launcher intent, prints what the first screen shows and writes it to target/screens/start.png.
 * The README's start command runs it.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void startsOnTheLoginScreen() throws Exception {
        Backend backend = TestHost.startBackend();
        TestHost.setUpApp();
        System.out.println("Backend stand-in at " + backend.url());
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity instead of naming it, so the assertion below
        // checks which screen the manifest really starts.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window so views get a size and isShown() can be true; writePng
        // needs that size.
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().visible().get();

        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("First screen: " + launcher.getSimpleName());
        for (String text : texts) System.out.println("  " + text);
        writePng(root, new File("target/screens/start.png"));

        // Stopped before the assertions, so a failing one does not leave the server running.
        backend.stop();
        assertEquals(LoginActivity.class, launcher);
        assertNotNull(screen.findViewById(R.id.edtMobile));
        assertTrue(screen.findViewById(R.id.btnGetOtp).isShown());
        assertTrue(screen.findViewById(R.id.tvSignUp).isShown());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint in brackets, e.g. "[Mobile]"; a view with neither text
            // nor hint becomes "[null]" and is dropped below.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            if (!shown.equals("[null]")) texts.add(shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void writePng(View root, File file) throws Exception {
        // Measures and lays out at the current size with EXACTLY so drawing uses the bounds the
        // window already has; at 360x640 dp and xhdpi's factor of 2 that is about 720x1280 pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/screens on first run; an existing folder is left as it is.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getAbsolutePath());
    }
}
