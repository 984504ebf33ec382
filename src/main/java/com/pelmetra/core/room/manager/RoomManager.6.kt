package com.pelmetra.core.room.manager

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.listener.OnActiveRoomListener
import com.pelmetra.core.room.listener.OnCommonIMListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnMarryRoomListener
import com.pelmetra.core.room.listener.OnRoomMicConnectionListener
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.music.MusicManager
import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType
import xuwu.solo.enums.Enum.MicPkEnum.SetStatus
import xuwu.solo.enums.Enum.RoomUserEnum.UserRoles
import xuwu.solo.im.Rc
import xuwu.solo.room.Family
import xuwu.solo.room.Room
import xuwu.solo.room.RoomUser
import xuwu.solo.user.User

//房间管理类
internal class RoomManager private constructor() {

    private var roomID: Int? = null
    private var chatRoomID: String? = null
    private var opponentUserInfo: User.InfoResponseData? = null
    private var pkRoomID: Int? = null
    //是否是主播
    private var isAnchor = false
    //是否是管理员
    private var isRoomManager = false

    //房间内的角色
    private var roomUserRole: UserRoles? = null
    //家族角色
    private var familyUserRole: FamilyRoleType? = null

    //是否允许上麦
    private var isAllowMicCon = false
    //是否为广播者角色
    private var isBroadcaster = false

    private var onLineTime = 0

    private var joinData: RoomUser.RoomUserJoinResponseData? = null
    private var roomInfoByteArray: ByteArray? = null
    private var roomInfoData: Room.RoomInfoResponseData? = null

    private var commonIMListener: OnCommonIMListener? = null
    private var familyRoomListener: OnFamilyRoomListener? = null
    private var activeRoomListener: OnActiveRoomListener? = null
    private var marryRoomListener: OnMarryRoomListener? = null

    /**
     * 连麦状态监听器
     */
    private var micConnectionListener: OnRoomMicConnectionListener? = null
    private var micConnectionTime = 0
    private var micConnectionUser: User.InfoResponseData? = null

    /**
     * Changed only by changeMIKE's toggle; this flag is separate from localMikeStatus, which
     * openMic and doChangeLocalMike use.
     */
    var isMikeEnable = false//是否开麦
    private var localMikeStatus: SetStatus? = null//是否开麦

    //打开游戏音乐
    private var isOpenMusic = false
    private var showGiftAnimSwitch: Boolean = false

    //上麦时间
    var onMictime = 0
        private set
    private val RHANDLER_UPDATE_ONMICTIME: Int

    private var isAccpetPK: Boolean = false
    private var isAccpetMicCon: Boolean = false

    //主播PK 或 连麦状态
    private var anchorMiccon: PkMicStatus? = null
    private var anchorPk: PkMicStatus? = null

    /**
     * 更新家族房间内自己的上麦时长
     */
    private fun changeOnMictime() {
        // Mic time is tracked only in the user's own family room; elsewhere onMictime is left as
        // it is.
        if (UserManager.isMyFamily(roomID)) {
            if (isOnMicUser()) {
                // -1 means "not counting". The server count is fetched only once per on-mic
                // stretch, and the handler then adds one each minute from that base.
                if (onMictime == -1) {
                    NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_ON_MIC_MIN, byteArrayOf(), {
                        val response = Family.MicDoneNumResponse.parseFrom(it)
                        val data = response.data
                        SLLogger.kklog("ROOM_FAMILY_ON_MIC_MIN:" + NetWorkManager.getInstance().jsonFormat(data))
                        onMictime = data.doneNum
                        familyRoomListener?.updateOnMictime(onMictime)
                        // Starts the per-minute tick only after the server value arrives, so
                        // increments always build on the fetched count.
                        managerHandler.sendEmptyMessageDelayed(RHANDLER_UPDATE_ONMICTIME, 60 * 1000L)
                    }, { _, _, _ -> })
                }
            } else {
                // Leaving the mic resets to -1 just once, tells the listener, and drops the
                // pending tick so the count stops.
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
        if (isBroadcaster()) {
            // The relay starts only for a broadcaster who has join data, and it uses the joined
            // chat room id as the source channel.
            joinData?.let {
                getRtcManager()?.startChannelMediaRelay(it.chatRoomId, msg.srcToken, msg.roomChannel, msg.destToken)

            }

        }
    }

    /**
     * 停止跨房间麦克风连麦
     */
    private fun stopChannelMediaRelay() {
        if (isBroadcaster()) {
            getRtcManager()?.stopChannelMediaRelay()
        }
    }

    /**
     * 通知房主和观众更改自己的角色，用户连麦和下麦时通知相关用户
     */
    internal fun changeRoleAndMicConChange(isConnected: Boolean, isCurrentMicConUser: Boolean) {
        // Every listener hears about the change, but only the user who is connecting or
        // disconnecting switches role: 1 on connect, 2 on disconnect.
        micConnectionListener?.notifyMICConChange(isConnected, micConnectionTime, micConnectionUser)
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

    internal fun onEventWithIO(event: EventEntity) {

        when (event.code) {

            Events.EVENT_SDK_REFRESH_USERFAMILYROLE -> {
                try {
                    // If the event data is not a FamilyRoleType, the cast fails, the error is
                    // printed, and the previous role is kept.
                    familyUserRole = event.data as FamilyRoleType
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
            }
        }

    }

    fun quiteRoom(closeData: ByteArray?, isShowLiveOverActivity: Boolean) {
        quiteRoom(closeData, isShowLiveOverActivity, ViolationType.VIOLATION_NO)
    }

    /**
     * 退出房间
     */
    private fun quiteRoom(closeData: ByteArray?, isShowLiveOverActivity: Boolean, violationType: ViolationType) {
        // Any exception ends the whole sequence, so later reset steps are skipped and the state
        // stays half cleared.
        try {
            getRtcManager()?.leaveChannel { }
            getRtcManager()?.setChannelVolume(150)
            chatRoomID?.let { RongYunManager.getInstance().quitChatRoom(it) }

            // Listeners are told before roomID is cleared below so they still get the room being
            // left; with no room they get 0.
            commonIMListener?.quitRoom(roomID ?: 0, closeData, isShowLiveOverActivity, violationType)
            familyRoomListener?.quitRoom(roomID ?: 0, closeData, isShowLiveOverActivity, violationType)
            activeRoomListener?.quitRoom(roomID ?: 0, closeData, isShowLiveOverActivity, violationType)
            marryRoomListener?.quitRoom(roomID ?: 0, closeData, isShowLiveOverActivity, violationType)

            getMicPositionList()?.clear()
            roomInfoByteArray = null
            chatRoomID = null
            roomID = null
            roomInfoData = null
            micConnectionUser = null
            opponentUserInfo = null

            MusicManager.setPlaySong(false)
            SLConstant.setInputContent(null)
            SoloLive.getInstance().soloEventHandler?.notifyQuiteRoom()
            onLineTime = 0

            // Clears the mic-time tick and any other pending messages so nothing fires for a room
            // already left.
            managerHandler.removeCallbacksAndMessages(null)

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

    fun isAnchorPkOrMiccon(): Boolean {

        SLLogger.kklog("isAnchorPkOrMiccon1:$anchorMiccon")
        SLLogger.kklog("isAnchorPkOrMiccon2:$anchorPk")
        // A null status counts as not ongoing, so this is true only when PK or mic connection is
        // ONGOING.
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


    fun fetchRoomInfo(): Room.RoomInfoResponseData? {
        // Parses the stored bytes on every call, so each caller gets a separate object, and
        // editing it does not change the stored room info.
        return roomInfoByteArray?.let { return Room.RoomInfoResponseData.parseFrom(it) }
    }


    /**
     * 更新房间的背景
     */
    fun updateRoomInfo(bgImage: String) {

        // Rebuilds the info with one field changed and stores it again as bytes. If no info is
        // stored, the result stays null.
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

        roomInfoByteArray = fetchRoomInfo()?.let {

            val builder = it.toBuilder()

            builder?.let { b ->

                b.isFans = isJoin

                b.build()

            }?.toByteArray()
        }

    }

    fun updateRoomInfo(roomInfo: ByteArray?) {
        this.roomInfoByteArray = roomInfo
    }


    internal fun changeClientRole(role: Int) {
        getRtcManager()?.changeClientRole(role)

    }

    fun fetchClientRole(): Int {
        // Throws NullPointerException when getRtcManager() returns null.
        return getRtcManager()?.fetchClientRole()!!
    }


    /**
     * @param callBack 麦克风状态回调，true为开麦，false为禁麦
     */
    fun changeMIKE(callBack: (Boolean) -> Unit) {

        // Only a broadcaster or an on-mic user may toggle the mic; otherwise nothing changes and
        // the callback is not called.
        if (this.isBroadcaster || isOnMicUser(SLPreference.fetchUserID())) {
            SLLogger.kklog("ClientRole:${fetchClientRole()}")

            // The client is moved to role 1 before the mic is toggled, whatever the new mic state
            // will be.
            if (fetchClientRole() != 1) {

                changeClientRole(1)

            }

            isMikeEnable = !isMikeEnable
            getRtcManager()?.changeMike(isMikeEnable)
            callBack.invoke(isMikeEnable)

        }
    }


    /**
     * 根据本地麦克风状态更改自己的角色并设置麦克风
     */
    internal fun doChangeLocalMike() {
        SLLogger.kklog("isLocalMikeEnable1:${isOnMicUser(SLPreference.fetchUserID())}")
        SLLogger.kklog("isLocalMikeEnable2:${this.isBroadcaster || isOnMicUser(SLPreference.fetchUserID())}")

        // Role follows the stored localMikeStatus: role 1 when it is TRUE, role 2 when it is FALSE
        // or unset.
        if (isOnMicUser(SLPreference.fetchUserID())) {
            when {
                isLocalMikeEnable() -> //开麦
                    changeClientRole(1)
                else -> //禁麦
                    changeClientRole(2)
            }
            getRtcManager()?.muteLocalAudioStream(!isLocalMikeEnable())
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
        if (isOpen) {
            // The status is stored before the listeners are notified, so isLocalMikeEnable()
            // already reports the new value to them.
            localMikeStatus = SetStatus.TRUE

            changeClientRole(1)

        } else {
            localMikeStatus = SetStatus.FALSE

            changeClientRole(2)

        }
        familyRoomListener?.notifyChangeMikeStatus(localMikeStatus)
        activeRoomListener?.notifyChangeMikeStatus(localMikeStatus)

        getRtcManager()?.muteLocalAudioStream(!isOpen)
    }

    /**
     * 打开或关闭声音，通过调节音量实现
     */
    fun openVoice(isOpen: Boolean) {
        if (isOpen) {
            // Sound is switched off by setting the volume to 0, not by muting; 150 is the "on"
            // level, the same value quiteRoom restores for the channel.
            getRtcManager()?.adjustAudioVolume(150)
        } else {
            getRtcManager()?.adjustAudioVolume(0)
        }
    }

    fun isLocalMikeEnable(): Boolean {
        return localMikeStatus == SetStatus.TRUE
    }


    fun isGameMusicOpen(): Boolean {
        return isOpenMusic
    }

    fun isShowGiftAnimSwitch(): Boolean {
        return showGiftAnimSwitch
    }

    fun changeShowGiftAnimSwitch() {
        showGiftAnimSwitch = !showGiftAnimSwitch
    }

    fun changeGameMusicState() {
        isOpenMusic = !isOpenMusic
    }

    //每分钟刷新上麦时长
    private val managerHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {

                RHANDLER_UPDATE_ONMICTIME -> {
                    // Adds a minute and reschedules itself, so the tick runs until removeMessages
                    // or removeCallbacksAndMessages clears it.
                    onMictime++
                    familyRoomListener?.updateOnMictime(onMictime)
                    sendEmptyMessageDelayed(RHANDLER_UPDATE_ONMICTIME, 60 * 1000L)
                }
            }
        }
    }

}
