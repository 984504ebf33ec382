package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

/**
 * [VoiceChatRoomActivity]的Lambda类
 */
internal object VoiceChatRoomJoinErrorIgnorer : (CodeOuterClass.Code.ErrorCode) -> Unit {

    /** 执行点击 */
    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode) {
    }

}
