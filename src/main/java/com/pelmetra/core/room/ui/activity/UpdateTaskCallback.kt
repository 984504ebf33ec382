/*
 * Callback that accepts an error code, a message and a byte payload and ignores all three.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

/**
 * 更新任务回调
 */
object UpdateTaskCallback :  (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, message: String, data: ByteArray) {
        // 结果无需处理
    }
}
