/*
 * Updates the number shown on a side gift bar view from the gift builder, then schedules a removal
 * message.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity
import xuwu.solo.im.Rc

internal class UpdateSideGiftNum(  // 更新礼物数量
    private val entity: SideGiftBarEntity,
    private val runHandler: RoomHandler,
    private val giftBean: Rc.RoomSendGift.Builder,
    private val handler: RoomHandler,
    private val msg: Message
) : () -> Unit {
    override fun invoke() {
        entity.view.updateNum(true, giftBean)
        // Every call posts its own removal message 2800 ms later; removals that are already
        // pending are not cancelled here.
        runHandler.sendEmptyMessageDelayed(handler.activity.HANDLER_REMOVESIDEGIFTBAR, 2800)
    }
}
