/*
 * Error callback that ignores the code, message and bytes, so a failed partner-info request leaves
 * the screen unchanged.
 */
package com.pelmetra.core.personal.ui.activity

import xuwu.solo.common.CodeOuterClass

object UserCpInfoErrorIgnorer : ((CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit) {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, msg: String, other: ByteArray) {
        //忽略
    }

}
