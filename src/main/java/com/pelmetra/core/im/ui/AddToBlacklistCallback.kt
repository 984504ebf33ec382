/*
 * Shows the result of the Rong IM blacklist add started by AddToBlacklistListener as a toast,
 * reaching the activity through listener.owner.callback.
 */
package com.pelmetra.core.im.ui

import com.pelmetra.core.util.toast
import io.rong.imlib.RongIMClient

/**
 * 拉黑回调
 */
class AddToBlacklistCallback(private val listener: AddToBlacklistListener) :
    RongIMClient.OperationCallback() {

    override fun onSuccess() {
        toast(listener.owner.callback.activity, "拉黑成功")
    }

    /**
     * The error code is not read, so every failure gets the same toast.
     */
    override fun onError(errorCode: RongIMClient.ErrorCode?) {
        toast(listener.owner.callback.activity, "拉黑失败")
    }

}
