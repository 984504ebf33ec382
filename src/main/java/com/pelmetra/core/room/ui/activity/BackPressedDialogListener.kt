/*
 * Handles the two buttons of the dialog for leaving the family chat room. Confirm minimizes the
 * room and closes the activity, while cancel asks the room manager to quit the room.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.dialog.DialogManager

import xuwu.solo.common.CodeOuterClass

class BackPressedDialogListener(private val activity: FamilyChatRoomActivity) :
    DialogManager.OnDialogListener {
    override fun onConfirm() {
        super.onConfirm()
        val context = SoloLive.getInstance().slContext
        // When the SDK context is null, neither action does anything beyond the super call, and
        // the activity stays open.
        if (context != null) {
            RoomManager.getInstance(context).roomminimize()
            activity.finish()
        }
    }

    override fun onCancel() {
        super.onCancel()
        val context = SoloLive.getInstance().slContext
        if (context != null) {
            val roomManager = RoomManager.getInstance(context)
            // The activity closes only when quitting reports ROOM_NOT_EXIST, followed by a second
            // quiteRoom(null, false) call. Any other result code leaves the activity open.
            roomManager.quitRoom { code ->
                if (code == CodeOuterClass.Code.ErrorCode.ROOM_NOT_EXIST) {
                    activity.finish()
                    roomManager.quiteRoom(null, false)
                }
            }
        }
    }
}
