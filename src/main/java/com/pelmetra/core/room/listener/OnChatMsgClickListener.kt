package com.pelmetra.core.room.listener

import xuwu.solo.im.Rc

interface OnChatMsgClickListener {
    /**
     * This takes a built RoomUserInfo (or null), not a Builder, while avatar clicks pass only the user id.
     */
    fun onClickItem(roomUserInfo: Rc.RoomUserInfo?)
    fun onClickAvatar(userId: Int)
}
