/*
 * Same behaviour as GetTaskListErrorHandler1: the message is toasted through ExceptionHandle, and
 * the error code and data bytes play no part.
 */
package com.pelmetra.guagua.ui

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass

internal object GetTaskListErrorHandler2 : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit{
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, msg: String, data: ByteArray) {
        ExceptionHandle.toast(msg)
    }
}
