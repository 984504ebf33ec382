/*
 * Shows a world broadcast channel: a scrolling feed of mixed message types, a pinned headline, and
 * an input that sends paid world messages. The fragment registers itself with WorldPlazaManager,
 * which calls back into the add methods for live messages and into addWorldHistoryMessage for a
 * batch of history. History is queued and drained one message per Handler dispatch, each routed to
 * the same add methods by IM object name. The headline comes from a top-message request in
 * initData, repeated when a price-refresh event arrives. Every feed append scrolls to the end and
 * trims the oldest item so the list stays at 100.
 */
package com.pelmetra.core.worldPlaza.ui

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlFragmentWorldplazaBinding
import com.pelmetra.core.im.custom.IMObjectName
import com.pelmetra.core.im.custom.message.FamilyWorldCallMessage
import com.pelmetra.core.im.custom.message.WorldMarryMessage
import com.pelmetra.core.im.custom.message.WorldPlazaMessage
import com.pelmetra.core.im.custom.message.WorldProposalMessage
import com.pelmetra.core.im.custom.message.WorldSkillMessage
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.KeyboardUtil
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.easyat.EasyAtUtil
import com.pelmetra.core.util.easyat.span.UserSpan
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.limitsEditEnter
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.svga.SvgaPlaer
import com.pelmetra.core.worldPlaza.adapter.WorldCallItem
import com.pelmetra.core.worldPlaza.adapter.WorldMarryItem
import com.pelmetra.core.worldPlaza.adapter.WorldPlazaItem
import com.pelmetra.core.worldPlaza.adapter.WorldProposalItem
import com.pelmetra.core.worldPlaza.listener.OnWorldCallListener
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import com.pelmetra.core.worldPlaza.manager.WorldPlazaManager

import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.im.Rc
import xuwu.solo.relation.Lover
import xuwu.solo.room.Family
import xuwu.solo.room.MarryRoom

/**
 *
 * @Description     世界广播界面
 *
 */
class WorldPlazaFragment(private val string: String = "") :
    SLSimpleFragment<SlFragmentWorldplazaBinding>(), View.OnClickListener, OnRefreshListener,
    OnWorldPlazaListener, OnWorldCallListener {

    companion object {
        /**
         * Held in the companion, so it is shared by every instance of this fragment. It is set
         * only when a headline with isTop arrives; the non-top branch leaves the previous value in
         * place.
         */
        var currentHeadlines: Family.GetTopMsgResponseData? = null
    }

    /**
     * Read by onClick for the analytics "type" value and passed to the grab-headline dialog; any
     * value other than 1 or 2 sends the event with no type key.
     */
    internal var openType = 0//1 世界频道打开 2：房间世界频道打开
    /**
     * Passed to the grab-headline dialog; true only after a headline response whose isTop was set.
     */
    private var isHasWorldTop = false
    /**
     * Zero means no headline is shown, and a tap on the headline avatar is then ignored.
     */
    private var topUserID = 0
    /**
     * The only what code the Handler reacts to; it is used both to start and to continue draining
     * the history queue.
     */
    private val HANDLER_HISTORYLIST = 0x81
    private val worldPlazaAdapter by lazy { BaseItemAdapter() }

    /**
     * A queue of history messages: addWorldHistoryMessage appends to the end and the Handler
     * removes from the front.
     */
    private val historyMessageList by lazy { CopyOnWriteArrayList<io.rong.imlib.model.Message>() }

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        // The queue is drained here rather than in handleMessage; super runs first and does
        // nothing extra. One item is handled per dispatch, so the looper can run other work
        // between items.
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            when (msg.what) {
                HANDLER_HISTORYLIST -> {
                    // Extra queued messages can still arrive after the queue has emptied, for
                    // example when history was added while a drain was already running, and this
                    // guard makes them no-ops.
                    if (historyMessageList.isEmpty()) return
                    // Taking index 0 replays history in the order it was added.
                    historyMessageList.removeAt(0)?.let { it ->
                        when (it.objectName) {
                            IMObjectName.OPEN_FAMILY_WORLD_MSG.objectName -> {
                                val worldPlazaMessage = it.content as WorldPlazaMessage
                                // false sends the message to the feed instead of the headline
                                // area.
                                addWorldPlazaMessage(worldPlazaMessage.worldMsg, false)
                            }
                            IMObjectName.OPEN_FAMILY_WORLD_CALL.objectName -> {
                                val worldCallMessage = it.content as FamilyWorldCallMessage
                                addWorldCallMessage(worldCallMessage.worldCallMsg)
                            }
                            IMObjectName.OPEN_WORLD_MSG_SKILL.objectName -> {
                                val skillMsg = it.content as WorldSkillMessage
                                // Skill messages have no item of their own and are shown as
                                // world-call items through their worldCallMsg.
                                addWorldCallMessage(skillMsg.worldCallMsg)
                            }
                            IMObjectName.OPEN_WORLD_MSG_SKILL.objectName -> {
                                val skillMsg = it.content as WorldSkillMessage
                                addWorldCallMessage(skillMsg.worldCallMsg)
                            }
                            IMObjectName.OPEN_WORLD_MSG_SKILL.objectName -> {
                                val skillMsg = it.content as WorldSkillMessage
                                addWorldCallMessage(skillMsg.worldCallMsg)
                            }
                            IMObjectName.WORLD_LOVER_APPLY_SUCCESS.objectName -> {
                                val worldPlazaMessage = it.content as WorldProposalMessage

                                addWorldProposalMessage(worldPlazaMessage.worldMsg)
                            }
                            IMObjectName.OPEN_MARRY_ROOM_WORLD_MSG.objectName -> {
                                val worldPlazaMessage = it.content as WorldMarryMessage
                                addWorldMarryMessage(worldPlazaMessage.worldMsg)
                            }

                        }
                    }
                    // Posting again keeps the drain going. For example, three queued messages take
                    // three dispatches; after the third the queue is empty and any pending
                    // messages are removed.
                    if (historyMessageList.isNotEmpty()) {
                        sendEmptyMessage(HANDLER_HISTORYLIST)
                    } else {
                        removeMessages(HANDLER_HISTORYLIST)
                    }
                }
            }
        }
    }

    override fun initView() {
        // Without an SL context the manager is never set up with this listener, so no live or
        // history messages reach the feed.
        SoloLive.getInstance().getSLContext()?.let {
            WorldPlazaManager.getInstance(it)
                .setOnWorldPlazaListener(this)
                .initWorldPlaza(SLConstant.getSysConfigData()?.worldRoom)
        }
        // Routes the send button, the grab button and the headline avatar to onClick.
        activity?.setViewClick(
            this,
            binding.slSendbtnWp,
            binding.slGrabbtnWp,
            binding.slHeadlinesavatarWp
        )
        // Load-more is turned off, and pull-to-refresh only closes itself in onRefresh.
        binding.slRefreshlayoutWp.setEnableLoadMore(false)
        binding.slRefreshlayoutWp.setOnRefreshListener(this)
        binding.slRefreshheaderWp.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding?.slContentedtWp?.limitsEditEnter()
        // The add methods pass protobuf Builder instances, and each one matches one of the four
        // builder classes registered here with its item view.
        worldPlazaAdapter.register(
            Rc.FamilyWorldCall.Builder::class.java,
            WorldCallItem(this)
        )
        worldPlazaAdapter.register(
            Family.GetTopMsgResponseData.Builder::class.java,
            WorldPlazaItem()
        )
        worldPlazaAdapter.register(
            Lover.RelationInfoDataLover.Builder::class.java,
            WorldProposalItem()
        )
        worldPlazaAdapter.register(
            MarryRoom.MarryRoomListResponseDataList.Builder::class.java,
            WorldMarryItem(false, this)
        )
        binding.slTalkrvWp.layoutManager = LinearLayoutManager(mContext)
        binding.slTalkrvWp.adapter = worldPlazaAdapter
        // While the list moves, Glide requests and SVGA playback are paused, and both resume once
        // scrolling is idle; any failure is printed and ignored.
        binding.slTalkrvWp?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                try {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        SvgaPlaer.getInstance(mContext).isPause = false
                        Glide.with(mContext).resumeRequests()//重新加载图片
                    } else {
                        SvgaPlaer.getInstance(mContext).isPause = true
                        Glide.with(mContext).pauseRequests()//暂停加载图片
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Sets up the input for @-mention spans before doAtUser appends any.
        EasyAtUtil.init(binding.slContentedtWp)
        // A tap on a world-call or top-message item mentions its sender in the input, unless the
        // sender is the current user, who gets a toast instead. Taps on proposal and marry items
        // do nothing here.
        worldPlazaAdapter.setOnItemClickListener {
            if (!this@WorldPlazaFragment.isAdded) return@setOnItemClickListener
            if (it?.itemData == null) return@setOnItemClickListener
            if (it.itemData is Rc.FamilyWorldCall.Builder) {
                val data = (it.itemData as Rc.FamilyWorldCall.Builder)
                if (UserManager.isCurrentUser(data.userInfo.userId)) {
                    ExceptionHandle.toast("不能@自己")
                } else {
                    doAtUser(
                        UserSpan(
                            data.userInfo.userId,
                            data.userInfo.nickname
                        )
                    )
                }
            }
            if (it.itemData is Family.GetTopMsgResponseData.Builder) {
                val data = (it.itemData as Family.GetTopMsgResponseData.Builder)
                if (UserManager.isCurrentUser(data.userInfo.userId)) {
                    ExceptionHandle.toast("不能@自己")
                } else {
                    doAtUser(
                        UserSpan(
                            data.userInfo.userId,
                            data.userInfo.nickname
                        )
                    )
                }
            }
        }
        // Text passed to the constructor is prefilled into the input.
        if (string.isNotEmptyOrBlank()) {
            binding.slContentedtWp.setText(string)
        }
    }

    /**
     * Appends the mention at the end of the text, not at the cursor. The cast needs the input's
     * text to be a SpannableStringBuilder; if it fails, the exception is printed and nothing is
     * added.
     */
    private fun doAtUser(span: UserSpan) {
        try {
            (binding.slContentedtWp.text as SpannableStringBuilder).append(
                EasyAtUtil.newSpannable(
                    span
                )
            )
            // Focus and the keyboard wait 200 ms after the span is appended.
            binding.slContentedtWp.postDelayed({
                binding.slContentedtWp.isFocusable = true
                binding.slContentedtWp.isFocusableInTouchMode = true
                binding.slContentedtWp.requestFocus()
                KeyboardUtil.showKeyboard(binding.slBg)
            }, 200)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every visible item on each resume.
        worldPlazaAdapter.notifyDataSetChanged()
    }

    /**
     * The hint shows the per-message jewel cost from system config and is left alone when that
     * config is missing. The top-message request sends an empty body. A success becomes a headline
     * update, and a failure is ignored.
     */
    override fun initData() {
        SLConstant.getSysConfigData()?.worldMsgJewel?.let { worldMsgJewel ->
            binding.slContentedtWp.hint =
                String.format(getString(R.string.sl_hint_input_worldplaza), worldMsgJewel)
        }
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.ROOM_FAMILY_GET_TOP, ByteArray(0), {
                val response = Family.GetTopMsgResponse.parseFrom(it)
                val data = response.data
                SLLogger.kklog(
                    "ROOM_FAMILY_GET_TOP:${
                        NetWorkManager.getInstance().jsonFormat(data)
                    }"
                )
                addWorldPlazaMessage(data.toBuilder(), true)
            }, { _, _, _ ->
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_sendbtn_wp -> {
                // Trimmed text is both checked and sent, so whitespace-only input is refused with
                // a toast.
                val content = binding.slContentedtWp.text.toString().trim()
                if (content.isNullOrEmptyOrBlank()) {
                    toast(mContext, getString(R.string.sl_not_send_empty_message))
                    return
                }
                val dataMap: HashMap<String, Any> = HashMap()
                when (openType) {
                    1 -> dataMap.put("type", "世界")
                    2 -> dataMap.put("type", "房间")
                }
                MobclickAgent.onEventObject(mContext, "world_send", dataMap)

                // The analytics event is already logged at this point, but without a configured
                // jewel cost nothing is sent and no feedback is shown.
                val worldMsgJewel = SLConstant.getSysConfigData()?.worldMsgJewel ?: return
                WorldPlazaManager.getInstance(mContext)
                    .doSendWorldMessage(content, worldMsgJewel) { code: CodeOuterClass.Code.ErrorCode, msg: String ->
                        if (code != CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH && msg.isNotEmptyOrBlank()) {
                            toast(mContext, msg)
                        }
                        binding.slContentedtWp.text.clear()
                        KeyboardUtil.hideKeyboard(binding.slBg)
                    }
            }

            R.id.sl_grabbtn_wp -> {
                activity?.supportFragmentManager?.let {
                    // The dialog learns whether a headline already exists and which channel opened
                    // this screen.
                    DialogManager.showGrabHeadlinesDialog(
                        isHasWorldTop,
                        openType, it
                    )
                }
            }

            R.id.sl_headlinesavatar_wp -> {
                if (topUserID == 0) return
                SoloLive.getInstance().launcherPersonalInfoActivity(mContext, topUserID)
            }
        }
    }

    /**
     * Nothing is reloaded; the refresh indicator is closed at once.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh()
    }

    /**
     * With isHeadlines true only the header views change; otherwise the message is added to the
     * feed.
     */
    override fun addWorldPlazaMessage(worldMsg: Family.GetTopMsgResponseData.Builder, isHeadlines: Boolean) {
        try {
            if (isHeadlines) {
                // A non-top headline resets the header to the empty tip state and clears
                // topUserID, so avatar taps stop opening a profile.
                if (worldMsg.isTop) {
                    topUserID = worldMsg.userInfo.userId
                    isHasWorldTop = worldMsg.isTop
                    currentHeadlines = worldMsg.build()
                    // When the text contains this marker string, a fixed icon is shown instead of
                    // the sender's avatar.
                    if (worldMsg.text.contains("（胡言乱语中）")) {
                        binding.slHeadlinesavatarWp.setImageResource(R.mipmap.sl_skillpigicon)
                    } else {
                        GlideUtil.loadAvatar(
                            mContext,
                            binding.slHeadlinesavatarWp,
                            worldMsg.userInfo.avatar
                        )
                    }
                    binding.slHeadlinesnameWp.visibility = View.VISIBLE
                    binding.slHeadlinesnameWp.text = worldMsg.userInfo.nickname
                    binding.slHeadlinestextWp.text = worldMsg.text
                } else {
                    isHasWorldTop = false
                    topUserID = 0
                    binding.slHeadlinesavatarWp.setImageResource(R.color.color_transparent)
                    binding.slHeadlinesnameWp.visibility = View.GONE
                    binding.slHeadlinestextWp.text = getString(R.string.sl_headlines_tip)
                }
            } else {
                // Each append scrolls to the new last item and then trims the oldest one, the same
                // steps as the other add methods.
                worldPlazaAdapter.addDataItem(worldMsg)
                binding.slTalkrvWp.smoothScrollToPosition(worldPlazaAdapter.itemCount - 1)
                controlWorlPlaza()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun addWorldCallMessage(worldCallMsg: Rc.FamilyWorldCall.Builder) {
        try {
            worldPlazaAdapter.addDataItem(worldCallMsg)
            binding.slTalkrvWp.smoothScrollToPosition(worldPlazaAdapter.itemCount - 1)
            controlWorlPlaza()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun addWorldProposalMessage(worldMarryMsg: Lover.RelationInfoDataLover.Builder) {
        try {
            worldPlazaAdapter.addDataItem(worldMarryMsg)
            binding.slTalkrvWp.smoothScrollToPosition(worldPlazaAdapter.itemCount - 1)
            controlWorlPlaza()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun addWorldMarryMessage(worldMarryMsg: MarryRoom.MarryRoomListResponseDataList.Builder) {
        try {
            worldPlazaAdapter.addDataItem(worldMarryMsg)
            binding.slTalkrvWp.smoothScrollToPosition(worldPlazaAdapter.itemCount - 1)
            controlWorlPlaza()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null or empty list is ignored. Otherwise the messages join the queue and a drain starts;
     * if one is already running, the extra message only adds a dispatch that the empty-queue guard
     * handles.
     */
    override fun addWorldHistoryMessage(messageList: MutableList<io.rong.imlib.model.Message>?) {
        if (messageList.isNullOrEmpty()) return
        historyMessageList.addAll(messageList)
        mHandler.sendEmptyMessage(HANDLER_HISTORYLIST)
    }

    /**
     * Removes at most one item per call. Each add calls it once, so the feed settles at 100: the
     * 101st item pushes the count to 101 and the first item is dropped, leaving 100.
     */
    private fun controlWorlPlaza() {
        try {
            if (worldPlazaAdapter.itemCount > 100) {
                worldPlazaAdapter.removeDataItem(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters on view destruction so manager callbacks stop reaching the destroyed
        // binding. Messages already queued in the Handler are not cleared here.
        WorldPlazaManager.getInstance(mContext).removeOnWorldPlazaListener(this)
    }

    /**
     * If the user is already in the target room, only a toast is shown; otherwise the room is
     * switched and the host activity is finished.
     */
    override fun clickEnterbtn(data: Rc.FamilyWorldCall.Builder) {
        if (SoloLive.getInstance().isCurrentRoom(mContext, data.roomId)) {
            toast(mContext, getString(R.string.sl_existence_room))
            return
        }
        SoloLive.getInstance()
            .changeRoomByID(mContext, data.roomId, true)
        activity?.finish()
    }

    /**
     * Handles marry-room items with the same room check and switch as clickEnterbtn.
     */
    override fun clickMarryEnterbtn(data: MarryRoom.MarryRoomListResponseDataList.Builder) {
        if (SoloLive.getInstance().isCurrentRoom(mContext, data.roomId)) {
            toast(mContext, getString(R.string.sl_existence_room))
            return
        }
        SoloLive.getInstance()
            .changeRoomByID(mContext, data.roomId, true)
        activity?.finish()
    }

    override fun onEventWithMain(it: EventEntity) {
        super.onEventWithMain(it)
        when (it.code) {
            // A price-refresh event reruns initData, which updates both the hint's jewel cost and
            // the headline.
            Events.EVENT_SDK_REFRESH_PUSHTOPPRICE -> {
                initData()
            }
            else -> {}
        }
    }

    /**
     * 1 世界频道打开 2：房间世界频道打开
     */
    fun setOpenType(openType: Int) {
        // Called by the host to set the value that onClick and the grab dialog read later.
        this.openType = openType
    }

}
