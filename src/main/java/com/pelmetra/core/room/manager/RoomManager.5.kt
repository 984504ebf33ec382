package com.pelmetra.core.room.manager

import android.content.Context
import android.text.TextUtils
import android.util.Base64

import com.tencent.bugly.crashreport.CrashReport
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.im.custom.IMObjectName
import com.pelmetra.core.im.custom.message.ActionBlackMessage
import com.pelmetra.core.im.custom.message.ActionKickMessage
import com.pelmetra.core.im.custom.message.AllRoomGifMessage
import com.pelmetra.core.im.custom.message.AnchorConStatusChangeMessage
import com.pelmetra.core.im.custom.message.FamilyCallinBossPbMessage
import com.pelmetra.core.im.custom.message.FamilyMicChangeNewMessage
import com.pelmetra.core.im.custom.message.FamilyRedMessage
import com.pelmetra.core.im.custom.message.FamilyUserMicChangeMessage
import com.pelmetra.core.im.custom.message.FamilyWorldCallMessage
import com.pelmetra.core.im.custom.message.MarryRoomCandiesMessage
import com.pelmetra.core.im.custom.message.MarryRoomWaterMessage
import com.pelmetra.core.im.custom.message.PkApplyMessage
import com.pelmetra.core.im.custom.message.PkGiftChangeMessage
import com.pelmetra.core.im.custom.message.PkMicApplyMessage
import com.pelmetra.core.im.custom.message.PkMicRefusedMessage
import com.pelmetra.core.im.custom.message.PkMicStartStopMessage
import com.pelmetra.core.im.custom.message.PkResultMessage
import com.pelmetra.core.im.custom.message.PkStartStopMessage
import com.pelmetra.core.im.custom.message.PrivateUserPlayMessage
import com.pelmetra.core.im.custom.message.PrivateUserSkillMessage
import com.pelmetra.core.im.custom.message.QuestionChangeMessage
import com.pelmetra.core.im.custom.message.QuestionCreateMessage
import com.pelmetra.core.im.custom.message.QuestionStartEndMessage
import com.pelmetra.core.im.custom.message.RoomCloseMessage
import com.pelmetra.core.im.custom.message.RoomFansNameChangeMessage
import com.pelmetra.core.im.custom.message.RoomHostCloseMessage
import com.pelmetra.core.im.custom.message.RoomHotChangeMessage
import com.pelmetra.core.im.custom.message.RoomJoinFangroupMessage
import com.pelmetra.core.im.custom.message.RoomMicApplyConMessage
import com.pelmetra.core.im.custom.message.RoomMicConChangeMessage
import com.pelmetra.core.im.custom.message.RoomQuitFangroupMessage
import com.pelmetra.core.im.custom.message.RoomRankChangeMessage
import com.pelmetra.core.im.custom.message.RoomSendGiftMessage
import com.pelmetra.core.im.custom.message.RoomSetBackGroundMessage
import com.pelmetra.core.im.custom.message.RoomTailMessage
import com.pelmetra.core.im.custom.message.RoomTextMessage
import com.pelmetra.core.im.custom.message.SetRoleMessage
import com.pelmetra.core.im.custom.message.UpdateRoomInfoMessage
import com.pelmetra.core.im.custom.message.UserInfoChangeMessage
import com.pelmetra.core.im.custom.message.UserJoinRoomMessage
import com.pelmetra.core.im.custom.message.UserMicStatusChangeMessage
import com.pelmetra.core.im.custom.message.UserQuitRoomMessage
import com.pelmetra.core.im.custom.message.WorldMarryMessage
import com.pelmetra.core.im.custom.message.WorldPlazaMessage
import com.pelmetra.core.im.custom.message.WorldPlazaTopMessage
import com.pelmetra.core.im.custom.message.WorldProposalMessage
import com.pelmetra.core.im.custom.message.WorldSkillMessage
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.entity.SystemMessageEntity
import com.pelmetra.core.room.listener.OnActiveRoomListener
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnAnchorQuestionListener
import com.pelmetra.core.room.listener.OnCommonIMListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnMarryRoomListener
import com.pelmetra.core.room.listener.OnRoomMicConnectionListener
import com.pelmetra.core.room.listener.OnRoomPKAndMicconListener
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.ActivityManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.subString
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.music.MusicManager
import com.pelmetra.core.util.music.MusicPalyMode
import com.pelmetra.core.util.music.MusicPlayOrder
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener

import io.agora.rtc.IRtcEngineEventHandler
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import xuwu.solo.enums.Enum.CommonEnum.ExpireSecondType
import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.enums.Enum.CommonEnum.SetType
import xuwu.solo.enums.Enum.MicPkEnum.SetStatus
import xuwu.solo.enums.Enum.RoomEnum
import xuwu.solo.enums.Enum.RoomUserEnum.UserRoles
import xuwu.solo.im.Rc
import xuwu.solo.room.Family
import xuwu.solo.room.Room
import xuwu.solo.room.RoomUser
import xuwu.solo.user.User

/**
 * 描述：直播房间逻辑管理类
 */
class RoomManager(private val context: Context) {

    internal var pkAndMicconListener: OnRoomPKAndMicconListener? = null
    private var micConnectionListener: OnRoomMicConnectionListener? = null
    private var questionListener: OnAnchorQuestionListener? = null
    private var worldPlazaListener: OnWorldPlazaListener? = null
    private var agoraEventListener: OnAgoraEventListener? = null

    internal var commonIMListener: OnCommonIMListener? = null
    internal var marryRoomListener: OnMarryRoomListener? = null
    internal var familyRoomListener: OnFamilyRoomListener? = null
    internal var activeRoomListener: OnActiveRoomListener? = null


    /**
     * Null when not in a room. It gates private skill handling and online-list refreshes.
     */
    private var roomID: Int? = null
    internal var roomClassify: RoomEnum.RoomClassify? = null
    /**
     * Created on first use and reused; each family seat change replaces its whole contents.
     */
    private val micPositionList by lazy { arrayListOf<Family.FamilyMicInfoResponseDataList>() }

    private var isUserNonsense = false
    internal var isBroadcaster = false
    internal var isMikeEnable = true
    internal var isUserBlack = false
    /**
     * Copied from the ban message's blackTime, in the unit the message uses.
     */
    internal var blackEndTime = 0L
    internal var isRoomManager = false
    /**
     * The online count from the last join or quit message; null until one arrives.
     */
    private var onlineNum: Int? = null
    internal var pkRoomID: Int? = null
    private var micConMikeOpen = false
    internal var micConnectionUser: User.InfoResponseData? = null
    internal var micConnectionTime: Int = 0
    internal var opponentUserInfo: User.InfoResponseData? = null
    /**
     * Set from SETROLE for the current user. Reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var roomUserRole: UserRoles
    internal var isAllowMicCon = false
    internal var roomInfoData: Room.RoomInfoResponseData? = null
    private var roomHotMesage: Rc.RoomHotChangeMsg? = null
    internal var roomInfoByteArray: ByteArray? = null
    internal var joinData: RoomUser.RoomUserJoinResponseData? = null

    /**
     * Mirror the last family boss call times for the current user's family.
     */
    private var bossStart = 0
    private var bossEnd = 0


    /**
     * Set by PK apply, start, result and end messages. Reading it before the first one throws.
     */
    internal lateinit var anchorPk: PkMicStatus
    /**
     * Set by mic-link apply and start/stop messages. Reading it before the first one throws.
     */
    internal lateinit var anchorMiccon: PkMicStatus

    internal var rtcManager: RtcManager? = null

    /**
     * 处理IM消息
     */
    internal fun onEventWithMain(event: EventEntity) {
        when (event.code) {
            Events.EVENT_IM -> {
                // EVENT_IM must carry a Rong Message; any other data makes the cast throw.
                event.data.let { data ->
                    val message = data as io.rong.imlib.model.Message
                    // Private, group and system messages raise a new-message notice on the bus and
                    // in the SDK handler. Processing goes on, so private messages also reach the
                    // private block below.
                    when (message.conversationType) {
                        Conversation.ConversationType.PRIVATE,
                        Conversation.ConversationType.GROUP,
                        Conversation.ConversationType.SYSTEM -> {
                            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_IMNEWMESSAGE))
                            SoloLive.getInstance().soloEventHandler?.notifyIMNewMessage()
                        }

                        else -> {
                        }
                    }
                    // Chatroom messages are routed by objectName. Each branch casts content to the
                    // matching message class, so an objectName whose content has another type
                    // throws here.
                    if (message.conversationType == Conversation.ConversationType.CHATROOM) {
                        val content = message.content
                        val objectName = message.objectName
                        if (objectName == IMObjectName.FAMILY_REDSHOW.objectName) {
                            ChannelBus.getInstance().send(
                                EventEntity(
                                    Events.EVENT_SHOW_FAMILY_RED,
                                    (content as FamilyRedMessage).familyRedMsg
                                )
                            )
                        } else if (objectName == IMObjectName.OPEN_ROOM_GRANT_WEDDING_CANDIES.objectName) {
                            ChannelBus.getInstance().send(
                                EventEntity(
                                    Events.EVENT_NOTIFY_CANDY_SHOW,
                                    (content as MarryRoomCandiesMessage).roomCandiesMessage
                                )
                            )
                        } else if (objectName == IMObjectName.OPEN_ROOM_MARRY_WATER.objectName) {
                            ChannelBus.getInstance().send(
                                EventEntity(
                                    Events.EVENT_REFRESH_TURNOVER_PROGRESS,
                                    (content as MarryRoomWaterMessage).marryRoomWaterMessage
                                )
                            )
                        } else if (objectName == IMObjectName.ROOMSENDGIFT.objectName) {
                            // Gifts for any chatroom other than the joined one are dropped. Before
                            // a join, chatRoomId reads as null, so every gift with a non-null
                            // targetId is dropped.
                            if (message.targetId != joinData?.chatRoomId)
                                return
                            val roomMessage = content as RoomSendGiftMessage
                            // Every room type's listener gets the same gift; unset listeners are
                            // skipped.
                            commonIMListener?.receiveGift(
                                roomMessage.sendGiftMsg,
                                roomMessage.sendGiftMsg.giveUserListBuilderList.asArrayList()
                            )
                            familyRoomListener?.receiveGift(
                                roomMessage.sendGiftMsg,
                                roomMessage.sendGiftMsg.giveUserListBuilderList.asArrayList()
                            )
                            activeRoomListener?.receiveGift(
                                roomMessage.sendGiftMsg,
                                roomMessage.sendGiftMsg.giveUserListBuilderList.asArrayList()
                            )
                            marryRoomListener?.receiveGift(
                                roomMessage.sendGiftMsg,
                                roomMessage.sendGiftMsg.giveUserListBuilderList.asArrayList()
                            )
                            // Each recipient who is the current user gets a new attribute list
                            // built only from the gift message's rank and noble fields.
                            // setAttrList replaces the whole list, so attributes not copied here
                            // return to their protobuf defaults. If the cached user is null it
                            // stays null.
                            for (user in roomMessage.sendGiftMsg.giveUserListList) {
                                if (UserManager.isCurrentUser(user.userId)) {
                                    UserManager.userInfo = UserManager.userInfo?.toBuilder()?.apply {
                                        setAttrList(User.InfoResponseDataAttrList.newBuilder().apply {
                                            rankWealthLevel = user.rankWealthLevel
                                            wealthSmallImage = user.rankWealthSmallImage
                                            rankCharmLevel = user.rankCharmLevel
                                            charmSmallImage = user.rankCharmSmallImage
                                            rankAnchorLevel = user.rankAnchorLevel
                                            anchorSmallImage = user.rankAnchorSmallImage
                                            isMeng = user.isMeng
                                            userNobleImage = user.userNobleImage
                                            userNobleLevel = user.userNobleLevel

                                            rankFansName = user.rankFansName
                                            rankFansLevel = user.rankFansLevel
                                            rankFansSmallImage = user.rankFansSmallImage

                                            rankFansName = user.rankFansName
                                            rankFansLevel = user.rankFansLevel
                                            rankFansSmallImage = user.rankFansSmallImage
                                        })

                                    }?.build()
                                }
                            }
                            // The sender is refreshed after the recipients. If the current user
                            // both sent and received, the sender's values are the ones kept.
                            if (UserManager.isCurrentUser(roomMessage.sendGiftMsg.userInfo.userId)) {
                                UserManager.userInfo = UserManager.userInfo?.toBuilder()?.apply {
                                    setAttrList(User.InfoResponseDataAttrList.newBuilder().apply {
                                        rankWealthLevel = roomMessage.sendGiftMsg.userInfo.rankWealthLevel
                                        wealthSmallImage =
                                            roomMessage.sendGiftMsg.userInfo.rankWealthSmallImage
                                        rankCharmLevel = roomMessage.sendGiftMsg.userInfo.rankCharmLevel
                                        charmSmallImage =
                                            roomMessage.sendGiftMsg.userInfo.rankCharmSmallImage
                                        rankAnchorLevel = roomMessage.sendGiftMsg.userInfo.rankAnchorLevel
                                        anchorSmallImage =
                                            roomMessage.sendGiftMsg.userInfo.rankAnchorSmallImage
                                        isMeng = roomMessage.sendGiftMsg.userInfo.isMeng
                                        userNobleImage = roomMessage.sendGiftMsg.userInfo.userNobleImage
                                        userNobleLevel = roomMessage.sendGiftMsg.userInfo.userNobleLevel

                                        rankFansName = roomMessage.sendGiftMsg.userInfo.rankFansName
                                        rankFansLevel = roomMessage.sendGiftMsg.userInfo.rankFansLevel
                                        rankFansSmallImage =
                                            roomMessage.sendGiftMsg.userInfo.rankFansSmallImage

                                        rankFansName = roomMessage.sendGiftMsg.userInfo.rankFansName
                                        rankFansLevel = roomMessage.sendGiftMsg.userInfo.rankFansLevel
                                        rankFansSmallImage =
                                            roomMessage.sendGiftMsg.userInfo.rankFansSmallImage
                                    })

                                }?.build()
                            }
                            // Returns from the whole handler, so nothing after the chatroom block
                            // runs for gifts.
                            return
                        } else if (objectName == IMObjectName.ROOMTEXT.objectName) {
                            val roomMessage = content as RoomTextMessage
                            // toUserId 0 marks a public message. A nonzero target is shown only to
                            // that user.
                            if (0 != roomMessage.roomTextMsg.toUserId && !UserManager.isCurrentUser(
                                    roomMessage.roomTextMsg.toUserId
                                )
                            )
                                return
                            commonIMListener?.addRoomTextMsg(roomMessage.roomTextMsg)
                            familyRoomListener?.addRoomTextMsg(roomMessage.roomTextMsg)
                            activeRoomListener?.addRoomTextMsg(roomMessage.roomTextMsg)
                            marryRoomListener?.addRoomTextMsg(roomMessage.roomTextMsg)
                        } else if (objectName == IMObjectName.RCTEXTMSG.objectName) {
                            if (message.targetId != joinData?.chatRoomId)
                                return
                            // A plain text message carries the sender's RoomUserInfo in extra, as
                            // Base64 of the protobuf bytes. It is decoded again for each listener,
                            // so each gets its own builder. A malformed extra makes Base64.decode
                            // or parseFrom throw, and nothing here catches it.
                            val textMessage = content as TextMessage
                            commonIMListener?.addRoomTextMsg(
                                Rc.RoomTextMsg.newBuilder().apply {
                                    text = textMessage.content
                                    userInfo = Rc.RoomUserInfo.parseFrom(Base64.decode(textMessage.extra, Base64.DEFAULT))
                                }
                            )

                            familyRoomListener?.addRoomTextMsg(
                                Rc.RoomTextMsg.newBuilder().apply {
                                    text = textMessage.content
                                    userInfo = Rc.RoomUserInfo.parseFrom(Base64.decode(textMessage.extra, Base64.DEFAULT))
                                }
                            )
                            activeRoomListener?.addRoomTextMsg(
                                Rc.RoomTextMsg.newBuilder().apply {
                                    text = textMessage.content
                                    userInfo = Rc.RoomUserInfo.parseFrom(Base64.decode(textMessage.extra, Base64.DEFAULT))
                                }
                            )
                            marryRoomListener?.addRoomTextMsg(
                                Rc.RoomTextMsg.newBuilder().apply {
                                    text = textMessage.content
                                    userInfo = Rc.RoomUserInfo.parseFrom(Base64.decode(textMessage.extra, Base64.DEFAULT))
                                }
                            )
                        } else if (objectName == IMObjectName.USERJOINROOM.objectName) {
                            // The count is cached in onlineNum and pushed to the common and family
                            // listeners only.
                            val msg = content as UserJoinRoomMessage
                            onlineNum = (msg.userJoinMsg.onlineCount)
                            commonIMListener?.notifyRoomOnlineCount(msg.userJoinMsg.onlineCount)
                            // In the common listener, new users (isMeng) are green with a "（萌新）"
                            // tag. Others are coloured by gender: female pink, male blue, anything
                            // else white. Nicknames are HTML-escaped before going inside the font
                            // tag.
                            commonIMListener?.addSystemTextMsg(
                                SystemMessageEntity(
                                    "<font color=#${
                                        if (msg.userJoinMsg.userInfo.isMeng) "4AF479" else when (msg.userJoinMsg.userInfo.gender) {
                                            GenderType.FEMALE -> "FB97C2"
                                            GenderType.MALE -> "97D6FB"
                                            else -> "FFFFFF"
                                        }
                                    }>${TextUtils.htmlEncode(msg.userJoinMsg.userInfo.nickname)}${if (msg.userJoinMsg.userInfo.isMeng) "（萌新）" else ""}</font>进入房间",
                                    true,
                                    R.mipmap.sl_roomnotice_icon
                                )
                            )
                            commonIMListener?.notifyUserJoinRoom(msg.userJoinMsg)
                            familyRoomListener?.notifyUserJoinRoom(msg.userJoinMsg)
                            activeRoomListener?.notifyUserJoinRoom(msg.userJoinMsg)
                            marryRoomListener?.notifyUserJoinRoom(msg.userJoinMsg)
                            familyRoomListener?.notifyRoomOnlineCount(msg.userJoinMsg.onlineCount)
                            // The family, active and marry listeners colour by gender only, with
                            // no new-user tag.
                            familyRoomListener?.addSystemTextMsg(
                                SystemMessageEntity(
                                    "<font color=#${
                                        when (msg.userJoinMsg.userInfo.gender) {
                                            GenderType.FEMALE -> "FB97C2"
                                            GenderType.MALE -> "97D6FB"
                                            else -> "FFFFFF"
                                        }
                                    }>${TextUtils.htmlEncode(msg.userJoinMsg.userInfo.nickname)}</font>进入房间",
                                    true,
                                    R.mipmap.sl_roomnotice_icon
                                )
                            )
                            activeRoomListener?.addSystemTextMsg(
                                SystemMessageEntity(
                                    "<font color=#${
                                        when (msg.userJoinMsg.userInfo.gender) {
                                            GenderType.FEMALE -> "FB97C2"
                                            GenderType.MALE -> "97D6FB"
                                            else -> "FFFFFF"
                                        }
                                    }>${TextUtils.htmlEncode(msg.userJoinMsg.userInfo.nickname)}</font>进入房间",
                                    true,
                                    R.mipmap.sl_roomnotice_icon
                                )
                            )
                            marryRoomListener?.addSystemTextMsg(
                                SystemMessageEntity(
                                    "<font color=#${
                                        when (msg.userJoinMsg.userInfo.gender) {
                                            GenderType.FEMALE -> "FB97C2"
                                            GenderType.MALE -> "97D6FB"
                                            else -> "FFFFFF"
                                        }
                                    }>${TextUtils.htmlEncode(msg.userJoinMsg.userInfo.nickname)}</font>进入房间",
                                    true,
                                    R.mipmap.sl_roomnotice_icon
                                )
                            )

                        } else if (objectName == IMObjectName.USERQUITROOM.objectName) {
                            // A quit updates only the online count; no system text is added.
                            val msg = content as UserQuitRoomMessage
                            onlineNum = (msg.userQuitMsg.onlineCount)
                            commonIMListener?.notifyRoomOnlineCount(msg.userQuitMsg.onlineCount)
                            familyRoomListener?.notifyRoomOnlineCount(msg.userQuitMsg.onlineCount)

                        } else if (objectName == IMObjectName.ROOMCLOSE.objectName) {
                            val closeMessage = content as RoomCloseMessage
                            // The room id comes from the message, not from roomID. The handler
                            // returns right after.
                            quitRoom(closeMessage.roomCloseMsg.roomId, true, false)
                            return

                        } else if (objectName == IMObjectName.ROOMHOTCHANGE.objectName) {
                            val roomMsg = content as RoomHotChangeMessage
                            commonIMListener?.notifyRoomHotChange(roomMsg.roomHotChangeMsg.hot)
                            roomHotMesage = roomMsg.roomHotChangeMsg.build()

                        } else if (objectName == IMObjectName.ROOMSETBACKGROUND.objectName) {
                            val roomMsg = content as RoomSetBackGroundMessage
                            // The common listener gets the full image; the family listener gets
                            // previewImage.
                            commonIMListener?.notifySetRooomBackground(roomMsg.setBackGroundMsg.image)
                            familyRoomListener?.notifySetRooomBackground(roomMsg.setBackGroundMsg.previewImage)

                        } else if (objectName == IMObjectName.UPDATEROOMINFO.objectName) {
                            val roomMsg = content as UpdateRoomInfoMessage
                            commonIMListener?.notifyUpdateRoomInfo(roomMsg.roomInfoMsg)
                            activeRoomListener?.notifyUpdateRoomInfo(roomMsg.roomInfoMsg)
                            // Only image, name and introduction are merged into the cached room
                            // info. With no cached info, updateRoomInfo receives null.
                            updateRoomInfo(roomInfoData?.toBuilder()?.apply {
                                image = roomMsg.roomInfoMsg.image
                                name = roomMsg.roomInfoMsg.name
                                introduction = roomMsg.roomInfoMsg.introduction
                            }?.build()?.toByteArray())

                        } else if (objectName == IMObjectName.ACTIONBLACK.objectName) {
                            val blackMessage = content as ActionBlackMessage
                            SLLogger.kklog("message:${NetWorkManager.instance.jsonFormat(blackMessage.actionBlackMsg.build())}")
                            // Ban state is kept only for the current user. blackTime is stored as
                            // sent. TO_SET means banned; any other type clears the ban.
                            if (UserManager.isCurrentUser(blackMessage.actionBlackMsg.userId)) {
                                blackEndTime = blackMessage.actionBlackMsg.blackTime
                                isUserBlack = blackMessage.actionBlackMsg.type == SetType.TO_SET
                                commonIMListener?.notifyUserIsBlack(isUserBlack)
                                familyRoomListener?.notifyUserIsBlack(isUserBlack)
                                activeRoomListener?.notifyUserIsBlack(isUserBlack)
                            }
                            // A notice is shown to everyone for a ban, but not when a ban is
                            // lifted.
                            if (blackMessage.actionBlackMsg.type == SetType.TO_SET) {
                                commonIMListener?.addSystemTextMsg(
                                    SystemMessageEntity(
                                        "${TextUtils.htmlEncode(blackMessage.actionBlackMsg.nickname)}<font color=#11DDA3>被禁言</font>",
                                        true,
                                        R.mipmap.sl_roomnotice_icon
                                    )
                                )
                                familyRoomListener?.addSystemTextMsg(
                                    SystemMessageEntity(
                                        "${TextUtils.htmlEncode(blackMessage.actionBlackMsg.nickname)}<font color=#11DDA3>被禁言</font>",
                                        true,
                                        R.mipmap.sl_roomnotice_icon
                                    )
                                )
                                activeRoomListener?.addSystemTextMsg(
                                    SystemMessageEntity(
                                        "${TextUtils.htmlEncode(blackMessage.actionBlackMsg.nickname)}<font color=#11DDA3>被禁言</font>",
                                        true,
                                        R.mipmap.sl_roomnotice_icon
                                    )
                                )
                                marryRoomListener?.addSystemTextMsg(
                                    SystemMessageEntity(
                                        "${TextUtils.htmlEncode(blackMessage.actionBlackMsg.nickname)}<font color=#11DDA3>被禁言</font>",
                                        true,
                                        R.mipmap.sl_roomnotice_icon
                                    )
                                )
                            }

                        } else if (objectName == IMObjectName.ACTIONKICK.objectName) {
                            val kickMessage = content as ActionKickMessage
                            // Only kicks (TO_SET) are handled; any other type is ignored.
                            if (kickMessage.actionKickMsg.type == SetType.TO_SET) {
                                if (UserManager.isCurrentUser(kickMessage.actionKickMsg.userId)) {
                                    // For the current user, action is taken only when expireTime
                                    // is 0; a timed kick of the current user does nothing in this
                                    // block. Outside family rooms, and when the chat activity is
                                    // not on top, a kick dialog activity is launched. Otherwise
                                    // the listeners handle leaving.
                                    if (kickMessage.actionKickMsg.expireTime == 0) {
                                        if (roomClassify != RoomEnum.RoomClassify.ROOM_FAMILY
                                            && !ActivityManager.getInstance().isChatActivityTop()
                                        ) {
                                            // Launch failures are printed and swallowed. When
                                            // SLContext is null no dialog is shown and no listener
                                            // is told.
                                            try {
                                                SoloLive.getInstance().SLContext?.let {
                                                    SoloLive.getInstance().launcherKickDialogActivity(it, kickMessage.actionKickMsg.build())
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        } else {
                                            commonIMListener?.notifyKickoutAndQuiteRoom(kickMessage.actionKickMsg)
                                            familyRoomListener?.notifyKickoutAndQuiteRoom(kickMessage.actionKickMsg)
                                            activeRoomListener?.notifyKickoutAndQuiteRoom(kickMessage.actionKickMsg)
                                            marryRoomListener?.notifyKickoutAndQuiteRoom(kickMessage.actionKickMsg)
                                        }
                                    }
                                } else {
                                    commonIMListener?.addSystemTextMsg(
                                        SystemMessageEntity(
                                            "${TextUtils.htmlEncode(kickMessage.actionKickMsg.nickname)}<font color=#11DDA3>被踢出了房间${
                                                if (kickMessage.actionKickMsg.expireTime != 0) "${kickMessage.actionKickMsg.expireTime / 60}分钟"
                                                else when (kickMessage.actionKickMsg.expireType) {
                                                    ExpireSecondType.ONE_DAY -> "24小时"
                                                    ExpireSecondType.THIRD_DAY -> "三天"
                                                    ExpireSecondType.FOREVER -> "永久"
                                                    else -> ""
                                                }
                                            }</font>",
                                            true,
                                            R.mipmap.sl_roomnotice_icon
                                        )
                                    )
                                    familyRoomListener?.addSystemTextMsg(
                                        SystemMessageEntity(
                                            "${TextUtils.htmlEncode(kickMessage.actionKickMsg.nickname)}<font color=#11DDA3>被踢出了房间${
                                                if (kickMessage.actionKickMsg.expireTime != 0) "${kickMessage.actionKickMsg.expireTime / 60}分钟"
                                                else when (kickMessage.actionKickMsg.expireType) {
                                                    ExpireSecondType.ONE_DAY -> "24小时"
                                                    ExpireSecondType.THIRD_DAY -> "三天"
                                                    ExpireSecondType.FOREVER -> "永久"
                                                    else -> ""
                                                }
                                            }</font>", true, R.mipmap.sl_roomnotice_icon
                                        )
                                    )
                                    activeRoomListener?.addSystemTextMsg(
                                        SystemMessageEntity(
                                            "${TextUtils.htmlEncode(kickMessage.actionKickMsg.nickname)}<font color=#11DDA3>被踢出了房间${
                                                if (kickMessage.actionKickMsg.expireTime != 0) "${kickMessage.actionKickMsg.expireTime / 60}分钟"
                                                else when (kickMessage.actionKickMsg.expireType) {
                                                    ExpireSecondType.ONE_DAY -> "24小时"
                                                    ExpireSecondType.THIRD_DAY -> "三天"
                                                    ExpireSecondType.FOREVER -> "永久"
                                                    else -> ""
                                                }
                                            }</font>", true, R.mipmap.sl_roomnotice_icon
                                        )
                                    )
                                    marryRoomListener?.addSystemTextMsg(
                                        SystemMessageEntity(
                                            "${TextUtils.htmlEncode(kickMessage.actionKickMsg.nickname)}<font color=#11DDA3>被踢出了房间${
                                                if (kickMessage.actionKickMsg.expireTime != 0) "${kickMessage.actionKickMsg.expireTime / 60}分钟"
                                                else when (kickMessage.actionKickMsg.expireType) {
                                                    ExpireSecondType.ONE_DAY -> "24小时"
                                                    ExpireSecondType.THIRD_DAY -> "三天"
                                                    ExpireSecondType.FOREVER -> "永久"
                                                    else -> ""
                                                }
                                            }</font>",
                                            true,
                                            R.mipmap.sl_roomnotice_icon
                                        )
                                    )
                                }
                            }
                        } else if (objectName == IMObjectName.SETROLE.objectName) {
                            val roleMessage = content as SetRoleMessage
                            if (UserManager.isCurrentUser(roleMessage.setRoleMsg.userId)) {
                                roomUserRole = roleMessage.setRoleMsg.roleType
                                // Any role number above 0 counts as a room manager.
                                isRoomManager = roleMessage.setRoleMsg.roleType.number > 0
                                commonIMListener?.notifyRoomSettingVisibilityByRole(isRoomManager)
                            }

                        } else if (objectName == IMObjectName.ROOMRANKCHANGE.objectName) {
                            val rankMessage = content as RoomRankChangeMessage
                            // A rank change carries no ranking data; the list is fetched again.
                            fetchRoomRankList(rankMessage.roomRankChangeMsg.roomId)

                        } else if (objectName == IMObjectName.ROOMHOSTCLOSE.objectName) {
                            // Only the broadcaster builds the close summary; the audience ignores
                            // this message. Both paths return. Only nickname and avatar are copied
                            // into the summary's user info.
                            if (isBroadcaster) {
                                val hostCloseMessage = content as RoomHostCloseMessage
                                val hostCloseData = Room.RoomCloseResponseData.newBuilder()
                                hostCloseData.diamondTotal = hostCloseMessage.hostCloseMsg.data.diamondTotal
                                hostCloseData.openTimeStr = hostCloseMessage.hostCloseMsg.data.openTimeStr
                                hostCloseData.openedTime = hostCloseMessage.hostCloseMsg.data.openedTime
                                hostCloseData.fansCount = hostCloseMessage.hostCloseMsg.data.fansCount
                                hostCloseData.followCount = hostCloseMessage.hostCloseMsg.data.followCount
                                hostCloseData.userCount = hostCloseMessage.hostCloseMsg.data.userCount
                                val roomInfoData = Room.RoomInfoResponseDataUserInfo.newBuilder().apply {
                                    nickname = hostCloseMessage.hostCloseMsg.data.userInfo.nickname
                                    avatar = hostCloseMessage.hostCloseMsg.data.userInfo.avatar
                                }
                                hostCloseData.userInfo = roomInfoData.build()
                                quiteRoom(
                                    hostCloseData.build().toByteArray(),
                                    true,
                                    ViolationType.VIOLATION_OPERATION
                                )
                            }
                            return

                        } else if (objectName == IMObjectName.ROOMTAIL.objectName) {
                            // A cast failure or any listener exception in this branch is printed
                            // and ignored.
                            try {
                                if (isBroadcaster()) {
                                    val tailMessage = content as RoomTailMessage
                                    // closeTime is in epoch seconds and becomes milliseconds left,
                                    // e.g. a close 120 s from now gives 120000. A time already
                                    // past falls back to five minutes, 300000 ms.
                                    var distanceTime =
                                        tailMessage.roomTailMsg.closeTime.toLong() * 1000 - System.currentTimeMillis()
                                    if (distanceTime < 0) {
                                        distanceTime = 60 * 5 * 1000L
                                    }
                                    commonIMListener?.showAnchorWaring(
                                        tailMessage.roomTailMsg.roomId,
                                        distanceTime
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else if (objectName == IMObjectName.ROOMJOINFANS.objectName) {
                            val joinFangroupMessage = content as RoomJoinFangroupMessage
                            // Only the joining user's fan group state is changed. The join notice
                            // below goes to everyone, with the member number highlighted.
                            if (UserManager.isCurrentUser(joinFangroupMessage.roomJoinFans.userId)) {
                                updateFangroupState(true)
                                commonIMListener?.notifyJoinFangroupSuccess(joinFangroupMessage.roomJoinFans)
                                commonIMListener?.notifyFangroupState()
                                UserManager.userInfo?.attrList?.toBuilder()?.apply {
                                    rankWealthLevel = joinFangroupMessage.roomJoinFans.userInfo.rankWealthLevel
                                    wealthSmallImage =
                                        joinFangroupMessage.roomJoinFans.userInfo.rankWealthSmallImage
                                    rankCharmLevel = joinFangroupMessage.roomJoinFans.userInfo.rankCharmLevel
                                    charmSmallImage =
                                        joinFangroupMessage.roomJoinFans.userInfo.rankCharmSmallImage
                                    rankAnchorLevel = joinFangroupMessage.roomJoinFans.userInfo.rankAnchorLevel
                                    anchorSmallImage =
                                        joinFangroupMessage.roomJoinFans.userInfo.rankAnchorSmallImage
                                    isMeng = joinFangroupMessage.roomJoinFans.userInfo.isMeng

                                    rankFansName = joinFangroupMessage.roomJoinFans.userInfo.rankFansName
                                    rankFansLevel = joinFangroupMessage.roomJoinFans.userInfo.rankFansLevel
                                    rankFansSmallImage =
                                        joinFangroupMessage.roomJoinFans.userInfo.rankFansSmallImage
                                }?.build()
                            }
                            commonIMListener?.addRoomTextMsg(
                                Rc.RoomTextMsg.newBuilder().apply {
                                    text =
                                        "加入了粉丝团，成为第<font color=#A865FF>${joinFangroupMessage.roomJoinFans.fansNum}</font>位成员"
                                    userInfo = joinFangroupMessage.roomJoinFans.userInfo
                                }
                            )
                        } else if (objectName == IMObjectName.ROOMQUITFANS.objectName) {
                            val quitFangroupMessage = content as RoomQuitFangroupMessage
                            // Fan name, level and image are cleared. Other attributes are kept
                            // because the list is rebuilt from the existing one.
                            if (UserManager.isCurrentUser(quitFangroupMessage.roomQuitFansMsg.userId)) {
                                updateFangroupState(false)
                                commonIMListener?.notifyFangroupState()
                                UserManager.userInfo = UserManager.userInfo?.toBuilder()?.apply {
                                    attrList = UserManager.userInfo?.attrList?.toBuilder()?.apply {
                                        rankFansName = ""
                                        rankFansLevel = 0
                                        rankFansSmallImage = ""
                                    }?.build()
                                }?.build()
                            }
                        } else if (objectName == IMObjectName.ROOMFANSNAMECHANGE.objectName) {
                            // The new fan name is written to the cached current user without
                            // checking any user id in the message.
                            val changeFansNameMessage = content as RoomFansNameChangeMessage
                            UserManager.userInfo = UserManager.userInfo?.toBuilder()?.apply {
                                attrList =
                                    UserManager.userInfo?.attrList?.toBuilder()?.apply {
                                        rankFansName = changeFansNameMessage.fansNameChangeMsg.rankFansName
                                    }?.build()
                            }?.build()
                        } else if (objectName == IMObjectName.ROOMMICAPPLYCON.objectName) {
                            val roomMessage = content as RoomMicApplyConMessage
                            // The pending count goes only to the broadcaster, but the list-change
                            // event is sent to every viewer.
                            if (isBroadcaster()) {
                                micConnectionListener?.notifyMICApplyStatus(roomMessage.micApplyConMsg.num)
                            }
                            ChannelBus.getInstance()
                                .send(EventEntity(Events.EVENT_SDK_MICCONLISTCHANGE, roomMessage.micApplyConMsg))

                        } else if (objectName == IMObjectName.ROOMMICCONCHANGE.objectName) {
                            val micConChangeMessage = content as RoomMicConChangeMessage
                            if (micConChangeMessage.micConChangeMsg.type) {
                                micConMikeOpen = true
                                commonIMListener?.addSystemTextMsg(
                                    SystemMessageEntity("主播和" + TextUtils.htmlEncode(micConChangeMessage.micConChangeMsg.userInfo.nickname.subString(10)) + "连麦成功", true)
                                )
                                micConnectionTime = micConChangeMessage.micConChangeMsg.time
                                // The connected user is stored before the isCurrentMicConUser()
                                // calls below.
                                micConnectionUser = null
                                micConnectionUser = micConChangeMessage.micConChangeMsg.userInfo
                                if (isBroadcaster()) {
                                    micConnectionListener?.notifyMICConChange(
                                        true,
                                        micConnectionTime,
                                        micConnectionUser
                                    )
                                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_MICCONNECTION))
                                } else if (isCurrentMicConUser()) {
                                    changeMIC(isMikeEnable)
                                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_MICCONNECTION))
                                } else {
                                    // Other viewers get a list-change event that marks this user's
                                    // application as no longer pending (status false).
                                    ChannelBus.getInstance().send(
                                        EventEntity(
                                            Events.EVENT_SDK_MICCONLISTCHANGE,
                                            Rc.RoomMicApplyConMsg.newBuilder().apply {
                                                userInfo = micConChangeMessage.micConChangeMsg.userInfo
                                                status = false
                                            })
                                    )
                                }
                                // Called for every viewer on connect, with whether this device is
                                // the connected user.
                                changeRoleAndMicConChange(true, isCurrentMicConUser())

                            } else {
                                // The whole disconnect path is skipped when SLContext is null,
                                // including the role change and clearing micConnectionUser.
                                val slContext = SoloLive.getInstance().SLContext
                                if (null != slContext) {
                                    if (isCurrentMicConUser()) {
                                        toast(slContext, slContext.getString(R.string.sl_hangup_tip))
                                    }
                                    // isCurrentMicConUser() is evaluated before micConnectionUser
                                    // is set to null below.
                                    changeRoleAndMicConChange(false, isCurrentMicConUser())
                                    micConnectionUser = null
                                    if (isBroadcaster()) {
                                        toast(
                                            slContext,
                                            "你与" + micConChangeMessage.micConChangeMsg.userInfo.nickname.subString(
                                                10
                                            ) + "的连麦已断开"
                                        )
                                    }
                                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_STOPMICCONNECTION))
                                }
                            }
                            // The broadcaster's pending application count is refreshed on both
                            // connect and disconnect.
                            if (isBroadcaster()) {
                                micConnectionListener?.notifyMICApplyStatus(micConChangeMessage.micConChangeMsg.num)
                            }

                        } else if (objectName == IMObjectName.ROOMANCHORCONSTATUSCHANGE.objectName) {
                            val conStatusMessage = content as AnchorConStatusChangeMessage
                            // Mic connection is allowed only when conStatus is SetStatus.TRUE.
                            isAllowMicCon = conStatusMessage.conStatusChangeMsg.conStatus == SetStatus.TRUE

                        } else if (objectName == IMObjectName.ROOMUSERMICSTATUSCHANGE.objectName) {
                            val userMicMessage = content as UserMicStatusChangeMessage
                            // micConMikeOpen follows the message (SetStatus.TRUE means open). The
                            // toast shown to the connected user reflects isMikeEnable, not the
                            // status in the message.
                            micConMikeOpen = userMicMessage.micStatusChangeMsg.micStatus == SetStatus.TRUE
                            if (isCurrentMicConUser()) {
                                changeMIC(isMikeEnable)
                                val slContext = SoloLive.getInstance().SLContext
                                if (slContext != null) {
                                    toast(
                                        slContext,
                                        if (isMikeEnable) slContext.getString(R.string.sl_mic_opened)
                                        else slContext.getString(R.string.sl_mic_closed)
                                    )
                                }
                            }
                            micConnectionListener?.notifyUserMicStatusChange(userMicMessage.micStatusChangeMsg.micStatus)
                            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_USERMICCONSTATUSCHANGE))

                        } else if (objectName == IMObjectName.OPEN_PK_APPLY.objectName) {
                            val applyMessage = content as PkApplyMessage
                            // The PK state is set from every apply message, whoever applied: true
                            // means WAITING, false means FREE. Only the applicant is notified or
                            // gets the cancel event.
                            anchorPk =
                                if (applyMessage.pkApplyMsg.type) PkMicStatus.WAITING else PkMicStatus.FREE
                            if (UserManager.isCurrentUser(applyMessage.pkApplyMsg.userId)) {
                                if (applyMessage.pkApplyMsg.type) {
                                    pkAndMicconListener?.notifyPKApply(applyMessage.pkApplyMsg)
                                } else {
                                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_CANCEL_PKAPPLY))
                                }
                            }

                        } else if (objectName == IMObjectName.OPEN_PK_MIC_APPLY.objectName) {
                            val applyMicMessage = content as PkMicApplyMessage
                            // Same rule as PK applies, applied to the mic connection state.
                            anchorMiccon =
                                if (applyMicMessage.pkMicApplyMsg.type) PkMicStatus.WAITING else PkMicStatus.FREE
                            if (UserManager.isCurrentUser(applyMicMessage.pkMicApplyMsg.userId)) {
                                if (applyMicMessage.pkMicApplyMsg.type) {
                                    pkAndMicconListener?.notifyPKMicApply(applyMicMessage.pkMicApplyMsg)
                                } else {
                                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_CANCEL_PKAPPLY))
                                }
                            }

                        } else if (objectName == IMObjectName.OPEN_PK_MIC_START_STOP.objectName) {
                            val micStartStopMessage = content as PkMicStartStopMessage
                            // true starts a mic link: the opponent is stored, the state becomes
                            // ONGOING and the channel media relay starts. false sets FREE and
                            // stops the relay. The listener and the cancel event run in both
                            // cases.
                            if (micStartStopMessage.pkMicStartStopMsg.type) {
                                opponentUserInfo = null
                                opponentUserInfo = micStartStopMessage.pkMicStartStopMsg.pkUserInfo
                                anchorMiccon = PkMicStatus.ONGOING
                                startChannelMediaRelay(micStartStopMessage.pkMicStartStopMsg)
                                commonIMListener?.addSystemTextMsg(
                                    SystemMessageEntity(
                                        "主播和${
                                            TextUtils.htmlEncode(
                                                micStartStopMessage.pkMicStartStopMsg.pkUserInfo.nickname.subString(10)
                                            )
                                        }开始连麦",
                                        true
                                    )
                                )
                            } else {
                                anchorMiccon = PkMicStatus.FREE
                                stopChannelMediaRelay()
                            }
                            pkAndMicconListener?.notifypkMicStartOrStop(micStartStopMessage.pkMicStartStopMsg)
                            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_CANCEL_PKAPPLY))

                        } else if (objectName == IMObjectName.OPEN_PK_MIC_REFUSED.objectName) {
                            val micRefusedMessage = content as PkMicRefusedMessage
                            if (UserManager.isCurrentUser(micRefusedMessage.pkMicRefusedMsg.userId)) {
                                pkAndMicconListener?.notifyPkOrMicconRefused(micRefusedMessage.pkMicRefusedMsg.type)
                            }
                            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_CANCEL_PKAPPLY))

                        }
                        // 开始或结束PK
                        else if (objectName == IMObjectName.OPEN_PK_START_STOP.objectName) {
                            // The opponent and pkRoomID are overwritten on both start and stop
                            // messages.
                            val startStopMessage = content as PkStartStopMessage
                            opponentUserInfo = null
                            opponentUserInfo = startStopMessage.pkStartStopMsg.pkUserInfo
                            pkRoomID = startStopMessage.pkStartStopMsg.pkRoomId
                            anchorPk = if (startStopMessage.pkStartStopMsg.type) {
                                // The start notice is added as a side effect while the if
                                // expression picks ONGOING.
                                commonIMListener?.addSystemTextMsg(
                                    SystemMessageEntity(
                                        "主播和${
                                            TextUtils.htmlEncode(
                                                startStopMessage.pkStartStopMsg.pkUserInfo.nickname.subString(10)
                                            )
                                        }开始PK",
                                        true
                                    )
                                )
                                PkMicStatus.ONGOING
                            } else {
                                PkMicStatus.FREE
                            }
                            pkAndMicconListener?.notifyPkStartOrStop(startStopMessage.pkStartStopMsg)
                            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_PKSTARTORSTOP))
                        }
                        // 送礼物
                        else if (objectName == IMObjectName.OPEN_PK_GIFT_CHANGE.objectName) {
                            val giftChangeMessage = content as PkGiftChangeMessage
                            pkAndMicconListener?.notifyPkGiftChange(giftChangeMessage.pkGiftChangeMsg)
                        }
                        // PK结果
                        else if (objectName == IMObjectName.OPEN_PK_RESULT.objectName) {
                            val pkResultMessage = content as PkResultMessage
                            pkAndMicconListener?.notifyPkResult(pkResultMessage.pkResultMsg)
                            // The state is set to FREE after the listener has seen the result.
                            anchorPk = PkMicStatus.FREE
                        }
                        // PK结束
                        else if (objectName == IMObjectName.OPEN_PK_REAL_END.objectName) {
                            anchorPk = PkMicStatus.FREE
                            pkAndMicconListener?.notifyPkEnd()

                        } else if (objectName == IMObjectName.OPEN_QUESTION_START_END.objectName) {
                            val startEndMessage = content as QuestionStartEndMessage
                            questionListener?.notifyQuestionStartOrEnd(startEndMessage.questionStartEndMsg)
                            // On the broadcaster, the unread badge shows when num is above 0.
                            if (isBroadcaster()) {
                                SLLogger.kklog("questionStartEndMsg.num:" + startEndMessage.questionStartEndMsg.num)
                                questionListener?.notifyQuestionUnread(startEndMessage.questionStartEndMsg.num > 0)
                            }

                        } else if (objectName == IMObjectName.OPEN_QUESTION_CREATE.objectName) {
                            val questionCreateMessage = content as QuestionCreateMessage
                            ChannelBus.getInstance().send(
                                EventEntity(
                                    Events.EVENT_SDK_QUESTION_CREATE,
                                    questionCreateMessage.questionCreateMsg
                                )
                            )
                            // Every new question marks the broadcaster's list as unread.
                            if (isBroadcaster())
                                questionListener?.notifyQuestionUnread(true)

                        } else if (objectName == IMObjectName.OPEN_QUESTION_PRICE_CHANGE.objectName) {
                            val priceChangeMessage = content as QuestionChangeMessage
                            // The new question price is written onto the room info from
                            // fetchRoomInfo() and stored as bytes. If fetchRoomInfo() gives null,
                            // roomInfoByteArray becomes null.
                            roomInfoByteArray = fetchRoomInfo()?.toBuilder()?.apply {
                                qPrice = priceChangeMessage.questionChangeMsg.price
                            }?.build()?.toByteArray()

                        } else if (objectName == IMObjectName.OPEN_ROOM_GIFT_ALLROOM.objectName) {
                            val allRoomGifMessage = content as AllRoomGifMessage
                        } else if (objectName == IMObjectName.OPEN_ROOM_DIAMONDWINNING_ALLROOM.objectName) {

                        } else if (objectName == IMObjectName.OPEN_FAMILY_MIC_CHANGE_NEW.objectName) {
                            val micChangeMessage = content as FamilyMicChangeNewMessage
                            // Seat lists are accepted only when the joined chat room id equals
                            // "OPEN_ROOM_" plus the message room id, e.g. roomId 123 matches
                            // "OPEN_ROOM_123". This branch expects joinData to be set. On a
                            // mismatch the list is left as it was and the mismatch is posted to
                            // Bugly as a caught exception.
                            if (joinData!!.chatRoomId == "OPEN_ROOM_" + micChangeMessage.micChangeMsg.roomId) {
                                // Clear then addAll replaces the whole seat list. The same list
                                // instance is handed to every listener on each change.
                                micPositionList.clear()
                                micPositionList.addAll(micChangeMessage.micChangeMsg.infoList.asArrayList())
                                familyRoomListener?.refreshMicPositionView(micPositionList)
                                activeRoomListener?.refreshMicPositionView(micPositionList)
                                marryRoomListener?.refreshMicPositionView(micPositionList)
                                // Runs after all listeners have been given the new seat list.
                                changeOnMictime()
                            } else {
                                val msg =
                                    "房间ID不对：消息发送的id为：" + micChangeMessage.micChangeMsg.roomId + ",目前所在的房间id:" + joinData!!.chatRoomId
                                CrashReport.postCatchedException(Throwable(msg))
                            }

                        } else if (objectName == IMObjectName.OPEN_FAMILY_USER_MIC_CHANGE.objectName) {
                            val micChangeMessage = content as FamilyUserMicChangeMessage
                            SLLogger.kklog("micChangeMsg:" + NetWorkManager.instance.jsonFormat(micChangeMessage.micChangeMsg.build()))
                            if (UserManager.isCurrentUser(micChangeMessage.micChangeMsg.userId)) {
                                // For the broadcaster, the mike is live only when it is enabled
                                // locally and the seat status is true.
                                if (isBroadcaster) {
                                    rtcManager?.changeMike(isLocalMikeEnable() && micChangeMessage.micChangeMsg.status)
                                } else {
                                    SLLogger.kklog("micChangeMsg:" + micChangeMessage.micChangeMsg.status)
                                    // For a seated audience member, the role is switched to
                                    // broadcaster before local audio is muted or unmuted from the
                                    // local mike setting. Losing the seat switches back to
                                    // audience.
                                    if (micChangeMessage.micChangeMsg.status) {
                                        changeClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER)
                                        rtcManager?.muteLocalAudioStream(!isLocalMikeEnable())
                                        rtcManager?.changeMike(isLocalMikeEnable())
                                    } else {
                                        changeClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE)
                                    }
                                }
                            }

                        } else if (objectName == IMObjectName.OPEN_FAMILY_TOP_MSG.objectName) {
                            // Top messages are flagged true; ordinary world messages below are
                            // flagged false.
                            val topMessage = content as WorldPlazaTopMessage
                            worldPlazaListener?.addWorldPlazaMessage(topMessage.worldMsg, true)

                        }  else if (objectName == IMObjectName.OPEN_FAMILY_WORLD_MSG.objectName) {
                            val worldPlazaMessage = content as WorldPlazaMessage
                            worldPlazaListener?.addWorldPlazaMessage(worldPlazaMessage.worldMsg, false)

                        }  else if (objectName == IMObjectName.OPEN_FAMILY_WORLD_CALL.objectName) {
                            val worldCallMessage = content as FamilyWorldCallMessage
                            worldPlazaListener?.addWorldCallMessage(worldCallMessage.worldCallMsg)

                        }  else if (objectName == IMObjectName.WORLD_LOVER_APPLY_SUCCESS.objectName) {
                            val worldProposalMessage = content as WorldProposalMessage
                            worldPlazaListener?.addWorldProposalMessage(worldProposalMessage.worldMsg)

                        }  else if (objectName == IMObjectName.OPEN_MARRY_ROOM_WORLD_MSG.objectName) {
                            val worldMarryMessage = content as WorldMarryMessage
                            worldPlazaListener?.addWorldMarryMessage(worldMarryMessage.worldMsg)

                        }  else if (objectName == IMObjectName.OPEN_WORLD_MSG_SKILL.objectName) {
                            val worldSkillMessage = content as WorldSkillMessage
                            // Skill messages use the world call path.
                            worldPlazaListener?.addWorldCallMessage(worldSkillMessage.worldCallMsg)

                        } else if (objectName == IMObjectName.OPEN_USER_INFO_CHANGE.objectName) {
                            val changeMessage = content as UserInfoChangeMessage
                            // A seat is refreshed only when the changed user is on mic. For the
                            // current user, a nonzero huYanNum sets isUserNonsense and the profile
                            // is reloaded.
                            if (isOnMicUser(changeMessage.userInfo.userId)) {
                                familyRoomListener?.refreshMicPositionViewByMicID(changeMessage.userInfo)
                                activeRoomListener?.refreshMicPositionViewByMicID(changeMessage.userInfo)
                                marryRoomListener?.refreshMicPositionViewByMicID(changeMessage.userInfo)
                            }
                            if (UserManager.isCurrentUser(changeMessage.userInfo.userId)) {
                                isUserNonsense = changeMessage.userInfo.huYanNum != 0
                                UserManager.refreshUserInfo { }
                            }
                            // The online list is fetched again only while in a room.
                            roomID?.also { fetchOnlineUser(it) }

                        } else if (objectName == IMObjectName.FAMILY_CALLING_BOSS_PB.objectName) {
                            val callinBossMessage = content as FamilyCallinBossPbMessage
                            // Only calls for the current user's family are handled. The times are
                            // kept in fields and also copied into joinData. If joinData is null it
                            // stays null.
                            if (UserManager.isMyFamily(callinBossMessage.callingBossMsg.familyId)) {
                                bossStart = callinBossMessage.callingBossMsg.startTime
                                bossEnd = callinBossMessage.callingBossMsg.endTime
                                showFamilyBoss(bossStart, bossEnd)
                                SLLogger.kklog("joinData.bossStart0:" + joinData?.bossStart + "joinData.bossEnd1:" + joinData?.bossEnd)
                                joinData = joinData?.toBuilder()?.apply {
                                    bossStart = callinBossMessage.callingBossMsg.startTime
                                    bossEnd = callinBossMessage.callingBossMsg.endTime
                                }?.build()
                                SLLogger.kklog("joinData.bossStart1:" + callinBossMessage.callingBossMsg.startTime + "joinData.bossEnd2:" + callinBossMessage.callingBossMsg.endTime)
                                SLLogger.kklog("joinData.bossStart2:" + joinData?.bossStart + "joinData.bossEnd2:" + joinData?.bossEnd)
                            }
                        }
                    }
                    if (message.conversationType == Conversation.ConversationType.PRIVATE) {
                        val content = message.content
                        val objectName = message.objectName
                        if (objectName == IMObjectName.OPEN_PRIVATE_USER_SKILL.objectName) {
                            val msg = content as PrivateUserSkillMessage
                            // Skill results apply only while in a room. A successful skill on the
                            // current user (otherUserId) shows the result and leaves the room
                            // given in the message when its id is nonzero.
                            if (null != roomID) {
                                if (msg.privateUserMsg.skillSuccess) {
                                    if (UserManager.isCurrentUser(msg.privateUserMsg.otherUserId)) {
                                        familyRoomListener?.showSkillsResult(msg.privateUserMsg)
                                        activeRoomListener?.showSkillsResult(msg.privateUserMsg)
                                        marryRoomListener?.showSkillsResult(msg.privateUserMsg)
                                        if (0 != msg.privateUserMsg.roomId) {
                                            quitRoom(msg.privateUserMsg.roomId, false, true)
                                        }
                                    }
                                }
                            }
                            // The online list is refreshed when huYanNum is above 0, whether or
                            // not the skill succeeded.
                            roomID?.also {
                                if (msg.privateUserMsg.huYanNum > 0) {
                                    fetchOnlineUser(it)
                                }
                            }

                        } else if (objectName == IMObjectName.OPEN_PRIVATE_USER_PLAY.objectName) {
                            val msg = content as PrivateUserPlayMessage
                        }
                    }
                }
            }

            Events.EVENT_AGORAAUDIOVOLUMEINDICATION -> {
                // event.data is cast to the type this event carries; a wrong type throws.
                agoraEventListener?.audioVolumeIndication(event.data as Int)
            }

            Events.EVENT_SDK_ContributionRank -> {
                commonIMListener?.notifyContributionRank(event.data as List<Room.RankResponseDataList>)
            }

            Events.EVENT_AGORANETWORKQUALITY -> {
                // Network quality is reported only on the broadcaster side.
                if (isBroadcaster) {
                    agoraEventListener?.notifyNetworkquality(event.data as Int)
                }
            }

            Events.EVENT_AGORAREMOTEAUDIOSTATS -> {
                agoraEventListener?.notifyRemoteaudiostats(event.data as IRtcEngineEventHandler.RemoteAudioStats)
            }
            Events.EVENT_SDK_MUSICCOMPLETE -> {
                // A finished track is handled only while a song is playing.
                if (MusicManager.isPlaySong) {
                    when (MusicManager.musicPlayorder) {
                        MusicPlayOrder.PLAYSINGLECYCLE -> {
                            // The flag is cleared first so PLAYORPAUSE is issued from a
                            // not-playing state, which repeats the single track.
                            MusicManager.isPlaySong = false
                            playBackgroundMusic(MusicPalyMode.PLAYORPAUSE)
                        }
                        else -> {
                            // 播放下一首
                            playBackgroundMusic(MusicPalyMode.PLAYNEXT)
                        }
                    }

                }
            }
        }
    }
}
