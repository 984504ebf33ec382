package com.pelmetra.core.net.cache

import com.pelmetra.core.net.ApiUrl
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the last successful response body of each cached ApiUrl in memory for the life of the
 * process. Saving a body marks the constant effective; once the body is older than the
 * constant's cacheTime() it is served one last time and the constant is marked not effective,
 * so the next request goes to the server again.
 */
class CacheManager private constructor() {

    companion object {
        val instance: CacheManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CacheManager() }
    }

    private class CacheEntry(val body: ByteArray, val savedAt: Long)

    private val responses = ConcurrentHashMap<ApiUrl, CacheEntry>()

    fun saveResponse(apiUrl: ApiUrl, body: ByteArray) {
        responses[apiUrl] = CacheEntry(body, System.currentTimeMillis())
        apiUrl.isEffective = true
    }

    /**
     * Calls cb with a fresh stream over the saved body. Nothing is called when no body was saved
     * for apiUrl; the constant is then marked not effective.
     */
    fun fetchResponse(apiUrl: ApiUrl, cb: (InputStream) -> Unit) {
        val entry = responses[apiUrl]
        if (entry == null) {
            apiUrl.isEffective = false
            return
        }
        if (System.currentTimeMillis() - entry.savedAt > apiUrl.cacheTime()) {
            apiUrl.isEffective = false
        }
        cb.invoke(ByteArrayInputStream(entry.body))
    }
}
