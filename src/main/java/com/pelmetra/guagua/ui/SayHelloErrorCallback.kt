/*
 * Error callback with the same three-argument signature, leaving the code, message and bytes
 * unused.
 */
package com.pelmetra.guagua.ui

import xuwu.solo.common.CodeOuterClass

internal object SayHelloErrorCallback :
    (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(p1: CodeOuterClass.Code.ErrorCode, p2: String, p3: ByteArray) {
        // Errors are ignored.
    }
}
