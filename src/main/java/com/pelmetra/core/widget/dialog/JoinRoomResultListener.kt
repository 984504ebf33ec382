/*
 * Singleton room-join result callback that leaves its code, message and integer arguments unused.
 */
package com.pelmetra.core.widget.dialog

internal object JoinRoomResultListener : (xuwu.solo.common.CodeOuterClass.Code.ErrorCode, String, Int) -> Unit {
  override fun invoke(
    p1: xuwu.solo.common.CodeOuterClass.Code.ErrorCode,
    errorMsg: String,
    p3: Int,
  ) {
  }
}
