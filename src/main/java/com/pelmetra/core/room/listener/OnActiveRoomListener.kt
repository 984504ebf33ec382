/*
 * Declares the callbacks an active room screen receives: the initial room info, then IM events
 * such as joins, chat and system text, gifts, kicks and quits, ranking and room-level changes, and
 * mic-position refreshes. Message payloads arrive as Rc builders, not built messages, and most
 * parameters here are non-null.
 */
package com.pelmetra.core.room.listener

import com.pelmetra.core.room.entity.SystemMessageEntity
import com.pelmetra.core.room.manager.ViolationType
import io.rong.imlib.model.Message
import java.util.ArrayList
import xuwu.solo.enums.Enum.MicPkEnum
import xuwu.solo.im.Rc
import xuwu.solo.room.Family
import xuwu.solo.room.Room
import xuwu.solo.user.User

/**
 * 活动房的回调
 */
interface OnActiveRoomListener{
    /**
     * data is nullable here, unlike the non-null roomInfo taken by OnCommonIMListener, so
     * implementations must cope with missing room info.
     */
    fun initRoomInfo(data: Room.RoomInfoResponseData?, broadcaster: Boolean, isFirst: Boolean)
    /**
     * IM消息 START
     */
    fun notifyUserJoinRoom(userJoinMsg: Rc.UserJoinRoomMsg.Builder)
    fun notifyUpdateRoomInfo(updateRoomInfoMsg: Rc.UpdateRoomInfo.Builder)
    fun addRoomTextMsg(userJoinMsg: Rc.RoomTextMsg.Builder)
    fun addSystemTextMsg(textMsg: SystemMessageEntity)
    fun notifyAllRoomGift(systemMsg: Rc.RoomGiftAll.Builder)
    /**
     * The sender message and the receivers come separately, as one builder plus a list of receiver
     * builders.
     */
    fun receiveGift(sendGiftMsg: Rc.RoomSendGift.Builder, receiverList: ArrayList<Rc.RoomUserInfo.Builder>)
    /**
     * closeData may be null. Implementations must handle a quit that carries none.
     */
    fun quitRoom(mcc: Int, closeData: ByteArray?, showLiveOverActivity: Boolean, violationType: ViolationType)
    fun notifyUserIsBlack(isBlack: Boolean)
    fun notifyKickoutAndQuiteRoom(actionKickMsg: Rc.ActionKick.Builder)
    fun showSkillsResult(privateUserMsg: Rc.PbPrivateUserMsg.Builder)
    fun notifyContributionRank(rankList: MutableList<Room.RankResponseDataList>)
    /**
     * Overloaded by the two-argument notifyChatRoomLevel below; the caller picks one by whether it
     * has a level URL to pass.
     */
    fun notifyChatRoomLevel(level : Int)
    fun notifyChatRoomLevelTime(time: String)
    // 房间等级升级
    fun notifyChatRoomLevel(level: Int, levelUrl: String)

    fun addChatDataList(list: ArrayList<Any>)
    fun addHistoryMessage(list: MutableList<Message>)

    /**
     * IM消息 END
     */

    fun updateClockinTime(time : Int)
    /**
     * STRAT 打招呼的歌手模块
     */
    fun notifyChangeMikeStatus(status: MicPkEnum.SetStatus)
    fun refreshMicPositionView(listData: ArrayList<Family.FamilyMicInfoResponseDataList>)
    fun refreshMicPositionViewByMicID(userInfoData: User.InfoResponseData.Builder)
}
