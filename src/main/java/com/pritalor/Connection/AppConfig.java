package com.pritalor.Connection;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients. The server's address is the one setting BASE_URL (system property
 * "pritalor.server"); callbacks are posted to the main looper, as on a phone.
 */
public class AppConfig {

    /**
     * Read once when the class loads, so setting the property later has no effect. Retrofit
     * rejects a base URL that does not end in a slash.
     */
    public static String BASE_URL = System.getProperty("pritalor.server", "http://127.0.0.1:8089/");

    /**
     * One shared client, so every Retrofit built below reuses its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private static final Executor mainThread = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Callbacks run on the main thread, so they may update views directly.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The payment service; its one call, payment, goes to the "payment" path.
     */
    public static Retrofit getRetrofitP() {
        return getRetrofit();
    }
}
