/*
 * No-op error callback in the voice chat room; code, message and bytes are all dropped.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object VoiceChatRoomIgnoredResult : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {

    /** 执行点击 */
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, message: String, bytes: ByteArray) {
    }
}
