package com.pelmetra.core.room.ui.activity

import android.view.View
import android.widget.ImageView
import com.lzf.easyfloat.EasyFloat
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityFamilychatroomBinding
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.room.entity.SystemMessageEntity
import com.pelmetra.core.room.listener.OnAgoraEventListener
import com.pelmetra.core.room.listener.OnBannerItemClickListener
import com.pelmetra.core.room.listener.OnChatMsgClickListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnMicPositionListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.manager.ViolationType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.easyat.span.UserSpan
import com.pelmetra.core.widget.MarqueeTextView
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.svga.SvgaPlaer
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import io.rong.imlib.model.Message
import org.json.JSONArray
import org.json.JSONObject
import tech.sud.mgp.core.ISudFSTAPP
import xuwu.solo.im.Rc
import xuwu.solo.room.Room

class FamilyChatRoomActivity : SLSimpleActivity<SlActivityFamilychatroomBinding>(),View.OnClickListener, OnAgoraEventListener,OnFamilyRoomListener,
    OnChatMsgClickListener, OnWorldCallListener, OnWorldPlazaListener, OnBannerItemClickListener,
    OnMicPositionListener {

    private var roomHandler: RoomHandler? = null

    //语聊房ID
    private var roomID: Int? = null

    private var isCollection = false
    private var isShowStowNewTaskRed = false

    private val HANDLER_SHOWCAR = 1
    private val HANDLER_SHOWHISTORYMSG = 2
    private val HANDLER_UPDATEREDENVELOPESTIME = 3
    private val HANDLER_UPDATECORNUCOPIATIME = 4
    private var cornucopiaTime = 0

    override fun onEventWithMain(event: EventEntity) {
        super.onEventWithMain(event)
        when (event.code) {
            Events.EVENT_SHOW_NEWBIE_TASK_FLOAT -> {
                // With no float view registered under this key, the event is dropped.
                val floatView =
                    EasyFloat.getFloatView(FamilyChatRoomActivity::class.java.name) ?: return
                val taskName = floatView.findViewById<MarqueeTextView>(R.id.sl_taskname_tv)
                if (taskName != null) {
                    getTaskList(taskName)
                }
            }
            Events.EVENT_SHOW_NEWBIE_TASK_RED_POINT -> {
                val floatView =
                    EasyFloat.getFloatView(ActiveChatRoomActivity::class.java.name) ?: return
                if (event.data == null) return
                // event.data must be an Int here, otherwise the cast throws.
                val unfinishedTaskCount = event.data as Int
                if (unfinishedTaskCount > 0) {
                    floatView.findViewById<ImageView>(R.id.sl_newbietasktips_img)?.visibility =
                        View.VISIBLE
                } else {
                    floatView.findViewById<ImageView>(R.id.sl_newbietasktips_img)?.visibility =
                        View.GONE
                }
                // The stow red-dot flag tracks the same rule as the icon: any count above zero
                // shows it.
                isShowStowNewTaskRed = unfinishedTaskCount > 0
                updateTask()
            }
            Events.EVENT_CHANGE_CORNUCOPIA_TIME -> {
                cornucopiaTime = event.data as Int
                // Removing pending messages first keeps at most one HANDLER_UPDATECORNUCOPIATIME
                // message queued, so repeated events do not stack updates for the new
                // cornucopiaTime.
                roomHandler?.removeMessages(HANDLER_UPDATECORNUCOPIATIME)
                roomHandler?.sendEmptyMessage(HANDLER_UPDATECORNUCOPIATIME)
            }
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
                // The talk button text doubles as the muted state. When it reads the forbidden
                // string, the @ input dialog is not opened.
                if (binding.slTalkbtnFcr.text == getString(R.string.sl_forbidden_ing)) {
                    toast(this@FamilyChatRoomActivity, getString(R.string.sl_forbidden_ing))
                    return
                }
                DialogManager.showRoomInputDialog((event.data as UserSpan),
                    supportFragmentManager,
                    object : DialogManager.OnDialogListener {
                        override fun onConfirm(content: String?) {
                            val slContext = SoloLive.getInstance().slContext ?: return
                            // Null, empty or blank content only shows a toast and sends nothing.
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
                            // The stored draft is cleared only after a successful send.
                            SLConstant.inputContent = null
                        }
                    })
            }
            Events.EVENT_SDK_NOTIFY_MYFAMILY -> {
                try {
                    UserManager.fetchUserInfo4Net {
                        binding.slGobackmyfamilybtnFcr.visibility =
                            if (UserManager.isMyFamily(roomID)) View.GONE else View.VISIBLE
                        // With a family, attr true shows "my room", otherwise "my family". Without
                        // one, the text is "applying" if roomID is in applyFamilyIdList, otherwise
                        // "apply join".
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
                // A gameId of zero or below is ignored: the captain fields keep their old values
                // and no code is requested.
                if (roomGameApplyMsg.gameId > 0) {
                    mCaptainId = "${roomGameApplyMsg.userId}"
                    mCaptainUid = roomGameApplyMsg.uid
                    mCurrentGameId = roomGameApplyMsg.gameId
                    getCode(roomGameApplyMsg.gameId)
                }
            }
            Events.EVENT_END_GAME -> {
                try {
                    // The game is destroyed only if an instance exists. Errors are logged, not
                    // rethrown.
                    if (mISudFSTAPP != null) {
                        SLLogger.kklog("销毁游戏")
                        mISudFSTAPP!!.destroyMG()
                    }
                } catch (e: Exception) {
                    SLLogger.kklog("销毁游戏出错")
                }
            }
        }
    }

    /**
     * 是否是酷玩队长
     */
    private fun isMGCaptain(userId: String) {
        UserManager.fetchUserInfo {
            // Both ids must match. mCaptainId holds userId as a string (set from "${userId}"), so
            // userId is stringified here too.
            if (it.uid == userId && "${it.userId}" == mCaptainId) {
                endGame()
            }
        }

    }

    /**
     * Sends one number to the game, e.g. n = 5 gives
     * {"wordType":"number","text":...,"numberList":[5]}. A JSON failure is only printed.
     */
    private fun notifyAppNumber(iSudFSTAPP: ISudFSTAPP, n: Int, text: String?) {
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
        roomInfoData?.let {
            UserManager.fetchUserInfo {
            }
        }
        // redPackageTime is refreshed from the network before the handler is told to update it.
        UserManager.fetchUserInfo4Net {
            redPackageTime = it.redPackageTime
            roomHandler?.sendEmptyMessage(HANDLER_UPDATEREDENVELOPESTIME)
        }
        redUrl = roomInfoData?.familyRedUrl!!
        val slRedSvga = binding.slRedSvga
        val familyRed = roomInfoData?.familyRed!!
        // familyRed sets visibility only. The SVGA is loaded whether or not the view is shown.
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
        // The activity closes for every result and violation type; the arguments are not read.
        finish()
    }

    override fun addRoomTextMsg(roomTextMsg: Rc.RoomTextMsg.Builder) {
        screenMsgAdapter.addDataItem(roomTextMsg)
        controlRoomchat()
    }

    override fun addSystemTextMsg(systemTextMsg: SystemMessageEntity) {
        // While history messages are still queued, system messages are held in systemMessageList
        // instead of going to the adapter.
        if (historyMessageList.isNotEmpty()){
            systemMessageList.add(systemTextMsg)
            return
        }
        screenMsgAdapter.addDataItem(systemTextMsg)
        controlRoomchat()
    }

    override fun addHistoryMessage(historyMsgs: MutableList<Message>) {
        historyMessageList.addAll(historyMsgs)
        // The handler is signalled only when something is queued, so an empty batch onto an empty
        // list schedules nothing.
        if (historyMessageList.isNotEmpty()) {
            roomHandler?.sendEmptyMessage(HANDLER_SHOWHISTORYMSG)
        }
    }

    override fun addChatDataList(chatDataList: ArrayList<Any>) {
        screenMsgAdapter.setDataItems(chatDataList)
        // After the list is replaced, the new-message button's click handling is reused.
        binding.slNewmessagebtnFcr.performClick()
    }

    override fun notifyUserJoinRoom(userJoinMsg: Rc.UserJoinRoomMsg.Builder) {
        // 播放座驾
        carShowList.add(userJoinMsg)
        // Cars are queued in carShowList and shown through the handler, one message per join.
        roomHandler?.sendEmptyMessage(HANDLER_SHOWCAR)
    }

    private var redUrl: String = ""
    private var redPackageTime = 0

    internal var mCaptainId: String? = null
    internal var mCaptainUid: String = ""
    internal var mISudFSTAPP: ISudFSTAPP? = null
    internal var mCurrentGameId: Long = 0

}
