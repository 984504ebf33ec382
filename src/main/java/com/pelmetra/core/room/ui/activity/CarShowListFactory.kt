/*
 * Singleton factory returning a new empty list of mutable user join room message builders.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.im.Rc

private object CarShowListFactory : () -> ArrayList<Rc.UserJoinRoomMsg.Builder> {
    override fun invoke(): ArrayList<Rc.UserJoinRoomMsg.Builder> {
        return ArrayList<Rc.UserJoinRoomMsg.Builder>()
    }
}
