/*
 * Runs the family chat room screen: it sets up the lists for chat, seats, online users, world
 * plaza, banners and blessing results, joins the room through RoomManager, and takes room events
 * back through the listener interfaces it implements. Most incoming events either update a view
 * directly or append to a queue (car entries, history, system messages, gifts, side gift bars,
 * super gifts, blessing results) and post a code to RoomHandler. RoomHandler drains each queue one
 * item at a time, and the isShow… flags keep two animations of the same kind from running at once.
 * A mini game can be loaded with SudMGP into the game container: mISudFSTAPP holds the running
 * game, the notify… helpers send it JSON state, and the lifecycle methods play, pause, stop and
 * destroy it. Several side-panel red dots come from separate network results, and showStowRed
 * merges them.
 */
package com.pelmetra.core.room.ui.activity

import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityFamilychatroomBinding
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import io.rong.imlib.model.Message
import kotlin.jvm.internal.Ref
import tech.sud.mgp.core.ISudFSMMG
import tech.sud.mgp.core.ISudFSMStateHandle
import tech.sud.mgp.core.ISudFSTAPP
import android.os.Build
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.solvimex.multiitem.animation.SlideInBottomAnimation
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.bean.CornucopiaBean
import com.pelmetra.core.room.adapter.ActivityBannerManager
import com.pelmetra.core.room.adapter.BlessingResultManager
import com.pelmetra.core.room.adapter.FamilyChatMsgManager
import com.pelmetra.core.room.adapter.RoomMicPositionManager
import com.pelmetra.core.room.adapter.RoomMicPositionSmallManager
import com.pelmetra.core.room.adapter.RoomOnlineUserManager
import com.pelmetra.core.room.adapter.SystemMsgManager
import com.pelmetra.core.room.entity.SystemMessageEntity
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.bannerview.BannerLayoutManager
import com.pelmetra.core.widget.bannerview.BannerSetting
import com.pelmetra.core.widget.bannerview.OnScrollStateChangeListener
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.pagelayoutmanager.ListItemDecoration
import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity
import com.pelmetra.core.widget.svga.SvgaPlaer
import com.pelmetra.core.worldPlaza.adapter.WorldCallItem
import com.pelmetra.core.worldPlaza.adapter.WorldMarryItem
import com.pelmetra.core.worldPlaza.adapter.WorldPlazaItem
import com.pelmetra.core.worldPlaza.adapter.WorldProposalItem
import java.util.HashMap
import xuwu.solo.im.Rc
import xuwu.solo.relation.Lover
import xuwu.solo.room.Family
import xuwu.solo.room.MarryRoom
import xuwu.solo.room.Room
import xuwu.solo.room.RoomUser
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.lzf.easyfloat.EasyFloat
import com.pelmetra.core.common.ui.dialog.NoviceGuidanceDialog
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.family.ui.dialog.FamilyRecruitAndWorldCallDialog
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.widget.FamilyFunctionMenuLayout
import com.pelmetra.core.widget.MarqueeTextView
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus
import xuwu.solo.gift.Strength
import xuwu.solo.room.Family2
import xuwu.solo.user.Task
import android.text.TextUtils
import android.util.Base64
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.util.MGGameUtils
import com.pelmetra.core.util.toast
import java.io.InputStream
import org.json.JSONException
import org.json.JSONObject
import tech.sud.mgp.core.SudMGP
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.room.Game
import xuwu.solo.user.User
import android.content.pm.PackageManager
import tech.sud.mgp.core.ISudListenerNotifyStateChange
import android.Manifest
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.easyat.span.UserSpan
import xuwu.solo.enums.Enum.RoomEnum
import com.pelmetra.core.room.manager.ViolationType
import com.pelmetra.core.util.isNotEmptyOrBlank
import org.json.JSONArray
import com.pelmetra.core.util.getFormatNum
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import xuwu.solo.enums.Enum.CommonEnum.ExpireSecondType
import xuwu.solo.enums.Enum.MicPkEnum.SetStatus
import xuwu.solo.im.Rc.ActionKick
import xuwu.solo.im.Rc.PbPrivateUserMsg
import xuwu.solo.im.Rc.RoomGiftAll
import xuwu.solo.im.Rc.RoomSendGift
import xuwu.solo.im.Rc.RoomTextMsg
import xuwu.solo.im.Rc.RoomUserInfo
import xuwu.solo.room.Family.FamilyMicInfoResponseDataList
import xuwu.solo.room.Family.GetRedPackageResponseDataList
import xuwu.solo.room.RoomUser.RoomUserListResponseDataList
import android.os.Handler
import android.util.Log
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.MICUserPositionView
import io.agora.rtc.IRtcEngineEventHandler
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import com.pelmetra.core.im.custom.IMObjectName
import com.pelmetra.core.im.custom.message.RoomTextMessage
import com.pelmetra.core.room.entity.SuperGiftBean
import com.pelmetra.core.util.AnimationHelper
import io.rong.message.TextMessage

/**
 * Implements the click listener and every room, world plaza, banner and seat callback interface,
 * so RoomManager and the item managers call straight back into this activity. Queued UI work runs
 * through roomHandler. onDestroy clears roomHandler's pending messages and roomID, so callbacks
 * that arrive afterwards find no room.
 */
class FamilyChatRoomActivity :
    SLSimpleActivity<SlActivityFamilychatroomBinding>(), View.OnClickListener,
    OnAgoraEventListener, OnFamilyRoomListener, OnChatMsgClickListener, OnWorldCallListener,
    OnWorldPlazaListener, OnBannerItemClickListener, OnMicPositionListener {

    /**
     * Message codes for RoomHandler. RoomHandler compares msg.what against these in a when
     * expression, so every value must stay unique; a duplicate would always go to the branch
     * listed first. The public ones are read through the activity instance.
     */
    val HANDLER_SHOWCAR = 0x0901            //上车
    private val HANDLER_SHOWHISTORYMSG = 0x0902   //显示历史消息
    private val HANDLER_ADDSYSTEMMESSAGE = 0x0903   //添加系统消息
    val HANDLER_SHOWBLESSING = 0x0904   //是否弹出福袋框
    val HANDLER_ADD_BLESSING = 0x0905   //福袋效果
    val HANDLER_UPDATEREDENVELOPESTIME = 0x0906   //刷新福袋时间
    private val HANDLER_UPDATECORNUCOPIATIME = 0x0912   //刷新聚宝盆时间
    val HANDLER_SHOWGIFT = 0x0907       //显示礼物（礼物大小气泡动画）
    val HANDLER_SHOWSIDEGIFTBAR = 0x0908            //ShowSidegiftbar
    val HANDLER_REMOVESIDEGIFTBAR = 0x0909          //RemoveSidegiftbar
    val HANDLER_SHOWSUPERGIFTFLOAT = 0x0910         //ShowSuperGiftFloat
    private val HANDLER_UPDATEFAMILYBOSSATTACKTIME = 0x0911         //UpdateFamilyBossAttackTime
    private val HANDLER_FLOAT_DISMISS = 0x0913         //退出房间换队长弹窗消失
    /**
     * Countdown value shown on the family boss button. notifyFamilyCallinBoss sets it, and
     * HANDLER_UPDATEFAMILYBOSSATTACKTIME draws it and then lowers it by one each second until it
     * drops below zero.
     */
    private var attackTime: Long = 0
    /**
     * Set to true in handleMgCommonPlayerIn when the current user joins game 1472142747708284929,
     * and back to false when that user leaves. With it set, startOrEndLRSMic opens the mic for a
     * user who holds no seat.
     */
    var isInLRS = false //排麦
    /**
     * Set from gameState in handleChangeGameState, only for game 1472142747708284929. While it is
     * true, the voice and mic buttons show a toast and do nothing else.
     */
    var isStartLRS = false //排麦  官方
    private var redUrl: String = ""    //潮汕红包类型  图片的路径
    /**
     * The countdown handler reads this as an end time in epoch seconds and subtracts the current
     * time from it. For example, a value 90 seconds ahead of now shows 90, then 89, and so on.
     */
    var redPackageTime: Int = 0        //红包时间  0代表红包没有正在进行
    /**
     * Remaining seconds for the cornucopia countdown. The handler lowers it by one each second.
     * onResume sets it to -1 for NOT_PLANT_STATUS. cornucopiaRedPoint treats 0 as a reason to show
     * its red dot.
     */
    private var cornucopiaTime: Int = 0        //聚宝盆时间
    var isShowBlessing = false  //是否现实福袋弹窗
    var isShowSuperGift = false   //是否显示超级礼物弹框
    /**
     * Only showStowRed writes this, as the OR of the five per-feature flags below it.
     */
    private var isShowStowRed = false      //是否显示收缩栏上面的红点
    var isShowStowNewTaskRed = false      //是否显示收缩栏上面的新手任务红点
    private var isShowStowDailyTaskRed = false      //是否显示收缩栏上面的每日任务红点
    private var isShowStowFundRed = false      //是否显示收缩栏上面的推荐基金红点
    private var isShowStowCornucopiaRed = false      //是否显示收缩栏上面的聚宝盆红点
    private var isShowStowPhysicalRed = false      //是否显示收缩栏上面的体力红点
    /**
     * Picks the action doCollectionRoom sends: cancel when true, collect when false. It flips only
     * after the server accepts the request, so a failed request leaves it unchanged.
     */
    var isCollection = false      //是否领取过收藏有礼
    /**
     * Written by handleMgCommonKeyWordToHit from the game's keyword command. It becomes null when
     * the command has no data or no "word" field.
     */
    var mKeyWord: String? = null //收藏有礼关键字
    /**
     * Flipped by the room-open button. It decides both that button's icon and whether the stow
     * panel is visible.
     */
    private var isOpenStow = false      //是否打开收缩栏
    /**
     * RoomHandler sets this to true before it plays a car entry. While it stays true, further
     * HANDLER_SHOWCAR messages leave the queue untouched.
     */
    var isShowCarAni = false   //是否正在播放座驾动画
    /**
     * Guards HANDLER_SHOWGIFT the same way: only one gift animation runs at a time, and queued
     * gifts wait in giftShowList.
     */
    var isShowGiftAni = false   //是否正在播放静态礼物动画或小灯牌动画

    /**
     * Filled in by the margin updaters that initView posts onto the middle and bottom background
     * views.
     */
    var mMGMarginBottom: Int = 0    //MG矩阵 Marginbottom
    var mMGMarginTop: Int = 0       //MG矩阵 Margintop

    /**
     * Comes from the intent bundle. It is null only before initData runs, when the bundle is
     * missing, or after onDestroy. Many methods unwrap it with !!, so they must only run while the
     * room is open.
     */
    var roomID: Int? = null

    /**
     * Created at the start of initData. Every post goes through ?. so that events arriving before
     * that point are dropped rather than crashing.
     */
    internal var roomHandler: RoomHandler? = null
    /**
     * Serialized join data from the intent. It is passed to joinRoom and again to joinRtcChannel
     * whenever the RTC channel has to be joined later.
     */
    private var roomUserJoin: ByteArray? = null
    /**
     * Filled from EVENT_START_GAME. mCaptainId is compared with the current user's numeric userId,
     * and mCaptainUid is the uid sent to the game as captain.
     */
    var mCaptainId = "0"        //队长ID
    var mCaptainUid = "0"        //队长Uid
    /**
     * Gates gift animations in receiveGift, the quit-game button and the captain check when a
     * player leaves.
     */
    var isGameStart = false      //游戏是否开始
    /**
     * Handle returned by SudMGP.loadMG; null while no game is loaded, and reset to null in
     * onGameDestroyed. The notify… helpers unwrap it with !! inside try blocks, so a missing game
     * ends up as a printed exception.
     */
    internal var mISudFSTAPP: ISudFSTAPP? = null
    /**
     * Game id set from EVENT_START_GAME. Game 1472142747708284929 changes the mic and seat
     * handling, and game 1469219940972060673 changes how switchGameSound behaves.
     */
    var mCurrentGameId: Long = 0  //游戏Id

    /**
     * 座位麦位View
     */
    private val micPositionViews by lazy { arrayListOf<MICUserPositionView>() }

    /**
     * 公屏消息adapter
     */
    private val screenMsgAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    /**
     * 广告图片展示的
     */
    private val indicatorViews by lazy { arrayListOf<ImageView>() }

    /**
     * banner list
     */
    private val bannerAdapter by lazy { BaseItemAdapter() }

    /**
     * 车库显示的list
     */
    internal val carShowList by lazy { arrayListOf<Rc.UserJoinRoomMsg.Builder>() }

    /**
     * 历史消息记录list
     */
    private val historyMessageList by lazy { CopyOnWriteArrayList<Message>() }

    /**
     * 系统消息 list
     */
    private val systemMessageList by lazy { CopyOnWriteArrayList<SystemMessageEntity>() }

    /**
     * 在线用户信息
     */
    private val onlineUserAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * 世界广场的adapter
     */
    private val worldPlazaAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * 红包雨 抢到的结果消息列表
     */
    private val blessingResultAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * 麦位
     */
    private val micPositionAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }
    /**
     * The small seat strip gets the same builder list as the large grid in refreshMicPositionView.
     * It has its own adapter so it can use an 8-column layout.
     */
    private val micPositionSmallAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * 红包雨 抢到的结果
     */
    internal val blessingResultList by lazy { arrayListOf<ArrayList<Family.GetRedPackageResponseDataList>>() }

    /**
     * 福袋
     */
    private val blessingBagList by lazy { arrayListOf<Family.GetRedPackageResponseDataList>() }

    /**
     * 礼物消息
     */
    internal val giftShowList by lazy { CopyOnWriteArrayList<Rc.RoomSendGift.Builder>() }
    /**
     * sidegiftbar 礼物展示条
     */
    private val sidegiftbars by lazy { CopyOnWriteArrayList<SideGiftBarEntity>() }

    /**
     * sidegiftbar礼物
     */
    internal val sidegiftbarList by lazy { CopyOnWriteArrayList<Rc.RoomSendGift.Builder>() }
    /**
     * 全麦礼物
     */
    internal val superGiftList by lazy { CopyOnWriteArrayList<Rc.RoomGiftAll.Builder>() }

    /**
     * Layout manager for the full chat list. controlRoomchat and the handler read and scroll it to
     * follow new messages.
     */
    private val chatLayoutManager by lazy { LinearLayoutManager(this) }
    /**
     * Layout manager for the small chat list shown while a game covers the middle area. It has
     * reverseLayout set and shares screenMsgAdapter with the full list, so each added message
     * appears in both.
     */
    private val chatSmallLayoutManager by lazy { LinearLayoutManager(this@FamilyChatRoomActivity).apply { reverseLayout = true } }
    /**
     * Game-side callbacks. They log events, route two custom commands to handler methods, and
     * answer player info requests through mISudFSTAPP.
     */
    private val mISudFSMMG: ISudFSMMG = object : ISudFSMMG {
        override fun onGameStarted() {
            SLLogger.kklog("onGameStarted")
        }

        // When the game is destroyed, the handle is dropped, and the middle panel and full seat
        // grid come back, undoing what loadMG changed.
        override fun onGameDestroyed() {
            SLLogger.kklog("onGameDestroyed")
            mISudFSTAPP = null
            showMiddleCl(false)
            showSmallMic(false)
        }

        override fun onGameStateChange(s: String?) {
            SLLogger.kklog("onGameStateChange ---$s")
        }

        // Expects JSON with "method" and "data". A missing "data" field, or data that is not valid
        // JSON, throws and is caught below. Methods other than the two listed are ignored.
        override fun onCustomCommand(s: String) {
            SLLogger.kklog("onCustomCommand ---$s")
            try {
                val jsonObject = JSONObject(s)
                if (!jsonObject.isNull("method")) {
                    val method = jsonObject.getString("method")
                    val data = jsonObject.getString("data")
                    when (method) {
                        "mg_common_keyword_to_hit" -> handleMgCommonKeyWordToHit(data)
                        "mg_common_change_game_state" -> handleChangeGameState(data)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // For game 1469219940972060673, sound on (b true) turns off local audio capture and sound
        // off turns it back on. For every other game, b only starts or stops background audio.
        override fun switchGameSound(b: Boolean) {
            SLLogger.kklog("switchGameSound-->$b")
            if (mCurrentGameId == 1469219940972060673){
                if (b){
                    RoomManager.getInstance(this@FamilyChatRoomActivity).rtcManager?.enableLocalAudio(false)
                }else{
                    RoomManager.getInstance(this@FamilyChatRoomActivity).rtcManager?.enableLocalAudio(true)
                }
            }else{
                if (b) {
                    RoomManager.getInstance(this@FamilyChatRoomActivity).rtcManager?.playBackgroundAudio()
                } else {
                    RoomManager.getInstance(this@FamilyChatRoomActivity).rtcManager?.stopBackgroundAudio()
                }
            }
        }

        // Answers only for the first requested player, and fills in data only when that player is
        // the current user; otherwise the reply's data array is empty. For players ["42"] with
        // current user 42, the reply carries [{avatar, name, sex}].
        override fun onGamePlayerInfoRequest(players: Array<String>) {
            SLLogger.kklog("onGamePlayerInfoRequest-->${players.contentToString()}")
            var playerInfo = ""
            if (players[0] == SLPreference.fetchUserID().toString()) {
                // JSONObject.quote adds the surrounding quotes and escapes the name, so quotes
                // inside a nickname do not break the JSON. Sex is inserted as a bare value.
                playerInfo = "{\"avatar\": \"${UserManager.getAvatar()}\"," +
                        " \"name\": ${JSONObject.quote(UserManager.getName())}, " +
                        "\"sex\": ${UserManager.getSex()}}"
            }
            // The reply is sent on the app_common_callback channel with callbackId
            // mg_callback_logic, echoing the requested id in requestData.
            val logicInfo = "{\"callbackId\": \"mg_callback_logic\", " +
                    "\"data\": {\"method\": \"mg_common_game_player_info_request\", " +
                    "\"code\": 0," + "\"requestData\": [\"${players[0]}\"]," +
                    " \"data\": [$playerInfo] } }"
            if (mISudFSTAPP != null) {
                mISudFSTAPP!!.notifyStateChange("app_common_callback", logicInfo, null)
            }
        }
        override fun onGameOpenWebChatRoom(s: String) {
            SLLogger.kklog("onGameOpenWebChatRoom: $s")
        }

        // Reports that the game plays no sound of its own.
        override fun isGameSound(): Boolean {
            return false
        }
    }

    /**
     * FLAG_KEEP_SCREEN_ON stops the screen from dimming while the room is in the foreground.
     */
    override fun onStart() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onStart()
    }

    /**
     * Each view passed to setViewClick reports to onClick, which dispatches on the view id. A view
     * missing from this list never reaches its branch in onClick.
     */
    override fun initView() {
        setViewClick(
            this,
            binding.slMenubtnFcr,
            binding.slCollectbtnFcr,
            binding.slNewmessagebtnFcr,
            binding.slClosefroombtnFcr,
            binding.slMusicplaybtnFcr,
            binding.slTalkbtnFcr,
            binding.slGobackmyfamilybtnFcr,
            binding.slFroomonlinenumFcr,
            binding.slLetterbtnFcr,
            binding.slVoicebtnFcr,
            binding.slRedenvelopesviewFrc,
            binding.slMicbtnFcr,
            binding.slFamilybossbtnFrc,
            binding.slGamebtnFcr,
            binding.slPackUpTv,
            binding.slOpenTv,
            binding.slChatroomlevelImg,
            binding.slLevelTv,
            binding.slChatroomlevelTv,
            binding.slChatroomlevelinfoTv,
            binding.slRedSvga,
            binding.slRoomopenImg,
            binding.slGamemusicImg,
            binding.slQuitgameImg
        )
        // The full and small chat lists share one adapter and the same 8dp transparent item
        // spacing.
        binding.slScreenchatrvFcr?.let {
            it.layoutManager = chatLayoutManager
            it.adapter = screenMsgAdapter
            it.addItemDecoration(ListItemDecoration(this, GridLayoutManager.VERTICAL, dp2px(this, 8f), R.color.color_transparent))
        }

        binding.slScreenchatrvsmallFcr?.let {
            it.layoutManager = chatSmallLayoutManager
            it.adapter = screenMsgAdapter
            it.addItemDecoration(ListItemDecoration(this, GridLayoutManager.VERTICAL, dp2px(this, 8f), R.color.color_transparent))
        }

        // While the full chat list is dragging or settling, SVGA playback and Glide requests are
        // paused. When it comes to rest (state 0), both resume.
        binding.slScreenchatrvFcr?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Scroll events can still arrive after the activity is destroyed; Glide.with on a
                // destroyed activity throws, so the handler exits first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed) {
                    return
                }
                SoloLive.getInstance().slContext?.let { sc ->
                    when (newState) {
                        0 -> {
                            // 滑动停止的时候判断最后一条是否在显示
                            val manager = recyclerView.layoutManager as LinearLayoutManager
                            // Hides the new-message button once the last item is on screen. With
                            // 20 items, a last visible position of 19 hides it and 18 leaves it
                            // showing.
                            if (manager.findLastVisibleItemPosition() >= (manager.itemCount - 1)) {
                                binding.slNewmessagebtnFcr.visibility = View.GONE
                            }
                            SvgaPlaer.getInstance(sc).isPause = false
                            Glide.with(this@FamilyChatRoomActivity).resumeRequests()
                        }
                        else -> {
                            SvgaPlaer.getInstance(sc).isPause = true
                            Glide.with(this@FamilyChatRoomActivity).pauseRequests()
                        }
                    }
                }
            }
        })

        // The adapter picks a manager by item class. Text messages must be added as
        // RoomTextMsg.Builder and system lines as SystemMessageEntity, or they have no manager to
        // draw them.
        screenMsgAdapter.apply {
            register(Rc.RoomTextMsg.Builder::class.java, FamilyChatMsgManager(this@FamilyChatRoomActivity, this@FamilyChatRoomActivity))
            register(SystemMessageEntity::class.java, SystemMsgManager())
        }

        binding.slWorldplazarvFcr.let {
            it.adapter = worldPlazaAdapter
            it.layoutManager = LinearLayoutManager(this)
        }

        // Four item types can appear in the world plaza list. Any item click logs an analytics
        // event and opens the private letter dialog with type 1.
        worldPlazaAdapter.apply {
            register(Rc.FamilyWorldCall.Builder::class.java, WorldCallItem(this@FamilyChatRoomActivity, true))
            register(Family.GetTopMsgResponseData.Builder::class.java, WorldPlazaItem(true))
            register(Lover.RelationInfoDataLover.Builder::class.java, WorldProposalItem(true))
            register(MarryRoom.MarryRoomListResponseDataList.Builder::class.java, WorldMarryItem(true, this@FamilyChatRoomActivity))
            setOnItemClickListener {
                MobclickAgent.onEvent(this@FamilyChatRoomActivity, "room_content_world")
                DialogManager.showPrivateLetterDialog(1, supportFragmentManager)
            }
        }

        // The banner loops, auto-slides every 5000 ms and animates each slide at speed 500.
        // onChangedState highlights the dot at the current index and dims the rest; with no dots
        // (one banner) the loop does nothing.
        binding.slBannerFrc.let {
            val layoutManager = BannerLayoutManager()
            it.layoutManager = layoutManager
            val setting = BannerSetting()
            setting.isLoop = true
            setting.slideTimeGap = 5000L
            setting.autoSlideSpeed = 500
            setting.listener = object : OnScrollStateChangeListener {
                override fun onChangedState(index: Int) {
                    for (i in 0 until indicatorViews.size) {
                        indicatorViews[i].setBackgroundResource(if (i == index) R.drawable.shape_circular_white else R.drawable.shape_circular_white40)
                    }
                }
            }
            it.setUp(setting, bannerAdapter)
        }

        bannerAdapter.register(Room.ActiveBannerResponseDataList::class.java, ActivityBannerManager(this))

        // Large seat grid with 4 columns; eight seats fill two rows.
        binding.slMicpositionRv.let {
            it.adapter = micPositionAdapter
            it.layoutManager = GridLayoutManager(this, 4)
        }

        micPositionAdapter.register(Family.FamilyMicInfoResponseDataList.Builder::class.java,
            RoomMicPositionManager(this))

        // Small seat strip with 8 columns over the same seat data, so eight seats fit in one row
        // while a game is open.
        binding.slMicpositionsmallRv.let {
            it.adapter = micPositionSmallAdapter
            it.layoutManager = GridLayoutManager(this, 8)
        }

        micPositionSmallAdapter.register(Family.FamilyMicInfoResponseDataList.Builder::class.java,
            RoomMicPositionSmallManager(this))

        // Horizontal list of online users. A click casts the item to RoomUserListResponseDataList
        // and opens that user's card for this room.
        binding.slOnlineuserrvFcr.let {
            it.adapter = onlineUserAdapter
            it.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL  }
        }

        onlineUserAdapter.apply {
            register(RoomUser.RoomUserListResponseDataList::class.java, RoomOnlineUserManager())
            setOnItemClickListener {
                val user = it?.itemData as RoomUser.RoomUserListResponseDataList
                DialogManager.showUserInfoCardDialogByFamily(user.userId, roomID, supportFragmentManager)
            }
        }

        //祈福结果显示
        binding.slBlessingrvFcr.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = blessingResultAdapter
        }

        // Blessing results slide in from the bottom as HANDLER_ADD_BLESSING adds them.
        blessingResultAdapter.apply {
            register(Family.GetRedPackageResponseDataList::class.java, BlessingResultManager())
            enableAnimation(SlideInBottomAnimation(), false)
        }

        // Exactly two side gift bar slots exist, so at most two bars show at once.
        // HANDLER_SHOWSIDEGIFTBAR puts further gifts into sidegiftbarList.
        sidegiftbars.add(SideGiftBarEntity(0, false, binding.sidegiftbar1Fcr))
        sidegiftbars.add(SideGiftBarEntity(0, false, binding.sidegiftbar2Fcr))
        // post defers the margin updaters until after layout, when the background views have their
        // final size and position.
        binding.slFroommiddlebg.post(MarginTopUpdater(binding.slFroommiddlebg, this))
        binding.slFroombottombg.post(MarginBottomUpdater(binding.slFroombottombg, this))

        // A cornucopia tap logs an analytics event with a fixed type label, then opens the
        // cornucopia page with a Gson-serialized CornucopiaBean holding the current user id.
        binding.slCornucopiaFrc.setClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var map = HashMap<String, Any>();
                map.put("type", "家族房-聚宝盆");
                MobclickAgent.onEventObject(this@FamilyChatRoomActivity, "agate_enter",map);
                SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.CORNUCOPIA_PAGE,Gson().toJson(CornucopiaBean(0, SLPreference.fetchUserID(),0)))
            }
        })

        //更新语音按钮
        setVoiceBtnState()
    }

    /**
     * A volume of 0 or below shows the voice-disabled icon; any positive volume shows the enabled
     * icon.
     */
    internal fun setVoiceBtnState() {
        SoloLive.getInstance().SLContext?.let {
            binding.slVoicebtnFcr.setImageResource(if (RoomManager.getInstance(it).fetchVolume() <= 0) R.mipmap.sl_f_voicebtnunable_icon else R.mipmap.sl_f_voicebteenable_icon)
        }
    }

    /**
     * Builds one dot per banner. Each dot gets a 5dp right margin except the last: for 3 banners
     * the margins are 5dp, 5dp and 0. The method does not clear indicatorViews; fetchBanner does
     * that before calling it.
     */
    private fun initIndicatorView(count: Int) {
        binding.slBannerindexFcr.removeAllViews()
        for (i in 0 until count) {
            val view = ImageView(this)
            // The first addView gives the ImageView a LinearLayout.LayoutParams from its parent.
            // That object is then edited, and the view is removed and added again with it so the
            // margin takes effect.
            binding.slBannerindexFcr.addView(view)
            val layoutParams: LinearLayout.LayoutParams
                    = view.layoutParams as LinearLayout.LayoutParams
            layoutParams.rightMargin = if (i == count -1) 0 else this.dp2px(5f)
            view.setBackgroundResource(R.drawable.shape_circular_white40)
            view.parent?.let {
                (it as ViewGroup).removeView(view)
            }
            binding.slBannerindexFcr.addView(view, layoutParams)
            indicatorViews.add(view)
        }
    }

    /**
     * Order matters: roomHandler must exist before any room event can post to it, and roomID is
     * checked before it is used with !! in joinRoom.
     */
    override fun initData() {
        roomHandler = RoomHandler(this)
        showNoviceGuidance()
        roomID = intent.getBundleExtra("bundle")?.getInt("bundle_roomid")
        roomUserJoin = intent.getBundleExtra("bundle")?.getByteArray("bundle_roomuserjoinbytearray")

        // Bundle.getInt returns 0 when the key is missing, so roomID is null only when the whole
        // bundle is missing.
        if (roomID == null) {
            finish()
            return
        }

        // Registers this activity for family, world plaza and RTC events and clears the active and
        // marry room listeners in the same chain, just before joinRoom.
        SoloLive.getInstance().SLContext?.let {
            RoomManager.getInstance(it)
                .setOnFamilyRoomListener(this)
                .setOnWorldPlazaListener(this)
                .setOnAgoraEventListener(this)
                .setOnActiveRoomListener(null)
                .setOnMarryRoomListener(null)
                .joinRoom(roomID!!, roomUserJoin) {}
        }

        // Swaps the menu button icon to match the function menu's state and routes the menu's
        // actions to dialogs or to doCollectionRoom.
        binding.slFunctionmenuFcr.setOnMenuStatusChangeListener(object : FamilyFunctionMenuLayout.OnMenuStatusChangeListener{
            override fun onChangeMenuStatus(currentType: FamilyFunctionMenuLayout.StatusType) {
                if (currentType == FamilyFunctionMenuLayout.StatusType.STATE_EXPANDED){
                    binding.slMenubtnFcr.setImageResource(R.mipmap.sl_f_putawaybtn)
                }else{
                    binding.slMenubtnFcr.setImageResource(R.mipmap.sl_white_morebtn_icon)
                }
            }

            override fun showFamilyRecruitAndWorldCallDialog(recruit: FamilyRecruitAndWorldCallDialog.DialogType) {
                DialogManager.showFamilyRecruitAndWorldCallDialog(recruit, supportFragmentManager)
            }

            override fun doCollection() {
                this@FamilyChatRoomActivity.doCollectionRoom()
            }

            override fun doShare() {
                MobclickAgent.onEvent(this@FamilyChatRoomActivity, "room_share")
                DialogManager.showShareSelectDialog(supportFragmentManager)
            }

            override fun openMusic() {
                DialogManager.showRoomMusicDialog(supportFragmentManager)
            }

        })

        // The banner and game info requests start only once the room id is known, because the
        // method returns earlier when it is missing.
        fetchBanner()
        getRoomGameInfo()
    }

    /**
     * Sends the new-user task list request; the success and error callbacks are both empty.
     */
    private fun getTaskList() {
        val request = Task.DailyTaskListRequest.newBuilder().apply {
            userId = SLPreference.fetchUserID()
            taskType = CommonEnum.UserTaskListType.NEW_USER_TASK
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_DAILY_TASK_LIST, request.toByteArray(), {
        }, { _, _, _ -> })
    }

    /**
     * Puts the description of the first task with isReceive false into the marquee. For tasks
     * [received, "A" open, "B" open] the label is "A"; when every task is received the label is
     * empty.
     */
    private fun getTaskList(textView: MarqueeTextView) {
        val request = Task.DailyTaskListRequest.newBuilder().apply {
            userId = SLPreference.fetchUserID()
            taskType = CommonEnum.UserTaskListType.NEW_USER_TASK
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_DAILY_TASK_LIST, request.toByteArray(), {
            if (isFinishing) return@sentRequest
            val taskListDataResult = Task.DailyTaskListResponse.parseFrom(it).data
            SLLogger.kklog("task:${NetWorkManager.getInstance().jsonFormat(taskListDataResult)}")
            // Shows the first task that has not been received yet
            var label = ""
            for (index in 0 until taskListDataResult.listCount) {
                if (taskListDataResult.listList[index].isReceive){
                    continue
                }
                label = taskListDataResult.listList[index].taskDesc
                break
            }
            textView.text = label
            textView.setMarqueeEnable(true)
            // True when any task is still unreceived. When none is, the floating task view
            // registered under this class name is dismissed.
            val logicEqual = taskListDataResult.listList.map {
                it.isReceive
            }.contains(false)
            if (!logicEqual){
                EasyFloat.dismiss(FamilyChatRoomActivity::class.java.name)
                return@sentRequest
            }
        }, { _, _, _ -> })
    }

    /**
     * The guidance dialog opens only while the stored room-guidance preference is false.
     */
    private fun showNoviceGuidance() {
        if (SLPreference.fetchRoomGuidance()){
            return
        }
        NoviceGuidanceDialog.init(supportFragmentManager)
            .show()
    }

    /**
     * An empty banner list hides the whole banner group. Dots are built only for two or more
     * banners; a single banner gets none.
     */
    private fun fetchBanner() {
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_ACTIVE_BANNER, byteArrayOf(), {
            if (isFinishing) return@sentRequest
            val result = Room.ActiveBannerResponse.parseFrom(it).data
            SLLogger.kklog("banner${NetWorkManager.getInstance().jsonFormat(result)}")
            if (result.listList.isEmpty()){
                binding.slBannergroup.isVisible = false
            }else{
                binding.slBannergroup.isVisible = true
                bannerAdapter.setDataItems(result.listList.asArrayList())
                indicatorViews.clear()
                if (result.listCount > 1){
                    initIndicatorView(result.listCount)
                }
            }
        }, { _, _, _ -> })

    }

    /**
     * Starts up to four independent checks. Each one sets its own flag and calls showStowRed, so
     * the dot reflects whichever results have arrived so far. The fund check runs only for users
     * who have joined a family; otherwise the fund flag keeps its last value.
     */
    private fun getStowRedInfo(){
        UserManager.fetchUserInfo {
            when(it.familyStatus){
                JoinFamilyStatus.STATUS_ALREADY_JOIN ->{
                    getFamilyFundInfo()
                }
                else -> {}
            }
        }
        cornucopiaRedPoint()
        getTaskList()
        recoveryStrength()
    }

    /**
     * 体力恢复
     */
    private fun recoveryStrength() {
        // The stamina red dot shows at 50 or more: 49 gives false, 50 gives true.
        NetWorkManager.getInstance().sentRequest(ApiUrl.GIFT_STRENGTH_USER_STRENGTH, byteArrayOf(), {
            if (isFinishing) return@sentRequest
            val data = Strength.GiftStrengthUserStrengthResponse.parseFrom(it).data
            isShowStowPhysicalRed = data.strength >= 50
            binding.slRoomstowV.showPhysicalLotteryRed(isShowStowPhysicalRed)
            showStowRed()
        }, { _, _, _ -> })
    }

    /**
     * The fund red dot shows when no task has status true. Statuses [false, false] or an empty
     * list show it; [false, true] hides it.
     */
    private fun getFamilyFundInfo() {
        val request = Family2.FamilyFundTaskRequest.newBuilder().apply {
            userId = SLPreference.fetchUserID()
        }.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_FUND_TASK, request.toByteArray(), {
            if (isFinishing) return@sentRequest
            val result = Family2.FamilyFundTaskResponse.parseFrom(it).data
            SLLogger.kklog("getFamilyInfo:${NetWorkManager.getInstance().jsonFormat(result)}")
            val logicEqual = result.listList.map { info ->
                info.status
            }.contains(true)
            isShowStowFundRed = !logicEqual
            binding.slRoomstowV.showFamilyFundRed(isShowStowFundRed)
            showStowRed()
        }, { _, _, _ -> })
    }

    /**
     * The red dot shows when the box has unread messages or the cornucopia countdown is exactly 0.
     * The -1 used for "not planted" does not count.
     */
    private fun cornucopiaRedPoint() {
        //集装箱红点
        RongYunManager.getInstance().fetchBoxUnReadMessageCount { status: Int ->
            isShowStowCornucopiaRed = status > 0 || cornucopiaTime == 0
            binding.slRoomstowV.showCornucopiaRed(isShowStowCornucopiaRed)
            showStowRed()
        }
    }

    /**
     * A daily task counts toward the red dot when it has arrived but has not been received. The
     * panel's task dot combines that result with the new-user task flag set by
     * EVENT_SHOW_NEWBIE_TASK_RED_POINT.
     */
    internal fun updateTask() {
        val requestBuilder: Task.SignInfoRequest.Builder =
            Task.SignInfoRequest.newBuilder()
        requestBuilder.setUserId(SLPreference.fetchUserID())
        val request: Task.SignInfoRequest = requestBuilder.build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_DAILY_TASK_LIST, request.toByteArray(), { response: InputStream ->
            if (this.isFinishing()) {
                return@sentRequest
            }
            val dailyTaskListResponse: Task.DailyTaskListResponse =
                Task.DailyTaskListResponse.parseFrom(response)
            val responseData: Task.DailyTaskListResponseData =
                dailyTaskListResponse.getData()
            SLLogger.kklog(
                "task:" + NetWorkManager.getInstance()
                    .jsonFormat(responseData)
            )
            val listList: List<Task.DailyTaskListResponseDataList> =
                responseData.getListList()
            var dailyTaskRed = false
            for (signTaskInfo in listList) {
                if (!signTaskInfo.isReceive
                    && signTaskInfo.isArrive
                ) dailyTaskRed = true
            }
            isShowStowDailyTaskRed = dailyTaskRed
            if (isShowStowDailyTaskRed || isShowStowNewTaskRed) {
                binding.slRoomstowV.showTaskRed(true)
            } else {
                binding.slRoomstowV.showTaskRed(false)
            }
            showStowRed()
        }, { _: CodeOuterClass.Code.ErrorCode, _: String, _: ByteArray -> })
    }

    /**
     * Recomputes the combined stow-panel dot from all five per-feature flags, so a caller only
     * needs to update its own flag first.
     */
    private fun showStowRed() {
        isShowStowRed =
            isShowStowCornucopiaRed || isShowStowDailyTaskRed || isShowStowFundRed || isShowStowNewTaskRed || isShowStowPhysicalRed
        binding.slStowredpointV.visibility = if (!isShowStowRed) View.GONE else View.VISIBLE
    }

    /**
     * 是否开启中心游戏界面
     */
    internal fun showMiddleCl(isOpen: Boolean) {
        // true collapses the middle and right panels and shows the small chat list with the open
        // button. false restores the panels with a transparent background and hides both toggle
        // buttons.
        if (isOpen) {
            binding.slMiddleCl.visibility = View.GONE
            binding.slRightCl.visibility = View.GONE
            binding.slOpenTv.visibility = View.VISIBLE
            binding.slScreenchatrvsmallFcr.visibility = View.VISIBLE
        } else if (!isOpen) {
            binding.slMiddleCl.visibility = View.VISIBLE
            binding.slMiddleCl.setBackgroundColor(
                ContextCompat.getColor(
                    binding.slMiddleCl.context,
                    R.color.color_transparent
                )
            )
            binding.slRightCl.visibility = View.VISIBLE
            binding.slPackUpTv.visibility = View.GONE
            binding.slOpenTv.visibility = View.GONE
            binding.slScreenchatrvsmallFcr.visibility = View.GONE
        }
    }

    /**
     * 是否开启小麦位
     */
    internal fun showSmallMic(isOpen: Boolean) {
        // With a game open, the small strip replaces the large grid, except for game
        // 1472142747708284929, where both seat lists are hidden.
        if (isOpen) {
            if (mCurrentGameId == 1472142747708284929L) {
                binding.slMicpositionsmallRv.visibility = View.GONE
            } else {
                binding.slMicpositionsmallRv.visibility = View.VISIBLE
            }
            binding.slMicpositionRv.visibility = View.GONE
        } else if (!isOpen) {
            binding.slMicpositionsmallRv.visibility = View.GONE
            binding.slMicpositionRv.visibility = View.VISIBLE
        }
    }

    /**
     * 结束游戏
     */
    private fun endGame() {
        // Needs a non-null roomID. Success does nothing here; a failure shows the server's message
        // and logs the code.
        val request = Game.GameEndRequest.newBuilder().setRoomId(roomID!!).build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_GAME_END, request.toByteArray(),
            { }
        ) { errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, _: ByteArray ->
            toast(errorMsg)
            SLLogger.kklog("endGame-errorCode:$errorCode--errorMsg:$errorMsg")
        }
    }

    /**
     * Hands the user info lookup to GetRoomGameInfoCallback, which receives this activity.
     */
    private fun getRoomGameInfo() {
        UserManager.fetchUserInfo(GetRoomGameInfoCallback(this))
    }

    /**
     * 加载游戏
     */
    internal fun getCode(gameId: Long) {
        // Shows the start button in the shared game config only to the captain, whose numeric
        // userId equals mCaptainId; the config is edited only when it and its ui section exist.
        // The game code is the Base64 of the uid's UTF-8 bytes, and Base64.DEFAULT ends it with a
        // line break.
        UserManager.fetchUserInfo {
            if (MGGameUtils.getkSudMGCfg() != null && MGGameUtils.getkSudMGCfg().ui != null) {
                val isCaptain = it.userId.toString() == mCaptainId
                if (isCaptain) {
                    MGGameUtils.getkSudMGCfg().ui.start_btn.hide = false
                } else if (!isCaptain) {
                    MGGameUtils.getkSudMGCfg().ui.start_btn.hide = true
                }
            }
            loadMG(
                it.userId.toString(), Base64.encodeToString(
                    it.uid.toByteArray(), Base64.DEFAULT
                ), gameId
            )
        }
    }

    /**
     * Loads the game for this room with language "zh-CN". gameView must be non-null. The view
     * replaces anything already in the container, then the middle panel and seat grid collapse
     * around it.
     */
    private fun loadMG(userId: String, code: String, gameId: Long) {
        mISudFSTAPP = SudMGP.loadMG(this, userId, roomID.toString(), code, gameId,
            "zh-CN", FamilyChatRoomSudListener(this))
        SLLogger.kklog("userId:$userId ----roo")
        addGameView(mISudFSTAPP?.gameView!!)
        showMiddleCl(true)
        showSmallMic(true)
    }

    /**
     * The container is cleared first, so only one game view is ever attached.
     */
    private fun addGameView(gameView: View) {
        val game_container = findViewById<FrameLayout>(R.id.game_container)
        game_container.removeAllViews()
        game_container.addView(gameView)
    }

    /**
     * Three cases. A user on a seat toggles the local mike, joining the RTC channel first if
     * needed. A user who holds no seat but is a player in game 1472142747708284929 opens or closes
     * the mic directly. Anyone else gets a toast, and only when the call came from a button tap.
     */
    internal fun startOrEndLRSMic(isStart: Boolean, fromUserClick: Boolean = false) {
        val mContext = SoloLive.getInstance().sLContext
        if (mContext != null) {
            if (RoomManager.getInstance(mContext).isOnMicUser(SLPreference.fetchUserID())) {
                if (RoomManager.getInstance(mContext).fetchIsInRtcChannel()) {
                    RoomManager.getInstance(mContext).doChangeLocalMikeStatus(isStart)
                } else {
                    RoomManager.getInstance(mContext)
                        .joinRtcChannel(roomUserJoin) {
                            RoomManager.getInstance(mContext).doChangeLocalMikeStatus(isStart)
                        }
                }
            } else if (mCurrentGameId == 1472142747708284929L && isInLRS) {
                RoomManager.getInstance(mContext).openMic(isStart)
            } else if (fromUserClick) {
                ExceptionHandle.toast("请您先上麦后，再开启麦克风。")
            }
        }
    }

    /**
     * Only the captain announces joining, with seatIndex -1 and a random seat.
     */
    internal fun isMGCaptainJoin() {
        UserManager.fetchUserInfo {
            if (it.userId.toString() == mCaptainId) {
                notifyAppCommonSelfIn(true, -1)
            }
        }
    }

    /**
     * Sends for example {"isIn":true,"seatIndex":-1,"isSeatRandom":true,"teamId":1} on
     * app_common_self_in; the team is fixed at 1.
     */
    private fun notifyAppCommonSelfIn(isIn: Boolean, seatIndex: Int) {
        try {
            val data = JSONObject()
            data.put("isIn", isIn)
            data.put("seatIndex", seatIndex)
            data.put("isSeatRandom", true)
            data.put("teamId", 1)
            val dataJson = data.toString()
            mISudFSTAPP!!.notifyStateChange("app_common_self_in", dataJson, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends {"curCaptainUID": uid} on app_common_self_captain.
     */
    private fun notifyAppCommonSelfCaptain(uid: String) {
        try {
            val data = JSONObject()
            data.put("curCaptainUID", uid)
            val dataJson = data.toString()
            mISudFSTAPP!!.notifyStateChange("app_common_self_captain", dataJson, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The keyword is sent as both keyWord and text. With org.json, putting a null value removes
     * the key, so a null keyword sends only isHit.
     */
    internal fun notifyAppCommonSelfTextHit(
        mISudFSTAPP: ISudFSTAPP,
        keyWord: String?
    ) {
        try {
            val data = JSONObject()
            data.put("isHit", true)
            data.put("keyWord", keyWord)
            data.put("text", keyWord)
            val dataJson = data.toString()
            mISudFSTAPP.notifyStateChange("app_common_self_text_hit", dataJson, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null or empty payload clears the keyword. A payload that is not valid JSON is caught and
     * leaves the previous keyword in place.
     */
    fun handleMgCommonKeyWordToHit(dataJson: String?) {
        if (TextUtils.isEmpty(dataJson)) {
            mKeyWord = null
        } else {
            try {
                val data = JSONObject(dataJson)
                if (data.isNull("word")) {
                    mKeyWord = null
                } else {
                    mKeyWord = data.getString("word")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Malformed JSON or a missing gameState throws to the caller. Only game 1472142747708284929
     * reacts: state 2 sets isStartLRS, state 0 clears it, and any other state keeps it. The mic is
     * then synced to the resulting value.
     */
    @Throws(JSONException::class)
    internal fun handleChangeGameState(dataJson: String){
        val dataJsonData = JSONObject(dataJson)
        val gameState = dataJsonData.getInt("gameState")
        if (mCurrentGameId == 1472142747708284929L){
            if (gameState == 2) {//游戏开始
                isStartLRS = true
            }else if (gameState == 0){//游戏结束
                isStartLRS = false
            }
            startOrEndLRSMic(isStartLRS)
        }
    }

    /**
     * 处理游戏玩家进出
     */
    internal fun handleMgCommonPlayerIn(userId: String, data: String) {
        try {
            val json = JSONObject(data)
            val isIn = json.getBoolean("isIn")
            if (isIn) {
                UserManager.fetchUserInfo {
                    if (userId == it.uid.toString() && mCurrentGameId == 1472142747708284929L) {
                        isInLRS = true
                        startOrEndLRSMic(true)
                    }
                }
                var teamId = 0
                if (json.has("teamId")) {
                    teamId = json.getInt("teamId")
                }
                notifyAppCommonSelfCaptain(mCaptainUid)
            } else {
                UserManager.fetchUserInfo {
                    val slContext = SoloLive.getInstance().getSLContext()
                    if (slContext != null && userId == it.uid.toString() && mCurrentGameId == 1472142747708284929L) {
                        isInLRS = false
                        RoomManager.getInstance(slContext).openMic(false)
                    }
                }
                var reason = 0
                if (json.has("reason")) {
                    reason = json.getInt("reason")
                }
                when (reason) {
                    // game_quit_reason_left = 0
                    0 -> {
                        if (isGameStart) {
                            isMGCaptain(userId)
                        }
                    }
                    // game_quit_reason_kick = 1
                    1 -> {
                        // getString throws when kickUID is missing; the exception is caught at the
                        // bottom of this method.
                        val kickUID = json.getString("kickUID")
                        if (UserManager.getUserInfo()?.uid.toString() == kickUID || UserManager.getUserInfo()?.uid.toString() == userId) {

                        } else {

                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the record-audio request code is handled here. A grant starts the mic, and a denial or
     * an empty result shows the permission toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == SLConstant.PERMISSION_REQ_ID_RECORD_AUDIO) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startOrEndLRSMic(true)
            } else {//权限申请被拒绝
                toast(getString(R.string.sl_permission_record_audio))
            }
        }
    }

    /**
     * 显示设置游戏背景音乐开关状态
     */
    internal fun showGameMusicState(isSetState: Boolean) {
        // Updates the music icon from RoomManager's state. When isSetState is true it also tells
        // the game that state.
        val slContext = SoloLive.getInstance().getSLContext()
        if (slContext != null) {
            val isGameMusicOpen = RoomManager.getInstance(slContext).isGameMusicOpen()
            if (isGameMusicOpen) {
                binding.slGamemusicImg.setBackgroundResource(R.mipmap.sl_game_music_icon)
                if (isSetState) {
                    notifyMusicState(true)
                }
            } else {
                binding.slGamemusicImg.setBackgroundResource(R.mipmap.sl_game_music_close_icon)
                if (isSetState) {
                    notifyMusicState(false)
                }
            }
        }
    }

    /**
     * 通知app_common_open_bg_music游戏通知sdk背景音乐开关状态
     */
    private fun notifyMusicState(isOpen: Boolean, needChange: Boolean = false) {
        // With needChange true, the local music state flips and the icon refreshes only after the
        // game confirms success, so a failure leaves both unchanged. The refresh passes false so
        // it does not send another notification back to the game.
        try {
            val infoData = JSONObject()
            infoData.put("isOpen", isOpen)
            val data = infoData.toString()
            mISudFSTAPP!!.notifyStateChange("app_common_open_bg_music", data, object : ISudListenerNotifyStateChange {
                override fun onSuccess(data: String) {
                    if (needChange) {
                        val slContext = SoloLive.getInstance().getSLContext()
                        if (slContext != null) {
                            RoomManager.getInstance(slContext).changeGameMusicState()
                            showGameMusicState(false)
                        }
                    }
                }

                override fun onFailure(err: Int, errMsg: String) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
       }
    }

    /**
     * 通知app_common_self_end游戏通知sdk游戏关闭
     */
    private fun notifyGameClose() {
        // Sends an empty JSON object, "{}", on app_common_self_end.
        try {
            val infoData = JSONObject()
            val data = infoData.toString()
            mISudFSTAPP!!.notifyStateChange("app_common_self_end", data, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every view registered in initView ends up here. Branches that return stop the whole click.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Asks the game for the opposite of the current music state; the state itself changes
            // in the success callback of notifyMusicState.
            R.id.sl_gamemusic_img -> {//游戏音乐
                SoloLive.getInstance().slContext?.let {
                    val isOpen = !RoomManager.getInstance(it).isGameMusicOpen()
                    notifyMusicState(isOpen, true)
                }

            }
            // Leaving only matters while a game runs; isMGCaptain then ends the game if the
            // current user is the captain.
            R.id.sl_quitgame_img -> {
                if (isGameStart) {
                    UserManager.fetchUserInfo{
                        isMGCaptain(it.uid)
                    }
                }
            }
            R.id.sl_roomopen_img -> {//房间遮罩
                isOpenStow = !isOpenStow
                binding.slRoomopenImg.setBackgroundResource(if(isOpenStow) R.mipmap.sl_room_close_icon else R.mipmap.sl_room_open_icon)
                binding.slRoomstowV.visibility = if(isOpenStow) View.VISIBLE else View.GONE
            }
            // Opens whatever redUrl currently holds, which initRoomInfo or EVENT_SHOW_FAMILY_RED
            // sets.
            R.id.sl_red_svga -> {
                SoloLive.getInstance().slContext?.let { SoloLive.getInstance().dealwithBannerAction(it, redUrl, supportFragmentManager) }
            }
            R.id.sl_chatroomlevelinfo_tv,//玩法
            R.id.sl_chatroomlevel_tv,//等级
            R.id.sl_level_tv,//等级
            R.id.sl_chatroomlevel_img -> {//等级图标
                // doPreventDoubleClick returns true only for an accepted click, so rapid repeat
                // taps open the level page once.
                if (OnClickUtils.doPreventDoubleClick()) {
                    val context = this@FamilyChatRoomActivity
                    MobclickAgent.onEvent(context, "chat_level")
                    SoloLive.getInstance().launcherChatRoomLevelActivity(context)
                }
            }
            R.id.sl_menubtn_fcr -> {//功能菜单
                MobclickAgent.onEvent(this, "room_more")
                binding.slFunctionmenuFcr.changeStatusType()
            }
            R.id.sl_collectbtn_fcr -> {//收藏
                MobclickAgent.onEvent(this, "room_collection")
                doCollectionRoom()
            }
            R.id.sl_closefroombtn_fcr -> {//关闭房间
                if (roomID == null) return
                if (OnClickUtils.doPreventDoubleClick()) {
                    // onBackPressed shows the quit or minimize confirmation instead of finishing
                    // straight away.
                    onBackPressed()
                }
            }
            R.id.sl_newmessagebtn_fcr -> {//底部新消息提示
                // Int.MIN_VALUE as the offset scrolls the last message fully into view at the
                // bottom.
                val manager = chatLayoutManager
                manager.scrollToPositionWithOffset(screenMsgAdapter.itemCount - 1, Int.MIN_VALUE)
                binding.slNewmessagebtnFcr.visibility = View.GONE
            }
            R.id.sl_musicplaybtn_fcr -> {//音乐播放器
                DialogManager.showRoomMusicDialog(supportFragmentManager)
            }
            // A user on the blacklist gets a toast and no dialog. Otherwise the button text is
            // reset, and the input dialog sends through ChatTextInputListener.
            R.id.sl_talkbtn_fcr -> {//聊天输入框
                SoloLive.getInstance().slContext?.let {
                    if (RoomManager.getInstance(it).isUserBlack()) {
                        toast(this@FamilyChatRoomActivity, getString(R.string.sl_forbidden_ing))
                        return
                    }
                    notifyUserIsBlack(false)

                    DialogManager.showRoomInputDialog(null, supportFragmentManager,
                        ChatTextInputListener(it, this)
                    )

                    controlRoomchat()
                }
            }
            // A user who already belongs to a family never applies; they switch to their own
            // family room, or do nothing when already there. Users without a family send a join
            // application for this room.
            R.id.sl_gobackmyfamilybtn_fcr -> {//返回自己家族
                if (UserManager.haveFamily()) {
                    roomID?.let { id ->
                        if (!UserManager.isMyFamily(id)) {
                            UserManager.userInfo?.let { info ->
                                val familyId = info.familyId
                                SoloLive.getInstance().slContext?.let {
                                    SoloLive.getInstance().changeRoomByID(it, familyId, true)
                                }
                            }
                        }
                    }
                    return
                }

                val applyJoinFamilyRequest = Family.ApplyJoinFamilyRequest.newBuilder().run {
                    // A missing roomID is sent as 0.
                    roomId = roomID ?: 0
                    build()
                }
                // On success FetchUserInfoHandler takes over. Only the dissolved-family and
                // join-error codes show the server message in a tip dialog; other errors are
                // silent.
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_APPLY_JOIN, applyJoinFamilyRequest.toByteArray(),FetchUserInfoHandler(this), { err: CodeOuterClass.Code.ErrorCode, errMsg: String, _: ByteArray ->
                    if (err == CodeOuterClass.Code.ErrorCode.FAMILY_HAS_BEEN_DISSOLVED
                        || err == CodeOuterClass.Code.ErrorCode.JOIN_FAMILY_ERROR) {
                        DialogManager.showSLTipDialog(
                            errMsg,
                            getString(R.string.sl_i_know),
                            supportFragmentManager
                        )
                    }
                })
            }
            R.id.sl_froomonlinenum_fcr -> {//在线玩家
                DialogManager.shoeFamilyOnlineUserDialog(roomID, supportFragmentManager)
            }
            R.id.sl_letterbtn_fcr -> {//私信列表
                DialogManager.showPrivateLetterDialog(1, supportFragmentManager)
            }
            R.id.sl_voicebtn_fcr -> {
                if (isStartLRS) {
                    // The same escaped message is shown by the mic button below, whenever a game
                    // has set isStartLRS.
                    ExceptionHandle.toast("\u6b63\u5728\u6e38\u620f\u4e2d,\u4e0d\u80fd\u8fdb\u884c\u64cd\u4f5c\u3002")
                    return
                }
                val context = SoloLive.getInstance().slContext
                if (context != null) {
                    RoomManager.getInstance(context).changeVOICE { isOpened ->
                        binding.slVoicebtnFcr.setImageResource(
                            if (isOpened) R.mipmap.sl_f_voicebtnunable_icon else R.mipmap.sl_f_voicebteenable_icon
                        )
                    }
                }
            }
            // When the permission check returns false nothing happens here. A grant reported to
            // onRequestPermissionsResult with the same request code starts the mic.
            R.id.sl_micbtn_fcr -> {//下麦闭麦
                if (isStartLRS) {
                    ExceptionHandle.toast("\u6b63\u5728\u6e38\u620f\u4e2d,\u4e0d\u80fd\u8fdb\u884c\u64cd\u4f5c\u3002")
                    return
                } else {
                    if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, SLConstant.PERMISSION_REQ_ID_RECORD_AUDIO)) {
                        SoloLive.getInstance().slContext?.let {
                            // Requests the opposite of the current local mike state and marks the
                            // call as a user tap, so users without a seat get the explanatory
                            // toast.
                            startOrEndLRSMic(
                                !RoomManager.getInstance(it).isLocalMikeEnable(), true
                            )
                        }
                    }

                }

            }
            R.id.sl_redenvelopesview_frc -> {//红包
                // Asks only for red packages the user has not received yet.
                // RedEnvelopeResponseHandler handles the result, and errors are ignored.
                val request = Family.GetRedPackageRequest.newBuilder().apply {
                    userId = SLPreference.fetchUserID()
                    notReceive = true
                }
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_RED_PACKAGE,request.build().toByteArray()
                    , RedEnvelopeResponseHandler(this), IgnoredResultCallback)
            }
            R.id.sl_familybossbtn_frc -> {//家族长
                MobclickAgent.onEvent(this, "room_family_boss")
                // The boss page opens only in the user's own family room and only when the system
                // config has a boss URL; other rooms show a tip.
                if (UserManager.isMyFamily(roomID?:0)) {
                    SLConstant.sysConfigData?.bossUrl?.let { bossUrl ->
                        SoloLive.getInstance().slContext?.let {
                            SoloLive.getInstance().launcherWebViewActivity(it, bossUrl, "", roomID!!)
                        }
                    }
                } else {
                    DialogManager.showSLTipDialog(
                        getString(R.string.sl_not_your_family),
                        getString(R.string.sl_i_know),
                        supportFragmentManager
                    )
                }
            }
            R.id.sl_gamebtn_fcr -> {
                getGameList()
            }
            // Same layout as showMiddleCl(true), but it leaves the seat lists alone.
            R.id.sl_pack_up_tv -> {
                binding.slMiddleCl.visibility = View.GONE
                binding.slRightCl.visibility = View.GONE
                binding.slPackUpTv.visibility = View.GONE
                binding.slOpenTv.visibility = View.VISIBLE
                binding.slScreenchatrvsmallFcr.visibility = View.VISIBLE
            }
            // Reopens the middle panel over the game with a translucent dark background, unlike
            // showMiddleCl(false), which uses transparent.
            R.id.sl_open_tv -> {
                binding.slOpenTv.visibility = View.GONE
                binding.slScreenchatrvsmallFcr.visibility = View.GONE
                binding.slPackUpTv.visibility = View.VISIBLE
                binding.slMiddleCl.visibility = View.VISIBLE
                binding.slMiddleCl.setBackgroundColor(ContextCompat.getColor(binding.slMiddleCl.context, R.color.color_BF000000))
                binding.slRightCl.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Asks for games classified as ROOM_ACTIVE. GameListCallback and GameListErrorCallback handle
     * the reply.
     */
    private fun getGameList() {
        val request = xuwu.solo.system.System.GameListRequest
                .newBuilder()
                .setClassify(RoomEnum.RoomClassify.ROOM_ACTIVE)
                .build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.SYSTEM_GAME_LIST,
            request.toByteArray(),
            GameListCallback(this),
            GameListErrorCallback
        )
    }

    /**
     * Requires a non-null roomID. Success goes to ApplyRoomCallback, and a failure toasts the
     * server message.
     */
    internal fun applyRoom(gameID: Long) {
        val request = Game.GameApplyRequest
                .newBuilder().setGameId(gameID).setRoomId(roomID!!)
                .build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_GAME_APPLY,
            request.toByteArray(),
            ApplyRoomCallback,
            { errorCode, errorMsg, _ ->
                this@FamilyChatRoomActivity.toast(errorMsg)
                SLLogger.kklog("applyRoom-errorCode:" + errorCode + "--errorMsg:" + errorMsg)
            })
    }

    /**
     * The action sent depends on isCollection at the time of the tap. A second tap before the
     * reply arrives sends the same action again.
     */
    private fun doCollectionRoom() {

        if(roomID ==null){
            return
        }

        val b = Room.RoomCollectionRequest.newBuilder()
        b.roomId = roomID!!
        b.act = if (isCollection) {
            RoomEnum.CollectionAct.ACT_CANCLE_COLLECTION
        } else {
            RoomEnum.CollectionAct.ACT_COLLECTION
        }

        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMCOLLECTION,
                b.build().toByteArray(), {

            if (isFinishing) return@sentRequest

            // After the flip, the collect button is hidden once collected, the menu updates its
            // collection state, and EVENT_SDK_NOTIFY_COLLECT_FAMILY goes out to other listeners.
            isCollection = !isCollection

            binding.slCollectbtnFcr.visibility = if (isCollection) View.GONE else View.VISIBLE

            binding.slFunctionmenuFcr.notifyCollectionBtn(isMyFamily = UserManager.isMyFamily(roomID!!),isCollection = isCollection)

            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_COLLECT_FAMILY))

        },DoCollectionRoomCallback)
    }

    /**
     * super.onBackPressed is not called; BackPressedDialogListener decides whether to minimize or
     * quit.
     */
    override fun onBackPressed() {
        DialogManager.showSLConfirmDialog(null,getString(R.string.sl_confirm_quite_familyroom),getString(R.string.sl_roomminimize),getString(R.string.sl_quit),
                BackPressedDialogListener(this),supportFragmentManager)
    }

    override fun onClickAvatar(userID: Int) {

        if (roomID != null) {
            DialogManager.showUserInfoCardDialogByFamily(userID, roomID!!, supportFragmentManager)
        }
    }

    /**
     * Mentioning yourself is refused with a toast. Any other user goes out as EVENT_SDK_ATUSER,
     * which onEventWithMain turns into an input dialog prefilled with that mention.
     */
    override fun onClickItem(userInfo: Rc.RoomUserInfo?) {

        if(userInfo!=null){
            if(UserManager.isCurrentUser(userInfo.userId)){
                ExceptionHandle.toast("不能@自己")
            }else{
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_ATUSER,UserSpan(userInfo.userId,userInfo.nickname)))
            }
        }
    }

    /**
     * Called after every addition to the chat list. It trims the list, follows new messages when
     * the reader is near the bottom, and saves the list to RoomManager.
     */
    internal fun controlRoomchat() {
        try {
            // keep at most 50 messages on screen
            if (screenMsgAdapter.itemCount > 50) {
                // Removes one item per call. A list that reaches 51 items drops back to 50, so the
                // cap holds as long as items are added one at a time.
                screenMsgAdapter.removeDataItem(0)
            }

            val last: Int = (binding.slScreenchatrvFcr.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

            // follow new messages only while the list is scrolled near its end
            if (last >= (binding.slScreenchatrvFcr.layoutManager as LinearLayoutManager).getItemCount() - 4) {
                binding.slNewmessagebtnFcr.setVisibility(View.GONE)
                chatLayoutManager.scrollToPositionWithOffset(screenMsgAdapter.itemCount - 1, Integer.MIN_VALUE)
            } else {
                binding.slNewmessagebtnFcr.setVisibility(View.VISIBLE)
            }

            // The small list follows when its last visible row is within two of the end, counted
            // against the full list's item count.
            if ((binding.slScreenchatrvsmallFcr.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= (binding.slScreenchatrvFcr.layoutManager as LinearLayoutManager).getItemCount() - 2) {
                chatSmallLayoutManager.scrollToPositionWithOffset(screenMsgAdapter.itemCount - 1, Integer.MIN_VALUE)
            }

            val sLContext = SoloLive.getInstance().slContext
            if (sLContext != null) {
                RoomManager.getInstance(sLContext).saveDataList(screenMsgAdapter.dataList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Handles ChannelBus events on the main thread after the base class has seen them.
     */
    override fun onEventWithMain(event: EventEntity) {
        super.onEventWithMain(event)
        when (event.code) {
            Events.EVENT_SHOW_NEWBIE_TASK_FLOAT -> {
                // The newbie task float is looked up by this class name; if none is showing, the
                // event is ignored.
                val floatView =
                    EasyFloat.getFloatView(FamilyChatRoomActivity::class.java.name) ?: return
                val taskName = floatView.findViewById<MarqueeTextView>(R.id.sl_taskname_tv)
                if (taskName != null) {
                    getTaskList(taskName)
                }
            }
            Events.EVENT_SHOW_NEWBIE_TASK_RED_POINT -> {
                val floatView =
                    EasyFloat.getFloatView(FamilyChatRoomActivity::class.java.name) ?: return
                if (event.data == null) return
                // The data is the number of unfinished tasks. Any positive count shows the float's
                // tip and sets the new-task flag; updateTask then recomputes the combined task
                // dot.
                val unfinishedTaskCount = event.data as Int
                if (unfinishedTaskCount > 0) {
                    floatView.findViewById<ImageView>(R.id.sl_newbietasktips_img)?.visibility =
                        View.VISIBLE
                } else {
                    floatView.findViewById<ImageView>(R.id.sl_newbietasktips_img)?.visibility =
                        View.GONE
                }
                isShowStowNewTaskRed = unfinishedTaskCount > 0
                updateTask()
            }
            Events.EVENT_CHANGE_CORNUCOPIA_TIME -> {
                cornucopiaTime = event.data as Int
                // Removing the pending tick first keeps a single countdown chain running with the
                // new time.
                roomHandler?.removeMessages(HANDLER_UPDATECORNUCOPIATIME)
                roomHandler?.sendEmptyMessage(HANDLER_UPDATECORNUCOPIATIME)
            }
            // Shows the red-package SVGA and remembers its link for the click handler.
            Events.EVENT_SHOW_FAMILY_RED -> {
                val familyRedshow = event.data as Rc.FamilyRedshow.Builder
                redUrl = familyRedshow.familyRedUrl
                val slRedSvga = binding.slRedSvga
                slRedSvga.visibility = View.VISIBLE
                SoloLive.getInstance().slContext?.let { slContext ->
                    SvgaPlaer.getInstance(slContext)
                        .loadFromAssets("sl_family_red_svga.svga", slRedSvga)
                }
            }
            Events.EVENT_SDK_IMNEWMESSAGE -> {
                RongYunManager.getInstance().fetchSystemAndPrivateChatUnReadMessageCount { count ->
                    if (count == 0) {
                        binding.slMsgtipFcr.visibility = View.GONE
                    } else {
                        binding.slMsgtipFcr.visibility = View.VISIBLE
                    }
                }
            }
            Events.EVENT_SDK_ATUSER -> {
                // The talk button's text doubles as the mute state: when it shows the forbidden
                // string, mentions are refused.
                if (binding.slTalkbtnFcr.text == getString(R.string.sl_forbidden_ing)) {
                    toast(this@FamilyChatRoomActivity, getString(R.string.sl_forbidden_ing))
                    return
                }
                DialogManager.showRoomInputDialog((event.data as UserSpan),
                    supportFragmentManager,
                    object : DialogManager.OnDialogListener {
                        override fun onConfirm(content: String?) {
                            val slContext = SoloLive.getInstance().slContext ?: return
                            // Empty or whitespace-only input is refused with a toast. After
                            // sending, the list is trimmed and scrolled, and the shared draft is
                            // cleared.
                            if (content == null || !content.isNotEmptyOrBlank()) {
                                toast(
                                    this@FamilyChatRoomActivity,
                                    getString(R.string.sl_tip_roomtextnotempty)
                                )
                                return
                            }
                            RoomManager.getInstance(slContext)
                                .sendRoomTextMessage(content)
                            controlRoomchat()
                            SLConstant.inputContent = null
                        }
                    })
            }
            Events.EVENT_SDK_NOTIFY_MYFAMILY -> {
                try {
                    // Refreshes user info from the network, hides the go-back button in the user's
                    // own family room, and picks its label: go back to my room or my family for
                    // members (depending on attr), applying for this room if it is in the pending
                    // list, or apply to join.
                    UserManager.fetchUserInfo4Net {
                        binding.slGobackmyfamilybtnFcr.visibility =
                            if (UserManager.isMyFamily(roomID)) View.GONE else View.VISIBLE
                        val familyName = if(UserManager.haveFamily()){
                            if (UserManager.getUserInfo()?.attr == true) {
                                getString(R.string.sl_goback_myroom)
                            } else {
                                getString(R.string.sl_goback_myfamily)
                            }
                        }else{
                            val applyList = it.applyFamilyIdList
                            if(applyList!=null&&applyList.contains(roomID)){
                                getString(R.string.sl_applying)
                            }else{
                                getString(R.string.sl_apply_join)
                            }
                        }
                        binding.slGobackmyfamilybtnFcr.text = familyName
                        // The function menu is rebuilt from broadcaster status, membership, and
                        // "member or collected".
                        SoloLive.getInstance().slContext?.let { slContext ->
                            binding.slFunctionmenuFcr.initView(
                                RoomManager.getInstance(slContext).isBroadcaster(),
                                UserManager.isMyFamily(roomID),
                                UserManager.isMyFamily(roomID) || isCollection
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Events.EVENT_SDK_REFRESH_USERFAMILYROLE -> {
                SoloLive.getInstance().slContext?.let { slContext ->
                    binding.slFunctionmenuFcr.initView(
                        RoomManager.getInstance(slContext).isBroadcaster(),
                        UserManager.isMyFamily(roomID),
                        UserManager.isMyFamily(roomID) || isCollection
                    )
                }
            }
            Events.EVENT_START_GAME -> {
                val roomGameApplyMsg = event.data as Rc.RoomGameApplyMsg.Builder
                // Only a positive game id starts a game. Captain ids and mCurrentGameId are stored
                // before getCode, because getCode and later game callbacks read them.
                if (roomGameApplyMsg.gameId > 0) {
                    mCaptainId = "${roomGameApplyMsg.userId}"
                    mCaptainUid = roomGameApplyMsg.uid
                    mCurrentGameId = roomGameApplyMsg.gameId
                    getCode(roomGameApplyMsg.gameId)
                }
            }
            Events.EVENT_END_GAME -> {
                try {
                    if (mISudFSTAPP != null) {
                        SLLogger.kklog("销毁游戏")
                        // destroyMG leads to onGameDestroyed, which clears the handle and restores
                        // the layout.
                        mISudFSTAPP!!.destroyMG()
                    }
                } catch (e: Exception) {
                    SLLogger.kklog("销毁游戏出错")
                }
            }
            else -> {}
        }
    }

    /**
     * 是否是酷玩队长
     */
    private fun isMGCaptain(userId: String) {
        UserManager.fetchUserInfo {
            if (it.uid == userId && "${it.userId}" == mCaptainId) {
                endGame()
            }
        }

    }

    /**
     * Sends a number hit on the text-hit channel. For n = 5 and text "5":
     * {"wordType":"number","text":"5","numberList":[5]}.
     */
    internal fun notifyAppNumber(iSudFSTAPP: ISudFSTAPP, n: Int, text: String?) {
        try {
            val jsonObject = JSONObject()
            val numberList = JSONArray()
            numberList.put(n)
            jsonObject.put("wordType", "number")
            jsonObject.put("text", text)
            jsonObject.put("numberList", numberList)
            iSudFSTAPP.notifyStateChange(
                "app_common_self_text_hit",
                jsonObject.toString(), null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /******************************* Override *********************************/
    //初始化房间信息
    override fun initRoomInfo(roomInfoData: Room.RoomInfoResponseData?, broadcaster: Boolean, isFirst: Boolean) {
        // RoomInfoApplier gets the room data and broadcaster flag once user info is available. A
        // second, network-backed lookup supplies redPackageTime and starts its countdown. The
        // family red fields are unwrapped with !!, so roomInfoData must not be null.
        roomInfoData?.let {
            UserManager.fetchUserInfo(RoomInfoApplier(it, this, roomInfoData, broadcaster))
        }
        UserManager.fetchUserInfo4Net {
            redPackageTime = it.redPackageTime
            roomHandler?.sendEmptyMessage(HANDLER_UPDATEREDENVELOPESTIME)
        }
        redUrl = roomInfoData?.familyRedUrl!!
        val slRedSvga = binding.slRedSvga
        val familyRed = roomInfoData?.familyRed!!
        slRedSvga.visibility = if (familyRed) View.VISIBLE else View.GONE
        SoloLive.getInstance().slContext?.let { slContext ->
            SvgaPlaer.getInstance(slContext)
                .loadFromAssets("sl_family_red_svga.svga", slRedSvga)
        }
    }

    override fun quitRoom(
        roomDataResult: Int,
        closeData: ByteArray?,
        showLiveOverActivity: Boolean,
        violationType: ViolationType
    ) {
        // The room is closed by finishing, whatever result, close data or violation type is
        // passed.
        finish()
    }

    override fun addRoomTextMsg(roomTextMsg: Rc.RoomTextMsg.Builder) {
        // Each text message is appended and then passed through controlRoomchat for trimming and
        // scrolling.
        screenMsgAdapter.addDataItem(roomTextMsg)
        controlRoomchat()
    }

    /**
     * While history is still being replayed, system messages wait in systemMessageList; the
     * history drain starts HANDLER_ADDSYSTEMMESSAGE when it finishes, so they land after the
     * history.
     */
    override fun addSystemTextMsg(systemTextMsg: SystemMessageEntity) {
        if (historyMessageList.isNotEmpty()){
            systemMessageList.add(systemTextMsg)
            return
        }
        screenMsgAdapter.addDataItem(systemTextMsg)
        controlRoomchat()
    }

    /**
     * Appends to the shared history queue and starts a drain that shows one message per handler
     * pass.
     */
    override fun addHistoryMessage(historyMsgs: MutableList<Message>) {
        historyMessageList.addAll(historyMsgs)
        if (historyMessageList.isNotEmpty()) {
            roomHandler?.sendEmptyMessage(HANDLER_SHOWHISTORYMSG)
        }
    }

    /**
     * Replaces the whole chat list, then clicks the new-message button to jump to the last item
     * and hide the button.
     */
    override fun addChatDataList(chatDataList: ArrayList<Any>) {
        screenMsgAdapter.setDataItems(chatDataList)
        binding.slNewmessagebtnFcr.performClick()
    }

    /**
     * Queues the entry; HANDLER_SHOWCAR plays queued entries one at a time.
     */
    override fun notifyUserJoinRoom(userJoinMsg: Rc.UserJoinRoomMsg.Builder) {
        // 播放座驾
        carShowList.add(userJoinMsg)
        roomHandler?.sendEmptyMessage(HANDLER_SHOWCAR)
    }

    /**
     * Pending handler work (countdowns, queued animations) is dropped before the dialog opens. The
     * text adds one day, three days or forever depending on the expire type. Confirming quits the
     * room using roomID.
     */
    override fun notifyKickoutAndQuiteRoom(actionKickMsg: ActionKick.Builder) {
        roomHandler?.removeCallbacksAndMessages(null)
        DialogManager.showSLTipDialog("<font>你已被踢出直播间，<br></br>" + when (actionKickMsg.expireType) {
            ExpireSecondType.ONE_DAY -> getString(R.string.sl_oneday)+"内"
            ExpireSecondType.THIRD_DAY -> getString(R.string.sl_threeday)+"内"
            ExpireSecondType.FOREVER -> "${getString(R.string.sl_forever)}"
            else -> ""
        } +"无法进入房间。</font>",
            getString(R.string.sl_i_know), false, supportFragmentManager, object : DialogManager.OnDialogListener{
                override fun onConfirm() {
                    SoloLive.getInstance().getSLContext()?.let { slContext ->
                        RoomManager.getInstance(slContext).quitRoom(roomID!!, false, true)
                    }
                }
            })
    }

    /**
     * Sets the talk button text; EVENT_SDK_ATUSER reads this text later to decide whether the user
     * is muted.
     */
    override fun notifyUserIsBlack(black: Boolean) {
        if (black){
            binding!!.slTalkbtnFcr.text = getString(R.string.sl_forbidden_ing)
        }else{
            binding!!.slTalkbtnFcr.text = getString(R.string.sl_talkaboultsomething)
        }
    }

    /**
     * Shows the formatted count, then asks RoomManager for the full online list, which comes back
     * through notifyOnlineUser.
     */
    override fun notifyRoomOnlineCount(onlineCount: Int) {
        SoloLive.getInstance().getSLContext()?.let { slContext ->
            binding!!.slFroomonlinenumFcr.text = getFormatNum(onlineCount.toString())
            roomID?.let { RoomManager.getInstance(slContext).fetchOnlineUser(it) }
        }
    }

    /**
     * Converts each seat to a builder so its flags can be edited in place, clears every isInvite
     * (the speaking highlight used below), and gives the same list to both seat adapters.
     */
    override fun refreshMicPositionView(micPositionList: ArrayList<FamilyMicInfoResponseDataList>) {
        SLLogger.kklog("refreshMicPositionView:${micPositionList.size}")
        val tempList = arrayListOf<FamilyMicInfoResponseDataList.Builder>()
        micPositionList.forEach {
            tempList.add(it.toBuilder())
        }
        tempList.forEach {
            val userInfo = it.userInfoBuilder
            userInfo.isInvite = false
        }
        micPositionAdapter.setDataItems(tempList)
        micPositionSmallAdapter.setDataItems(tempList)
    }

    /**
     * Finds seats held by that user, replaces their user info and redraws each with payload "1" so
     * only a partial bind runs.
     */
    override fun refreshMicPositionViewByMicID(userInfo: User.InfoResponseData.Builder) {
        val viewTempList = micPositionAdapter.dataList as ArrayList<FamilyMicInfoResponseDataList.Builder>
        if (viewTempList.isNotEmpty()){
            viewTempList.forEachIndexed { index, familyMicInfo ->
                if (familyMicInfo.userInfo.userId == userInfo.userId){
                    viewTempList[index].setUserInfo(userInfo.build())
                    micPositionAdapter.notifyItemChanged(index, "1")
                }
            }
        }
        val smallViewTempList = micPositionSmallAdapter.dataList as ArrayList<FamilyMicInfoResponseDataList.Builder>
        if (smallViewTempList.isNotEmpty()){
            smallViewTempList.forEachIndexed { index, familyMicInfo ->
                if (familyMicInfo.userInfo.userId == userInfo.userId){
                    smallViewTempList[index].setUserInfo(userInfo.build())
                    micPositionSmallAdapter.notifyItemChanged(index, "1")
                }
            }
        }
    }

    /**
     * Highlights the speaking user's seat. On the large grid the highlight is set only if it is
     * off, and it is cleared 6000 ms later, so repeated reports within 6 s start no second timer.
     */
    override fun audioVolumeIndication(userID: Int) {
        val viewTempList = micPositionAdapter.dataList as ArrayList<FamilyMicInfoResponseDataList.Builder>
        if (viewTempList.isNotEmpty()){
            viewTempList.forEachIndexed { index, familyMicInfo ->
                if (familyMicInfo.userInfo.userId == userID){
                    if ( viewTempList[index].userInfoBuilder.isInvite== false){
                        viewTempList[index].userInfoBuilder.isInvite = true
                        micPositionAdapter.notifyItemChanged(index, "1")
                        //开启6秒倒计时,时间结束后恢复该座位数据
                        roomHandler?.postDelayed({
                            // The reset runs on the main thread after 6000 ms. It touches only
                            // the large seat list and notifies that seat so it redraws.
                            viewTempList[index].userInfoBuilder.isInvite = false
                            micPositionAdapter.notifyItemChanged(index, "1")
                        }, 6000L)
                    }
                }
            }
        }
        // The small strip gets the same highlight with a partial redraw.
        val smallViewTempList = micPositionSmallAdapter.dataList as ArrayList<FamilyMicInfoResponseDataList.Builder>
        if (smallViewTempList.isNotEmpty()){
            smallViewTempList.forEachIndexed { index, familyMicInfo ->
                if (familyMicInfo.userInfo.userId == userID){
                    smallViewTempList[index].userInfoBuilder.isInvite = true
                    micPositionSmallAdapter.notifyItemChanged(index, "1")
                }
            }
        }
    }

    override fun notifyOnlineUser(onlineUsers: ArrayList<RoomUserListResponseDataList>) {
        // The count shown is the size of the list received.
        binding!!.slFroomonlinenumFcr.text = getFormatNum(onlineUsers.size.toString())
        //先清空后赋值
        onlineUserAdapter.setDataItems(arrayListOf<RoomUserListResponseDataList>())
        onlineUserAdapter.notifyDataSetChanged()
        onlineUserAdapter.setDataItems(onlineUsers)
    }

    /**
     * Updates the bag count and queues this batch of results. A display starts only when none is
     * running; otherwise HANDLER_SHOWBLESSING takes the batch later.
     */
    override fun notifyBlessingBagResult(asArrayList: ArrayList<GetRedPackageResponseDataList>, num: Int) {
        binding!!.slBlessingbagviewFrc.updateBagNum(num)
        blessingResultList.add(asArrayList)
        if (blessingResultList.isNotEmpty() && !isShowBlessing) {
            //开始弹出领取结果动画
            roomHandler?.sendEmptyMessage(HANDLER_SHOWBLESSING)
        }
    }

    /**
     * Opens the skill result dialog activity with the built message.
     */
    override fun showSkillsResult(privateUserMsg: PbPrivateUserMsg.Builder) {
        SoloLive.getInstance().launcherSkillResultDialogActivity(this, privateUserMsg.build())
    }

    override fun receiveGift(giftMsg: RoomSendGift.Builder, receiveUsers: ArrayList<RoomUserInfo.Builder>) {
        // The first receiver is removed from the caller's list and its nickname is used in the
        // chat line. With no receivers the method returns before anything is shown.
        val giftNickname = receiveUsers.run {
            if (isEmpty()) return@receiveGift
            removeAt(0)
        }.nickname
        // Full-screen animations are skipped while a game runs or when the gift has no animation
        // resource. The side gift bar is posted in every case.
        if (!isGameStart && !isNullOrEmptyOrBlank(giftMsg.animateResource)) {
            giftShowList.add(giftMsg)
            roomHandler?.sendEmptyMessage(HANDLER_SHOWGIFT)
        }
        roomHandler?.obtainMessage()?.apply {
            what = HANDLER_SHOWSIDEGIFTBAR
            obj = giftMsg
            roomHandler?.sendMessage(this)
        }
        if (giftMsg.isRoomTextScreen) {
            // Names are HTML-encoded. Sender "A" giving "B" three "Rose" from box "Lucky" yields
            // A送B Rosex3【Lucky】, with both names wrapped in purple font tags.
            val roomTextMsg = RoomTextMsg.newBuilder()
                .setText("<font color=#A865FF>${TextUtils.htmlEncode(giftMsg.userInfo.nickname ?: "")}</font>送<font color=#A865FF>${TextUtils.htmlEncode(giftNickname ?: "")}</font>${giftMsg.name}x${giftMsg.giftNum}"+
                        (if (!isNullOrEmptyOrBlank(giftMsg.boxName)) "【${TextUtils.htmlEncode(giftMsg.boxName)}】" else ""))
                .setUserInfo(giftMsg.userInfo)
            addRoomTextMsg(roomTextMsg)
        }
    }

    /**
     * Queues the all-room gift; HANDLER_SHOWSUPERGIFTFLOAT shows one at a time.
     */
    override fun notifyAllRoomGift(roomGiftAll: RoomGiftAll.Builder) {
        superGiftList.add(roomGiftAll)
        roomHandler?.sendEmptyMessage(HANDLER_SHOWSUPERGIFTFLOAT)
    }

    /**
     * Only SetStatus.TRUE shows the enabled mic icon.
     */
    override fun notifyChangeMikeStatus(localMikeStatus: SetStatus) {
        binding!!.slMicbtnFcr.setImageResource(if (localMikeStatus == SetStatus.TRUE) R.mipmap.sl_f_micbtnenable_icon else R.mipmap.sl_f_micbtnunable_icon)
    }

    /**
     * Negative values hide the label. Values are capped at 10: 7 shows "7", 12 shows "10".
     */
    override fun updateOnMictime(onMicTime: Int) {
        binding!!.slOnmictimeFcr.apply {
            visibility = if (onMicTime < 0) View.GONE else View.VISIBLE
            text = String.format(getString(R.string.sl_online_mictime), "${if (onMicTime >= 10) 10 else onMicTime}")
        }
    }

    /**
     * Each show restarts the countdown from startTime, removing any pending tick so only one chain
     * runs.
     */
    override fun notifyFamilyCallinBoss(isShow: Boolean, startTime: Long) {
        if (isShow) {
            binding!!.slFamilybossbtnFrc.visibility = View.VISIBLE
            attackTime = startTime
            roomHandler?.removeMessages(HANDLER_UPDATEFAMILYBOSSATTACKTIME)
            roomHandler?.sendEmptyMessage(HANDLER_UPDATEFAMILYBOSSATTACKTIME)
        } else {
            binding!!.slFamilybossbtnFrc.visibility = View.GONE
        }
    }

    /**
     * Returns false so the base activity uses light status bar icons.
     */
    override fun statusBarDarkFont() = false

    override fun onClientRoleChanged(role: Boolean) {
    }

    override fun notifyNetworkquality(networkTransportDelay: Int) {
    }

    override fun notifyRemoteaudiostats(networkTransportDelay: IRtcEngineEventHandler.RemoteAudioStats) {
    }

    override fun notifyChatRoomLevelTime(time: String) {
        binding.slChatroomlevelinfoTv.text = time

    }

    override fun notifyChatRoomLevel(level: Int) {
        binding.slLevelTv.text = level.toString()
    }

    /**
     * Backgrounds ending in ".svga" go to the SVGA player; anything else loads as an image through
     * GlideUtil. A null image leaves the background unchanged.
     */
    override fun notifySetRooomBackground(image: String?) {
        image?.let {
            if (it.endsWith(".svga")) {
                SoloLive.getInstance().slContext?.let {
                    SvgaPlaer.getInstance(it).loadSvgaImage(binding.slFroomtopbg, image)
                }

            } else {
                GlideUtil.loadImageView(this, binding.slFroomtopbg, image)
            }
        }
    }

    /**
     * Updates the level text and offers the level page through the level-up dialog.
     */
    override fun notifyChatRoomLevel(level: Int, message: String) {

        binding.slLevelTv.text = level.toString()
        DialogManager.showChatRoomLevelUpDialog(message, getString(R.string.go_withdrawal),
            getString(R.string.latter), level.toString(), object : DialogManager.OnDialogListener {
                override fun onConfirm() {
                    super.onConfirm()
                    SoloLive.getInstance().launcherChatRoomLevelActivity(this@FamilyChatRoomActivity)

                }

            }, supportFragmentManager
        )
    }

    /**
     * Clears handler work, room ids and the game before super.onDestroy, while isDestroyed is
     * still false.
     */
    override fun onDestroy() {
        if (!isDestroyed) {
            roomHandler?.removeCallbacksAndMessages(null)
            roomID = null
            roomUserJoin = null
            mISudFSTAPP?.destroyMG()
        }
        super.onDestroy()
    }

    /**
     * Switches to the room named in the world call, passing false as the last argument of
     * changeRoomByID.
     */
    override fun clickEnterbtn(data: Rc.FamilyWorldCall.Builder) {
        SoloLive.getInstance().slContext?.let {
            SoloLive.getInstance().changeRoomByID(it, data.roomId, false)
        }
    }

    override fun clickMarryEnterbtn(data: MarryRoom.MarryRoomListResponseDataList.Builder) {
        SoloLive.getInstance().slContext?.let {
            SoloLive.getInstance().changeRoomByID(it, data.roomId, false)
        }
    }

    override fun addWorldPlazaMessage(
        worldMsg: Family.GetTopMsgResponseData.Builder,
        isHeadlines: Boolean
    ) {
        // The world plaza shows only the newest entry: each add first clears the list.
        worldPlazaAdapter.clearAllData()
        worldPlazaAdapter.notifyDataSetChanged()
        worldPlazaAdapter.addDataItem(worldMsg)
    }

    override fun addWorldCallMessage(worldCallMsg: Rc.FamilyWorldCall.Builder) {
        worldPlazaAdapter.clearAllData()
        worldPlazaAdapter.notifyDataSetChanged()
        worldPlazaAdapter.addDataItem(worldCallMsg)
    }

    override fun addWorldProposalMessage(worldMarryMsg: Lover.RelationInfoDataLover.Builder) {
        worldPlazaAdapter.clearAllData()
        worldPlazaAdapter.notifyDataSetChanged()
        worldPlazaAdapter.addDataItem(worldMarryMsg)
    }

    override fun addWorldMarryMessage(worldMarryMsg: MarryRoom.MarryRoomListResponseDataList.Builder) {
        worldPlazaAdapter.clearAllData()
        worldPlazaAdapter.notifyDataSetChanged()
        worldPlazaAdapter.addDataItem(worldMarryMsg)
    }

    /**
     * Logs the banner name for analytics, then runs the banner's URL action.
     */
    override fun onItemClick(data: Room.ActiveBannerResponseDataList) {
        val map = HashMap<String, Any>().apply {
            put("type", data.name)
        }
        MobclickAgent.onEventObject(this@FamilyChatRoomActivity, "room_banner", map)
        SoloLive.getInstance().slContext?.let {
            SoloLive.getInstance().dealwithBannerAction(it, data.url, supportFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads cornucopia state on every resume: -1 when nothing is planted, the done time for
        // the done and not-done statuses, and unchanged for any other status. It then restarts the
        // countdown and recomputes the stow-panel dots.
        UserManager.fetchCornucopiaInfo4Net {
            Log.e("handleMessage", "HANDLER_HOME_UPDATEREDENVELOPESTIME0:$it.redPackageTime")
            when(it.status) {
                CommonEnum.BoxSeedIconStatus.NOT_PLANT_STATUS -> {
                    cornucopiaTime = -1
                }
                CommonEnum.BoxSeedIconStatus.IS_DONE_STATUS -> {
                    cornucopiaTime = it.doneTime
                }
                CommonEnum.BoxSeedIconStatus.NOT_DONE_STATUS -> {
                    cornucopiaTime = it.doneTime
                }
                else->{

                }
            }
            roomHandler?.removeMessages(HANDLER_UPDATECORNUCOPIATIME)
            roomHandler?.sendEmptyMessage(HANDLER_UPDATECORNUCOPIATIME)
            getStowRedInfo()
        }
        // Resumes a loaded game.
        mISudFSTAPP?.playMG()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the game only when the shared config allows pausing.
        if (mISudFSTAPP != null && MGGameUtils.getkSudMGCfg() != null && MGGameUtils.getkSudMGCfg().pauseMGSwitch) {
            mISudFSTAPP!!.pauseMG()
        }
    }

    override fun onStop() {
        super.onStop()
        if (mISudFSTAPP != null) {
            mISudFSTAPP!!.stopMG()
        }
    }

    /**
     * An empty seat (userId 0) is requested for the current user, joining the RTC channel first
     * when needed. Any other seat opens its occupant's card.
     */
    override fun onClickItem(infoData: Family.FamilyMicInfoResponseDataList.Builder) {
        val userInfo = infoData.userInfo
        if (userInfo != null && userInfo.userId == 0) {
            SoloLive.getInstance().slContext?.let {

                if (RoomManager.getInstance(it).fetchIsInRtcChannel()) {
                    RoomManager.getInstance(it).doFamilyMicActionRequest(infoData.micId, SLPreference.fetchUserID(), true) { }

                } else {
                    //加入声网频道
                    RoomManager.getInstance(it).joinRtcChannel(roomUserJoin) { errorCode: Int ->
                        if (errorCode == 0) {
                            // The join callback may arrive off the main thread, so the seat
                            // request is posted to the UI thread, and only after a join with error
                            // code 0.
                            runOnUiThread {
                                RoomManager.getInstance(it).doFamilyMicActionRequest(infoData.micId, SLPreference.fetchUserID(), true) { }
                            }
                        }
                    }
                }
            }
        } else {
            DialogManager.showUserInfoCardDialogByFamily(userInfo.userId, roomID, supportFragmentManager)
        }
    }

    /**
     * Creates and binds a fresh view holder outside the list, then measures it at the list's exact
     * width with unbounded height. The returned view is not attached to any parent. Null comes
     * back when the list has no layout manager or adapter.
     */
    private fun getRecyclerViewItem(recyclerView: RecyclerView?, position: Int): View? {
        if (recyclerView == null || recyclerView.layoutManager == null || recyclerView.adapter == null) {
            return null
        }
        return if (position > recyclerView.adapter!!.itemCount) {
            null
        } else {
            val holder =
                (recyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).createViewHolder(
                    recyclerView,
                    (recyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).getItemViewType(
                        position
                    )
                )
            (recyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(
                holder,
                position
            )
            holder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    recyclerView.width,
                    View.MeasureSpec.EXACTLY
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            holder.itemView
        }
    }

    /**
     * Works through the room's queued chat messages, gift and blessing animations and countdowns.
     */
    internal class RoomHandler(activity: FamilyChatRoomActivity) : Handler() {

        /**
         * A weak reference, so queued and delayed messages do not keep a closed activity alive;
         * messages handled after collection are dropped.
         */
        private val mActivity: WeakReference<FamilyChatRoomActivity>

        init {
            mActivity = WeakReference(activity)
        }

        override fun handleMessage(msg: android.os.Message) {
            super.handleMessage(msg)
            val activity = mActivity.get() ?: return

            when (msg.what) {
                // Dismisses the floating view and drops any other pending dismiss messages.
                activity.HANDLER_FLOAT_DISMISS -> {
                    EasyFloat.dismiss()
                    removeMessages(activity.HANDLER_FLOAT_DISMISS)
                }
                // Plays one car entry at a time. The user's CAR dress item is handed to
                // FamilyChatRoomEntryPlayer with the message wrapped in an ObjectRef. A user
                // without a car clears the flag straight away, and the rest of the queue waits for
                // the next HANDLER_SHOWCAR.
                activity.HANDLER_SHOWCAR -> if (!activity.isShowCarAni) {

                    if (activity.carShowList.isEmpty()) {
                        return
                    }
                    activity.isShowCarAni = true
                    val messageData = activity.carShowList.removeAt(0)
                    if (UserManager.hasDressUp(
                            asArrayList(messageData.userInfo.dressInfoList),
                            xuwu.solo.enums.Enum.MallEnum.DressType.CAR
                        )
                    ) {
                        UserManager.getDressInfo(
                            asArrayList(messageData.userInfo.dressInfoList),
                            xuwu.solo.enums.Enum.MallEnum.DressType.CAR,
                            FamilyChatRoomEntryPlayer(activity, Ref.ObjectRef<Rc.UserJoinRoomMsg.Builder>().apply { element = messageData }, this, msg)
                        )
                    } else activity.isShowCarAni = false
                }
                // Shows one history message per pass and reposts itself until the queue is empty.
                // Room text is shown only when it is public (toUserId 0) or addressed to the
                // current user.
                activity.HANDLER_SHOWHISTORYMSG -> {
                    val m = activity.historyMessageList.removeAt(0)
                    if (m != null) {
                        when (m.objectName) {
                            IMObjectName.ROOMTEXT.objectName -> {
                                val msgContent = m.content as RoomTextMessage
                                if (msgContent.roomTextMsg.toUserId == 0 || UserManager.isCurrentUser(msgContent.roomTextMsg.toUserId))
                                    activity.screenMsgAdapter.addDataItem(msgContent.roomTextMsg)
                            }
                            IMObjectName.RCTEXTMSG.objectName -> {
                                // The extra field is decoded as Base64 into a RoomUserInfo
                                // protobuf; a message whose extra does not parse is skipped. A
                                // null text becomes an empty string.
                                val msgContent = m.content as TextMessage

                                try {
                                    activity.screenMsgAdapter.addDataItem(
                                        Rc.RoomTextMsg.newBuilder().setText(msgContent.content ?: "").setUserInfo(
                                            Rc.RoomUserInfo.parseFrom(
                                                Base64.decode(msgContent.extra, Base64.DEFAULT)
                                            )
                                        )
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                    // Once the history is drained, the new-message button is hidden and the system
                    // messages held back by addSystemTextMsg are released.
                    if (activity.historyMessageList.isNotEmpty()) sendEmptyMessage(activity.HANDLER_SHOWHISTORYMSG)
                    else {
                        removeMessages(activity.HANDLER_SHOWHISTORYMSG)
                        activity.binding.slNewmessagebtnFcr.visibility = View.GONE
                        if (activity.systemMessageList.isNotEmpty()) sendEmptyMessage(activity.HANDLER_ADDSYSTEMMESSAGE)
                    }
                    activity.controlRoomchat()
                }
                // Adds one held system message per pass. After the last one, both chat lists jump
                // to the bottom.
                activity.HANDLER_ADDSYSTEMMESSAGE -> {
                    val systemMessageEntity = activity.systemMessageList.removeAt(0)
                    activity.screenMsgAdapter.addDataItem(systemMessageEntity)
                    if (activity.systemMessageList.isNotEmpty()) sendEmptyMessage(activity.HANDLER_ADDSYSTEMMESSAGE)
                    else {
                        removeMessages(activity.HANDLER_ADDSYSTEMMESSAGE)
                        activity.chatLayoutManager.scrollToPositionWithOffset(activity.screenMsgAdapter.itemCount - 1, Int.MIN_VALUE)
                        activity.chatSmallLayoutManager.scrollToPositionWithOffset(activity.screenMsgAdapter.itemCount - 1, Int.MIN_VALUE)
                        activity.binding.slNewmessagebtnFcr.visibility = View.GONE
                    }
                }
                // Takes the next batch of results only when none is showing: it clears the visible
                // list, copies the batch into blessingBagList and slides the list in, with
                // FamilyChatRoomAddBlessingStarter as the callback.
                activity.HANDLER_SHOWBLESSING -> {
                    if (!activity.isShowBlessing) {
                        activity.isShowBlessing = !activity.isShowBlessing
                        activity.blessingResultAdapter.clearAllData()
                        activity.blessingResultAdapter.notifyDataSetChanged()
                        val results = activity.blessingResultList.removeAt(0)
                        activity.blessingBagList.clear()
                        activity.blessingBagList.addAll(results)
                        activity.binding.slBlessingrvFcr.visibility = View.INVISIBLE
                        AnimationHelper.slideInBottom(
                            activity.binding.slBlessingrvFcr,
                            FamilyChatRoomAddBlessingStarter(activity, this, msg)
                        )
                    }
                }
                // Adds one result every 500 ms; 2000 ms after the last,
                // FamilyChatRoomBlessingDelayDone runs. With three results, the adds are 500 ms
                // apart and the done step follows 2 s after the third.
                activity.HANDLER_ADD_BLESSING -> {
                    val result = activity.blessingBagList.removeAt(0)
                    activity.blessingResultAdapter.addDataItem(result)
                    if (activity.blessingBagList.isNotEmpty()) sendEmptyMessageDelayed(
                        activity.HANDLER_ADD_BLESSING,
                        500L
                    )
                    else {
                        postDelayed(FamilyChatRoomBlessingDelayDone(activity, this, msg), 2000L)
                    }
                }
                // Counts down to redPackageTime in whole seconds. With an end time three seconds
                // away it shows 3, 2, 1, then shows -1 at zero and stops. A value of 0 or below is
                // drawn as is without ticking.
                activity.HANDLER_UPDATEREDENVELOPESTIME -> {
                    // 更新红包领取倒计时
                    if (activity.redPackageTime <= 0) {
                        activity.binding.slRedenvelopesviewFrc.updateTakeTime(activity.redPackageTime)
                        removeMessages(activity.HANDLER_UPDATEREDENVELOPESTIME)
                    } else {
                        val time =
                            (activity.redPackageTime - (System.currentTimeMillis() / 1000)).toInt()
                        activity.binding.slRedenvelopesviewFrc.updateTakeTime(if (time == 0) -1 else time)
                        if (time <= 0) removeMessages(activity.HANDLER_UPDATEREDENVELOPESTIME)
                        else sendEmptyMessageDelayed(activity.HANDLER_UPDATEREDENVELOPESTIME, 1000L)
                    }
                }
                // A countdown at exactly 0 means the cornucopia can be collected. Otherwise the
                // countdown drops by one, and reaching 0 or below means it can be planted. From 2
                // it ticks to 1, then 0 sends the plant event; a -1 becomes -2 and sends it at
                // once.
                activity.HANDLER_UPDATECORNUCOPIATIME -> {
                    // 更新聚宝盆倒计时
                    if (activity.cornucopiaTime == 0) {
                        activity.cornucopiaRedPoint()
                        ChannelBus.getInstance().send(EventEntity(Events.EVENT_CORNUCOPIA_CAN_RECEIVE_FLOAT))
                        removeMessages(activity.HANDLER_UPDATECORNUCOPIATIME)
                    } else {
                        activity.cornucopiaTime--
                        if (activity.cornucopiaTime <= 0) {
                            activity.cornucopiaRedPoint()
                            ChannelBus.getInstance().send(EventEntity(Events.EVENT_CORNUCOPIA_CAN_PLANT_FLOAT))
                            removeMessages(activity.HANDLER_UPDATECORNUCOPIATIME)
                        } else sendEmptyMessageDelayed(activity.HANDLER_UPDATECORNUCOPIATIME, 1000L)
                    }
                }
                // A gift without an animation is skipped and the next one is triggered. Otherwise
                // it plays in the gift container with FamilyChatRoomGiftAnimCallback, and
                // isShowGiftAni stays true until that animation is done.
                activity.HANDLER_SHOWGIFT -> {
                    if (!activity.isShowGiftAni) {
                        activity.isShowGiftAni = true
                        val giftBean = activity.giftShowList.removeAt(0)
                        if (isNullOrEmptyOrBlank(giftBean.animateResource)) {
                            activity.binding.giftanimcontainerFcr.removeAllViews()
                            activity.isShowGiftAni = false
                            if (activity.giftShowList.isNotEmpty()) sendEmptyMessage(activity.HANDLER_SHOWGIFT)
                            return
                        }
                        SoloLive.getInstance().sLContext?.let {
                            SvgaPlaer.getInstance(it)
                                .playAnim(
                                    giftBean.animateResource,
                                    activity.binding.giftanimcontainerFcr,
                                    FamilyChatRoomGiftAnimCallback(Ref.ObjectRef<Rc.RoomSendGift.Builder>().apply { element = giftBean }, activity, this, msg)
                                )
                        }
                    }
                }
                // First tries to merge into a showing bar: updateNum runs inside the filter for
                // every occupied, unexpired bar. If no bar matches, the first free slot is claimed
                // for 2800 ms; with both slots busy, the gift is queued in sidegiftbarList.
                activity.HANDLER_SHOWSIDEGIFTBAR -> {
                    val sendGift = msg.obj as Rc.RoomSendGift.Builder
                    var canUpdate: List<SideGiftBarEntity>? = null
                    activity.sidegiftbars?.let {
                        canUpdate = it.filter { gift -> gift.isOccupy && gift.dismissDate > System.currentTimeMillis() && gift.view.updateNum(false, sendGift) }
                    }
                    if (canUpdate!!.isEmpty()) {
                        activity.sidegiftbars?.forEach {
                            if (!it.isOccupy) {
                                it.isOccupy = true
                                it.dismissDate = System.currentTimeMillis() + 2800
                                it.view.visibility = View.VISIBLE
                                AnimationHelper.showSideGiftBar(it.view, FamilyChatRoomUpdateSideGiftBarNum(it, sendGift, activity, this, msg))
                                return
                            }
                        }
                        activity.sidegiftbarList.add(sendGift)
                    } else {
                        // Only the first matching bar is extended, to 1800 ms from now, with a
                        // removal check scheduled at that time.
                        canUpdate!!.forEach {
                            it.isOccupy = true
                            it.dismissDate = System.currentTimeMillis() + 1800
                            sendEmptyMessageDelayed(activity.HANDLER_REMOVESIDEGIFTBAR, 1800L)
                            return
                        }
                    }
                }
                // Closes every occupied bar whose dismiss time has passed;
                // FamilyChatRoomReleaseSideGiftBar receives the slot for the close callback.
                activity.HANDLER_REMOVESIDEGIFTBAR -> {
                    activity.sidegiftbars!!.forEach {
                        if (it.isOccupy && System.currentTimeMillis() >= it.dismissDate) {
                            AnimationHelper.closeSideGiftBar(it.view, FamilyChatRoomReleaseSideGiftBar(it, activity, this, msg))
                        }
                    }
                }
                // Shows one all-room gift at a time. Send-gift messages take one animation path
                // and other types the other, via the isSend flag.
                activity.HANDLER_SHOWSUPERGIFTFLOAT -> {
                    if (!activity.isShowSuperGift) {
                        activity.isShowSuperGift = true
                        val giftMessage = activity.superGiftList.removeAt(0)
                        val superGiftBean = SuperGiftBean(giftMessage, false)
                        activity.binding.slSupergiftfloatbarFcr.setConten(superGiftBean)
                        activity.binding.slSupergiftfloatbarFcr.visibility = View.VISIBLE
                        val isSend = giftMessage.type == xuwu.solo.enums.Enum.GiftEnum.AllMsgType.SEND_GIFT
                        AnimationHelper.showSuperGiftAni(
                            isSend,
                            activity.binding.slSupergiftfloatbarFcr,
                            FamilyChatRoomShowSuperGiftContent(activity),
                            FamilyChatRoomHideSuperGiftFloat(activity, this, msg)
                        )
                    }
                }
                // Shows the current value, then lowers it. From 2 it shows 2, 1, 0, and then stops
                // once the value is -1.
                activity.HANDLER_UPDATEFAMILYBOSSATTACKTIME -> {
                    // 更新家族Boss攻击倒计时
                    activity.binding.slFamilybossbtnFrc.updateAttackTime(activity.attackTime--)
                    if (activity.attackTime < 0) removeMessages(activity.HANDLER_UPDATEFAMILYBOSSATTACKTIME)
                    else sendEmptyMessageDelayed(activity.HANDLER_UPDATEFAMILYBOSSATTACKTIME, 1000L)
                }
            }
        }
    }
}
