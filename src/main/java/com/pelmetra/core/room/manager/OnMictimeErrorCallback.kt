/*
 * Error handler that shows the error message as a toast.
 */
package com.pelmetra.core.room.manager

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass

/**
 * The error code and body are not checked, so every failure gets the same toast.
 */
val onMictimeErrorCallback: (errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, errBody: ByteArray) -> Unit =
    { errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, errBody: ByteArray ->
        ExceptionHandle.toast(errorMsg)
    }
