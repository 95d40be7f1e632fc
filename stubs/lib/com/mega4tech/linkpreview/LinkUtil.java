/*
 * Stand-in for the link preview library (com.mega4tech.linkpreview), which no registry here
 * serves. getLinkPreview fetches the page with OkHttp off the main thread, reads its title,
 * description and image from the Open Graph / Twitter / description meta tags (falling back to
 * <title>), and calls the listener on the main thread: onSuccess with a LinkPreview, or onFailed
 * for a bad address, a network error or an HTTP error status.
 */
package com.mega4tech.linkpreview;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LinkUtil {
    private static final long MAX_PAGE_BYTES = 1024 * 1024;
    private static final Pattern META = Pattern.compile("<meta\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern ATTR = Pattern.compile(
            "([^\\s=/>\"']+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+))");
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern ENTITY = Pattern.compile("&(#x[0-9a-fA-F]+|#[0-9]+|[a-zA-Z]+);");

    private static LinkUtil instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static synchronized LinkUtil getInstance() {
        if (instance == null)
            instance = new LinkUtil();
        return instance;
    }

    public void getLinkPreview(Context context, final String link, final GetLinkPreviewListener listener) {
        final Handler main = new Handler(context.getMainLooper());
        final HttpUrl url = link == null ? null : HttpUrl.parse(link.trim());
        if (url == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(new IllegalArgumentException("Not an http(s) address: " + link));
                }
            });
            return;
        }
        Request request = new Request.Builder().url(url)
                .header("User-Agent", "Mozilla/5.0 (Linux; Android) LinkPreview")
                .header("Accept", "text/html,application/xhtml+xml")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailed(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final LinkPreview preview;
                try {
                    if (!response.isSuccessful())
                        throw new IOException("HTTP " + response.code() + " for " + link);
                    String html = response.peekBody(MAX_PAGE_BYTES).string();
                    preview = parse(link, response.request().url(), html);
                } catch (Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(e);
                        }
                    });
                    return;
                } finally {
                    response.close();
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(preview);
                    }
                });
            }
        });
    }

    private static LinkPreview parse(String link, HttpUrl pageUrl, String html) {
        Map<String, String> meta = new HashMap<>();
        Matcher tag = META.matcher(html);
        while (tag.find()) {
            String key = null, content = null;
            Matcher attr = ATTR.matcher(tag.group());
            while (attr.find()) {
                String name = attr.group(1).toLowerCase(Locale.ROOT);
                String value = attr.group(2) != null ? attr.group(2) : attr.group(3) != null ? attr.group(3) : attr.group(4);
                if (name.equals("content"))
                    content = value;
                else if (name.equals("property") || name.equals("name") || name.equals("itemprop"))
                    key = value.toLowerCase(Locale.ROOT);
            }
            if (key != null && content != null && !meta.containsKey(key))
                meta.put(key, content);
        }
        String title = first(meta, "og:title", "twitter:title", "title");
        if (title == null) {
            Matcher t = TITLE.matcher(html);
            if (t.find())
                title = clean(t.group(1));
        }
        String description = first(meta, "og:description", "twitter:description", "description");
        String image = first(meta, "og:image", "og:image:url", "og:image:secure_url", "twitter:image", "twitter:image:src", "image");
        if (image != null) {
            HttpUrl resolved = pageUrl.resolve(image);
            image = resolved == null ? null : resolved.toString();
        }
        return new LinkPreview(link, title, description, image);
    }

    private static String first(Map<String, String> meta, String... keys) {
        for (String key : keys) {
            String value = clean(meta.get(key));
            if (value != null)
                return value;
        }
        return null;
    }

    /** Decodes HTML entities and folds white space; empty text gives null. */
    private static String clean(String text) {
        if (text == null)
            return null;
        Matcher m = ENTITY.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String e = m.group(1);
            String r = m.group();
            if (e.startsWith("#")) {
                try {
                    boolean hex = e.startsWith("#x") || e.startsWith("#X");
                    r = new String(Character.toChars(Integer.parseInt(e.substring(hex ? 2 : 1), hex ? 16 : 10)));
                } catch (IllegalArgumentException ignored) {
                    // not a code point: the text stays as written
                }
            } else
                switch (e.toLowerCase(Locale.ROOT)) {
                    case "amp": r = "&"; break;
                    case "lt": r = "<"; break;
                    case "gt": r = ">"; break;
                    case "quot": r = "\""; break;
                    case "apos": r = "'"; break;
                    case "nbsp": r = " "; break;
                    default: r = m.group(); break;
                }
            m.appendReplacement(out, Matcher.quoteReplacement(r));
        }
        m.appendTail(out);
        String s = out.toString().replaceAll("\\s+", " ").trim();
        return s.isEmpty() ? null : s;
    }
}
