/*
 * Delivers PK and mic-connection state: initPkStatus takes the PK-mic data from room info, then
 * the notify methods report applies, refusals, gift changes, start or stop, end and result. Every
 * notify parameter is nullable, so each handler must accept null.
 */
package com.pelmetra.core.room.listener

import xuwu.solo.enums.Enum.MicPkEnum.PkMicType
import xuwu.solo.im.Rc
import xuwu.solo.room.Room

/**
 * pk连麦的回调
 */
interface OnRoomPKAndMicconListener{
    fun initPkStatus(pkMic: Room.RoomInfoResponseDataPkMic)

    fun notifyPkOrMicconRefused(type: PkMicType?)

    fun notifyPKMicApply(pkMicApplyMsg: Rc.PkMicApplyMsg.Builder?)

    fun notifyPKApply(pkApplyMsg: Rc.PkApplyMsg.Builder?)

    fun notifyPkEnd()

    fun notifyPkGiftChange(pkGiftChangeMsg: Rc.PkGiftChangeMsg.Builder?)

    fun notifyPkStartOrStop(pkStartStopMsg: Rc.PkStartStopMsg.Builder?)

    fun notifypkMicStartOrStop(pkMicStartStopMsg: Rc.PkMicStartStopMsg.Builder?)

    fun notifyPkResult(pkResultMsg: Rc.PkResultMsg.Builder?)
}
