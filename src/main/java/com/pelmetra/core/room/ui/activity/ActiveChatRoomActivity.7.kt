package com.pelmetra.core.room.ui.activity

import android.view.View
import android.widget.ImageView
import com.lzf.easyfloat.EasyFloat
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityActivechatroomBinding
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.room.entity.SystemMessageEntity
import com.pelmetra.core.room.listener.OnActiveRoomListener
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.manager.ViolationType
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.easyat.span.UserSpan
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.MarqueeTextView
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.svga.SvgaPlaer
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import io.rong.imlib.model.Message
import tech.sud.mgp.core.ISudFSTAPP
import xuwu.solo.im.Rc
import xuwu.solo.room.Room

class ActiveChatRoomActivity : SLSimpleActivity<SlActivityActivechatroomBinding>(), View.OnClickListener,
    OnAgoraEventListener, OnChatMsgClickListener, OnWorldCallListener, OnWorldPlazaListener,
    OnBannerItemClickListener ,OnActiveRoomListener,OnMicPositionListener {

    /************** 房间基本信息 ****************/

    //房间ID
    private var roomID: Int? = null

    //发起游戏的用户ID
    private var mCaptainId: String = ""
    //发起游戏的用户uid
    private var mCaptainUid: String = ""

    /************** 房间布局 ****************/
    //是否收藏
    private var isCollection: Boolean = false

    /************** 房间游戏布局 ****************/
    var mISudFSTAPP: ISudFSTAPP? = null//游戏管理类
    private var mCurrentGameId: Long = 0//游戏id

    /************** 房间倒计时功能 ****************/
    var redPackageTime = 0
    var cornucopiaTime = 0

    val roomHandler: RoomHandler = RoomHandler(this)
    private val HANDLER_SHOWCAR = 111//用户进房座驾
    private val HANDLER_SHOWHISTORYMSG = 112//历史的房间消息
    private val HANDLER_UPDATEREDENVELOPESTIME = 113//刷新红包倒计时
    private val HANDLER_UPDATECORNUCOPIATIME = 114//刷新聚宝盆倒计时

    /************** 显示消息tip ****************/
    var isShowStowNewTaskRed = false//显示小任务小红点

    override fun onEventWithMain(event: EventEntity) {
        super.onEventWithMain(event)
        when (event.code) {

            Events.EVENT_SHOW_NEWBIE_TASK_FLOAT -> {
                var view =
                    EasyFloat.getFloatView(ActiveChatRoomActivity::class.java.getName())?.findViewById<MarqueeTextView>(R.id.sl_taskname_tv)
                view?.let {
                    getTaskList(view)
                }
            }

            Events.EVENT_SHOW_NEWBIE_TASK_RED_POINT -> {
                RongYunManager.getInstance().fetchBoxOpenTypeUnReadMessageCount(
                    SLConstant.newbieTaskService
                ) {
                    // A positive unread count shows the dot. Zero or a negative count hides it.
                    // Either way, nothing happens if the float view is not present.
                    if (it > 0) {
                        EasyFloat.getFloatView(ActiveChatRoomActivity::class.java.getName())?.findViewById<ImageView>(R.id.sl_newbietasktips_img)?.let {
                            it.visibility = View.VISIBLE
                        }
                    } else {
                        EasyFloat.getFloatView(ActiveChatRoomActivity::class.java.getName())?.findViewById<ImageView>(R.id.sl_newbietasktips_img)?.let {
                            it.visibility = View.GONE
                        }
                    }
                    // The flag and updateTask run on every callback, whether or not the float view
                    // exists.
                    isShowStowNewTaskRed = it > 0
                    updateTask()
                }
            }

            Events.EVENT_CHANGE_CORNUCOPIA_TIME -> {
                cornucopiaTime = event.data as Int
                // Any pending cornucopia tick is dropped before one is sent, so repeated
                // time-change events leave exactly one such message queued.
                roomHandler.removeMessages(HANDLER_UPDATECORNUCOPIATIME)
                roomHandler.sendEmptyMessage(HANDLER_UPDATECORNUCOPIATIME)
            }

            Events.EVENT_SDK_IMNEWMESSAGE -> {
                RongYunManager.getInstance().fetchSystemAndPrivateChatUnReadMessageCount {
                    // Only an exact zero hides the tip. Any other value, including a negative one,
                    // shows it.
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
                            // Null or blank input is not sent and only shows a toast. After a
                            // successful send, the stored draft in SLConstant.inputContent is
                            // cleared.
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
                binding.slFunctionmenuFcr.initView(
                    RoomManager.getInstance(this).isBroadcaster(),
                    UserManager.isMyFamily(roomID) || isCollection
                )

            }

            Events.EVENT_START_GAME -> {
                val data = event.data as Rc.RoomGameApplyMsg.Builder
                // mCaptainId is updated even when gameId is zero or negative. Only a positive
                // gameId also updates the uid and game id and requests a code.
                mCaptainId = data.userId.toString()
                if (data.gameId > 0) {
                    mCaptainId = data.userId.toString()
                    mCaptainUid = data.uid
                    mCurrentGameId = data.gameId
                    getCode(mCurrentGameId)
                }
            }

            Events.EVENT_END_GAME -> {
                if (mISudFSTAPP != null) {
                    SLLogger.kklog("销毁游戏")
                    mISudFSTAPP?.destroyMG()
                }
            }
        }
    }

    override fun initRoomInfo(
        roomInfoData: Room.RoomInfoResponseData?,
        broadcaster: Boolean,
        isFirst: Boolean
    ) {
        roomInfoData?.let { info ->
            if (info.backgroundImage.isNotEmptyOrBlank()) {
                // endsWith is case-sensitive, so ".SVGA" goes through Glide instead.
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
                // The clock-in button is shown only while the broadcaster has not clocked in yet.
                binding.slClockinbtnFcr.visibility =
                    if (RoomManager.getInstance(this).isClockin()) View.GONE else View.VISIBLE
            } else {
                // 观众
                binding.slClockinbtnFcr.visibility = View.GONE
                // Audience members see the collect button only until the room is collected.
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
        // All close data and the violation type are ignored. The room screen simply finishes.
        finish()
    }

    override fun addRoomTextMsg(roomTextMsg: Rc.RoomTextMsg.Builder) {
        screenMsgAdapter.addDataItem(roomTextMsg)
        controlRoomchat()
    }

    override fun addSystemTextMsg(systemTextMsg: SystemMessageEntity) {
        // While history messages are still pending, system messages are held back in
        // systemMessageList rather than put on screen directly.
        if (historyMessageList.isNotEmpty()) {
            this.systemMessageList.add(systemTextMsg)
        } else {
            screenMsgAdapter.addDataItem(systemTextMsg)
            controlRoomchat()
        }
    }


    override fun addHistoryMessage(historyMsgs: MutableList<Message>) {
        this.historyMessageList.addAll(historyMsgs)
        // This checks the whole accumulated list, not just the new batch, so an empty batch still
        // posts the show-history message if earlier ones remain.
        if (historyMessageList.isNotEmpty()) {
            roomHandler.sendEmptyMessage(HANDLER_SHOWHISTORYMSG)
        }
    }

    override fun addChatDataList(chatDataList: ArrayList<Any>) {
        screenMsgAdapter.setDataItems(chatDataList)
        // The new-message button is clicked after the data is replaced, so its click handling runs
        // on the new list.
        binding.slNewmessagebtnFcr.performClick()
    }

    override fun notifyUserJoinRoom(userJoinMsg: Rc.UserJoinRoomMsg.Builder) {
        carShowList.add(userJoinMsg)
        roomHandler.sendEmptyMessage(HANDLER_SHOWCAR)
    }

    override fun notifyContributionRank(listList: MutableList<Room.RankResponseDataList>) {
        if (listList.isNotEmpty()) {
            // Avatars are loaded for the first min(views, list) entries. With 3 views and 2 ranks,
            // the third view keeps its old image. An empty list changes nothing.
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
        // Zero or above shows progress, for example 15 gives "15/60分钟", and hides the button. A
        // negative value restores the button.
        if (clockinTime >= 0){
            binding.slClockintimeFcr.text = "${clockinTime}/60分钟"
            binding.slClockintimeFcr.visibility = View.VISIBLE
            binding.slClockinbtnFcr.visibility = View.GONE
        } else {
            binding.slClockintimeFcr.visibility = View.GONE
            binding.slClockinbtnFcr.visibility = View.VISIBLE
        }
    }
}
