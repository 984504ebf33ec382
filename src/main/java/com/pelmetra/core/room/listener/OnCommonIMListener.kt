/*
 * Declares the IM callbacks shared by room screens: room info, joins, text and system messages,
 * gifts, quits, kicks, fan-group and role changes, counters such as online count, heat and
 * free-gift time, background, ranking and history. Every Rc builder parameter is nullable, so
 * implementations must handle null.
 */
package com.pelmetra.core.room.listener

import com.pelmetra.core.room.entity.SystemMessageEntity
import com.pelmetra.core.room.manager.ViolationType
import io.rong.imlib.model.Message
import java.util.ArrayList
import xuwu.solo.im.Rc
import xuwu.solo.room.Room

interface OnCommonIMListener {
    /**
     * roomInfo is non-null here, while the active, family and marriage room listeners accept a
     * nullable one.
     */
    fun initRoomInfo(roomInfo: Room.RoomInfoResponseData, broadcaster: Boolean, isFirst: Boolean)
    fun notifyUserJoinRoom(data: Rc.UserJoinRoomMsg.Builder?)
    fun notifyUpdateRoomInfo(data: Rc.UpdateRoomInfo.Builder?)
    fun addRoomTextMsg(data: Rc.RoomTextMsg.Builder?)
    fun addSystemTextMsg(entity: SystemMessageEntity?)
    fun notifyAllRoomGift(data: Rc.RoomGiftAll.Builder?)
    fun receiveGift(sendGiftMsg: Rc.RoomSendGift.Builder?, receiverList: ArrayList<Rc.RoomUserInfo.Builder>?)
    /**
     * violationType is nullable here, whereas the room-specific quitRoom methods require one.
     */
    fun quitRoom(cc: Int, closeData: ByteArray?, showLiveOverActivity: Boolean, violationType: ViolationType?)
    fun notifyUserIsBlack(isBlack: Boolean)
    fun notifyKickoutAndQuiteRoom(data: Rc.ActionKick.Builder?)
    fun notifyFangroupState()
    fun notifyRoomSettingVisibilityByRole(roomManager: Boolean)
    fun notifyFreeGiftTime(time: Int)
    fun notifyRoomOnlineCount(onlineCount: Int)
    fun notifyRoomHotChange(hot: Int)
    fun notifyRoomHelloMessage(list: List<String>)
    fun notifySetRooomBackground(backgroundUrl: String)
    /**
     * Takes a read-only, nullable List, unlike the MutableList in the active and marriage room
     * listeners.
     */
    fun notifyContributionRank(rankList: List<Room.RankResponseDataList>?)
    fun showAnchorWaring(roomId: Int, closeTime: Long)
    fun notifyJoinFangroupSuccess(data: Rc.RoomJoinFansMsg.Builder?)

    fun addChatDataList(list: ArrayList<Any>)

    fun addHistoryMessage(list: MutableList<Message>)

}
