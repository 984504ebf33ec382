/*
 * Runs a chat screen of the type given in the launching intent: it reads the target id, title and
 * conversation type, mounts the conversation fragment, and for private chats that carry recommend
 * data it adds a local recommend card, a quick-reply strip and a follow banner. Once the target's
 * numeric id comes back from UserManager, two requests decide whether the in-room banner and the
 * playmate icon show. Events from ChannelBus drive portrait clicks, skill confirmations, the
 * strip's bottom margin and the follow state. In onDestroy the card is deleted by an id held on
 * this instance or in the companion field.
 */
package com.pelmetra.core.im.ui

import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.ui.dialog.PlaymateTaskDialog
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityImconversationBinding
import com.pelmetra.core.im.adapter.QuickReplyManager
import com.pelmetra.core.im.custom.message.RecommendUserInfoMessage
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.dialog.DialogManager
import io.rong.imkit.IMCenter
import io.rong.imkit.MessageInterceptor
import io.rong.imkit.RongIM
import io.rong.imkit.config.ConversationClickListener
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import io.rong.message.TextMessage
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.enums.Enum.FriendEnum
import xuwu.solo.friend.Friend
import xuwu.solo.play.Play
import xuwu.solo.user.User

class IMConversationActivity : SLSimpleActivity<SlActivityImconversationBinding>(), View.OnClickListener{

    private var nickName: String? = null
    /**
     * Set only in private chats whose intent has "recommenduserinfo"; when non-null it gates the
     * recommend card, the quick replies, the follow banner, the interceptor and the handling of
     * follow-change events.
     */
    private var recommendUserInfo: User.InfoResponseData? = null
    /**
     * Defaults to 95 when the intent has no "randomCount"; it is copied into the card's birthday
     * field.
     */
    private var randomCount: Int = 0
    /**
     * Null until the UserManager.fetchUserInfo callback in initData fills it, which is why the two
     * requests that need it are started only from that callback.
     */
    internal var uID: Int? = null
    var userID: String? = null
        private set

    /**
     * Stays PRIVATE when the intent carries no "conversationType".
     */
    var conversationType = Conversation.ConversationType.PRIVATE
        private set

    /**
     * Holds the greeting strings from fetchQuickReply; each String item is bound through the
     * QuickReplyManager registered in initView.
     */
    private val quickReplyAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }


    override fun titleBarID(): Int = R.id.sl_titlebar_ic

    override fun initView() {
        // Clicks on these three views all land in onClick.
        setViewClick(this, binding.slClosebtn, binding.slFollowbtn, binding.slPlaymateImg)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        RongYunManager.getInstance().setSLExtensionModule()
        // The quick replies scroll sideways in a single row.
        binding.slQuickreplyrv.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.slQuickreplyrv.adapter = quickReplyAdapter
        // Registering String is what lets the plain string list from fetchQuickReply bind to rows.
        quickReplyAdapter.register(String::class.java, QuickReplyManager())
        // A tapped reply is sent as a private text message to userID whatever conversationType is,
        // with an empty target id if userID is null.
        quickReplyAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                RongYunManager.getInstance().sendTextMessage(
                        Conversation.ConversationType.PRIVATE,
                        userID ?: "",
                        viewHolder?.itemData as String
                )
            }
        })
    }

    override fun initData() {
        userID = intent.extras?.getString("targetId")
        nickName = intent.extras?.getString("title")
        intent.extras?.let {
            it.getSerializable("conversationType")?.let {
                conversationType = it as Conversation.ConversationType
            }
        }
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            intent.extras?.let {
                it.getSerializable("recommenduserinfo")?.let {
                    recommendUserInfo = it as User.InfoResponseData
                }
            }
            // With no "followSatus" key, followStatus stays true, which keeps the follow banner
            // hidden at the visibility check after the card is inserted.
            randomCount = intent.extras?.getInt("randomCount", 95) ?: 95
            followStatus = intent.extras?.getBoolean("followSatus", true) ?: true
        }
        with(binding.slTitlebarIc) {
            setTitle(nickName)
        }
        // An existing fragment in the container is reused; otherwise a new one is built for the
        // conversation type read above.
        val slConversationFragment = (supportFragmentManager.findFragmentById(R.id.sl_conversation_imc) as? SlConversationFragment
                ?: SlConversationFragment(conversationType)).apply {
            userVisibleHint = true
        }
        // An already attached fragment is only shown; a detached one is removed and then added in
        // two separate commits.
        if (slConversationFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                    .show(slConversationFragment)
                    .commit()
        } else {
            supportFragmentManager.beginTransaction()
                    .remove(slConversationFragment)
                    .commit()
            supportFragmentManager.beginTransaction()
                    .add(R.id.sl_conversation_imc, slConversationFragment)
                    .show(slConversationFragment)
                    .commit()
        }
        // The same event is sent again in onDestroy, so subscribers hear both when the chat opens
        // and when it closes.
        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_IMNEWMESSAGE))
        // Maps the string target id to a user, then starts the room and playmate requests, both of
        // which read uID.
        UserManager.fetchUserInfo(userID ?: "") {
            uID = it.userId
            getUserInRoom()
            getPlaymateStatus()
        }
        // Replaces the global click listener of the IM kit; portrait ids are forwarded over the
        // bus to onEventWithMain.
        IMCenter.setConversationClickListener(object : ConversationClickListener() {
            override fun onUserPortraitClick(context: Context?, conversationType: Conversation.ConversationType?, userInfo: UserInfo?, targetId: String?): Boolean {
                if (!userInfo?.userId.isNullOrEmpty()) {
                    // Handled in onEventWithMain
                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_USER_PORTRAIT_CLICK, userInfo?.userId))
                }
                // Returning true marks the portrait click as handled, whether or not an id was
                // forwarded.
                return true
            }

            override fun onMessageLinkClick(context: Context?, link: String?, message: Message?): Boolean {
                // Link clicks are likewise reported as handled, and nothing else is done with
                // them.
                return true
            }
        })

        // The configured greeting is inserted only in the chat with the service account and only
        // while the preference says it has not been inserted yet.
        if (userID == SLConstant.guaGuaService && !SLPreference.isInserGuaguaService()) {
            SLConstant.sysConfigData?.customerMsg?.let {
                RongIM.getInstance().insertIncomingMessage(
                        Conversation.ConversationType.PRIVATE,
                        userID,
                        SLConstant.guaGuaService,
                        Message.ReceivedStatus(1),
                        TextMessage.obtain(it.replace("\\n", "\n")),
                        System.currentTimeMillis(),
                        object : RongIMClient.ResultCallback<Message>() {
                            override fun onSuccess(p0: Message?) {
                                // The flag is saved only on success, so a failed insert is tried
                                // again the next time this chat opens.
                                SLPreference.saveIsInserGuaguaService(true)
                            }

                            override fun onError(p0: RongIMClient.ErrorCode?) {

                            }

                        }
                )
            }
        }
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            if (recommendUserInfo != null) {
                // Insert a local card introducing the recommended user
                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE,
                        userID,
                        SLConstant.guaGuaService,
                        Message.ReceivedStatus(1),
                        RecommendUserInfoMessage.obtain(
                                User.InfoResponseData.newBuilder().apply {
                                    avatar = recommendUserInfo!!.avatar
                                    nickname = recommendUserInfo!!.nickname
                                    userId = recommendUserInfo!!.userId
                                    introduction = recommendUserInfo!!.introduction
                                    gender = recommendUserInfo!!.gender
                                    // The card's birthday field carries randomCount, 95 by
                                    // default, not a date.
                                    birthday = randomCount
                                }.build()),
                        System.currentTimeMillis(),
                        object : RongIMClient.ResultCallback<Message>() {
                            override fun onSuccess(p0: Message?) {
                                // The id is kept both in the shared companion field and on this
                                // instance; onDestroy deletes the card by whichever one it picks.
                                recoomendMsgID = p0?.messageId
                                insertedRecommendMsgID = p0?.messageId
                            }

                            override fun onError(p0: RongIMClient.ErrorCode?) {

                            }
                        })
                fetchQuickReply()
                // The follow banner shows only when the intent said the user is not followed yet.
                binding.slFollowgroup.visibility = if (followStatus) View.GONE else View.VISIBLE
                // Every callback returns false, so no sent, received or inserted message is
                // blocked.
                RongIM.getInstance().setMessageInterceptor(object : MessageInterceptor {
                    override fun interceptReceivedMessage(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean): Boolean = false

                    override fun interceptOnSendMessage(message: Message?): Boolean = false

                    override fun interceptOnSentMessage(message: Message?): Boolean = false

                    override fun interceptOnInsertOutgoingMessage(type: Conversation.ConversationType?, targetId: String?, sentStatus: Message.SentStatus?, content: MessageContent?, time: Long): Boolean = false

                    override fun interceptOnInsertIncomingMessage(type: Conversation.ConversationType?, targetId: String?, senderId: String?, receivedStatus: Message.ReceivedStatus?, content: MessageContent?, time: Long): Boolean = false
                })
            }
        }

    }



    /**
     * Asks for six random greetings and replaces the strip's items with the list returned;
     * failures are ignored and the strip keeps its old items.
     */
    private fun fetchQuickReply() {
        NetWorkManager.getInstance().sentRequest(
                ApiUrl.FRIEND_RAND_HELLO_MSG,
                Friend.RandHelloMsgRequest.newBuilder().apply {
                    num = 6
                }.build().toByteArray(),
                {
                    val responseData = Friend.RandHelloMsgResponse.parseFrom(it).data
                    quickReplyAdapter.setDataItems(responseData.listList)
                },
                { _, _, _ -> }
        )
    }

    /**
     * Written from the intent only in private chats and later by follow events; read when the
     * banner's first visibility is set.
     */
    private var followStatus: Boolean = true

    /**
     * Id of the card this instance inserted; onDestroy prefers it over the companion field.
     */
    private var insertedRecommendMsgID: Int? = null


    /**
     * Reads uID with !!, so it has to run after the fetchUserInfo callback has set it.
     */
    internal fun getUserInRoom() {
        NetWorkManager.getInstance().sentRequest(
                ApiUrl.USER_IN_ROOM_NAME,
                User.InRoomNameRequest.newBuilder().apply {
                    userId = this@IMConversationActivity.uID!!
                }.build().toByteArray(),
                {
                    val userInRoom = User.InRoomNameResponse.parseFrom(it).data
                    // A room id above zero means the user is in a room, so the banner shows that
                    // room's name; zero or less hides it.
                    if (userInRoom.inRoomId > 0) {
                        binding.slInroomGroup.visibility = View.VISIBLE
                        binding.slInroominfoBg.text = "TA正在${userInRoom.inRoomName}玩儿～"
                    } else {
                        binding.slInroomGroup.visibility = View.GONE
                    }
                    // The click listener is set in both cases and opens the room id from this
                    // response.
                    with(binding.slInroominfoBtn) {
                        setOnClickListener { view ->
                            SoloLive.getInstance().launcherRoomActivity(view.context, userInRoom.inRoomId)
                        }
                    }
                },
                { _, _, _ -> }
        )
    }

    /**
     * Reads uID with !!, so like getUserInRoom it is called only from the fetchUserInfo callback.
     */
    internal fun getPlaymateStatus() {
        NetWorkManager.getInstance().sentRequest(
                ApiUrl.USER_PLAY_STATUS,
                Play.PlayStatusRequest.newBuilder().apply {
                    userId = uID!!
                }.build().toByteArray(),
                {
                    val playMateTask = Play.PlayStatusResponse.parseFrom(it).data
                    // The playmate icon shows only for PLAY_STATUS_ING; any other status, or a
                    // failed request, leaves it as the layout set it.
                    binding.slPlaymateImg.visibility = if (playMateTask.status == CommonEnum.PlayStatus.PLAY_STATUS_ING) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                },
                { _, _, _ -> }
        )
    }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        // The block/report menu opens only when the title bar's right view is visible.
        if (titleBar.rightView.visibility == View.VISIBLE) {
            // BlacklistStatusCallback receives this activity and handles the blacklist result for
            // userID.
            RongIMClient.getInstance().getBlacklistStatus(userID, BlacklistStatusCallback(this))
        }
    }

    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        when (events.code) {
            Events.EVENT_USER_PORTRAIT_CLICK -> {
                if (events.data != null) {
                    // The bus carries only the string id, so the user is fetched again to get the
                    // numeric userId the profile page takes.
                    UserManager.fetchUserInfo(events.data as String) {
                        SoloLive.getInstance().launcherPersonalInfoActivity(this@IMConversationActivity, it.userId)
                    }
                }
            }
            Events.EVENT_SDK_CONFRIM_USERSKILL -> {
                // The dialog body is the event's msg, or an empty string when it has none.
                DialogManager.showSLConfirmDialog(null,
                        events.msg ?: "",
                        getString(R.string.sl_startskill),
                        getString(R.string.sl_cancel),
                        object : DialogManager.OnDialogListener {
                            override fun onConfirm() {
                                // the retry the card put in data, paid in diamonds (short of them, the recharge prompt shows)
                                NetWorkManager.getInstance().sentRequest(ApiUrl.USER_SKILL_USED, events.data as ByteArray, {
                                    toast(getString(R.string.sl_launchskills_success))
                                }, { _, errorMsg, _ -> if (errorMsg.isNotEmptyOrBlank()) toast(errorMsg) })
                            }

                            override fun onCancel() {

                            }
                        },
                        supportFragmentManager)
            }
            Events.EVENT_SDK_UPDATE_EXTENSIONBOARDSTATE -> {
                val layoutParams = binding.slQuickreplyrv.layoutParams as ConstraintLayout.LayoutParams
                val opened = events.data as Boolean
                // The bottom margin is 340dp while the extension board is open and 60dp when it is
                // closed, which keeps the strip above the board.
                layoutParams.setMargins(0, 0, 0, if (opened) dp2px(340F) else dp2px(60F))
                binding.slQuickreplyrv.layoutParams = layoutParams
            }
            Events.EVENT_SDK_FOLLOW_CHANGE -> {
                try {
                    // Follow events change the banner only when this chat was opened with
                    // recommend data; a payload of another type is caught below and only printed.
                    if (recommendUserInfo != null) {
                        val follwed = events.data as Friend.FollowListUserInfo
                        binding.slFollowgroup.visibility = if (follwed.followStatus) View.GONE else View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Events.EVENT_SHOW_PRIVATE_PLAYMATE->{
                // Shown without a status request; getPlaymateStatus can hide it again if it
                // returns later.
                binding.slPlaymateImg.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_IMNEWMESSAGE))
        (insertedRecommendMsgID ?: recoomendMsgID)?.let {
            SLLogger.kklog("messageId:messageId:$it")
            RongIM.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, userID, intArrayOf(it), object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(p0: Boolean?) {
                    insertedRecommendMsgID = null
                    // The companion field is cleared only if it still holds the deleted id, so a
                    // card recorded by another instance in the meantime is kept.
                    if (recoomendMsgID == it) recoomendMsgID = null
                }

                override fun onError(p0: RongIMClient.ErrorCode?) {

                }
            })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_closebtn -> {
                // Closing hides the banner on screen only and sends no request.
                binding.slFollowgroup.visibility = View.GONE
            }
            R.id.sl_followbtn -> {
                // The doPreventDoubleClick guard stops repeated taps from sending several follow
                // requests.
                if (OnClickUtils.doPreventDoubleClick()) {
                    NetWorkManager.getInstance().sentRequest(
                            ApiUrl.FRIENDFOLLOW,
                            Friend.FollowRequest.newBuilder().apply {
                                // Falls back to 0 when uID has not been fetched yet.
                                targetUserId = uID ?: 0
                                act = FriendEnum.FollowAct.ACT_FOLLOW_ADD
                            }.build().toByteArray(),
                            {
                                binding.slFollowgroup.visibility = View.GONE
                                // The follow change goes out on the bus only when recommend data
                                // exists, with followStatus forced to true; the
                                // EVENT_SDK_FOLLOW_CHANGE branch of onEventWithMain then keeps the
                                // banner hidden.
                                recommendUserInfo?.let {

                                    ChannelBus.getInstance().send(
                                            EventEntity(
                                                    Events.EVENT_SDK_FOLLOW_CHANGE,
                                                    Friend.FollowListUserInfo.newBuilder().apply {
                                                        userId = it.userId
                                                        uid = it.uid
                                                        nickname = it.nickname
                                                        avatar = it.avatar
                                                        followStatus = true
                                                        gender = it.gender
                                                        rcUid = it.rcUid
                                                        birthday = it.birthday
                                                    }.build()
                                            )
                                    )
                                }
                            },
                            { _, _, _ -> }
                    )
                }

            }
            R.id.sl_playmate_img -> {
                if (OnClickUtils.doPreventDoubleClick()) {
                    // The dialog is built for the fetched numeric id, which uID!! requires to be
                    // set.
                    PlaymateTaskDialog.init(supportFragmentManager)
                            .setTargetId(uID!!)
                            .show()
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every instance of this activity. It holds the id of the recommend card last
         * inserted or shown; an instance that inserted no card of its own deletes this one in
         * onDestroy.
         */
        var recoomendMsgID: Int? = null
    }
}
