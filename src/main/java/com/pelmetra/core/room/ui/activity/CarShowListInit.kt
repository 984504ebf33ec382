/*
 * Factory that returns a new, empty ArrayList of UserJoinRoomMsg builders on each call.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.im.Rc

internal object CarShowListInit : Function0<ArrayList<Rc.UserJoinRoomMsg.Builder>> {
    override fun invoke(): ArrayList<Rc.UserJoinRoomMsg.Builder> {
        return arrayListOf()
    }
}
