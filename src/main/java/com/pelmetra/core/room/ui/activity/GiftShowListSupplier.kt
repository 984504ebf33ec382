/*
 * Returns a new, empty, thread-safe CopyOnWriteArrayList of RoomSendGift builders on every call.
 */
package com.pelmetra.core.room.ui.activity

import java.util.concurrent.CopyOnWriteArrayList
import xuwu.solo.im.Rc

internal object GiftShowListSupplier : () -> CopyOnWriteArrayList<Rc.RoomSendGift.Builder> {
    override fun invoke(): CopyOnWriteArrayList<Rc.RoomSendGift.Builder> {
        return CopyOnWriteArrayList<Rc.RoomSendGift.Builder>()
    }
}
