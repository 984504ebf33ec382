/*
 * Pairs an optional gift builder with a broadcast flag, which default to null and false.
 */
package com.pelmetra.core.room.entity

import xuwu.solo.im.Rc

data class SuperGiftBean(
    var giftBean: Rc.RoomGiftAll.Builder? = null,//礼物信息
    var isBroadCast: Boolean = false//是否是广播
)
