/*
 * Keeps the current user's state for one live voice room and turns server replies and chat-room
 * messages into calls on up to four room-type listeners (common, family, active, marry), plus PK,
 * mic-connection, question, world-plaza and Agora listeners. joinRoom either loads room info over
 * NetWorkManager and restores mic-connection and PK state, or parses join bytes and joins the
 * RongCloud chat room. updateOtherInfo then fetches the extras for the room type. Incoming IM
 * events reach onEventWithMain, which dispatches on objectName, updates fields and forwards to
 * listeners. Room info is kept as protobuf bytes and parsed again on each read. quiteRoom leaves
 * both channels, notifies listeners and clears room state and pending handler messages.
 */
package com.pelmetra.core.room.manager

import android.content.Context
import android.os.Looper
import com.pelmetra.core.room.listener.OnActiveRoomListener
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnAnchorQuestionListener
import com.pelmetra.core.room.listener.OnCommonIMListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnFreeGiftTimeListener
import com.pelmetra.core.room.listener.OnMarryRoomListener
import com.pelmetra.core.room.listener.OnRoomMicConnectionListener
import com.pelmetra.core.room.listener.OnRoomPKAndMicconListener
import com.pelmetra.core.util.SingletonHolder
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType
import xuwu.solo.enums.Enum.MicPkEnum.SetStatus
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify
import xuwu.solo.enums.Enum.RoomUserEnum.UserRoles
import xuwu.solo.im.Rc
import xuwu.solo.room.Room
import xuwu.solo.room.RoomUser
import xuwu.solo.user.User
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import xuwu.solo.common.CodeOuterClass
import com.tencent.bugly.crashreport.CrashReport
import com.pelmetra.core.util.asArrayList
import xuwu.solo.enums.Enum.CommonEnum.RankAttrType.CONTRIBUTE
import xuwu.solo.enums.Enum.CommonEnum.RankTimeType.THIS_FIELD
import xuwu.solo.enums.Enum.CommonEnum.RankTimeType.WEEK
import xuwu.solo.im.Rc.QuestionStartEndMsg
import xuwu.solo.room.Family.FamilyMicInfoRequest
import xuwu.solo.room.Family.FamilyMicInfoResponse
import xuwu.solo.room.Question.QuestionReplyingRequest
import xuwu.solo.room.Question.QuestionReplyingResponse
import xuwu.solo.room.Room.HelloMsgResponse
import xuwu.solo.room.Room.RankRequest
import xuwu.solo.room.Room.RankResponse
import xuwu.solo.room.Room.RoomInfoRequest
import xuwu.solo.room.Room.RoomInfoResponse
import xuwu.solo.room.Room.RoomInfoResponseData
import xuwu.solo.room.RoomUser.RoomUserJoinResponseData
import xuwu.solo.room.RoomUser.RoomUserListRequest
import xuwu.solo.room.RoomUser.RoomUserListResponse
import android.text.TextUtils
import com.pelmetra.core.R
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.room.entity.SystemMessageEntity
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import android.util.Base64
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
import com.pelmetra.core.util.ActivityManager
import com.pelmetra.core.util.subString
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.music.MusicManager
import com.pelmetra.core.util.music.MusicPalyMode
import com.pelmetra.core.util.music.MusicPlayOrder
import io.agora.rtc.IRtcEngineEventHandler
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import xuwu.solo.enums.Enum.CommonEnum.ExpireSecondType
import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.enums.Enum.CommonEnum.SetType
import xuwu.solo.enums.Enum.RoomEnum
import xuwu.solo.room.Family
import com.pelmetra.core.common.SLPreference
import com.googlecode.protobuf.format.JsonFormat
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.util.isNotEmptyOrBlank
import kotlin.random.Random
import xuwu.solo.user.UserAttr
import xuwu.solo.enums.Enum.CommonEnum.FuPackageType
import xuwu.solo.micpk.Mic
import xuwu.solo.user.UserChatRoom

/**
 * @description 房间的工作管理,
 * 业务封装:
 * 1.对接收到各种套接字发过来的事件查询对应业务（进房成功、连麦成功等）
 * 注意：写完一个功能需要判断当前要添加的功能是否只能执行一次 ，用户体验时可能存在异常情况 ,退出房间后清理数据
 * 1.需要记录用户操作的功能（主动关闭弹幕等）
 * 2.切换房间后首次进房时  用户的打开状态按之前的状态走 ，但有些功能要求进房间后只能操作一次的
 */
class RoomManager internal constructor(val context: Context) {

    /**
     * Every listener is nullable and every notify call goes through ?., so a listener that was
     * never set, or was cleared, is skipped without error. Most are assigned through the chainable
     * setters below.
     */
    private var questionListener: OnAnchorQuestionListener? = null
    private var micConnectionListener: OnRoomMicConnectionListener? = null
    internal var pkAndMicconListener: OnRoomPKAndMicconListener? = null
    /**
     * Assigned through addOnFreeGiftTimeListener rather than through a chainable setter, and not
     * cleared by setListenerNull.
     */
    internal var freeListener: OnFreeGiftTimeListener? = null
    internal var marryRoomListener: OnMarryRoomListener? = null
    internal var familyRoomListener: OnFamilyRoomListener? = null
    internal var commonIMListener: OnCommonIMListener? = null
    internal var activeRoomListener: OnActiveRoomListener? = null
    /**
     * Receives the Agora audio-volume, network-quality and remote-audio-stats events from
     * onEventWithMain. Network quality is forwarded only while isBroadcaster is true.
     */
    private var agoraEventListener: OnAgoraEventListener? = null
    private var worldPlazaListener: OnWorldPlazaListener? = null

    /**
     * Both are PkMicStatus values. An apply message sets WAITING when its type is true and FREE
     * when it is false. A start message, or room info with pkMic.isPkMic or pkMic.isPk, sets
     * ONGOING. isAnchorPkOrMiccon is true while either one is ONGOING.
     */
    internal var anchorMiccon = PkMicStatus.FREE
    internal var anchorPk = PkMicStatus.FREE
    /**
     * Toggled by changeMIKE and passed to changeMIC whenever the current user is the
     * mic-connection user. doChangeMicStatue asks the server for the opposite of this value.
     */
    internal var isMikeEnable = false//是否开启麦克风发言
    /**
     * Set to true when a mic connection starts and replaced by the status in each user-mic-status
     * message. The public isMikeEnable() function returns this field, not the isMikeEnable
     * property.
     */
    private var micConMikeOpen = true  //自己是否是观众连麦状态
    /**
     * Loaded from conMic.conStatus when room info arrives and replaced by each anchor
     * connection-status message. TRUE maps to true; every other status maps to false.
     */
    internal var isAllowMicCon = true//是否开启了连麦

    /**
     * The user's saved mic preference. It is loaded from the user info fetched in joinRoom and
     * changed by openMic and doChangeLocalMikeStatus. Through isLocalMikeEnable it chooses client
     * role 1 or 2 and the mute state in doChangeLocalMike.
     */
    private var localMikeStatus = SetStatus.FALSE
    /**
     * Replaced by a SETROLE message aimed at the current user. isRoomManager is derived from the
     * same message, so the two stay in step.
     */
    var roomUserRole = UserRoles.ROLE_NORMAL     //用户在房间里的角色
    /**
     * Written only from EVENT_SDK_REFRESH_USERFAMILYROLE in onEventWithIO. If the event data is
     * not a FamilyRoleType, the cast fails and the old role is kept.
     */
    var familyUserRole = FamilyRoleType.ROLE_COMMON             //用户在家族中的角色
    /**
     * Starts false, is flipped by changeShowGiftAnimSwitch and is set back to false by quiteRoom,
     * so each room starts with the switch off.
     */
    private var showGiftAnimSwitch = false//送礼物动画开关
    /**
     * Outside family rooms isUserBlack() returns this flag directly. It is set from ACTIONBLACK
     * messages aimed at the current user: true for TO_SET, false otherwise.
     */
    internal var isUserBlack = false              //用户是否被世界黑名单
    /**
     * True when the user's huYanNum is non-zero. It is refreshed at join and on the user's own
     * info-change message. While it is true, sendRoomTextMessage first asks the server for a
     * replacement text.
     */
    private var isUserNonsense = false           //内容是否存在违禁词汇
    /**
     * Starts true and is flipped by changeGameMusicState. It is only read back through
     * isGameMusicOpen.
     */
    private var isOpenMusic = true            //是否点击了打开音乐 ，进房成功时再设置recording属性

    //others
    internal val rtcManager by lazy(RtcManagerProvider)

    private val micPositionList: ArrayList<Family.FamilyMicInfoResponseDataList> by lazy {
        arrayListOf<Family.FamilyMicInfoResponseDataList>()
    }

    private val sensitiveWordsDB by lazy(SensitiveWordsDbProvider)

    /**
     * Background music volume, stored here and passed to setBackgroundMusicVolume by
     * adjustAudioVolume. It is separate from the channel volume that changeVOICE and openVoice
     * adjust.
     */
    var musicVolume = 30 //背景音乐音量

    /**
     * Holds the earliest time of the next allowed greeting, not the last send time.
     * svaeLaseGreetingMsgSendTime stores now plus 5000 ms; a save at 10 000 ms blocks sends until
     * 15 000 ms. The initial 0 lets the first greeting through.
     */
    private var lasSendGreetingMsgTime: Long = 0//记录上次发送欢迎词发送的时间，规定连续发送时间必须大于1s

    /**
     * Set from pkMic.pkRoomId when room info shows a PK in progress, and from every
     * OPEN_PK_START_STOP message, including stop messages.
     */
    internal var pkRoomID: Int? = null //房间邀请的PK房间ID

    /**
     * -1 means the on-mic time is not being tracked. changeOnMictime requests it only while it is
     * -1 and the user is seated. Leaving a seat, quitRoom(callback) and quiteRoom reset it to -1.
     */
    var onMictime = -1
    /**
     * -1 means not clocked in; isClockin is true for any value of 0 or more. startClockin resets
     * it to -1 before posting RHANDLER_UPDATE_CLOCKINTIME.
     */
    var clockinTime = -1

    internal var openedTime = 0   //推荐House开播时间
    /**
     * Copied from the chat-room experience response. A value above zero starts the
     * RHANDLER_UPDATE_CHATROOM_ONLINE_TIME message, and zero or below removes it.
     */
    var surplusTime = 0 //使用时长
    /**
     * Reset to 0 by quiteRoom, so each room starts counting from zero.
     */
    var onLineTime = 0
    var isSendRoomMsg = true

    /**
     * Kotlin runs initializers in textual order, so this block runs after the properties above and
     * before those declared below. Each event is handled on IO, then on the main thread (handleEvent).
     */
    init {
        // 订阅以本类名为键的事件总线
        ChannelBus.getInstance().receive(javaClass.name, Dispatchers.IO) { handleEvent(it) }
    }

    /**
     * Both are restored from pkMic.pkStatus and pkMic.pkConStatus when room info loads for a
     * ROOM_GEBO room. Otherwise they change only through the explicit setters below.
     */
    internal var isAccpetMicCon = false //是否同意用户连麦
    internal var isAccpetPK = false    //同意发起的pk
    /**
     * Parsed from the join bytes in joinRoom or joinRtcChannel. initMicPositionList,
     * fetchRoomRankList, the family mic-change message and the family branch of updateOtherInfo
     * dereference it with !!, so each needs a completed join first.
     */
    internal var joinData: RoomUser.RoomUserJoinResponseData? = null //进房成功时保存当前的角色或者数据
    /**
     * The parsed object from the latest ROOMINFO reply. roomInfoByteArray holds the copy that
     * fetchRoomInfo reads. joinRoom and refreshRoomInfo set both, but the updateRoomInfo variants
     * and the question-price message change only the bytes.
     */
    var roomInfoData: Room.RoomInfoResponseData? = null
    /**
     * The audience member connected to the anchor. When it is restored from room info, only avatar
     * and userId are filled. isCurrentMicConUser compares its userId with the current user.
     */
    internal var micConnectionUser: User.InfoResponseData? = null  //邀请连麦成功的用户信息
    /**
     * The opposing anchor in a PK or cross-room mic session. It is nulled and then reassigned on
     * each start message and on room-info restore, and cleared by quiteRoom.
     */
    internal var opponentUserInfo: User.InfoResponseData? = null   //接受pk的用户信息
    /**
     * An end time in epoch seconds, taken from ACTIONBLACK messages. fetchBlackEndTime subtracts
     * the current time, and in family rooms the exact value 1 also counts as blocked.
     */
    var blackEndTime: Long = 0//封禁时长
    internal var roomIsOpened = false
    /**
     * Gates the host-only paths: mic-apply counts, media relay, host-close handling, room-tail
     * warnings, unread-question flags and network-quality events.
     */
    internal var isBroadcaster = false   //是否被设置为副播
    /**
     * Selects the branch updateOtherInfo runs, the rank time window in fetchRoomRankList, and the
     * ban rule in isUserBlack.
     */
    var roomClassify: RoomClassify? = null
    /**
     * The last hot-change message, built from its builder when it arrives, so fetchRoomHotMesage
     * can return it to a screen that opens later.
     */
    private var roomHotMesage: Rc.RoomHotChangeMsg? = null                         //房间的热度信息，存储和恢复使用
    /**
     * Message codes posted to managerHandler. quiteRoom removes all of them at once with
     * removeCallbacksAndMessages(null).
     */
    val RHANDLER_FREEGIFTTIME = 32;//免费礼物倒计时
    val RHANDLER_NOTIFY_USERBLACK = 33;//是否通知用户被封禁
    val RHANDLER_UPDATE_ONMICTIME = 34;//连麦状态更新
    val RHANDLER_UPDATE_CLOCKINTIME = 35;//打卡状态更新
    val RHANDLER_FAMILY_BOSS_END = 36;//家族领地守护到期提醒
    val RHANDLER_UPDATE_CHATROOM_ONLINE_TIME = 37;//聊天室在线时长更新
    /**
     * Starts at 60. resetFreeGiftTime sets it back to 60 and posts RHANDLER_FREEGIFTTIME.
     * enableFreeGift is true only when it is exactly 0.
     */
    var freeGiftTime = 60
    /**
     * Bound to the main looper, so every RHANDLER message is delivered on the main thread
     * whichever thread posted it.
     */
    internal val managerHandler = RoomManagerHandler(this, Looper.getMainLooper())
    /**
     * Set from SETROLE messages for the current user: true when the role's enum number is above
     * zero.
     */
    internal var isRoomManager = false
    internal var isAnchor:Boolean = false
    /**
     * Stored by saveDataList. In joinRoom's room-info path it is replayed to all four room
     * listeners.
     */
    var chatDataList: ArrayList<Any>? = null          //房间的在线用户信息
    /**
     * Epoch seconds at which the current mic connection started, taken from conMic.startTime or
     * micConChangeMsg.time. fetchMicConDuration subtracts it from the current time.
     */
    internal var micConnectionTime: Int = 0//倒计时，结束后关闭麦克风
    /**
     * bossStart and bossEnd are epoch seconds. They come from joinData in the family branch of
     * updateOtherInfo or from FAMILY_CALLING_BOSS_PB messages, and they feed showFamilyBoss.
     */
    var bossStart = 0//魔王模式房间开始时间
    private var bossEnd = 0//魔王模式房间结束时间
    /**
     * quiteRoom quits the chat room only when this is non-null, then sets it to null, so a second
     * quiteRoom makes no quit call.
     */
    var chatRoomID :String? = null//融云聊天室ID
    /**
     * Requests that need it either fall back to 0 or are skipped through roomID?.let. quiteRoom
     * sets it to null only after the listeners have received it.
     */
    internal var roomID: Int? = null
    /**
     * Replaced by the onlineCount of each user join or quit message.
     */
    var onlineNum: Int? = null //进房和离开房间时调用 从socket 来
    /**
     * Storing bytes means each fetchRoomInfo call returns a new parsed object. Every change
     * therefore goes read, toBuilder, edit, serialize, and changes made to a fetched object are
     * never stored.
     */
    internal var roomInfoByteArray: ByteArray? = null//房间信息，digest 会将此值重置为null，因此当作此类的实例属性，用于恢复房间

    /**
     * The companion extends SingletonHolder with the Context constructor. Together with the
     * internal constructor, this makes the holder the way code outside the module obtains a
     * RoomManager.
     */
    companion object : SingletonHolder<RoomManager, Context>(::RoomManager)

    /**
     * Each setOn… setter stores its listener and returns this, so several can be chained. Passing
     * null clears a listener, except for the PK and question setters, whose parameters are
     * non-null.
     */
    fun setOnCommonIMListener(commonIMListener: OnCommonIMListener?): RoomManager {
        this.commonIMListener = commonIMListener
        return this
    }

    fun setOnFamilyRoomListener(familyRoomListener: OnFamilyRoomListener?): RoomManager {
        this.familyRoomListener = familyRoomListener
        return this
    }

    fun setOnActiveRoomListener(activeRoomListener: OnActiveRoomListener?): RoomManager {
        this.activeRoomListener = activeRoomListener
        return this
    }

    fun setOnAgoraEventListener(agoraEventListener: OnAgoraEventListener?): RoomManager {
        this.agoraEventListener = agoraEventListener
        return this
    }

    fun setOnRoomMicConnectionListener(micConnectionListener: OnRoomMicConnectionListener?): RoomManager {
        this.micConnectionListener = micConnectionListener
        return this
    }

    /**
     * The parameter is non-null, and setListenerNull does not touch this field, so once a PK
     * listener is set it stays until it is replaced.
     */
    fun setOnRoomPKAndMicconListener(pkAndMicconListener: OnRoomPKAndMicconListener): RoomManager {
        this.pkAndMicconListener = pkAndMicconListener
        return this
    }

    fun setOnAnchorQuestionListener(questionListener: OnAnchorQuestionListener): RoomManager {
        this.questionListener = questionListener
        return this
    }

    fun setOnWorldPlazaListener(listener: OnWorldPlazaListener?): RoomManager {
        this.worldPlazaListener = listener
        return this
    }

    fun setOnMarryRoomListener(listener: OnMarryRoomListener?): RoomManager {
        this.marryRoomListener = listener
        return this
    }

    /**
     * roomUserJoin为空时直接请求房间信息，否则解析加入数据后加入聊天室
     */
    fun joinRoom(roomID:Int,roomUserJoin: ByteArray? = null, error:(CodeOuterClass.Code.ErrorCode)->Unit){
        // The user-info fetch runs alongside the room request below, so the mic-status callbacks
        // may arrive before or after initRoomInfo.
        UserManager.fetchUserInfo4Net {
            isUserNonsense = it.huYanNum != 0 //是否是幻影账号,不为0时为幻影账号
            localMikeStatus = it.micStatus
            // Only the family, active and marry listeners get the saved mic state here;
            // commonIMListener is not notified.
            familyRoomListener?.notifyChangeMikeStatus(localMikeStatus) // 通知UI设置麦克风的图标
            activeRoomListener?.notifyChangeMikeStatus(localMikeStatus)
            marryRoomListener?.notifyChangeMikeStatus(localMikeStatus)
        }
        // Null join bytes mean the room is loaded from ROOMINFO. Otherwise the join bytes are
        // parsed and the chat room is joined.
        if(roomUserJoin == null){
            // The error lambda passes only the error code on to the caller. A successful reply
            // calls nothing on the caller; its effects reach listeners and fields instead.
            NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMINFO,Room.RoomInfoRequest.newBuilder().setRoomId(roomID).build().toByteArray(),{
                val response = Room.RoomInfoResponse.parseFrom(it)
                roomInfoData = response.data
                SLLogger.kklog("rInfoData:"+NetWorkManager.getInstance().jsonFormat(roomInfoData!!))
                roomInfoData?.apply {
                    // Every room-type listener receives the same data with isBroadcaster and
                    // false. Each listener decides for itself whether it applies to this room
                    // type.
                    commonIMListener?.initRoomInfo(this,isBroadcaster,false)
                    familyRoomListener?.initRoomInfo(this,isBroadcaster,false)
                    activeRoomListener?.initRoomInfo(this,isBroadcaster,false)
                    marryRoomListener?.initRoomInfo(this,isBroadcaster,false)
                    // Needs joinData already set, because initMicPositionList dereferences
                    // joinData!! in its reply.
                    initMicPositionList(roomId)
                    // The bytes copy kept here is what fetchRoomInfo, quitRoom(callback) and
                    // roomminimize later read.
                    roomInfoByteArray = this.toByteArray()
                    // Only ROOM_GEBO rooms restore the audience mic connection and the anchor's PK
                    // and cross-room mic state from room info.
                    if(roomClassify == RoomClassify.ROOM_GEBO){
                        // When a connection is already live, micConnectionUser is rebuilt from
                        // avatar and userId only, enough for isCurrentMicConUser and the listener.
                        if (conMic.status){
                            micConnectionTime = conMic.startTime
                            micConnectionUser = User.InfoResponseData.newBuilder().apply {
                                avatar = conMic.userInfo.avatar
                                userId = conMic.userInfo.userId
                            }.build()
                            // micConnectionUser is assigned first so isCurrentMicConUser can see
                            // it. If the current user is the connected one, the client role
                            // switches to 1 and the mic follows isMikeEnable.
                            changeRoleAndMicConChange(true,isCurrentMicConUser())
                            if (isCurrentMicConUser()) {
                                changeMIC(isMikeEnable)
                            }
                        }
                        // TRUE maps to true; any other status maps to false.
                        isAccpetPK = pkMic.pkStatus == SetStatus.TRUE
                        isAccpetMicCon = pkMic.pkConStatus == SetStatus.TRUE
                        isAllowMicCon = conMic.conStatus == SetStatus.TRUE

                        // Restores an ongoing PK. pkRoomID is set only in this branch, and
                        // anchorPk becomes ONGOING or FREE to match.
                        if (pkMic.isPk){
                            opponentUserInfo = null
                            opponentUserInfo = pkMic.userInfo
                            pkAndMicconListener?.initPkStatus(pkMic)
                            pkRoomID = pkMic.pkRoomId
                            anchorPk = PkMicStatus.ONGOING
                        }else{
                            anchorPk = PkMicStatus.FREE
                        }

                        // Cross-room mic restore follows the same pattern as PK. If both flags are
                        // set, opponentUserInfo is assigned twice from the same pkMic.userInfo.
                        if (pkMic.isPkMic){
                            opponentUserInfo = null
                            opponentUserInfo = pkMic.userInfo
                            pkAndMicconListener?.initPkStatus(pkMic)
                            anchorMiccon = PkMicStatus.ONGOING
                        }else{
                            anchorMiccon = PkMicStatus.FREE
                        }
                    }
                    // Runs inside the reply callback, so the per-type fetches start only after
                    // room info is stored.
                    updateOtherInfo(roomID)
                }
            },{ errorCode: CodeOuterClass.Code.ErrorCode, _, _ -> error(errorCode) })
            // Runs right after the request is sent, not in its reply, so listeners get the cached
            // chat list before initRoomInfo arrives.
            chatDataList?.apply {
                commonIMListener?.addChatDataList(this)
                familyRoomListener?.addChatDataList(this)
                activeRoomListener?.addChatDataList(this)
                marryRoomListener?.addChatDataList(this)
            }
        }else{
            // Malformed bytes make parseFrom throw InvalidProtocolBufferException. It is not
            // caught here, and the chat room is then not joined.
            joinData = RoomUser.RoomUserJoinResponseData.parseFrom(roomUserJoin)
            SLLogger.kklog("joinData:"+NetWorkManager.getInstance().jsonFormat(joinData!!))
            joinData?.apply {
                // Per-room updates run only after the chat room join succeeds (the voice channel
                // is joined, the room state set, then the per-room updates). A failed join leaves
                // them undone.
                RongYunManager.getInstance().joinChatRoom(chatRoomId,
                    JoinRoomChannelTask(this@RoomManager, roomID),{})
            }
        }
    }

    /**
     * Per-type follow-up for the entered room. A null roomClassify runs no branch but still sends
     * the new-message event and requests the chat-room level.
     */
    internal fun updateOtherInfo(roomID:Int){
        SLLogger.kklog("roomClassify:" + (roomClassify == RoomClassify.ROOM_FAMILY))
        roomClassify?.let {
            when(it){
                RoomClassify.ROOM_ACTIVE ->{
                    activeRoomListener?.notifyUserIsBlack(isUserBlack)
                    fetchRoomRankList(roomID)
                    // Only broadcasters in an active room get the clock-in value pushed to the UI.
                    if (isBroadcaster){
                        activeRoomListener?.updateClockinTime(clockinTime)
                    }
                }
                RoomClassify.ROOM_MARRY ->{
                    marryRoomListener?.notifyUserIsBlack(isUserBlack)
                    fetchRoomRankList(roomID)
                }
                RoomClassify.ROOM_GEBO ->{
                    commonIMListener?.notifyUserIsBlack(isUserBlack)
                    fetchRoomRankList(roomID)
                    // The question check runs for everyone in a ROOM_GEBO room. The hello messages
                    // and the free-gift countdown go only to the audience, since both are skipped
                    // when isBroadcaster() is true.
                    chechQuestionReplying(roomID)
                    if (!isBroadcaster()){
                        fetchHelloMessageList()
                    }
                    if (!isBroadcaster()) {
                        commonIMListener?.notifyFreeGiftTime(freeGiftTime)
                    }
                }
                // Family rooms load online users (first 100), hello messages and the boss window.
                // joinData!! means this branch needs a join to have happened.
                RoomClassify.ROOM_FAMILY ->{
                    familyRoomListener?.notifyUserIsBlack(isUserBlack)
                    familyRoomListener?.updateOnMictime(onMictime)
                    fetchOnlineUser(roomID)
                    fetchHelloMessageList()
                    SLLogger.kklog("joinData.bossStart3:${joinData?.bossStart}" + "joinData.bossEnd3:" + "${joinData?.bossEnd}")
                    // The boss window is copied from joinData into the fields before
                    // showFamilyBoss reads it. A FAMILY_CALLING_BOSS_PB message keeps joinData up
                    // to date so this copy is current.
                    bossStart = joinData!!.bossStart
                    bossEnd = joinData!!.bossEnd
                    showFamilyBoss(bossStart,bossEnd)
                }
                else->{}
            }
        }
        // Sent for every room type, after the per-type work is started.
        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_IMNEWMESSAGE))
        getChatRoomInfo()
    }

    /**
     * Works in epoch seconds. Example: now 1000, start 900, end 1300 gives -100 and 300, so the
     * boss is shown active and RHANDLER_FAMILY_BOSS_END is posted 300 000 ms later. Only when both
     * values are zero or below is it shown inactive.
     */
    private fun showFamilyBoss(bossStart: Int,bossEnd: Int) {
        SLLogger.kklog("showFamilyBoss:bossStart:" + bossStart + "\nbossEnd:" + bossEnd)
        val current = System.currentTimeMillis()/1000
        val bossStartTime = bossStart - current //boss开始计时
        // Reads the clock again instead of reusing current; the two reads differ by at most a
        // fraction of a second.
        val bossEndTime = bossEnd - System.currentTimeMillis() / 1000 //boss结束计时
        if (bossStartTime <= 0 && bossEndTime <= 0){
            familyRoomListener?.notifyFamilyCallinBoss(false,bossStartTime)
        }else{
            familyRoomListener?.notifyFamilyCallinBoss(true,bossStartTime)
            // Removing the old message first keeps a single pending boss-end message when a new
            // boss window arrives.
            managerHandler.removeMessages(RHANDLER_FAMILY_BOSS_END)
            managerHandler.sendEmptyMessageDelayed(RHANDLER_FAMILY_BOSS_END,bossEndTime * 1000)
        }
    }

    /***
     * 初始化房间信息
     */
    internal fun initRoomInfo(){
        // Uses roomID or 0. The reply is handled by RoomInfoResponseHandler, and failures go to
        // InitRoomInfoIgnoredResult, rather than to lambdas here.
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOMINFO,
            Room.RoomInfoRequest.newBuilder().apply { roomId = roomID ?: 0 }.build().toByteArray(),
            RoomInfoResponseHandler(this),
            InitRoomInfoIgnoredResult
        )
    }

    /**
     * 刷新房间信息
     */
    fun refreshRoomInfo(callBack: () -> Unit) {
        // Updates both roomInfoData and the bytes, then runs callBack. A failed request leaves
        // both as they were and never calls callBack.
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMINFO, RoomInfoRequest.newBuilder().apply {
            roomId = roomID ?: 0
        }.build().toByteArray(), { response ->
            roomInfoData = RoomInfoResponse.parseFrom(response).data
            // Rewritten from the fresh object, so local edits made by the updateRoomInfo variants
            // are replaced by server data.
            roomInfoByteArray = roomInfoData?.toByteArray()
            SLLogger.kklog("ROOMINFO:" + NetWorkManager.getInstance().jsonFormat(roomInfoData!!))
            callBack.invoke()
        }, { _, _, _ -> })
    }

    /**
     * 黑名单剩余秒数
     */
    fun fetchBlackEndTime(): Long {
        // Example: blackEndTime 2000, now 1900, gives 100 seconds left. Once the time has passed
        // the value is negative, and with blackEndTime 0 it is minus the current time.
        return blackEndTime - System.currentTimeMillis() / 1000
    }

    fun isUserBlack(): Boolean {
        SLLogger.kklog("isUserBlack1:" + blackEndTime)
        SLLogger.kklog("isUserBlack2:" + fetchBlackEndTime())
        SLLogger.kklog("isUserBlack3:" + if (roomClassify== RoomClassify.ROOM_FAMILY) blackEndTime ==  1L
                || fetchBlackEndTime() > 0 else
            isUserBlack )
        // Family rooms count as blocked when blackEndTime is exactly 1 or the end time is still in
        // the future, so a past end time clears it without a message. Every other room uses the
        // isUserBlack flag set by ACTIONBLACK.
        return if (roomClassify== RoomClassify.ROOM_FAMILY) blackEndTime ==  1L || fetchBlackEndTime() > 0 else
            isUserBlack
    }

    /**
     * 房间在线用户
     */
    fun fetchOnlineUser(roomID: Int) {
        // Requests only the first page of at most 100 users. Only the family listener receives the
        // result.
        val request = RoomUserListRequest.newBuilder().apply {
            page = 0
            limit = 100
            this.roomId = roomID
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_USER_LIST, request.toByteArray(), { response ->
            val data = RoomUserListResponse.parseFrom(response).data
            familyRoomListener?.notifyOnlineUser(data.listList.asArrayList())
        }, { _, _, _ -> })
    }

    /*
    * 同步所有麦位信息
    * */
    internal fun initMicPositionList(roomID: Int) {
        // The reply replaces the cached seat list and refreshes all three seat views.
        val request = FamilyMicInfoRequest.newBuilder().apply {
            this.roomId = roomID
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_MIC_INFO, request.toByteArray(), { response ->
            val roomUerList = FamilyMicInfoResponse.parseFrom(response)
            roomUerList.data.let {
                // The chat room id is expected to be "OPEN_ROOM_" plus the numeric room id; room
                // 88 must match "OPEN_ROOM_88". A reply for another room is reported to Bugly and
                // leaves the list unchanged.
                if (joinData!!.chatRoomId == "OPEN_ROOM_${it.roomId}") {
                    micPositionList.clear()
                    micPositionList.addAll(it.listList.asArrayList())
                    familyRoomListener?.refreshMicPositionView(micPositionList)
                    activeRoomListener?.refreshMicPositionView(micPositionList)
                    marryRoomListener?.refreshMicPositionView(micPositionList)

                    // Runs after the list is refilled, because changeOnMictime decides through
                    // isOnMicUser whether the user is seated.
                    changeOnMictime()
                } else {
                    CrashReport.postCatchedException(Throwable("房间ID不对：网络请求的id：${it.roomId},目前所在的房间id:${joinData!!.chatRoomId}"))
                }
            }
        }, { _, _, _ -> })
    }

    /**
     * 获取贡献榜
     */
    private fun fetchRoomRankList(roomID: Int) {
        val request = RankRequest.newBuilder().apply {
            // Active and marry rooms rank by week; every other type, including a null
            // roomClassify, ranks by THIS_FIELD.
            timeType = if (roomClassify != RoomClassify.ROOM_ACTIVE && roomClassify != RoomClassify.ROOM_MARRY) THIS_FIELD else WEEK
            attrType = CONTRIBUTE
            this.roomId = roomID
            page = 0
            // Only the top three contributors are fetched.
            limit = 3
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMRANK, request.toByteArray(), { response ->
            val roomRank = RankResponse.parseFrom(response)
            roomRank.data.let {
                SLLogger.kklog("ROOMRANK:" + NetWorkManager.getInstance().jsonFormat(it) )
                // An empty list, or a reply for a room other than the joined chat room (checked
                // against the roomID argument), is dropped. The family listener is not given the
                // rank.
                if (!it.listList.isNullOrEmpty() && joinData!!.chatRoomId == "OPEN_ROOM_${roomID}") {
                    commonIMListener?.notifyContributionRank(it.listList)
                    activeRoomListener?.notifyContributionRank(it.listList)
                    marryRoomListener?.notifyContributionRank(it.listList)

                }
            }
        }, { _, _, _ -> })

    }

    /**
     * 获取进房揽话
     */
    private fun fetchHelloMessageList() {
        // The request body is empty. Only commonIMListener gets the hello lines.
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_HELLO_MSG, ByteArray(0), { response ->
            HelloMsgResponse.parseFrom(response).let {
                commonIMListener?.notifyRoomHelloMessage(it.data.msgList)
            }
        }, { _, _, _ -> })
    }

    /**
     * 检测房间是否在问答中
     */
    private fun chechQuestionReplying(roomID: Int) {
        val builder = QuestionReplyingRequest.newBuilder().apply {
            this.roomId = roomID
        }.build()

        // A reply with data id 0 is passed on as type false, meaning no question is in progress;
        // any other id is passed as type true with the question info attached.
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_QUESTION_REPLYING, builder.toByteArray(), { response ->
            QuestionReplyingResponse.parseFrom(response).let { info ->
                questionListener?.notifyQuestionStartOrEnd(QuestionStartEndMsg.newBuilder().apply {
                    type = info.data.id != 0
                    this.info = info.data
                })
            }
        }, { _, _, _ -> })
    }

    /**
     * Returns before doing anything when no SDK context is set. The system notice from init data
     * goes first, then the room notice passed in. Each is added to all four room listeners when
     * non-blank.
     */
    fun addRoomNotice(notice: String?, chatRoomId: String?) {
        val slContext = SoloLive.getInstance().slContext ?: return
        // Nothing is added when the init data, its system block or the notice is missing or blank.
        SLConstant.getSystemInitResponseData()?.system?.notice?.let {
            if (!it.isNullOrEmptyOrBlank()) {
                commonIMListener?.addSystemTextMsg(
                    SystemMessageEntity(
                        slContext.resources.getString(R.string.sl_system_notice) + ":<font color=#11DDA3>${it}</font>",
                        true, R.mipmap.sl_systemnotice_icon
                    )
                )
                familyRoomListener?.addSystemTextMsg(
                    SystemMessageEntity(
                        slContext.resources.getString(R.string.sl_system_notice) + ":<font color=#11DDA3>${it}</font>",
                        true, R.mipmap.sl_systemnotice_icon
                    )
                )
                activeRoomListener?.addSystemTextMsg(
                    SystemMessageEntity(
                        slContext.resources.getString(R.string.sl_system_notice) + ":<font color=#11DDA3>${it}</font>",
                        true, R.mipmap.sl_systemnotice_icon
                    )
                )
                marryRoomListener?.addSystemTextMsg(
                    SystemMessageEntity(
                        slContext.resources.getString(R.string.sl_system_notice) + ":<font color=#11DDA3>${it}</font>",
                        true, R.mipmap.sl_systemnotice_icon
                    )
                )
            }

        }
        // A blank or null room notice adds nothing.
        if (!notice.isNullOrEmptyOrBlank()) {
            // The user-written notice is HTML-encoded before it is wrapped in a font tag, so
            // characters such as < in it show as text instead of markup.
            val noticeText = TextUtils.htmlEncode(notice.orEmpty())
            commonIMListener?.addSystemTextMsg(
                SystemMessageEntity(
                    slContext.resources.getString(R.string.sl_room_notice) + ":<font color=#FFEDA8>${noticeText}</font>",
                    true,
                    R.mipmap.sl_roomnotice_icon
                )
            )
            familyRoomListener?.addSystemTextMsg(
                SystemMessageEntity(
                    slContext.resources.getString(R.string.sl_room_notice) + ":<font color=#FFEDA8>${noticeText}</font>",
                    true,
                    R.mipmap.sl_roomnotice_icon
                )
            )
            activeRoomListener?.addSystemTextMsg(
                SystemMessageEntity(
                    slContext.resources.getString(R.string.sl_roomnotice) + ":<font color=#FFEDA8>${noticeText}</font>",
                    true,
                    R.mipmap.sl_roomnotice_icon
                )
            )
            marryRoomListener?.addSystemTextMsg(
                SystemMessageEntity(
                    slContext.resources.getString(R.string.sl_roomnotice) + ":<font color=#FFEDA8>${noticeText}</font>",
                    true,
                    R.mipmap.sl_roomnotice_icon
                )
            )
        }
    }

    /**
     * Maps the room role to 1 for ROLE_HOST and 2 for every other role, the same values as Agora's
     * broadcaster and audience client roles that changeClientRole takes.
     */
    internal fun getUserRole(userRole: xuwu.solo.enums.Enum.RoomUserEnum.UserRoles): Int {
        return if (userRole == xuwu.solo.enums.Enum.RoomUserEnum.UserRoles.ROLE_HOST) {
            1
        } else {
            2
        }
    }

    /**
     * Maps ROLE_LEADER to 1 and every other family role to 2, with the same 1 and 2 meaning as the
     * room-role overload.
     */
    internal fun getUserRole(userRole: xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType): Int {
        return if (userRole == xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType.ROLE_LEADER) {
            1
        } else {
            2
        }
    }

    /**
     * Clears five listeners. commonIMListener, micConnectionListener, pkAndMicconListener,
     * questionListener and freeListener keep their values.
     */
    fun setListenerNull() {
        agoraEventListener = null
        familyRoomListener = null
        worldPlazaListener = null
        marryRoomListener = null
        activeRoomListener = null
    }

    /**
     * 主动退出房间
     */
    fun quitRoom(
        roomID: Int,
        isShowLiveOverActivity: Boolean,
        isKickout: Boolean = false
    ) {

        // The roomID argument is sent as given. Nothing is read from stored room info here.
        val builder = RoomUser.RoomUserQuitRequest.newBuilder()
        builder.roomId = roomID
        val request = builder.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOMUSERQUIT,
            request.toByteArray(),
            {
                // Local teardown runs on both success and failure, so the user always leaves
                // locally. A failure also reports EVENT_TYPE_QUIT_TIMEOUT to the server.
                quiteRoom(null, isShowLiveOverActivity)

            },
            { _, _, _ ->

                quiteRoom(null, isShowLiveOverActivity)
                //退出房间超时回调
                doRoomUserCallBack(roomID, xuwu.solo.enums.Enum.RoomUserEnum.UserEventType.EVENT_TYPE_QUIT_TIMEOUT)
            })

    }

    /**
     * 主动退出房间
     */
    fun quitRoom(callBack: (errorMsgCode: CodeOuterClass.Code.ErrorCode) -> Unit) {
        // The counters are reset before the request, so they are -1 whether or not the quit
        // succeeds.
        onMictime = -1
        clockinTime = -1
        // The room id comes from the stored bytes. When there are none, no request is sent and the
        // callback gets ROOM_NOT_EXIST.
        val responseData = fetchRoomInfo()
        if (null != responseData) {
            val builder = RoomUser.RoomUserQuitRequest.newBuilder()
            builder.roomId = responseData.roomId
            val request = builder.build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOMUSERQUIT,
                request.toByteArray(),
                {
                    quiteRoom(null, false)
                    callBack.invoke(CodeOuterClass.Code.ErrorCode.SUCCESS)
                    setListenerNull()
                },
                { errorCode: CodeOuterClass.Code.ErrorCode, _, _ ->
                    quiteRoom(null, false)
                    //退出房间超时回调
                    doRoomUserCallBack(responseData.roomId, xuwu.solo.enums.Enum.RoomUserEnum.UserEventType.EVENT_TYPE_QUIT_TIMEOUT)

                    callBack.invoke(
                        when (errorCode) {
                            // A USER_NOT_EXIST error is reported to the caller as SUCCESS. All
                            // other codes are passed through unchanged.
                            CodeOuterClass.Code.ErrorCode.USER_NOT_EXIST -> CodeOuterClass.Code.ErrorCode.SUCCESS
                            else -> errorCode
                        }
                    )
                    // Cleared after quiteRoom and the callback, so both can still reach the
                    // listeners.
                    setListenerNull()
                })
        } else {
            // No local teardown runs in this case, because quiteRoom is not called.
            callBack.invoke(CodeOuterClass.Code.ErrorCode.ROOM_NOT_EXIST)
        }
    }

    /**
     * 关闭房间
     */
    fun closeRoom(roomID: Int) {
        // Plain close with VIOLATION_NO.
        closeRoom(roomID, ViolationType.VIOLATION_NO)
    }

    /**
     * 关闭房间
     */
    fun closeRoom(roomID: Int, violationType: ViolationType) {
        // On success the server's close data is serialized and handed to quiteRoom with true, so
        // listeners get the close data and the live-over flag. On failure quiteRoom gets null and
        // false, and the quit timeout is reported.
        val builder = Room.RoomCloseRequest.newBuilder()
        builder.roomId = roomID
        val request = builder.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOMCLOSE,
            request.toByteArray(),
            {
                val response = Room.RoomCloseResponse.parseFrom(it)
                val data = response.data
                // The violation type is passed to quiteRoom and from there to every room listener.
                quiteRoom(data.toByteArray(), true, violationType)
            },
            { _, _, _ ->
                quiteRoom(null, false)
                doRoomUserCallBack(roomID, xuwu.solo.enums.Enum.RoomUserEnum.UserEventType.EVENT_TYPE_QUIT_TIMEOUT)
            })
    }

    /**
     * 处理IM消息
     */
    internal fun onEventWithMain(event: EventEntity) {
        // Handles main-thread events by code. EVENT_IM carries a RongCloud Message and is routed
        // by conversation type and then by objectName; the other codes forward Agora, rank or
        // music events.
        when (event.code) {
            Events.EVENT_IM -> {
                event.data.let { data ->
                    val message = data as io.rong.imlib.model.Message
                    // Private, group and system messages always raise the new-message event and
                    // the SDK notice. Private ones are then also checked by objectName below.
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
                    // Chat-room messages are matched on objectName in one else-if chain, and each
                    // branch casts content to the class for that name.
                    if (message.conversationType == Conversation.ConversationType.CHATROOM) {
                        val content = message.content
                        val objectName = message.objectName
                        // The family red-packet, wedding candy and marry water branches only
                        // re-emit their payload on ChannelBus.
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
                            // Gifts from a chat room other than the joined one are dropped, and
                            // gift handling ends in return, so nothing after the chain runs for
                            // it.
                            if (message.targetId != joinData?.chatRoomId)
                                return
                            val roomMessage = content as RoomSendGiftMessage
                            // Each listener gets a new list built from the builders of the same
                            // gift message.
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
                            // For each receiver who is the current user, the cached user info gets
                            // a new attr list built from the receiver's ranks. setAttrList
                            // replaces the whole list, so attr fields not copied here fall back to
                            // their defaults.
                            for (user in roomMessage.sendGiftMsg.giveUserListList) {
                                if (UserManager.isCurrentUser(user.userId)) {
                                    // Nothing changes while UserManager.userInfo is null.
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
                            // The sender's own ranks are refreshed the same way when the current
                            // user sent the gift.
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
                            return
                        } else if (objectName == IMObjectName.ROOMTEXT.objectName) {
                            val roomMessage = content as RoomTextMessage
                            // A toUserId of 0 means a public message. A non-zero id for someone
                            // else is dropped, so directed messages reach only their target.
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
                            // Plain RongCloud text messages from another chat room are dropped.
                            if (message.targetId != joinData?.chatRoomId)
                                return
                            // A plain text message carries the sender's RoomUserInfo in extra, as
                            // Base64 of the protobuf bytes. It is decoded again for each listener,
                            // so each gets its own builder. A message whose extra does not parse is
                            // dropped.
                            val textMessage = content as TextMessage
                            try {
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
                            } catch (e: Exception) {
                            }
                        } else if (objectName == IMObjectName.USERJOINROOM.objectName) {
                            // Join messages update the online count for everyone. The common line
                            // is colored by isMeng (green) or else by gender and gets the (萌新)
                            // tag; the other three listeners use the gender color only.
                            val msg = content as UserJoinRoomMessage
                            // Only the common and family listeners are told the new count, but
                            // onlineNum is kept for every room type.
                            onlineNum = (msg.userJoinMsg.onlineCount)
                            commonIMListener?.notifyRoomOnlineCount(msg.userJoinMsg.onlineCount)
                            // The nickname is HTML-encoded before it goes inside the font tag.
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
                            // The family listener is given the count after the join notice, not
                            // before as the common listener is.
                            familyRoomListener?.notifyUserJoinRoom(msg.userJoinMsg)
                            activeRoomListener?.notifyUserJoinRoom(msg.userJoinMsg)
                            marryRoomListener?.notifyUserJoinRoom(msg.userJoinMsg)
                            familyRoomListener?.notifyRoomOnlineCount(msg.userJoinMsg.onlineCount)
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
                            // Quit messages update onlineNum and notify only the common and family
                            // listeners; no quit line is added.
                            val msg = content as UserQuitRoomMessage
                            onlineNum = (msg.userQuitMsg.onlineCount)
                            commonIMListener?.notifyRoomOnlineCount(msg.userQuitMsg.onlineCount)
                            familyRoomListener?.notifyRoomOnlineCount(msg.userQuitMsg.onlineCount)

                        } else if (objectName == IMObjectName.ROOMCLOSE.objectName) {
                            // A room-close message runs the normal quit with the live-over screen
                            // shown, using the closed room's id, and then returns.
                            val closeMessage = content as RoomCloseMessage
                            quitRoom(closeMessage.roomCloseMsg.roomId, true, false)
                            return

                        } else if (objectName == IMObjectName.ROOMHOTCHANGE.objectName) {
                            // The hot value goes to the UI, and the whole message is kept for
                            // fetchRoomHotMesage.
                            val roomMsg = content as RoomHotChangeMessage
                            commonIMListener?.notifyRoomHotChange(roomMsg.roomHotChangeMsg.hot)
                            roomHotMesage = roomMsg.roomHotChangeMsg.build()

                        } else if (objectName == IMObjectName.ROOMSETBACKGROUND.objectName) {
                            // The common listener gets the full image and the family listener gets
                            // previewImage.
                            val roomMsg = content as RoomSetBackGroundMessage
                            commonIMListener?.notifySetRooomBackground(roomMsg.setBackGroundMsg.image)
                            familyRoomListener?.notifySetRooomBackground(roomMsg.setBackGroundMsg.previewImage)

                        } else if (objectName == IMObjectName.UPDATEROOMINFO.objectName) {
                            // The common and active listeners are told, then the stored bytes get
                            // the new image, name and introduction.
                            val roomMsg = content as UpdateRoomInfoMessage
                            commonIMListener?.notifyUpdateRoomInfo(roomMsg.roomInfoMsg)
                            activeRoomListener?.notifyUpdateRoomInfo(roomMsg.roomInfoMsg)
                            // With nothing stored, fetchRoomInfo is null and the bytes stay null.
                            updateRoomInfo(fetchRoomInfo()?.toBuilder()?.apply {
                                image = roomMsg.roomInfoMsg.image
                                name = roomMsg.roomInfoMsg.name
                                introduction = roomMsg.roomInfoMsg.introduction
                            }?.build()?.toByteArray())

                        } else if (objectName == IMObjectName.ACTIONBLACK.objectName) {
                            // An ACTIONBLACK aimed at the current user updates blackEndTime and
                            // isUserBlack. Three listeners are told; marryRoomListener is not.
                            val blackMessage = content as ActionBlackMessage
                            SLLogger.kklog("message:${NetWorkManager.instance.jsonFormat(blackMessage.actionBlackMsg.build())}")
                            // The end time and the flag are stored together, so isUserBlack()
                            // gives the same answer for family and other rooms right after the
                            // message.
                            if (UserManager.isCurrentUser(blackMessage.actionBlackMsg.userId)) {
                                blackEndTime = blackMessage.actionBlackMsg.blackTime
                                isUserBlack = blackMessage.actionBlackMsg.type == SetType.TO_SET
                                commonIMListener?.notifyUserIsBlack(isUserBlack)
                                familyRoomListener?.notifyUserIsBlack(isUserBlack)
                                activeRoomListener?.notifyUserIsBlack(isUserBlack)
                            }
                            // A TO_SET action adds a muted line for anyone to all four listeners.
                            // Lifting a ban adds no line.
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
                            // Only TO_SET kicks are handled. Lifting a kick does nothing.
                            val kickMessage = content as ActionKickMessage
                            // A kick aimed at the current user acts only when expireTime is 0. A
                            // timed kick aimed at the current user is ignored here.
                            if (kickMessage.actionKickMsg.type == SetType.TO_SET) {
                                if (UserManager.isCurrentUser(kickMessage.actionKickMsg.userId)) {
                                    // Outside family rooms, when the chat activity is not on top,
                                    // a kick dialog activity is launched; launch errors are
                                    // printed and ignored. Otherwise the four listeners are told
                                    // to leave.
                                    if (kickMessage.actionKickMsg.expireTime == 0) {
                                        if (roomClassify != RoomEnum.RoomClassify.ROOM_FAMILY
                                            && !ActivityManager.getInstance().isChatActivityTop()
                                        ) {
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
                                    // Kicks aimed at other users add a line with the duration: a
                                    // non-zero expireTime is shown in minutes, so 600 shows as
                                    // 10分钟; otherwise expireType picks 24 hours, three days,
                                    // forever or nothing.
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
                            // Only role changes aimed at the current user are applied.
                            val roleMessage = content as SetRoleMessage
                            if (UserManager.isCurrentUser(roleMessage.setRoleMsg.userId)) {
                                roomUserRole = roleMessage.setRoleMsg.roleType
                                // Any role whose enum number is above zero counts as a room
                                // manager, and the settings entry is shown or hidden to match.
                                isRoomManager = roleMessage.setRoleMsg.roleType.number > 0
                                commonIMListener?.notifyRoomSettingVisibilityByRole(isRoomManager)
                            }

                        } else if (objectName == IMObjectName.ROOMRANKCHANGE.objectName) {
                            // Refetches the top three for the room in the message.
                            // fetchRoomRankList still drops the result unless it matches the
                            // joined chat room.
                            val rankMessage = content as RoomRankChangeMessage
                            fetchRoomRankList(rankMessage.roomRankChangeMsg.roomId)

                        } else if (objectName == IMObjectName.ROOMHOSTCLOSE.objectName) {
                            // Only broadcasters act on a host close, and the branch returns either
                            // way.
                            if (isBroadcaster) {
                                val hostCloseMessage = content as RoomHostCloseMessage
                                // Builds close data from six counters and the host's nickname and
                                // avatar, in the same shape closeRoom gets from the server, so
                                // listeners can show the same summary.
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
                                // VIOLATION_OPERATION is passed on to mark the close as forced.
                                quiteRoom(
                                    hostCloseData.build().toByteArray(),
                                    true,
                                    ViolationType.VIOLATION_OPERATION
                                )
                            }
                            return

                        } else if (objectName == IMObjectName.ROOMTAIL.objectName) {
                            // Errors from the cast or from the listener are printed and ignored.
                            try {
                                if (isBroadcaster()) {
                                    val tailMessage = content as RoomTailMessage
                                    // closeTime is in seconds and is compared in milliseconds.
                                    // Example: closeTime 1000 with the clock at 999 000 ms gives a
                                    // 1000 ms warning.
                                    var distanceTime =
                                        tailMessage.roomTailMsg.closeTime.toLong() * 1000 - System.currentTimeMillis()
                                    // A close time already in the past falls back to a five-minute
                                    // warning (300 000 ms).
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
                            // For the current user, the stored room info is marked as fans and the
                            // attr list is merged from the message. The join line goes to
                            // commonIMListener for every fans-group join.
                            val joinFangroupMessage = content as RoomJoinFangroupMessage
                            if (UserManager.isCurrentUser(joinFangroupMessage.roomJoinFans.userId)) {
                                updateFangroupState(true)
                                commonIMListener?.notifyJoinFangroupSuccess(joinFangroupMessage.roomJoinFans)
                                commonIMListener?.notifyFangroupState()
                                // Unlike the gift handler, this starts from the existing attr
                                // list, so fields not listed here keep their values.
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
                                }?.build()?.let { UserManager.userInfo = UserManager.userInfo?.toBuilder()?.setAttrList(it)?.build() }
                            }
                            // fansNum is inserted inside a font tag. Only the common listener
                            // shows the line.
                            commonIMListener?.addRoomTextMsg(
                                Rc.RoomTextMsg.newBuilder().apply {
                                    text =
                                        "加入了粉丝团，成为第<font color=#A865FF>${joinFangroupMessage.roomJoinFans.fansNum}</font>位成员"
                                    userInfo = joinFangroupMessage.roomJoinFans.userInfo
                                }
                            )
                        } else if (objectName == IMObjectName.ROOMQUITFANS.objectName) {
                            // For the current user, the fans flag is cleared and the fans name,
                            // level and image are reset to empty values.
                            val quitFangroupMessage = content as RoomQuitFangroupMessage
                            if (UserManager.isCurrentUser(quitFangroupMessage.roomQuitFansMsg.userId)) {
                                updateFangroupState(false)
                                commonIMListener?.notifyFangroupState()
                                // Rebuilt from the current attr list, so only the three fans
                                // fields change.
                                UserManager.userInfo = UserManager.userInfo?.toBuilder()?.apply {
                                    attrList = UserManager.userInfo?.attrList?.toBuilder()?.apply {
                                        rankFansName = ""
                                        rankFansLevel = 0
                                        rankFansSmallImage = ""
                                    }?.build()
                                }?.build()
                            }
                        } else if (objectName == IMObjectName.ROOMFANSNAMECHANGE.objectName) {
                            // Only rankFansName changes; the rest of the attr list is kept.
                            val changeFansNameMessage = content as RoomFansNameChangeMessage
                            UserManager.userInfo = UserManager.userInfo?.toBuilder()?.apply {
                                attrList =
                                    UserManager.userInfo?.attrList?.toBuilder()?.apply {
                                        rankFansName = changeFansNameMessage.fansNameChangeMsg.rankFansName
                                    }?.build()
                            }?.build()
                        } else if (objectName == IMObjectName.ROOMMICAPPLYCON.objectName) {
                            // Broadcasters see the pending-application count. The list-change
                            // event is sent for every user.
                            val roomMessage = content as RoomMicApplyConMessage
                            if (isBroadcaster()) {
                                micConnectionListener?.notifyMICApplyStatus(roomMessage.micApplyConMsg.num)
                            }
                            // The message builder is sent as the event data.
                            ChannelBus.getInstance()
                                .send(EventEntity(Events.EVENT_SDK_MICCONLISTCHANGE, roomMessage.micApplyConMsg))

                        } else if (objectName == IMObjectName.ROOMMICCONCHANGE.objectName) {
                            // type true means a connection started and false means it ended. In
                            // both cases broadcasters then get the applicant count.
                            val micConChangeMessage = content as RoomMicConChangeMessage
                            // Start: the mic flag opens, a system line is added, and the
                            // connection time and user are replaced.
                            if (micConChangeMessage.micConChangeMsg.type) {
                                micConMikeOpen = true
                                commonIMListener?.addSystemTextMsg(
                                    SystemMessageEntity("主播和" + TextUtils.htmlEncode(micConChangeMessage.micConChangeMsg.userInfo.nickname.subString(10)) + "连麦成功", true)
                                )
                                micConnectionTime = micConChangeMessage.micConChangeMsg.time
                                micConnectionUser = null
                                // Must be assigned before the isCurrentMicConUser checks below,
                                // since they compare against this user.
                                micConnectionUser = micConChangeMessage.micConChangeMsg.userInfo
                                // The broadcaster's panel is told of the connection. The connected
                                // user applies isMikeEnable. Everyone else gets a list-change
                                // event with status false for that user.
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
                                    // Status false is sent so other audience members can drop this
                                    // user from their application list.
                                    ChannelBus.getInstance().send(
                                        EventEntity(
                                            Events.EVENT_SDK_MICCONLISTCHANGE,
                                            Rc.RoomMicApplyConMsg.newBuilder().apply {
                                                userInfo = micConChangeMessage.micConChangeMsg.userInfo
                                                status = false
                                            })
                                    )
                                }
                                // Switches the connected user to client role 1 and notifies the
                                // mic listener with the new user.
                                changeRoleAndMicConChange(true, isCurrentMicConUser())

                            } else {
                                // The disconnect steps all need the SDK context; when it is null,
                                // none of them runs, and micConnectionUser keeps its value.
                                val slContext = SoloLive.getInstance().SLContext
                                if (null != slContext) {
                                    if (isCurrentMicConUser()) {
                                        toast(slContext, slContext.getString(R.string.sl_hangup_tip))
                                    }
                                    // Runs before micConnectionUser is cleared, so
                                    // isCurrentMicConUser still matches the departing user and the
                                    // role goes back to 2.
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
                            // Runs after both branches, so the count is refreshed on start and on
                            // stop.
                            if (isBroadcaster()) {
                                micConnectionListener?.notifyMICApplyStatus(micConChangeMessage.micConChangeMsg.num)
                            }

                        } else if (objectName == IMObjectName.ROOMANCHORCONSTATUSCHANGE.objectName) {
                            val conStatusMessage = content as AnchorConStatusChangeMessage
                            // TRUE allows audience connections; every other status disallows them.
                            isAllowMicCon = conStatusMessage.conStatusChangeMsg.conStatus == SetStatus.TRUE

                        } else if (objectName == IMObjectName.ROOMUSERMICSTATUSCHANGE.objectName) {
                            val userMicMessage = content as UserMicStatusChangeMessage
                            // The field takes the status from the message. changeMIC and the
                            // toast, however, use the isMikeEnable property.
                            micConMikeOpen = userMicMessage.micStatusChangeMsg.micStatus == SetStatus.TRUE
                            if (isCurrentMicConUser()) {
                                // Only the connected user applies the mic state and sees a toast.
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
                            // anchorPk changes for every user, but only the user named in the
                            // message gets the apply dialog or the cancel event.
                            val applyMessage = content as PkApplyMessage
                            anchorPk =
                                if (applyMessage.pkApplyMsg.type) PkMicStatus.WAITING else PkMicStatus.FREE
                            // A type of false here sends the cancel event that closes a pending
                            // apply dialog.
                            if (UserManager.isCurrentUser(applyMessage.pkApplyMsg.userId)) {
                                if (applyMessage.pkApplyMsg.type) {
                                    pkAndMicconListener?.notifyPKApply(applyMessage.pkApplyMsg)
                                } else {
                                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_CANCEL_PKAPPLY))
                                }
                            }

                        } else if (objectName == IMObjectName.OPEN_PK_MIC_APPLY.objectName) {
                            // Same pattern as the PK apply, but for anchorMiccon and cross-room
                            // mic.
                            val applyMicMessage = content as PkMicApplyMessage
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
                            // Start sets the opponent and ONGOING, begins the media relay
                            // (broadcasters only) and adds a system line. Stop sets FREE and ends
                            // the relay. The listener and the cancel event follow in both cases.
                            val micStartStopMessage = content as PkMicStartStopMessage
                            if (micStartStopMessage.pkMicStartStopMsg.type) {
                                opponentUserInfo = null
                                opponentUserInfo = micStartStopMessage.pkMicStartStopMsg.pkUserInfo
                                anchorMiccon = PkMicStatus.ONGOING
                                // Relays this room's channel to the opponent's channel with the
                                // tokens from the message.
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
                                // The opponent is kept after a stop; only the status and the relay
                                // change.
                                anchorMiccon = PkMicStatus.FREE
                                stopChannelMediaRelay()
                            }
                            pkAndMicconListener?.notifypkMicStartOrStop(micStartStopMessage.pkMicStartStopMsg)
                            // Sent for start and stop alike.
                            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_CANCEL_PKAPPLY))

                        } else if (objectName == IMObjectName.OPEN_PK_MIC_REFUSED.objectName) {
                            // Only the refused user is told. The cancel event is sent for
                            // everyone.
                            val micRefusedMessage = content as PkMicRefusedMessage
                            if (UserManager.isCurrentUser(micRefusedMessage.pkMicRefusedMsg.userId)) {
                                pkAndMicconListener?.notifyPkOrMicconRefused(micRefusedMessage.pkMicRefusedMsg.type)
                            }
                            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_CANCEL_PKAPPLY))

                        }
                        // 开始或结束PK
                        else if (objectName == IMObjectName.OPEN_PK_START_STOP.objectName) {
                            // The opponent and pkRoomID are replaced on stop messages as well as
                            // start messages.
                            val startStopMessage = content as PkStartStopMessage
                            opponentUserInfo = null
                            opponentUserInfo = startStopMessage.pkStartStopMsg.pkUserInfo
                            pkRoomID = startStopMessage.pkStartStopMsg.pkRoomId
                            // The if-expression both chooses the status and, for a start, adds the
                            // start line before yielding ONGOING.
                            anchorPk = if (startStopMessage.pkStartStopMsg.type) {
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
                            // The result goes to the listener first, then anchorPk becomes FREE.
                            val pkResultMessage = content as PkResultMessage
                            pkAndMicconListener?.notifyPkResult(pkResultMessage.pkResultMsg)
                            anchorPk = PkMicStatus.FREE
                        }
                        // PK结束
                        else if (objectName == IMObjectName.OPEN_PK_REAL_END.objectName) {
                            // The real end also sets FREE, so anchorPk is FREE after either a
                            // result or an end message.
                            anchorPk = PkMicStatus.FREE
                            pkAndMicconListener?.notifyPkEnd()

                        } else if (objectName == IMObjectName.OPEN_QUESTION_START_END.objectName) {
                            // Everyone is told of the start or end. Broadcasters also get the
                            // unread flag, true while num is above 0.
                            val startEndMessage = content as QuestionStartEndMessage
                            questionListener?.notifyQuestionStartOrEnd(startEndMessage.questionStartEndMsg)
                            if (isBroadcaster()) {
                                SLLogger.kklog("questionStartEndMsg.num:" + startEndMessage.questionStartEndMsg.num)
                                // num 3 sets unread true and num 0 sets it false.
                                questionListener?.notifyQuestionUnread(startEndMessage.questionStartEndMsg.num > 0)
                            }

                        } else if (objectName == IMObjectName.OPEN_QUESTION_CREATE.objectName) {
                            // A new question is re-emitted on ChannelBus, and broadcasters are
                            // always flagged as having unread questions.
                            val questionCreateMessage = content as QuestionCreateMessage
                            ChannelBus.getInstance().send(
                                EventEntity(
                                    Events.EVENT_SDK_QUESTION_CREATE,
                                    questionCreateMessage.questionCreateMsg
                                )
                            )
                            if (isBroadcaster())
                                questionListener?.notifyQuestionUnread(true)

                        } else if (objectName == IMObjectName.OPEN_QUESTION_PRICE_CHANGE.objectName) {
                            // Only the stored bytes get the new question price; roomInfoData keeps
                            // the old one.
                            val priceChangeMessage = content as QuestionChangeMessage
                            // With nothing stored, the bytes stay null.
                            roomInfoByteArray = fetchRoomInfo()?.toBuilder()?.apply {
                                qPrice = priceChangeMessage.questionChangeMsg.price
                            }?.build()?.toByteArray()

                        } else if (objectName == IMObjectName.OPEN_ROOM_GIFT_ALLROOM.objectName) {
                            // All four room listeners get the all-room gift.
                            val allRoomGifMessage = content as AllRoomGifMessage
                            commonIMListener?.notifyAllRoomGift(allRoomGifMessage.roomGiftAll)
                            familyRoomListener?.notifyAllRoomGift(allRoomGifMessage.roomGiftAll)
                            activeRoomListener?.notifyAllRoomGift(allRoomGifMessage.roomGiftAll)
                            marryRoomListener?.notifyAllRoomGift(allRoomGifMessage.roomGiftAll)
                        } else if (objectName == IMObjectName.OPEN_ROOM_DIAMONDWINNING_ALLROOM.objectName) {

                        } else if (objectName == IMObjectName.OPEN_FAMILY_MIC_CHANGE_NEW.objectName) {
                            // Uses the same room-id check as initMicPositionList. On a match the
                            // seat list is replaced and on-mic time rechecked; a mismatch is
                            // reported to Bugly. joinData!! needs a join.
                            val micChangeMessage = content as FamilyMicChangeNewMessage
                            if (joinData!!.chatRoomId == "OPEN_ROOM_" + micChangeMessage.micChangeMsg.roomId) {
                                micPositionList.clear()
                                micPositionList.addAll(micChangeMessage.micChangeMsg.infoList.asArrayList())
                                familyRoomListener?.refreshMicPositionView(micPositionList)
                                activeRoomListener?.refreshMicPositionView(micPositionList)
                                marryRoomListener?.refreshMicPositionView(micPositionList)
                                changeOnMictime()
                            } else {
                                val msg =
                                    "房间ID不对：消息发送的id为：" + micChangeMessage.micChangeMsg.roomId + ",目前所在的房间id:" + joinData!!.chatRoomId
                                CrashReport.postCatchedException(Throwable(msg))
                            }

                        } else if (objectName == IMObjectName.OPEN_FAMILY_USER_MIC_CHANGE.objectName) {
                            // Only seat changes aimed at the current user touch the RTC engine.
                            val micChangeMessage = content as FamilyUserMicChangeMessage
                            SLLogger.kklog("micChangeMsg:" + NetWorkManager.instance.jsonFormat(micChangeMessage.micChangeMsg.build()))
                            if (UserManager.isCurrentUser(micChangeMessage.micChangeMsg.userId)) {
                                // Broadcasters keep their role, and their mike is on only when the
                                // saved preference is on and the seat is open.
                                if (isBroadcaster) {
                                    rtcManager?.changeMike(isLocalMikeEnable() && micChangeMessage.micChangeMsg.status)
                                } else {
                                    SLLogger.kklog("micChangeMsg:" + micChangeMessage.micChangeMsg.status)
                                    // Audience taking a seat becomes a broadcaster with the saved
                                    // mic preference applied to mute and mike. Leaving a seat
                                    // makes them audience again.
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
                            // The second argument marks pinned (top) messages as true and ordinary
                            // world messages as false.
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
                            // Skill messages are shown through the same call as world call
                            // messages.
                            val worldSkillMessage = content as WorldSkillMessage
                            worldPlazaListener?.addWorldCallMessage(worldSkillMessage.worldCallMsg)

                        } else if (objectName == IMObjectName.OPEN_USER_INFO_CHANGE.objectName) {
                            // Seat views refresh when the changed user is seated. For the current
                            // user the huYanNum flag is rechecked and user info reloaded. Online
                            // users are refetched whenever a room is set.
                            val changeMessage = content as UserInfoChangeMessage
                            // Compares against the cached seat list, so a user who has left the
                            // seat list is not refreshed.
                            if (isOnMicUser(changeMessage.userInfo.userId)) {
                                familyRoomListener?.refreshMicPositionViewByMicID(changeMessage.userInfo)
                                activeRoomListener?.refreshMicPositionViewByMicID(changeMessage.userInfo)
                                marryRoomListener?.refreshMicPositionViewByMicID(changeMessage.userInfo)
                            }
                            // Keeps isUserNonsense in step with the server, which changes the path
                            // sendRoomTextMessage takes.
                            if (UserManager.isCurrentUser(changeMessage.userInfo.userId)) {
                                isUserNonsense = changeMessage.userInfo.huYanNum != 0
                                UserManager.refreshUserInfo { }
                            }
                            // Runs for every info change, whoever it concerns.
                            roomID?.also { fetchOnlineUser(it) }

                        } else if (objectName == IMObjectName.FAMILY_CALLING_BOSS_PB.objectName) {
                            // Only boss messages for the user's own family are applied.
                            val callinBossMessage = content as FamilyCallinBossPbMessage
                            if (UserManager.isMyFamily(callinBossMessage.callingBossMsg.familyId)) {
                                bossStart = callinBossMessage.callingBossMsg.startTime
                                bossEnd = callinBossMessage.callingBossMsg.endTime
                                showFamilyBoss(bossStart, bossEnd)
                                SLLogger.kklog("joinData.bossStart0:" + joinData?.bossStart + "joinData.bossEnd1:" + joinData?.bossEnd)
                                // joinData is rebuilt with the new times so a later
                                // updateOtherInfo restores this window, not the one from the join.
                                joinData = joinData?.toBuilder()?.apply {
                                    bossStart = callinBossMessage.callingBossMsg.startTime
                                    bossEnd = callinBossMessage.callingBossMsg.endTime
                                }?.build()
                                SLLogger.kklog("joinData.bossStart1:" + callinBossMessage.callingBossMsg.startTime + "joinData.bossEnd2:" + callinBossMessage.callingBossMsg.endTime)
                                SLLogger.kklog("joinData.bossStart2:" + joinData?.bossStart + "joinData.bossEnd2:" + joinData?.bossEnd)
                            }
                        }
                    }
                    // Private messages are checked after the chat-room chain; the same message
                    // also raised the new-message event above.
                    if (message.conversationType == Conversation.ConversationType.PRIVATE) {
                        val content = message.content
                        val objectName = message.objectName
                        if (objectName == IMObjectName.OPEN_PRIVATE_USER_SKILL.objectName) {
                            val msg = content as PrivateUserSkillMessage
                            if (null != roomID) {
                                // Acts only inside a room, on a successful skill whose target is
                                // the current user: listeners show the result and the user quits
                                // the skill's room if its id is non-zero.
                                if (msg.privateUserMsg.skillSuccess) {
                                    if (UserManager.isCurrentUser(msg.privateUserMsg.otherUserId)) {
                                        familyRoomListener?.showSkillsResult(msg.privateUserMsg)
                                        activeRoomListener?.showSkillsResult(msg.privateUserMsg)
                                        marryRoomListener?.showSkillsResult(msg.privateUserMsg)
                                        if (0 != msg.privateUserMsg.roomId) {
                                            // The room id comes from the message, not from roomID,
                                            // and the live-over screen is not shown.
                                            quitRoom(msg.privateUserMsg.roomId, false, true)
                                        }
                                    }
                                }
                            }
                            // Any skill message with huYanNum above 0 refreshes online users while
                            // in a room.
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

            // The data must be an Int, or the cast throws.
            Events.EVENT_AGORAAUDIOVOLUMEINDICATION -> {
                agoraEventListener?.audioVolumeIndication(event.data as Int)
            }

            Events.EVENT_SDK_ContributionRank -> {
                // Only commonIMListener receives ranks sent through this event.
                commonIMListener?.notifyContributionRank(event.data as List<Room.RankResponseDataList>)
            }

            Events.EVENT_AGORANETWORKQUALITY -> {
                // Audience members never receive network-quality updates.
                if (isBroadcaster) {
                    agoraEventListener?.notifyNetworkquality(event.data as Int)
                }
            }

            Events.EVENT_AGORAREMOTEAUDIOSTATS -> {
                agoraEventListener?.notifyRemoteaudiostats(event.data as IRtcEngineEventHandler.RemoteAudioStats)
            }
            Events.EVENT_SDK_MUSICCOMPLETE -> {
                // Acts only while a song is marked as playing.
                if (MusicManager.isPlaySong) {
                    when (MusicManager.musicPlayorder) {
                        // Single-cycle marks the song as stopped, so PLAYORPAUSE sees it as not
                        // playing and starts the same URL again.
                        MusicPlayOrder.PLAYSINGLECYCLE -> {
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
            else -> {}
        }
    }

    /**
     * 更新家族房间内自己的上麦时长
     */
    private fun changeOnMictime() {
        // Runs only when the room is the user's own family room.
        if (UserManager.isMyFamily(roomID)) {
            if (isOnMicUser()) {
                // Requested only while the value is -1. After a reply it is 0 or more, so later
                // calls made while seated send no new request.
                if (onMictime == -1) {
                    NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_ON_MIC_MIN, byteArrayOf(), {
                        val response = Family.MicDoneNumResponse.parseFrom(it)
                        val data = response.data
                        SLLogger.kklog("ROOM_FAMILY_ON_MIC_MIN:" + NetWorkManager.getInstance().jsonFormat(data))
                        onMictime = data.doneNum
                        familyRoomListener?.updateOnMictime(onMictime)
                        // Posts RHANDLER_UPDATE_ONMICTIME 60 seconds after the reply.
                        managerHandler.sendEmptyMessageDelayed(RHANDLER_UPDATE_ONMICTIME, 60 * 1000L)
                    }, { _, _, _ -> })
                }
            } else {
                // Leaving the seat resets to -1, tells the UI, and drops the pending update
                // message.
                if (onMictime >= 0) {
                    onMictime = -1
                    familyRoomListener?.updateOnMictime(-1)
                    managerHandler.removeMessages(RHANDLER_UPDATE_ONMICTIME)
                }
            }
        }
    }

    /**
     * 跨房间麦克风连麦
     */
    private fun startChannelMediaRelay(msg: Rc.PkMicStartStopMsg.Builder) {
        // Only broadcasters relay, and only after a join, since the source channel is joinData's
        // chat room id.
        if (isBroadcaster()) {
            joinData?.let {
                // The source token, destination channel and destination token come from the start
                // message.
                rtcManager?.startChannelMediaRelay(it.chatRoomId, msg.srcToken, msg.roomChannel, msg.destToken)

            }

        }
    }

    /**
     * 停止跨房间麦克风连麦
     */
    private fun stopChannelMediaRelay() {
        // Only broadcasters stop the relay.
        if (isBroadcaster()) {
            rtcManager?.stopChannelMediaRelay()
        }
    }

    /**
     * 通知房主和观众更改自己的角色，用户连麦和下麦时通知相关用户
     */
    internal fun changeRoleAndMicConChange(isConnected: Boolean, isCurrentMicConUser: Boolean) {
        // The listener is always told, with the current start time and user. Only the connected
        // user's client role changes: 1 on connect, 2 on disconnect.
        micConnectionListener?.notifyMICConChange(isConnected, micConnectionTime, micConnectionUser)
        // The argument is evaluated by the caller, so its value reflects micConnectionUser as it
        // was when the call was made.
        if (isCurrentMicConUser) {
            changeClientRole(
                    if (isConnected) {
                        1
                    } else {
                        2
                    }
            )
        }
    }

    /**
     * Handles IO-side events; only the family-role refresh is acted on and every other code is
     * ignored.
     */
    internal fun onEventWithIO(event: EventEntity) {

        when (event.code) {

            Events.EVENT_SDK_REFRESH_USERFAMILYROLE -> {
                try {
                    // A failed cast is printed and the old role is kept.
                    familyUserRole = event.data as FamilyRoleType
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
            }
        }

    }

    /**
     * Public entry that leaves the room with VIOLATION_NO.
     */
    fun quiteRoom(closeData: ByteArray?, isShowLiveOverActivity: Boolean) {
        quiteRoom(closeData, isShowLiveOverActivity, ViolationType.VIOLATION_NO)
    }

    /**
     * 退出房间
     */
    private fun quiteRoom(closeData: ByteArray?, isShowLiveOverActivity: Boolean, violationType: ViolationType) {
        // Everything runs inside one try. An exception at any step skips the remaining steps and
        // is only printed.
        try {
            // The RTC channel is left first, and its volume is reset to 150, the value openVoice
            // and changeVOICE treat as sound on.
            rtcManager?.leaveChannel { }
            rtcManager?.channelVolume = 150
            // Quits the chat room only when an id is stored.
            chatRoomID?.let { RongYunManager.getInstance().quitChatRoom(it) }

            // Listeners are told before roomID is cleared, so they get the room's id, or 0 when
            // none was set.
            commonIMListener?.quitRoom(roomID ?: 0, closeData, isShowLiveOverActivity, violationType)
            familyRoomListener?.quitRoom(roomID ?: 0, closeData, isShowLiveOverActivity, violationType)
            activeRoomListener?.quitRoom(roomID ?: 0, closeData, isShowLiveOverActivity, violationType)
            marryRoomListener?.quitRoom(roomID ?: 0, closeData, isShowLiveOverActivity, violationType)

            // Room-scoped state is cleared so the next room starts with no seats, no room info, no
            // connection user and no opponent.
            micPositionList.clear()
            roomInfoByteArray = null
            chatRoomID = null
            roomID = null
            roomInfoData = null
            micConnectionUser = null
            opponentUserInfo = null

            // Stops marking music as playing and clears the stored input text before the SDK
            // handler is told of the quit.
            MusicManager.setPlaySong(false)
            SLConstant.setInputContent(null)
            SoloLive.getInstance().soloEventHandler?.notifyQuiteRoom()
            onLineTime = 0

            // Drops every pending message and callback on managerHandler, so no RHANDLER message
            // posted for this room is delivered afterwards.
            managerHandler.removeCallbacksAndMessages(null)
            onMictime = -1

            showGiftAnimSwitch = false

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isBroadcaster(): Boolean {
        return this.isBroadcaster
    }

    fun isAllowMicCon(): Boolean {
        return this.isAllowMicCon
    }

    fun isAccpetPK(): Boolean {
        return isAccpetPK
    }

    fun setAccpetPK(accpetPK: Boolean) {
        this.isAccpetPK = accpetPK
    }

    fun isAccpetMicCon(): Boolean {
        return isAccpetMicCon
    }

    fun setAccpetMicCon(accpetMicCon: Boolean) {
        this.isAccpetMicCon = accpetMicCon
    }

    /**
     * True while either the cross-room mic or the PK is ONGOING; WAITING does not count.
     */
    fun isAnchorPkOrMiccon(): Boolean {

        SLLogger.kklog("isAnchorPkOrMiccon1:$anchorMiccon")
        SLLogger.kklog("isAnchorPkOrMiccon2:$anchorPk")
        return anchorMiccon == PkMicStatus.ONGOING || anchorPk == PkMicStatus.ONGOING
    }

    fun anchorMiccon(): PkMicStatus? {
        return anchorMiccon
    }

    fun anchorPk(): PkMicStatus? {
        return anchorPk
    }

    fun opponentUserInfo(): User.InfoResponseData? {
        return opponentUserInfo
    }

    fun pkRoomID(): Int? {
        return pkRoomID
    }

    fun isAnchor(): Boolean {
        return this.isAnchor
    }

    fun isRoomManager(): Boolean {
        return this.isRoomManager
    }

    fun myRoomRole(): UserRoles? {
        return roomUserRole
    }

    fun myFamilyRole(): FamilyRoleType? {
        return familyUserRole
    }

    /**
     * Parses the stored bytes on each call, so each call returns a new object, and null when none
     * are stored. Malformed bytes make parseFrom throw.
     */
    fun fetchRoomInfo(): Room.RoomInfoResponseData? {
        // The inner return leaves fetchRoomInfo directly with the parsed value.
        return roomInfoByteArray?.let { return Room.RoomInfoResponseData.parseFrom(it) }
    }

    /**
     * 更新房间的背景
     */
    fun updateRoomInfo(bgImage: String) {

        // Read, edit, write back. With no stored info the bytes stay null and the background is
        // not saved.
        roomInfoByteArray = fetchRoomInfo()?.let {

            val builder = it.toBuilder()

            builder?.let { b ->

                b.backgroundImage = bgImage

                b.build()

            }?.toByteArray()
        }

    }

    /**
     * 更新房间内的欢迎消息开关
     */
    fun updateRoomInfo(welcomeOpen: Boolean) {

        // Same read-edit-write as the background update, for the welcome switch.
        roomInfoByteArray = fetchRoomInfo()?.let {

            val builder = it.toBuilder()

            builder?.let { b ->

                b.imMsgWelcome = welcomeOpen

                b.build()

            }?.toByteArray()
        }

    }

    /*
    * 更新房间内是不是加入后援团
    * */
    fun updateFangroupState(isJoin:Boolean){

        // Sets isFans in the stored info. It is called from the fans join and quit messages.
        roomInfoByteArray = fetchRoomInfo()?.let {

            val builder = it.toBuilder()

            builder?.let { b ->

                b.isFans = isJoin

                b.build()

            }?.toByteArray()
        }

    }

    /**
     * Replaces the stored bytes as given; null clears them.
     */
    fun updateRoomInfo(roomInfo: ByteArray?) {
        this.roomInfoByteArray = roomInfo
    }

    /**
     * The role int goes straight to rtcManager: 1 is broadcaster and 2 is audience, the Agora
     * ClientRole values.
     */
    internal fun changeClientRole(role: Int) {
        rtcManager?.changeClientRole(role)

    }

    fun fetchClientRole(): Int {
        // Throws NullPointerException when rtcManager is null.
        return rtcManager?.fetchClientRole()!!
    }

    /**
     * @param callBack 麦克风状态回调，true为开麦，false为禁麦
     */
    fun changeMIKE(callBack: (Boolean) -> Unit) {

        // Only a broadcaster or a user on a seat can toggle; anyone else gets no callback at all.
        if (this.isBroadcaster || isOnMicUser(SLPreference.fetchUserID())) {
            SLLogger.kklog("ClientRole:${fetchClientRole()}")

            // Switches to role 1 first, so an audience-role seat holder can be heard once unmuted.
            if (fetchClientRole() != 1) {

                changeClientRole(1)

            }

            // Toggles the session flag, not the saved preference, and reports the new value to the
            // callback.
            isMikeEnable = !isMikeEnable
            rtcManager?.changeMike(isMikeEnable)
            callBack.invoke(isMikeEnable)

        }
    }

    /**
     * 根据本地麦克风状态更改自己的角色并设置麦克风
     */
    internal fun doChangeLocalMike() {
        // Called after the server accepts a mic preference change. It applies that preference only
        // while the user is on a seat.
        SLLogger.kklog("isLocalMikeEnable1:${isOnMicUser(SLPreference.fetchUserID())}")
        SLLogger.kklog("isLocalMikeEnable2:${this.isBroadcaster || isOnMicUser(SLPreference.fetchUserID())}")

        // Off-seat users change nothing here; the preference is applied the next time they take a
        // seat.
        if (isOnMicUser(SLPreference.fetchUserID())) {
            when {
                isLocalMikeEnable() -> //开麦
                    changeClientRole(1)
                else -> //禁麦
                    changeClientRole(2)
            }
            // Mute is the inverse of the preference, so a TRUE preference unmutes.
            rtcManager?.muteLocalAudioStream(!isLocalMikeEnable())
            familyRoomListener?.notifyChangeMikeStatus(localMikeStatus)
            activeRoomListener?.notifyChangeMikeStatus(localMikeStatus)
            marryRoomListener?.notifyChangeMikeStatus(localMikeStatus)

            SLLogger.kklog("isLocalMikeEnable3:${isLocalMikeEnable() && isOnMicUser(SLPreference.fetchUserID())}")

        }

    }

    /**
     * 设置麦克风开关
     */
    fun openMic(isOpen: Boolean) {
        // Changes the preference and role locally without telling the server, unlike
        // doChangeLocalMikeStatus.
        if (isOpen) {
            localMikeStatus = SetStatus.TRUE

            changeClientRole(1)

        } else {
            localMikeStatus = SetStatus.FALSE

            changeClientRole(2)

        }
        // Only the family and active listeners are told here.
        familyRoomListener?.notifyChangeMikeStatus(localMikeStatus)
        activeRoomListener?.notifyChangeMikeStatus(localMikeStatus)

        rtcManager?.muteLocalAudioStream(!isOpen)
    }

    /**
     * 打开或关闭声音，通过调节音量实现
     */
    fun openVoice(isOpen: Boolean) {
        // 150 means sound on and 0 means sound off, the same levels changeVOICE switches between.
        if (isOpen) {
            rtcManager?.adjustAudioVolume(150)
        } else {
            rtcManager?.adjustAudioVolume(0)
        }
    }

    /**
     * True only for SetStatus.TRUE.
     */
    fun isLocalMikeEnable(): Boolean {
        return localMikeStatus == SetStatus.TRUE
    }

    fun isGameMusicOpen(): Boolean {
        return isOpenMusic
    }

    fun isShowGiftAnimSwitch(): Boolean {
        return showGiftAnimSwitch
    }

    /**
     * Flips the gift animation switch, which quiteRoom resets to false.
     */
    fun changeShowGiftAnimSwitch() {
        showGiftAnimSwitch = !showGiftAnimSwitch
    }

    fun changeGameMusicState() {
        isOpenMusic = !isOpenMusic
    }

    /**
     * Sets the preference optimistically, then asks the server. Success applies it through
     * doChangeLocalMike. Failure sets the opposite of the requested state and shows a toast: a
     * request for true ends as FALSE.
     */
    fun doChangeLocalMikeStatus(status: Boolean) {
        if (status) {
            localMikeStatus = xuwu.solo.enums.Enum.MicPkEnum.SetStatus.TRUE
        } else {
            localMikeStatus = xuwu.solo.enums.Enum.MicPkEnum.SetStatus.FALSE
        }
        // The request carries the preference just set above.
        val request = UserAttr.ChangeUserMicStatusRequest.newBuilder().apply {
            userId = SLPreference.fetchUserID()
            micStatus = localMikeStatus
        }.build()

        // The local effect is applied only once the server accepts.
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.USER_CHANGE_MIC_STATUS, request.toByteArray(), { doChangeLocalMike() },
                { _, _, _ ->
                    localMikeStatus = if(!status){
                        xuwu.solo.enums.Enum.MicPkEnum.SetStatus.TRUE
                    }else{
                        xuwu.solo.enums.Enum.MicPkEnum.SetStatus.FALSE
                    }
                    toast(context, "操作麦克风失败")
                })
    }

    /**
     * Enabling turns on the mike and unmutes the stream; disabling does both in reverse.
     */
    internal fun changeMIC(isEnable: Boolean) {
        rtcManager?.changeMike(isEnable)
        rtcManager?.muteLocalAudioStream(!isEnable)
    }

    /**
     * Returns micConMikeOpen, the mic state from the mic-connection messages.
     */
    fun isMikeEnable(): Boolean = micConMikeOpen

    /**
     * Returns the session toggle used by changeMIKE.
     */
    fun isMikeEnableOnLine(): Boolean {
        return (isMikeEnable)
    }

    fun changeVOICE(callBack: (Boolean) -> Unit) {
        // Channel volume decides the toggle: 150 becomes 0 and the callback gets true (now muted);
        // 0 becomes 150 and the callback gets false.
        if (rtcManager?.channelVolume!! > 0) {
            rtcManager?.adjustAudioVolume(0)
            callBack(true)
        } else {
            rtcManager?.adjustAudioVolume(150)
            callBack(false)
        }
    }

    /**
     * Reads rtcManager with !!, so it throws when rtcManager is null.
     */
    fun fetchIsInRtcChannel() = rtcManager?.getIsInChannel()!!

    fun joinRtcChannel(roomUserJoin: ByteArray?, callback: (Int) -> Unit) {
        try {
            // Replaces joinData with the parsed join bytes before joining, so later !! uses see
            // this room.
            joinData = RoomUser.RoomUserJoinResponseData.parseFrom(roomUserJoin)
            // The channel name is the chat room id and the token is the join's Agora token. The
            // callback receives the join result int.
            rtcManager?.joinChannel(
                joinData!!.chatRoomId,
                joinData!!.agoraToken
            ) { callback(it) }
        } catch (e: Exception) {
            ExceptionHandle.toast("初始化失败，请重新进入房间。")
            CrashReport.postCatchedException(Throwable("声网点击麦位日志，用户不在频道内，重新连接，连接结果:走了catch，roomUserJoin加入房间数据为空"))
        }
    }

    /**
     * Reads the channel volume with !!, so it throws when rtcManager is null.
     */
    fun fetchVolume() = rtcManager?.channelVolume!!

    fun sendRoomTextMessage(content: String) {
        // First reports the seated users: every seat whose userId is not 0 is added, and 0 means
        // an empty seat.
        val builder = RoomUser.UserMsgRequest.newBuilder().apply {
            userId = SLPreference.fetchUserID()
            roomId = roomID ?: 0
            // Walks the cached seat list in order, so the ids follow seat order.
            repeat(micPositionList.size) {
                if (micPositionList[it].userInfo.userId != 0) {
                    addMicUser(micPositionList[it].userInfo.userId)
                }
            }
        }
        val request = builder.build()
        SLLogger.kklog("sendRoomTextMessage:${NetWorkManager.getInstance().jsonFormat(request)}")
        // Sent without waiting for its reply, before the text itself is sent.
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_USER_MSG,
            request.toByteArray(),
            {},
            { _, _, _ -> }
        )
        SLLogger.kklog("HuMsg:{isUserNonsense}$isUserNonsense")
        // When the flag is set, the server is asked for a replacement. A non-empty reply is sent
        // with hyMsgType 2; an empty one sends the original text with 0. If this request fails,
        // nothing is sent.
        if (isUserNonsense) {
            val request = xuwu.solo.user.User.SkillHuMsgRequest.newBuilder().apply {
                userId = SLPreference.fetchUserID()
            }.build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.USER_SKILL_HU_MSG,
                request.toByteArray(),
                {
                    val data = xuwu.solo.user.User.SkillHuMsgResponse.parseFrom(it).data
                    SLLogger.kklog("HuMsg1:${NetWorkManager.getInstance().jsonFormat(data)}")
                    SLLogger.kklog("HuMsg2:${data.msg.isNotEmptyOrBlank()}")
                    // The reply also updates the flag, so once the server stops returning text the
                    // next message goes straight out.
                    isUserNonsense = data.msg.isNotEmptyOrBlank()
                    if (isUserNonsense) {
                        sendTextMessage(data.msg, 2)
                    } else {
                        sendTextMessage(content, 0)
                    }
                    UserManager.refreshUserInfo {}
                }, { _, _, _ -> })
        } else {
            // The normal path sends the typed text with hyMsgType 0.
            sendTextMessage(content, 0)
        }
    }

    private fun sendTextMessage(content: String?, hyNum: Int) {
        // Runs once user info is available. No info shows a toast; no room drops the text
        // silently.
        UserManager.fetchUserInfo { param ->
            if (param == null) {
                toast(context, "用户信息不存在")
                return@fetchUserInfo
            }
            // roomID is read when the callback runs, so leaving the room in between drops the
            // text.
            if (roomID == null) return@fetchUserInfo
            val builder = RoomUser.UserTextMessageRequest.newBuilder().apply {
                message = content ?: ""
                type = xuwu.solo.enums.Enum.MessageEnum.MessageType.MSG_TEXT
                // 0 for typed text and 2 for server-supplied replacement text, as chosen in
                // sendRoomTextMessage.
                hyMsgType = hyNum
                userInfo = param.toBuilder().build()
                roomId = roomID ?: 0
            }
            val request = builder.build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOM_USER_TEXT,
                request.toByteArray(),
                {},
                { _, _, _ -> }
            )
        }
    }

    /**
     * Sent without handling its reply. Both quitRoom variants and closeRoom use it to report a
     * quit timeout.
     */
    fun doRoomUserCallBack(roomID: Int, type: xuwu.solo.enums.Enum.RoomUserEnum.UserEventType) {
        val request = RoomUser.RoomUserCallbackRequest.newBuilder().apply {
            eventType = type
            roomId = roomID
        }.build()
        NetWorkManager.getInstance()
            .sentRequest(
                ApiUrl.ROOMUSERCALLBACK,
                request.toByteArray(),
                {},
                { _, _, _ -> }
            )
    }

    // 播放背景音乐
    fun playBackgroundMusic(mode: MusicPalyMode) {
        // With no current song, the first song is chosen and the method calls itself with
        // PLAYORPAUSE, which then finds it at index 0 and starts it.
        if (MusicManager.currentSongInfo == null) {
            if (MusicManager.locaMusicList.isNullOrEmpty()) return
            // An empty or null list returns before any choice is made.
            MusicManager.currentSongInfo = MusicManager.locaMusicList!![0]
            playBackgroundMusic(MusicPalyMode.PLAYORPAUSE)
            return
        }
        val mSongUrl = MusicManager.currentSongInfo?.songUrl ?: return
        var mPosition = -1
        // The loop never stops early, so when the same URL appears twice the last index wins.
        MusicManager.locaMusicList?.forEachIndexed { index, songInfo ->
            if (songInfo?.songUrl == mSongUrl) {
                mPosition = index
            }
        }
        // 如果未能搜索到当前歌曲则默认播放第一首歌
        if (mPosition == -1) {
            // A current song missing from the list falls back to the first song and plays it,
            // whatever mode was asked for.
            if (MusicManager.locaMusicList.isNullOrEmpty()) return
            MusicManager.currentSongInfo = MusicManager.locaMusicList!![0]
            MusicManager.isPlaySong = true
            rtcManager?.playBackgroundMusic(MusicManager.currentSongInfo?.songUrl ?: return)
            return
        }
        if (MusicManager.locaMusicList.isNullOrEmpty()) return
        // Toggle, next or previous, starting from the position found.
        when (mode) {
            MusicPalyMode.PLAYORPAUSE -> {
                // Toggles between stopped and playing on the current URL.
                if (MusicManager.isPlaySong) {
                    rtcManager?.stopBackgroundMusic()
                    MusicManager.isPlaySong = false
                } else {
                    rtcManager?.playBackgroundMusic(mSongUrl)
                    MusicManager.isPlaySong = true
                }
            }
            MusicPalyMode.PLAYNEXT -> {
                // Random mode may pick the same index again. In order mode, with five songs at
                // index 4, the next index is 5, which wraps to 0.
                var newPositon =
                    if (MusicManager.musicPlayorder == MusicPlayOrder.PLAYRANDOM) Random.nextInt(
                        MusicManager.locaMusicList!!.size
                    )
                    else {
                        mPosition + 1
                    }
                // Wraps past the end back to the first song.
                if (newPositon >= MusicManager.locaMusicList!!.size) {
                    newPositon = 0
                }
                MusicManager.currentSongInfo = MusicManager.locaMusicList!![newPositon]
                MusicManager.isPlaySong = true
                rtcManager?.playBackgroundMusic(MusicManager.currentSongInfo?.songUrl ?: return)
            }
            MusicPalyMode.PLAYPREVIOUS -> {
                var newPositon =
                    if (MusicManager.musicPlayorder == MusicPlayOrder.PLAYRANDOM) Random.nextInt(
                        MusicManager.locaMusicList!!.size
                    )
                    else {
                        mPosition - 1
                    }
                // In order mode at index 0 the previous index is -1, which wraps to the last song
                // (4 of five).
                if (newPositon == -1) {
                    newPositon = MusicManager.locaMusicList!!.size - 1
                }
                MusicManager.currentSongInfo = MusicManager.locaMusicList!![newPositon]
                MusicManager.isPlaySong = true
                rtcManager?.playBackgroundMusic(MusicManager.currentSongInfo?.songUrl ?: return)
            }
            else -> {
            }
        }
    }

    /**
     * Stores and applies the background music volume; channel volume is untouched.
     */
    fun adjustAudioVolume(volume: Int) {
        musicVolume = volume
        rtcManager?.setBackgroundMusicVolume(musicVolume)
    }

    fun saveDataList(dataList: List<Any>) {
        // The chat list is stored as an ArrayList for replay on the next room-info load.
        chatDataList = dataList.asArrayList()
    }

    fun roomminimize() {
        // Only when room info is stored, the SDK handler gets the room id, image and the whole
        // info as JSON text.
        fetchRoomInfo()?.let {
            SoloLive.getInstance().soloEventHandler?.nofityRoomminimize(
                it.roomId,
                it.image,
                JsonFormat().printToString(it)
            )
        }
    }

    fun fetchMicConDuration(): Int {
        // Seconds since the connection started: start 1000 with the clock at 1090 gives 90.
        return (System.currentTimeMillis() / 1000 - micConnectionTime).toInt()
    }

    fun fetchMicConUserInfo(): User.InfoResponseData? {
        return micConnectionUser
    }

    /**
     * 判断是否是当前用户在麦上
     */
    fun isCurrentMicConUser(): Boolean {
        // False when no one is connected.
        micConnectionUser?.let {
            return UserManager.isCurrentUser(it.userId)
        }
        return false
    }

    /**
     * 判断是否是当前麦位置上
     */
    fun isOnMicUser(): Boolean {
        // Walks the cached seat list; an empty list gives false.
        micPositionList.forEach {
            if (UserManager.isCurrentUser(it.userInfo.userId)) {
                return true
            }
        }
        return false
    }

    /**
     * 判断指定用户是否在麦位上
     */
    fun isOnMicUser(userID: Int?): Boolean {
        // A null id never equals an Int userId, so null gives false.
        micPositionList.forEach {
            if (userID == it.userInfo.userId) {
                return true
            }
        }
        return false
    }

    /**
     * 获取当前用户麦位置ID
     */
    fun fetchMicID(): Int {
        var micID = 0
        // The first seat holding the current user gives its micId; 0 when not seated.
        micPositionList.filter {
            UserManager.isCurrentUser(it.userInfo.userId)
        }.apply {
            if (isNotEmpty()) {
                micID = this[0].micId
            }
        }
        return micID
    }

    /**
     * 获取指定用户麦位置ID
     */
    fun fetchMicID(userID: Int?): Int {
        var micID = 0
        micPositionList.filter {
            userID == it.userInfo.userId
        }.apply {
            if (isNotEmpty()) {
                micID = this[0].micId
            }
        }
        return micID
    }

    /**
     * 麦位置列表
     */
    fun fetchMicPositionList(): ArrayList<Family.FamilyMicInfoResponseDataList> {
        // Returns the live internal list, so callers see later refills and any change they make
        // affects this manager.
        return micPositionList
    }

    /**
     * 麦状态转换
     */
    fun doChangeMicStatue(isAnchorOperation: Boolean) {
        val requestBuilder = Mic.MicStatusRequest.newBuilder()
        requestBuilder.apply {
            this.isAnchor = isAnchorOperation
            this.userId = SLPreference.fetchUserID()
            // Asks for the opposite of the session mic flag. This call does not change
            // isMikeEnable; the reply goes to doChangeMicStatueStreamCallback and
            // doChangeMicStatueErrorCallback.
            this.micStatus = if (this@RoomManager.isMikeEnable) {
                SetStatus.FALSE
            } else {
                SetStatus.TRUE
            }
        }.build().let {
            NetWorkManager.getInstance().sentRequest(ApiUrl.MIC_STATUS,
                    it.toByteArray(), doChangeMicStatueStreamCallback, doChangeMicStatueErrorCallback)
        }
    }

    /**
     * 关闭麦位和开启麦位
     */
    fun doFamilyMicActionRequest(micID: Int, targetUserID: Int, status: Boolean, callBack: (CodeOuterClass.Code.ErrorCode) -> Unit) {
        // Without a room nothing is sent and callBack is never called.
        roomID?.let {
            val requestBuilder = Family.FamilyMicActionRequest.newBuilder()
            requestBuilder.apply {
                this.micId = micID
                this.userId = targetUserID
                this.roomId = it
                this.micStatus = status
            }.build().let { it ->
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_MIC_ACTION,
                        it.toByteArray(), familyMicActionStreamCallback(callBack), familyMicActionErrorCallback(callBack))
            }
        }
    }

    /**
     * 修改麦位状态
     */
    fun doChangeMicStatus(micID: Int, status: Boolean) {
        // Without a room nothing is sent.
        roomID?.let {
            val requestBuilder = Family.FamilyMicStatusRequest.newBuilder()
            requestBuilder.apply {
                this.roomId = it
                this.micId = micID
                this.micOnStatus = status
            }.build().let {
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_MIC_STATUS,
                        it.toByteArray(), doChangeMicStatusStreamCallback, doChangeMicStatusErrorCallback)
            }
        }
    }

    /**
     * 是否可以发送一次招呼
     */
    fun isEnableSendGreetingMsg(): Boolean {
        // True once the clock reaches the time stored by svaeLaseGreetingMsgSendTime.
        return System.currentTimeMillis() >= lasSendGreetingMsgTime
    }

    /**
     * 保存上次发送招呼时间
     */
    fun svaeLaseGreetingMsgSendTime() {
        // Blocks further greetings for 5000 ms from now.
        this.lasSendGreetingMsgTime = System.currentTimeMillis() + 5000
    }

    /*********************************礼物倒计时*********************************/
    /**
     * 重置免费倒计时
     */
    fun resetFreeGiftTime() {
        this.freeGiftTime = 60
        // Posts RHANDLER_FREEGIFTTIME at once after the reset to 60.
        this@RoomManager.managerHandler.sendEmptyMessage(RHANDLER_FREEGIFTTIME)
    }

    /**
     * 是否可用免费赠送
     */
    fun enableFreeGift(): Boolean {
        // Exactly 0 enables the free gift; any value above it does not.
        return this@RoomManager.freeGiftTime == 0
    }

    /**
     * 当前倒计时
     */
    fun fetchFreeGiftTime(): Int {
        return this@RoomManager.freeGiftTime
    }

    /**
     * Replaces any previous free-gift listener.
     */
    fun addOnFreeGiftTimeListener(freeListener: OnFreeGiftTimeListener?) {
        this.freeListener = freeListener
    }

    /**
     * 操作福袋
     */
    fun doOperateBlessingBag(packageType: FuPackageType) {
        roomID?.let {
            val requestBuilder = Family.FuPackageRequest.newBuilder()
            requestBuilder.apply {
                this.roomId = it
                this.type = packageType
            }.build().let {
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_FU_PACKAGE,
                        it.toByteArray(), {
                    // Only the family listener gets the bag result list and count. Failures go to
                    // blessingBagErrorCallback.
                    Family.FuPackageResponse.parseFrom(it).data.run {
                        SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(this).toString())
                        familyRoomListener?.notifyBlessingBagResult(this.listList.asArrayList(), this.num)
                    }
                }, blessingBagErrorCallback)
            }
        }
    }

    /**
     * 获取聊天室用户体验值月等级
     */
    private fun getChatRoomInfo() {
        // The request body is empty. The level goes to the family and active listeners, and the
        // remaining time controls the online-time message.
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_CHAT_ROOM_EXPERIENCE,
                UserChatRoom.UserExperienceRequest.newBuilder().build().toByteArray(), {
            UserChatRoom.UserExperienceResponse.parseFrom(it).data.apply {
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(this).toString())
                familyRoomListener?.notifyChatRoomLevel(this.level)
                activeRoomListener?.notifyChatRoomLevel(this.level)
                // Stored before the check, so getChatRoomUpgrade later reads the same value.
                this@RoomManager.surplusTime = this.surplusTime
                if (this@RoomManager.surplusTime > 0) {
                    // Removed before sending, so only one online-time message is queued even after
                    // repeated calls.
                    managerHandler.removeMessages(RHANDLER_UPDATE_CHATROOM_ONLINE_TIME)
                    managerHandler.sendEmptyMessage(RHANDLER_UPDATE_CHATROOM_ONLINE_TIME)
                } else {
                    managerHandler.removeMessages(RHANDLER_UPDATE_CHATROOM_ONLINE_TIME)
                }
            }
        }, GetChatRoomInfoIgnoredResult)
    }

    /**
     * 聊天室等级增加
     */
    internal fun getChatRoomUpgrade() {
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_CHAT_ROOM_INCREASE_EXPERIENCE,
                UserChatRoom.IncreaseExperienceRequest.newBuilder().build().toByteArray(), {
            UserChatRoom.IncreaseExperienceResponse.parseFrom(it).data.apply {
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(this).toString())
                // Only upgrade 1 notifies the level with its message.
                if (upgrade == 1) {
                    familyRoomListener?.notifyChatRoomLevel(this.level, this.message)
                    activeRoomListener?.notifyChatRoomLevel(this.level, this.message)
                }
                // 隐藏用户聊天时长
                if (this@RoomManager.surplusTime <= 0) {
                    // When no time is left, the online-time message is removed.
                    managerHandler.removeMessages(RHANDLER_UPDATE_CHATROOM_ONLINE_TIME)
                }
            }
        }, GetChatRoomUpgradeIgnoredResult)
    }

    /**
     * The request body is empty. Failures go to StartClockinErrorToaster.
     */
    fun startClockin() {
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_START, byteArrayOf(), {
            // Reset to -1 before the update message is posted.
            clockinTime = -1
            managerHandler.sendEmptyMessage(RHANDLER_UPDATE_CLOCKINTIME)
        }, StartClockinErrorToaster)
    }

    fun fetchRoomHotMesage(): Rc.RoomHotChangeMsg? {
        return roomHotMesage
    }

    /**
     * 是否打卡
     */
    fun isClockin(): Boolean {
        // Any value of 0 or more counts as clocked in.
        return clockinTime >= 0
    }

    /**
     * 是否为婚礼房
     */
    fun isMarryRoom(): Boolean {
        // Compares roomClassify; false when it is null.
        return roomClassify == RoomClassify.ROOM_MARRY
    }

    /**
     * 是否为活跃房
     */
    fun isActiveRoom(): Boolean {
        return roomClassify == RoomClassify.ROOM_ACTIVE
    }

    /**
     * 在线人数
     */
    fun fetchOnLineNum(): Int? {
        // Null until the first join or quit message arrives.
        return onlineNum
    }

    fun getRoomID(): Int? {
        return roomID
    }

    /**
     * The stored room info, parsed anew on each read; null when not in a room.
     */
    val roomInfo: Room.RoomInfoResponseData?
        get() = fetchRoomInfo()

    /**
     * 退出房间
     */
    fun exitRoom() {
        // Calls quitRoom with an empty callback, so its result code is ignored.
        quitRoom { }
    }
}
