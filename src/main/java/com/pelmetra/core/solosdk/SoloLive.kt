/*
 * Acts as the single entry object of a live-room SDK. It sets up local storage, IM, anti-fraud,
 * voice and the game SDK, then sends the system init and config requests. After that it handles
 * login and logout, joins and leaves rooms, sends share and list requests, opens the SDK's
 * screens, and routes banner URLs to pages, dialogs or host callbacks. State is shared through
 * SLPreference and SLConstant, through RoomManager's roomID, which is the only sign that the user
 * is in a room, and through the SLContext field. setDebug should come before init, and init before
 * login or any method that uses SLContext.
 */
package com.pelmetra.core.solosdk

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.ishumei.smantifraud.SmAntiFraud
import com.solvimex.demo.fetchcode.ClipboardUtil
import com.opensource.svgaplayer.SVGAParser
import com.pelmetra.core.R
import com.pelmetra.core.base.Preference
import com.pelmetra.core.base.PreferenceStrong
import com.pelmetra.core.cash.ui.CashExchangeWithdrawalActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.bean.CornucopiaBean
import com.pelmetra.core.common.ui.activity.MessageSoundSettingActivity
import com.pelmetra.core.common.ui.activity.MineAchievementActivity
import com.pelmetra.core.common.ui.activity.MinePlaymateActivity
import com.pelmetra.core.common.ui.activity.RankListActivity
import com.pelmetra.core.common.ui.activity.ReportActivity
import com.pelmetra.core.common.ui.activity.SLWebViewActivity
import com.pelmetra.core.common.ui.activity.StrongestPlaymateActivity
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.family.ui.activity.FamilyApplyListActivity
import com.pelmetra.core.family.ui.activity.FamilyRecruitListActivity
import com.pelmetra.core.fangroup.ui.activity.MyFangroupActivity
import com.pelmetra.core.handbook.HandBookActivity
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.im.ui.SLConversationListActivity
import com.pelmetra.core.mall.ui.activity.MallActivity
import com.pelmetra.core.mall.ui.activity.PropsMallActivity
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.personal.ui.activity.MyLevelActivity
import com.pelmetra.core.personal.ui.activity.MySkillActivity
import com.pelmetra.core.personal.ui.activity.SkillResultDialogActivity
import com.pelmetra.core.personal.ui.activity.SlPersonalInfoActivity
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.ui.activity.ChatRoomLevelActivity
import com.pelmetra.core.room.ui.activity.FamilyRedShareActivity
import com.pelmetra.core.room.ui.activity.KickDialogActivity
import com.pelmetra.core.room.ui.activity.MarryRoomActivity
import com.pelmetra.core.task.ui.DailyTaskPageActivity
import com.pelmetra.core.util.ActivityManager
import com.pelmetra.core.util.AssetsDatabaseManager
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.MGGameUtils
import com.pelmetra.core.util.NetWorkUtil
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.VoiceUtils
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.worldPlaza.ui.WorldPlazaActivity
import com.pelmetra.corelib.im.RYManager
import io.rong.imlib.model.Conversation
import java.util.HashMap
import kotlin.LazyThreadSafetyMode
import kotlin.text.startsWith
import tech.sud.mgp.core.ISudListenerInitSDK
import tech.sud.mgp.core.SudMGP
import xuwu.solo.common.CodeOuterClass.Code.ErrorCode
import xuwu.solo.common.Common
import xuwu.solo.enums.Enum.CommonEnum.PlatformType
import xuwu.solo.enums.Enum.CommonEnum.ReportType
import xuwu.solo.enums.Enum.CommonEnum.ShareType
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify
import xuwu.solo.friend.Friend
import xuwu.solo.im.Rc
import xuwu.solo.play.Play
import xuwu.solo.room.Family
import xuwu.solo.room.Room
import xuwu.solo.room.RoomUser
import xuwu.solo.system.System.GetShareUrlRequest
import xuwu.solo.system.System.GetShareUrlResponse
import xuwu.solo.system.System.ShareMsgRequest
import xuwu.solo.system.System.ShareMsgResponse
import xuwu.solo.system.System.ShareMsgResponseData
import xuwu.solo.system.System.SystemConfigRequest
import xuwu.solo.system.System.SystemInitRequest
import xuwu.solo.user.User

/**
 * The internal constructor keeps outside modules from creating instances, so callers use the
 * lazily built instance from the companion object.
 */
class SoloLive internal constructor() {

    /**
     * Each type string is compared against the host of a non-http banner URL in
     * dealwithBannerAction. For example, a link whose host is roomJoin selects ROOM_JOIN.
     */
    enum class ActionType(var type: String) {
        ROOM_EGG("roomEgg"),
        ROOM_JOIN("roomJoin"),//加入房间
        TASK_PAGE("task"),//任务
        DRESSUPMALL_PAGE("dressupShop"),//挂件商城
        CASHEXCHANGE("cashexchange"),//兑换现金
        INVITEACTIVE("inviteactive"),//邀请福利
        RECHARGE_PAGE("recharge"),//充值
        RANKLIST_PAGE("rank"),//排行榜
        PERSONAL_PAGE("home"),//个人主页 id
        PHYSICALLOTTERY_PAGE("strength"),//体力抽奖
        RECRUIT_PAGE("recruit"),//家族招募
        SKILL_PAGE("skill"),//我的技能
        AUTH_PAGE("auth"),//实名认证
        TOAST("toast"),//toast弹窗
        ROOM_RANDOM("roomRandom"),//随机房间
        CHATLEVEL_PAGE("chatlevel"),//房间等级
        PARTNER_PAGE("partner"),//最强好友
        MARRIAGE_PAGE("marriage"),//我的伴侣
        MARRIAGE_MESSAGE_PAGE("marriageMessage"),//伴侣消息
        SKILL_DIALOG("skillDialog"),//技能弹窗
        GIFT_DIALOG("giftDialog"), //礼物弹窗
        RED_PACKET_SHARE("redPacketShare"),//分享口令红包
        TEAM_MESSAGE("teamMessage"),//组队消息
        TEACHER_MESSAGE("teacherMessage"),//导师消息
        DYNAMICPUSH("dynamicPush"),//动态推送
        FRIENDDIALOG("friendDialog"),
        PLAYGAME("playGame"),
        SEEDBACKPACK("seedBackpack"),//种子背包
        FAMILYRANDOM("familyRandom"),//随即动态
        FAMILYAPPLYLIST("familyApplyList"),
        FAMILYROOM("familyRoom"),
        FAMILYBOSS("familyBOSS"),
        AGATE("agate"),
        AGATEPOTIONTASK("agatePotionTask"),
        AGATESEEDTASK("agateSeedTask"),
        FOLLOWMAN("followMan"),
        WORLD("world"),//世界广场
        FAMILYRANDOMROOM("familyRandomRoom"),//随机家族房
        FAMILYMICTASK("familyMicTask")
    }

    /**
     * A plain var would produce a JVM getter named getSoloEventHandler, which would clash with the
     * function below. The JvmName annotations rename the accessors to soloEventHandler so both
     * members can exist.
     */
    @get:JvmName("soloEventHandler")
    @set:JvmName("soloEventHandler")
    var soloEventHandler: ISoloEventHandler? = null
    fun getSoloEventHandler() = soloEventHandler
    var imHandler: IIMHandler? = null
    /**
     * These JvmName annotations stop the default getSLContext accessor from clashing with the
     * getSLContext() function. sLContext below needs the same renaming, while slContext compiles
     * to getSlContext and does not clash.
     */
    @get:JvmName("SLContext") @set:JvmName("SLContext")
    var SLContext: SLContext? = null
    fun getSLContext() = SLContext
    val slContext get() = SLContext
    @get:JvmName("sLContext") val sLContext get() = SLContext

    companion object {
        /**
         * Creation is synchronized, so concurrent first calls share one instance. The getter is
         * renamed so it does not clash with the JvmStatic getInstance() that the companion also
         * declares.
         */
        @get:JvmName("instance")
        val instance: SoloLive by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SoloLiveInstanceFactory)
        @JvmStatic fun getInstance() = instance
    }

    /**
     * 设置Debug模式，非正式包请传true  正式环境请传false
     * @param isDebug Boolean
     */
    fun setDebug(isDebug: Boolean) {
        // init reads this flag and passes it to initGameSDK as the test-environment switch, so it
        // must be set before init to take effect there.
        SLConstant.isDebug = isDebug
    }

    /**
     * 初始化SDK
     * @param context Application
     * @param appID String
     */
    fun initSDK(context: Application, appID: String) {
        init(context, appID, null)
    }

    /**
     * 初始化SDK
     * @param context Application
     * @param soloAppId String
     * @param soloEventHandler ISoloEventHandler？
     */
    fun init(context: Application, soloAppId: String, soloEventHandler: ISoloEventHandler?) {
        // A null handler leaves any handler set earlier through setSoloEventHandler in place.
        if (soloEventHandler != null) {
            this.soloEventHandler = soloEventHandler
        }
        // These components receive the application context rather than the caller's context,
        // because they outlive any single screen.
        AssetsDatabaseManager.initManager(context.applicationContext)
        Preference.initPreference(context.applicationContext)
        PreferenceStrong.initPreference(context.applicationContext)
        SVGAParser.shareParser().init(context.applicationContext)
        RongYunManager.getInstance().init(context)
        SmAntiFraud.create(context.applicationContext, SmAntiFraud.SmOption().also {
            it.setOrganization("YOUR_SHUMEI_ORGANIZATION")
            it.setAppId("default")
        })

        // This replaces any SLContext from an earlier init. launcherConversationListActivity
        // dereferences this field with !!, so that method throws if init never ran.
        this@SoloLive.SLContext = SLContext(context.applicationContext)
        SLPreference.saveIsReopen(true)
        SLPreference.savekkSDKAppID(soloAppId)
        SLConstant.initUserAgent()
        SLConstant.initAppInfo(context.applicationContext)

        VoiceUtils.getInstance().init(context);
        // Game SDK setup runs asynchronously. initMGgame is applied only from its success
        // callback.
        initGameSDK(context, "YOUR_SUD_APP_ID", "YOUR_SUD_APP_KEY", SLConstant.isDebug)

        // The replies fill SLConstant.systemInitResponseData and sysConfigData. The catch only
        // covers failures while building or sending them, and those are printed, not reported.
        try {
            //初始化sdk
            val initSystem = SystemInitRequest.newBuilder()
                .setVersionId(SLConstant.SLSDK_VERSION)
                .setAppId(soloAppId)
                .setPlatformId(SLConstant.platformID).build()
            // Both requests are asynchronous, so init returns before either reply arrives. Until
            // the config reply is stored, joinWorldChat does nothing.
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.SYSTEMINIT,
                initSystem.toByteArray(),
                SystemInitSuccessHandler,
                SystemInitErrorHandler
            )

            val systemConfigRequest = SystemConfigRequest.newBuilder()
                .setVersionId(SLConstant.SLSDK_VERSION)
                .setPlatformId(SLConstant.platformID).build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.SYSTEMCONFIG,
                systemConfigRequest.toByteArray(),
                SystemConfigSuccessHandler,
                SystemInitIgnoreHandler
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * SoloEventHandler
     * @param soloEventHandler ISoloEventHandler
     * @return SoloLive
     */
    fun setSoloEventHandler(soloEventHandler: ISoloEventHandler): SoloLive {
        // The method returns this, so it can be chained with setIMHandler.
        this.soloEventHandler = soloEventHandler
        return this
    }

    /**
     * IMHandler
     * @param imHandler IIMHandler
     * @return SoloLive
     */
    fun setIMHandler(imHandler: IIMHandler): SoloLive {
        this.imHandler = imHandler
        return this
    }

    fun login(soloAppId: String, uToken: String, callback: (ErrorCode) -> Unit) {
        // A session counts as stored only when the saved user ID is non-zero and both the SDK
        // token and the IM token are non-blank. If any one of these is missing, a fresh
        // third-party login is done.
        if (SLPreference.fetchUserID() != 0 && !SLPreference.fetchKKToken().isNullOrEmptyOrBlank() && !SLPreference.fetchRCToken().isNullOrEmptyOrBlank()) {//帐号已登录
            SLConstant.initUserAgent()
            RongYunManager.getInstance()
                .connect(SLPreference.fetchUserID(), SLPreference.fetchRCToken(), LoginNoOpCallback)
            // SUCCESS is reported right away, without waiting for the IM reconnect that was just
            // started.
            callback(ErrorCode.SUCCESS)
        } else {//没有帐号登录
            try {
                // No stored session. A third-party login with the caller's token decides the
                // result; the reply's tokens are saved and the IM connect starts from it.
                val loginRequest = User.ThirdLoginRequest.newBuilder()
                    .setAppId(soloAppId)
                    .setUserToken(uToken)
                    .setSdk(SLConstant.SLSDK_VERSION)
                    .setUa("")
                    .build()
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.USERTHIRD_LOGIN,
                    loginRequest.toByteArray(),
                    LoginResponseHandler(this, callback),
                    LoginErrorHandler(callback)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Only exceptions thrown while building or sending the request reach this path.
                // Server-side failures go to LoginErrorHandler.
                callback(ErrorCode.ERR_NORMAL)
            }
        }
    }

    fun joinWorldChat() {
        // If the system config reply has not been stored yet, sysConfigData is null and no chat
        // room is joined. The failure lambda ignores any error.
        SLConstant.sysConfigData?.apply {
            RongYunManager.getInstance().joinChatRoom(
                this.worldRoom,
                JoinWorldChatSuccessNoOp,
                {}
            )
        }
    }

    /*************************房间相关*************************/
    fun checkRoomBeforeLogout(context: Context, callback: (ErrorCode) -> Unit) {
        try {
            // When the user is in a room, the callback is passed on from the quit result.
            // Otherwise it gets SUCCESS at once. An exception here is only printed.
            if (userIsInRoom(context)) {
                quiteRoom(context, CheckRoomBeforeLogoutForwarder(callback))
            } else {
                callback(ErrorCode.SUCCESS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This wipes stored preferences, cached user info and the IM session. It does not touch
     * RoomManager, so checkRoomBeforeLogout is the step that leaves a room first.
     */
    fun logOut() {
        SLPreference.clearAllPreference()
        UserManager.clearUserInfo()
        RongYunManager.getInstance().logout()
    }

    /**
     * 加入房间
     * @param context Context
     * @param roomID Int
     * @param callback Function3<ErrorCode, String, Int, Unit>
     */
    fun joinRoom(
        context: Context,
        roomID: Int,
        callback: (ErrorCode, String, Int) -> Unit
    ) {
        // The Int is the requested roomID, or -1 when an exception was caught.
        try {
            // When not logged in, the host gets NOTLOGIN and the callback is never invoked.
            if (SLPreference.fetchUserID() == 0) {
                soloEventHandler?.errorCallback(ErrorType.NOTLOGIN.code)
                return
            }

            // Re-entering the current room sends no server request and never calls the callback.
            // It only reopens the screen that matches the room's classify.
            if (isCurrentRoom(context, roomID)) {
                RoomManager.getInstance(context).fetchRoomInfo()?.apply {
                    // Other classify values, or a null room info, open nothing.
                    when (this.classify) {
                        RoomClassify.ROOM_GEBO -> LauncherHelper.startVoiceChatRoomActivity(
                            context,
                            roomID,
                            null
                        )
                        RoomClassify.ROOM_MARRY -> LauncherHelper.startMarryChatRoomActivity(
                            context,
                            roomID,
                            null
                        )
                        RoomClassify.ROOM_FAMILY -> LauncherHelper.startFamilyChatRoomActivity(
                            context,
                            roomID,
                            null
                        )
                        RoomClassify.ROOM_ACTIVE -> LauncherHelper.startActiveChatRoomActivity(
                            context,
                            roomID,
                            null
                        )
                        else -> Unit
                    }
                }
                return
            }

            // Only this server join reports to callback. A reply opens the room screen that fits
            // its classify first.
            val joinRequest = RoomUser.RoomUserJoinRequest.newBuilder().setRoomId(roomID).build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOMUSERJOIN,
                joinRequest.toByteArray(),
                JoinRoomResponseHandler(context, roomID, callback),
                JoinRoomTimeoutHandler(callback, roomID, context)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            callback(ErrorCode.ERR_NORMAL, "", -1)
        }
    }

    fun quiteRoom(context: Context, callback: (ErrorCode) -> Unit) {
        RoomManager.getInstance(context).quitRoom(QuiteRoomCallback(callback))
    }

    fun userIsInRoom(context: Context): Boolean {
        // The in-room state is simply whether RoomManager holds a roomID.
        return RoomManager.getInstance(context).roomID != null
    }

    fun isCurrentRoom(context: Context, roomID: Int): Boolean {
        if (userIsInRoom(context)) {
            val currentRoomID = RoomManager.getInstance(context).roomID
            // The result is true only when a room is held and its ID equals the argument. For
            // example, current 7 and argument 7 give true, while current 7 and argument 9 give
            // false.
            if (currentRoomID != null && currentRoomID == roomID) {
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    fun fetchRoomID(context: Context): Int {
        val roomID = RoomManager.getInstance(context).roomID
        // Not being in a room is reported as -1, so callers can test for it without handling null.
        return if (roomID == null) {
            -1
        } else {
            roomID
        }
    }

    /**
     * Opens the room screen of roomID, leaving the current room first if it is another one.
     */
    fun launcherRoomActivity(context: Context, roomID: Int) {
        changeRoomByID(context, roomID, true)
    }

    fun changeRoomByID(context: Context, roomID: Int, isJump: Boolean) {
        // Without a network connection, the user sees a toast and nothing else happens.
        if (!NetWorkUtil.isConnected(context)) {
            val msg = context.getString(R.string.check_network)
            toast(context, msg)
            return
        }

        // All room switching is gated on OnClickUtils.doPreventDoubleClick() returning true. When
        // it returns false, the call is silently dropped.
        if (OnClickUtils.doPreventDoubleClick()) {
            if (userIsInRoom(context)) {
                // If the target is the current room, isJump chooses between reopening its screen
                // through joinRoom and showing a toast.
                if (isCurrentRoom(context, roomID)) {
                    if (isJump) {
                        joinRoom(context, roomID, ChangeRoomByIdToastOnError)
                    } else {
                        val msg = context.getString(R.string.sl_existence_room)
                        toast(context, msg)
                    }
                } else {
                    // The join is started from the quit callback, so it only begins after the quit
                    // has reported. The ErrorCode the quit passes back is ignored, so the join
                    // runs whatever it says.
                    quiteRoom(context) { joinRoom(context, roomID, ChangeRoomByIdToastOnErrorNested) }
                }
            } else {
                joinRoom(context, roomID, ChangeRoomByIdToastOnErrorAlt)
            }
        }
    }

    /**
     * This overload follows the same steps as the one above, but passes join results on to a
     * caller callback that takes an ErrorCode and a message.
     */
    fun changeRoomByID(
        context: Context,
        roomID: Int,
        isJump: Boolean,
        callback: (ErrorCode, String) -> Unit
    ) {
        if (!NetWorkUtil.isConnected(context)) {
            val msg = context.getString(R.string.check_network)
            toast(context, msg)
            return
        }

        if (OnClickUtils.doPreventDoubleClick()) {
            if (userIsInRoom(context)) {
                if (isCurrentRoom(context, roomID)) {
                    if (isJump) {
                        joinRoom(context, roomID, ChangeRoomByIdCallbackForwarder(callback))
                    } else {
                        val msg = context.getString(R.string.sl_existence_room)
                        toast(context, msg)
                    }
                } else {
                    quiteRoom(context, ChangeRoomByIdJoinRoom(this, context, roomID, callback))
                }
            } else {
                joinRoom(context, roomID, ChangeRoomByIdCallbackForwarderSecond(callback))
            }
        }
    }

    fun launcherFamilyDetailActivity(
        context: Context,
        familyID: Int,
        fragmentManager: FragmentManager
    ) {
        // The family ID is sent as the request's room ID, together with the logged-in user's ID.
        val request = Family.FamilyInfoRequest.newBuilder().setRoomId(familyID)
            .setUserId(SLPreference.fetchUserID()).build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_FAMILY_DETAIL_INFO, request.toByteArray(),
            {
                // The success reply is not parsed. It only asks the host to open the family
                // dynamic list for familyID.
                soloEventHandler?.doJump2Page(JumpPageType.FAMILY_DYNAMIC_LIST, "$familyID")
            },
            FamilyDetailErrorHandler(context, fragmentManager)
        )
    }

    /*************************个人中心相关*************************/
    fun refreshUserInfo(callback: (ErrorCode) -> Unit) {
        UserManager.refreshUserInfo(RefreshUserInfoCallback(callback))
    }

    fun refreshRechargeInfo(callback: (ErrorCode) -> Unit) {
        try {
            UserManager.fetchUserBalance(
                RefreshRechargeBalanceHandler(callback),
                RefreshRechargeCallback(callback)
            )
        } catch (e: Exception) {
            // Only exceptions thrown synchronously by fetchUserBalance lead to ERR_NORMAL here.
            e.printStackTrace()
            callback(ErrorCode.ERR_NORMAL)
        }
    }

    fun fetchOnlineRoomList(
        pageNum: Int,
        pageSize: Int,
        success: (String) -> Unit,
        error: (ErrorCode) -> Unit
    ) {
        try {
            val roomListRequest =
                Room.RoomListRequest.newBuilder().setPage(pageNum).setLimit(pageSize).build()
            // The response data is handed to the caller as JSON. A build exception reports
            // ERR_NORMAL.
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOMLIST, roomListRequest.toByteArray(),
                FetchOnlineRoomListSuccessHandler(success),
                FetchOnlineRoomListErrorHandler(error)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            error(ErrorCode.ERR_NORMAL)
        }
    }

    /**
     * 获取关注主播列表
     * @param pageNum Int
     * @param pageSize Int
     * @param callback Function2<ErrorCode, String, Unit>
     */
    fun fetchFollowAnchorList(
        pageNum: Int,
        pageSize: Int,
        callback: (ErrorCode, String) -> Unit
    ) {

        try {
            val request =
                Friend.FollowAnchorRequest.newBuilder().setPage(pageNum).setLimit(pageSize).build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.FRIEND_FOLLOW_ANCHOR_LIST, request.toByteArray(),
                FollowAnchorListCallback(callback),
                FetchFollowAnchorListErrorHandler(callback)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取未读消息数量
     * @param callback Function1<Int, Unit>
     */
    fun fetchUnReadMessageCount(callback: (Int) -> Unit) {
        RongYunManager.getInstance().fetchUnReadMessageCount(FetchUnReadMessageCountHandler(callback))
    }

    fun launcherConversationListActivity() {
        // The application context saved by init is used here, so this needs init to have run
        // first.
        LauncherHelper.startActivity(SLContext!!, SLConversationListActivity::class.java)
    }

    fun setTeenagersModel(isOpen: Boolean) {
        SLPreference.saveTeenagersModel(isOpen)
    }

    fun sharaCallBack(context: Context) {
        if (userIsInRoom(context)) {
            // A share is reported only while the user is in a room, and it is reported for that
            // room's ID. Both the success and error replies are ignored.
            RoomManager.getInstance(context).roomID?.run {
                val request = Common.ShareRequest.newBuilder().setRoomId(this).build()
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.COMMONSHARE,
                    request.toByteArray(),
                    ShareCallBackNoOp,
                    NoOpShareCallBack
                )
            }
        }
    }

    fun isIMConnection(): Boolean {
        return RYManager.isConnecting()
    }

    fun startConversation(
        context: Context,
        targetID: String,
        title: String,
        conversationType: Conversation.ConversationType
    ) {
        RongYunManager.getInstance().startConversation(context, targetID, title, conversationType)
    }

    /*************************页面跳转 start*************************/
    fun launcherFangroupActivity(context: Context, isAnchor: Boolean) {
        // Each launcher below passes its arguments as Bundle extras under fixed keys. Changing a
        // key here changes what the started screen is given.
        LauncherHelper.startActivity(context, MyFangroupActivity::class.java, Bundle().also {
            it.putBoolean("bundle_isanchor", isAnchor)
        })
    }

    fun launcherChatRoomLevelActivity(context: Context) {
        LauncherHelper.startActivity(context, ChatRoomLevelActivity::class.java)
    }

    fun launcherChatRoomLevelActivity(context: Context, index: String) {
        LauncherHelper.startActivity(context, ChatRoomLevelActivity::class.java, Bundle().also {
            it.putString("bundle_index", index)
        })
    }

    fun launcherMinePlaymateActivity(context: Context) {
        LauncherHelper.startActivity(context, MinePlaymateActivity::class.java)
    }

    fun launcherMarryRoomActivity(context: Context) {
        LauncherHelper.startActivity(context, MarryRoomActivity::class.java)
    }

    fun launcherMineAchievementActivity(context: Context) {
        LauncherHelper.startActivity(context, MineAchievementActivity::class.java)
    }

    fun launcherWebViewActivity(context: Context, url: String, title: String) {
        LauncherHelper.startActivity(context, SLWebViewActivity::class.java, Bundle().also {
            it.putString("bundle_title", title)
            it.putString("bundle_url", url)
        })
    }

    fun launcherWebViewActivity(context: Context, type: Int, url: String, title: String) {
        LauncherHelper.startActivity(context, SLWebViewActivity::class.java, Bundle().also {
            it.putString("bundle_title", title)
            it.putString("bundle_url", url)
            it.putInt("bundle_type", type)
        })
    }

    fun launcherWebViewActivity(context: Context, url: String, title: String, roomID: Int) {
        LauncherHelper.startActivity(context, SLWebViewActivity::class.java, Bundle().also {
            it.putString("bundle_title", title)
            it.putString("bundle_url", url)
            it.putInt("bundle_roomid", roomID)
        })
    }

    fun launcherReportActivity(context: Context, reportType: ReportType, reportID: Int) {
        LauncherHelper.startActivity(context, ReportActivity::class.java, Bundle().also {
            it.putSerializable("bundle_type", reportType)
            it.putInt("bundle_id", reportID)
        })
    }

    /**
     * 跳转图鉴页面
     * @param context Context
     * @param userID Int
     */
    fun launcherHandBookActivity(context: Context, userID: Int) {
        LauncherHelper.startActivity(context, HandBookActivity::class.java, Bundle().also {
            it.putInt("bundle_id", userID)
        })
    }

    /**
     * 调至商城
     * @param context Context
     */
    fun launcherSoloMallActivity(context: Context, type: String = "0") {
        // With the default type "0", this starts the same screen with the same extras as
        // launcherMallActivity.
        LauncherHelper.startActivity(context, MallActivity::class.java, Bundle().also {
            it.putBoolean("bundle_ismall", true)
            it.putBoolean("bundle_shownext", true)
            it.putString("bundle_type", type)
        })
    }

    /**
     * 调至商城
     * @param context Context
     */
    fun launcherMallActivity(context: Context) {
        LauncherHelper.startActivity(context, MallActivity::class.java, Bundle().also {
            it.putBoolean("bundle_ismall", true)
            it.putBoolean("bundle_shownext", true)
            it.putString("bundle_type", "0")
        })
    }


    fun launcherMySkillActivity(context: Context) {
        LauncherHelper.startActivity(context, MySkillActivity::class.java)
    }


    fun launcherPropsMallActivity(context: Context) {
        LauncherHelper.startActivity(context, PropsMallActivity::class.java)
    }

    fun launcherFamilyActivity(context: Context, childFragmentManager: FragmentManager) {
        // No screen opens until the user info fetch replies. FamilyActivityLaunchHandler then
        // decides what happens.
        UserManager.fetchUserInfo(FamilyActivityLaunchHandler(this, context, childFragmentManager))
    }

    fun showAuthentication(context: Context, childFragmentManager: FragmentManager) {
        // This shows a confirm dialog with no title. Its buttons are handled by
        // AuthenticationDialogListener.
        DialogManager.showSLConfirmDialog(null,
            context.getString(R.string.sl_please_realname_to_authentication),
            context.getString(R.string.sl_go_authentication), context.getString(R.string.sl_cancel),
            AuthenticationDialogListener(), childFragmentManager)
    }

    fun showVerify(context: Context, childFragmentManager: FragmentManager) {
        DialogManager.showSLTipDialog(
            context.getString(R.string.activity_room_is_verifying),
            context.getString(R.string.sl_i_know), childFragmentManager
        )
    }

    fun showApplyShowDialog(
        fragmentManager: FragmentManager,
        onDialogListener: DialogManager.OnDialogListener
    ) {
        DialogManager.showApplyShowDialog(fragmentManager, onDialogListener)
    }

    fun launcherMyLevelActivity(context: Context) {
        LauncherHelper.startActivity(context, MyLevelActivity::class.java)
    }

    fun launcherPersonalInfoActivity(context: Context, userID: Int) {
        LauncherHelper.startActivity(context, SlPersonalInfoActivity::class.java, Bundle().also {
            it.putInt("bundle_id", userID)
        })
    }

    fun launcherSkillResultDialogActivity(
        context: Context,
        data: Rc.PbPrivateUserMsg?
    ) {
        LauncherHelper.startActivity(context, SkillResultDialogActivity::class.java, Bundle().also {
            it.putSerializable("bundle_bean", data)
        })
    }

    fun launcherKickDialogActivity(context: Context, data: Rc.ActionKick?) {
        LauncherHelper.startActivity(context, KickDialogActivity::class.java, Bundle().also {
            it.putSerializable("bundle_bean", data)
        })
    }

    fun launcherDailyTaskPageActivity(context: Context) {
        LauncherHelper.startActivity(context, DailyTaskPageActivity::class.java)
    }

    fun launcherCashExchangeWithdrawalActivity(context: Context) {
        LauncherHelper.startActivity(context, CashExchangeWithdrawalActivity::class.java)
    }

    fun launcherMessageSoundSettingActivity(context: Context) {
        LauncherHelper.startActivity(context, MessageSoundSettingActivity::class.java)
    }

    fun dealwithBannerAction(
        context: Context,
        url: String,
        fragmentManager: FragmentManager?,
        type: Int = 0
    ) {
        try {
            // http and https URLs open in the web view with an empty title. Every other string is
            // treated as an action link.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                launcherWebViewActivity(context, type, url, "")
            } else {
                SLLogger.kklog("dealwithBannerAction:${url}")
                val bannerBean = Uri.parse(url.replaceFirst("come", "https"))
                val actionMap = HashMap<String, String>()
                // getQueryParameter returns only the first value of a name, so a repeated key
                // keeps its first value.
                bannerBean.queryParameterNames.forEach {
                    bannerBean.getQueryParameter(it)?.let { value ->
                        actionMap.put(it, value)
                    }
                }

                // A blank host returns early. A null host skips this check and falls to the empty
                // else branch.
                if (bannerBean.host?.isNullOrEmptyOrBlank() == true) {
                    return
                }

                when (bannerBean.host) {
                    ActionType.ROOM_EGG.type -> {//送蛋
                        // ROOM_EGG, SKILL_DIALOG and GIFT_DIALOG need a non-null fragmentManager.
                        // Otherwise the !! throws, and the outer catch prints the error.
                        DialogManager.showGiftShelvesDialog(2, fragmentManager!!)
                    }

                    ActionType.ROOM_JOIN.type -> {//加入房间
                        // Nothing happens while the user is broadcasting in a room, or when id is
                        // already the current room. Otherwise the user switches rooms with isJump
                        // true. A non-numeric id throws in toInt and is caught by the outer catch.
                        if (SoloLive.instance.userIsInRoom(context) && RoomManager.getInstance(
                                context
                            ).isBroadcaster
                        ) {
                        } else {
                            actionMap["id"]?.let {
                                if (SoloLive.instance.isCurrentRoom(
                                        context,
                                        it.toInt()
                                    )
                                ) {
                                } else {
                                    changeRoomByID(
                                        context,
                                        it.toInt(),
                                        true,
                                        NoOpErrorCallback
                                    )
                                }
                            }
                        }
                    }

                    ActionType.TASK_PAGE.type -> {//任务
                        LauncherHelper.startActivity(context, DailyTaskPageActivity::class.java)
                    }

                    ActionType.DRESSUPMALL_PAGE.type -> {//挂件商城
                        actionMap["idx"]?.let {
                            launcherSoloMallActivity(context, it)
                        }
                    }

                    ActionType.INVITEACTIVE.type -> {//邀请界面
                        (ActivityManager.getInstance().topActivity as AppCompatActivity).supportFragmentManager.let {
                            DialogManager.showShareBottomDialog(
                                null,
                                it
                            )
                        }
                    }

                    ActionType.CASHEXCHANGE.type -> {//兑换现金
                        launcherCashExchangeWithdrawalActivity(context)
                    }

                    ActionType.RECHARGE_PAGE.type -> {//充值
                        SoloLive.instance.soloEventHandler?.doRecharge()
                    }

                    ActionType.RANKLIST_PAGE.type -> {//排行榜
                        LauncherHelper.startActivity(context, RankListActivity::class.java)
                    }

                    ActionType.PERSONAL_PAGE.type -> {//个人中心
                        try {
                            actionMap["id"]?.let {
                                LauncherHelper.startActivity(
                                    context,
                                    SlPersonalInfoActivity::class.java,
                                    Bundle().also { bundle ->
                                    bundle.putInt("bundle_id", it.toInt())
                                })
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    ActionType.PHYSICALLOTTERY_PAGE.type -> {//体力抽奖
                        // Sends an empty body; the prize list opens the lottery page.
                        NetWorkManager.getInstance().sentRequest(
                            ApiUrl.GIFT_STRENGTH_PRIZE_LIST,
                            ByteArray(0),
                            PhysicalLotteryPrizeCallback(context),
                            { _, _, _ -> }
                        )
                    }

                    ActionType.RECRUIT_PAGE.type -> {//家族招募
                        LauncherHelper.startActivity(context, FamilyRecruitListActivity::class.java)
                    }

                    ActionType.SKILL_PAGE.type -> {//我的技能
                        LauncherHelper.startActivity(context, MySkillActivity::class.java)
                    }

                    ActionType.AUTH_PAGE.type -> {//实名认证
                        SoloLive.instance.soloEventHandler?.apply {
                            doJump2Page(JumpPageType.REAL_NAME_AUTHENTICATION)
                        }
                    }

                    ActionType.ROOM_RANDOM.type -> {//随机房间
                        getRandomRoomId(context)
                    }

                    ActionType.CHATLEVEL_PAGE.type -> {
                        // If there is no idx parameter, index "0" is passed.
                        if (actionMap["idx"] != null) {
                            actionMap["idx"]?.let {
                                SoloLive.instance.launcherChatRoomLevelActivity(context, it)
                            }
                        } else {
                            SoloLive.instance.launcherChatRoomLevelActivity(context, "0")
                        }
                    }

                    ActionType.PARTNER_PAGE.type -> {
                        LauncherHelper.startActivity(
                            context,
                            StrongestPlaymateActivity::class.java
                        )
                    }

                    ActionType.MARRIAGE_PAGE.type -> {
                        SoloLive.instance.soloEventHandler?.apply {
                            doJump2Page(JumpPageType.MINE_MARRY, SLPreference.fetchUserID().toString())
                        }
                    }

                    ActionType.MARRIAGE_MESSAGE_PAGE.type -> {//情侣消息
                        SoloLive.instance.soloEventHandler?.apply {
                            doJump2Page(JumpPageType.MARRIAGE_MESSAGE_PAGE)
                        }
                    }

                    ActionType.TEAM_MESSAGE.type -> {
                        SoloLive.instance.soloEventHandler?.apply {
                            doJump2Page(JumpPageType.SWORN_MSG_LIST)
                        }
                    }
                    ActionType.PLAYGAME.type -> {
                        UserManager.fetchUserInfo(RoomJoinBannerAction(this, context))
                    }
                    ActionType.FAMILYMICTASK.type ->{
                        UserManager.fetchUserInfo {
                            // A user who has already joined a family switches to that family's
                            // room. Anyone else is sent to a random family room through
                            // getRandomFamilyId with type 0. FAMILYROOM below uses the same rule
                            // and also logs which case was taken.
                            if (it.familyStatus == xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus.STATUS_ALREADY_JOIN) {
                                changeRoomByID(context, it.familyId, true)
                            } else {
                                getRandomFamilyId(context, 0)
                            }
                        }
                    }
                    ActionType.FAMILYAPPLYLIST.type ->{
                        actionMap["id"]?.let {
                            LauncherHelper.startActivity(
                                context,
                                FamilyApplyListActivity::class.java,
                                Bundle().also { bundle ->
                                    bundle.putInt("bundle_roomid", it.toInt())
                                    bundle.putBoolean("bundle_status", false)
                                })
                        }
                    }
                    ActionType.FAMILYRANDOMROOM.type->{
                        // Type 0 joins the random family room that is returned, while type 1, used
                        // by FAMILYRANDOM, asks the host to open its dynamic list.
                        getRandomFamilyId(context,0)
                    }
                    ActionType.FAMILYRANDOM.type->{
                        getRandomFamilyId(context,1)
                    }

                    ActionType.SEEDBACKPACK.type ->{
                        //种子背包
                        SoloLive.instance.soloEventHandler?.apply {
                            // This branch and the agate and friend-dialog branches all open
                            // CORNUCOPIA_PAGE with the current user ID. Only the first
                            // CornucopiaBean argument differs: 1 here, 2 for AGATESEEDTASK, 3 for
                            // AGATEPOTIONTASK, 4 for FRIENDDIALOG and 0 for AGATE.
                            doJump2Page(JumpPageType.CORNUCOPIA_PAGE,Gson().toJson(CornucopiaBean(1,SLPreference.fetchUserID(),0)))
                        }
                    }

                    ActionType.WORLD.type->{
                        LauncherHelper.startActivity(
                            context,
                            WorldPlazaActivity::class.java,
                            Bundle().also { bundle ->
                                bundle.putString("bundle_string","hello，新人初来，希望可以交到朋友，一起愉快游戏~")
                            })
                    }

                    ActionType.FOLLOWMAN.type->{
                        SoloLive.instance.soloEventHandler?.apply {
                            doJump2Page(JumpPageType.ATTENDANT_PAGER,SLPreference.fetchUserID().toString())
                        }
                    }

                    ActionType.AGATESEEDTASK.type->{
                        SoloLive.instance.soloEventHandler?.apply {
                            doJump2Page(JumpPageType.CORNUCOPIA_PAGE,Gson().toJson(CornucopiaBean(2,SLPreference.fetchUserID(),0)))
                        }
                    }
                    ActionType.AGATEPOTIONTASK.type->{
                        SoloLive.instance.soloEventHandler?.apply {
                            doJump2Page(JumpPageType.CORNUCOPIA_PAGE,Gson().toJson(CornucopiaBean(3,SLPreference.fetchUserID(),0)))
                        }
                    }

                    ActionType.FRIENDDIALOG.type->{
                        SoloLive.instance.soloEventHandler?.apply {
                            doJump2Page(JumpPageType.CORNUCOPIA_PAGE,Gson().toJson(CornucopiaBean(4,SLPreference.fetchUserID(),0)))
                        }
                    }

                    ActionType.AGATE.type->{
                        SoloLive.instance.soloEventHandler?.apply {
                            doJump2Page(JumpPageType.CORNUCOPIA_PAGE,Gson().toJson(CornucopiaBean(0,SLPreference.fetchUserID(),0)))
                        }
                    }

                    ActionType.FAMILYBOSS.type->{
                        // FAMILYBOSS, PLAYGAME and DYNAMICPUSH fetch user info first, and their
                        // handlers act on the reply.
                        UserManager.fetchUserInfo(FamilyBossBannerAction(context))
                    }

                    ActionType.FAMILYROOM.type->{
                        UserManager.fetchUserInfo {
                            when (it.familyStatus) {
                                xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus.STATUS_ALREADY_JOIN -> {//有家族
                                    SLLogger.kklog("FAMILYROOM-------有家族")
                                    changeRoomByID(context, it.familyId, true)
                                }

                                else -> {//没有家族
                                    SLLogger.kklog("FAMILYROOM-------没有家族")
                                    getRandomFamilyId(context,0)
                                }
                            }
                        }
                    }

                    ActionType.DYNAMICPUSH.type->{
                        UserManager.fetchUserInfo(PublishDynamicBannerAction(context))
                    }

                    // The id parameter is the number given to the dialog. A missing id shows
                    // nothing.
                    ActionType.SKILL_DIALOG.type -> {
                        actionMap["id"]?.let {
                            DialogManager.showFamilySkillShelvesDialog(
                                fragmentManager!!,
                                xuwu.solo.enums.Enum.GiftEnum.CounterGoodsType.SKILL_TYPE,
                                it.toInt()
                            )
                        }
                    }

                    ActionType.GIFT_DIALOG.type -> {
                        actionMap["id"]?.let {
                            DialogManager.showFamilyGiftShelvesDialog(
                                fragmentManager!!,
                                xuwu.solo.enums.Enum.GiftEnum.CounterGoodsType.DIAMONDS_TYPE,
                                it.toInt()
                            )
                        }
                    }

                    ActionType.TEACHER_MESSAGE.type -> {
                        actionMap["idx"]?.let {
                            SoloLive.instance.soloEventHandler?.apply {
                                doJump2Page(JumpPageType.TEACHER_MSG_LIST, it)
                            }
                        }
                    }

                    ActionType.RED_PACKET_SHARE.type -> {
                        val code = actionMap["code"] ?: ""
                        // A link without a url parameter makes the !! throw, so the outer catch
                        // handles it. A missing code becomes an empty string.
                        val url = actionMap["url"]!!

                        LauncherHelper.startActivity(
                            context,
                            FamilyRedShareActivity::class.java,
                            Bundle().also {
                                it.putString("bundle_code", code)
                                it.putString("bundle_url", url)
                            })
                    }

                    ActionType.TOAST.type -> {
                        // A missing msg parameter shows no toast.
                        actionMap["msg"]?.let {
                            ExceptionHandle.toast(it)
                        }
                    }

                    else -> Unit
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*************************页面跳转 end*************************/

    /*************************items方法 start*************************/
    private fun getRandomRoomId(context: Context) {
        // The request body is empty. GetRandomRoomIdSuccessHandler acts on the reply, and errors
        // go to GetRandomRoomIdToastHandler.
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_PLAY_RANDOM_ROOM,
            ByteArray(0),
            GetRandomRoomIdSuccessHandler(context),
            GetRandomRoomIdToastHandler
        )
    }

    private fun getRandomFamilyId(context: Context, type: Int) {
        // This uses the same random-room endpoint as getRandomRoomId, with isFamily set so that
        // only family rooms are picked.
        val request =
            Play.RandomRoomRequest.newBuilder().setIsFamily(true).build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_PLAY_RANDOM_ROOM,
            request.toByteArray(),
            {
                val random = Play.RandomRoomResponse.parseFrom(it)
                val data = random.data
                // Type 0 calls joinRoom directly, not changeRoomByID. So it does not leave the
                // current room first, skips the network and double-click checks, and ignores the
                // join result. Type values other than 0 and 1 do nothing.
                if (type == 0) {
                    SoloLive.instance.joinRoom(context, data.roomId, GetRandomFamilyIdIgnoreResult)
                } else if (type == 1) {
                    soloEventHandler?.apply {
                        doJump2Page(JumpPageType.FAMILY_DYNAMIC_LIST, data.roomId.toString())
                    }
                }
            }, GetRandomFamilyIdToastHandler
        )
    }

    /**
     * The callback is always invoked. On failure it gets null.
     */
    fun fetchShareMsg(
        shareType: ShareType,
        i: Int,
        callback: (ShareMsgResponseData?) -> Unit
    ) {
        // The numeric i is sent as the request ID, and the platform is always ANDROID.
        val request =
            ShareMsgRequest.newBuilder().setType(shareType).setId(i).setPlatform(PlatformType.ANDROID)
                .build()
        NetWorkManager.getInstance()
            .sentRequest(
                ApiUrl.SYSTEM_SHARE_MSG,
                request.toByteArray(),
                FetchShareMsgSuccessHandler(callback),
                FetchShareMsgNullHandler(callback)
            )
    }

    /**
     * callback runs only when the clipboard text is non-blank and its timestamp is non-zero and at
     * most 60 * 1000 = 60000 ms old. For example, text copied 45000 ms ago is sent, but text
     * copied 61000 ms ago gets no callback at all. A failed lookup reports null.
     */
    fun fetchShareRoute(context: Context, callback: (String?) -> Unit) {
        // The time the text was copied comes from ClipboardUtil together with the text itself, and
        // it is logged before the check.
        val t = ClipboardUtil.init(context).getTimestamp()
        val clipboard = ClipboardUtil.init(context).paste()
        SLLogger.kklog("fetchShareRoute1:" + t)
        SLLogger.kklog("fetchShareRoute2:" + (System.currentTimeMillis() - t))
        // only clipboard text copied within the last minute is used
        if (!clipboard.isNullOrEmptyOrBlank() && t != 0L && (t == 0L || System.currentTimeMillis() - t <= 60 * 1000)) {
            // The raw clipboard text is sent as msg, and the server resolves it to a route.
            val request = GetShareUrlRequest.newBuilder().setMsg(clipboard).build()
            SLLogger.kklog("fetchShareRoute:$clipboard")
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.SYSTEM_GET_SHARE_URL,
                request.toByteArray(),
                FetchShareRouteSuccessHandler(callback),
                FetchShareRouteNullHandler(callback)
            )

        }
    }


    /**
     * 初始化sdk
     * @param context Context
     * @param appID String
     * @param appKey String
     */
    fun initGameSDK(context: Context, appID: String, appKey: String, isTestEnv: Boolean) {
        // If initialization fails, only a log line is written, and the initMGgame configuration is
        // never applied.
        SudMGP.initSDK(context, appID, appKey, isTestEnv, object : ISudListenerInitSDK {
            override fun onSuccess() {
                SLLogger.kklog("初始化游戏SDK成功")
                initMGgame()

            }

            override fun onFailure(retCode: Int, retMsg: String) {
                SLLogger.kklog("初始化游戏SDK失败:" + retCode + " retMsg=" + retMsg)

            }
        })

    }

    fun initMGgame() {
        // The config object must be created here before the getter below returns it for changes.
        // The later switches turn on custom UI and pause support, and hide the ping, version and
        // level UI while keeping the lobby player list visible.
        MGGameUtils.initSudMGCfg()
        //自定义 UI 配置开关
        MGGameUtils.getkSudMGCfg().customUISwitch = true

        //暂停游戏配置开关
        MGGameUtils.getkSudMGCfg().pauseMGSwitch = true

        //隐藏延迟UI切换
        MGGameUtils.getkSudMGCfg().ui.ping.hide = true

        //隐藏版本号UI切换
        MGGameUtils.getkSudMGCfg().ui.version.hide = true

        //隐藏游戏等级UI切换
        MGGameUtils.getkSudMGCfg().ui.level.hide = true

        //隐藏玩家列表UI切换
        MGGameUtils.getkSudMGCfg().ui.lobby_players.hide = false

    }
    /*************************items方法 end*************************/
}
