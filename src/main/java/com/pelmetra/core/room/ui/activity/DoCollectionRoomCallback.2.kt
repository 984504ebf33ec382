package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

internal object DoCollectionRoomCallback : (ErrorCode, String, ByteArray) -> Unit {

    /**
     * The error code, message and body are all ignored, and nothing is shown to the user.
     */
    override fun invoke(error: ErrorCode, msg: String, byteArray: ByteArray) {

    }

}
