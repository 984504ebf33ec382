package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

internal object GameListErrorCallback : (ErrorCode, String, ByteArray) -> Unit {

    /**
     * A failed game-list request is ignored, so no dialog appears.
     */
    override fun invoke(error: ErrorCode, msg: String, byteArray: ByteArray) {
    }

}
