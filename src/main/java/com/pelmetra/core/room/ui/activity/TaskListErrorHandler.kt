/*
 * Error callback that ignores the code and raw bytes and only shows the server's error message as
 * a toast.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass

internal object TaskListErrorHandler : Function3<CodeOuterClass.Code.ErrorCode, String, ByteArray, Unit> {
    override fun invoke(
        code: CodeOuterClass.Code.ErrorCode,
        errorMsg: String,
        bs: ByteArray,
    ) {
        ExceptionHandle.toast(errorMsg)
    }
}
