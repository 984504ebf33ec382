/*
 * Singleton handler taking an error code, a message string and a byte array; its body does nothing
 * with them.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object DoCollectionRoomCallback : (
        CodeOuterClass.Code.ErrorCode,
        String,
        ByteArray
) -> Unit {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, message: String, data: ByteArray) {
    }
}
