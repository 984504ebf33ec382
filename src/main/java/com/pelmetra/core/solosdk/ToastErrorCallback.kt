/*
 * Error callback that shows the error message as a toast, ignoring the code and the byte payload.
 */
package com.pelmetra.core.solosdk

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass

object ToastErrorCallback : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, errorMsg: String, bytes: ByteArray) {
        ExceptionHandle.toast(errorMsg)
    }
}
