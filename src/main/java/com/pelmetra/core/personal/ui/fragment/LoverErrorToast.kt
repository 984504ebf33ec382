/*
 * Error callback that shows only the server message as a toast, ignoring the code and payload.
 */
package com.pelmetra.core.personal.ui.fragment

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

val LoverErrorToast = { _: ErrorCode, errorMsg: String, _: ByteArray ->
    ExceptionHandle.toast(errorMsg = errorMsg)
}
