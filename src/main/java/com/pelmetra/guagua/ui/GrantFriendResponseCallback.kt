/*
 * Parses a random-hello reply and shows the friend-card dialog. The dialog is built from both the
 * earlier say-hello data and this reply, and its buttons go to GrantFriendDialogListener. The
 * value returned by show() is stored on the activity, and the activity's sent flag is then reset.
 */
package com.pelmetra.guagua.ui

import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.guagua.dialog.GrantFriendShowDialog
import xuwu.solo.friend.Friend
import java.io.InputStream

/**
 * 发放好友卡
 */
internal class GrantFriendResponseCallback(private val activity: MainPageActivity, private val userData: Friend.SayHelloResponseData)
    : (InputStream) -> Unit {

    override fun invoke(stream: InputStream) {
        // 随机发言
        val parseFrom = Friend.RandHelloMsgResponse.parseFrom(stream)
        val data = parseFrom.data
        SLLogger.kklog("randHello:" + NetWorkManager.getInstance().jsonFormat(data))
        // setParameter and setSayHelloParameter both need filling before show(), because the
        // dialog combines the user list with this reply.
        activity.grantFriendShowDialog = GrantFriendShowDialog.init(activity.supportFragmentManager)
                //Dialog 的装配参数
                .setParameter(userData)
                //Dialog 装配参数
                .setSayHelloParameter(data)
                //Dialog 的监听事件
                .setOnDialogListener(GrantFriendDialogListener(activity, userData))
                //显示 Dialog
                .show()
        // Runs after the dialog is shown and marks no grant message as sent yet, the same value
        // the listener's second confirm path writes.
        activity.isAlreadySendGrantMessage = false
    }
}
