/*
 * Reports a failed receive-result request by toasting its error message, ignoring the error code
 * and payload bytes.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass

internal object ShowReceiveResultErrorHandler :
    (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(
        code: CodeOuterClass.Code.ErrorCode,
        errorMsg: String,
        bytes: ByteArray
    ) {
        ExceptionHandle.toast(errorMsg)
    }
}
