package com.pelmetra.core.room.ui.activity

import java.util.concurrent.CopyOnWriteArrayList
import xuwu.solo.im.Rc

/**
 * 侧边栏礼物列表
 */
internal object SideGiftBarListFactory : () -> CopyOnWriteArrayList<Rc.RoomSendGift.Builder> {
    /**
     * Copy-on-write list, so iterating while gifts are added does not throw.
     */
    override fun invoke(): CopyOnWriteArrayList<Rc.RoomSendGift.Builder> = CopyOnWriteArrayList()
}
