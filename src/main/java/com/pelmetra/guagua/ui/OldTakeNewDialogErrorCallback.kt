/*
 * Error callback matching the network layer's three-argument error signature; code, message and
 * bytes go unused.
 */
package com.pelmetra.guagua.ui

import xuwu.solo.common.CodeOuterClass

internal object OldTakeNewDialogErrorCallback :
    (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(p1: CodeOuterClass.Code.ErrorCode, p2: String, p3: ByteArray) {
        // Errors are ignored.
    }
}
