package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

/**
 * [VoiceChatRoomActivity]的Lambda类
 */
internal object VoiceChatRoomFollowIgnoredResult : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {

    /** 执行点击 */
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, message: String, bytes: ByteArray) {
    }
}
