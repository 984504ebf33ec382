/*
 * Stateless singleton result handler. It toasts errorMsg through ExceptionHandle for any code
 * other than SUCCESS and does nothing on SUCCESS.
 */
package com.pelmetra.core.solosdk

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass

internal object ChangeRoomByIdToastOnError : (CodeOuterClass.Code.ErrorCode, String, Int) -> Unit {
    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, code: Int) {
        if (errorCode != CodeOuterClass.Code.ErrorCode.SUCCESS)
            ExceptionHandle.toast(errorMsg)
    }
}
