package com.pelmetra.core.room.manager

import xuwu.solo.common.CodeOuterClass

/**
 * Discards code, message and payload alike, so refresh failures go unreported.
 */
internal object RefreshRoomInfoIgnoredResult : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {

    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, bytes: ByteArray) {
    }
}
