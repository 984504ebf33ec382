/*
 * Error handler taking code, message and body; its empty lambda discards all three.
 */
package com.pelmetra.core.room.manager

import xuwu.solo.common.CodeOuterClass

val blessingBagErrorCallback: (errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, errBody: ByteArray) -> Unit =
    { errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, errBody: ByteArray ->
    }
