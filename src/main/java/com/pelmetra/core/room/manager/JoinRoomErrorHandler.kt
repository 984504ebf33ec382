/*
 * Ignores its error code, string and byte array arguments; invoking it does nothing.
 */
package com.pelmetra.core.room.manager

import xuwu.solo.common.CodeOuterClass

internal object JoinRoomErrorHandler : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(p1: CodeOuterClass.Code.ErrorCode, p2: String, p3: ByteArray) {
    }
}
