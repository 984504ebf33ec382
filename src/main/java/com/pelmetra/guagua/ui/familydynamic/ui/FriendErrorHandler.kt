package com.pelmetra.guagua.ui.familydynamic.ui

import xuwu.solo.common.CodeOuterClass

// Errors of the friend status request are ignored
internal object FriendErrorHandler :
    Function3<CodeOuterClass.Code.ErrorCode, String, ByteArray, Unit> {
    /**
     * Empty body: the code, message and bytes are discarded.
     */
    override fun invoke(
        code: CodeOuterClass.Code.ErrorCode,
        message: String,
        bytes: ByteArray
    ) {
    }
}
