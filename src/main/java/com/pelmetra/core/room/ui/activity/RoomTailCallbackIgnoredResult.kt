/*
 * No-op error callback for the room-tail-callback request; code, message and bytes are dropped.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object RoomTailCallbackIgnoredResult : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {

    /** 执行点击 */
    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode, message: String, inputStream: ByteArray) {
    }

}
