/*
 * Network error callback that only toasts the message and ignores the error code and response
 * body.
 */
package com.pelmetra.core.personal.ui.activity

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass

internal object FollowErrorCallback : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode, msg: String, body: ByteArray) {
        ExceptionHandle.toast(msg)
    }
}
