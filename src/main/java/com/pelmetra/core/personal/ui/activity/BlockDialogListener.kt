/*
 * Runs when the user accepts the block confirmation: it blacklists the viewed user under an
 * OPEN_-prefixed ID and passes the result to AddToBlacklistCallback.
 */
package com.pelmetra.core.personal.ui.activity

import com.pelmetra.core.widget.dialog.DialogManager

import io.rong.imlib.RongIMClient

class BlockDialogListener(val dialog: NotInBlackListDialogListener) :
    DialogManager.OnDialogListener {
    override fun onConfirm() {
        RongIMClient.getInstance()
            .addToBlacklist(
                "OPEN_${dialog.callback.activity.userID}",
                AddToBlacklistCallback(this)
            )
    }

}
