/*
 * Shows the server's error message as a toast when fetching a random room id fails; the code and
 * payload go unused.
 */
package com.pelmetra.core.solosdk

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

internal object GetRandomRoomIdToastHandler : Function3<ErrorCode, String, ByteArray, Unit> {
    override operator fun invoke(errorCode: ErrorCode, errorMsg: String, byteArray: ByteArray) {
        ExceptionHandle.toast(errorMsg)
    }
}
