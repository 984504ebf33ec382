/*
 * Error callback that ignores the error code and the raw bytes, and shows only the message text as
 * a toast.
 */
package com.pelmetra.core.personal.ui.activity

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass

object ApplyLoverErrorToast : ((CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit) {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, msg: String, any: ByteArray) {
        ExceptionHandle.toast(msg)
    }

}
