/*
 * Factory returning a new, empty CopyOnWriteArrayList of RoomSendGift builders, whose iterators
 * walk a snapshot while others modify it.
 */
package com.pelmetra.core.room.ui.activity

import java.util.concurrent.CopyOnWriteArrayList

import xuwu.solo.im.Rc

internal object GiftShowListInit : Function0<CopyOnWriteArrayList<Rc.RoomSendGift.Builder>> {
    override fun invoke(): CopyOnWriteArrayList<Rc.RoomSendGift.Builder> {
        return CopyOnWriteArrayList()
    }
}
