/*
 * Error callback that drops the code, message and bytes it receives, so a relationship request
 * failure passes silently.
 */
package com.pelmetra.core.personal.ui.activity

import xuwu.solo.common.CodeOuterClass

object RelationshipErrorIgnorer : ((CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit) {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, msg: String, any: ByteArray) {
        //忽略
    }

}
