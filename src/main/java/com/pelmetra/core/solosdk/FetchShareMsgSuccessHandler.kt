/*
 * Parses a share-message response, logs its data as JSON and passes the data object itself to the
 * callback.
 */
package com.pelmetra.core.solosdk

import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.net.NetWorkManager
import java.io.InputStream
import xuwu.solo.system.System.ShareMsgResponse
import xuwu.solo.system.System.ShareMsgResponseData

@Suppress("FunctionName")
internal class FetchShareMsgSuccessHandler(
    private val callback: (response: ShareMsgResponseData) -> Unit
) : Function1<InputStream, Unit> {
    override operator fun invoke(input: InputStream) {
        val response = ShareMsgResponse.parseFrom(input)
        // let only scopes the data; protobuf message getters return a default instance rather than
        // null when the field is unset, so the callback always gets a non-null object.
        response.data.let {
            SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(it).toString())
            callback.invoke(it)
        }
    }
}
