package com.pelmetra.core.room.ui.activity

import android.view.View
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

class ActiveChatRoomActivity : SLSimpleActivity<SlActivityActivechatroomBinding>()
    , View.OnClickListener
    , OnAgoraEventListener
    , OnChatMsgClickListener
    , OnWorldCallListener
    , OnWorldPlazaListener
    , OnBannerItemClickListener
    , OnActiveRoomListener
    , OnMicPositionListener {

    private var roomID: Int? = null

    private var clockinPopupWind: PopupWindowBuilder? = null
    private var isCollection = false
    private var isOpenStow = false
    private var isShowStowRed = false
    private var isShowStowPhysicalRed = false
    private var isShowStowDailyTaskRed = false
    private var isShowStowFundRed = false
    private var isShowStowCornucopiaRed = false
    var isShowStowNewTaskRed = false
    var isShowCarAni = false
    var isShowGiftAni = false
    var isShowSuperGift = false
    private var roomUserJoin: ByteArray? = null  // 房间成员进入
    var isShowBlessing = false                  // 是否显示祝福特效
    var cornucopiaTime = 0             // 聚宝盆时间
    var redPackageTime = 0                      //红包时间
    private var mKeyWord: String? = null //关键字
    var isGameStart = false // 游戏是否开始
    var mCurrentGameId: Long = 0 // 当前开启的游戏id
    private lateinit var mISudFSTAPP: ISudFSTAPP
    var isStartLRS = false          // LRS游戏是否开始
    private var isInLRS = false                // 是否在LRS游戏中
    var mMGMarginTop = 0            // 游戏顶部边距
    var mMGMarginBottom = 0         // 游戏底部边距

    // Handler 消息类型
    val HANDLER_SHOWCAR = 2305
    // Every message type must stay distinct. 2320 and 2322 sit outside the 2305–2313 run, so check
    // all values before adding a new one.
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

    private var mCaptainUid: String = "0" // 队长uid
    var mCaptainId: String = "0" // 队长id
    private var bExitAfterUnReady = false // 游戏准备结束将要退出房间

    /**
     * 麦位信息
     */
    private val micPositionViews by lazy { ArrayList<View>() }

    /**
     * 首页聊天消息通知
     */
    private val screenMsgAdapter by lazy { SelectMicScreenMsgAdapter(null) }

    /**
     * 指示器
     */
    private val indicatorViews by lazy { ArrayList<View>() }

    /**
     * banner图轮播
     */
    private val bannerAdapter by lazy { ActiveBannerAdapter(null) }

    /**
     * 进入动画
     */
    private val carShowList by lazy { ArrayList<CarAniBean>() }

    /**
     * 接收房间消息
     */
    private val historyMessageList by lazy { ArrayList<ChatMessage>() }

    /**
     * 系统消息
     */
    private val systemMessageList by lazy { ArrayList<ChatMessage>() }

    /**
     * 麦位信息
     */
    private val micPositionAdapter by lazy { MicPositionAdapter(null) }

    /**
     * 世界广场
     */
    private val worldPlazaAdapter by lazy { WorldPlazaAdapter(null) }

    /**
     * 祝福列表
     */
    private val blessingResultAdapter by lazy { BlessingResultAdapter(null) }
    private val blessingResultList by lazy { ArrayList<BlessingBean>() }
    private val blessingBagList by lazy { ArrayList<CheckBlessingBean>() }

    /**
     * 礼物显示列表
     */
    private val giftShowList by lazy { ArrayList<GiftAniBean>() }

    /**
     * 侧边栏gift工具
     */
    private val sidegiftbars by lazy { HashMap<Int, View?>() }
    private val sidegiftbarList by lazy { ArrayList<Int>() }

    /**
     * 超级礼物列表
     */
    private val superGiftList by lazy { ArrayList<SuperGiftBean>() }

    /**
     * LinearLayoutManager
     */
    private val chatLayoutManager by lazy { LinearLayoutManager(this) }
    // A LinearLayoutManager can be attached to only one RecyclerView, so each chat list needs its
    // own instance.
    private val chatSmallLayoutManager by lazy { LinearLayoutManager(this) }

    /* 排行榜*/
    private val rankavatarViews by lazy { ArrayList<CornerImageView>() }


    // Created while the activity is still being constructed, with a reference to it. Properties
    // declared below this line are not set yet at that point, so the constructor must not read
    // them.
    val roomHandler = RoomHandler(this)

    // Same construction-time rule applies here. mISudFSTAPP is lateinit, and reading it before
    // assignment throws UninitializedPropertyAccessException.
    private val mISudFSMMG: ISudFSMMG = SudFSMMGHandler(this)

    override fun addWorldHistoryMessage(list: MutableList<Message>?) {
        // The qualified super call runs the default body that OnWorldPlazaListener supplies.
        // Kotlin requires this form when more than one supertype provides a body for the same
        // member.
        super<OnWorldPlazaListener>.addWorldHistoryMessage(list)
    }

    override fun onStart() {
        // This runs on every onStart. Adding a flag that is already set has no further effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onStart()
    }
}
