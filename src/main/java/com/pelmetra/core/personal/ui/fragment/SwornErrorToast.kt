/*
 * Singleton error callback that passes the message positionally to the toast, ignoring the error
 * code and the payload bytes.
 */
package com.pelmetra.core.personal.ui.fragment

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

internal object SwornErrorToast : (ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(code: ErrorCode, errorMsg: String, data: ByteArray) {
        ExceptionHandle.toast(errorMsg)
    }
}
