/*
 * Builds a stream handler that reports SUCCESS to the caller's callback whenever a stream arrives,
 * without reading it.
 */
package com.pelmetra.core.room.manager

import java.io.InputStream
import xuwu.solo.common.CodeOuterClass

fun familyMicActionStreamCallback(
    callBack: (errorCode: CodeOuterClass.Code.ErrorCode) -> Unit
): (stream: InputStream) -> Unit =
    { stream: InputStream ->
        callBack.invoke(CodeOuterClass.Code.ErrorCode.SUCCESS)
    }
