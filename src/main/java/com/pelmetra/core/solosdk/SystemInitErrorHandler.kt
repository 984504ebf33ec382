/*
 * Logs a Chinese-language SDK initialization failure message with the error code; the server
 * message and payload are not logged.
 */
package com.pelmetra.core.solosdk

import com.pelmetra.core.util.SLLogger
import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

internal object SystemInitErrorHandler : Function3<ErrorCode, String, ByteArray, Unit> {
    override operator fun invoke(errorCode: ErrorCode, errorMsg: String, byteArray: ByteArray) {
        SLLogger.kklog("欢迎使用KKLive SDK. SDK初始化失败，errorCode：$errorCode")
    }
}
