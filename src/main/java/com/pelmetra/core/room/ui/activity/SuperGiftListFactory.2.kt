package com.pelmetra.core.room.ui.activity

import xuwu.solo.im.Rc
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Returns a new list per call. Copy-on-write tolerates adds while the float queue is drained.
 */
internal object SuperGiftListFactory : () -> CopyOnWriteArrayList<Rc.RoomGiftAll.Builder> {
    override fun invoke(): CopyOnWriteArrayList<Rc.RoomGiftAll.Builder> {
        return CopyOnWriteArrayList()
    }
}
