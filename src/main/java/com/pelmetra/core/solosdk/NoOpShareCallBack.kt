/*
 * Share result callback that takes an error code, a message and bytes, and ignores all three.
 */
package com.pelmetra.core.solosdk

import xuwu.solo.common.CodeOuterClass

/**
 * 分享结果回调：不处理任何结果
 */
internal object NoOpShareCallBack : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {

    override fun invoke(code: CodeOuterClass.Code.ErrorCode, msg: String, data: ByteArray) {

    }

}
