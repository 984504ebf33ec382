/*
 * Three-argument error callback that toasts the message through ExceptionHandle and leaves the
 * error code and bytes untouched.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

import com.pelmetra.core.net.neterror.ExceptionHandle

import xuwu.solo.common.CodeOuterClass

object DoCommentErrorHandler : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    public override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, bytes: ByteArray): Unit {
        ExceptionHandle.toast(errorMsg)
    }
}
