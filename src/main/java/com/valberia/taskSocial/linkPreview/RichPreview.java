package com.valberia.taskSocial.linkPreview;

import android.os.Handler;
import android.os.Looper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a page and reads its link-preview data (title, description, image, site name) from the
 * Open Graph / Twitter meta tags, falling back to the plain title and description tags. The result
 * or the failure reaches the ResponseListener on the main thread.
 */
public class RichPreview {

    private static OkHttpClient client;

    private final ResponseListener responseListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RichPreview(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS);
            // Same setting as RetrofitClient: with backend.url set, the page is asked of that server.
            if (System.getProperty("backend.url") != null)
                builder.addInterceptor(chain -> {
                    HttpUrl backend = HttpUrl.get(System.getProperty("backend.url"));
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                });
            client = builder.build();
        }
        return client;
    }

    public void getPreview(final String url) {
        final Request request;
        try {
            request = new Request.Builder().url(url).header("User-Agent", "Mozilla/5.0").build();
        } catch (Exception e) {
            // A null, relative or non-http(s) link cannot be fetched.
            mainHandler.post(() -> responseListener.onError(e));
            return;
        }
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> responseListener.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    final MetaData metaData = parse(body.string(), url);
                    mainHandler.post(() -> responseListener.onSuccess(metaData));
                } catch (Exception e) {
                    mainHandler.post(() -> responseListener.onError(e));
                }
            }
        });
    }

    /**
     * Every MetaData field stays "" when the page has no value for it.
     */
    static MetaData parse(String html, String url) {
        Document doc = Jsoup.parse(html, url);
        MetaData metaData = new MetaData();

        metaData.setUrl(firstNonEmpty(meta(doc, "og:url"), url));

        String title = firstNonEmpty(meta(doc, "og:title"), meta(doc, "twitter:title"), doc.title());
        metaData.setTitle(title.trim());

        metaData.setDescription(firstNonEmpty(meta(doc, "og:description"), meta(doc, "twitter:description"),
                meta(doc, "description")).trim());

        String image = firstNonEmpty(metaAbs(doc, "og:image"), metaAbs(doc, "twitter:image"),
                metaAbs(doc, "twitter:image:src"));
        if (image.isEmpty()) {
            Element imageSrc = doc.selectFirst("link[rel=image_src]");
            if (imageSrc != null) image = imageSrc.absUrl("href");
        }
        metaData.setImageUrl(image);

        String siteName = meta(doc, "og:site_name");
        if (siteName.isEmpty()) {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl != null) siteName = httpUrl.host();
        }
        metaData.setSiteName(siteName);
        metaData.setKeywords(meta(doc, "keywords"));
        metaData.setAuthor(meta(doc, "author"));
        return metaData;
    }

    /**
     * The content of a meta tag named by its property (Open Graph) or name (Twitter, plain HTML).
     */
    private static String meta(Document doc, String key) {
        Element element = doc.selectFirst("meta[property=" + key + "], meta[name=" + key + "]");
        return element == null ? "" : element.attr("content");
    }

    /**
     * As meta, resolved against the page URL, so a relative image path becomes a full URL.
     */
    private static String metaAbs(Document doc, String key) {
        Element element = doc.selectFirst("meta[property=" + key + "], meta[name=" + key + "]");
        if (element == null) return "";
        String abs = element.absUrl("content");
        return abs.isEmpty() ? element.attr("content") : abs;
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) return value;
        }
        return "";
    }
}
