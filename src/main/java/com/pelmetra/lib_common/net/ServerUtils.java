/*
 * Lazily builds one shared BaseApi over Retrofit with Gson and RxJava 2 adapters, so endpoints
 * return Observables of parsed JSON. synchronized keeps concurrent first calls from building two.
 */
package com.pelmetra.lib_common.net;

import com.pelmetra.lib_common.api.BaseApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the JSON endpoints of BaseApi.
 */
public class ServerUtils {

    private static final String BASE_URL = "https://your-api-host/";

    /** The setting that points the client at another server; BASE_URL without it. */
    public static final String URL_PROPERTY = "common.server.url";

    private static BaseApi commonApi;

    public static synchronized BaseApi getCommonApi() {
        if (commonApi == null) {
            // Connecting and reading each give up after 15 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            // The system property is read only on the first call, so later changes have no effect.
            // Retrofit needs the base URL to end with a slash.
            commonApi = new Retrofit.Builder()
                    .baseUrl(System.getProperty(URL_PROPERTY, BASE_URL))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(BaseApi.class);
        }
        return commonApi;
    }
}
