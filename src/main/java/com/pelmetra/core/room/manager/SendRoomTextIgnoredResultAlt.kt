package com.pelmetra.core.room.manager

import xuwu.solo.common.CodeOuterClass

/**
 * Same shape as SendRoomTextIgnoredResult, and it likewise ignores every argument.
 */
internal object SendRoomTextIgnoredResultAlt : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {

    override fun invoke(code: CodeOuterClass.Code.ErrorCode, msg: String, bytes: ByteArray) {
    }
}
