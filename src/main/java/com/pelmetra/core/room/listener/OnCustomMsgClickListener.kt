/*
 * Handles edit and enable toggles on custom room messages; edit also receives the clicked View.
 */
package com.pelmetra.core.room.listener

import android.view.View
import xuwu.solo.room.Room

/**
 * 房间自定义消息的点击回调
 */
interface OnCustomMsgClickListener{
    fun doEditMessage(view: View, data: Room.MsgConfigListResponseDataList)

    fun doEnableMessage(data: Int, isEnable: Boolean)
}
