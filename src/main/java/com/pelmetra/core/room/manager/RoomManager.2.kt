package com.pelmetra.core.room.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.listener.OnActiveRoomListener
import com.pelmetra.core.room.listener.OnCommonIMListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnMarryRoomListener
import com.pelmetra.core.room.listener.OnRoomPKAndMicconListener
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.MicPkEnum.SetStatus
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify
import xuwu.solo.room.Room
import xuwu.solo.room.RoomUser
import xuwu.solo.user.User

/**
 * Holds per-room state and fans room-info and mic events out to whichever room-type listeners are
 * set. A listener left null simply misses its updates.
 */
class RoomManager private constructor(context: Context) {
    /**
     * One shared instance, created from the Context passed on first access.
     */
    companion object : SingletonHolder<RoomManager, Context>(::RoomManager)

    private val RHANDLER_FAMILY_BOSS_END = 100
    /**
     * Bound to the main looper, so the delayed boss-end callback reaches familyRoomListener on the
     * UI thread.
     */
    private val managerHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                RHANDLER_FAMILY_BOSS_END ->{
                    familyRoomListener?.notifyFamilyCallinBoss(false,0)
                }
            }
        }
    }

    var freeGiftTime = 0
    private var isUserNonsense = false // 是否是幻影账号，true为幻影账号

    private var roomID: Int? = null
    private var chatDataList: ArrayList<Any>? = null
    private var roomInfoData:Room.RoomInfoResponseData? = null
    var roomInfoByteArray:ByteArray? = null
    var isUserBlack = false //禁言状态
    var commonIMListener: OnCommonIMListener? = null
    var familyRoomListener: OnFamilyRoomListener? = null
    var marryRoomListener: OnMarryRoomListener? = null
    var activeRoomListener: OnActiveRoomListener? = null
    var isBroadcaster = false
    var isAccpetPK = false
    var isAccpetMicCon = false
    var isAllowMicCon = false
    var pkAndMicconListener: OnRoomPKAndMicconListener? = null
    var pkRoomID:Int? = null
    var opponentUserInfo: User.InfoResponseData? = null
    var roomClassify: RoomClassify? = null
    var anchorPk: PkMicStatus? = null
    var anchorMiccon: PkMicStatus? = null
    var onMictime = 0//在线时长用于家族房显示
    var clockinTime = 0 // 打卡时长
    var micConnectionUser: User.InfoResponseData? = null
    var micConnectionTime = 0
    var joinData: RoomUser.RoomUserJoinResponseData? = null
    var isMikeEnable = false
    private var localMikeStatus:SetStatus? = null

    /**
     * roomUserJoin为空时直接请求房间信息，否则解析加入数据后加入聊天室
     */
    fun joinRoom(roomID:Int,roomUserJoin: ByteArray? = null, error:(CodeOuterClass.Code.ErrorCode)->Unit){
        // Runs alongside the room request below. Its mic-status notice may arrive before or after
        // initRoomInfo.
        UserManager.fetchUserInfo4Net {
            isUserNonsense = it.huYanNum != 0 //是否是幻影账号,不为0时为幻影账号
            localMikeStatus = it.micStatus
            familyRoomListener?.notifyChangeMikeStatus(localMikeStatus) // 通知UI设置麦克风的图标
            activeRoomListener?.notifyChangeMikeStatus(localMikeStatus)
            marryRoomListener?.notifyChangeMikeStatus(localMikeStatus)
        }
        if(roomUserJoin == null){
            NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMINFO,Room.RoomInfoRequest.newBuilder().setRoomId(roomID).build().toByteArray(),{
                val response = Room.RoomInfoResponse.parseFrom(it)
                roomInfoData = response.data
                SLLogger.kklog("rInfoData:"+NetWorkManager.getInstance().jsonFormat(roomInfoData!!))
                roomInfoData?.apply {
                    commonIMListener?.initRoomInfo(this,isBroadcaster,false)
                    familyRoomListener?.initRoomInfo(this,isBroadcaster,false)
                    activeRoomListener?.initRoomInfo(this,isBroadcaster,false)
                    marryRoomListener?.initRoomInfo(this,isBroadcaster,false)
                    initMicPositionList(roomId)
                    // Keeps a serialized copy of the room info for callers that need the raw
                    // bytes.
                    roomInfoByteArray = this.toByteArray()
                    if(roomClassify == RoomClassify.ROOM_GEBO){
                        if (conMic.status){
                            micConnectionTime = conMic.startTime
                            micConnectionUser = User.InfoResponseData.newBuilder().apply {
                                avatar = conMic.userInfo.avatar
                                userId = conMic.userInfo.userId
                            }.build()
                            // Every viewer switches into mic-connection mode, but only the
                            // connected user also applies the local mic setting.
                            changeRoleAndMicConChange(true,isCurrentMicConUser())
                            if (isCurrentMicConUser()) {
                                changeMIC(isMikeEnable)
                            }
                        }
                        // Any status other than SetStatus.TRUE, including unset, counts as not
                        // accepted.
                        isAccpetPK = pkMic.pkStatus == SetStatus.TRUE
                        isAccpetMicCon = pkMic.pkConStatus == SetStatus.TRUE
                        isAllowMicCon = conMic.conStatus == SetStatus.TRUE

                        if (pkMic.isPk){
                            opponentUserInfo = null
                            opponentUserInfo = pkMic.userInfo
                            pkAndMicconListener?.initPkStatus(pkMic)
                            pkRoomID = pkMic.pkRoomId
                            // PK and mic-PK states are tracked separately. Both can be ONGOING
                            // from one response, and then opponentUserInfo holds the same
                            // pkMic.userInfo.
                            anchorPk = PkMicStatus.ONGOING
                        }else{
                            anchorPk = PkMicStatus.FREE
                        }

                        if (pkMic.isPkMic){
                            opponentUserInfo = null
                            opponentUserInfo = pkMic.userInfo
                            pkAndMicconListener?.initPkStatus(pkMic)
                            anchorMiccon = PkMicStatus.ONGOING
                        }else{
                            anchorMiccon = PkMicStatus.FREE
                        }
                    }
                    updateOtherInfo(roomID)
                }
            },{ _, _, _ -> })
            // This runs as soon as the room-info request is sent, without waiting for its
            // response, so cached chat lines reach the listeners before initRoomInfo.
            chatDataList?.apply {
                commonIMListener?.addChatDataList(this)
                familyRoomListener?.addChatDataList(this)
                activeRoomListener?.addChatDataList(this)
                marryRoomListener?.addChatDataList(this)
            }
        }else{
            joinData = RoomUser.RoomUserJoinResponseData.parseFrom(roomUserJoin)
            SLLogger.kklog("joinData:"+NetWorkManager.getInstance().jsonFormat(joinData!!))
            joinData?.apply {
                // Per-room updates run only after the chat room join succeeds. A failed join
                // leaves them undone.
                RongYunManager.getInstance().joinChatRoom(chatRoomId,
                    { updateOtherInfo(roomID) },{})
            }
        }
    }

    private fun updateOtherInfo(roomID:Int){
        SLLogger.kklog("roomClassify:" + (roomClassify == RoomClassify.ROOM_FAMILY))
        // A null roomClassify skips all per-type updates, but the event below and getChatRoomInfo
        // still run.
        roomClassify?.let {
            when(it){
                RoomClassify.ROOM_ACTIVE ->{
                    activeRoomListener?.notifyUserIsBlack(isUserBlack)
                    fetchRoomRankList(roomID)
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
                    chechQuestionReplying(roomID)
                    if (!isBroadcaster()){
                        fetchHelloMessageList()
                    }
                    if (!isBroadcaster()) {
                        commonIMListener?.notifyFreeGiftTime(freeGiftTime)
                    }
                }
                RoomClassify.ROOM_FAMILY ->{
                    familyRoomListener?.notifyUserIsBlack(isUserBlack)
                    familyRoomListener?.updateOnMictime(onMictime)
                    fetchOnlineUser(roomID)
                    fetchHelloMessageList()
                    SLLogger.kklog("joinData.bossStart3:${joinData?.bossStart}" + "joinData.bossEnd3:" + "${joinData?.bossEnd}")
                    // Family rooms read boss times from joinData, so joinData must have been
                    // parsed before this branch runs.
                    bossStart = joinData!!.bossStart
                    bossEnd = joinData!!.bossEnd
                    showFamilyBoss(bossStart,bossEnd)
                }
                else->{}
            }
        }
        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_IMNEWMESSAGE))
        getChatRoomInfo()
    }

    private var bossStart = 0
    private var bossEnd = 0
    private fun showFamilyBoss(bossStart: Int,bossEnd: Int) {
        SLLogger.kklog("showFamilyBoss:bossStart:" + bossStart + "\nbossEnd:" + bossEnd)
        // Both offsets are in seconds from now. With bossStart = now + 60 and bossEnd = now + 300,
        // bossStartTime is 60 and bossEndTime is 300, so the end message fires after 300000 ms.
        val current = System.currentTimeMillis()/1000
        val bossStartTime = bossStart - current //boss开始计时
        val bossEndTime = bossEnd - System.currentTimeMillis() / 1000 //boss结束计时
        // Only when both start and end have passed is the boss hidden at once. Otherwise it is
        // shown and an end timer is armed, even if the start is still ahead.
        if (bossStartTime <= 0 && bossEndTime <= 0){
            familyRoomListener?.notifyFamilyCallinBoss(false,bossStartTime)
        }else{
            familyRoomListener?.notifyFamilyCallinBoss(true,bossStartTime)
            // Drops any earlier end timer so repeated calls leave exactly one pending end message.
            managerHandler.removeMessages(RHANDLER_FAMILY_BOSS_END)
            managerHandler.sendEmptyMessageDelayed(RHANDLER_FAMILY_BOSS_END,bossEndTime * 1000)
        }
    }

    /***
     * 初始化房间信息
     */
    private fun initRoomInfo(){
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOMINFO,
            Room.RoomInfoRequest.newBuilder().apply { roomId = roomID ?: 0 }.build().toByteArray(),
            { roomInfoData = Room.RoomInfoResponse.parseFrom(it).data },
            { _, _, _ -> }
        )
    }
}
