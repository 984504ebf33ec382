/*
 * Function object that returns a new, empty CopyOnWriteArrayList of RoomSendGift builders on every
 * call.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.im.Rc
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 侧边礼物展位列表
 */
object SidegiftbarListFactory : () -> CopyOnWriteArrayList<Rc.RoomSendGift.Builder> {
    override fun invoke(): CopyOnWriteArrayList<Rc.RoomSendGift.Builder> =
        CopyOnWriteArrayList()
}
