/*
 * Receives the peer's blacklist status from Rong IM and opens the conversation's more-actions
 * dialog in the matching mode. Each dialog gets a listener that holds this callback, and that
 * listener later reads the activity, userID and uID through it.
 */
package com.pelmetra.core.im.ui

import com.pelmetra.core.im.ui.dialog.IMConversationMoreClickDialog
import io.rong.imlib.RongIMClient

/**
 * 判断黑名单状态后展示弹框
 * @param activity IMConversationActivity
 * @constructor
 */
class BlacklistStatusCallback(val activity: IMConversationActivity) :
    RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
    override fun onSuccess(t: RongIMClient.BlacklistStatus?) {
        // A null status counts as not blacklisted and takes the else branch.
        if (t == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
            IMConversationMoreClickDialog.init(activity.supportFragmentManager)
                .setIsInBlackList(true)
                .setOnDialogListener(InBlackListDialogListener(this))
                .show()
        } else {
            IMConversationMoreClickDialog.init(activity.supportFragmentManager)
                .setOnDialogListener(NotInBlackListDialogListener(this))
                .show()
        }
    }

    override fun onError(e: RongIMClient.ErrorCode?) {

    }
}
