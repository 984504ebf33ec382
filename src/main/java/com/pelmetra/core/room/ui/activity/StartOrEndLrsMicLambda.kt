package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SLContext

/**
 * Receives a result code; 0 switches the local mic to [isOpen], anything else shows an error toast.
 */
internal class StartOrEndLrsMicLambda(
    private val context: SLContext,
    private val activity: FamilyChatRoomActivity,
    private val isOpen: Boolean,
    private val isClick: Boolean
) : Function1<Int, Unit> {
    override fun invoke(code: Int) {
        if (code == 0) {
            // Only code 0 changes the mic; on any other code the current mic status stays as it
            // was.
            RoomManager.getInstance(context).doChangeLocalMikeStatus(isOpen)
        } else {
            ExceptionHandle.toast("初始化失败，请重新进入房间。")
        }
    }
}
