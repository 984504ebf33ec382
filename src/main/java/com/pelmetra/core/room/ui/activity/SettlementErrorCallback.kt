/*
 * A single shared error callback that takes a code, a message and a payload and ignores all of
 * them.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

object SettlementErrorCallback : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, message: String, data: ByteArray) {}
}
