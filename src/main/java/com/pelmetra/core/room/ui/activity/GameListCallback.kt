/*
 * Parses a game list response from the stream and, when the list has entries, shows the game list
 * dialog through the activity's fragment manager.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.dialog.DialogManager
import java.io.InputStream

internal class GameListCallback(val activity: FamilyChatRoomActivity) : (InputStream) -> Unit {

    override fun invoke(inputStream: InputStream) {
        // Returns before reading the stream once the activity is finishing, so no dialog is opened
        // for a closing screen.
        if (activity.isFinishing) return
        val data = xuwu.solo.system.System.GameListResponse.parseFrom(inputStream).data
        SLLogger.kklog("gameList${NetWorkManager.getInstance().jsonFormat(data)}")
        //这里要显示数据
        if (data.listList.isNullOrEmpty()) {
            // A null or empty list shows nothing.
            return
        } else {

            // The listener is built with this callback, through which it can reach the activity.
            DialogManager.showGameListDialog(
                activity.supportFragmentManager,
                data,
                GameListDialogListener(this)
            )

        }
    }

}
