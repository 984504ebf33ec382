/*
 * Parses a share-URL response, logs its data as JSON with a fetchShareRoute prefix, and forwards
 * the route string to the callback.
 */
package com.pelmetra.core.solosdk

import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.net.NetWorkManager
import java.io.InputStream
import xuwu.solo.system.System.GetShareUrlResponse

@Suppress("FunctionName")
internal class FetchShareRouteSuccessHandler(
    private val callback: (route: String) -> Unit) : Function1<InputStream, Unit> {

    override operator fun invoke(input: InputStream) {
        val response = GetShareUrlResponse.parseFrom(input)
        response.data.let {
            SLLogger.kklog("fetchShareRoute:" + NetWorkManager.getInstance().jsonFormat(it).toString())
            // Only the route field leaves this handler; the rest of the data shows up just in the
            // log line.
            callback.invoke(it.route)
        }
    }
}
