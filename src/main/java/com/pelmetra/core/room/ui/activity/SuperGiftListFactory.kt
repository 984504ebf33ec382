/*
 * Function object that returns a new, empty CopyOnWriteArrayList of RoomGiftAll builders on every
 * call.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.im.Rc
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 房间飘屏礼物列表
 */
object SuperGiftListFactory : () -> CopyOnWriteArrayList<Rc.RoomGiftAll.Builder> {
    override fun invoke(): CopyOnWriteArrayList<Rc.RoomGiftAll.Builder> =
        CopyOnWriteArrayList()
}
