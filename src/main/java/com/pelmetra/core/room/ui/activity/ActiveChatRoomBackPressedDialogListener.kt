/*
 * Answers the back-press dialog of ActiveChatRoomActivity: confirm minimizes the room and finishes
 * the activity, while cancel asks RoomManager to quit the room.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.widget.dialog.DialogManager

/**
 * description ：匿名实现一下对话框弹窗
 */
internal class ActiveChatRoomBackPressedDialogListener(val activity: ActiveChatRoomActivity) :
    DialogManager.OnDialogListener {
    override fun onConfirm() {
        super.onConfirm()
        RoomManager.getInstance(activity).roomminimize()
        activity.finish()
    }

    override fun onCancel() {
        super.onCancel()
        val manager = RoomManager.getInstance(activity)
        // Nothing here finishes the activity; ActiveChatRoomQuitRoomErrorHandler does that, but
        // only on a ROOM_NOT_EXIST error.
        manager.quitRoom(ActiveChatRoomQuitRoomErrorHandler(manager, this))
    }
}
