/*
 * Refreshes the count shown on the entity's side gift bar view from the given gift. It then
 * schedules HANDLER_REMOVESIDEGIFTBAR to reach the handler 2800 milliseconds later.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity
import xuwu.solo.im.Rc

internal class FamilyChatRoomUpdateSideGiftBarNum(private val entity: SideGiftBarEntity, private val giftBean: Rc.RoomSendGift.Builder, private val activity: FamilyChatRoomActivity, private val handler: FamilyChatRoomActivity.RoomHandler, private val msg: Message) : Function0<Unit> {
    override fun invoke() {
        entity.view.updateNum(true, giftBean)
        handler.sendEmptyMessageDelayed(activity.HANDLER_REMOVESIDEGIFTBAR, 2800)
    }

}
