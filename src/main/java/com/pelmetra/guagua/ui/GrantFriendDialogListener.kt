/*
 * Handles the friend-card dialog for the first user in the say-hello data. Sending text and
 * opening the recommend conversation both remove the pending HANDLER_HOME_GRANT_FRIEND and
 * HANDLER_HOME_GRANT_FRIEND_LISTENER messages from the activity's home handler. Cancel does the
 * opposite and posts a listener message right away. All three paths also set the activity's
 * grant-message flags.
 */
package com.pelmetra.guagua.ui

import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.lib_common.utils.PreferenceTool
import io.rong.imlib.model.Conversation
import xuwu.solo.friend.Friend

/**
 * 发放好友卡
 */
class GrantFriendDialogListener internal constructor(private val activity: MainPageActivity, private val userData: Friend.SayHelloResponseData)
    : DialogManager.OnDialogListener {

    /**
     * Sends content as a private text to list entry 0, using "" as the target when rcUid is null.
     * Content must not be null.
     */
    override fun onConfirm(content: String?) {
        //发送文字
        RongYunManager.getInstance().sendTextMessage(Conversation.ConversationType.PRIVATE, userData.listList[0].rcUid ?: "", content!!)

        //该记录置为false（不要继续显示）
        PreferenceTool.putBoolean("sp_is_need_show_grant_friend", false)
        PreferenceTool.commit()

        // Removing both kinds of queued message stops any already-scheduled grant-friend step from
        // running after the user has replied.
        activity.homeHandler.removeMessages(activity.HANDLER_HOME_GRANT_FRIEND_LISTENER)
        activity.homeHandler.removeMessages(activity.HANDLER_HOME_GRANT_FRIEND)
    }

    /**
     * Opens the recommend conversation with the dialog's random number and follow state. It allows
     * a send on resume and marks no grant message as sent. The preference flag is left unchanged.
     */
    override fun onConfirm(randomInt: Int, followStatus: Boolean) {
        //打开推荐会话
        RongYunManager.getInstance().startRecommendConversation(activity, userData.listList[0].rcUid ?: "",
                userData.listList[0].nickname, userData.listList[0], randomInt, followStatus)
        activity.isResumeCanSendGrantMessage = true
        activity.isAlreadySendGrantMessage = false
        activity.homeHandler.removeMessages(activity.HANDLER_HOME_GRANT_FRIEND_LISTENER)
        activity.homeHandler.removeMessages(activity.HANDLER_HOME_GRANT_FRIEND)
    }

    /**
     * Queues the listener message instead of removing it and allows a send on resume. The
     * preference flag is not touched.
     */
    override fun onCancel() {
        val homeMessage = activity.homeHandler.obtainMessage()
        homeMessage.what = activity.HANDLER_HOME_GRANT_FRIEND_LISTENER
        activity.homeHandler.sendMessage(homeMessage)

        activity.isResumeCanSendGrantMessage = true
    }
}
