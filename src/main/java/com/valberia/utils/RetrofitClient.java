/*
 * Builds the app's HTTP stack once and hands out a single Retrofit service for RestInterfaces.
 * getApiService goes through getInstance and then getRestInterfaces, which calls getRetrofit,
 * which builds the OkHttpClient on first use. Each layer is created lazily and then reused for the
 * life of the process.
 */
package com.valberia.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static RetrofitClient instance;
    private Retrofit retrofit = null;
    OkHttpClient okHttpClient = null;
    private RestInterfaces restInterfaces = null;

    public static RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * Builds the client before Retrofit because the builder takes it; the JSON converter uses a
     * default Gson.
     */
    private Retrofit getRetrofit() {

        if (okHttpClient == null)
            initOkHttpClient();

        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://backend.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }

    private void initOkHttpClient() {
        // Connect, read and write each wait up to 120 seconds before failing.
        OkHttpClient.Builder httpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(120L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Added first, so it logs each request before the later interceptors add the header or
        // rewrite the URL.
        httpClient.addInterceptor(logging);
        // Adds a JSON content type header to every request
        httpClient.addInterceptor(
                chain -> chain.proceed(chain.request()
                        .newBuilder()
                        .addHeader( "Content-Type", "application/json" )
                        .build())
        );
        // Setting backend.url (e.g. http://127.0.0.1:8080) sends every request to that server instead.
        if (System.getProperty("backend.url") != null)
            httpClient.addInterceptor(chain -> {
                HttpUrl backend = HttpUrl.get(System.getProperty("backend.url"));
                // Only scheme, host and port change, while path and query stay, so /api/x under
                // the base URL becomes /api/x on the override server.
                HttpUrl url = chain.request().url().newBuilder()
                        .scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            });
        okHttpClient = httpClient.build();
    }

    /**
     * Static shortcut; every call returns the same cached service object.
     */
    public static RestInterfaces getApiService() {
        return getInstance().getRestInterfaces();
    }

    public RestInterfaces getRestInterfaces() {

        if (restInterfaces == null) {

            restInterfaces = getRetrofit().create(RestInterfaces.class);

        }
        return restInterfaces;
    }


}
