/*
 * Shows the given error message as a toast; the error code and byte payload passed in are not
 * used.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass

internal object TaskListErrorHandler2 : Function3<CodeOuterClass.Code.ErrorCode, String, ByteArray, Unit> {
    override fun invoke(
        code: CodeOuterClass.Code.ErrorCode,
        errorMsg: String,
        bs: ByteArray,
    ) {
        ExceptionHandle.toast(errorMsg)
    }
}
