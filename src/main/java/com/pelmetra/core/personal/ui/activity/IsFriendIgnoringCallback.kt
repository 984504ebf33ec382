package com.pelmetra.core.personal.ui.activity

import xuwu.solo.common.CodeOuterClass

// Result of the friend check is not used.
object IsFriendIgnoringCallback :
    (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    /**
     * Does nothing, whatever error code, code string or payload arrives.
     */
    override fun invoke(
        errorCode: CodeOuterClass.Code.ErrorCode,
        code: String,
        result: ByteArray
    ) {
    }
}
