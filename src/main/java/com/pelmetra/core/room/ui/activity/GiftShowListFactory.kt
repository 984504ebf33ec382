/*
 * Supplies a new, empty thread-safe list of gift send builders each time it is invoked.
 */
package com.pelmetra.core.room.ui.activity

import java.util.concurrent.CopyOnWriteArrayList
import xuwu.solo.im.Rc

internal object GiftShowListFactory : Function0<CopyOnWriteArrayList<Rc.RoomSendGift.Builder>> {
    override fun invoke(): CopyOnWriteArrayList<Rc.RoomSendGift.Builder> {
        return CopyOnWriteArrayList()
    }
}
