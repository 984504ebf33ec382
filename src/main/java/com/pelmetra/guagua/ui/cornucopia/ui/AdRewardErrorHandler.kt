/*
 * Error callback that shows the server's error message as a toast and ignores the error code and
 * raw bytes.
 */
package com.pelmetra.guagua.ui.cornucopia.ui

import com.pelmetra.core.net.neterror.ExceptionHandle

import xuwu.solo.common.CodeOuterClass

internal object AdRewardErrorHandler : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, errorMsg: String, bytes: ByteArray) {
        ExceptionHandle.toast(errorMsg)
    }
}
