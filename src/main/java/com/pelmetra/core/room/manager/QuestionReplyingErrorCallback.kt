/*
 * Error handler with code, message and body parameters whose empty lambda ignores every failure.
 */
package com.pelmetra.core.room.manager

import xuwu.solo.common.CodeOuterClass

val questionReplyingErrorCallback: (errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, errBody: ByteArray) -> Unit =
    { errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, errBody: ByteArray ->
    }
