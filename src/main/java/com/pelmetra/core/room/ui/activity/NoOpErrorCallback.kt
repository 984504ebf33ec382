/*
 * Error callback taking a code, message and byte payload, whose empty body ignores all three.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object NoOpErrorCallback : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, msg: String, data: ByteArray) {
    }
}
