package com.prisaren.games.rest;

import android.os.Handler;
import android.os.Looper;

import com.prisaren.games.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the app server. The address is the system property api.base.url when it
 * is set, else BuildConfig.Base_URL. Callbacks arrive on the main thread.
 */
public class ApiClient {

    public static String getBaseUrl() {
        return System.getProperty("api.base.url", BuildConfig.Base_URL);
    }

    public static Retrofit getClient() {
        return build(new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build());
    }

    /**
     * Longer timeouts, for uploads and long bid lists.
     */
    public static Retrofit getClientAdvanced() {
        return build(new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .build());
    }

    private static Retrofit build(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
