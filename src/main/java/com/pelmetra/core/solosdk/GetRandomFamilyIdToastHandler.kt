/*
 * Shows the server's error message as a toast when fetching a random family id fails, ignoring
 * code and payload.
 */
package com.pelmetra.core.solosdk

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

internal object GetRandomFamilyIdToastHandler : Function3<ErrorCode, String, ByteArray, Unit> {
    override operator fun invoke(errorCode: ErrorCode, errorMsg: String, byteArray: ByteArray) {
        ExceptionHandle.toast(errorMsg)
    }
}
