/*
 * Singleton callback for a kick request that leaves its code, message and bytes unused.
 */
package com.pelmetra.core.widget.dialog

internal object UserKickResultListener : (xuwu.solo.common.CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
  override fun invoke(
    p1: xuwu.solo.common.CodeOuterClass.Code.ErrorCode,
    p2: String,
    p3: ByteArray,
  ) {
  }
}
