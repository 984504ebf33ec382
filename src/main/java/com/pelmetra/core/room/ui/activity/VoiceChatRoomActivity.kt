/*
 * Runs the voice live room screen: RoomManager callbacks (IM, mic connection, anchor questions,
 * Agora and PK) either update views directly or append to a queue and post a HANDLER_* code to
 * mHandler, which runs on the main looper. initData must come first; it reads the room id and join
 * bytes from the "bundle" extra and joins only once RECORD_AUDIO is granted, here or in
 * onRequestPermissionsResult. joinRoom registers this activity as the listener for every room
 * event it handles. onNewIntent for another room, quitRoom, kick-out and onDestroy all clear
 * pending handler messages, so delayed work from the old room cannot run later. The public queues,
 * busy flags and handler codes are shared with the handler and callback classes.
 */
package com.pelmetra.core.room.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityVoicechatroomBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.ChatMsgManager
import com.pelmetra.core.room.adapter.SystemMsgManager
import com.pelmetra.core.room.entity.SystemMessageEntity
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnAnchorQuestionListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnCommonIMListener
import com.pelmetra.core.room.listener.OnRoomMicConnectionListener
import com.pelmetra.core.room.listener.OnRoomPKAndMicconListener
import com.pelmetra.core.room.manager.PkMicStatus
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.manager.ViolationType
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.easyat.span.UserSpan
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.PKAndAnchorMicConLayout
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity
import io.agora.rtc.IRtcEngineEventHandler
import io.rong.imlib.model.Message
import xuwu.solo.enums.Enum.FriendEnum.FollowAct
import xuwu.solo.enums.Enum.MicPkEnum.PkMicType
import xuwu.solo.enums.Enum.MicPkEnum.SetStatus
import xuwu.solo.friend.Friend
import xuwu.solo.im.Rc
import xuwu.solo.room.Question
import xuwu.solo.room.Room
import xuwu.solo.room.RoomUser
import xuwu.solo.user.User

/**
 * 语音直播间
 */
class VoiceChatRoomActivity : SLSimpleActivity<SlActivityVoicechatroomBinding>(), OnCommonIMListener, OnRoomMicConnectionListener, OnAnchorQuestionListener, OnAgoraEventListener, OnChatMsgClickListener, View.OnClickListener,
        OnRoomPKAndMicconListener, PKAndAnchorMicConLayout.OnPKClickListener {

    /** 进场动画 */
    val HANDLER_SHOWCAR = 0x901
    /** 展示历史消息 */
    val HANDLER_SHOWHISTORYMSG = 0x902
    /** 添加系统消息 */
    val HANDLER_ADDSYSTEMMESSAGE = 0x903
    /** 挂机关闭房间 */
    val HANDLER_CLOSEROOM = 0x904
    /** 关注提示 */
    val HANDLER_SHOWFOLLOWDIALOG = 0x905
    /** 粉丝团提示 */
    val HANDLER_SHOWFANTADIALOG = 0x906
    /** 礼物动画 */
    val HANDLER_SHOWGIFT = 0x907
    /** 展示侧边礼物 */
    val HANDLER_SHOWSIDEGIFTBAR = 0x908
    /** 移除侧边礼物 */
    val HANDLER_REMOVESIDEGIFTBAR = 0x909
    /** 隐藏关注/粉丝团提示 */
    val HANDLER_HIDE_FOLLOWORFANTA = 0x90a
    /** 开播时长 */
    val HANDLER_SHOWOPENEDTIME = 0x90b
    /** 展示主播信息 */
    val HANDLER_SHOWLIVETIME = 0x90c
    /** 网络切换 */
    val HANDLER_NETWORKTYPECHANGED = 0x90d
    /** 超级礼物飘屏 */
    val HANDLER_SHOWSUPERGIFTFLOAT = 0x913
    /** 进房多久后提示关注/粉丝团 */
    val FOLLOWPROMPT_DELAY = 30000L

    /**
     * Lazily built on first use and bound to the main looper, so a HANDLER_* code posted from a
     * network callback is handled on the UI thread; every HANDLER_* code in this class is posted
     * through this one handler.
     */
    val mHandler by lazy { MessageHandler(this) }
    /**
     * Filled in initView with exactly three avatar views, in rank order; notifyContributionRank
     * loads rank entry i into slot i.
     */
    private val rankavatarViews by lazy(VoiceChatRoomRankAvatarListFactory)
    val screenMsgAdapter by lazy(VoiceChatRoomScreenMsgAdapterFactory)
    /**
     * Holds two side gift bar entities, each created with dismiss time 0 and not occupied, so both
     * are free at the start.
     */
    val sidegiftbars by lazy(VoiceChatRoomSideGiftBarsFactory) //侧边飘屏礼物条
    /**
     * Pending side gift bar entries; cleared, together with the other queues below, when
     * onNewIntent switches rooms.
     */
    val sidegiftbarList by lazy(VoiceChatRoomSidegiftbarListFactory) //侧边礼物队列
    val superGiftList by lazy(VoiceChatRoomSuperGiftListFactory) //超级礼物队列
    val giftShowList by lazy(GiftShowListFactory) //礼物动画队列
    val historyMessageList by lazy(HistoryMessageListFactory) //历史消息
    val systemMessageList by lazy(SystemMessageListFactory) //系统消息
    /**
     * notifyUserJoinRoom appends one builder and posts one HANDLER_SHOWCAR for each join, so two
     * quick joins add two entries and two messages.
     */
    val carShowList by lazy { ArrayList<Rc.UserJoinRoomMsg.Builder>() } //进场动画队列
    /**
     * Stays null until initData reads the bundle; a null value ends the activity, and several
     * later paths rely on it with !!.
     */
    var roomID: Int? = null
    /**
     * Raw join response bytes, passed unchanged to joinRoom and also parsed once for openedTime.
     */
    private var roomUserJoin: ByteArray? = null
    private var hostUserID: Int? = null
    /**
     * Remains 0 when no join bytes were supplied; otherwise it is the openedTime of the parsed
     * join response.
     */
    var openedTime = 0
    /**
     * Public busy flags for the car, gift and super gift displays; this class only declares them
     * as false and never writes them itself.
     */
    var isShowCarAni = false
    var isShowGiftAni = false
    var isShowSuperGift = false

    override fun onStart() {
        // Keeps the screen on for as long as the room window is shown; the flag is added before
        // super.onStart runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onStart()
    }

    override fun statusBarDarkFont() = false

    override fun initView() {
        // Routes all these views to onClick on this activity, which tells them apart by reference.
        setViewClick(this, binding.closebtnVcr, binding.hostlayoutVcr, binding.slRoomminimizeVcr, binding.slNewmessagebtnVcr, binding.slSend, binding.slRoomfollowbtnVcr,
                binding.slHostavartVcr, binding.slAnchorrankbtnVcr, binding.rankavatar1Vcr, binding.rankavatar2Vcr, binding.rankavatar3Vcr,
                binding.slRoommenu.slMenubtnRfl, binding.slRoommenu.slGiftbtnRfl, binding.slRoommenu.slMicconbtnRfl, binding.slRoommenu.slPkbtnRfl,
                binding.slRoommenu.slQuestionbtnRfl, binding.slRoommenu.slAutomsgbtnRfl)
        // Insertion order matters: indexes 0, 1 and 2 match the first three entries of the
        // contribution rank list.
        rankavatarViews.add(binding.rankavatar1Vcr)
        rankavatarViews.add(binding.rankavatar2Vcr)
        rankavatarViews.add(binding.rankavatar3Vcr)
        // Both bars start free; the view in each entity is where the side gift is drawn.
        sidegiftbars.add(SideGiftBarEntity(0L, false, binding.sidegiftbar1Vcr))
        sidegiftbars.add(SideGiftBarEntity(0L, false, binding.sidegiftbar2Vcr))
        binding.roomchatrvVcr.layoutManager = LinearLayoutManager(this)
        binding.roomchatrvVcr.adapter = screenMsgAdapter
        // Text message builders are drawn by ChatMsgManager, with this activity handling item and
        // avatar clicks; system message entities are drawn by SystemMsgManager.
        screenMsgAdapter.register(Rc.RoomTextMsg.Builder::class.java, ChatMsgManager(this, this))
        screenMsgAdapter.register(SystemMessageEntity::class.java, SystemMsgManager())
        binding.slMicpositionVcr.addOnMICPositionListener(MicPositionListener(this))
        binding.slAnchorqaVcr.setOnAnchorQAListener(AnchorQAListener(this))
        binding.slPkmicconlayoutVcr.setOnPKClickListener(this)
    }

    override fun initData() {
        // getInt runs only when the bundle exists, so a missing bundle leaves roomID null.
        roomID = intent.getBundleExtra("bundle")?.getInt("bundle_roomid")
        roomUserJoin = intent.getBundleExtra("bundle")?.getByteArray("bundle_roomuserjoinbytearray")
        // Without a room id nothing else can run, so the page closes right away.
        if (roomID == null) {
            finish()
            return
        }
        // Only openedTime is taken from the join response here; the whole byte array still goes to
        // joinRoom.
        roomUserJoin?.let { openedTime = RoomUser.RoomUserJoinResponseData.parseFrom(it).openedTime }
        // 语音房需要麦克风权限，授权后再进房
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, SLConstant.PERMISSION_REQ_ID_RECORD_AUDIO)) joinRoom()
    }

    /**
     * Clears the active, family and marry room listeners so that room events reach only this
     * screen; it is reached only after initData has found roomID non-null.
     */
    private fun joinRoom() {
        RoomManager.getInstance(this)
                .setOnActiveRoomListener(null)
                .setOnFamilyRoomListener(null)
                .setOnMarryRoomListener(null)
                .setOnAgoraEventListener(this)
                .setOnCommonIMListener(this)
                .setOnRoomMicConnectionListener(this)
                .setOnAnchorQuestionListener(this)
                .setOnRoomPKAndMicconListener(this)
                .joinRoom(roomID!!, roomUserJoin, VoiceChatRoomJoinErrorIgnorer)
    }

    /**
     * setIntent comes first so that initData below reads the new extras rather than the old ones.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // SINGLE_TOP: 另一个房间则重新进入
        if (intent.getBundleExtra("bundle")?.getInt("bundle_roomid") != roomID) {
            // Removes every pending message, such as a 30000 ms follow prompt or a close-room
            // timer, and empties all queues before re-entering; otherwise old-room items would
            // play in the new room.
            mHandler.removeCallbacksAndMessages(null)
            screenMsgAdapter.clearAllData()
            historyMessageList.clear()
            systemMessageList.clear()
            giftShowList.clear()
            superGiftList.clear()
            sidegiftbarList.clear()
            carShowList.clear()
            initData()
        }
    }

    /**
     * hostUserID is used later for host avatar clicks, follow requests and audio volume
     * indication.
     */
    override fun initRoomInfo(roomInfo: Room.RoomInfoResponseData, broadcaster: Boolean, isFirst: Boolean) {
        hostUserID = roomInfo.userInfo.userId
        binding.slRoomtitileVcr.text = roomInfo.name
        binding.slRoomtitileVcr.setMarqueeEnable(true)
        GlideUtil.loadAvatar(this, binding.slHostavartVcr, roomInfo.userInfo.avatar)
        if (roomInfo.backgroundImage.isNotEmptyOrBlank())
            GlideUtil.loadBackgroundView(this, binding.roombgVcr, roomInfo.backgroundImage)
        // Broadcasters and existing fans never see the follow button.
        binding.slRoomfollowbtnVcr.visibility = if (broadcaster || roomInfo.isFans) View.GONE else View.VISIBLE
        binding.slLivetimeVcr.visibility = if (broadcaster) View.VISIBLE else View.GONE
        // PK 与自动消息只有主播可用
        binding.slRoommenu.slPkbtnRfl.visibility = if (broadcaster) View.VISIBLE else View.GONE
        binding.slRoommenu.slAutomsgbtnRfl.visibility = if (broadcaster) View.VISIBLE else View.GONE
        if (broadcaster) {
            // Removed first so that a repeated initRoomInfo leaves only one opened-time message in
            // the queue.
            mHandler.removeMessages(HANDLER_SHOWOPENEDTIME)
            mHandler.sendEmptyMessage(HANDLER_SHOWOPENEDTIME)
        }
        binding.slMicpositionVcr.changeConnectionStatus()
        // Follow and fan group prompts are only for listeners, never for the broadcaster.
        if (!broadcaster) promptFollowOrFanta(roomInfo)
    }

    /**
     * 听众停留一段时间后：未关注主播的提示关注，已关注但未加入粉丝团的提示加入粉丝团
     */
    private fun promptFollowOrFanta(roomInfo: Room.RoomInfoResponseData) {
        // Clears earlier prompts so that repeated room info updates do not stack several delayed
        // dialogs.
        mHandler.removeMessages(HANDLER_SHOWFOLLOWDIALOG)
        mHandler.removeMessages(HANDLER_SHOWFANTADIALOG)
        val request = RoomUser.RoomUserInfoRequest.newBuilder().setRoomId(roomInfo.roomId).setUserId(roomInfo.userInfo.userId).build()
        // Asks for the host's relationship to the current user: not following leads to the follow
        // prompt after 30000 ms; following but not a fan (per the roomInfo captured at call time)
        // leads to the fan group prompt; otherwise nothing is shown; errors go to
        // VoiceChatRoomIgnoredResult.
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMUSERINFO, request.toByteArray(), {
            val follow = RoomUser.RoomUserInfoResponse.parseFrom(it).data.userInfo.followStatus
            if (!follow) mHandler.sendEmptyMessageDelayed(HANDLER_SHOWFOLLOWDIALOG, FOLLOWPROMPT_DELAY)
            else if (!roomInfo.isFans) mHandler.sendEmptyMessageDelayed(HANDLER_SHOWFANTADIALOG, FOLLOWPROMPT_DELAY)
        }, VoiceChatRoomIgnoredResult)
    }

    /**
     * A null message is ignored and nothing is posted.
     */
    override fun notifyUserJoinRoom(data: Rc.UserJoinRoomMsg.Builder?) {
        data ?: return
        carShowList.add(data)
        mHandler.sendEmptyMessage(HANDLER_SHOWCAR)
    }

    override fun notifyUpdateRoomInfo(data: Rc.UpdateRoomInfo.Builder?) {
        data?.let { binding.slRoomtitileVcr.text = it.name }
    }

    /**
     * Each added item passes through controlRoomchat, which caps the list and decides whether to
     * auto-scroll.
     */
    override fun addRoomTextMsg(data: Rc.RoomTextMsg.Builder?) {
        data ?: return
        screenMsgAdapter.addDataItem(data)
        controlRoomchat()
    }

    override fun addSystemTextMsg(entity: SystemMessageEntity?) {
        entity ?: return
        // 历史消息未展示完时先缓存系统消息
        if (historyMessageList.isNotEmpty()) {
            systemMessageList.add(entity)
        } else {
            screenMsgAdapter.addDataItem(entity)
            controlRoomchat()
        }
    }

    /**
     * Each room-wide gift adds one queue entry and posts one HANDLER_SHOWSUPERGIFTFLOAT.
     */
    override fun notifyAllRoomGift(data: Rc.RoomGiftAll.Builder?) {
        data ?: return
        superGiftList.add(data)
        mHandler.sendEmptyMessage(HANDLER_SHOWSUPERGIFTFLOAT)
    }

    /**
     * A null gift or an empty or null receiver list drops the whole event, including the side bar
     * and the chat line.
     */
    override fun receiveGift(sendGiftMsg: Rc.RoomSendGift.Builder?, receiverList: ArrayList<Rc.RoomUserInfo.Builder>?) {
        if (sendGiftMsg == null || receiverList.isNullOrEmpty()) return
        // Removes the first receiver from the caller's list, and only that receiver is named in
        // the chat line.
        val receiver = receiverList.removeAt(0)
        // The full-screen animation is queued only when isShowGiftAnimSwitch() returns false and
        // the gift has an animation resource that is not blank.
        if (!RoomManager.getInstance(this).isShowGiftAnimSwitch() && !sendGiftMsg.animateResource.isNullOrEmptyOrBlank()) {
            giftShowList.add(sendGiftMsg)
            mHandler.sendEmptyMessage(HANDLER_SHOWGIFT)
        }
        // A side gift bar message is posted for every accepted gift, carrying the builder as obj.
        mHandler.sendMessage(mHandler.obtainMessage(HANDLER_SHOWSIDEGIFTBAR, sendGiftMsg))
        if (sendGiftMsg.isRoomTextScreen) {
            // For sender A, receiver B, gift name Rose and giftNum 3, the text reads A送BRosex3,
            // with both names wrapped in #A865FF font tags.
            addRoomTextMsg(Rc.RoomTextMsg.newBuilder().apply { text = "<font color=#A865FF>${sendGiftMsg.userInfo.nickname}</font>送<font color=#A865FF>${receiver.nickname}</font>${sendGiftMsg.name}x${sendGiftMsg.giftNum}" }.setUserInfo(sendGiftMsg.userInfo))
        }
    }

    /**
     * Clears pending messages before it may launch the end screen; cc is passed as the room id,
     * and a null violationType puts a null name in the bundle.
     */
    override fun quitRoom(cc: Int, closeData: ByteArray?, showLiveOverActivity: Boolean, violationType: ViolationType?) {
        mHandler.removeCallbacksAndMessages(null)
        if (showLiveOverActivity) {
            LauncherHelper.startActivity(this, LiveBroadcastOverActivity::class.java, Bundle().apply {
                putInt("bundle_roomid", cc)
                putByteArray("bundle_roomclosebytearray", closeData)
                putString("bundle_violation", violationType?.name)
            })
        }
        finish()
    }

    override fun notifyUserIsBlack(isBlack: Boolean) {
        binding.slSend.text = getString(if (isBlack) R.string.sl_forbidden_ing else R.string.sl_talkaboultsomething)
    }

    /**
     * Pending messages are cleared at once; the room is actually left only when the user confirms
     * the dialog.
     */
    override fun notifyKickoutAndQuiteRoom(data: Rc.ActionKick.Builder?) {
        mHandler.removeCallbacksAndMessages(null)
        DialogManager.showSLTipDialog("你已被踢出直播间", getString(R.string.sl_i_know), false, supportFragmentManager, object : DialogManager.OnDialogListener {
            override fun onConfirm() {
                RoomManager.getInstance(this@VoiceChatRoomActivity).quitRoom(roomID!!, false, true)
            }
        })
    }

    override fun notifyFangroupState() {
        // The == true comparison treats missing room info as not a fan, so the follow button is
        // shown.
        binding.slRoomfollowbtnVcr.visibility = if (RoomManager.getInstance(this).fetchRoomInfo()?.isFans == true) View.GONE else View.VISIBLE
    }

    override fun notifyRoomSettingVisibilityByRole(roomManager: Boolean) {
    }

    override fun notifyFreeGiftTime(time: Int) {
    }

    override fun notifyRoomOnlineCount(onlineCount: Int) {
        binding.slRoomonlinenumVcr.text = onlineCount.toString()
    }

    override fun notifyRoomHotChange(hot: Int) {
        binding.slRoomheatVcr.text = hot.toString()
    }

    override fun notifyRoomHelloMessage(list: List<String>) {
    }

    override fun notifySetRooomBackground(backgroundUrl: String) {
        GlideUtil.loadBackgroundView(this, binding.roombgVcr, backgroundUrl)
    }

    override fun notifyContributionRank(rankList: List<Room.RankResponseDataList>?) {
        rankList ?: return
        // Only as many slots as the rank list has entries are refreshed; with 2 entries, slots 0
        // and 1 load new avatars and slot 2 keeps its old image.
        for (i in rankavatarViews.indices) {
            if (rankList.size > i) GlideUtil.loadAvatar(this, rankavatarViews[i], rankList[i].avatar)
        }
    }

    /**
     * 挂机提醒，closeTime 毫秒内未确认则关闭房间
     */
    override fun showAnchorWaring(roomId: Int, closeTime: Long) {
        // The close timer is posted before the dialog appears; RoomTailCallbackResponseHandler,
        // built with such a listener, removes HANDLER_CLOSEROOM on success, while on an error the
        // timer remains and fires after closeTime ms.
        mHandler.sendEmptyMessageDelayed(HANDLER_CLOSEROOM, closeTime)
        DialogManager.showSLTipDialog("长时间无操作，房间即将关闭", getString(R.string.sl_i_know), false, supportFragmentManager, AnchorWaringDialogListener(this, roomId))
    }

    override fun notifyJoinFangroupSuccess(data: Rc.RoomJoinFansMsg.Builder?) {
        notifyFangroupState()
    }

    /**
     * Replaces all chat items, then clicks the new-message button in code, which scrolls to the
     * last item and hides the button.
     */
    override fun addChatDataList(list: ArrayList<Any>) {
        screenMsgAdapter.setDataItems(list)
        binding.slNewmessagebtnVcr.performClick()
    }

    /**
     * The replay message is posted only when the queue holds something, so an empty list posts
     * nothing.
     */
    override fun addHistoryMessage(list: MutableList<Message>) {
        historyMessageList.addAll(list)
        if (historyMessageList.isNotEmpty()) mHandler.sendEmptyMessage(HANDLER_SHOWHISTORYMSG)
    }

    /** 聊天消息（历史消息回放） */
    fun addRoomTextMsg(data: Rc.RoomTextMsg) = addRoomTextMsg(data.toBuilder())

    override fun notifyMICApplyStatus(micConNum: Int) {
    }

    override fun notifyUserMicStatusChange(status: SetStatus?) {
        binding.slMicpositionVcr.changeConnectionStatus()
    }

    /**
     * The mic position view is shown only when a connection is going and user info is present;
     * every other case hides it.
     */
    override fun notifyMICConChange(isGoing: Boolean, micConTimeBound: Int, userInfo: User.InfoResponseData?) {
        if (isGoing && userInfo != null) {
            binding.slMicpositionVcr.visibility = View.VISIBLE
            binding.slMicpositionVcr.setUserInfo(userInfo)
        } else {
            binding.slMicpositionVcr.visibility = View.GONE
        }
    }

    override fun notifyQuestionStartOrEnd(questionStartEndMsg: Rc.QuestionStartEndMsg.Builder) {
        // type false means the answering session ended, so the panel is hidden without any
        // request.
        if (!questionStartEndMsg.type) {
            binding.slAnchorqaVcr.visibility = View.GONE
            return
        }
        // 开始回答：提问者与问题取自房间的问题列表
        val request = Question.QuestionListRequest.newBuilder().setRoomId(roomID ?: return).build()
        // Loads the room's question list and picks the entry whose id matches the started
        // question; firstOrNull gives null when none matches, and that null is passed to
        // setQuestionInfo unchanged; views are changed only inside runOnUiThread.
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOM_QUESTION_LIST, request.toByteArray(), {
            val question = Question.QuestionListResponse.parseFrom(it).data.listList.firstOrNull { q -> q.id == questionStartEndMsg.info.id }
            runOnUiThread {
                binding.slAnchorqaVcr.setQuestionInfo(question)
                binding.slAnchorqaVcr.visibility = View.VISIBLE
            }
        }, VoiceChatRoomIgnoredResult)
    }

    override fun notifyQuestionUnread(unreadStatue: Boolean) {
    }

    override fun notifyRemoteaudiostats(stats: IRtcEngineEventHandler.RemoteAudioStats) {
    }

    override fun notifyNetworkquality(delay: Int) {
        binding.slNetworkstatusVcr.text = "${delay}ms"
    }

    override fun onClientRoleChanged(isBroadcaster: Boolean) {
        binding.slMicpositionVcr.changeConnectionStatus()
    }

    /**
     * A null hostUserID never matches, so all volume events then go to the mic position view.
     */
    override fun audioVolumeIndication(rmUserId: Int) {
        if (rmUserId == hostUserID) binding.slHostavartwaveVcr.newCircle()
        else binding.slMicpositionVcr.showAudioVolumeIndication()
    }

    override fun onClickItem(roomUserInfo: Rc.RoomUserInfo?) {
        roomUserInfo ?: return
        // Tapping yourself does nothing; other users are sent as a UserSpan over ChannelBus, which
        // onEventWithMain turns into an input dialog with that @-mention.
        if (!UserManager.isCurrentUser(roomUserInfo.userId))
            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_ATUSER, UserSpan(roomUserInfo.userId, roomUserInfo.nickname)))
    }

    override fun onClickAvatar(userId: Int) {
        DialogManager.showUserInfoCardDialog(userId, roomID, supportFragmentManager)
    }

    /**
     * 控制聊天列表条数，在底部时跟随滚动
     */
    private fun controlRoomchat() {
        // Removes one item when the count goes over 50, so adding items one at a time holds the
        // list at 50: 51 becomes 50.
        if (screenMsgAdapter.itemCount > 50) screenMsgAdapter.removeDataItem(0)
        val layoutManager = binding.roomchatrvVcr.layoutManager as LinearLayoutManager
        // Auto-scrolls only when the reader is near the bottom: with 50 items, a last visible
        // position of 46 or more follows the new message; otherwise the new-message button
        // appears.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 4) {
            binding.slNewmessagebtnVcr.visibility = View.GONE
            layoutManager.scrollToPositionWithOffset(screenMsgAdapter.itemCount - 1, Int.MIN_VALUE)
        } else {
            binding.slNewmessagebtnVcr.visibility = View.VISIBLE
        }
        // The current list is saved to RoomManager after every change.
        RoomManager.getInstance(this).saveDataList(screenMsgAdapter.dataList)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.closebtnVcr -> onBackPressed()
            binding.slRoomminimizeVcr -> minimize()
            binding.slNewmessagebtnVcr -> {
                binding.roomchatrvVcr.scrollToPosition(screenMsgAdapter.itemCount - 1)
                binding.slNewmessagebtnVcr.visibility = View.GONE
            }
            // An unknown host id makes onClick return without showing anything.
            binding.hostlayoutVcr, binding.slHostavartVcr -> onClickAvatar(hostUserID ?: return)
            binding.slAnchorrankbtnVcr -> DialogManager.showAnchorRankListDialog(hostUserID ?: return, supportFragmentManager)
            binding.rankavatar1Vcr, binding.rankavatar2Vcr, binding.rankavatar3Vcr ->
                DialogManager.showActiveRoomRankAndOnlineDialog(supportFragmentManager)
            binding.slRoommenu.slMenubtnRfl -> DialogManager.showRoomFunctionMenuDialog(roomID ?: return, supportFragmentManager)
            binding.slRoommenu.slGiftbtnRfl -> DialogManager.showGiftShelvesDialog(supportFragmentManager)
            binding.slRoommenu.slMicconbtnRfl -> DialogManager.showMICConnectionListDialog(roomID, supportFragmentManager)
            // While a PK or anchor mic connection is active the console dialog opens; otherwise
            // the list for starting one opens.
            binding.slRoommenu.slPkbtnRfl -> if (RoomManager.getInstance(this).isAnchorPkOrMiccon())
                DialogManager.showPKAndMicconConsoleDialog(supportFragmentManager)
            else DialogManager.showPKAndAnchorMicConListDialog(roomID, supportFragmentManager)
            binding.slRoommenu.slQuestionbtnRfl -> DialogManager.showAnchorQAndAListDialog(supportFragmentManager)
            binding.slRoommenu.slAutomsgbtnRfl -> DialogManager.showAutomaticMessageDialog(supportFragmentManager)
            binding.slRoomfollowbtnVcr -> {
                val request = Friend.FollowRequest.newBuilder().apply {
                    // This return leaves onClick before any request is built when the host id is
                    // unknown.
                    targetUserId = hostUserID ?: return
                    act = FollowAct.ACT_FOLLOW_ADD
                }.build()
                // The follow button is hidden only after the request succeeds; failures are passed
                // to VoiceChatRoomFollowIgnoredResult.
                NetWorkManager.getInstance().sentRequest(ApiUrl.FRIENDFOLLOW, request.toByteArray(), {
                    runOnUiThread { binding.slRoomfollowbtnVcr.visibility = View.GONE }
                }, VoiceChatRoomFollowIgnoredResult)
            }
            binding.slSend -> showRoomInput(null)
        }
    }

    /**
     * 聊天输入框，userSpan 为 @ 的用户
     */
    private fun showRoomInput(userSpan: UserSpan?) {
        // Blacklisted users get a toast instead of the input dialog.
        if (RoomManager.getInstance(this).isUserBlack()) {
            toast(getString(R.string.sl_forbidden_ing))
            return
        }
        DialogManager.showRoomInputDialog(userSpan, supportFragmentManager, object : DialogManager.OnDialogListener {
            override fun onConfirm(content: String?) {
                // SLConstant.inputContent is cleared only after a send; blank content keeps it and
                // shows a toast.
                if (content != null && content.isNotEmptyOrBlank()) {
                    RoomManager.getInstance(this@VoiceChatRoomActivity).sendRoomTextMessage(content)
                    SLConstant.inputContent = null
                } else {
                    toast(getString(R.string.sl_tip_roomtextnotempty))
                }
            }
        })
    }

    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        when (events.code) {
            // The cast expects a UserSpan, as sent by onClickItem.
            Events.EVENT_SDK_ATUSER -> showRoomInput(events.data as UserSpan)
            // 网络断开时退出页面
            Events.EVENT_AGORA_NETWORKTYPECHANGED -> if (events.data == true) mHandler.sendEmptyMessage(HANDLER_NETWORKTYPECHANGED)
            else -> {}
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The room is joined only when this request's first result is granted; any other outcome
        // closes the page.
        if (requestCode == SLConstant.PERMISSION_REQ_ID_RECORD_AUDIO) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                joinRoom()
            } else {
                toast(getString(R.string.sl_permission_record_audio))
                finish()
            }
        }
    }

    /**
     * 房间最小化：保持在房间中，只关闭页面
     */
    private fun minimize() {
        // RoomManager keeps the room session while only this page is closed.
        RoomManager.getInstance(this).roomminimize()
        finish()
    }

    override fun onBackPressed() {
        // Broadcasters are asked whether to close the room; listeners are offered minimize
        // (confirm) or quit (cancel).
        if (RoomManager.getInstance(this).isBroadcaster()) {
            DialogManager.showSLConfirmDialog(null, "确定关闭直播间？", object : DialogManager.OnDialogListener {
                override fun onConfirm() {
                    RoomManager.getInstance(this@VoiceChatRoomActivity).closeRoom(roomID!!)
                }
            }, supportFragmentManager)
        } else {
            DialogManager.showSLConfirmDialog(null, getString(R.string.sl_confirm_quite_activyroom), getString(R.string.sl_roomminimize), getString(R.string.sl_quit), object : DialogManager.OnDialogListener {
                override fun onConfirm() {
                    minimize()
                }

                override fun onCancel() {
                    // Pending system message additions are dropped before leaving the room.
                    mHandler.removeMessages(HANDLER_ADDSYSTEMMESSAGE)
                    RoomManager.getInstance(this@VoiceChatRoomActivity).quitRoom(roomID!!, false, true)
                }
            }, supportFragmentManager)
        }
    }

    override fun initPkStatus(pkMic: Room.RoomInfoResponseDataPkMic) {
        binding.slPkmicconlayoutVcr.visibility = View.VISIBLE
        binding.slPkmicconlayoutVcr.initPkStatus(pkMic)
    }

    override fun notifyPkOrMicconRefused(type: PkMicType?) {
        toast("对方拒绝了你的邀请")
    }

    /**
     * Both invitation kinds ignore the message payload and fetch room info again, differing only
     * in the PK flag.
     */
    override fun notifyPKMicApply(pkMicApplyMsg: Rc.PkMicApplyMsg.Builder?) {
        showMatchwaiting(false)
    }

    override fun notifyPKApply(pkApplyMsg: Rc.PkApplyMsg.Builder?) {
        showMatchwaiting(true)
    }

    /**
     * 收到PK/连麦邀请：房间信息的 pkMic 带发出邀请的主播与应答截止时间
     */
    private fun showMatchwaiting(isPkMode: Boolean) {
        // Remaining seconds are endTime minus the current Unix second; for example, endTime 1000
        // at second 970 gives 30.
        val request = Room.RoomInfoRequest.newBuilder().setRoomId(roomID ?: return).build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMINFO, request.toByteArray(), {
            val pkMic = Room.RoomInfoResponse.parseFrom(it).data.pkMic
            runOnUiThread {
                DialogManager.showPkAndMicconMatchwaitingDialog(false, isPkMode, pkMic.userInfo,
                        pkMic.endTime - (System.currentTimeMillis() / 1000).toInt(), supportFragmentManager)
            }
        }, VoiceChatRoomIgnoredResult)
    }

    override fun notifyPkEnd() {
        // PK 结束：仍在连麦则回到连麦视图
        if (RoomManager.getInstance(this).anchorMiccon() == PkMicStatus.ONGOING) {
            binding.slPkmicconlayoutVcr.updatePKStatus(PKAndAnchorMicConLayout.PKViewStatus.PK_MICCON)
        } else {
            binding.slPkmicconlayoutVcr.destory()
            binding.slPkmicconlayoutVcr.reset()
            binding.slPkmicconlayoutVcr.visibility = View.GONE
        }
    }

    override fun notifyPkGiftChange(pkGiftChangeMsg: Rc.PkGiftChangeMsg.Builder?) {
        pkGiftChangeMsg?.let { binding.slPkmicconlayoutVcr.updatePkvalueAndRankUserList(it) }
    }

    override fun notifyPkStartOrStop(pkStartStopMsg: Rc.PkStartStopMsg.Builder?) {
        pkStartStopMsg ?: return
        // type true starts a PK and shows the layout; false is handled like a PK end.
        if (pkStartStopMsg.type) {
            binding.slPkmicconlayoutVcr.visibility = View.VISIBLE
            binding.slPkmicconlayoutVcr.updatePkUserInfo(pkStartStopMsg)
        } else {
            notifyPkEnd()
        }
    }

    override fun notifypkMicStartOrStop(pkMicStartStopMsg: Rc.PkMicStartStopMsg.Builder?) {
        pkMicStartStopMsg ?: return
        binding.slPkmicconlayoutVcr.updatePkMicUserInfo(pkMicStartStopMsg)
        // Mic user info is updated in both cases; on stop, the layout is reset and hidden only
        // when no PK is ongoing.
        if (pkMicStartStopMsg.type) {
            binding.slPkmicconlayoutVcr.visibility = View.VISIBLE
        } else if (RoomManager.getInstance(this).anchorPk() != PkMicStatus.ONGOING) {
            binding.slPkmicconlayoutVcr.reset()
            binding.slPkmicconlayoutVcr.visibility = View.GONE
        }
    }

    override fun notifyPkResult(pkResultMsg: Rc.PkResultMsg.Builder?) {
        pkResultMsg?.let { binding.slPkmicconlayoutVcr.updatePkResult(it) }
    }

    /** PK 时间到，发起结算 */
    override fun doSettlementRequest() {
        // Both settlement requests send an empty body.
        NetWorkManager.getInstance().sentRequest(ApiUrl.PK_SETTLEMENT, byteArrayOf(), SettlementStreamCallback, SettlementErrorCallback)
    }

    /** 结算（或惩罚）结束 */
    override fun doSettlementEndRequest() {
        NetWorkManager.getInstance().sentRequest(ApiUrl.PK_SETTLEMENT_END, byteArrayOf(), SettlementEndStreamCallback, SettlementEndErrorCallback)
    }

    override fun showContributionListDialog(isMyTeam: Boolean, userID: Int) {
        DialogManager.showPKContributionListDialog(isMyTeam, userID, supportFragmentManager)
    }

    override fun showUserInfoCardDialog(userId: Int, isPk: Boolean) {
        // User cards for PK come from the opponent's room id; when the needed id is null, no card
        // opens.
        val roomId = (if (isPk) RoomManager.getInstance(this).pkRoomID() else roomID) ?: return
        DialogManager.showUserInfoCardDialog(userId, isPk, roomId, supportFragmentManager)
    }

    override fun onDestroy() {
        // Clears pending messages and the PK layout, and removes the PK listener only when it
        // still points to this instance, so a newer room screen keeps its registration.
        mHandler.removeCallbacksAndMessages(null)
        binding.slPkmicconlayoutVcr.destory()
        RoomManager.getInstance(this).let { if (it.pkAndMicconListener == this) it.pkAndMicconListener = null }
        super.onDestroy()
    }

    /**
     * 房间消息的处理，在主线程执行
     */
    class MessageHandler(activity: VoiceChatRoomActivity) : VoiceChatRoomMessageHandler(activity, Looper.getMainLooper())
}
