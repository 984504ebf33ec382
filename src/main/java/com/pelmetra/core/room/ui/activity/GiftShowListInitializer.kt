/*
 * Factory that returns a new empty CopyOnWriteArrayList of RoomSendGift builders, whose iterators
 * work on a snapshot while other threads add.
 */
package com.pelmetra.core.room.ui.activity

import java.util.concurrent.CopyOnWriteArrayList

import xuwu.solo.im.Rc

internal object GiftShowListInitializer : () -> CopyOnWriteArrayList<Rc.RoomSendGift.Builder> {
    override fun invoke(): CopyOnWriteArrayList<Rc.RoomSendGift.Builder> {
        return CopyOnWriteArrayList()
    }
}
