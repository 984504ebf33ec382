package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.widget.dialog.DialogManager

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum.ExpireSecondType
import xuwu.solo.room.Family

/**
 * Back-press dialog: confirm minimizes the room, cancel tries to quit it.
 */
internal class BackPressedDialogListener(
    private val activity: MarryChatRoomActivity
) : DialogManager.OnDialogListener {
    override fun notifyRedPackage(asArrayList: ArrayList<Family.GetRedPackageResponseDataList>, index: Int) {
        super.notifyRedPackage(asArrayList, index)
    }

    override fun onConfirm(index: Int) {
        super.onConfirm(index)
    }

    override fun onConfirm(index: Int, flag: Boolean) {
        super.onConfirm(index, flag)
    }

    override fun onConfirm(text: String?) {
        super.onConfirm(text)
    }

    override fun onConfirm(content: ExpireSecondType) {
        super.onConfirm(content)
    }

    override fun onConfirm(flag: Boolean) {
        super.onConfirm(flag)
    }

    override fun onConfirm() {
        super.onConfirm()
        // The room is minimized, not quit, before the screen closes.
        RoomManager.getInstance(activity).roomminimize()//房间最小化
        activity.finish()
    }

    override fun onCancel() {
        super.onCancel()
        val instance = RoomManager.getInstance(activity)
        // The page closes only on ROOM_NOT_EXIST; other codes leave it open.
        instance.quitRoom {
            if (it == CodeOuterClass.Code.ErrorCode.ROOM_NOT_EXIST) {
                //房间不存在，关闭页面并退出房间
                activity.finish()
                // No callback is given, so this second quit's result goes unobserved.
                instance.quiteRoom(null, false)
            }
        }
    }
}
