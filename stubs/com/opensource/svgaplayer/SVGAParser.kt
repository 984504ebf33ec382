// Stand-in for the SVGA player's parser (com.opensource.svgaplayer): reads no animation format; every source that can be opened completes, on the main thread, with an empty SVGAVideoEntity.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.InputStream
import java.net.URL

class SVGAParser(context: Context?) {
    private var context: Context? = context?.applicationContext

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    companion object {
        private val shared = SVGAParser(null)
        private val mainHandler = Handler(Looper.getMainLooper())

        fun shareParser(): SVGAParser = shared
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        val ctx = context
        val found = try {
            ctx != null && ctx.assets.open(name).use { true }
        } catch (e: Exception) {
            false
        }
        finish(found, callback)
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?) {
        // Nothing is fetched, so every URL completes with an empty entity, whereas the SVGA player
        // downloads the file and reports onError when that fails.
        finish(true, callback)
    }

    fun decodeFromInputStream(
        inputStream: InputStream,
        cacheKey: String,
        callback: ParseCompletion?,
        closeInputStream: Boolean = false
    ) {
        if (closeInputStream) {
            try {
                inputStream.close()
            } catch (e: Exception) {
            }
        }
        finish(true, callback)
    }

    private fun finish(ok: Boolean, callback: ParseCompletion?) {
        if (callback == null) return
        mainHandler.post {
            if (ok) callback.onComplete(SVGAVideoEntity()) else callback.onError()
        }
    }
}
