/*
 * Runs when the user confirms the block prompt, asking the Rong IM client to blacklist the
 * conversation's userID and report back through AddToBlacklistCallback.
 */
package com.pelmetra.core.im.ui

import com.pelmetra.core.widget.dialog.DialogManager
import io.rong.imlib.RongIMClient

/**
 * 拉黑监听事件
 */
class AddToBlacklistListener(
    val owner: NotInBlackListDialogListener
) :
    DialogManager.OnDialogListener {
    override fun onConfirm() {
        RongIMClient.getInstance()
            .addToBlacklist(
                owner.callback.activity.userID,
                AddToBlacklistCallback(this)
            )

    }
}
