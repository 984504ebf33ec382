package com.pelmetra.core.room.manager

import xuwu.solo.common.CodeOuterClass

/**
 * Swallows the error code, so nothing is logged or shown.
 */
internal object SendRoomTextErrorCodeIgnorer : (CodeOuterClass.Code.ErrorCode) -> Unit {

    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode) {
    }
}
