/*
 * An error callback for red envelope requests that ignores the code, the message and the payload.
 */
package com.pelmetra.guagua.ui

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

internal object MainPageRedPackageErrorIgnorer : (ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(errorCode: ErrorCode, message: String, data: ByteArray) {
        // do nothing
    }
}
