/*
 * No-op singleton that accepts a system-init error callback and discards all three arguments.
 */
package com.pelmetra.core.solosdk

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

internal object SystemInitIgnoreHandler : Function3<ErrorCode, String, ByteArray, Unit> {
    override operator fun invoke(errorCode: ErrorCode, msg: String, payload: ByteArray) {
    }
}
