/*
 * Reports every share-route error as a null route, discarding the error code, message and payload.
 */
package com.pelmetra.core.solosdk

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

@Suppress("FunctionName")
internal class FetchShareRouteNullHandler(
    private val callback: (routeUrl: String?) -> Unit
) : Function3<ErrorCode, String, ByteArray, Unit> {
    override operator fun invoke(e: ErrorCode, s: String, bytes: ByteArray) {
        callback.invoke(null)
    }
}
