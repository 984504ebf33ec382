/*
 * Handles an error callback by toasting its message; the error code and the byte payload are
 * ignored.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass

internal object TaskListErrorHandlerSecond : (CodeOuterClass.Code.ErrorCode,String,ByteArray) -> Unit {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, errorMsg: String, bs: ByteArray) {
        ExceptionHandle.toast(errorMsg)
    }
}
