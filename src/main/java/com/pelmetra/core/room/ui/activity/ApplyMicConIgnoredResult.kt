/*
 * No-op error callback for the mic-connection apply request; every argument is discarded.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object ApplyMicConIgnoredResult : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {

    override fun invoke(code: CodeOuterClass.Code.ErrorCode, message: String, bytes: ByteArray) {
    }

}
