/*
 * Toggles forbidden state for a blacklist user, passing that user and the list position.
 */
package com.pelmetra.core.room.listener

import xuwu.solo.room.Config

/**
 * 禁言或取消禁言的回调
 */
interface OnRoomForbiddenListener{
    fun forbiddenOrCanel(data: Config.BlackListResponseDataUser,currentPosition: Int)
}
