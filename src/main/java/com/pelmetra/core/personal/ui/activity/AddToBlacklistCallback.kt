/*
 * Reports the result of the blacklist add started by BlockDialogListener as a toast on the profile
 * activity, reached through the listener's chain; the error code is ignored.
 */
package com.pelmetra.core.personal.ui.activity

import com.pelmetra.core.util.toast

import io.rong.imlib.RongIMClient

class AddToBlacklistCallback(private val listener: BlockDialogListener) :
    RongIMClient.OperationCallback() {
    override fun onSuccess() {
        toast(listener.dialog.callback.activity, "拉黑成功")
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {
        toast(listener.dialog.callback.activity, "拉黑失败")
    }
}
