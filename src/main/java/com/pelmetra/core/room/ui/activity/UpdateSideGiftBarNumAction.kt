/*
 * Refreshes the number shown on an existing side gift bar view from the gift builder, then
 * schedules the bar's removal.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity
import xuwu.solo.im.Rc

internal class UpdateSideGiftBarNumAction(private val sideGiftBarEntity: SideGiftBarEntity,private val runHandler: VoiceChatRoomMessageHandler,private val builder: Rc.RoomSendGift.Builder,private val handler:VoiceChatRoomMessageHandler,private val msg: Message)
    :()->Unit{
    override fun invoke() {
        sideGiftBarEntity.view.updateNum(true, builder)
        // The removal message arrives 2800 ms after this update.
        runHandler.sendEmptyMessageDelayed(handler.activity.HANDLER_REMOVESIDEGIFTBAR, 2800L)

    }
}
