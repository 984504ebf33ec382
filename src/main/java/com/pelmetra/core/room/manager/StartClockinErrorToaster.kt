package com.pelmetra.core.room.manager

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass

internal object StartClockinErrorToaster : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {

    /**
     * Shows only the server message as a toast and ignores the code and payload.
     */
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, errorMsg: String, bytes: ByteArray) {
        ExceptionHandle.toast(errorMsg)
    }
}
