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
import tech.sud.mgp.core.ISudFSMMG
import tech.sud.mgp.core.ISudFSMStateHandle
import tech.sud.mgp.core.ISudFSTAPP

/**
 * Room screen that also serves as the callback target for click, Agora, family-room, chat,
 * world-plaza, banner and mic-position events, so each of those listeners calls back into this
 * activity.
 */
class FamilyChatRoomActivity :
    SLSimpleActivity<SlActivityFamilychatroomBinding>(), View.OnClickListener,
    OnAgoraEventListener, OnFamilyRoomListener, OnChatMsgClickListener, OnWorldCallListener,
    OnWorldPlazaListener, OnBannerItemClickListener, OnMicPositionListener {

    /**
     * These codes share one hex range; each must stay unique, and the numeric order differs from
     * the declaration order (0x0912 is declared after 0x0911's neighbours), so check every value
     * before adding a new one.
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
    private var attackTime: Long = 0
    var isInLRS = false //排麦
    var isStartLRS = false //排麦  官方
    private var redUrl: String = ""    //潮汕红包类型  图片的路径
    var redPackageTime: Int = 0        //红包时间  0代表红包没有正在进行
    private var cornucopiaTime: Int = 0        //聚宝盆时间
    var isShowBlessing = false  //是否现实福袋弹窗
    var isShowSuperGift = false   //是否显示超级礼物弹框
    private var isShowStowRed = false      //是否显示收缩栏上面的红点
    var isShowStowNewTaskRed = false      //是否显示收缩栏上面的新手任务红点
    private var isShowStowDailyTaskRed = false      //是否显示收缩栏上面的每日任务红点
    private var isShowStowFundRed = false      //是否显示收缩栏上面的推荐基金红点
    private var isShowStowCornucopiaRed = false      //是否显示收缩栏上面的聚宝盆红点
    private var isShowStowPhysicalRed = false      //是否显示收缩栏上面的体力红点
    var isCollection = false      //是否领取过收藏有礼
    var mKeyWord: String? = null //收藏有礼关键字
    private var isOpenStow = false      //是否打开收缩栏
    var isShowCarAni = false   //是否正在播放座驾动画
    var isShowGiftAni = false   //是否正在播放静态礼物动画或小灯牌动画


    var mMGMarginBottom: Int = 0    //MG矩阵 Marginbottom
    var mMGMarginTop: Int = 0       //MG矩阵 Margintop

    /**
     * Stays null until a room is assigned, so readers must handle the unset case.
     */
    var roomID: Int? = null

    var roomHandler: RoomHandler? = null
    private var roomUserJoin: ByteArray? = null
    /**
     * Captain ID and UID start as the string "0", not null, until real values are assigned.
     */
    var mCaptainId = "0"        //队长ID
    var mCaptainUid = "0"        //队长Uid
    var isGameStart = false      //游戏是否开始
    var mISudFSTAPP: ISudFSTAPP? = null
    /**
     * Stays 0 until a game id is set.
     */
    var mCurrentGameId: Long = 0  //游戏Id

    /**
     * 家族房麦位视图
     */
    private val micPositionViews by lazy { ArrayList<View>() }

    /**
     * 进场文本适配器
     */
    private val screenMsgAdapter by lazy { ScreenMsgAdapter() }

    /**
     * 指示器
     */
    private val indicatorViews by lazy { ArrayList<View>() }

    /**
     * Banner图适配器
     */
    private val bannerAdapter by lazy { BannerImageAdapter() }


    /**
     * 座驾动画消息列表
     */
    private val carShowList by lazy { ArrayList<CarShowDataBean>() }


    /**
     * 历史消息列表
     */
    private val historyMessageList by lazy { ArrayList<Message>() }

    /**
     * 系统消息列表
     */
    private val systemMessageList by lazy { ArrayList<RoomMessageBean>() }

    /**
     * 在线用户适配器
     */
    private val onlineUserAdapter by lazy { OnlineUserAdapter() }

    /**
     * 世界广场适配器
     */
    private val worldPlazaAdapter by lazy { WorldPlazaAdapter() }

    /**
     * 福袋引用适配器
     */
    private val blessingResultAdapter by lazy { BlessingResultAdapter() }

    /**
     * 麦位适配器
     */
    private val micPositionAdapter by lazy { MicPositionAdapter() }

    /**
     * 麦位适配器
     */
    private val micPositionSmallAdapter by lazy { MicPositionAdapter() }

    /**
     * 福袋结果列表
     */
    private val blessingResultList by lazy { ArrayList<BlessingDataBean>() }

    /**
     * 福袋上麦标记列表
     */
    private val blessingBagList by lazy { ArrayList<BlessingBagDataBean>() }

    /**
     * 礼物显示列表
     */
    private val giftShowList by lazy { ArrayList<GiftData>() }

    /**
     * sidegiftbars
     */
    private val sidegiftbars by lazy { ArrayList<Any>() }

    /**
     * sidegiftbarList
     */
    private val sidegiftbarList by lazy { ArrayList<Any>() }

    /**
     * superGiftList
     */
    private val superGiftList by lazy { ArrayList<PublicRewardId>() }

    /**
     * 聊天列表布局管理器
     */
    private val chatLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * 小窗聊天列表布局管理器
     */
    private val chatSmallLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * 游戏状态回调
     */
    private val mISudFSMMG: ISudFSMMG = object : ISudFSMMG {
        override fun onGameLog(dataJson: String?) {
        }

        override fun onGameStarted() {
        }

        override fun onGameDestroyed() {
        }

        override fun onExpireCode(handle: ISudFSMStateHandle?, dataJson: String?) {
        }

        override fun onGetGameViewInfo(handle: ISudFSMStateHandle?, dataJson: String?) {
        }

        override fun onGetGameCfg(handle: ISudFSMStateHandle?, dataJson: String?) {
        }

        override fun onGameStateChange(handle: ISudFSMStateHandle?, state: String?, dataJson: String?) {
        }

        override fun onPlayerStateChange(
            handle: ISudFSMStateHandle?,
            userId: String?,
            state: String?,
            dataJson: String?
        ) {
        }
    }

    /**
     * The keep-screen-on flag is added on every start; addFlags only sets bits, so repeating it
     * has no further effect, and the flag remains on the window until it is cleared.
     */
    override fun onStart() {
        // Set before super.onStart() so the flag is already on the window when the base start
        // logic runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onStart()
    }
}
