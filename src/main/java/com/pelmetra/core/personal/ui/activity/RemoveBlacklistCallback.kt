/*
 * Shows a toast for the result of removing a user from the blacklist; the error code is not used.
 */
package com.pelmetra.core.personal.ui.activity

import com.pelmetra.core.net.neterror.ExceptionHandle

import io.rong.imlib.RongIMClient

class RemoveBlacklistCallback : RongIMClient.OperationCallback() {
    override fun onSuccess() {
        ExceptionHandle.toast("移除成功")
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {
        ExceptionHandle.toast("移除失败")
    }
}
