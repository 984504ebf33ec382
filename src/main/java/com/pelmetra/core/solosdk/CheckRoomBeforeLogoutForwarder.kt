/*
 * Wraps a one-argument error-code callback in a class of the same function type and calls it with
 * the unchanged code.
 */
package com.pelmetra.core.solosdk

import xuwu.solo.common.CodeOuterClass

/**
 * checkRoomBeforeLogout 的回调转发。
 */
internal class CheckRoomBeforeLogoutForwarder(private val callback: (CodeOuterClass.Code.ErrorCode) -> Unit) : (@ParameterName(name = "errorCode") CodeOuterClass.Code.ErrorCode) -> Unit {
   override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode) {
      callback(errorCode)
   }
}
