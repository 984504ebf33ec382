/*
 * Adapts a three-argument result callback to a two-argument one by passing on errorCode and tipMsg
 * and dropping the integer code.
 */
package com.pelmetra.core.solosdk

import xuwu.solo.common.CodeOuterClass

/** 外层转发 callback。创建时机：changeRoomByID 调用时。创建副作用：无。 */
internal class ChangeRoomByIdCallbackForwarder(
    private val callback: (CodeOuterClass.Code.ErrorCode, String) -> Unit,
) : (CodeOuterClass.Code.ErrorCode, String, Int) -> Unit {
    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode, tipMsg: String, code: Int) {
        callback(errorCode, tipMsg)
    }
}
