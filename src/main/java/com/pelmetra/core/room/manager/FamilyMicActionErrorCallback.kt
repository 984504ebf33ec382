/*
 * Builds an error handler that passes only the error code to the caller's callback, then shows the
 * message as a toast.
 */
package com.pelmetra.core.room.manager

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass

/**
 * The caller's callback runs before the toast, and errBody is not passed on.
 */
fun familyMicActionErrorCallback(
    callBack: (errorCode: CodeOuterClass.Code.ErrorCode) -> Unit
): (errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, errBody: ByteArray) -> Unit =
    { errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, errBody: ByteArray ->
        callBack.invoke(errorCode)
        ExceptionHandle.toast(errorMsg)
    }
