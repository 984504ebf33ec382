/*
 * Wraps a request body so that writing it reports progress: writeTo passes the inner body's output
 * through a counting sink that calls back with the bytes written so far and the total, while type
 * and length come from the wrapped body.
 */
package com.pelmetra.core.net.uploadmanager

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio

/**
 * 带有进度信息的 RequestBody
 */
class FileRequestBody : RequestBody {
    /**
     * Grows with each chunk written and starts again from zero on every writeTo call.
     */
    var mCurrentLength: Long = 0

    var requestBody: RequestBody
    private lateinit var callBack: (currentLength: Long, allLength: Long) -> Unit

    constructor(requestBody: RequestBody) {
        this.requestBody = requestBody
    }

    constructor(requestBody: RequestBody, callBack: (currentLength: Long, allLength: Long) -> Unit) : this(requestBody) {
        this.callBack = callBack
    }


    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val allLength = contentLength()
        mCurrentLength = 0
        // Every chunk the inner body writes passes through this override, which counts it before
        // forwarding it to the real sink.
        val bufferedSink = Okio.buffer(object : ForwardingSink(sink) {
            @Throws(IOException::class)
            override fun write(source: Buffer, byteCount: Long) {

                mCurrentLength += byteCount
                if (callBack != null) {
                    callBack(mCurrentLength, allLength)
                }
                super.write(source, byteCount)
            }
        })

        requestBody.writeTo(bufferedSink)

        // Pushes bytes still held in the wrapper's buffer through the counter to the real sink.
        bufferedSink.flush()
    }

    @Throws(IOException::class)
    override fun contentLength(): Long {
        return requestBody.contentLength()
    }
}
