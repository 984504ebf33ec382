/*
 * Declares the callbacks for a marriage room screen: room info, IM events such as joins, text,
 * gifts, kicks and quits, contribution ranking, chat and history lists, and mic status and
 * position refreshes. Its message methods take non-null Rc builders.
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
import xuwu.solo.user.User

/**
 * 婚礼房的回调
 */
interface OnMarryRoomListener{
    /**
     * roomInfoData is nullable; the other two parameters are plain flags.
     */
    fun initRoomInfo(roomInfoData: Room.RoomInfoResponseData?, broadcaster: Boolean, isFirst: Boolean)
    /**
     * IM消息 START
     */
    fun notifyUserJoinRoom(userJoinMsg: Rc.UserJoinRoomMsg.Builder)
    fun addRoomTextMsg(roomTextMsg: Rc.RoomTextMsg.Builder)
    fun addSystemTextMsg(systemTextMsg: SystemMessageEntity)
    fun notifyAllRoomGift(roomGiftAll: Rc.RoomGiftAll.Builder)
    fun receiveGift(sendGiftMsg: Rc.RoomSendGift.Builder, receiverList: ArrayList<Rc.RoomUserInfo.Builder>)
    /**
     * closeData may be null.
     */
    fun quitRoom(mcc: Int, closeData: ByteArray?, showLiveOverActivity: Boolean, violationType: ViolationType)
    fun notifyUserIsBlack(isBlack: Boolean)
    fun notifyKickoutAndQuiteRoom(actionKickMsg: Rc.ActionKick.Builder)
    fun showSkillsResult(privateUserMsg: Rc.PbPrivateUserMsg.Builder)
    fun notifyContributionRank(rankList: MutableList<Room.RankResponseDataList>)

    /**
     * Chat items come as an untyped ArrayList<Any>, so implementations must check each element's
     * type.
     */
    fun addChatDataList(list: ArrayList<Any>)
    /**
     * History uses the io.rong.imlib Message type rather than an Rc builder.
     */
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
