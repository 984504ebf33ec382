package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

internal object FetchBannerCallback : (ErrorCode, String, ByteArray) -> Unit {

    /**
     * The error code, message and body of any failure are ignored.
     */
    override fun invoke(error: ErrorCode, msg: String, byteArray: ByteArray) {

    }

}
