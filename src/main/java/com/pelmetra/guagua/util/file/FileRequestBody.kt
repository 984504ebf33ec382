/*
 * Wraps another OkHttp request body to report upload progress: content type and length come from
 * the wrapped body, while writeTo sends that body's bytes through a counting sink that calls the
 * optional callback before each chunk is passed on.
 */
package com.pelmetra.guagua.util.file

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.Sink

class FileRequestBody : RequestBody {

    private var mCurrentLength: Long = 0  // 已写入的字节数
    private var callBack: ((Long, Long) -> Unit)? = null            // 用户回调
    var requestBody: RequestBody

    // 重设构造函数
    constructor(requestBody: RequestBody) : super() {
        this.requestBody = requestBody
    }

    // 包含回调函数 重设构造函数
    constructor(requestBody: RequestBody, callBack: (Long, Long) -> Unit) : this(requestBody) {
        this.callBack = callBack
    }

    // 获取类型，委托给被包装的请求体
    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    // 写入数据，并在每次写入时回调进度
    override fun writeTo(sink: BufferedSink) {

        // 获取内容长度
        val contentLength = contentLength()
        // 统计写入字节数的转发 Sink
        val forwarding: Sink =
            object : ForwardingSink(sink) {
                @Throws(IOException::class)
                override fun write(source: Buffer, byteCount: Long) {
                    mCurrentLength += byteCount
                    // The callback gets the running total and the expected length; for example, if
                    // a 10000-byte body arrives in chunks of 8192 and then 1808, it gets (8192,
                    // 10000) and then (10000, 10000).
                    callBack?.invoke(mCurrentLength,contentLength)
                    super.write(source, byteCount)
                }
            }

        val sinkBuffer = Okio.buffer(forwarding)
        requestBody.writeTo(sinkBuffer)
        // Flushing pushes any bytes still held in the buffer through the counting sink, so the
        // last progress call happens before writeTo returns.
        sinkBuffer.flush()
    }

    // 获取内容长度，委托给被包装的请求体
    @Throws(IOException::class)
    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

}
