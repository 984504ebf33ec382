package com.pelmetra.core.room.ui.activity

import xuwu.solo.im.Rc

/**
 * Returns a new empty list on every call, so no two callers share one list.
 */
internal object CarShowListFactory : () -> ArrayList<Rc.UserJoinRoomMsg.Builder>  {

    override fun invoke(): ArrayList<Rc.UserJoinRoomMsg.Builder> {
        return ArrayList()
    }

}
