/*
 * Handles the confirm action of the room text input dialog. Non-blank text is sent as a room
 * message, the room chat is updated and, for two specific game ids, the text is also passed to the
 * game through the activity; null or blank text only shows a toast.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.R
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SLContext
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.dialog.DialogManager

/**
 * 输入房间消息的对话框的提交按钮点击事件
 */
internal class ChatTextInputListener(
    private val context: SLContext,
    private val activity: FamilyChatRoomActivity
) :
    DialogManager.OnDialogListener {
    override fun onConfirm(content: String?) {
        SLLogger.kklog("showRoomInputDialog2:$content")
        SLLogger.kklog("showRoomInputDialog3:${content?.isNotEmptyOrBlank()}")
        // Null and blank text both go to the toast branch, so nothing is sent.
        if (content != null && content.isNotEmptyOrBlank()) {
            RoomManager.getInstance(context)
                .sendRoomTextMessage(content)
            activity.controlRoomchat()
            SLConstant.inputContent = null
            // Any game id other than the two checked here sends the message with no game
            // notification.
            if (activity.mCurrentGameId == 1468091457989509190L) {
                //数字炸弹: 输入的数字通知给游戏
                try {
                    // Text such as "12" becomes 12 for the game; non-numeric text throws here and
                    // the catch ignores it, so the message is still sent but the game hears
                    // nothing.
                    val parseInt = content.toInt()
                    activity.mISudFSTAPP?.let {
                        activity.notifyAppNumber(it, parseInt, content)
                    }
                    SLLogger.kklog("数字炸弹输入了:$content")
                } catch (e: Exception) {

                }
            } else if (activity.mCurrentGameId == 1461228410184400899L) {
                //输入内容命中关键词时通知游戏
                if (activity.mKeyWord != null && activity.mKeyWord!!.isNotEmpty() && content.equals(activity.mKeyWord, true)) {
                    activity.mISudFSTAPP?.let {
                        activity.notifyAppCommonSelfTextHit(it, content)
                    }
                }
            }
        } else {
            toast(activity, activity.getString(R.string.sl_tip_roomtextnotempty))
        }
    }

}
