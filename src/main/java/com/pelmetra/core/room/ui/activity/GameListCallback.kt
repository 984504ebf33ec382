package com.pelmetra.core.room.ui.activity

import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.dialog.DialogManager
import java.io.InputStream

/**
 * <c>xuwu.solo.system.System.GameListResponse.parseFrom(it)</c>
 * <p>using [DialogManager.showGameListDialog] to
 * show game list.</p>
 */
private class GameListCallback(private val activity: ActiveChatRoomActivity) :
    (InputStream) -> Unit {

    override fun invoke(it: InputStream) {
        val gameListResponse = xuwu.solo.system.System.GameListResponse.parseFrom(it)
        val data = gameListResponse.data
        SLLogger.kklog("gameList" + NetWorkManager.getInstance().jsonFormat(data))
        val list = data.listList
        // No dialog appears when the server returns an empty game list.
        if (list.isNotEmpty()) {
            DialogManager.showGameListDialog(
                activity.supportFragmentManager,
                data,
                object : DialogManager.OnDialogListener {
                    // content is "<gameId>:<gameName>"
                    override fun onConfirm(content: String?) {
                        // Switching is refused once a game has started; only a toast appears.
                        if (activity.isGameStart) {
                            ExceptionHandle.toast("已开始游戏，不能切换游戏")
                        } else {
                            // Needs a colon with a numeric id before it, else this throws: "7:abc"
                            // gives id 7, name "abc".
                            val split = content?.split(":")
                            val id = split?.get(0)
                            val name = split?.get(1)
                            val map: MutableMap<String, Any> = HashMap()
                            map["name"] = name!!
                            // The event fires before applyRoom and carries only the game name.
                            MobclickAgent.onEventObject(
                                activity,
                                "room_game_start",
                                map
                            )
                            activity.applyRoom(id!!.toLong())
                        }
                    }
                })
        }
    }
}
