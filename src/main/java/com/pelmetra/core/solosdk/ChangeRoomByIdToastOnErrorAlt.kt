/*
 * Singleton handler with the same behaviour. A non-SUCCESS errorCode shows errorMsg as a toast,
 * and the integer code is never read.
 */
package com.pelmetra.core.solosdk

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass

internal object ChangeRoomByIdToastOnErrorAlt : (CodeOuterClass.Code.ErrorCode, String, Int) -> Unit {
    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, code: Int) {
        if (errorCode != CodeOuterClass.Code.ErrorCode.SUCCESS)
            ExceptionHandle.toast(errorMsg)
    }
}
