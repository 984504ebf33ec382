package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object UpdateTaskCallback: Function3<CodeOuterClass.Code.ErrorCode, String, ByteArray, Unit> {
    /**
     * Error code, message and body are all discarded; callers get no failure signal.
     */
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, message: String, body: ByteArray) {}
}
