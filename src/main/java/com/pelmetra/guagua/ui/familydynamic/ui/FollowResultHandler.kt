/*
 * Error callback with the code, message and bytes signature whose body ignores all three.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

import xuwu.solo.common.CodeOuterClass

object FollowResultHandler : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    public override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, bytes: ByteArray) {

    }
}
