/*
 * Singleton callback for a role change that leaves its code, message and bytes unused.
 */
package com.pelmetra.core.widget.dialog

internal object SetUserRoleResultListener : (xuwu.solo.common.CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
  override fun invoke(
    p1: xuwu.solo.common.CodeOuterClass.Code.ErrorCode,
    p2: String,
    p3: ByteArray,
  ) {
  }
}
