/*
 * Error callback object with the code, message and bytes signature whose invoke does nothing.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

import xuwu.solo.common.CodeOuterClass

object GetCommentListResultHandler : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, bytes: ByteArray): Unit {

    }
}
