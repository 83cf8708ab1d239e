package com.drarovel.all_in_one.common;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the app's backend: Gson bodies, RxJava 2 calls and an HTTP cache
 * of the given size in the given directory.
 */
public class ApiClient {

    /**
     * The system property "stub.address" (host:port), when set, takes the place of the scheme, host
     * and port of every backend URL, so a run on this machine reaches the stand-in there.
     */
    public static String host(String url) {
        String address = System.getProperty("stub.address");
        if (address == null || address.isEmpty() || !url.contains("://")) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return "http://" + address + (path < 0 ? "" : url.substring(path));
    }

    public Retrofit create(String baseUrl, File cacheDir, int cacheSize) {
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(cacheDir, cacheSize))
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(host(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
