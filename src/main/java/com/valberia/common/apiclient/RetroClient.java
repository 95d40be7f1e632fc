package com.valberia.common.apiclient;

import com.valberia.utils.RestInterfaces;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide holder that builds the HTTP client, Retrofit and the API proxy once and reuses
 * them.
 */
public class RetroClient {

    private static RetroClient instance;
    private Retrofit retrofit = null;
    OkHttpClient okHttpClient = null;
    private RestInterfaces restInterfaces = null;

    public static RetroClient getInstance() {
        if (instance == null) {
            instance = new RetroClient();
        }
        return instance;
    }

    private Retrofit getRetrofit() {

        // The client must exist first, because the builder below is handed okHttpClient.
        if (okHttpClient == null)
            initOkHttpClient();

        // Built once, so the base URL and client are fixed by the first call.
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
        OkHttpClient.Builder httpClient = new OkHttpClient()
                .newBuilder()
                .b(120L, TimeUnit.SECONDS)
                .c(120L, TimeUnit.SECONDS)
                .d(120L, TimeUnit.SECONDS);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logs headers plus full request and response bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClient.a(logging);
        // Adds a JSON content type header to every request
        httpClient.a(
                chain -> chain.proceed(chain.request()
                        .newBuilder()
                        .a( "Content-Type", "application/json" )
                        .build())
        );
        okHttpClient = httpClient.build();
    }

    public RestInterfaces getRestInterfaces() {

        if (restInterfaces == null) {

            // Cached, so every caller shares the same RestInterfaces instance.
            restInterfaces = getRetrofit().create(RestInterfaces.class);

        }
        return restInterfaces;
    }


}
