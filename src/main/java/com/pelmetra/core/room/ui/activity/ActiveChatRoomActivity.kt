/*
 * Runs the screen for an "active" chat room: it joins the room through the RoomManager singleton,
 * registers itself as that manager's room, world-plaza and RTC listener, and draws each callback
 * into RecyclerView adapters for public chat, mic seats, world plaza, banner and blessing results.
 * Entrance effects, gifts, history and countdowns are not drawn at once; they are queued in lists
 * and started by Message codes sent to roomHandler. The screen also hosts a Sud mini-game: a
 * start-game bus event leads through getCode, loadGame and loadMG to mISudFSTAPP and its view, the
 * handle* methods react to game state, and the notify* methods send JSON state back to the game.
 * The lifecycle methods forward play, pause, stop and destroy to the game, and onDestroy clears
 * every pending handler message first.
 */
package com.pelmetra.core.room.ui.activity

import android.view.View
import com.pelmetra.core.util.AnimationHelper
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityActivechatroomBinding
import com.pelmetra.core.room.listener.OnActiveRoomListener
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import io.rong.imlib.model.Message
import tech.sud.mgp.core.ISudFSMMG
import tech.sud.mgp.core.ISudFSTAPP
import android.os.Build
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.animation.SlideInBottomAnimation
import com.solvimex.multiitem.listener.OnItemClickListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.bean.CornucopiaBean
import com.pelmetra.core.room.adapter.ActivityBannerManager
import com.pelmetra.core.room.adapter.BlessingResultManager
import com.pelmetra.core.room.adapter.FamilyChatMsgManager
import com.pelmetra.core.room.adapter.RoomMicPositionManager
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
import xuwu.solo.im.Rc
import xuwu.solo.relation.Lover
import xuwu.solo.room.Family
import xuwu.solo.room.MarryRoom
import xuwu.solo.room.Room
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.pelmetra.core.common.ui.dialog.NoviceGuidanceDialog
import com.pelmetra.core.family.ui.dialog.FamilyRecruitAndWorldCallDialog
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.ActiveFunctionMenuLayout
import com.pelmetra.core.widget.MarqueeTextView
import com.pelmetra.core.widget.ldialog.BaseLDialog
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.enums.Enum.RoomEnum
import xuwu.solo.room.Game
import xuwu.solo.user.Task
import android.content.pm.PackageManager
import com.pelmetra.core.util.asArrayList
import org.json.JSONObject
import tech.sud.mgp.core.ISudListenerNotifyStateChange
import android.Manifest
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.isNotEmptyOrBlank
import android.view.Gravity
import android.widget.TextView
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.easyat.span.UserSpan
import com.pelmetra.core.util.getFromHtml
import xuwu.solo.enums.Enum.RoomEnum.CollectionAct
import com.lzf.easyfloat.EasyFloat
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.room.manager.ViolationType
import com.pelmetra.core.util.imageutil.GlideUtil
import android.os.Handler
import android.text.TextUtils
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import java.util.ArrayList
import xuwu.solo.enums.Enum.MicPkEnum
import xuwu.solo.user.User
import android.app.Activity
import android.util.Base64
import android.widget.FrameLayout
import com.pelmetra.core.util.MGGameUtils
import org.json.JSONArray
import tech.sud.mgp.core.SudMGP
import xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus
import android.os.Looper
import android.util.Log
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.widget.MICUserPositionView
import com.pelmetra.core.widget.NiceImageView
import io.agora.rtc.IRtcEngineEventHandler
import java.util.concurrent.CopyOnWriteArrayList
import xuwu.solo.enums.Enum.CommonEnum.BoxSeedIconStatus
import xuwu.solo.gift.Strength
import xuwu.solo.room.Family2

/**
 * Implementing all these listener interfaces lets one instance receive RoomManager callbacks
 * (room, world plaza, Agora events) as well as click callbacks from its own adapters' item
 * managers, which are given `this`.
 */
class ActiveChatRoomActivity : SLSimpleActivity<SlActivityActivechatroomBinding>()
    , View.OnClickListener
    , OnAgoraEventListener
    , OnChatMsgClickListener
    , OnWorldCallListener
    , OnWorldPlazaListener
    , OnBannerItemClickListener
    , OnActiveRoomListener
    , OnMicPositionListener {

    // Read from the intent bundle in initData and cleared in onDestroy; several request builders
    // use `roomID!!`, so they must only run while the activity holds a room id.
    internal var roomID: Int? = null

    // Built once in initClockinPopupWind, filled and shown by showClockinInfo, then dismissed and
    // set to null in onDestroy.
    private var clockinPopupWind: PopupWindowBuilder? = null
    // Taken from room info; doCollectionRoom flips it only after the server accepts the request,
    // and its current value picks collect or cancel-collect.
    private var isCollection = false
    // Flipped by the stow toggle click; it drives both the toggle icon and whether the stow panel
    // is visible.
    private var isOpenStow = false
    // Summary red-dot flag, recomputed by showStowRed as the OR of the five per-item flags below.
    private var isShowStowRed = false
    // True when the user's blind-box strength is at least 50; set in recoveryStrength.
    private var isShowStowPhysicalRed = false
    // True when at least one daily task has been reached but not yet claimed; set in updateTask.
    private var isShowStowDailyTaskRed = false
    // True when no family fund task reports a true status; set in getFamilyFundInfo.
    private var isShowStowFundRed = false
    // True when the box has unread messages or cornucopiaTime is exactly 0; set in
    // cornucopiaRedPoint.
    private var isShowStowCornucopiaRed = false
    // Set from the newbie-task service's unread count (greater than zero) and combined with the
    // daily-task flag in updateTask.
    var isShowStowNewTaskRed = false
    var isShowCarAni = false
    var isShowGiftAni = false
    var isShowSuperGift = false
    // Byte form of the join message taken from the intent; handed to joinRoom and to every
    // joinRtcChannel call, and it may be null.
    private var roomUserJoin: ByteArray? = null  // 房间成员进入
    var isShowBlessing = false                  // 是否显示祝福特效
    // Set to -1 when nothing is planted, otherwise to the server's doneTime or a value from the
    // bus; each change is followed by removeMessages plus sendEmptyMessage, so only one countdown
    // message is pending at a time.
    var cornucopiaTime = 0             // 聚宝盆时间
    // Filled from user info in initRoomInfo, right before HANDLER_UPDATEREDENVELOPESTIME is sent.
    var redPackageTime = 0                      //红包时间
    // The game's current target word from handleMgCommonKeyWordToHit; null turns off the keyword
    // check on typed chat.
    private var mKeyWord: String? = null //关键字
    // Gates the quit-game click, the gift animation queue and the captain check when a player
    // leaves with reason 0.
    var isGameStart = false // 游戏是否开始
    // Set from the start-game event only when its gameId is positive; several branches compare it
    // with fixed game id constants to switch on game-specific behavior.
    var mCurrentGameId: Long = 0 // 当前开启的游戏id

    // Handle returned by SudMGP.loadMG, null until a game loads; the notify* helpers dereference
    // it with `!!` inside try blocks, so calling them without a game throws and only prints the
    // stack trace.
    internal var mISudFSTAPP: ISudFSTAPP? = null
    // Changed only by handleChangeGameState for one game id; while it is true the mic and voice
    // buttons only show a toast.
    var isStartLRS = false          // LRS游戏是否开始
    // True after the current user joins that same game; it lets startOrEndLRSMic open the mic even
    // without a seat.
    internal var isInLRS = false                // 是否在LRS游戏中
    var mMGMarginTop = 0            // 游戏顶部边距
    var mMGMarginBottom = 0         // 游戏底部边距

    // Handler 消息类型
    val HANDLER_SHOWCAR = 2305
    val HANDLER_SHOWHISTORYMSG = 2306
    val HANDLER_ADDSYSTEMMESSAGE = 2307
    val HANDLER_SHOWBLESSING = 2308
    val HANDLER_ADD_BLESSING = 2309
    val HANDLER_UPDATEREDENVELOPESTIME = 2310
    val HANDLER_UPDATECORNUCOPIATIME = 2322
    val HANDLER_SHOWGIFT = 2311
    val HANDLER_SHOWSIDEGIFTBAR = 2312
    val HANDLER_REMOVESIDEGIFTBAR = 2313
    val HANDLER_SHOWSUPERGIFTFLOAT = 2320

    // uid string of whoever applied to start the game; reported to the game each time a player
    // joins.
    internal var mCaptainUid: String = "0" // 队长uid
    // userId of the applier, compared with the current user's userId to decide start-button
    // visibility, captain join and who may end the game.
    var mCaptainId: String = "0" // 队长id
    private var bExitAfterUnReady = false // 游戏准备结束将要退出房间

    // Starts with the three header seat views; initView appends two more, giving five entries.
    private val micPositionViews: ArrayList<MICUserPositionView> by lazy {
        arrayListOf(
            binding.slMiclistheaderLayout.micZeroV,
            binding.slMiclistheaderLayout.micOneonetwoV,
            binding.slMiclistheaderLayout.micOnethreefourV
        )
    }

    // One adapter feeds both the full and the small chat RecyclerViews, so every add or trim shows
    // up in both lists.
    internal val screenMsgAdapter: BaseItemAdapter by lazy(ScreenMsgAdapterFactory)

    // Dots under the banner; index i matches banner position i in the scroll-state listener.
    private val indicatorViews: ArrayList<ImageView> by lazy { arrayListOf() }

    private val bannerAdapter: BaseItemAdapter by lazy(BannerAdapterInitializer)

    // Entrance messages appended by notifyUserJoinRoom; each append is followed by
    // HANDLER_SHOWCAR.
    internal val carShowList: ArrayList<Rc.UserJoinRoomMsg.Builder> by lazy { arrayListOf() }

    // Copy-on-write lists can be read while another callback appends to them; as long as history
    // is pending, new system messages go to systemMessageList instead of the screen.
    internal val historyMessageList: CopyOnWriteArrayList<Message> by lazy { CopyOnWriteArrayList<Message>() }
    internal val systemMessageList: CopyOnWriteArrayList<SystemMessageEntity> by lazy { CopyOnWriteArrayList<SystemMessageEntity>() }

    private val micPositionAdapter: BaseItemAdapter by lazy(MicPositionAdapterFactory)

    private val worldPlazaAdapter: BaseItemAdapter by lazy(WorldPlazaAdapterFactory)

    internal val blessingResultAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    internal val blessingResultList: ArrayList<ArrayList<Family.GetRedPackageResponseDataList>> by lazy {
        arrayListOf()
    }
    internal val blessingBagList: ArrayList<Family.GetRedPackageResponseDataList> by lazy {
        arrayListOf()
    }

    // Gifts that carry an animation resource wait here for HANDLER_SHOWGIFT; the list is cleared
    // whenever the gift-animation switch is toggled.
    internal val giftShowList: CopyOnWriteArrayList<Rc.RoomSendGift.Builder> by lazy { CopyOnWriteArrayList<Rc.RoomSendGift.Builder>() }

    // initView creates two slots, each wrapping one side gift bar view with a 0L and false start
    // state.
    internal val sidegiftbars: CopyOnWriteArrayList<SideGiftBarEntity> by lazy { CopyOnWriteArrayList<SideGiftBarEntity>() }

    internal val sidegiftbarList: CopyOnWriteArrayList<Rc.RoomSendGift.Builder> by lazy { CopyOnWriteArrayList<Rc.RoomSendGift.Builder>() }

    // Room-wide gift messages appended by notifyAllRoomGift, each followed by
    // HANDLER_SHOWSUPERGIFTFLOAT.
    internal val superGiftList: CopyOnWriteArrayList<Rc.RoomGiftAll.Builder> by lazy { CopyOnWriteArrayList<Rc.RoomGiftAll.Builder>() }

    // Each chat RecyclerView needs its own layout manager; controlRoomchat scrolls the two of them
    // independently.
    internal val chatLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
    }

    internal val chatSmallLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
    }

    // Filled in order 1, 2, 3 in initView, and notifyContributionRank loads avatars by that same
    // index.
    private val rankavatarViews: CopyOnWriteArrayList<NiceImageView> by lazy { CopyOnWriteArrayList<NiceImageView>() }

    // Receives every queued UI message; onDestroy and the kick handler call
    // removeCallbacksAndMessages(null) on it to drop all of them.
    val roomHandler = RoomHandler(this)

    // Same construction-time rule applies here.
    private val mISudFSMMG: ISudFSMMG = ActiveChatRoomSudListener(this)

    // The qualified super call runs the OnWorldPlazaListener default body; no world history is
    // added to the adapter here.
    override fun addWorldHistoryMessage(list: MutableList<Message>?) {
        super<OnWorldPlazaListener>.addWorldHistoryMessage(list)
    }

    // The keep-screen-on flag is set on the window, so it stays in effect for as long as the
    // window exists.
    override fun onStart() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onStart()
    }

    // Wires clicks, layout managers and item managers; an item class that has no registered
    // manager here cannot be shown by its adapter.
    override fun initView() {

        // A view must be listed here for its branch in onClick to fire.
        setViewClick(this,binding.slMenubtnFcr,binding.slCollectbtnFcr,binding.slNewmessagebtnFcr,
            binding.slClosefroombtnFcr,binding.slMusicplaybtnFcr,binding.slTalkbtnFcr,binding.slLetterbtnFcr,
            binding.slVoicebtnFcr,binding.slRedenvelopesviewFrc,binding.slMicbtnFcr,binding.slClockinbtnFcr,binding.rankavatar3Acr,
            binding.rankavatar2Acr,binding.rankavatar1Acr,binding.slClockintimeFcr,binding.slGiftbtnFcr,binding.slGamebtnFcr,
            binding.slPackUpTv,binding.slOpenTv,binding.slChatroomlevelImg,binding.slLevelTv,binding.slChatroomlevelTv,binding.slChatroomlevelinfoTv,
            binding.slRoomopenImg,binding.slGamemusicImg,binding.slQuitgameImg)

        // Added after the three lazily created views.
        micPositionViews.add(binding.slMicposition1Acr)
        micPositionViews.add(binding.slMicposition2Acr)

        rankavatarViews.add(binding.rankavatar1Acr)
        rankavatarViews.add(binding.rankavatar2Acr)
        rankavatarViews.add(binding.rankavatar3Acr)

        // Both chat lists use the same adapter with an 8dp transparent divider.
        binding.slScreenchatrvFcr?.run {
            layoutManager = chatLayoutManager
            adapter = screenMsgAdapter
            addItemDecoration(ListItemDecoration(this@ActiveChatRoomActivity, 1, this@ActiveChatRoomActivity.dp2px(8f), R.color.color_transparent))
        }
        binding.slScreenchatrvsmallFcr?.run {
            layoutManager = chatSmallLayoutManager
            adapter = screenMsgAdapter
            addItemDecoration(ListItemDecoration(this@ActiveChatRoomActivity, 1, this@ActiveChatRoomActivity.dp2px(8f), R.color.color_transparent))
        }

        //滚动到最后一栏时隐藏新消息按钮，滚动中暂停动画和图片加载
        binding.slScreenchatrvFcr?.run {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // isDestroyed needs API 17; the guard keeps Glide.with from being called on a
                    // destroyed activity, which Glide rejects with an exception.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (isDestroyed()) return
                    }
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            // Uses the last visible row, not the last completely visible one, so a
                            // partly visible final row already counts as the bottom.
                            val lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                            val itemCount = layoutManager.itemCount
                            // With 30 items the last index is 29; once it is visible the
                            // new-message button is hidden.
                            if (lastCompletelyVisibleItemPosition >= itemCount - 1) {
                                binding.slNewmessagebtnFcr.visibility = View.GONE
                            }
                            // Any non-idle state pauses SVGA playback and Glide requests, and idle
                            // resumes both, so scrolling does not compete with image decoding.
                            SvgaPlaer.getInstance(this@ActiveChatRoomActivity).isPause = false
                            Glide.with(this@ActiveChatRoomActivity).resumeRequests()
                        }
                        else -> {
                            SvgaPlaer.getInstance(this@ActiveChatRoomActivity).isPause = true
                            Glide.with(this@ActiveChatRoomActivity).pauseRequests()
                        }
                    }
                }
            })
        }
        // Only text messages and system entities have managers in the public chat list.
        screenMsgAdapter.apply {
            register(Rc.RoomTextMsg.Builder::class.java, FamilyChatMsgManager(this@ActiveChatRoomActivity, this@ActiveChatRoomActivity))
            register(SystemMessageEntity::class.java, SystemMsgManager())
        }

        binding.slWorldplazarvFcr.run {
            adapter = worldPlazaAdapter
            layoutManager = LinearLayoutManager(this@ActiveChatRoomActivity)
        }
        // Four world-plaza item types are registered; a click on any of them logs an event and
        // opens the private-letter dialog with type 1.
        worldPlazaAdapter.apply {
            register(Rc.FamilyWorldCall.Builder::class.java, WorldCallItem(this@ActiveChatRoomActivity, true))
            register(Family.GetTopMsgResponseData.Builder::class.java, WorldPlazaItem(true))
            register(Lover.RelationInfoDataLover.Builder::class.java, WorldProposalItem(true))
            register(MarryRoom.MarryRoomListResponseDataList.Builder::class.java, WorldMarryItem(true, this@ActiveChatRoomActivity))
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(viewHolder: BaseViewHolder) {
                    MobclickAgent.onEvent(this@ActiveChatRoomActivity, "room_content_world")
                    DialogManager.showPrivateLetterDialog(1, this@ActiveChatRoomActivity.supportFragmentManager)
                }
            })
        }

        // Loops, auto-slides every 5000 ms at speed 500, and on each page change highlights only
        // the dot whose index equals the new position.
        binding.slBannerFrc.run {
            layoutManager = BannerLayoutManager()
            setUp(BannerSetting().apply {
                isLoop = true
                slideTimeGap = 5000L
                autoSlideSpeed = 500
                listener = object : OnScrollStateChangeListener{
                    override fun onChangedState(position: Int) {
                        for (i in 0 until indicatorViews.size){
                            indicatorViews[i].setBackgroundResource(if(i==position) R.drawable.shape_circular_white else R.drawable.shape_circular_white40)
                        }
                    }
                }
            }, bannerAdapter)
        }
        // Banner items are plain response objects, not builders.
        bannerAdapter.register(Room.ActiveBannerResponseDataList::class.java, ActivityBannerManager(this@ActiveChatRoomActivity))

        binding.slMicpositionRv.run {
            adapter = micPositionAdapter
            // Four seats per grid row.
            layoutManager = GridLayoutManager(this@ActiveChatRoomActivity, 4)
        }
        // Seat items are builders, so refreshMicPositionViewByMicID and audioVolumeIndication can
        // change them in place.
        micPositionAdapter.register(Family.FamilyMicInfoResponseDataList.Builder::class.java, RoomMicPositionManager(this))

        binding.slBlessingrvFcr.run {
            layoutManager = LinearLayoutManager(this@ActiveChatRoomActivity)
            adapter = blessingResultAdapter
        }
        blessingResultAdapter.run {
            register(Family.GetRedPackageResponseDataList::class.java, BlessingResultManager())
            // New blessing rows slide in from the bottom.
            enableAnimation(SlideInBottomAnimation(), false)
        }

        sidegiftbars.run {
            add(SideGiftBarEntity(0L, false, binding.sidegiftbar1Fcr))
            add(SideGiftBarEntity(0L, false, binding.sidegiftbar2Fcr))
        }

        initClockinPopupWind()
        // post waits until layout so width is known; for width 1080 and a 750×1334 image the
        // height becomes 1080*1334/750 = 1920 with integer division, and a non-positive intrinsic
        // width (e.g. a color drawable) is skipped.
        binding.slFroommiddlebg.apply {
            post {
                // Keep the background's aspect ratio at the laid-out width
                val image = drawable
                if (image != null && image.intrinsicWidth > 0) {
                    layoutParams.height = width * image.intrinsicHeight / image.intrinsicWidth
                    requestLayout()
                }
            }
        }
        binding.slFroombottombg.apply {
            post {
                // Keep the background's aspect ratio at the laid-out width
                val image = drawable
                if (image != null && image.intrinsicWidth > 0) {
                    layoutParams.height = width * image.intrinsicHeight / image.intrinsicWidth
                    requestLayout()
                }
            }
        }

        // Logs the entry with its type, then asks the SDK's event handler to open the cornucopia
        // page with a JSON CornucopiaBean; nothing happens when no handler is registered.
        binding.slCornucopiaFrc.setClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val hashMap = HashMap<String, Any>()
                hashMap.put("type", "活动房-聚宝盆")
                MobclickAgent.onEventObject(this@ActiveChatRoomActivity, "agate_enter", hashMap)
                val soloEventHandler = SoloLive.getInstance().soloEventHandler
                if (soloEventHandler != null) {
                    soloEventHandler.doJump2Page(JumpPageType.CORNUCOPIA_PAGE,Gson().toJson(CornucopiaBean(0,SLPreference.fetchUserID(),0)))
                }
            }
        })
        // Sets the initial voice icon from the stored volume.
        setVoiceBtnState()
    }

    private fun setVoiceBtnState() {
        // A volume of zero or below shows the disabled icon.
        if(RoomManager.getInstance(this).fetchVolume() <= 0){
            binding.slVoicebtnFcr.setImageResource(R.mipmap.sl_f_voicebtnunable_icon)
        }else{
            binding.slVoicebtnFcr.setImageResource(R.mipmap.sl_f_voicebteenable_icon)
        }
    }

    private fun initClockinPopupWind(){
        // 186dp wide with wrap-content height; its layout holds the three text views that
        // showClockinInfo fills.
        clockinPopupWind = PopupWindowBuilder.Builder(this)
            .setContentView(R.layout.sl_popwind_clockinhotvalue)
            .setwidth(BaseLDialog.dp2px(this, 186f))
            .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.LDialogScaleAnimation)
            .build()
    }

    //指示器
    private fun initIndicatorView(pageCount: Int) {
        binding.slBannerindexFcr.removeAllViews()
        for (i in 0 until pageCount) {
            val view = ImageView(this)
            // The first addView gives the view LinearLayout params to edit; it is then removed and
            // re-added with those params.
            binding.slBannerindexFcr.addView(view)
            var params = view.layoutParams as LinearLayout.LayoutParams
            params.rightMargin = if (i == pageCount - 1) 0  else dp2px(this, 5f)
            view.setBackgroundResource(R.drawable.shape_circular_white40)
            if(view.parent != null){
                (view.parent as ViewGroup).removeView(view)
            }
            binding.slBannerindexFcr.addView(view,params)
            indicatorViews.add(view)
        }
    }

    // Order matters: the room id is read and checked before joinRoom, and fetchBanner and
    // getRoomGameInfo run only after that check passes.
    override fun initData() {
        showNoviceGuidance()

        roomID = intent.getBundleExtra("bundle")?.getInt("bundle_roomid")

        roomUserJoin = intent.getBundleExtra("bundle")?.getByteArray("bundle_roomuserjoinbytearray")

        // Finishing here keeps getRoomGameInfo and the other `roomID!!` uses from running without
        // an id.
        if (roomID == null) {
            finish()
            return
        }
        // Clearing the family and marry room listeners leaves this screen as the only room UI that
        // RoomManager calls; the join callback does nothing.
        RoomManager.getInstance(this)
            .setOnActiveRoomListener(this)
            .setOnWorldPlazaListener(this)
            .setOnAgoraEventListener(this)
            .setOnFamilyRoomListener(null)
            .setOnMarryRoomListener(null)
            .joinRoom(roomID!!, roomUserJoin, { })

        binding.slFunctionmenuFcr.setOnMenuStatusChangeListener(object : ActiveFunctionMenuLayout.OnMenuStatusChangeListener {
            override fun onChangeMenuStatus(currentType: ActiveFunctionMenuLayout.StatusType) {
                // An expanded menu shows the put-away icon, any other state the more icon.
                if(currentType == ActiveFunctionMenuLayout.StatusType.STATE_EXPANDED){
                    binding.slMenubtnFcr.setImageResource(R.mipmap.sl_f_putawaybtn)
                }else{
                    binding.slMenubtnFcr.setImageResource(R.mipmap.sl_white_morebtn_icon)
                }
            }

            override fun showFamilyRecruitAndWorldCallDialog(recruit: FamilyRecruitAndWorldCallDialog.DialogType) {
                MobclickAgent.onEvent(this@ActiveChatRoomActivity,"room_world")
                DialogManager.showFamilyRecruitAndWorldCallDialog(
                    recruit, supportFragmentManager)
            }

            override fun doCollection() {
                doCollectionRoom()
            }

            override fun showClockinRecordDialog() {
            }

            override fun doShare() {
                MobclickAgent.onEvent(this@ActiveChatRoomActivity,"room_share")
                DialogManager.showShareSelectDialog(supportFragmentManager)
            }

            // Flips the stored switch, drops queued gift animations so no stale ones play, and
            // redraws the menu button from the new value.
            override fun doChangeGiftAnim() {
                RoomManager.getInstance(this@ActiveChatRoomActivity).changeShowGiftAnimSwitch()
                giftShowList.clear()
                binding.slFunctionmenuFcr?.notifyGiftAnimBtn(RoomManager.getInstance(this@ActiveChatRoomActivity).isShowGiftAnimSwitch())
            }

            override fun openMusic() {
                DialogManager.showRoomMusicDialog(supportFragmentManager)
            }
        })

        binding.slFunctionmenuFcr?.notifyGiftAnimBtn(RoomManager.getInstance(this).isShowGiftAnimSwitch())

        fetchBanner()
        getRoomGameInfo()
    }

    // Sends the new-user task list request; both callbacks are empty.
    private fun getTaskList() {
        val request = Task.DailyTaskListRequest.newBuilder()
            .setUserId(SLPreference.fetchUserID())
            .setTaskType(CommonEnum.UserTaskListType.NEW_USER_TASK).build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_DAILY_TASK_LIST, request.toByteArray(),
            { }, { _, _, _ -> })
    }

    // Same request as the overload without arguments; its callbacks are empty too.
    private fun getTaskList(textView: MarqueeTextView) {
        val request = Task.DailyTaskListRequest.newBuilder()
            .setUserId(SLPreference.fetchUserID())
            .setTaskType(CommonEnum.UserTaskListType.NEW_USER_TASK).build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_DAILY_TASK_LIST, request.toByteArray(),
            { }, { _, _, _ -> })
    }

    private fun showNoviceGuidance(){
        // The guidance dialog appears only while the stored flag is false.
        if(SLPreference.fetchRoomGuidance()) return
        NoviceGuidanceDialog.init(supportFragmentManager).show()
    }

    private fun getGameList(){
        // Asks for the game list for active rooms; the shown callbacks do nothing with the result.
        val request = xuwu.solo.system.System.GameListRequest.newBuilder()
            .setClassify(RoomEnum.RoomClassify.ROOM_ACTIVE).build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.SYSTEM_GAME_LIST,
            request.toByteArray(), { }, { _, _, _ -> })
    }

    /**
     * 玩家申请玩家游戏
     */
    internal fun applyRoom(gameID:Long) {

        // Requires a room id; success does nothing, an error is toasted and logged.
        val request = Game.GameApplyRequest.newBuilder()
            .setGameId(gameID.toLong())
            .setRoomId(roomID!!).build()

        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_GAME_APPLY, request.toByteArray(), { },
            { errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, data: ByteArray ->
                toast(errorMsg)
                SLLogger.kklog("applyRoom-errorCode:$errorCode--errorMsg:$errorMsg")
            })
    }

    /**
     * 结束游戏
     */
    private fun endGame() {

        // Reached from isMGCaptain only, once the current user is confirmed as captain.
        val request = Game.GameEndRequest.newBuilder()
            .setRoomId(roomID!!).build()

        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_GAME_END, request.toByteArray(), { },
            { errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, data: ByteArray ->
                toast(errorMsg)
                SLLogger.kklog("endGame-errorCode:$errorCode--errorMsg:$errorMsg")
            })
    }

    /**
     * 获取房间游戏信息
     */
    private fun getRoomGameInfo() {
        val request = Game.GameInfoRequest.newBuilder()
            .setRoomId(roomID!!).build()
        // The success bytes go to RoomGameInfoParseCallback, which is given this activity; errors
        // are toasted and logged.
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_GAME_INFO, request.toByteArray(), RoomGameInfoParseCallback(this),
            { errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, data: ByteArray ->
                toast(errorMsg)
                SLLogger.kklog("getRoomGameInfo-errorCode:$errorCode--errorMsg:$errorMsg")
            })
    }

    // true hides the middle panel and shows the open toggle and small chat; false shows a
    // transparent middle panel and hides both toggles and the small chat. loadMG calls it with
    // true.
    internal fun showMiddleCl(isStartGame:Boolean){
        if(isStartGame!!){
            binding.slMiddleCl.visibility = View.GONE
            binding.slOpenTv.visibility = View.VISIBLE
            binding.slScreenchatrvsmallFcr.visibility = View.VISIBLE
        }else if(!isStartGame){
            binding.slMiddleCl.visibility = View.VISIBLE
            binding.slMiddleCl.setBackgroundColor(ContextCompat.getColor(this,R.color.color_transparent))
            binding.slPackUpTv.visibility = View.GONE
            binding.slOpenTv.visibility = View.GONE

            binding.slScreenchatrvsmallFcr.visibility = View.GONE
        }
    }

    /**
     * 获取banner
     */
    private fun fetchBanner() {

        // Sends an empty body; an empty list hides the whole banner group, otherwise the adapter
        // gets the items, the dots are cleared, and new dots are drawn only for more than one item
        // (one banner → no dots).
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_ACTIVE_BANNER,
            byteArrayOf(),
            {
                val response = Room.ActiveBannerResponse.parseFrom(it)
                response.data.run {
                    SLLogger.kklog("banner" +NetWorkManager.getInstance().jsonFormat(this))
                    if (listList.isEmpty()) {
                        binding.slBannergroup.visibility = View.GONE
                    } else {
                        binding.slBannergroup.visibility = View.VISIBLE
                        bannerAdapter.setDataItems(listList.asArrayList())
                        indicatorViews.clear()
                        if (listCount > 1) initIndicatorView(listCount)
                    }
                }
            },
            { _, _, _ -> }
        )
    }

    /**
     * 权限同意回调
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode){
            // A granted record-audio result opens the mic; isClick stays false, so a user without
            // a seat sees no toast.
            SLConstant.PERMISSION_REQ_ID_RECORD_AUDIO -> {
                if (grantResults.isNotEmpty()&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    startOrEndLRSMic(true)
                }else{
                    toast(getString(R.string.sl_permission_record_audio))
                }
            }
        }
    }

    /**
     * 操作游戏音乐开关
     * @param isSetState 为true时同时通知游戏当前的音乐状态
     */
    fun showGameMusicState(isSetState:Boolean){
        // Reads the stored game music state; passing false only redraws the icon, which lets
        // notifyMusicState's success path refresh it without sending a second notification.
        if (RoomManager.getInstance(this).isGameMusicOpen()){
            binding.slGamemusicImg.setBackgroundResource(R.mipmap.sl_game_music_icon)
            if (isSetState)notifyMusicState(true)
        }else{
            binding.slGamemusicImg.setBackgroundResource(R.mipmap.sl_game_music_close_icon)
            if (isSetState)notifyMusicState(false)
        }
    }

    /**
     * 通知游戏音乐打开或关闭
     * @param isOpen true为打开
     *
     */
    private fun notifyMusicState(isOpen:Boolean,needChange:Boolean = false){
        // The icon and stored state change only after the game confirms with onSuccess and
        // needChange is true; a failure leaves both as they were.
        try {
            val data = JSONObject()
            data.put("isOpen", isOpen)
            mISudFSTAPP!!.notifyStateChange("app_common_open_bg_music", data.toString(), object :
                ISudListenerNotifyStateChange {
                override fun onSuccess(result: String?) {
                    //提交成功之后改游戏音乐状态
                    if (needChange){
                        RoomManager.getInstance(this@ActiveChatRoomActivity).changeGameMusicState()
                        showGameMusicState(false)
                    }
                }
                override fun onFailure(errCode: Int, errMsg: String?) {
                }
            })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 通知游戏自己结束
     */
    private fun notifyGameClose(){
        // Sends an empty JSON object as the self-end state.
        try {
            val data = JSONObject()
            mISudFSTAPP!!.notifyStateChange("app_common_self_end", data.toString(), null)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_quitgame_img -> {
                // Works only during a game; isMGCaptain then ends it only when the current user is
                // the captain.
                if (isGameStart) UserManager.fetchUserInfo { isMGCaptain(it.uid) }
            }
            R.id.sl_gamemusic_img -> {
                // Asks the game for the opposite of the stored state and lets the success callback
                // commit it.
                notifyMusicState(isOpen = !RoomManager.getInstance(this).isGameMusicOpen(), true)
            }
            R.id.sl_roomopen_img -> {
                // The stow panel and its toggle icon always follow the new value.
                isOpenStow = !isOpenStow
                binding.slRoomopenImg.setBackgroundResource(
                    if (isOpenStow)
                        R.mipmap.sl_room_close_icon
                    else
                        R.mipmap.sl_room_open_icon
                )
                binding.slRoomstowV.visibility = if (isOpenStow) View.VISIBLE else View.GONE
            }
            R.id.sl_chatroomlevelinfo_tv, R.id.sl_chatroomlevel_tv, R.id.sl_level_tv,
            R.id.sl_chatroomlevel_img -> {
                if (OnClickUtils.doPreventDoubleClick()) {
                    MobclickAgent.onEvent(this, "chat_level")
                    SoloLive.getInstance().launcherChatRoomLevelActivity(this)
                }
            }
            R.id.sl_menubtn_fcr -> {
                MobclickAgent.onEvent(this, "room_more")
                binding.slFunctionmenuFcr.changeStatusType()//显示或者隐藏房间的功能按钮菜单
            }
            R.id.sl_collectbtn_fcr -> {
                MobclickAgent.onEvent(this, "room_collection")
                doCollectionRoom()
            }
            // Acts only with a room id and after the double-click guard, and then shows the same
            // quit or minimize dialog as the back key.
            R.id.sl_closefroombtn_fcr -> if (roomID != null)
                if (OnClickUtils.doPreventDoubleClick())onBackPressed()
            R.id.sl_newmessagebtn_fcr -> {
                // Int.MIN_VALUE equals LinearLayoutManager's INVALID_OFFSET, so the last item is
                // simply brought into view.
                chatLayoutManager.scrollToPositionWithOffset(screenMsgAdapter.itemCount - 1, Int.MIN_VALUE)
                binding.slNewmessagebtnFcr.visibility = View.GONE
            }
            R.id.sl_musicplaybtn_fcr -> {
                DialogManager.showRoomMusicDialog(getSupportFragmentManager())
            }
            R.id.sl_talkbtn_fcr -> {//文字输入框
                // Muted users get a toast and no input dialog.
                if (RoomManager.getInstance(this).isUserBlack()) {
                    this.toast(this, getString(R.string.sl_forbidden_ing))
                    return
                }

                    // Resets the input label to the normal hint before the dialog opens.
                    notifyUserIsBlack(false)

                    DialogManager.showRoomInputDialog(null, getSupportFragmentManager(), object : DialogManager.OnDialogListener {
                        override fun onConfirm(content: String?) {
                            SLLogger.kklog("showRoomInputDialog2:" + content)
                            SLLogger.kklog("showRoomInputDialog3:" + content?.isNotEmptyOrBlank())
                            // Blank or null content is never sent and shows a toast instead.
                            if (content != null && content.isNotEmptyOrBlank()) {
                                RoomManager.getInstance(this@ActiveChatRoomActivity).sendRoomTextMessage(content)
                                    controlRoomchat()//控制房间聊天列表的滑动
                                    SLConstant.setInputContent(null)
                                    // For this game id the whole message is parsed as an Int and
                                    // sent as a number hit: "42" gives numberList [42], while "4a"
                                    // throws, the exception is swallowed and only the chat message
                                    // goes out.
                                    if (mCurrentGameId == 1468091457989509190L) {
                                        try {
                                            val num = content.toInt()
                                            mISudFSTAPP?.let {
                                                notifyAppNumber(it, num, content)
                                            }
                                            SLLogger.kklog("数字炸弹输入了:" + content)

                                        } catch (e: Exception) {
                                        }
                                    } else if (mCurrentGameId == 1461228410184400899L && mKeyWord != null && mKeyWord?.isNotEmpty() == true && content.equals(mKeyWord, ignoreCase = true)) {
                                        mISudFSTAPP?.let {
                                            notifyAppCommonSelfTextHit(it, content)
                                        }
                                    }
                            } else {
                                this@ActiveChatRoomActivity.toast(this@ActiveChatRoomActivity, getString(R.string.sl_tip_roomtextnotempty))
                            }
                        }
                    })

                // Also runs as soon as the dialog opens, not only after a send.
                controlRoomchat()
            }
            R.id.sl_micbtn_fcr -> {
                // Blocked while the game is running; otherwise the permission check may ask for
                // permission, with the result arriving in onRequestPermissionsResult, and isClick
                // true makes a user without a seat get a toast.
                if (isStartLRS) {
                    ExceptionHandle.toast("正在游戏中,不能进行操作。")
                } else if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, SLConstant.PERMISSION_REQ_ID_RECORD_AUDIO)) {
                    startOrEndLRSMic(isOpen = !RoomManager.getInstance(this).isLocalMikeEnable(), true)
                }
            }
            R.id.sl_voicebtn_fcr -> {
                if (isStartLRS) {
                    ExceptionHandle.toast("正在游戏中,不能进行操作。")
                } else {
                    // The icon is chosen from the flag passed back by changeVOICE.
                    RoomManager.getInstance(this).changeVOICE { isEnable -> binding.slVoicebtnFcr.setImageResource(if (isEnable) R.mipmap.sl_f_voicebtnunable_icon else R.mipmap.sl_f_voicebteenable_icon) }
                }
            }
            R.id.sl_letterbtn_fcr ->
                DialogManager.showPrivateLetterDialog(1, getSupportFragmentManager())
            R.id.sl_froomonlinenum_fcr -> DialogManager.shoeFamilyOnlineUserDialog(roomID, getSupportFragmentManager())
            R.id.sl_gobackmyfamilybtn_fcr -> {
                // A member of another family is moved to their own family room; a user without a
                // family applies to join this room, and only the dissolved-family and join-error
                // codes show a tip dialog.
                if (UserManager.haveFamily()) {
                    if (roomID != null && !UserManager.isMyFamily(roomID!!)) {
                        UserManager.getUserInfo()?.familyId?.let {
                            SoloLive.getInstance().changeRoomByID(this@ActiveChatRoomActivity, it, true)
                        }
                    }
                } else {
                    val request = Family.ApplyJoinFamilyRequest.newBuilder().setRoomId(roomID ?: 0).build()
                    NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_APPLY_JOIN, request.toByteArray(), { onNext ->
                        onNext?.let {
                            this@ActiveChatRoomActivity.toast(Family.ApplyJoinFamilyResponse.parseFrom(onNext).msg)
                        }
                    }, { errorCode, errorMsg, _ ->
                        if (errorCode == CodeOuterClass.Code.ErrorCode.FAMILY_HAS_BEEN_DISSOLVED || errorCode == CodeOuterClass.Code.ErrorCode.JOIN_FAMILY_ERROR) DialogManager.showSLTipDialog(errorMsg, getString(R.string.sl_i_know), getSupportFragmentManager())
                    })
                }
            }
            R.id.sl_giftbtn_fcr -> {
                MobclickAgent.onEvent(this, "room_activity_gift")
                DialogManager.showActiveRoomGiftDialog(this@ActiveChatRoomActivity.getSupportFragmentManager())
            }
            R.id.sl_gamebtn_fcr -> {
                MobclickAgent.onEvent(this, "room_game")
                getGameList()
            }
            R.id.sl_pack_up_tv -> {
                binding.slMiddleCl.visibility = View.GONE
                binding.slPackUpTv.visibility = View.GONE
                binding.slOpenTv.visibility = View.VISIBLE
                binding.slScreenchatrvsmallFcr.visibility = View.VISIBLE
            }
            R.id.sl_open_tv -> {
                binding.slOpenTv.visibility = View.GONE
                binding.slScreenchatrvsmallFcr.visibility = View.GONE
                binding.slPackUpTv.visibility = View.VISIBLE
                binding.slMiddleCl.visibility = View.VISIBLE
                binding.slMiddleCl.setBackgroundColor(ContextCompat.getColor(binding.slMiddleCl.context, R.color.color_BF000000))
            }
            R.id.sl_clockinbtn_fcr -> {
                // The function menu is hidden before the double-click guard, so it closes even on
                // a rejected second tap.
                binding.slFunctionmenuFcr.hideMenuLayout()//隐藏房间的功能按钮菜单
                if (OnClickUtils.doPreventDoubleClick()) {
                    // The clock-in request has an empty body; its result opens the record dialog and its
                    // error is ignored.
                    NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_CLOCK_IN_LOG, ByteArray(0),
                        ClockInLogResponseHandler(this), { _, _, _ ->
                    })
                }
            }

            R.id.sl_clockintime_fcr -> {
                showClockinInfo(v)
            }

            R.id.sl_redenvelopesview_frc -> {
                //领取红包
                val userId = SLPreference.fetchUserID()
                val request = Family.GetRedPackageRequest.newBuilder().setUserId(userId).setNotReceive(true).build()
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_RED_PACKAGE, request.toByteArray(),
                    {
                    }, { _, _, _ ->
                    })
            }
            R.id.rankavatar1_acr, R.id.rankavatar2_acr, R.id.rankavatar3_acr -> {
                binding.slFunctionmenuFcr.hideMenuLayout()//隐藏房间的功能按钮菜单
                // Any of the three rank avatars hides the menu and opens the rank and online
                // dialog.
                DialogManager.showActiveRoomRankAndOnlineDialog(getSupportFragmentManager())
            }
        }
    }

    // Shows nothing when RoomManager has no hot message; otherwise writes max, current and valid
    // hot values, the first two as colored HTML, and shows the popup 32dp/96dp from the top-left.
    private fun showClockinInfo(v: View) {
        var msg = RoomManager.getInstance(this).fetchRoomHotMesage()
        if (msg != null) {
            val tv_total: TextView? = clockinPopupWind?.getItemView(R.id.sl_roomhot_total) as TextView
            tv_total!!.setText(getFromHtml("${getString(R.string.sl_roomhot_total)}<font color=#7F8EFF>${msg.maxHot}</font>"))

            val tv: TextView? = clockinPopupWind?.getItemView(R.id.sl_roomhot_current) as TextView
            tv!!.setText(getFromHtml("${getString(R.string.sl_roomhot_current)}<font color=#7F8EFF>${msg.hot}</font>"))

            val tv_tip: TextView? = clockinPopupWind?.getItemView(R.id.sl_tip) as TextView
            tv_tip!!.setText("${String.format(getString(R.string.sl_roomhot_tip),msg.validHot)}")

            clockinPopupWind?.showAtLocation(v, Gravity.LEFT or Gravity.TOP, BaseLDialog.dp2px(this, 32F), BaseLDialog.dp2px(this, 96F))
        }
    }

    /**
     * 关注家族
     */

    private fun doCollectionRoom(){
        // Returns early without a room id; the request action comes from the current state, and
        // the state flips only on success, so a failed request leaves the button as it was.
        var id=this.roomID?:return
        val builder =Room.RoomCollectionRequest.newBuilder()
        builder.roomId=id
        builder.act = if(isCollection) CollectionAct.ACT_CANCLE_COLLECTION else CollectionAct.ACT_COLLECTION
        val  roomCollectionRequest =builder.build()
        NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOMCOLLECTION,roomCollectionRequest.toByteArray(),
                {
             isCollection=!isCollection
                    // A collected room hides the collect button, the menu's button is redrawn, and
                    // other screens are told through the bus.
                    binding.slCollectbtnFcr.visibility= if(isCollection) View.GONE else View.VISIBLE
                    binding.slFunctionmenuFcr.notifyCollectionBtn(isCollection)
                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_NOTIFY_COLLECT_FAMILY))
                },{ _, _, _ -> })

    }

    // The default back behavior is never called, so back always goes through this dialog.
    override fun onBackPressed() {
        DialogManager.showSLConfirmDialog(null,
                this.getString(R.string.sl_confirm_quite_activyroom), this.getString(R.string.sl_roomminimize), this.getString(R.string.sl_quit),
                object : DialogManager.OnDialogListener {
                    // The cancel button is the quit button.
                    override fun onCancel() {
                                // Users on a mic seat cannot quit; they get a toast and stay.
                                if(RoomManager.getInstance(this@ActiveChatRoomActivity)?.roomInfo?.occupyMic?:false ){
                                    ExceptionHandle.toast(getString(R.string.sl_leaveseat_noqitroom))
                                    return
                                }
                                RoomManager.getInstance(this@ActiveChatRoomActivity).exitRoom()
                    }
                    // The confirm button minimizes; minimizing leaves the room joined.
                    override fun onConfirm() {
                                minimizeActivity(this@ActiveChatRoomActivity)
                    }
                }, this.supportFragmentManager)
    }

    /**
     * 房间最小化：房间保持加入，只关闭页面
     */
    private fun minimizeActivity(activity: ActiveChatRoomActivity) {
        RoomManager.getInstance(activity).roomminimize()
        activity.finish()
    }

    // Opens a user card only while a room id is set.
    override fun onClickAvatar(userID: Int) {
        if (this.roomID != null) {
            DialogManager.showUserInfoCardDialogByFamily(userID, this.roomID!!, supportFragmentManager)
        }
    }

    override fun onClickItem(userInfo: Rc.RoomUserInfo?) {
        if (userInfo != null) {
            // Mentioning yourself is refused; any other user is broadcast as a span, and
            // EVENT_SDK_ATUSER in onEventWithMain opens the input dialog with that span.
            if (UserManager.isCurrentUser(userInfo.userId)) {
                ExceptionHandle.toast("不能@自己")
                return
            }
            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_ATUSER, UserSpan(userInfo.userId,userInfo.nickname)))
        }
    }

    // Must run after each message is added: it trims the list, either shows the new-message button
    // or scrolls, lets the small list follow, and stores the list in RoomManager.
    internal fun controlRoomchat() {
        ///处理公屏聊天
         try {
            ///只缓存50条公屏消息
            if (screenMsgAdapter.itemCount > 50) {
                screenMsgAdapter.removeDataItem(0)
            }

            val manager = binding.slScreenchatrvFcr.layoutManager as LinearLayoutManager
            // A reader more than 4 rows above the end is not moved: with 40 items, last visible 30
            // is below 36 and shows the button, while last visible 37 scrolls to the end.
            if (manager.findLastVisibleItemPosition() < (manager.itemCount - 4)) {
                binding.slNewmessagebtnFcr.visibility = View.VISIBLE
            } else {
                binding.slNewmessagebtnFcr.visibility = View.GONE
                chatLayoutManager.scrollToPositionWithOffset(screenMsgAdapter.itemCount - 1, Int.MIN_VALUE)
            }

            // The small list follows only when it is within 2 rows of the end; it uses the big
            // manager's count, which is valid because both lists share one adapter.
            if ((binding.slScreenchatrvsmallFcr.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= (manager.itemCount - 2)) {
                chatSmallLayoutManager.scrollToPositionWithOffset(screenMsgAdapter.itemCount - 1, Int.MIN_VALUE)
            }

            RoomManager.getInstance(this).saveDataList(screenMsgAdapter.getDataList())
        }catch (ex:Exception){
              ex.printStackTrace()
        }
    }

    override fun onEventWithMain(event: EventEntity) {
        super.onEventWithMain(event)
        when (event.code) {

            // Refreshes the task request only while the newbie-task floating view exists.
            Events.EVENT_SHOW_NEWBIE_TASK_FLOAT -> {
                var view =
                    EasyFloat.getFloatView(ActiveChatRoomActivity::class.java.getName())?.findViewById<MarqueeTextView>(R.id.sl_taskname_tv)
                view?.let {
                    getTaskList(view)
                }
            }

            Events.EVENT_SHOW_NEWBIE_TASK_RED_POINT -> {
                // The unread count for the newbie task service toggles the float's red dot and the
                // stow flag, and updateTask then recomputes the task dot.
                RongYunManager.getInstance().fetchBoxOpenTypeUnReadMessageCount(
                    SLConstant.newbieTaskService
                ) {
                    if (it > 0) {
                        EasyFloat.getFloatView(ActiveChatRoomActivity::class.java.getName())?.findViewById<ImageView>(R.id.sl_newbietasktips_img)?.let {
                            it.visibility = View.VISIBLE
                        }
                    } else {
                        EasyFloat.getFloatView(ActiveChatRoomActivity::class.java.getName())?.findViewById<ImageView>(R.id.sl_newbietasktips_img)?.let {
                            it.visibility = View.GONE
                        }
                    }
                    isShowStowNewTaskRed = it > 0
                    updateTask()
                }
            }

            Events.EVENT_CHANGE_CORNUCOPIA_TIME -> {
                // The payload must be an Int; the countdown is restarted so that one update
                // message is pending.
                cornucopiaTime = event.data as Int
                roomHandler.removeMessages(HANDLER_UPDATECORNUCOPIATIME)
                roomHandler.sendEmptyMessage(HANDLER_UPDATECORNUCOPIATIME)
            }

            Events.EVENT_SDK_IMNEWMESSAGE -> {
                RongYunManager.getInstance().fetchSystemAndPrivateChatUnReadMessageCount {
                    // A count of zero hides the message tip.
                    if (it == 0) {
                        binding.slMsgtipFcr.visibility = View.GONE
                    } else {
                        binding.slMsgtipFcr.visibility = View.VISIBLE
                    }
                }
            }

            Events.EVENT_SDK_ATUSER -> {
                //判断输入框是否可以输入
                if (binding.slTalkbtnFcr.text == getString(R.string.sl_forbidden_ing)) {
                    toast(
                        this,
                        getString(R.string.sl_forbidden_ing)
                    )
                    return
                }
                val userSpan = event.data as UserSpan
                DialogManager.showRoomInputDialog(
                    userSpan,
                    supportFragmentManager,
                    object : DialogManager.OnDialogListener {
                        override fun onConfirm(content: String?) {
                            if (content != null && content.isNotEmptyOrBlank()) {
                                RoomManager.getInstance(this@ActiveChatRoomActivity)
                                    .sendRoomTextMessage(content)
                                controlRoomchat()
                                SLConstant.inputContent = null
                            } else {
                                toast(this@ActiveChatRoomActivity, getString(R.string.sl_tip_roomtextnotempty))
                            }
                        }
                    })
            }

            Events.EVENT_SDK_REFRESH_USERFAMILYROLE -> {
                // The menu is rebuilt from the broadcaster role and whether this is the user's
                // family room or a collected one.
                binding.slFunctionmenuFcr.initView(
                    RoomManager.getInstance(this).isBroadcaster(),
                    UserManager.isMyFamily(roomID) || isCollection
                )

            }

            Events.EVENT_START_GAME -> {
                val data = event.data as Rc.RoomGameApplyMsg.Builder
                // The captain id is stored even when gameId is 0; uid, game id and the load only
                // follow for a positive gameId.
                mCaptainId = data.userId.toString()
                if (data.gameId > 0) {
                    mCaptainId = data.userId.toString()
                    mCaptainUid = data.uid
                    mCurrentGameId = data.gameId
                    getCode(mCurrentGameId)
                }
            }

            Events.EVENT_END_GAME -> {
                // Destroys the running game; mISudFSTAPP itself is not set to null here.
                if (mISudFSTAPP != null) {
                    SLLogger.kklog("销毁游戏")
                    mISudFSTAPP?.destroyMG()
                }
            }
            else -> {}
        }
    }

    override fun initRoomInfo(
        roomInfoData: Room.RoomInfoResponseData?,
        broadcaster: Boolean,
        isFirst: Boolean
    ) {
        roomInfoData?.let { info ->
            if (info.backgroundImage.isNotEmptyOrBlank()) {
                // A URL ending in ".svga" is played by the SVGA player; any other non-blank URL
                // goes to Glide.
                if (info.backgroundImage.endsWith(".svga")) {
                    SvgaPlaer.getInstance(this@ActiveChatRoomActivity)
                        .loadSvgaImage(binding.slFroomtopbg, info.backgroundImage)
                } else {
                    GlideUtil.loadBackgroundView(
                        this@ActiveChatRoomActivity,
                        binding.slFroomtopbg,
                        roomInfoData.backgroundImage
                    )
                }
            }
            binding.slFroomnameFcr.text = info.name
            binding.slFroomnameFcr.setMarqueeEnable(true)
            isCollection = info.isCollection
            // 角色判断
            if (broadcaster) {
                binding.slCollectbtnFcr.visibility = View.GONE
                binding.slClockinbtnFcr.visibility =
                    if (RoomManager.getInstance(this).isClockin()) View.GONE else View.VISIBLE
            } else {
                // 观众
                binding.slClockinbtnFcr.visibility = View.GONE
                binding.slCollectbtnFcr.visibility =
                    if (info.isCollection) View.GONE else View.VISIBLE
            }
            // 显示功能列表
            binding.slFunctionmenuFcr.initView(broadcaster, info.isCollection)
            binding.slFroomidFcr.text = String.format(getString(R.string.sl_uid),info.rid)
            binding.slMusicplaybtnFcr.visibility = View.GONE
        }

        //获取红包倒计时时间
        UserManager.fetchUserInfo {
            redPackageTime = it.redPackageTime
            roomHandler.sendEmptyMessage(HANDLER_UPDATEREDENVELOPESTIME)
        }
    }

    override fun quitRoom(
        closeData1: Int,
        closeData: ByteArray?,
        showLiveOverActivity: Boolean,
        violationType: ViolationType
    ) {
        // Ignores every argument and only finishes the screen.
        finish()
    }

    override fun addRoomTextMsg(roomTextMsg: Rc.RoomTextMsg.Builder) {
        screenMsgAdapter.addDataItem(roomTextMsg)
        controlRoomchat()
    }

    override fun addSystemTextMsg(systemTextMsg: SystemMessageEntity) {
        // While history is still queued, system messages wait in systemMessageList so they do not
        // appear before the older history.
        if (historyMessageList.isNotEmpty()) {
            this.systemMessageList.add(systemTextMsg)
        } else {
            screenMsgAdapter.addDataItem(systemTextMsg)
            controlRoomchat()
        }
    }

    override fun addHistoryMessage(historyMsgs: MutableList<Message>) {
        this.historyMessageList.addAll(historyMsgs)
        // Only a non-empty list starts the history display.
        if (historyMessageList.isNotEmpty()) {
            roomHandler.sendEmptyMessage(HANDLER_SHOWHISTORYMSG)
        }
    }

    override fun addChatDataList(chatDataList: ArrayList<Any>) {
        // Replaces the whole list, then runs the new-message button's click to jump to the end;
        // performClick calls the listener even while the button is hidden.
        screenMsgAdapter.setDataItems(chatDataList)
        binding.slNewmessagebtnFcr.performClick()
    }

    override fun notifyUserJoinRoom(userJoinMsg: Rc.UserJoinRoomMsg.Builder) {
        // Entrance messages queue up and are shown by the handler.
        carShowList.add(userJoinMsg)
        roomHandler.sendEmptyMessage(HANDLER_SHOWCAR)
    }

    override fun notifyContributionRank(listList: MutableList<Room.RankResponseDataList>) {
        if (listList.isNotEmpty()) {
            // Loads avatars by rank: with 2 entries the first two views are loaded and the third
            // keeps its previous image.
            for (i in 0 until rankavatarViews.size) {
                if (listList.size > i) {
                    GlideUtil.loadAvatar(
                        this,
                        rankavatarViews[i],
                        listList[i].avatar
                    )
                }
            }
        }
    }

    override fun updateClockinTime(clockinTime: Int) {
        // A value of 0 or more shows "n/60分钟" and hides the clock-in button, e.g. 25 gives
        // "25/60分钟"; a negative value brings the button back.
        if (clockinTime >= 0){
            binding.slClockintimeFcr.text = "${clockinTime}/60分钟"
            binding.slClockintimeFcr.visibility = View.VISIBLE
            binding.slClockinbtnFcr.visibility = View.GONE
        } else {
            binding.slClockintimeFcr.visibility = View.GONE
            binding.slClockinbtnFcr.visibility = View.VISIBLE
        }
    }

    override fun notifyChatRoomLevelTime(time: String) {
        binding.slChatroomlevelinfoTv.text = time
    }

    override fun notifyChatRoomLevel(level: Int) {
        binding.slLevelTv.text = level.toString()
    }

    override fun notifyChatRoomLevel(level: Int, message: String) {
        binding.slLevelTv.text = level.toString()
        // Confirming the level-up dialog opens the chat room level page.
        DialogManager.showChatRoomLevelUpDialog(message, getString(R.string.go_withdrawal),getString (R.string.latter), level.toString(), object :DialogManager.OnDialogListener{
            override fun onConfirm() {
                super.onConfirm()
                SoloLive.getInstance().launcherChatRoomLevelActivity(this@ActiveChatRoomActivity)
            }
        }, supportFragmentManager)
    }

    override fun notifyKickoutAndQuiteRoom(actionKickMsg: Rc.ActionKick.Builder) {
        // Pending animations and countdowns are dropped first; an unknown expire type gives an
        // empty time text, and confirming quits through RoomManager with the room id.
        roomHandler.removeCallbacksAndMessages(null)
        val time = when (actionKickMsg.expireType) {
            CommonEnum.ExpireSecondType.ONE_DAY ->{
                getString(R.string.sl_oneday)+"内"
            }
            CommonEnum.ExpireSecondType.THIRD_DAY ->{
                getString(R.string.sl_threeday)+"内"
            }
            CommonEnum.ExpireSecondType.FOREVER ->{
                getString(R.string.sl_forever)
            }
            else -> ""
        }
        DialogManager.showSLTipDialog("<font>你已被踢出直播间，<br></br>${time}无法进入房间。</font>",getString (R.string.sl_i_know),false, supportFragmentManager,object :DialogManager.OnDialogListener{
            override fun onConfirm() {
                RoomManager.getInstance(this@ActiveChatRoomActivity).quitRoom(roomID!!, false, true)
            }
        })
    }

    override fun notifyUserIsBlack(black: Boolean) {
        // The label is also read back as the mute state by the mention handler.
        if (black) {
            binding.slTalkbtnFcr.text = getString(R.string.sl_forbidden_ing)
        } else {
            binding.slTalkbtnFcr.text = getString(R.string.sl_talkaboultsomething)
        }
    }

    override fun refreshMicPositionView(micPositionList: ArrayList<Family.FamilyMicInfoResponseDataList>) {
        SLLogger.kklog("refreshMicPositionView:${micPositionList.size}")
        // Converts the server entries into builders and clears isInvite, which this screen uses as
        // the speaking flag, before it replaces the adapter data.
        val listDatas = ArrayList<Family.FamilyMicInfoResponseDataList.Builder>()
        for(d in micPositionList){
            listDatas.add(d.toBuilder())
        }
        for(d in listDatas){
            d.userInfoBuilder.isInvite = false
        }
        micPositionAdapter.dataItems = listDatas
    }

    override fun refreshMicPositionViewByMicID(userInfo: User.InfoResponseData.Builder) {
        val list =
            micPositionAdapter.dataList as ArrayList<Family.FamilyMicInfoResponseDataList.Builder>
        if (list.size > 0) {
            for (i in list.indices) {
                // Every seat holding that user gets the new info and a partial redraw with payload
                // "1".
                if (list[i].userInfo.userId == userInfo.userId) {
                    list[i].setUserInfo(userInfo.build())
                    micPositionAdapter.notifyItemChanged(i,"1")
                }
            }
        }
    }

    override fun audioVolumeIndication(userID: Int) {
        val list =
            micPositionAdapter.dataList as ArrayList<Family.FamilyMicInfoResponseDataList.Builder>
        if (list.size > 0) {
            for (i in list.indices) {
                if (list[i].userInfo.userId == userID) {
                    // A seat that is already flagged is skipped, so repeated volume reports do not
                    // stack timers; the flag is cleared after 1000 ms.
                    if(!list[i].userInfoBuilder.isInvite){
                        list[i].userInfoBuilder.isInvite = true
                        micPositionAdapter.notifyItemChanged(i,"1")
                        // Clears the speaking flag again after a short while, on the main
                        // thread, and redraws the seat.
                        roomHandler.postDelayed({
                            list[i].userInfoBuilder.isInvite = false
                            micPositionAdapter.notifyItemChanged(i,"1")
                        }, 1000)
                    }
                }
            }
        }
    }

    override fun showSkillsResult(privateUserMsg: Rc.PbPrivateUserMsg.Builder) {
        SoloLive.getInstance().launcherSkillResultDialogActivity(this,privateUserMsg.build())
    }

    override fun receiveGift(giftMsg: Rc.RoomSendGift.Builder, receiveUsers: ArrayList<Rc.RoomUserInfo.Builder>) {
        if(receiveUsers.isEmpty()){
            return
        }
        // Takes the first receiver out of the caller's list.
        val receiveUser = receiveUsers.removeAt(0)
        // Animation is queued only when the switch reports false, no game has started, and the
        // gift has an animation URL; the side bar message is sent in every case.
        if(!RoomManager.getInstance(this).isShowGiftAnimSwitch() && !isGameStart){
            val Str_SVGAURl = giftMsg.animateResource
            if (!Str_SVGAURl.isNullOrEmptyOrBlank()) {
                giftShowList.add(giftMsg)
                roomHandler.sendEmptyMessage(HANDLER_SHOWGIFT)
            }
        }
        roomHandler.apply {
            val msg = obtainMessage().apply {
                what = HANDLER_SHOWSIDEGIFTBAR
                obj= giftMsg
            }
            sendMessage(msg)
        }
        // With sender "Ann", receiver "Bo", gift "Rose", count 3 and no box, the line reads
        // Ann送BoRosex3 with both names colored; names are HTML-escaped before insertion.
        if (giftMsg.isRoomTextScreen) {
            val msg = Rc.RoomTextMsg.newBuilder().run {
                // sender 送 receiver, gift name x count, then 【box name】 if there is one
                text = "<font color=#A865FF>${TextUtils.htmlEncode(giftMsg.userInfo.nickname)}</font>送<font color=#A865FF>${TextUtils.htmlEncode(receiveUser.nickname)}</font>${giftMsg.name}x${giftMsg.giftNum}${if(!giftMsg.boxName.isNullOrEmptyOrBlank()) "【${TextUtils.htmlEncode(giftMsg.boxName)}】" else "" }"
                userInfo = giftMsg.userInfo
                this
            }
            addRoomTextMsg(msg)
        }
    }

    override fun notifyAllRoomGift(roomGiftAll: Rc.RoomGiftAll.Builder) {
        superGiftList.add(roomGiftAll)
        roomHandler.sendEmptyMessage(HANDLER_SHOWSUPERGIFTFLOAT)
    }

    override fun notifyChangeMikeStatus(localMikeStatus: MicPkEnum.SetStatus) {
        // Only TRUE shows the enabled mic icon.
        binding.slMicbtnFcr.setImageResource(if(localMikeStatus == MicPkEnum.SetStatus.TRUE)R.mipmap.sl_f_micbtnenable_icon else R.mipmap.sl_f_micbtnunable_icon)
    }

    override fun notifyUpdateRoomInfo(roomInfoMsg: Rc.UpdateRoomInfo.Builder) {
        binding.slFroomnameFcr.text = roomInfoMsg.name
        binding.slFroomnameFcr.setMarqueeEnable(true)
    }

    override fun onDestroy() {
        // The handler is cleared before any view is released, so a queued message cannot touch
        // freed state; game destruction errors are only logged.
        roomHandler.removeCallbacksAndMessages(null)
        roomID = null
        roomUserJoin = null
        binding.slFroomtopbg.clear()
        try {
            mISudFSTAPP?.destroyMG()
        }catch (e:Exception){
            SLLogger.kklog("mISudFSTAPP error:$e")
        }
        clockinPopupWind?.run {
            dismiss()
            clockinPopupWind = null
        }
        super.onDestroy()
    }

    override fun clickEnterbtn(data: Rc.FamilyWorldCall.Builder) {
        // Both enter buttons switch rooms by id with the flag false.
        SoloLive.getInstance().changeRoomByID(this, data.roomId, false)
    }

    override fun clickMarryEnterbtn(data: MarryRoom.MarryRoomListResponseDataList.Builder) {
        SoloLive.getInstance().changeRoomByID(this, data.roomId, false)
    }

    override fun addWorldPlazaMessage(worldMsg: Family.GetTopMsgResponseData.Builder, isHeadlines: Boolean) {
        // The world plaza shows one message at a time: each of these four methods clears the
        // adapter, then adds the new item.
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

    // Logs the banner name, then lets the SDK act on the banner URL.
    override fun onItemClick(data: Room.ActiveBannerResponseDataList) {
        val map = hashMapOf<String, Any>()
        data.let {
            map["type"] = it.name
            MobclickAgent.onEventObject(this, "room_banner", map)
            SoloLive.getInstance().dealwithBannerAction(this, it.url, supportFragmentManager)
        }
    }

    internal fun hideMic(isStartGame: Boolean) {
        // During a game with this id the seat grid is hidden; any other game, or no game, shows
        // it.
        if (isStartGame) {
            //游戏开始
            if (mCurrentGameId == 1472142747708284929L) {
                binding.slMicpositionRv.visibility = View.GONE
            } else {
                binding.slMicpositionRv.visibility = View.VISIBLE
            }
        } else {
            if (!isStartGame) {
                binding.slMicpositionRv.visibility = View.VISIBLE
            }
        }
    }

    internal fun getCode(gameId: Long) {
        UserManager.fetchUserInfo {
            // Only the captain sees the game's start button, and only when the game config and its
            // ui exist; the auth code is the uid in UTF-8 encoded with Base64.DEFAULT, which ends
            // with a newline, e.g. "abc" gives "YWJj\n".
            if (
                MGGameUtils.getkSudMGCfg() != null &&
                MGGameUtils.getkSudMGCfg().ui != null
            ) {
                val isMe = it.userId.toString() == mCaptainId

                if (isMe) {
                    MGGameUtils.getkSudMGCfg().ui.start_btn.hide = false
                } else if (!isMe) {
                    MGGameUtils.getkSudMGCfg().ui.start_btn.hide = true
                }
            }
            //游戏初始化
            loadGame(
                userId = it.userId.toString(),
                code = Base64.encodeToString(it.uid.toByteArray(charset("UTF-8")), Base64.DEFAULT),
                gameId = gameId,
            )
        }
    }

    // Passes the room id as a string, together with the global game language.
    private fun loadGame(userId: String, code: String, gameId: Long) {
        loadMG(
            activity = this@ActiveChatRoomActivity,
            userID = userId,
            roomID = roomID.toString(),
            code = code,
            mgID = gameId,
            language = MGGameUtils.kLanguage,
        )
    }

    private fun loadMG(
        activity: Activity,
        userID: String,
        roomID: String,
        code: String,
        mgID: Long,
        language: String,
    ) {
        // Stores the game handle; the next lines need loadMG to return an instance with a view, or
        // `!!` throws.
        mISudFSTAPP = SudMGP.loadMG(
            /* 上下文 */activity,
            /* 用户id */userID,
            /* 房间id */roomID,
            /* 授权码：鉴权游戏身份 */code,
            /* 游戏id */mgID,
            /* 显示语言 */language,
            mISudFSMMG
        )

        val gameView = mISudFSTAPP?.gameView
        addGameView(gameView!!)
        // Switches the middle panel into game layout once the game view is attached.
        showMiddleCl(true)
    }

    private fun addGameView(gameView: View) {
        findViewById<FrameLayout>(com.pelmetra.core.R.id.game_container).run {
            // Clearing the container keeps only one game view at a time.
            removeAllViews()
            addView(gameView)
        }
    }

    internal fun handleChangeGameState(dataJson: String) {
        // Only acts for one game id: gameState 2 sets the flag, 0 clears it, any other value keeps
        // it, and the mic is set to the flag every time.
        val gameState = JSONObject(dataJson).getInt("gameState")
        if (mCurrentGameId == 1472142747708284929L) {
            if (gameState == 2) {
                isStartLRS = true
            } else if (gameState == 0) {
                isStartLRS = false
            }
            startOrEndLRSMic(isStartLRS)
        }
    }

    fun handleMgCommonSelfMicroPhone(dataJson: String?) {
        // Turning the mic on needs the record permission; when it is missing, the permission
        // result path opens the mic later. Turning it off needs no permission, and bad JSON is
        // only printed.
        try {
            val isOn = JSONObject(dataJson).getBoolean("isOn")
            if (isOn) {
                if (checkSelfPermission(
                        Manifest.permission.RECORD_AUDIO,
                        SLConstant.PERMISSION_REQ_ID_RECORD_AUDIO
                    )
                ) {
                    startOrEndLRSMic(true)
                }
            } else {
                startOrEndLRSMic(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开启或关闭麦克风
     */
    internal fun startOrEndLRSMic(isOpen: Boolean, isClick: Boolean = false) {
        // A user on a seat toggles the local mic directly when already in the RTC channel, or
        // joins first and toggles only when the join returns 0; any other code shows a toast.
        if (RoomManager.getInstance(this@ActiveChatRoomActivity).isOnMicUser(SLPreference.fetchUserID())) {
            if (RoomManager.getInstance(this@ActiveChatRoomActivity).fetchIsInRtcChannel()) {
                RoomManager.getInstance(this@ActiveChatRoomActivity).doChangeLocalMikeStatus(isOpen)
                return
            }
            RoomManager.getInstance(this@ActiveChatRoomActivity).joinRtcChannel(roomUserJoin) {
                if (it == 0) {
                    RoomManager.getInstance(this@ActiveChatRoomActivity).doChangeLocalMikeStatus(isOpen)
                    return@joinRtcChannel
                }
                ExceptionHandle.toast("初始化失败，请重新进入房间。")
            }
        } else {
            // A user without a seat may still open or close the mic while playing that game;
            // otherwise only a button click shows a toast.
            if (
                mCurrentGameId == 1472142747708284929L &&
                isInLRS
            ) {
                RoomManager.getInstance(this@ActiveChatRoomActivity).openMic(isOpen)
                return
            }

            if (isClick) {
                ExceptionHandle.toast("请您先上麦后，再开启麦克风。")
            }
        }
    }

    fun handleMgCommonSelfHeadPhone(dataJson: String?) {
        // Maps the game's headphone state onto room voice and redraws the voice icon from the
        // stored volume.
        try {
            val isOn = JSONObject(dataJson).getBoolean("isOn")
            if (isOn) {
                RoomManager.getInstance(this@ActiveChatRoomActivity).openVoice(true)
            } else {
                RoomManager.getInstance(this@ActiveChatRoomActivity).openVoice(false)
            }
            setVoiceBtnState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun isMGCaptainJoin() {
        // Only the captain is reported as joined, with seat index -1.
        UserManager.fetchUserInfo {
            if (it.userId.toString() == mCaptainId) {
                notifyAppCommonSelfIn(true, -1)
            }
        }
    }

    private fun notifyAppCommonSelfIn(
        isIn: Boolean,
        seatIndex: Int,
    ) {
        try {
            // Produces e.g. {"isIn":true,"seatIndex":-1,"isSeatRandom":true,"teamId":1}.
            val jo = JSONObject()
            jo.put("isIn", isIn)
            jo.put("seatIndex", seatIndex)
            jo.put("isSeatRandom", true)
            jo.put("teamId", 1)
            val data = jo.toString()
            mISudFSTAPP!!.notifyStateChange("app_common_self_in", data, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * app 上报队长
     */
    private fun notifyAppCommonSelfCaptain(uid: String?) {
        try {
            // A null uid leaves the key out of the JSON.
            val jo = JSONObject()
            jo.put("curCaptainUID", uid)
            val data = jo.toString()
            mISudFSTAPP!!.notifyStateChange("app_common_self_captain", data, null)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun notifyAppNumber(
        iSudFSTAPP: ISudFSTAPP,
        number: Int,
        text: String?,
    ) {
        // For 42 the payload is {"wordType":"number","text":"42","numberList":[42]}.
        try {
            val ja = JSONArray()
            ja.put(number)
            val jo = JSONObject()
            jo.put("wordType", "number")
            jo.put("text", text)
            jo.put("numberList", ja)
            val data = jo.toString()
            iSudFSTAPP.notifyStateChange("app_common_self_text_hit", data, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun notifyAppCommonSelfTextHit(iSudFSTAPP: ISudFSTAPP, keyWord: String) {
        try {
            // Both keyWord and text carry the typed content, which already matched the keyword
            // ignoring case.
            val jo = JSONObject()
            jo.put("isHit", true)
            jo.put("keyWord", keyWord)
            jo.put("text", keyWord)
            val data = jo.toString()
            iSudFSTAPP.notifyStateChange("app_common_self_text_hit", data, null)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun handleMgCommonKeyWordToHit(dataJson: String?) {
        // An empty payload or a missing "word" sets the keyword to null; bad JSON keeps the
        // previous keyword.
        if (TextUtils.isEmpty(dataJson)) mKeyWord = null else try {
            val jsonObject = JSONObject(dataJson)
            if (jsonObject.isNull("word")) mKeyWord = null else mKeyWord = jsonObject.getString("word")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun handleMgCommonPlayerIn(userId: String, dataJson: String) {
        try {
            val jo = JSONObject(dataJson)
            val isIn = jo.getBoolean("isIn")
            // A join by the current user in that game sets isInLRS and opens the mic; the captain
            // uid is reported for every join event.
            if (isIn) {
                UserManager.fetchUserInfo {
                    if (userId == it.uid.toString()) {
                        if (mCurrentGameId == 1472142747708284929L) {
                            isInLRS = true
                            startOrEndLRSMic(true)
                        }
                    }
                }
                var teamId = -1
                if (jo.has("teamId")) {
                    teamId = jo.getInt("teamId")
                }
                // Sent to the game each time any player joins.
                notifyAppCommonSelfCaptain(mCaptainUid)
            } else {
                UserManager.fetchUserInfo {
                    if (userId == it.uid.toString()) {
                        if (mCurrentGameId == 1472142747708284929L) {
                            isInLRS = false
                            RoomManager.getInstance(this@ActiveChatRoomActivity).openMic(false)
                            // This return leaves only the lambda; the reason check below runs
                            // whatever the lambda does.
                            return@fetchUserInfo
                        }
                    }
                }
                var reason = 0
                if (jo.has("reason")) {
                    reason = jo.getInt("reason")
                }
                when (reason) {
                    // Reason 0 during a game checks whether the leaving player is the current user
                    // and the captain, and only then ends the game.
                    0 -> if (isGameStart) {
                        isMGCaptain(userId)
                    }
                    1 -> {
                        val kickUID = jo.getString("kickUID")
                        if (UserManager.getUserInfo()?.uid.toString() != kickUID) {
                            if (UserManager.getUserInfo()?.uid.toString() == userId) {
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isMGCaptain(userId: String) {
        UserManager.fetchUserInfo {
            // Both the uid and the userId must match before the game is ended.
            if (it.uid == userId && it.userId.toString() == mCaptainId) {
                endGame()
            }
        }
    }

    private fun getStowRedInfo() {
        // The fund check runs only for users already in a family; the other three checks always
        // run, and each callback recomputes showStowRed, so the summary dot ends up reflecting
        // every response.
        UserManager.fetchUserInfo { userInfo ->
            userInfo.familyStatus?.let { joinFamilyStatus ->
                when (joinFamilyStatus) {
                    JoinFamilyStatus.STATUS_ALREADY_JOIN -> {
                        getFamilyFundInfo()
                    }

                    else -> {}
                }
            }
        }
        cornucopiaRedPoint()
        getTaskList()
        recoveryStrength()

    }

    
    private fun getFamilyFundInfo() {
        val familyFundTaskRequest = Family2.FamilyFundTaskRequest.newBuilder().apply {
            this.setUserId(SLPreference.fetchUserID())
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_FAMILY_FUND_TASK,
            familyFundTaskRequest.toByteArray(),
            {
                val familyFundTaskResponse = Family2.FamilyFundTaskResponse.parseFrom(it)
                val familyFundTaskResponseData = familyFundTaskResponse.data
                SLLogger.kklog("getFamilyInfo:" + NetWorkManager.getInstance().jsonFormat(familyFundTaskResponseData))
                val listListList = familyFundTaskResponseData.listList
                val listListStatusMap = listListList.map { it.status }.toList()
                // With statuses [false, false] the dot shows; an empty list also shows it, since
                // nothing reports true.
                this.isShowStowFundRed = !listListStatusMap.contains(true)
                binding.slRoomstowV.showFamilyFundRed(this.isShowStowFundRed)
                showStowRed()
            },
            { _, _, _ -> }
        )
    }

    /**
     * 聚宝盆小红点
     */
    internal fun cornucopiaRedPoint() {
        RongYunManager.getInstance().fetchBoxUnReadMessageCount { count ->
            isShowStowCornucopiaRed = count > 0 || cornucopiaTime == 0
            binding.slRoomstowV.showCornucopiaRed(isShowStowCornucopiaRed)
            showStowRed()
        }
    }

    /**
     * 任务小红点
     */
    fun updateTask() {
        val dailyTaskRequest = Task.SignInfoRequest.newBuilder()
            .setUserId(SLPreference.fetchUserID())
            .build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_DAILY_TASK_LIST,
            dailyTaskRequest.toByteArray(),
            { it ->
                val dailyTaskResponse = Task.DailyTaskListResponse.parseFrom(it)
                val dailyTaskResponseData = dailyTaskResponse.data
                SLLogger.kklog("task:" + NetWorkManager.getInstance()
                    .jsonFormat(dailyTaskResponseData))
                // Reset before the scan so that claimed tasks clear the dot.
                isShowStowDailyTaskRed = false
                for (it in dailyTaskResponseData.listList) {
                    if (!it.isReceive && it.isArrive) {
                        isShowStowDailyTaskRed = true
                    }
                }
                // The task dot shows when either the newbie flag or the daily flag is true.
                val stowRed = !isShowStowNewTaskRed && !isShowStowDailyTaskRed
                if (stowRed) {
                    binding.slRoomstowV.showTaskRed(false)
                } else {
                    binding.slRoomstowV.showTaskRed(true)
                }
                showStowRed()
            },
            { _, _, _ -> }
        )
    }

    /**
     * GIFT_STRENGTH_USER_STRENGTH
     * 盲盒体力
     */
    private fun recoveryStrength() {
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.GIFT_STRENGTH_USER_STRENGTH,
            ByteArray(0),
            {
                val giftStrengthUserStrengthResponse =
                    Strength.GiftStrengthUserStrengthResponse.parseFrom(it)
                val giftStrengthUserStrengthResponseData = giftStrengthUserStrengthResponse.data
                // At least 50 strength shows the dot.
                isShowStowPhysicalRed = giftStrengthUserStrengthResponseData.strength >= 50
                binding.slRoomstowV.showPhysicalLotteryRed(isShowStowPhysicalRed)
                showStowRed()
            },
            { _, _, _ -> }
        )
    }

    private fun showStowRed() {
        // The summary dot shows when any of the five item dots is on.
        isShowStowRed = isShowStowCornucopiaRed || isShowStowDailyTaskRed
            || isShowStowFundRed || isShowStowNewTaskRed
            || isShowStowPhysicalRed
        binding.slStowredpointV.visibility = if (isShowStowRed) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Maps the box status to the countdown: not planted gives -1, done and not-done take
        // doneTime, and an unknown status keeps the old value; the countdown is then restarted and
        // all stow dots refreshed.
        UserManager.fetchCornucopiaInfo4Net {
            Log.e(
                "handleMessage",
                "HANDLER_HOME_UPDATEREDENVELOPESTIME0:" + it + ".redPackageTime"
            )
            when (it.status) {
                BoxSeedIconStatus.NOT_PLANT_STATUS -> {
                    cornucopiaTime = -1
                }
                BoxSeedIconStatus.IS_DONE_STATUS -> {
                    cornucopiaTime = it.doneTime
                }
                BoxSeedIconStatus.NOT_DONE_STATUS -> {
                    cornucopiaTime = it.doneTime
                }
                else -> {
                }
            }

            roomHandler.removeMessages(HANDLER_UPDATECORNUCOPIATIME)
            roomHandler.sendEmptyMessage(HANDLER_UPDATECORNUCOPIATIME)
            getStowRedInfo()
        }
        // Resumes the game if one is loaded.
        mISudFSTAPP?.playMG()
    }

    override fun onPause() {
        super.onPause()
        if (mISudFSTAPP != null) {
            SLLogger.kklog("暂停游戏")
            MGGameUtils.getkSudMGCfg()?.also {
                // Pauses the game only when the game config allows it.
                if (it.pauseMGSwitch) {
                    mISudFSTAPP!!.pauseMG()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (mISudFSTAPP != null) {
            SLLogger.kklog("停止游戏")
            // Stops a loaded game whenever the screen is no longer visible.
            mISudFSTAPP!!.stopMG()
        }
    }

    override fun onClickItem(infoData: Family.FamilyMicInfoResponseDataList.Builder) {

        val userInfo = infoData.userInfo
        // An empty seat (userId 0) is taken by the current user, joining the RTC channel first
        // when needed, and the join result code is not checked; nothing happens without an SDK
        // context. An occupied seat opens that user's card.
        if (userInfo != null && userInfo.userId == 0) {
            SoloLive.getInstance().slContext?.also { slContext ->
                if (RoomManager.getInstance(slContext).fetchIsInRtcChannel()) {
                    RoomManager.getInstance(slContext)
                        .doFamilyMicActionRequest(
                            infoData.micId,
                            SLPreference.fetchUserID(),
                            true
                        ) { }
                } else {
                    RoomManager.getInstance(slContext).joinRtcChannel(
                        roomUserJoin
                    ) {
                        // Once the RTC channel is joined, take the clicked mic seat
                        RoomManager.getInstance(slContext)
                            .doFamilyMicActionRequest(
                                infoData.micId,
                                SLPreference.fetchUserID(),
                                true
                            ) { }
                    }
                }
            }

        } else {
            DialogManager.showUserInfoCardDialogByFamily(
                userInfo.userId,
                roomID,
                supportFragmentManager
            )
        }

    }

    override fun notifyNetworkquality(networkTransportDelay: Int) {

    }

    override fun notifyRemoteaudiostats(networkTransportDelay: IRtcEngineEventHandler.RemoteAudioStats) {
    }

    override fun statusBarDarkFont(): Boolean {
        // false keeps the status bar icons light.
        return false
    }

    override fun onClientRoleChanged(role: Boolean) {
    }
}
