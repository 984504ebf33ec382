/*
 * Factory that returns a new empty CopyOnWriteArrayList of UserJoinRoomMsg builders on each call,
 * so every caller gets its own list.
 */
package com.pelmetra.core.room.ui.activity

import java.util.concurrent.CopyOnWriteArrayList

import xuwu.solo.im.Rc

internal object CarShowListInitializer : () -> CopyOnWriteArrayList<Rc.UserJoinRoomMsg.Builder> {
    override fun invoke(): CopyOnWriteArrayList<Rc.UserJoinRoomMsg.Builder> {
        return CopyOnWriteArrayList()
    }
}
