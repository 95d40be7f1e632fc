package com.valberia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.valberia.backend.Backend;
import com.valberia.utils.AppPreferences;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.UnaryOperator;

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

    /**
     * Puts a proxy between the app and the stand-in until the returned handle is closed: the answers of the
     * endpoints go through edit first, and an edit that gives null makes the answer an HTTP 500 with no body.
     */
    static AutoCloseable intercept(UnaryOperator<JsonObject> edit, String... endpoints) throws IOException {
        String target = System.getProperty("backend.url");
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            HttpURLConnection server = (HttpURLConnection) new URL(target + exchange.getRequestURI()).openConnection();
            server.setRequestMethod(exchange.getRequestMethod());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null) server.setRequestProperty("Content-Type", type);
            byte[] request = exchange.getRequestBody().readAllBytes();
            if (request.length > 0) {
                server.setDoOutput(true);
                server.getOutputStream().write(request);
            }
            int status = server.getResponseCode();
            byte[] answer = (status < 400 ? server.getInputStream() : server.getErrorStream()).readAllBytes();
            String path = exchange.getRequestURI().getPath();
            if (Arrays.asList(endpoints).contains(path.substring(path.lastIndexOf('/') + 1))) {
                JsonObject edited = edit.apply(JsonParser.parseString(new String(answer, StandardCharsets.UTF_8)).getAsJsonObject());
                if (edited == null) status = 500;
                answer = edited == null ? new byte[0] : edited.toString().getBytes(StandardCharsets.UTF_8);
            }
            if (server.getContentType() != null) exchange.getResponseHeaders().set("Content-Type", server.getContentType());
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        proxy.start();
        System.setProperty("backend.url", "http://127.0.0.1:" + proxy.getAddress().getPort());
        return () -> {
            System.setProperty("backend.url", target);
            proxy.stop(0);
        };
    }

    /** A new approved member of assembly 1, signed in on this phone. */
    static void registerAndSignIn(String mobile, String name, int role) {
        backend.register(mobile, name, role, 1);
        signIn(mobile, name, role);
    }
}
