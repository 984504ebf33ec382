/*
 * Callback with the same code, message and payload signature whose empty body makes invoking it
 * have no effect.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object NoOpRecoveryCallback : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(error: CodeOuterClass.Code.ErrorCode, message: String, data: ByteArray) {
    }
}
