/*
 * Turns each share-message error into a null result, so the caller's single nullable callback
 * covers failure here and success through the success handler.
 */
package com.pelmetra.core.solosdk

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode
import xuwu.solo.system.System.ShareMsgResponseData

@Suppress("FunctionName")
internal class FetchShareMsgNullHandler(
    private val callback: (responseData: ShareMsgResponseData?) -> Unit
) : Function3<ErrorCode, String, ByteArray, Unit> {
    override operator fun invoke(e: ErrorCode, s: String, bytes: ByteArray) {
        callback.invoke(null)
    }
}
