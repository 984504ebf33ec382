/*
 * Error handler taking code, message and body whose empty lambda ignores all three and reports
 * nothing.
 */
package com.pelmetra.core.room.manager

import xuwu.solo.common.CodeOuterClass

val doChangeMicStatueErrorCallback: (errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, errBody: ByteArray) -> Unit =
    { errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, errBody: ByteArray ->
    }
