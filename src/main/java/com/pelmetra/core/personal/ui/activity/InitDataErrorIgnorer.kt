/*
 * Error callback that discards the code, message and bytes, so the failure shows no toast and has
 * no other effect.
 */
package com.pelmetra.core.personal.ui.activity

import xuwu.solo.common.CodeOuterClass

object InitDataErrorIgnorer : ((CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit) {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, msg: String, data: ByteArray) {
        //忽略
    }

}
