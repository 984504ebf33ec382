/*
 * Handles the confirm button of a game-list dialog. If no game has started, it splits the chosen
 * entry into a code and a name, logs an analytics event with that name, and asks the activity to
 * apply that code to the room.
 */
package com.pelmetra.core.room.ui.activity

import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.widget.dialog.DialogManager

internal class GameListDialogListener(val callback: GameListCallback) :
    DialogManager.OnDialogListener {

    //游戏切换逻辑
    override fun onConfirm(content: String?) {
        val activity = callback.activity
        if (activity.isGameStart) {
            ExceptionHandle.toast("已开始游戏，不能切换游戏")
        } else {
            if (!activity.isGameStart) {
                //满足比赛的条件
                //切换游戏逻辑，把切换的游戏名字传过去
                val split = content?.split(":")
                // For the content "12:Chess", code is "12" and gameName is "Chess"; parts after
                // the second are ignored.
                val code = split?.get(0)
                val gameName = split?.get(1)
                val hashMap: HashMap<String, Any> = HashMap()
                hashMap["name"] = gameName!!
                MobclickAgent.onEventObject(activity, "room_game_start", hashMap)
                activity.applyRoom(code?.toLong()!!)
            }
        }
    }

}
