/*
 * Reports cancelling a kick-out for a blacklist user at a list position.
 */
package com.pelmetra.core.room.listener

import xuwu.solo.room.Config

/**
 * 取消踢出的回调
 */
interface  OnKickoutListener{
    fun onCancelKickout(data: Config.BlackListResponseDataUser, currentPosition: Int)
}
