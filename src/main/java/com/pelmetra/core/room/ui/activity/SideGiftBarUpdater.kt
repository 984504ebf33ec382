/*
 * Raises the gift count on an existing side gift bar view from the gift builder, then schedules
 * the bar's removal message on the run handler 2800 ms later.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity
import xuwu.solo.im.Rc

internal class SideGiftBarUpdater(
    private val entity: SideGiftBarEntity,
    private val runHandler: RoomHandler,
    private val giftBean: Rc.RoomSendGift.Builder,
    private val handler: RoomHandler,
    private val msg: Message,
) : () -> Unit {
    override fun invoke() {
        entity.view.updateNum(true, giftBean)
        runHandler.sendEmptyMessageDelayed(handler.activity.HANDLER_REMOVESIDEGIFTBAR, 2800)
    }
}
