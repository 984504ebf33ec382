/*
 * Keeps the signed-in user's profile in a process-wide cache and wraps the network requests for
 * profile, balance, friends, skill props, chat-service profiles and strength. Profile lookups read
 * the cached userInfo first and fall back to a request that fills both the parsed object and its
 * serialized bytes. Strength recovery runs as a loop. startRecoveryStrength loads the remaining
 * seconds into surplusTime, zeroes onLineTime and starts a one-second handler tick. Each tick
 * sends the countdown to the single listener, and when the formatter reports completion,
 * recoveryStrength refetches and restarts the count. The handler and the network callbacks share
 * plain vars with no locking.
 */
package com.pelmetra.core.common.user

import android.net.Uri
import android.os.Handler
import android.os.Message
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.im.frienddb.FriendsInfo
import com.pelmetra.core.im.frienddb.FriendsManager
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.im.ui.fragment.MessageTabFragment
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import io.rong.imlib.model.UserInfo
import xuwu.solo.BoxSeed.Box
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum
import xuwu.solo.finance.Balance
import xuwu.solo.friend.Friend
import xuwu.solo.gift.Counter
import xuwu.solo.gift.Gift
import xuwu.solo.gift.Strength
import xuwu.solo.mall.Dress
import xuwu.solo.user.User

object UserManager {
    /**
     * Message code for the one-second tick; removeMessages uses it to cancel pending ticks, so
     * after startOnLineTime only one tick chain is queued.
     */
    private const val HANDLER_UPDATE_ONLINETIME = 0x91
    /**
     * Seconds counted since the last reset; each tick adds one, and resetOnLineTime zeroes it
     * whenever a new strength countdown begins.
     */
    private var onLineTime = 0L
    private var listener: OnLineTimeListner? = null
    /**
     * Seconds the server reported until the next recovery; the tick subtracts onLineTime from it,
     * so with surplusTime 300 and onLineTime 120 the formatter receives 180.
     */
    private var surplusTime = 0 //精力值回复倒计时

    /**
     * The no-argument Handler binds to the Looper of the thread that first initializes
     * UserManager, and ticks are handled there.
     */
    private val userHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                HANDLER_UPDATE_ONLINETIME -> {
                    //在线时长增长
                    onLineTime += 1
                    // The next tick is queued before formatting, so counting goes on while
                    // recoveryStrength runs; only the full-strength error path stops the chain.
                    sendEmptyMessageDelayed(HANDLER_UPDATE_ONLINETIME, 1000)
                    val remainingTime = surplusTime - onLineTime.toInt()
                    // The callback gets the formatted text and a flag; when the flag is true the
                    // countdown counts as done and the server is asked for the new strength.
                    CalendarUtil.formatOnLineTime(remainingTime) { time, ok ->
                        //更新界面
                        listener?.updateOnLinetime(time)
                        if (ok) {
                            recoveryStrength()
                        }
                    }
                }
            }
        }
    }

    @JvmField
    var userInfo: User.InfoResponseData? = null
    /**
     * Serialized bytes of the same profile, written together with userInfo by each successful
     * profile fetch; setUserInfo alone does not change them.
     */
    private var userInfoResponse: ByteArray? = null

    fun getUserInfo(): User.InfoResponseData? {
        return userInfo
    }

    fun getUserInfoResponse(): ByteArray? {
        return userInfoResponse
    }

    fun setUserInfo(userInfo: User.InfoResponseData?) {
        this.userInfo = userInfo
    }

    fun setUserInfoResponse(userInfoResponse: ByteArray?) {
        this.userInfoResponse = userInfoResponse
    }

    /**
     * 获取个人用户的个人信息
     */
    fun fetchUserInfo(callBack: (User.InfoResponseData) -> Unit) {
        // A cached profile whose wealthSmallImage is null, empty or blank counts as incomplete: it
        // is dropped, and the recursive call, now seeing null, goes to the network.
        userInfo?.let {
            if (isNullOrEmptyOrBlank(it.attrList.wealthSmallImage)) {
                userInfo = null
                fetchUserInfo(callBack)
            } else {
                callBack.invoke(userInfo!!)
            }
        } ?: fetchUserInfo4Net(callBack)
    }

    /**
     * 强制刷新个人信息
     */
    fun fetchUserInfo4Net(callBack: (User.InfoResponseData) -> Unit) {
        //userId是当前登录用户的userId
        val mRequest = User.InfoRequest.newBuilder()
                .setUserId(SLPreference.fetchUserID())
                .build()
        // The error lambda is empty, so on failure callBack is never invoked and the caller gets
        // no signal.
        NetWorkManager.instance.sentRequest(
                ApiUrl.USERINFO,
                mRequest.toByteArray(),
                { parseFrom ->
                    val data = User.InfoResponse.parseFrom(parseFrom).data
                    SLLogger.kklog("fetchUserInfo:${NetWorkManager.instance.jsonFormat(data)}")
                    userInfo = data
                    userInfoResponse = data.toByteArray()
                    // The user id from the response overwrites the stored one, which later
                    // requests and isCurrentUser read.
                    SLPreference.saveUserID(data.userId)
                    callBack(data)
                }, { _, _, _ ->
        })
    }

    /**
     * Requests box seed icon details for the stored user id and forwards the data unchanged;
     * failures are dropped without calling back.
     */
    fun fetchCornucopiaInfo4Net(callBack: (Box.BoxSeedIconDetailResponseData) -> Unit) {
        //userId是当前登录用户的userId
        val mRequest = Box.BoxSeedIconDetailRequest.newBuilder()
                .setUserId(SLPreference.fetchUserID())
                .build()
        NetWorkManager.instance.sentRequest(
                ApiUrl.BOX_SEED_ICON_DETAIL,
                mRequest.toByteArray(),
                { parseFrom ->
                    val data = Box.BoxSeedIconDetailResponse.parseFrom(parseFrom).data
                    callBack(data)
                }, { _, _, _ ->

        })
    }


    /**
     * 刷新个人的个人信息
     */
    fun refreshUserInfo(callBack: (CodeOuterClass.Code.ErrorCode) -> Unit) {

        // Dropping the cache first means readers see null until the response arrives; on failure
        // it stays null, so the next fetchUserInfo goes to the network.
        userInfo?.let {
            userInfo = null
        }

        //userId是当前登录用户的userId
        val mRequest = User.InfoRequest.newBuilder()
                .setUserId(SLPreference.fetchUserID())
                .build()
        NetWorkManager.instance.sentRequest(
                ApiUrl.USERINFO,
                mRequest.toByteArray(),
                { parseFrom ->
                    val data = User.InfoResponse.parseFrom(parseFrom).data
                    userInfo = data
                    userInfoResponse = data.toByteArray()
                    SLPreference.saveUserID(data.userId)
                    // Unlike fetchUserInfo4Net, this also pushes the new profile into the chat
                    // client's user cache.
                    RongYunManager.instance.refreshUserInfoCache(data)
                    // Success is reported as the SUCCESS code; failures pass the received error
                    // code straight to the same callback.
                    callBack(CodeOuterClass.Code.ErrorCode.SUCCESS)
                }, { code, e, _ ->
            callBack(code)
        })
    }

    /**
     *  判断当前用户是否是自己
     */
    fun isCurrentUser(userId: Int): Boolean {
        // Compares against the stored id, not the cached profile, so it answers even before the
        // profile is loaded.
        return SLPreference.fetchUserID() == userId
    }


    /**
     * 获取用户余额
     */
    fun fetchUserBalance(
            success: (Balance.BalanceResponseData) -> Unit,
            error: (CodeOuterClass.Code.ErrorCode) -> Unit
    ) {
        // run only scopes the request, which carries the stored token instead of a user id.
        run {
            val mRequest = Balance.BalanceRequest.newBuilder()
                    .setKkToken(SLPreference.fetchKKToken())
                    .build()
            NetWorkManager.instance.sentRequest(
                    ApiUrl.FINANCEBALANCE,
                    mRequest.toByteArray(),
                    { parseFrom ->
                        val result = Balance.BalanceResponse.parseFrom(parseFrom)
                        SLLogger.kklog("BalanceResponse:${NetWorkManager.instance.jsonFormat(result)}")
                        success(result.data)
                    }, { code, message, _ ->
                error(code)
            })

        }
    }

    /**
     * Clears both cached forms but leaves the tick and the listener running.
     */
    fun clearUserInfo() {
        userInfo = null
        userInfoResponse = null
    }


    /**
     * 判断自己的装扮中是否有此款装扮
     */
    fun hasDressUp(data: Dress.DressListResponseDataList): Boolean {

        // With no cached profile a fetch is started and the check reports false for now.
        if (userInfo == null) {
            // The fetch is started without waiting; its result fills the cache, so a later call
            // can answer true for the same dress.
            fetchUserInfo {

            }
            return false
        }

        userInfo?.let {
            it.dressInfoList?.let { infoList ->
                for (info in infoList) {
                    // A match needs both the type and the id to be equal.
                    if (info.type == data.type && info.id == data.id)
                        return true
                }
            }
        }
        return false
    }

    /**
     * 判断是否有此类装扮
     */
    fun hasDressUp(type: Enum.MallEnum.DressType): Int? {

        // Same pattern as above: null here means the profile was not loaded yet, as well as no
        // dress of that type.
        if (userInfo == null) {
            fetchUserInfo {

            }
            return null
        }

        userInfo?.let {
            it.dressInfoList?.let { infoList ->
                for (info in infoList) {
                    // Returns the id of the first dress of the requested type; later ones are
                    // ignored.
                    if (info.type == type)
                        return info.id
                }
            }
        }
        return null
    }

    /**
     * 判断是否有此类装扮
     */
    fun hasDressUp(dressInfoList: ArrayList<Dress.UserDressInfo>, type: Enum.MallEnum.DressType): Boolean {
        // Works only on the passed list and never touches the cache.
        for (info in dressInfoList) {
            if (type == info.type)
                return true
        }
        return false
    }

    /**
     * Same scan as the list version of hasDressUp, but returns the first matching entry itself.
     */
    fun getDressUpByType(dressInfoList: ArrayList<Dress.UserDressInfo>, type: Enum.MallEnum.DressType): Dress.UserDressInfo? {
        for (info in dressInfoList) {
            if (type == info.type)
                return info
        }
        return null
    }

    /**
     * 找到对应的装扮信息
     */
    fun getDressInfo(dressInfoList: ArrayList<Dress.UserDressInfo>, type: Enum.MallEnum.DressType, callBack: (String) -> Unit) {
        // The loop does not stop at a match, so callBack runs once for each entry of that type,
        // and not at all when none matches.
        for (info in dressInfoList) {
            if (type == info.type)
                callBack(info.svga)
        }
    }

    /**
     * Null while no profile is cached.
     */
    fun familyStatus() = userInfo?.familyStatus

    /**
     * The signed-in user's avatar, nickname and gender number (0 unknown, 1 male, 2 female),
     * empty or 0 before the user info is loaded.
     */
    fun getAvatar(): String = userInfo?.avatar ?: ""

    fun getName(): String = userInfo?.nickname ?: ""

    fun getSex(): Int = userInfo?.gender?.number ?: 0

    /**
     * 是否为申请的家族，避免重复申请
     */
    fun isApplyFamily(familyID: Int?): Boolean {
        // Linear scan of the cached applied-family ids; with no profile or no match it returns
        // false.
        userInfo?.let {
            it.applyFamilyIdList?.let { familyIdList ->
                for (id in familyIdList) {
                    if (id == familyID)
                        return true
                }
            }
        }
        return false
    }

    /**
     * 是否为已经加入的家族
     */
    fun isMyFamily(familyID: Int?): Boolean {
        // Reads only the cached profile; unlike hasDressUp, no fetch is started when it is
        // missing.
        return userInfo?.familyId == familyID
    }

    /**
     * 是否拥有家族
     */
    fun haveFamily(): Boolean {
        // A family id of 0 means no family; a missing profile also falls back to 0 and gives
        // false.
        return (userInfo?.familyId ?: 0) != 0
    }


    /**
     * Asks for package goods of type SKILL; the callback gets the list on success and null on any
     * failure, so callers must handle null.
     */
    fun fetchSkillProp(callBack: (ArrayList<Counter.GiftCounterListResponseDataList>?) -> Unit) {

        val mRequest = Gift.GiftPackageListRequest.newBuilder()
                .setGoodType(Enum.PackageEnum.GoodType.SKILL)
                .build()

        NetWorkManager.instance.sentRequest(
                ApiUrl.GIFT_PACKAGE_LIST,
                mRequest.toByteArray(),
                { parseFrom ->
                    val packageInfo = Gift.GiftPackageListResponse.parseFrom(parseFrom)
                    val data = packageInfo.data
                    SLLogger.kklog("skill:${NetWorkManager.instance.jsonFormat(data)}")
                    callBack(data.listList.asArrayList())
                }, { _, _, _ ->
            callBack(null)
        })
    }


    /**
     * 用户融云信息
     */
    fun fetchUserInfo(rcUID: String, callBack: (User.RcInfoResponseData) -> Unit) {

        // Looks a user up by chat-service uid. The callback runs before the chat client's cache is
        // refreshed with the nickname and avatar.
        val mRequest = User.RcInfoRequest.newBuilder()
                .setRcUid(rcUID)
                .build()
        NetWorkManager.instance.sentRequest(
                ApiUrl.USERRCINFO,
                mRequest.toByteArray(),
                { parseFrom ->
                    val data = User.RcInfoResponse.parseFrom(parseFrom).data
                    callBack(data)
                    SLLogger.kklog("RCUser:${NetWorkManager.instance.jsonFormat(data)}")
                    val userInfo = UserInfo(rcUID, data.nickname, Uri.parse(data.avatar))
                    RongYunManager.instance.refreshUserInfoCache(userInfo)
                }, { _, _, _ -> })
    }


    /**
     * 获取好友列表，并缓存到本地
     */
    fun cashFriendList2Local() {
        // Sends an empty body; each friend is saved one by one, then fetchAllFriends is used only
        // to log the stored count. Nothing here removes stored friends missing from the response.
        NetWorkManager.instance.sentRequest(
                ApiUrl.FRIEND_LIST,
                byteArrayOf(),
                { parseFrom ->
                    val result = Friend.FriendListResponse.parseFrom(parseFrom)

                    val data = result.data
                    SLLogger.kklog("cashFriendList2Local1:${data.listList.size}")
                    for (friendInfo in data.listList) {
                        FriendsManager.instance.saveFriends(
                                FriendsInfo(
                                        userID = friendInfo.userId,
                                        uid = friendInfo.uid,
                                        nickname = friendInfo.nickname,
                                        avatar = friendInfo.avatar,
                                        followStatus = friendInfo.followStatus,
                                        gender = friendInfo.gender.number,
                                        rcUid = friendInfo.rcUid,
                                        birthday = friendInfo.birthday,
                                ), {})
                    }
                    FriendsManager.instance.fetchAllFriends { result ->
                        SLLogger.kklog("cashFriendList2Local2:${result?.size}")
                    }
                }, { _, errorMsg, _ -> ExceptionHandle.toast(errorMsg) })
    }


    /**
     * 获取好友列表，保存到消息页的好友列表
     */
    fun fetchMyFriendList() {

        NetWorkManager.instance.sentRequest(
                ApiUrl.FRIEND_LIST,
                byteArrayOf(),
                { parseFrom ->
                    val result = Friend.FriendListResponse.parseFrom(parseFrom)
                    val data = result.data

                    // The shared static list is emptied only inside the success path, so after a
                    // failure it keeps its old contents.
                    MessageTabFragment.friendsList.clear()
                    for (friendInfo in data.listList) {
                        MessageTabFragment.friendsList.add(
                                FriendsInfo(
                                        userID = friendInfo.userId,
                                        uid = friendInfo.uid,
                                        nickname = friendInfo.nickname,
                                        avatar = friendInfo.avatar,
                                        followStatus = friendInfo.followStatus,
                                        gender = friendInfo.gender.number,
                                        rcUid = friendInfo.rcUid,
                                        birthday = friendInfo.birthday,
                                ))
                    }
                }, { _, errorMsg, _ ->
            ExceptionHandle.toast(errorMsg)
        })
    }


    /**
     * 重置在线时长
     */
    fun resetOnLineTime() {
        onLineTime = 0L
    }

    /**
     * 获取在线时长
     */
    fun fetchOnLineTime(): Long {
        return onLineTime
    }

    /**
     * 记录在线时长
     */
    fun startOnLineTime() {
        SLLogger.kklog("recoveryStrength4:${getUserInfo() == null}")
        // Does nothing without a cached profile, so the countdown starts only after the profile
        // has been loaded.
        if (getUserInfo() == null) return

        // Removing pending ticks first keeps repeated starts from running two chains, which would
        // double the rate at which onLineTime grows. The first tick runs at once, so a surplusTime
        // of 300 is first formatted as 299.
        userHandler.removeMessages(HANDLER_UPDATE_ONLINETIME)
        userHandler.sendEmptyMessage(HANDLER_UPDATE_ONLINETIME)

    }

    /**
     * 停止在线时长
     */
    fun stopOnLineTime() {
        userHandler.removeMessages(HANDLER_UPDATE_ONLINETIME)
    }

    /**
     * 设置在线时长回调
     */
    fun addOnLineListener(listener: OnLineTimeListner) {
        // Single listener slot: a new listener replaces the previous one.
        this.listener = listener
    }

    /**
     * 清除在线时长回调并停止计时
     */
    fun clearOnLineListener() {
        this.listener = null
        // Stopping here halts the ticks that would otherwise keep running with no listener.
        stopOnLineTime()
    }

    /**
     * 启动恢复定时器
     */
    fun startRecoveryStrength() {

        NetWorkManager.instance.sentRequest(
                ApiUrl.GIFT_STRENGTH_USER_STRENGTH,
                byteArrayOf(),
                { parseFrom ->
                    val data = Strength.GiftStrengthUserStrengthResponse.parseFrom(parseFrom).data
                    SLLogger.kklog("recoveryStrength0:${NetWorkManager.instance.jsonFormat(data)}")
                    // Only a strength below 100 starts a new countdown; at 100 or more nothing
                    // changes, and any running tick chain continues.
                    if (data.strength < 100) {
                        surplusTime = data.surplusTime
                        SLLogger.kklog("recoveryStrength1:${onLineTime % 300}")
                        resetOnLineTime()
                        SLLogger.kklog("recoveryStrength2:${onLineTime % 300}")
                        startOnLineTime()
                    }
                }, { _, errorMsg, _ ->
            ExceptionHandle.toast(errorMsg)
        })
    }

    /**
     * 恢复完精力值之后，重置一直计时器
     */
    private fun recoveryStrength() {
        NetWorkManager.instance.sentRequest(
                ApiUrl.GIFT_STRENGTH_USER_STRENGTH,
                byteArrayOf(),
                { parseFrom ->
                    val data = Strength.GiftStrengthUserStrengthResponse.parseFrom(parseFrom).data
                    // The tick chain is still running, so the new surplusTime and the zeroed count
                    // begin a fresh countdown on the next tick.
                    surplusTime = data.surplusTime
                    resetOnLineTime()
                    //同步最新数据
                    listener?.updateStrength(data.strength)
                }, { code, errorMsg, _ ->
            if (code == CodeOuterClass.Code.ErrorCode.STRENGTH_ALREADY_FULL) {
                stopOnLineTime()
                resetOnLineTime()
                //同步最新数据
                listener?.updateStrength(100)
            }
            ExceptionHandle.toast(errorMsg)
        })
    }


    /**
     * updateOnLinetime receives the formatted countdown on each tick; updateStrength receives the
     * new strength after each recovery, or 100 when the server reports it full.
     */
    interface OnLineTimeListner {
        fun updateOnLinetime(time: String)
        fun updateStrength(strength: Int)
    }
}
