package com.pelmetra.core.room.manager

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.listener.OnFreeGiftTimeListener
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.SingletonHolder
import com.pelmetra.core.util.asArrayList

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum.FuPackageType
import xuwu.solo.enums.Enum.MicPkEnum.SetStatus
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify
import xuwu.solo.im.Rc
import xuwu.solo.micpk.Mic
import xuwu.solo.room.Family
import xuwu.solo.user.User
import xuwu.solo.user.UserChatRoom

/**
 * 房间管理类
 * 封装房间操作
 */
class RoomManager private constructor(context: Context) {

    companion object : SingletonHolder<RoomManager, Context>(::RoomManager)

    private var micConnectionUser: User.InfoResponseData? = null               //上麦用户信息
    private var micConnectionTime: Int = 0                               // 上麦时间 秒为单位
    var isMikeEnable: Boolean = false                                 // 当前麦的状态 true禁用 false启动
    private var lasSendGreetingMsgTime: Long = 0                               // 下次可发送招呼的时间

    private val micPositionList: ArrayList<Family.FamilyMicInfoResponseDataList> by lazy {
        arrayListOf<Family.FamilyMicInfoResponseDataList>()
    }

    private val rtcManager: RtcManager by lazy {
        RtcManager.getInstance(context)
    }

    fun fetchMicConDuration(): Int {
        // micConnectionTime is in epoch seconds, so the result is elapsed seconds; for example,
        // 1,700,000,100 minus 1,700,000,000 gives 100.
        return (System.currentTimeMillis() / 1000 - micConnectionTime).toInt()
    }

    fun fetchMicConUserInfo(): User.InfoResponseData? {
        return micConnectionUser
    }

    /**
     * 判断是否是当前用户在麦上
     */
    fun isCurrentMicConUser(): Boolean {
        // When nobody is on the mic, this is false.
        micConnectionUser?.let {
            return UserManager.isCurrentUser(it.userId)
        }
        return false
    }

    /**
     * 判断是否是当前麦位置上
     */
    fun isOnMicUser(): Boolean {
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
        micPositionList.forEach {
            // A null userID never equals a seat's userId, so it yields false.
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
        // Returns 0 when the current user holds no seat; if the user appears on several seats, the
        // first match wins.
        var micID = 0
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
        // Returns 0 when the user holds no seat; if several seats match, the first one wins.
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
        // This returns the live list, not a copy, so changes by callers affect isOnMicUser and
        // fetchMicID.
        return micPositionList
    }

    /**
     * 麦状态转换
     */
    fun doChangeMicStatue(isAnchorOperation: Boolean) {
        val requestBuilder = Mic.MicStatusRequest.newBuilder()
        requestBuilder.run {
            this.isAnchor = isAnchorOperation
            this.userId = SLPreference.fetchUserID()
            // The request asks for the opposite of the current flag, where true means disabled.
            // The flag is not changed here, so two calls before it is updated send the same value.
            this.micStatus = if (this@RoomManager.isMikeEnable) {
                SetStatus.FALSE
            } else {
                SetStatus.TRUE
            }
        }.build().let {
            NetWorkManager.getInstance().sentRequest(ApiUrl.MIC_STATUS,
                    it.toByteArray(), RoomManagerMicStatueSuccess, RoomManagerMicStatueFailure)
        }
    }

    /**
     * 关闭麦位和开启麦位
     */
    fun doFamilyMicActionRequest(micID: Int, targetUserID: Int, status: Boolean, callBack: (CodeOuterClass.Code.ErrorCode) -> Unit) {
        // If roomID is null, no request is sent and callBack is never invoked.
        roomID?.let {
            val requestBuilder = Family.FamilyMicActionRequest.newBuilder()
            requestBuilder.run {
                this.micId = micID
                this.userId = targetUserID
                this.roomId = it
                this.micStatus = status
            }.build().let { it ->
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_MIC_ACTION,
                        it.toByteArray(), FamilyMicActionSuccess(callBack), FamilyMicActionFailure(callBack))
            }
        }
    }

    /**
     * 修改麦位状态
     */
    fun doChangeMicStatus(micID: Int, status: Boolean) {
        // If roomID is null, nothing is sent.
        roomID?.let {
            val requestBuilder = Family.FamilyMicStatusRequest.newBuilder()
            requestBuilder.run {
                this.roomId = it
                this.micId = micID
                this.micOnStatus = status
            }.build().let {
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_MIC_STATUS,
                        it.toByteArray(), RoomManagerMicStatusSuccess, RoomManagerMicStatusFailure)
            }
        }
    }

    /**
     * 是否可以发送一次招呼
     */
    fun isEnableSendGreetingMsg(): Boolean {
        // Because of >=, sending is allowed again at exactly the deadline. The initial value of 0
        // lets the first greeting through at once.
        return System.currentTimeMillis() >= lasSendGreetingMsgTime
    }

    /**
     * 保存上次发送招呼时间
     */
    fun svaeLaseGreetingMsgSendTime() {
        // The field holds the next allowed send time, not the last one. A send at time t blocks
        // further greetings until t + 5000 ms.
        this.lasSendGreetingMsgTime = System.currentTimeMillis() + 5000
    }

    /*********************************礼物倒计时*********************************/
    /**
     * 重置免费倒计时
     */
    fun resetFreeGiftTime() {
        // The countdown restarts at 60. enableFreeGift only turns true when it is back at exactly
        // 0.
        this.freeGiftTime = 60
        this@RoomManager.managerHandler.sendEmptyMessage(RHANDLER_FREEGIFTTIME)
    }

    /**
     * 是否可用免费赠送
     */
    fun enableFreeGift(): Boolean {
        return this@RoomManager.freeGiftTime == 0
    }

    /**
     * 当前倒计时
     */
    fun fetchFreeGiftTime(): Int {
        return this@RoomManager.freeGiftTime
    }

    fun addOnFreeGiftTimeListener(freeListener: OnFreeGiftTimeListener?) {
        this.freeListener = freeListener
    }

    /**
     * 操作福袋
     */
    fun doOperateBlessingBag(packageType: FuPackageType) {
        // If roomID is null, nothing is sent and no bag result is notified.
        roomID?.let {
            val requestBuilder = Family.FuPackageRequest.newBuilder()
            requestBuilder.run {
                this.roomId = it
                this.type = packageType
            }.build().let {
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_FU_PACKAGE,
                        it.toByteArray(), {
                    Family.FuPackageResponse.parseFrom(it).data.run {
                        SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(this).toString())
                        familyRoomListener?.notifyBlessingBagResult(this.listList.asArrayList(), this.num)
                    }
                }, BlessingBagError)
            }
        }
    }

    /**
     * 获取聊天室用户体验值月等级
     */
    private fun getChatRoomInfo() {
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_CHAT_ROOM_EXPERIENCE,
                UserChatRoom.UserExperienceRequest.newBuilder().build().toByteArray(), {
            UserChatRoom.UserExperienceResponse.parseFrom(it).data.apply {
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(this).toString())
                familyRoomListener?.notifyChatRoomLevel(this.level)
                activeRoomListener?.notifyChatRoomLevel(this.level)
                this@RoomManager.surplusTime = this.surplusTime
                if (this@RoomManager.surplusTime > 0) {
                    // The pending message is removed before sending, so only one online-time tick
                    // is queued even when this response arrives repeatedly.
                    managerHandler.removeMessages(RHANDLER_UPDATE_CHATROOM_ONLINE_TIME)
                    managerHandler.sendEmptyMessage(RHANDLER_UPDATE_CHATROOM_ONLINE_TIME)
                } else {
                    // When no time is left, the online-time ticks stop.
                    managerHandler.removeMessages(RHANDLER_UPDATE_CHATROOM_ONLINE_TIME)
                }
            }
        }, ChatRoomInfoError)
    }

    val sensitiveWordsDB: SQLiteDatabase by lazy {
        // The database is opened or created on first access only, in private mode.
        context.openOrCreateDatabase(SENSITIVEWORDS_DBNAME, Context.MODE_PRIVATE, null)
    }

    /**
     * 聊天室等级增加
     */
    private fun getChatRoomUpgrade() {
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_CHAT_ROOM_INCREASE_EXPERIENCE,
                UserChatRoom.IncreaseExperienceRequest.newBuilder().build().toByteArray(), {
            UserChatRoom.IncreaseExperienceResponse.parseFrom(it).data.apply {
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(this).toString())
                // Listeners are told about the level only when upgrade is 1.
                if (upgrade == 1) {
                    familyRoomListener?.notifyChatRoomLevel(this.level, this.message)
                    activeRoomListener?.notifyChatRoomLevel(this.level, this.message)
                }
                // 隐藏用户聊天时长
                if (this@RoomManager.surplusTime <= 0) {
                    managerHandler.removeMessages(RHANDLER_UPDATE_CHATROOM_ONLINE_TIME)
                }
            }
        }, ChatRoomUpgradeError)
    }

    fun startClockin() {
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_START, byteArrayOf(), {
            // The value -1 keeps isClockin false until clockinTime is set to 0 or more.
            clockinTime = -1
            managerHandler.sendEmptyMessage(RHANDLER_UPDATE_CLOCKINTIME)
        }, StartClockinError)
    }

    fun fetchRoomHotMesage(): Rc.RoomHotChangeMsg? {
        return roomHotMesage
    }

    /**
     * 是否打卡
     */
    fun isClockin(): Boolean {
        return clockinTime >= 0
    }

    /**
     * 是否为婚礼房
     */
    fun isMarryRoom(): Boolean {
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
        return onlineNum
    }
}
