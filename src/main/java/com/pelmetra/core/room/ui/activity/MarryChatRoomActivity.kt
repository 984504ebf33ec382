/*
 * Runs the wedding voice room screen by joining a room through RoomManager and then drawing
 * whatever that manager pushes back through the marry-room, world-plaza, chat-click and Agora
 * callbacks this activity implements. Chat text and system lines go into screenMsgAdapter, and
 * after each append controlRoomchat trims the list and decides whether to follow the bottom. World
 * broadcasts replace the single item in worldPlazaAdapter. Entry effects, gifts, side gift bars,
 * super gifts, candy results and the room countdown are queued in shared lists and run through
 * messages posted to roomHandler, keyed by the HANDLER_* codes. The mic, avatar and side-bar view
 * lists filled in initView are indexed by position in the later callbacks, so their order of
 * insertion is part of the contract.
 */
package com.pelmetra.core.room.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.animation.SlideInBottomAnimation
import com.solvimex.multiitem.listener.OnItemClickListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityMarrychatroomBinding
import com.pelmetra.core.family.ui.dialog.FamilyRecruitAndWorldCallDialog
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.adapter.FamilyChatMsgManager
import com.pelmetra.core.room.adapter.MarryBlessingResultManager
import com.pelmetra.core.room.adapter.SystemMsgManager
import com.pelmetra.core.room.entity.SystemMessageEntity
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnMarryRoomListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.manager.ViolationType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.easyat.span.UserSpan
import com.pelmetra.core.util.getFormatNumByW
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.CenterAlignImageSpan
import com.pelmetra.core.widget.MICUserPositionGroomOrBrideView
import com.pelmetra.core.widget.MICUserPositionSmallView
import com.pelmetra.core.widget.MarryFunctionMenuLayout
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.pagelayoutmanager.ListItemDecoration
import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity
import com.pelmetra.core.widget.svga.SvgaPlaer
import com.pelmetra.core.worldPlaza.adapter.WorldCallItem
import com.pelmetra.core.worldPlaza.adapter.WorldMarryItem
import com.pelmetra.core.worldPlaza.adapter.WorldPlazaItem
import com.pelmetra.core.worldPlaza.adapter.WorldProposalItem
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import io.agora.rtc.IRtcEngineEventHandler
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import java.util.concurrent.CopyOnWriteArrayList
import xuwu.solo.enums.Enum
import xuwu.solo.im.Rc
import xuwu.solo.relation.Lover
import xuwu.solo.room.Family
import xuwu.solo.room.MarryRoom
import xuwu.solo.room.Room
import xuwu.solo.user.User

/**
 * 婚礼房
 */
class MarryChatRoomActivity : SLSimpleActivity<SlActivityMarrychatroomBinding>(), OnMarryRoomListener, View.OnClickListener, OnWorldCallListener, OnWorldPlazaListener, OnChatMsgClickListener, OnAgoraEventListener {
    /**
     * Avatar views in rank order 1, 2, 3; notifyContributionRank loads rank entry i into element
     * i, so this order must match the ranking order.
     */
    private val rankavatarViews:CopyOnWriteArrayList<NiceImageView> by lazy { CopyOnWriteArrayList<NiceImageView>() }
    /**
     * Holds the five small seats in the order positions 1, 4, 5, 6, 7; refreshMicPositionView
     * sends list index 0 to element 0 and list index k (3 to 6) to element k - 2.
     */
    private val micPositionSmallViews: ArrayList<MICUserPositionSmallView> by lazy { ArrayList<MICUserPositionSmallView>() }  //初始化麦位信息
    /**
     * Holds the two large seats, positions 2 and 3, which take mic list indices 1 and 2 in
     * refreshMicPositionView.
     */
    private val micPositionViews: ArrayList<MICUserPositionGroomOrBrideView> by lazy { ArrayList<MICUserPositionGroomOrBrideView>() }  //初始化麦位信息
    private val worldPlazaAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    /**
     * One entry per side gift bar view, each created with 0L and false in initView.
     */
    val sidegiftbars: CopyOnWriteArrayList<SideGiftBarEntity> by lazy { CopyOnWriteArrayList<SideGiftBarEntity>() } //侧边飘屏礼物列表
    val screenMsgAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    val chatLayoutManager by lazy { LinearLayoutManager(this) }
    val blessingResultAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    /**
     * Gift messages that carry an animation resource wait here until a HANDLER_SHOWGIFT message is
     * handled.
     */
    val giftShowList by lazy { CopyOnWriteArrayList<Rc.RoomSendGift.Builder>() } //启动礼物动画队列
    val sidegiftbarList by lazy { CopyOnWriteArrayList<Rc.RoomSendGift.Builder>() } //侧边礼物队列
    /**
     * While this list is non-empty, addSystemTextMsg parks new system messages in
     * systemMessageList instead of showing them.
     */
    val historyMessageList: CopyOnWriteArrayList<Message> by lazy { CopyOnWriteArrayList<Message>() } //历史消息承载
    val systemMessageList: CopyOnWriteArrayList<SystemMessageEntity> by lazy { CopyOnWriteArrayList<SystemMessageEntity>() } //系统消息承载
    /**
     * Flipped by the menu's doChangeGiftAnim; while true, receiveGift queues no full-screen
     * animation, but the side bar and chat line still appear.
     */
    private var showGiftAnimSwitch: Boolean = false
    val carShowList: ArrayList<Rc.UserJoinRoomMsg.Builder> by lazy { ArrayList<Rc.UserJoinRoomMsg.Builder>() } //进屏动画队列
    val superGiftList: CopyOnWriteArrayList<Rc.RoomGiftAll.Builder> by lazy { CopyOnWriteArrayList<Rc.RoomGiftAll.Builder>() } //超级礼物播放队列
    /**
     * Read from the launching intent; a missing value makes initData finish, and later requests
     * unwrap it with !!.
     */
    private var roomID: Int? = null  //当前房间id
    private var roomUserJoin: ByteArray? = null  //进入房间时携带的数据
    var isShowGiftAni: Boolean = false
    var isShowSuperGift: Boolean = false
    var isShowCarAni: Boolean = false
    /**
     * Copied from the room's endTime in initRoomInfo; a positive value keeps the
     * RHANDLER_UPDATE_CHATROOM_ONLINE_TIME tick scheduled.
     */
    var surplusTime = 0
    /**
     * Replaced by each candy receive response; each index is handed to roomHandler as arg1 of a
     * HANDLER_CUNTDOWN_CANDY_GIFT_ADD message.
     */
    var rewardList = arrayListOf<MarryRoom.WeddingCandiesReceiveResponseDataList>()


    override fun onStart() {
        // Keeps the display awake while the room is visible; the flag is set before super.onStart
        // runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onStart()
    }

    override fun statusBarDarkFont() = false

    override fun initView() {
        // Makes this activity the click listener for every listed view; onClick then dispatches on
        // the view id.
        setViewClick(this, this, binding.slMenubtnFcr, binding.slNewmessagebtnFcr, binding.slClosefroombtnFcr, binding.slMusicplaybtnFcr, binding.slTalkbtnFcr, binding.slLetterbtnFcr, binding.slVoicebtnFcr, binding.slMicbtnFcr, binding.rankavatar3Acr, binding.rankavatar2Acr, binding.rankavatar1Acr, binding.slGiftbtnFcr, binding.slGivingbtnNgg)

        // The order of these adds fixes which seat each list index maps to (positions 1, 4, 5, 6,
        // 7).
        micPositionSmallViews.add(binding.slMicposition1Acr)
        micPositionSmallViews.add(binding.slMicposition4Acr)
        micPositionSmallViews.add(binding.slMicposition5Acr)
        micPositionSmallViews.add(binding.slMicposition6Acr)
        micPositionSmallViews.add(binding.slMicposition7Acr)

        // Large seats for positions 2 and 3, in that order.
        micPositionViews.add(binding.slMicposition2Acr)
        micPositionViews.add(binding.slMicposition3Acr)

        rankavatarViews.add(binding.rankavatar1Acr)
        rankavatarViews.add(binding.rankavatar2Acr)
        rankavatarViews.add(binding.rankavatar3Acr)

        // Two side bars, so at most two side gifts can be on screen at once through these entries.
        sidegiftbars.add(SideGiftBarEntity(0L, false, binding.sidegiftbar1Fcr))
        sidegiftbars.add(SideGiftBarEntity(0L, false, binding.sidegiftbar2Fcr))
        // The binding exposes the chat list as nullable, so the list is only configured when the
        // view exists.
        binding.slScreenchatrvFcr?.let {
            /*设置聊天列表*/
            it.layoutManager = chatLayoutManager
            it.adapter = screenMsgAdapter
            // Adds 8dp of transparent spacing between chat rows.
            it.addItemDecoration(ListItemDecoration(this, 1, dp2px(8f), R.color.color_transparent))
        }
        binding.slScreenchatrvFcr?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // isDestroyed is only available from API 17; on newer devices the listener stops
                // here once the activity is destroyed, before it touches Glide or the player.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed)
                        return
                }
                // SVGA playback and Glide loads are paused during any scroll and resumed once
                // idle. When idle with the last row visible (for example row 19 of 20, since 19 >=
                // 19), the new-message button is hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if (lastVisibleItemPosition >= (recyclerView.layoutManager as LinearLayoutManager).itemCount - 1)
                        binding.slNewmessagebtnFcr.visibility = View.GONE
                    SvgaPlaer.getInstance(this@MarryChatRoomActivity).isPause = false
                    Glide.with(this@MarryChatRoomActivity).resumeRequests()
                } else {
                    SvgaPlaer.getInstance(this@MarryChatRoomActivity).isPause = true
                    Glide.with(this@MarryChatRoomActivity).pauseRequests()
                }
            }
        })
        // The chat list picks its row renderer by item class: text message builders or
        // SystemMessageEntity.
        screenMsgAdapter.apply {
            register(Rc.RoomTextMsg.Builder::class.java, FamilyChatMsgManager(this@MarryChatRoomActivity, this@MarryChatRoomActivity))
            register(SystemMessageEntity::class.java, SystemMsgManager())
        }
        binding.slWorldplazarvFcr.let {
            it.adapter = worldPlazaAdapter
            it.layoutManager = LinearLayoutManager(this)
        }
        // Each world broadcast type gets its own renderer. Tapping any item logs the analytics
        // event and opens the private-letter dialog with argument 1.
        worldPlazaAdapter.apply {
            register(Rc.FamilyWorldCall.Builder::class.java, WorldCallItem(this@MarryChatRoomActivity, true))
            register(Family.GetTopMsgResponseData.Builder::class.java, WorldPlazaItem(true))
            register(Lover.RelationInfoDataLover.Builder::class.java, WorldProposalItem(true))
            register(MarryRoom.MarryRoomListResponseDataList.Builder::class.java, WorldMarryItem(true, this@MarryChatRoomActivity))
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(viewHolder: BaseViewHolder) {
                    MobclickAgent.onEvent(this@MarryChatRoomActivity, "room_content_world")
                    DialogManager.showPrivateLetterDialog(1, supportFragmentManager)
                }
            })
        }
        binding.slBlessingrvFcr.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = blessingResultAdapter
        }
        blessingResultAdapter.apply {
            register(MarryRoom.WeddingCandiesReceiveResponseDataList::class.java, MarryBlessingResultManager())
            // Candy result rows slide in from the bottom as they are added.
            enableAnimation(SlideInBottomAnimation(), false)
        }
        binding.slFunctionmenuFcr.setOnMenuStatusChangeListener(object : MarryFunctionMenuLayout.OnMenuStatusChangeListener {
            override fun showFamilyRecruitAndWorldCallDialog(recruit: FamilyRecruitAndWorldCallDialog.DialogType) {
                DialogManager.showFamilyRecruitAndWorldCallDialog(recruit, supportFragmentManager)
            }

            override fun doShare() {
                DialogManager.showShareSelectDialog(supportFragmentManager)
            }

            override fun doCollection() {
            }

            // The menu button icon follows the menu state: the collapse icon when expanded, the
            // "more" icon otherwise.
            override fun onChangeMenuStatus(currentType: MarryFunctionMenuLayout.StatusType) {
                if (currentType == MarryFunctionMenuLayout.StatusType.STATE_EXPANDED) {
                    binding.slMenubtnFcr.setImageResource(R.mipmap.sl_f_putawaybtn)
                } else {
                    binding.slMenubtnFcr.setImageResource(R.mipmap.sl_white_morebtn_icon)
                }
            }

            // Flips the animation switch and passes the new value back to the menu so its button
            // shows the current state.
            override fun doChangeGiftAnim() {
                showGiftAnimSwitch = !showGiftAnimSwitch
                binding.slFunctionmenuFcr.notifyGiftAnimBtn(showGiftAnimSwitch)
            }

        })
        // The initial speaker icon comes from the current volume: any value above 0 shows the
        // enabled icon.
        binding.slVoicebtnFcr.setImageResource(if (RoomManager.getInstance(this).fetchVolume() > 0) R.mipmap.sl_f_voicebteenable_icon else R.mipmap.sl_f_voicebtnunable_icon)
    }

    override fun initData() {
        // Both values come from the "bundle" extra. The join payload may be null and is passed
        // through to joinRoom as is.
        roomID = intent.getBundleExtra("bundle")?.getInt("bundle_roomid")
        roomUserJoin = intent.getBundleExtra("bundle")?.getByteArray("bundle_roomuserjoinbytearray")
        // finish() does not return from this method, so the method returns right after it.
        if (roomID == null)
            return finish()
        val context = SoloLive.getInstance().sLContext
        /*加入房间*/
        context?.let {
            // Sets the active-room and family-room listeners to null and registers this activity
            // for world-plaza, Agora and marry-room events before joinRoom runs with an empty
            // completion callback. If the SDK context is null, no join happens.
            RoomManager.getInstance(it)
                    .setOnActiveRoomListener(null)
                    .setOnWorldPlazaListener(this)
                    .setOnAgoraEventListener(this)
                    .setOnFamilyRoomListener(null)
                    .setOnMarryRoomListener(this)
                    .joinRoom(roomID!!, roomUserJoin) {
                    }
        }
        // Runs whether or not the join above was started.
        isMarryRoomBroadCast()
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun initRoomInfo(roomInfoData: Room.RoomInfoResponseData?, broadcaster: Boolean, isFirst: Boolean) {
        roomInfoData?.let {
            binding.slFroomnameFcr.text = it.name
            binding.slFroomnameFcr.setMarqueeEnable(true)
            binding.slMusicplaybtnFcr.visibility = if (broadcaster) View.VISIBLE else View.GONE
            // The turnover bar is a percentage of the way from min to max using integer division;
            // for example water 150, min 100, max 300 gives (50 * 100) / 200 = 25.
            binding.slCountdownNgg.setProgress((it.water - it.min) * 100 / (it.max - it.min))
            binding.slTurnovervalueTv.text = it.water.toString().getFormatNumByW()
            surplusTime =  it.endTime
            // Removing the pending tick before sending ensures only one countdown loop runs; an
            // endTime of 0 or less just cancels it.
            if (surplusTime > 0) {
                roomHandler.removeMessages(RHANDLER_UPDATE_CHATROOM_ONLINE_TIME)
                roomHandler.sendEmptyMessage(RHANDLER_UPDATE_CHATROOM_ONLINE_TIME)
            } else
                roomHandler.removeMessages(RHANDLER_UPDATE_CHATROOM_ONLINE_TIME)
        }
    }

    /**
     * 关闭房间操作
     */
    override fun quitRoom(closeData: Int, userModel: ByteArray?, showLiveOverActivity: Boolean, violationType: ViolationType) {
        // Every close reason ends the screen the same way; the close data, user model, over-page
        // flag and violation type are not used here.
        finish()
    }

    override fun showSkillsResult(privateUserMsg: Rc.PbPrivateUserMsg.Builder) {
        SoloLive.getInstance().launcherSkillResultDialogActivity(this, privateUserMsg.build())
    }

    /**
     * Maps the server mic list onto the seats by index: 0 to small[0], 1 to large[0], 2 to
     * large[1], and 3 to 6 to small[1] to small[4], covering list indices 0 to 6.
     */
    override fun refreshMicPositionView(micPositionList: java.util.ArrayList<Family.FamilyMicInfoResponseDataList>) {
        SLLogger.kklog("refreshMicPositionView:" + micPositionList.size)
        micPositionList.indices.forEach {
            if (it == 0) {
                // The seat data is always stored, but the occupant is only drawn when the entry
                // has userInfo.
                micPositionSmallViews[it].setUserInfo(micPositionList[it].toBuilder())
                if (micPositionList[it].userInfo != null)
                    micPositionSmallViews[it].showUserInfo(micPositionList[it].toBuilder())
                SLLogger.kklog("micId:" + micPositionSmallViews[it].userInfo?.micId)
                // The listener reads the seat's userInfo when tapped, so later refreshes of the
                // seat apply without re-binding. A userId of 0 asks to put the current user on
                // that micId; anything else opens the occupant's user card.
                micPositionSmallViews[it].setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        var familyMicInforResponseData = micPositionSmallViews[it].userInfo
                        if (familyMicInforResponseData != null && familyMicInforResponseData.userInfo != null && familyMicInforResponseData.userInfo!!.userId == 0) {//空麦位直接上麦
                            RoomManager.getInstance(this@MarryChatRoomActivity).doFamilyMicActionRequest(familyMicInforResponseData.micId, SLPreference.fetchUserID(), true) {
                            }
                            SLLogger.kklog("micId1:" + micPositionSmallViews[it].userInfo?.micId)
                        } else {
                            DialogManager.showUserInfoCardDialogByFamily(familyMicInforResponseData?.userInfo?.userId, roomID, supportFragmentManager)
                        }
                    }
                }
                )
            } else if (it == 1) {
                // The large seat views take the response entry directly, while the small views
                // take a builder copy.
                micPositionViews[0].setUserInfo(micPositionList[it])
                if (micPositionList[it].userInfo != null) micPositionViews[0].showUserInfo(micPositionList[it])
                SLLogger.kklog("micId:" + micPositionViews[0].userInfo?.micId)
                micPositionViews[0].setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        var familyMicInforResponseData = micPositionViews[0].userInfo
                        // Same rule as the small seats: userId 0 means the seat is free and a mic
                        // request is sent, otherwise the user card opens.
                        if (familyMicInforResponseData != null && familyMicInforResponseData.userInfo != null && familyMicInforResponseData.userInfo!!.userId == 0) {
                            RoomManager.getInstance(this@MarryChatRoomActivity).doFamilyMicActionRequest(familyMicInforResponseData.micId, SLPreference.fetchUserID(), true) {
                            }
                            SLLogger.kklog("micId1:" + micPositionViews[0].userInfo?.micId)
                        } else {
                            DialogManager.showUserInfoCardDialogByFamily(familyMicInforResponseData?.userInfo?.userId, roomID, supportFragmentManager)
                        }
                    }
                }
                )
            } else if (it == 2) {
                micPositionViews[1].setUserInfo(micPositionList[it])
                if (micPositionList[it].userInfo != null) micPositionViews[1].showUserInfo(micPositionList[it])
                SLLogger.kklog("micId:" + micPositionViews[1].userInfo?.micId)
                micPositionViews[1].setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        var familyMicInforResponseData = micPositionViews[1].userInfo
                        // Same tap rule for the position-3 seat.
                        if (familyMicInforResponseData != null && familyMicInforResponseData.userInfo != null && familyMicInforResponseData.userInfo!!.userId == 0) {
                            RoomManager.getInstance(this@MarryChatRoomActivity).doFamilyMicActionRequest(familyMicInforResponseData.micId, SLPreference.fetchUserID(), true) {
                            }
                            SLLogger.kklog("micId1:" + micPositionViews[1].userInfo?.micId)
                        } else {
                            DialogManager.showUserInfoCardDialogByFamily(familyMicInforResponseData?.userInfo?.userId, roomID, supportFragmentManager)
                        }
                    }
                })
            } else {
                // For example list index 3 lands on small[1], which is position 4, and index 6
                // lands on small[4], position 7.
                micPositionSmallViews[it - 2].setUserInfo(micPositionList[it].toBuilder())
                if (micPositionList[it].userInfo != null) micPositionSmallViews[it - 2].showUserInfo(micPositionList[it].toBuilder())
                SLLogger.kklog("micId:" + micPositionSmallViews[it - 2].userInfo?.micId)
                micPositionSmallViews[it - 2].setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        var familyMicInforResponseData = micPositionSmallViews[it - 2].userInfo
                        if (familyMicInforResponseData != null && familyMicInforResponseData.userInfo != null && familyMicInforResponseData.userInfo!!.userId == 0) {//空麦位直接上麦
                            RoomManager.getInstance(this@MarryChatRoomActivity).doFamilyMicActionRequest(familyMicInforResponseData.micId, SLPreference.fetchUserID(), true) {
                            }
                            SLLogger.kklog("micId1:" + micPositionSmallViews[it - 2].userInfo?.micId)
                        } else {
                            DialogManager.showUserInfoCardDialogByFamily(familyMicInforResponseData?.userInfo?.userId, roomID, supportFragmentManager)
                        }
                    }
                }
                )
            }
        }
    }

    /**
     * 刷新麦位
     */
    override fun refreshMicPositionViewByMicID(userInfo: User.InfoResponseData.Builder) {
        // Updates every seat in both groups whose occupant has the same userId as the incoming
        // profile; seats with no user data are skipped.
        if (micPositionViews.isNotEmpty()) {
            micPositionViews.indices.forEach {
                if (micPositionViews[it].userInfo != null && micPositionViews[it].userInfo?.userInfo != null && micPositionViews[it].userInfo?.userInfo!!.userId == userInfo.userId) {
                    micPositionViews[it].updateUserInfo(userInfo)
                }
            }
        }
        if (micPositionSmallViews.isNotEmpty()) {
            micPositionSmallViews.indices.forEach {
                if (micPositionSmallViews[it].userInfo != null && micPositionSmallViews[it].userInfo?.userInfo != null && micPositionSmallViews[it].userInfo?.userInfo!!.userId == userInfo.userId) {
                    micPositionSmallViews[it].updateUserInfo(userInfo)
                }
            }
        }
    }

    /**
     * 显示领取喜糖的结果
     */
    @SuppressLint("CheckResult")
    private fun showReceiveResult(currentGear: Int) {
        // Requests the candies for this room and gear. On success, each reward index is posted to
        // the handler staggered by one second: three rewards are posted at 0, 1000 and 2000 ms.
        // Failures are ignored.
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_MARRY_WEDDING_CANDIES_RECEIVE, MarryRoom.WeddingCandiesReceiveRequest.newBuilder().apply { roomId = roomID!! }.setGear(currentGear).build().toByteArray(), {
            MarryRoom.WeddingCandiesReceiveResponse.parseFrom(it).run {
                // Overwrites any previous result list before the new messages are queued.
                rewardList = this.data.listList.asArrayList()
                (0 until rewardList.size).forEach { i ->
                    val message = roomHandler.obtainMessage()
                    message.what = HANDLER_CUNTDOWN_CANDY_GIFT_ADD
                    message.arg1 = i
                    if (i == 0)
                        roomHandler.sendMessage(message)
                    else
                        roomHandler.sendMessageDelayed(message, 1000L * i)
                }
            }
        }, { _, _, _ ->
        })
    }


    /**
     * 主动上麦，将自己加入麦位
     */
    private fun isMarryRoomBroadCast() {
        // Only the broadcaster asks for mic id 1 with their own user id as soon as the room data
        // is requested.
        if (RoomManager.getInstance(this).isBroadcaster()) {
            RoomManager.getInstance(this@MarryChatRoomActivity).doFamilyMicActionRequest(1, SLPreference.fetchUserID(), true) {
            }
            SLLogger.kklog("micId1:" + micPositionViews[0].userInfo?.micId)
        }
    }

    /**
     * 处理房间相关事件
     */
    override fun onEventWithMain(event: EventEntity) {
        super.onEventWithMain(event)
        when (event.code) {
            // Candy events for another room, or any event arriving before roomID is set, are
            // dropped. Confirming the dialog claims the candies at the event's gear.
            Events.EVENT_NOTIFY_CANDY_SHOW -> {//婚礼糖果大礼包
                (event.data as Rc.RoomGrantWeddingCandiesMsg.Builder).run {
                    if (roomID == null || roomID != roomId) return
                    DialogManager.showMarryCandyDialog(supportFragmentManager, object : DialogManager.OnDialogListener {
                        override fun onConfirm() {
                            super.onConfirm()
                            showReceiveResult(gear)
                        }
                    })
                }
            }
            // Same percentage formula as initRoomInfo, applied only to this room's turnover
            // updates.
            Events.EVENT_REFRESH_TURNOVER_PROGRESS -> {//刷新营业额的进度
                (event.data as Rc.MarryRoomWaterMsg.Builder).run {
                    if (roomID == null || roomId != roomID) return
                    binding.slCountdownNgg.setProgress((water - min) * 100 / (max - min))
                    binding.slTurnovervalueTv.text = water.toString().getFormatNumByW()
                }
            }
            // The talk button's text is used as the mute flag; notifyUserIsBlack writes the
            // forbidden string there, and this check compares against it.
            Events.EVENT_SDK_ATUSER -> {
                if (binding.slTalkbtnFcr.text == getString(R.string.sl_forbidden_ing)) {
                    toast(this, getString(R.string.sl_forbidden_ing))
                    return
                }
                DialogManager.showRoomInputDialog(event.data as UserSpan, supportFragmentManager, object : DialogManager.OnDialogListener {
                    override fun onConfirm(content: String?) {
                        // A blank entry only shows a toast. A sent message clears the stored draft
                        // and also runs controlRoomchat, which the talk-button path does not do.
                        if (content != null && content.isNotEmptyOrBlank()) {
                            RoomManager.getInstance(this@MarryChatRoomActivity).sendRoomTextMessage(content)
                            controlRoomchat()
                            SLConstant.inputContent = null
                        } else {
                            toast(this@MarryChatRoomActivity, getString(R.string.sl_tip_roomtextnotempty))
                        }
                    }
                })
            }
            //检测到未读消息
            Events.EVENT_SDK_IMNEWMESSAGE -> {
                //刷新对话红点提示
                RongYunManager.getInstance().fetchSystemAndPrivateChatUnReadMessageCount {
                    // The unread badge shows whenever the combined system and private unread count
                    // is non-zero.
                    if (it == 0)
                        binding.slMsgtipFcr.visibility = View.GONE
                    else
                        binding.slMsgtipFcr.visibility = View.VISIBLE
                }
            }

            else -> {}
        }
    }

    /**
     * 控制聊天列表条数，并根据当前可视位置决定是否滚动到底部
     */
    fun controlRoomchat() {
        // Any exception while trimming or scrolling is printed and swallowed, so a chat update
        // never breaks the caller.
        try {
            /*超过50条时移除最早的一条*/
            if (screenMsgAdapter.itemCount > 50)
                // Only one row is removed per call, so with one append per call the list settles
                // at 50 rows; once 51 are present, index 0 is dropped.
                screenMsgAdapter.removeDataItem(0)
            val lastVisibleItemPosition = (binding.slScreenchatrvFcr!!.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // Within four rows of the end counts as "at the bottom". For example, with 50 items a
            // last visible row of 46 scrolls to the newest row, while 45 shows the new-message
            // button instead.
            if (lastVisibleItemPosition >= (binding.slScreenchatrvFcr!!.layoutManager as LinearLayoutManager).itemCount - 4) {
                binding.slNewmessagebtnFcr.visibility = View.GONE
                chatLayoutManager.scrollToPositionWithOffset(screenMsgAdapter.itemCount - 1, Int.MIN_VALUE)
            } else {
                binding.slNewmessagebtnFcr.visibility = View.VISIBLE
            }
            // After each change, the current chat rows are handed to RoomManager.
            RoomManager.getInstance(this).saveDataList(screenMsgAdapter.dataList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("CheckResult")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_menubtn_fcr ->
                binding.slFunctionmenuFcr.changeStatusType()
            R.id.sl_newmessagebtn_fcr -> {
                // Jumps to the newest chat row and hides the button, which is also what
                // addChatDataList triggers with performClick.
                chatLayoutManager.scrollToPositionWithOffset(screenMsgAdapter.itemCount - 1, Int.MIN_VALUE)
                binding.slNewmessagebtnFcr.visibility = View.GONE
            }
            R.id.sl_closefroombtn_fcr -> {
                // Does nothing before roomID is known; otherwise it goes through the same exit
                // dialog as the back key, guarded against double taps.
                if (roomID == null) return
                if (OnClickUtils.doPreventDoubleClick()) {
                    onBackPressed()
                }
            }
            R.id.sl_musicplaybtn_fcr -> {
                //点击音乐播放键的时候显示设置
                DialogManager.showRoomMusicDialog(supportFragmentManager)
            }
            R.id.rankavatar1_acr, R.id.rankavatar2_acr, R.id.rankavatar3_acr -> {
                // Any of the three rank avatars collapses the menu and opens the rank and online
                // dialog.
                binding.slFunctionmenuFcr.hideMenuLayout()
                DialogManager.showActiveRoomRankAndOnlineDialog(supportFragmentManager)
            }
            R.id.sl_giftbtn_fcr -> {//礼物
                DialogManager.showActiveRoomGiftDialog(supportFragmentManager, true)
            }
            R.id.sl_voicebtn_fcr -> {//静音
                // The callback's boolean selects the icon: true shows the muted speaker, false the
                // enabled one.
                RoomManager.getInstance(this).changeVOICE {
                    binding.slVoicebtnFcr.setImageResource(if (it) R.mipmap.sl_f_voicebtnunable_icon else R.mipmap.sl_f_voicebteenable_icon)
                }
            }
            R.id.sl_micbtn_fcr -> {//麦克风
                // The request code must match the branch in onRequestPermissionsResult. The
                // toggle then runs there once permission is granted.
                if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, SLConstant.PERMISSION_REQ_ID_RECORD_AUDIO)) {
                    //切换本地麦克风状态
                    RoomManager.getInstance(this).doChangeLocalMikeStatus(!RoomManager.getInstance(this).isLocalMikeEnable())
                }
            }
            R.id.sl_letterbtn_fcr -> {//私信
                DialogManager.showPrivateLetterDialog(1, supportFragmentManager)
            }
            R.id.sl_talkbtn_fcr -> {
                // A muted user only gets a toast. Otherwise the talk text is reset to the normal
                // prompt before the input dialog opens.
                if (RoomManager.getInstance(this).isUserBlack()) {
                    toast(this, getString(R.string.sl_forbidden_ing))
                    return
                }
                notifyUserIsBlack(false)
                DialogManager.showRoomInputDialog(null, supportFragmentManager, object : DialogManager.OnDialogListener {
                    override fun onConfirm(content: String?) {
                        SLLogger.kklog("showRoomInputDialog2:$content")
                        SLLogger.kklog("showRoomInputDialog3:${content?.isNotEmptyOrBlank()}")
                        if (content != null && content.isNotEmptyOrBlank()) {
                            RoomManager.getInstance(this@MarryChatRoomActivity).sendRoomTextMessage(content)
                            SLConstant.inputContent = null
                        } else {
                            toast(this@MarryChatRoomActivity, getString(R.string.sl_tip_roomtextnotempty))
                        }
                    }
                })
            }
        }
    }

    /**
     * 音频权限的回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            SLConstant.PERMISSION_REQ_ID_RECORD_AUDIO -> {
                // Granting toggles the mike, just as a direct tap would; a denial or an empty
                // result only shows the permission toast.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    RoomManager.getInstance(this).doChangeLocalMikeStatus(!RoomManager.getInstance(this).isLocalMikeEnable())
                } else {
                    toast(getString(R.string.sl_permission_record_audio))
                }
                return
            }
        }
    }

    /**
     * The plaza strip shows only the latest broadcast: all items are cleared and refreshed before
     * the new one is added. The same pattern is used for calls, proposals and weddings below.
     */
    override fun addWorldPlazaMessage(worldMsg: Family.GetTopMsgResponseData.Builder, isHeadlines: Boolean) {
        worldPlazaAdapter.clearAllData()
        worldPlazaAdapter.notifyDataSetChanged()
        worldPlazaAdapter.addDataItem(worldMsg)
    }

    /**
     * 点击进入
     */
    override fun clickMarryEnterbtn(data: MarryRoom.MarryRoomListResponseDataList.Builder) {
        // Switches to the tapped wedding room through SoloLive, passing false.
        SoloLive.getInstance().changeRoomByID(this, data.roomId, false)
    }

    /**
     * 承载世界喊话消息
     */
    override fun addWorldCallMessage(worldCallMsg: Rc.FamilyWorldCall.Builder) {
        worldPlazaAdapter.clearAllData()
        worldPlazaAdapter.notifyDataSetChanged()
        worldPlazaAdapter.addDataItem(worldCallMsg)
    }

    /**
     * 承载求婚消息
     */
    override fun addWorldProposalMessage(worldMarryMsg: Lover.RelationInfoDataLover.Builder) {
        worldPlazaAdapter.clearAllData()
        worldPlazaAdapter.notifyDataSetChanged()
        worldPlazaAdapter.addDataItem(worldMarryMsg)
    }


    /**
     * 承载结婚消息
     */
    override fun addWorldMarryMessage(worldMarryMsg: MarryRoom.MarryRoomListResponseDataList.Builder) {
        worldPlazaAdapter.clearAllData()
        worldPlazaAdapter.notifyDataSetChanged()
        worldPlazaAdapter.addDataItem(worldMarryMsg)
    }

    /**
     * 点击进入
     */
    override fun clickEnterbtn(data: Rc.FamilyWorldCall.Builder) {
        SoloLive.getInstance().changeRoomByID(this, data.roomId, false)
    }

    /**
     * 点击头像
     */
    override fun onClickAvatar(userId: Int) {
        // Opens the tapped user's card scoped to this room.
        DialogManager.showUserInfoCardDialogByFamily(userId, roomID, supportFragmentManager)
    }

    /**
     * 点击消息的操作
     */
    override fun onClickItem(userInfo: Rc.RoomUserInfo?) {
        // Tapping your own message shows a toast. Any other user is sent out as an
        // EVENT_SDK_ATUSER span, which onEventWithMain turns into a pre-filled input dialog.
        userInfo?.let {
            if (UserManager.isCurrentUser(it.userId)) {
                ExceptionHandle.toast("不能@自己")
            } else ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_ATUSER, UserSpan(it.userId, it.nickname)))
        }

    }


    /*************************************************核心业务处理*****************************************************/
    /**
     * 踢出房间退出操作
     */
    override fun notifyKickoutAndQuiteRoom(actionKickMsg: Rc.ActionKick.Builder) {
        // Drops every pending animation, countdown and message tick before the kick notice shows.
        // Confirming it quits the room through RoomManager.
        roomHandler.removeCallbacksAndMessages(null)//清除所有待处理消息
        // The ban length text follows expireType (one day, three days or forever); any other value
        // inserts nothing.
        DialogManager.showSLTipDialog("<font>你已被踢出直播间，<br></br>" + "${
        when (actionKickMsg.expireType) {
            Enum.CommonEnum.ExpireSecondType.ONE_DAY -> getString(R.string.sl_oneday) + "内"
            Enum.CommonEnum.ExpireSecondType.THIRD_DAY -> getString(R.string.sl_threeday) + "内"
            Enum.CommonEnum.ExpireSecondType.FOREVER -> getString(R.string.sl_forever)
            else -> ""
        }
        }无法进入房间。</font>", getString(R.string.sl_i_know), false, supportFragmentManager, object : DialogManager.OnDialogListener {
            override fun onConfirm() {
                RoomManager.getInstance(this@MarryChatRoomActivity).quitRoom(roomID!!, false, true)
            }
        })
    }

    /**
     * 执行禁言
     */
    override fun notifyUserIsBlack(black: Boolean) {
        // This text doubles as the mute state that the @-user handler checks.
        if (black)
            binding.slTalkbtnFcr.text = getString(R.string.sl_forbidden_ing)
        else
            binding.slTalkbtnFcr.text = getString(R.string.sl_talkaboultsomething)
    }

    /**
     * 动画执行
     */
    val HANDLER_SHOWCAR = 0x901
    /**
     * 展示历史消息
     */
    val HANDLER_SHOWHISTORYMSG = 0x902
    /**
     * 添加系统消息提示
     */
    val HANDLER_ADDSYSTEMMESSAGE = 0x903
    /**
     * 展示礼物动画
     */
    val HANDLER_SHOWGIFT = 0x907
    /**
     * 展示侧边礼物
     */
    val HANDLER_SHOWSIDEGIFTBAR = 0x908
    /**
     * 移除侧边礼物
     */
    val HANDLER_REMOVESIDEGIFTBAR = 0x909
    /**
     * 婚礼糖果倒计时，添加
     */
    val HANDLER_CUNTDOWN_CANDY_GIFT_ADD = 0x911
    /**
     * 婚礼糖果倒计时，移除
     */
    val HANDLER_CUNTDOWN_CANDY_GIFT_REMOVE = 0x912
    /**
     * 超级礼物全屏播放
     */
    val HANDLER_SHOWSUPERGIFTFLOAT = 0x913
    /**
     * 更新房间时间
     */
    val RHANDLER_UPDATE_CHATROOM_ONLINE_TIME = 0x914

    //进行动画的执行
    private val roomHandler = MarryChatRoomRoomHandler(this)

    /**
     * Only the broadcaster sees the half-hour closing notice.
     */
    fun showHalfHourTips() {//主播才显示
        if (RoomManager.getInstance(this@MarryChatRoomActivity).isBroadcaster()) {
            DialogManager.showSLTipDialog("婚礼房半小时后将关闭", getString(R.string.sl_i_know), this@MarryChatRoomActivity.supportFragmentManager)
        }
    }

    /**
     * 改变本地麦克风状态
     */
    override fun notifyChangeMikeStatus(localMikeStatus: Enum.MicPkEnum.SetStatus) {
        // Only SetStatus.TRUE shows the enabled mike icon; any other status shows the disabled
        // one.
        binding.slMicbtnFcr.setImageResource(if (localMikeStatus == Enum.MicPkEnum.SetStatus.TRUE) R.mipmap.sl_f_micbtnenable_icon else R.mipmap.sl_f_micbtnunable_icon)
    }

    /**
     * Super gifts are queued, and the handler message starts playback of the queue.
     */
    override fun notifyAllRoomGift(roomGiftAll: Rc.RoomGiftAll.Builder) {
        superGiftList.add(roomGiftAll)
        roomHandler.sendEmptyMessage(HANDLER_SHOWSUPERGIFTFLOAT)
    }

    /**
     * 网络质量回调
     */
    override fun notifyNetworkquality(networkTransportDelay: Int) {

    }

    /**
     * 远端音频状态回调
     */
    override fun notifyRemoteaudiostats(networkTransportDelay: IRtcEngineEventHandler.RemoteAudioStats) {

    }

    /**
     * 角色变更回调
     */
    override fun onClientRoleChanged(role: Boolean) {

    }

    /**
     * 当前说话用户
     */
    override fun audioVolumeIndication(userID: Int) {
        // Every seat in both groups whose occupant matches the speaking userID shows the volume
        // indicator.
        micPositionViews.forEach {
            if (it.userInfo != null && it.userInfo?.userInfo != null && it.userInfo?.userInfo!!.userId == userID) {
                it.showAudioVolumeIndication()
            }
        }
        micPositionSmallViews.forEach {
            if (it.userInfo != null && it.userInfo?.userInfo != null && it.userInfo?.userInfo!!.userId == userID) {
                it.showAudioVolumeIndication()
            }
        }
    }

    /**
     * 刷新贡献榜头像
     */
    override fun notifyContributionRank(listList: MutableList<Room.RankResponseDataList>) {
        // Loads up to three avatars in rank order. With two entries only the first two views
        // change, and an empty list leaves all three as they were.
        listList.let {
            if (it.isNotEmpty()) {
                rankavatarViews.indices.forEach { index ->
                    if (it.size > index) {
                        GlideUtil.loadAvatar(this@MarryChatRoomActivity, rankavatarViews[index], it[index].avatar)
                    }
                }
            }
        }
    }


    /**
     * 展示聊天 信息
     */
    override fun addRoomTextMsg(roomTextMsg: Rc.RoomTextMsg.Builder) {
        // Every text message goes through controlRoomchat so the row cap and auto-scroll apply.
        screenMsgAdapter.addDataItem(roomTextMsg)
        controlRoomchat()
    }

    /**
     * Buffering keeps system notices from appearing before history that is still being played
     * back.
     */
    override fun addSystemTextMsg(systemTextMsg: SystemMessageEntity) {
        if (!historyMessageList.isEmpty())
            /*历史消息未展示完时先缓存系统消息*/
            systemMessageList.add(systemTextMsg)
        else {
            /*直接展示系统消息*/
            screenMsgAdapter.addDataItem(systemTextMsg)
            controlRoomchat()
        }
    }

    /**
     * Join effects are queued and shown one by one via HANDLER_SHOWCAR.
     */
    override fun notifyUserJoinRoom(userJoinMsg: Rc.UserJoinRoomMsg.Builder) {
        carShowList.add(userJoinMsg)
        roomHandler.sendEmptyMessage(HANDLER_SHOWCAR)
    }

    /**
     * 收到礼物消息
     */
    override fun receiveGift(giftMsg: Rc.RoomSendGift.Builder, receiveUsers: ArrayList<Rc.RoomUserInfo.Builder>) {
        //判断礼物是不是动画
        if (receiveUsers.isEmpty())
            // Removes the first receiver from the caller's list; only that receiver's nickname is
            // used in the chat line below.
            return
        val entity = receiveUsers.removeAt(0)
        // A full-screen animation is queued only when the switch is off and the gift has a
        // non-blank animation resource.
        if (!showGiftAnimSwitch && !giftMsg.animateResource.isNullOrEmptyOrBlank()) {
            giftShowList.add(giftMsg)
            roomHandler.sendEmptyMessage(HANDLER_SHOWGIFT)
        }
        /*侧边飘屏礼物剥离*/
        roomHandler.sendMessage(roomHandler.obtainMessage().also { it.what = HANDLER_SHOWSIDEGIFTBAR; it.obj = giftMsg })
        // The chat line is HTML, with sender and receiver in a colored font, followed by the gift
        // name, "x" and the count, plus the box name in brackets when one is set.
        if (giftMsg.isRoomTextScreen) {
            addRoomTextMsg(Rc.RoomTextMsg.newBuilder().apply { text = "<font color=#A865FF>${giftMsg.userInfo.nickname}</font>送<font color=#A865FF>${entity.nickname}</font>${giftMsg.name}x${giftMsg.giftNum}${if (giftMsg.boxName.isNullOrEmptyOrBlank()) "" else "【${giftMsg.boxName}】"}" }.setUserInfo(giftMsg.userInfo))
        }
    }

    /**
     * Replaces the whole chat list, then simulates a tap on the new-message button to jump to the
     * bottom and hide it.
     */
    override fun addChatDataList(chatDataList: ArrayList<Any>) {
        screenMsgAdapter.setDataItems(chatDataList)
        binding.slNewmessagebtnFcr.performClick()
    }

    /**
     * The history tick is only posted when there is at least one message to show.
     */
    override fun addHistoryMessage(historyMsgs: MutableList<Message>) {
        historyMessageList.addAll(historyMsgs)
        if (historyMessageList.isNotEmpty()) roomHandler.sendEmptyMessage(HANDLER_SHOWHISTORYMSG)
    }

    /**********************************************
     ***************************生命周期管理*************************
     *******************************************************************
     */


    override fun onBackPressed() {
        // The broadcaster's dialog sends the close-room request from its cancel callback and
        // ignores the result.
        if (RoomManager.getInstance(this).isBroadcaster()) {//关闭婚礼房
            DialogManager.showSLConfirmNullGoneDialog(null, getString(R.string.sl_confirm_quite_activyroom), getString(R.string.sl_quit), object : DialogManager.OnDialogListener {
                override fun onCancel() {
                    super.onCancel()
                    NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_MARRY_CLOSE, MarryRoom.CloseMarryRoomRequest.newBuilder().apply { roomId = roomID!! }.build().toByteArray(), {
                    }, { _, _, _ ->
                    })
                }
            }, supportFragmentManager)
        } else { //退出
            // For other users, the confirm button just finishes the activity, while cancel drops
            // the pending system-message tick and quits the room through RoomManager.
            DialogManager.showSLConfirmDialog(null, getString(R.string.sl_confirm_quite_activyroom), getString(R.string.sl_roomminimize), getString(R.string.sl_quit), object : DialogManager.OnDialogListener {
                override fun onConfirm() {
                    this@MarryChatRoomActivity.finish()
                }

                override fun onCancel() {
                    roomHandler.removeMessages(HANDLER_ADDSYSTEMMESSAGE)
                    RoomManager.getInstance(this@MarryChatRoomActivity).quitRoom(roomID!!, false, true)
                }
            }, supportFragmentManager)
        }
    }
}
