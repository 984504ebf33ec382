/*
 * Failure path of the user info update: it hides the activity's wait indicator, then toasts the
 * server message.
 */
package com.pelmetra.core.personal.ui.activity

import com.pelmetra.core.net.neterror.ExceptionHandle
import xuwu.solo.common.CodeOuterClass

internal class SaveInfoErrorCallback(
    private val handler: SaveInfoResponseHandler
) : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode, msg: String, body: ByteArray) {
        // Hiding first keeps the indicator from staying up after a failed save.
        handler.activity.hideWait()
        ExceptionHandle.toast(msg)
    }
}
