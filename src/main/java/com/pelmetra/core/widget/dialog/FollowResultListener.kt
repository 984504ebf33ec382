/*
 * Singleton callback for a follow request: it shows the supplied message string as a toast, and
 * ignores the code and byte array.
 */
package com.pelmetra.core.widget.dialog

import com.pelmetra.core.net.neterror.ExceptionHandle

/**
 * 关注用户回调处理
 */
internal object FollowResultListener : (xuwu.solo.common.CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
  override fun invoke(
    p1: xuwu.solo.common.CodeOuterClass.Code.ErrorCode,
    errorMsg: String,
    p3: ByteArray,
  ) {
    ExceptionHandle.toast(errorMsg)
  }
}
