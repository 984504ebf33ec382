/*
 * Error callback that discards the code, message and payload without any feedback.
 */
package com.pelmetra.guagua.ui.cornucopia.ui

import xuwu.solo.common.CodeOuterClass

object ChatRoomLevelErrorIgnorer : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, message: String, bytes: ByteArray) {
    }
}
