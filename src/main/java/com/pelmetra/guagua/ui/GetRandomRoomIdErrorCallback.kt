/*
 * Handles a failed random room id request by toasting the error message; the error code and body
 * are ignored.
 */
package com.pelmetra.guagua.ui

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass

internal object GetRandomRoomIdErrorCallback :
    (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {

    override fun invoke(code: CodeOuterClass.Code.ErrorCode, errorMsg: String, errorBody: ByteArray) {
        ExceptionHandle.toast(errorMsg)
    }
}
