/*
 * Result callback taking an error code, message and bytes that discards all three without acting.
 */
package com.pelmetra.core.room.manager

import xuwu.solo.common.CodeOuterClass

internal object FetchOnlineUserIgnoredResult : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(error: CodeOuterClass.Code.ErrorCode, msg: String, data: ByteArray) {
    }
}
