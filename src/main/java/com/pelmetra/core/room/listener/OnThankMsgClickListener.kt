/*
 * Edits or toggles a message config entry; toggling passes the entry and the isEnable flag.
 */
package com.pelmetra.core.room.listener

import xuwu.solo.room.Room

/**
 * 消息配置子项的回调
 */
interface OnThankMsgClickListener {
    fun doEditMessage(data: Room.MsgConfigListResponseDataList)

    fun doEnableMessage(data: Room.MsgConfigListResponseDataList,isEnable:Boolean)
}
