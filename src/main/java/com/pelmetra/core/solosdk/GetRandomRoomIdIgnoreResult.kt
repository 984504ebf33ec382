/*
 * Stateless no-op singleton passed to joinRoom by the random-room success handler, so the join's
 * outcome is discarded.
 */
package com.pelmetra.core.solosdk

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

@Suppress("FunctionName")
internal object GetRandomRoomIdIgnoreResult : Function3<ErrorCode, String, Int, Unit> {
    override operator fun invoke(errorCode: ErrorCode, errorMsg: String, roomId: Int) {
    }
}
