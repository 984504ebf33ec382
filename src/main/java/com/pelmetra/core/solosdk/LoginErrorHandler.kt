/*
 * Login error callback that passes only the error code on and drops the message and bytes.
 */
package com.pelmetra.core.solosdk

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

internal class LoginErrorHandler(
    private val callback: (ErrorCode) -> Unit
) : (ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(errorCode: ErrorCode, errorMsg: String, bytes: ByteArray) {
        callback.invoke(errorCode)
    }
}
