/*
 * Forwards errorCode and tipMsg to a two-argument callback and discards the trailing integer code
 * on each invoke.
 */
package com.pelmetra.core.solosdk

import xuwu.solo.common.CodeOuterClass

internal class ChangeRoomByIdCallbackForwarderSecond(
    private val callback: (CodeOuterClass.Code.ErrorCode, String) -> Unit,
) : (CodeOuterClass.Code.ErrorCode, String, Int) -> Unit {
    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode, tipMsg: String, code: Int) {
        callback(errorCode, tipMsg)
    }
}
