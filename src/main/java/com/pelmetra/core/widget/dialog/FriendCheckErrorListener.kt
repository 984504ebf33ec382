/*
 * Singleton callback that takes a code, a message and a byte array, and discards all three.
 */
package com.pelmetra.core.widget.dialog

internal object FriendCheckErrorListener : (xuwu.solo.common.CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
  override fun invoke(
    p1: xuwu.solo.common.CodeOuterClass.Code.ErrorCode,
    p2: String,
    p3: ByteArray,
  ) {
  }
}
