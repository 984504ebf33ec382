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

/**
 * @description 房间的工作管理,
 * 业务封装:
 * 1.对接收到各种套接字发过来的事件查询对应业务（进房成功、连麦成功等）
 * 注意：写完一个功能需要判断当前要添加的功能是否只能执行一次 ，用户体验时可能存在异常情况 ,退出房间后清理数据
 * 1.需要记录用户操作的功能（主动关闭弹幕等）
 * 2.切换房间后首次进房时  用户的打开状态按之前的状态走 ，但有些功能要求进房间后只能操作一次的
 */
class RoomManager private constructor(val context: Context) {

    private var questionListener: OnAnchorQuestionListener? = null
    private var micConnectionListener: OnRoomMicConnectionListener? = null
    private var pkAndMicconListener: OnRoomPKAndMicconListener? = null
    private var freeListener: OnFreeGiftTimeListener? = null
    private var marryRoomListener: OnMarryRoomListener? = null
    private var familyRoomListener: OnFamilyRoomListener? = null
    private var commonIMListener: OnCommonIMListener? = null
    private var activeRoomListener: OnActiveRoomListener? = null
    private var agoraEventListener: OnAgoraEventListener? = null
    private var worldPlazaListener: OnWorldPlazaListener? = null

    /**
     * Microphone-connection and PK state both start at FREE, the state before any invitation.
     */
    private var anchorMiccon = PkMicStatus.FREE
    private var anchorPk = PkMicStatus.FREE
    private var isMikeEnable = false//是否开启麦克风发言
    private var micConMikeOpen = true  //自己是否是观众连麦状态
    private var isAllowMicCon = true//是否开启了连麦

    private var localMikeStatus = SetStatus.FALSE
    var roomUserRole = UserRoles.ROLE_NORMAL     //用户在房间里的角色
    var familyUserRole = FamilyRoleType.ROLE_COMMON             //用户在家族中的角色
    private var showGiftAnimSwitch = false//送礼物动画开关
    private var isUserBlack = false              //用户是否被世界黑名单
    private var isUserNonsense = false           //内容是否存在违禁词汇
    private var isOpenMusic = true            //是否点击了打开音乐 ，进房成功时再设置recording属性

    //others
    private val rtcManager by lazy { RtcManager.getInstance() }

    //活动直播中的连麦位置记录
    private val micPositionList by lazy { ArrayList<Any?>() }

    private val sensitiveWordsDB by lazy { SensitiveWordsDB }

    var musicVolume = 30 //背景音乐音量

    private var lasSendGreetingMsgTime: Long = 0//记录上次发送欢迎词发送的时间，规定连续发送时间必须大于1s

    private var pkRoomID: Int? = null //房间邀请的PK房间ID

    var onMictime = -1
    var clockinTime = -1

    private var openedTime = 0   //推荐House开播时间
    var surplusTime = 0 //使用时长
    var onLineTime = 0
    var isSendRoomMsg = true

    /**
     * Kotlin runs initializers in textual order, so this block runs after the properties above and
     * before those declared below. The empty lambda ignores every event it receives.
     */
    init {
        // 订阅以本类名为键的事件总线
        ChannelBus.getInstance().receive(javaClass.name, Dispatchers.IO) { }
    }

    private var isAccpetMicCon = false //是否同意用户连麦
    private var isAccpetPK = false    //同意发起的pk
    private var joinData: RoomUser.RoomUserJoinResponseData? = null //进房成功时保存当前的角色或者数据
    var roomInfoData: Room.RoomInfoResponseData? = null
    private var micConnectionUser: User.InfoResponseData? = null  //邀请连麦成功的用户信息
    private var opponentUserInfo: User.InfoResponseData? = null   //接受pk的用户信息
    var blackEndTime: Long = 0//封禁时长
    private var roomIsOpened = false
    var isBroadcaster = false   //是否被设置为副播
    var roomClassify: RoomClassify? = null
    private var roomHotMesage: Rc.RoomHotChangeMsg? = null                         //房间的热度信息，存储和恢复使用
    /**
     * Message codes 32 to 37 identify work posted to managerHandler. Each code must stay distinct,
     * or two kinds of message would be handled as one.
     */
    val RHANDLER_FREEGIFTTIME = 32;//免费礼物倒计时
    val RHANDLER_NOTIFY_USERBLACK = 33;//是否通知用户被封禁
    val RHANDLER_UPDATE_ONMICTIME = 34;//连麦状态更新
    val RHANDLER_UPDATE_CLOCKINTIME = 35;//打卡状态更新
    val RHANDLER_FAMILY_BOSS_END = 36;//家族领地守护到期提醒
    val RHANDLER_UPDATE_CHATROOM_ONLINE_TIME = 37;//聊天室在线时长更新
    var freeGiftTime = 60
    /**
     * Built with this during construction, so the properties declared below it still hold their
     * default values here. RoomManagerHandler's constructor must not read them.
     */
    val managerHandler = RoomManagerHandler(this, Looper.getMainLooper())
    private var isRoomManager = false
    private var isAnchor:Boolean = false
    var chatDataList: ArrayList<Any>? = null          //房间的在线用户信息
    private var micConnectionTime: Int = 0//倒计时，结束后关闭麦克风
    var bossStart = 0//魔王模式房间开始时间
    private var bossEnd = 0//魔王模式房间结束时间
    var chatRoomID :String? = null//融云聊天室ID
    var roomID: Int? = null
    var onlineNum: Int? = null //进房和离开房间时调用 从socket 来
    private var roomInfoByteArray: ByteArray? = null//房间信息，digest 会将此值重置为null，因此当作此类的实例属性，用于恢复房间


    /**
     * The constructor is private, so this companion is the only way to create a RoomManager. The
     * Context it is given is kept in the instance for its whole life.
     */
    companion object : SingletonHolder<RoomManager, Context>(::RoomManager)

    /**
     * Each setter returns this so calls can be chained. Passing null removes that listener.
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
     * Takes a non-null listener, so this listener cannot be cleared through this setter.
     */
    fun setOnRoomPKAndMicconListener(pkAndMicconListener: OnRoomPKAndMicconListener): RoomManager {
        this.pkAndMicconListener = pkAndMicconListener
        return this
    }

    /**
     * Takes a non-null listener, so the question listener cannot be reset to null here.
     */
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

}
