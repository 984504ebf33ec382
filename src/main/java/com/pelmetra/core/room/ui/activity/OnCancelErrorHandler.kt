/*
 * Error callback taking an error code, a message and raw bytes; it acts only on the message,
 * showing it through ExceptionHandle.toast.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.net.neterror.ExceptionHandle

import xuwu.solo.common.CodeOuterClass

internal object OnCancelErrorHandler : Function3<CodeOuterClass.Code.ErrorCode, String, ByteArray, Unit> {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, errorMsg: String, bs: ByteArray) {
        ExceptionHandle.toast(errorMsg)
    }
}
