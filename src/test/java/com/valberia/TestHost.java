package com.valberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.firebase.FirebaseApp;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.valberia.backend.Backend;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The host's part for the tests, as Android and the app's servers would do it: the backend stand-in
 * that backend.url points the app at, Firebase and Picasso set up the way their merged manifest
 * providers would, Retrofit's callbacks on the main looper, and the next screen a screen starts.
 */
public final class TestHost {
    private TestHost() {
    }

    /**
     * Starts a backend stand-in on a free port and points the app at it. The server's libraries and
     * OkHttp see the JVM as it is; then Retrofit, which picks its Android platform (callbacks on the
     * main looper) only on "Dalvik", is made to see that.
     */
    public static Backend startBackend() {
        String vm = System.getProperty("java.vm.name");
        if ("Dalvik".equals(vm)) vm = System.getProperty("test.vm.name");
        System.setProperty("test.vm.name", vm);
        System.setProperty("java.vm.name", vm);
        okhttp3.internal.platform.Platform.get();
        Backend backend = Backend.start(0);
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("backend.url", backend.url());
        return backend;
    }

    /**
     * The user has granted the app's permissions; Firebase and Picasso as their providers would set
     * them up at the app's start.
     */
    public static void setUpApp() {
        Application app = RuntimeEnvironment.getApplication();
        // ButterKnife's click debounce is static and re-enabled by a posted message; a test that
        // ends right after a bound click leaves it off for the next test of the sandbox.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // FileProvider keeps each authority's folders for the process, but each test has its own storage.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // as on a phone, the public folders (Download, ...) lie in the external storage directory
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        try {
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        // a connected network with validated internet access
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        for (Network network : connectivity.getAllNetworks())
            shadowOf(connectivity).setNetworkCapabilities(network, capabilities);
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(app);
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(app).downloader(new OkHttp3Downloader(throughBackend())).build());
        } catch (IllegalStateException alreadySet) {
            // one Picasso per sandbox
        }
    }

    /** An OkHttp client that sends every request to the stand-in, whatever host the app names (image hosts). */
    private static OkHttpClient throughBackend() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl backend = HttpUrl.get(System.getProperty("backend.url"));
            HttpUrl url = chain.request().url().newBuilder()
                    .scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
    }

    /** Glide's image loads go to the stand-in, as Picasso's do. */
    public static void glideThroughBackend() {
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry()
                .replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(throughBackend()));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen to start an activity of the class, declared in the manifest, and starts it from that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        waitUntil(() -> peekNext(from) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertNotNull(screen.getName() + " is not in the manifest", from.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent peekNext(Activity from) {
        return shadowOf(from).peekNextStartedActivity();
    }
}
