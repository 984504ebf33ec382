/*
 * Declares the callbacks for a family room screen: room info, IM events such as joins, text,
 * gifts, red-package results, kicks and quits, plus online users and count, background, room
 * level, mic time, boss invasion and mic-position refreshes. Like the active and marriage room
 * listeners it takes non-null Rc builders, but it adds family-only events and has no
 * contribution-rank callback.
 */
package com.pelmetra.core.room.listener

import com.pelmetra.core.room.entity.SystemMessageEntity
import com.pelmetra.core.room.manager.ViolationType
import io.rong.imlib.model.Message
import java.util.ArrayList
import xuwu.solo.enums.Enum.MicPkEnum.SetStatus
import xuwu.solo.im.Rc
import xuwu.solo.room.Family
import xuwu.solo.room.Room
import xuwu.solo.room.RoomUser
import xuwu.solo.user.User

/**
 * 家族房的回调
 */
interface OnFamilyRoomListener{
    fun initRoomInfo(roomInfoData: Room.RoomInfoResponseData?, broadcaster: Boolean, isFirst: Boolean)
    /**
     * IM消息 START
     */
    fun notifyUserJoinRoom(userJoinMsg: Rc.UserJoinRoomMsg.Builder)
    fun addRoomTextMsg(roomTextMsg: Rc.RoomTextMsg.Builder)
    fun addSystemTextMsg(systemTextMsg: SystemMessageEntity)
    fun notifyAllRoomGift(roomGiftAll: Rc.RoomGiftAll.Builder)
    // 派送红包结果
    fun notifyBlessingBagResult(roomGiftAll: ArrayList<Family.GetRedPackageResponseDataList>, money: Int)
    fun receiveGift(sendGiftMsg: Rc.RoomSendGift.Builder, receiverList: ArrayList<Rc.RoomUserInfo.Builder>)
    /**
     * closeData may be null.
     */
    fun quitRoom(mcc: Int, closeData: ByteArray?, showLiveOverActivity: Boolean, violationType: ViolationType)
    fun notifyUserIsBlack(isBlack: Boolean)
    fun notifyKickoutAndQuiteRoom(actionKickMsg: Rc.ActionKick.Builder)
    fun showSkillsResult(privateUserMsg: Rc.PbPrivateUserMsg.Builder)
    fun notifyRoomOnlineCount(onlineCount: Int)
    /**
     * imageUrl is nullable here, while OnCommonIMListener requires a non-null background URL.
     */
    fun notifySetRooomBackground(imageUrl: String?)
    fun notifyChatRoomLevel(level : Int)
    // 房间等级升级
    fun notifyChatRoomLevel(level: Int, levelUrl: String)

    fun updateOnMictime(seconds : Int)
    // 房间BOSS入侵
    fun notifyFamilyCallinBoss(isCalling: Boolean, msgCreated: Long)
    fun notifyChatRoomLevelTime(time: String)
    /**
     * Online users arrive as a whole ArrayList of entries rather than one user at a time.
     */
    fun notifyOnlineUser(mUsers: ArrayList<RoomUser.RoomUserListResponseDataList>)

    fun addChatDataList(list: ArrayList<Any>)

    fun addHistoryMessage(list: MutableList<Message>)
    /**
     * IM消息 END
     */

    /**
     * STRAT 打招呼的歌手模块
     */
    fun notifyChangeMikeStatus(status: SetStatus)
    fun refreshMicPositionView(listData: ArrayList<Family.FamilyMicInfoResponseDataList>)
    fun refreshMicPositionViewByMicID(userInfoData: User.InfoResponseData.Builder)
}
