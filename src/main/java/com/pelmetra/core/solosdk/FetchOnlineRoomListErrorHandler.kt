/*
 * Narrows a three-argument error callback to the caller's one-argument lambda, so only the error
 * code reaches it.
 */
package com.pelmetra.core.solosdk

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

@Suppress("FunctionName")
internal class FetchOnlineRoomListErrorHandler(
    private val error: (errorCode: ErrorCode) -> Unit
) : Function3<ErrorCode, String, ByteArray, Unit> {
    override operator fun invoke(errorCode: ErrorCode, msg: String, payload: ByteArray) {
        error(errorCode)
    }
}
