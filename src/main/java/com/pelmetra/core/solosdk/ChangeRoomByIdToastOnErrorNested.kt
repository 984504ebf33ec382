/*
 * Object-level result handler. A toast of errorMsg appears only when errorCode differs from
 * SUCCESS; SUCCESS produces no output.
 */
package com.pelmetra.core.solosdk

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass

internal object ChangeRoomByIdToastOnErrorNested : (CodeOuterClass.Code.ErrorCode, String, Int) -> Unit {
    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, code: Int) {
        if (errorCode != CodeOuterClass.Code.ErrorCode.SUCCESS)
            ExceptionHandle.toast(errorMsg)
    }
}
