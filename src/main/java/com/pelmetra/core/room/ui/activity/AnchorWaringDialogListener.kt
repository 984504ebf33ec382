/*
 * Dialog confirm handler that sends a room-tail-callback request for roomID;
 * RoomTailCallbackResponseHandler receives the stream reply, reaching the activity through this
 * listener, and a no-op callback drops errors.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.room.Room

/**
 * [VoiceChatRoomActivity]的Lambda类
 */
class AnchorWaringDialogListener(val activity: VoiceChatRoomActivity, private val roomID: Int) : DialogManager.OnDialogListener {
    /** 执行点击 */
    override fun onConfirm() {
        val roomTailCallbackReqBuilder = Room.RoomTailCallbackRequest.newBuilder()
        // roomID is fixed at construction, so every confirm requests the same room.
        roomTailCallbackReqBuilder.roomId = roomID
        val roomTailCallbackReq = roomTailCallbackReqBuilder.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMTAILCALLBACK, roomTailCallbackReq.toByteArray(), RoomTailCallbackResponseHandler(this), RoomTailCallbackIgnoredResult)
    }
}
