package com.pelmetra.core.room.manager

import xuwu.solo.common.CodeOuterClass

/**
 * Drops every send result, so errors produce no feedback from here.
 */
internal object SendRoomTextIgnoredResult : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {

    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, bytes: ByteArray) {
    }
}
