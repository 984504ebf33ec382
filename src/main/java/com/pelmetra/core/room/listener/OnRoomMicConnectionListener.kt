package com.pelmetra.core.room.listener

import xuwu.solo.enums.Enum.MicPkEnum.SetStatus
import xuwu.solo.user.User

/**
 * 连麦的回调
 */
interface OnRoomMicConnectionListener {
    /**
     * Receives only a count of applications.
     */
    fun notifyMICApplyStatus(micConNum : Int)
    fun notifyUserMicStatusChange(status : SetStatus?)
    /**
     * userInfo is a built, non-null object, not a Builder.
     */
    fun notifyMICConChange(isGoing : Boolean,micConTimeBound : Int,userInfo : User.InfoResponseData?)
}
