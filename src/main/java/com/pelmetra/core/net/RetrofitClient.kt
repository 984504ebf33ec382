package com.pelmetra.core.net

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit services for the protobuf API. Relative ApiUrl paths resolve against BASE_URL; a full
 * URL (third-party request, file download) is used as it is.
 */
object RetrofitClient {

    /**
     * The API server. Set the system property "solo.server.url" (ending in "/") to point at
     * another one; by default it is the server on this machine.
     */
    @JvmStatic
    var BASE_URL: String = System.getProperty("solo.server.url") ?: "http://127.0.0.1:8080/"

    interface ApiService {
        @POST
        suspend fun doRequest(@HeaderMap headers: Map<String, String>, @Url url: String, @Body body: RequestBody): ResponseBody

        @Streaming
        @GET
        suspend fun downloadFile(@Url url: String): ResponseBody
    }

    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    private var service: ApiService? = null
    private var serviceBaseUrl: String? = null

    /**
     * Rebuilt when BASE_URL has changed since the last call.
     */
    @JvmStatic
    @Synchronized
    fun getService(): ApiService {
        val url = BASE_URL
        if (service == null || serviceBaseUrl != url) {
            service = Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .build()
                .create(ApiService::class.java)
            serviceBaseUrl = url
        }
        return service!!
    }

    /**
     * The solo SDK's own requests go to the same server.
     */
    @JvmStatic
    fun getSoloService(): ApiService = getService()
}
