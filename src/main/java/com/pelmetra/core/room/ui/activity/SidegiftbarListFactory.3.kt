package com.pelmetra.core.room.ui.activity

import xuwu.solo.im.Rc
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Returns a new list per call. Copy-on-write lets callbacks add or remove items while other code
 * iterates.
 */
internal object SidegiftbarListFactory : () -> CopyOnWriteArrayList<Rc.RoomSendGift.Builder> {
    override fun invoke(): CopyOnWriteArrayList<Rc.RoomSendGift.Builder> {
        return CopyOnWriteArrayList()
    }
}
