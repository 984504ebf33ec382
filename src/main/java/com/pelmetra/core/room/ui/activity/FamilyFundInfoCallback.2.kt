package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

internal object FamilyFundInfoCallback : (ErrorCode, String, ByteArray) -> Unit {

    /**
     * The error code, message and body are all dropped without feedback.
     */
    override fun invoke(error: ErrorCode, msg: String, byteArray: ByteArray) {
    }

}
