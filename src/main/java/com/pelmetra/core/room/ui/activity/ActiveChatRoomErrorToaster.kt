/*
 * Error callback that ignores the error code and byte payload and only shows the message as a
 * toast through ExceptionHandle.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass

internal object ActiveChatRoomErrorToaster :
    Function3<CodeOuterClass.Code.ErrorCode, String, ByteArray, Unit> {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, errorMsg: String, bs: ByteArray) {
        ExceptionHandle.toast(errorMsg)
    }
}
