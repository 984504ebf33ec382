/*
 * Adapts a three-argument error callback (code, message, payload) into the caller's two-argument
 * callback, passing the error code through unchanged.
 */
package com.pelmetra.core.solosdk

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

@Suppress("FunctionName")
internal class FetchFollowAnchorListErrorHandler(
    private val callback: (ErrorCode, String) -> Unit
) : Function3<ErrorCode, String, ByteArray, Unit> {
    override operator fun invoke(
        errorCode: ErrorCode,
        message: String,
        payload: ByteArray
    ) {
        callback.invoke(errorCode, "")
    }
}
