/*
 * Wraps the Rong Cloud IM SDK for the app through one lazily created instance. init registers the
 * app's custom message types, ten conversation item providers, a receive listener and a user info
 * provider, and does this only on its first call. After that, callers connect or disconnect, join
 * or quit chat rooms and read their history, send text, open IMConversationActivity, and read or
 * clear unread counts. Most calls go straight to RongIMClient or RongIM; initialising, connecting,
 * logout and the receive listener go through RYManager. Asynchronous SDK callbacks are turned into
 * Kotlin lambdas by small callback classes, and errors that have no caller callback are passed as
 * their numeric code to InitErrorReporter.
 */
package com.pelmetra.core.im.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64

import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.im.custom.message.ActionBlackMessage
import com.pelmetra.core.im.custom.message.ActionKickMessage
import com.pelmetra.core.im.custom.message.ActivePopupMsgMessage
import com.pelmetra.core.im.custom.message.AllRoomGifMessage
import com.pelmetra.core.im.custom.message.AnchorConStatusChangeMessage
import com.pelmetra.core.im.custom.message.BossHitGoodsDropMessage
import com.pelmetra.core.im.custom.message.BoxRewardChangeMessage
import com.pelmetra.core.im.custom.message.BoxTimeChangeMessage
import com.pelmetra.core.im.custom.message.CornucopiaRedPointMessage
import com.pelmetra.core.im.custom.message.FamilyCallinBossMessage
import com.pelmetra.core.im.custom.message.FamilyCallinBossPbMessage
import com.pelmetra.core.im.custom.message.FamilyMicChangeMessage
import com.pelmetra.core.im.custom.message.FamilyMicChangeNewMessage
import com.pelmetra.core.im.custom.message.FamilyRedMessage
import com.pelmetra.core.im.custom.message.FamilyUserChangeMessage
import com.pelmetra.core.im.custom.message.FamilyUserMicChangeMessage
import com.pelmetra.core.im.custom.message.FamilyWorldCallMessage
import com.pelmetra.core.im.custom.message.FansFriendChangeMessage
import com.pelmetra.core.im.custom.message.FullScreenCommonMessage
import com.pelmetra.core.im.custom.message.InteractMessage
import com.pelmetra.core.im.custom.message.LoveRelieveMessage
import com.pelmetra.core.im.custom.message.MarryRoomCandiesMessage
import com.pelmetra.core.im.custom.message.MarryRoomWaterMessage
import com.pelmetra.core.im.custom.message.PkApplyMessage
import com.pelmetra.core.im.custom.message.PkGiftChangeMessage
import com.pelmetra.core.im.custom.message.PkMicApplyMessage
import com.pelmetra.core.im.custom.message.PkMicRefusedMessage
import com.pelmetra.core.im.custom.message.PkMicStartStopMessage
import com.pelmetra.core.im.custom.message.PkRealEndMessage
import com.pelmetra.core.im.custom.message.PkResultMessage
import com.pelmetra.core.im.custom.message.PkStartStopMessage
import com.pelmetra.core.im.custom.message.PlayAgreeInviteMessage
import com.pelmetra.core.im.custom.message.PrivateBoxEggHelpMessage
import com.pelmetra.core.im.custom.message.PrivateBoxSeedMessage
import com.pelmetra.core.im.custom.message.PrivateEggApplyMessage
import com.pelmetra.core.im.custom.message.PrivateUserGiftMessage
import com.pelmetra.core.im.custom.message.PrivateUserInviteMessage
import com.pelmetra.core.im.custom.message.PrivateUserPlayMessage
import com.pelmetra.core.im.custom.message.PrivateUserSkillMessage
import com.pelmetra.core.im.custom.message.QuestionChangeMessage
import com.pelmetra.core.im.custom.message.QuestionCreateMessage
import com.pelmetra.core.im.custom.message.QuestionStartEndMessage
import com.pelmetra.core.im.custom.message.RecommendUserInfoMessage
import com.pelmetra.core.im.custom.message.RoomCloseMessage
import com.pelmetra.core.im.custom.message.RoomDiamondWinningMessage
import com.pelmetra.core.im.custom.message.RoomFansNameChangeMessage
import com.pelmetra.core.im.custom.message.RoomGameApplyMessage
import com.pelmetra.core.im.custom.message.RoomGameEndMessage
import com.pelmetra.core.im.custom.message.RoomHostCloseMessage
import com.pelmetra.core.im.custom.message.RoomHotChangeMessage
import com.pelmetra.core.im.custom.message.RoomJoinFangroupMessage
import com.pelmetra.core.im.custom.message.RoomMicApplyConMessage
import com.pelmetra.core.im.custom.message.RoomMicConChangeMessage
import com.pelmetra.core.im.custom.message.RoomQuitFangroupMessage
import com.pelmetra.core.im.custom.message.RoomRankChangeMessage
import com.pelmetra.core.im.custom.message.RoomSendGiftMessage
import com.pelmetra.core.im.custom.message.RoomSetBackGroundMessage
import com.pelmetra.core.im.custom.message.RoomTailMessage
import com.pelmetra.core.im.custom.message.RoomTextMessage
import com.pelmetra.core.im.custom.message.SetRoleMessage
import com.pelmetra.core.im.custom.message.SystemTextMessage
import com.pelmetra.core.im.custom.message.UpdateRoomInfoMessage
import com.pelmetra.core.im.custom.message.UserAccountForbidMessage
import com.pelmetra.core.im.custom.message.UserAttrChangeMessage
import com.pelmetra.core.im.custom.message.UserFollowAddMessage
import com.pelmetra.core.im.custom.message.UserHealingStateChangeMessage
import com.pelmetra.core.im.custom.message.UserInfoChangeMessage
import com.pelmetra.core.im.custom.message.UserInfoChangeMyselfMessage
import com.pelmetra.core.im.custom.message.UserJoinRoomMessage
import com.pelmetra.core.im.custom.message.UserLevelChangeMessage
import com.pelmetra.core.im.custom.message.UserMicStatusChangeMessage
import com.pelmetra.core.im.custom.message.UserQuitRoomMessage
import com.pelmetra.core.im.custom.message.WorldMarryMessage
import com.pelmetra.core.im.custom.message.WorldPlazaMessage
import com.pelmetra.core.im.custom.message.WorldPlazaTopMessage
import com.pelmetra.core.im.custom.message.WorldProposalMessage
import com.pelmetra.core.im.custom.message.WorldSkillMessage
import com.pelmetra.core.im.custom.provider.InteractMessageItemProvider
import com.pelmetra.core.im.custom.provider.PrivateBoxSeedMessageItemProvider
import com.pelmetra.core.im.custom.provider.PrivateEggApplyMessageItemProvider
import com.pelmetra.core.im.custom.provider.PrivateUserGiftMessageItemProvider
import com.pelmetra.core.im.custom.provider.PrivateUserInviteMessageItemProvider
import com.pelmetra.core.im.custom.provider.PrivateUserPlayMessageItemProvider
import com.pelmetra.core.im.custom.provider.PrivateUserSkillMessageItemProvider
import com.pelmetra.core.im.custom.provider.RecommendUserInfoMessageItemProvider
import com.pelmetra.core.im.custom.provider.SystemTextMessageItemProvider
import com.pelmetra.core.im.custom.provider.UserLevelChangeMessageItemProvider
import com.pelmetra.core.im.ui.IMConversationActivity
import com.pelmetra.core.util.SLLogger
import com.pelmetra.corelib.im.RYManager

import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.extension.RongExtensionManager
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import io.rong.message.TextMessage

import xuwu.solo.friend.Friend
import xuwu.solo.im.Rc
import xuwu.solo.user.User

/**
 * 融云IM管理：连接、聊天室、发消息、历史消息、会话与未读数。
 * Works over RYManager; incoming messages go to ImReceiveMessageListener, and IM errors without a
 * caller callback go to InitErrorReporter.
 */
class RongYunManager private constructor() {

    /**
     * The lazy delegate runs under a lock, so the first access from any thread builds the one
     * RongYunManager; the instance property and getInstance() both return that object.
     */
    companion object {
        private val holder: RongYunManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RongYunManager() }

        /**
         * On the JVM the getter of a property named instance would be getInstance(), the same
         * signature as the function below; renaming the getter to instance() avoids that clash and
         * lets Java callers use either name.
         */
        @get:JvmName("instance")
        val instance: RongYunManager
            get() = holder

        /**
         * Gives callers a getInstance() call that returns the same holder object as the instance
         * property.
         */
        fun getInstance(): RongYunManager = holder

        /** 聊天室历史消息每次拉取条数 */
        private const val CHATROOM_HISTORY_COUNT = 50
    }

    /**
     * The Application passed to init; getLatestMessage needs it and returns an empty string while
     * it is still null.
     */
    private var appContext: Context? = null

    /** Types, providers and the receive listener are registered once, however often init runs. */
    private var isRegistered = false

    /**
     * Every call re-runs RYManager.init with the debug flag from SLConstant and the two error
     * handlers, and replaces appContext. Everything after the isRegistered check runs on the first
     * call only, so the listener and providers are added just once.
     */
    fun init(context: Application) {
        appContext = context
        RYManager.init(context, SLConstant.isDebug, InitErrorCallback, InitErrorReporter)
        if (isRegistered) {
            return
        }
        // The flag is set before the registrations below, so a later init returns at the guard
        // even while this first one is still running.
        isRegistered = true
        // 注册自定义消息
        RongIMClient.registerMessageType(
            listOf(
                ActionBlackMessage::class.java,
                ActionKickMessage::class.java,
                ActivePopupMsgMessage::class.java,
                AllRoomGifMessage::class.java,
                AnchorConStatusChangeMessage::class.java,
                BossHitGoodsDropMessage::class.java,
                BoxRewardChangeMessage::class.java,
                BoxTimeChangeMessage::class.java,
                CornucopiaRedPointMessage::class.java,
                FamilyCallinBossMessage::class.java,
                FamilyCallinBossPbMessage::class.java,
                FamilyMicChangeMessage::class.java,
                FamilyMicChangeNewMessage::class.java,
                FamilyRedMessage::class.java,
                FamilyUserChangeMessage::class.java,
                FamilyUserMicChangeMessage::class.java,
                FamilyWorldCallMessage::class.java,
                FansFriendChangeMessage::class.java,
                FullScreenCommonMessage::class.java,
                InteractMessage::class.java,
                LoveRelieveMessage::class.java,
                MarryRoomCandiesMessage::class.java,
                MarryRoomWaterMessage::class.java,
                PkApplyMessage::class.java,
                PkGiftChangeMessage::class.java,
                PkMicApplyMessage::class.java,
                PkMicRefusedMessage::class.java,
                PkMicStartStopMessage::class.java,
                PkRealEndMessage::class.java,
                PkResultMessage::class.java,
                PkStartStopMessage::class.java,
                PlayAgreeInviteMessage::class.java,
                PrivateBoxEggHelpMessage::class.java,
                PrivateBoxSeedMessage::class.java,
                PrivateEggApplyMessage::class.java,
                PrivateUserGiftMessage::class.java,
                PrivateUserInviteMessage::class.java,
                PrivateUserPlayMessage::class.java,
                PrivateUserSkillMessage::class.java,
                QuestionChangeMessage::class.java,
                QuestionCreateMessage::class.java,
                QuestionStartEndMessage::class.java,
                RecommendUserInfoMessage::class.java,
                RoomCloseMessage::class.java,
                RoomDiamondWinningMessage::class.java,
                RoomFansNameChangeMessage::class.java,
                RoomGameApplyMessage::class.java,
                RoomGameEndMessage::class.java,
                RoomHostCloseMessage::class.java,
                RoomHotChangeMessage::class.java,
                RoomJoinFangroupMessage::class.java,
                RoomMicApplyConMessage::class.java,
                RoomMicConChangeMessage::class.java,
                RoomQuitFangroupMessage::class.java,
                RoomRankChangeMessage::class.java,
                RoomSendGiftMessage::class.java,
                RoomSetBackGroundMessage::class.java,
                RoomTailMessage::class.java,
                RoomTextMessage::class.java,
                SetRoleMessage::class.java,
                SystemTextMessage::class.java,
                UpdateRoomInfoMessage::class.java,
                UserAccountForbidMessage::class.java,
                UserAttrChangeMessage::class.java,
                UserFollowAddMessage::class.java,
                UserHealingStateChangeMessage::class.java,
                UserInfoChangeMessage::class.java,
                UserInfoChangeMyselfMessage::class.java,
                UserJoinRoomMessage::class.java,
                UserLevelChangeMessage::class.java,
                UserMicStatusChangeMessage::class.java,
                UserQuitRoomMessage::class.java,
                WorldMarryMessage::class.java,
                WorldPlazaMessage::class.java,
                WorldPlazaTopMessage::class.java,
                WorldProposalMessage::class.java,
                WorldSkillMessage::class.java
            )
        )
        // 注册自定义消息展示
        val conversationConfig = RongConfigCenter.conversationConfig()
        // Each provider is added to the shared conversation config that the IM conversation
        // screens read.
        conversationConfig.addMessageProvider(InteractMessageItemProvider())
        conversationConfig.addMessageProvider(PrivateBoxSeedMessageItemProvider())
        conversationConfig.addMessageProvider(PrivateEggApplyMessageItemProvider())
        conversationConfig.addMessageProvider(PrivateUserGiftMessageItemProvider())
        conversationConfig.addMessageProvider(PrivateUserInviteMessageItemProvider())
        conversationConfig.addMessageProvider(PrivateUserPlayMessageItemProvider())
        conversationConfig.addMessageProvider(PrivateUserSkillMessageItemProvider())
        conversationConfig.addMessageProvider(RecommendUserInfoMessageItemProvider())
        conversationConfig.addMessageProvider(SystemTextMessageItemProvider())
        conversationConfig.addMessageProvider(UserLevelChangeMessageItemProvider())
        // A single listener instance, which the guard above keeps from being added a second time.
        RYManager.addOnReceiveMessageListener(ImReceiveMessageListener())
        // 用户信息提供者：IM界面遇到未缓存的用户时向服务器获取，取到后由fetchUserInfo刷新缓存
        RongIM.setUserInfoProvider({ userId ->
            UserManager.fetchUserInfo(userId) {}
            // Returning null gives the IM UI no user info from this call itself; the fetch runs
            // with an empty completion lambda. The true argument is RongIM's flag for caching the
            // user info it gets.
            null
        }, true)
    }

    /**
     * callback gets true once connected, false for a refused token.
     */
    fun connect(userId: Int, token: String, callback: (Boolean) -> Unit) {
        // Only the numeric user id is logged, not the token.
        SLLogger.kklog("RongYunManager connect:$userId")
        // The first lambda gets a result code, and only the value of CONNECTED gives true, so
        // every other code gives false. The third lambda is empty, so nothing RYManager reports
        // through it reaches the caller.
        RYManager.connect(token, { code ->
            callback(code == RongIMClient.ErrorCode.CONNECTED.value)
        }, {})
    }

    fun disconnect() {
        RYManager.disconnect()
    }

    fun logout() {
        RYManager.logout()
    }

    /**
     * 设置会话输入栏的扩展插件
     */
    fun setSLExtensionModule() {
        // Each call installs a new SLExtensionModule as the input bar's extension config,
        // replacing the one set before.
        RongExtensionManager.getInstance().setExtensionConfig(SLExtensionModule())
    }

    /**
     * 打开会话页面
     */
    fun startConversation(context: Context, targetId: String, title: String, conversationType: Conversation.ConversationType) {
        // The intent comes from conversationIntent, so the same extras and task flag rules apply
        // here.
        context.startActivity(conversationIntent(context, targetId, title, conversationType))
    }

    /**
     * 打开推荐用户的会话页面：带上推荐用户卡片、随机匹配度和关注状态
     */
    fun startRecommendConversation(
        context: Context, targetId: String, title: String,
        recommendUser: Friend.SayHelloResponseDataList, randomCount: Int, followStatus: Boolean
    ) {
        // A recommended user is always opened as a private conversation.
        val intent = conversationIntent(context, targetId, title, Conversation.ConversationType.PRIVATE)
        // Only avatar, nickname, userId and gender are copied from the recommended user into the
        // user info put under "recommenduserinfo"; all its other fields stay at their defaults.
        intent.putExtra("recommenduserinfo", User.InfoResponseData.newBuilder().apply {
            avatar = recommendUser.avatar
            nickname = recommendUser.nickname
            userId = recommendUser.userId
            gender = recommendUser.gender
        }.build())
        // The match count is passed through unchanged; this method does not check its range.
        intent.putExtra("randomCount", randomCount)
        // IMConversationActivity reads this key spelled "followSatus".
        intent.putExtra("followSatus", followStatus)
        context.startActivity(intent)
    }

    private fun conversationIntent(context: Context, targetId: String, title: String, conversationType: Conversation.ConversationType): Intent {
        // The extras are keyed "targetId", "title" and "conversationType", and conversationType is
        // put as the enum value itself.
        return Intent(context, IMConversationActivity::class.java).apply {
            putExtra("targetId", targetId)
            putExtra("title", title)
            putExtra("conversationType", conversationType)
            // Android refuses to start an activity from a non-Activity context, such as the
            // Application, unless FLAG_ACTIVITY_NEW_TASK is set. An Activity context starts it in
            // the caller's own task.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    /**
     * 发送文字消息
     */
    fun sendTextMessage(conversationType: Conversation.ConversationType, targetId: String, content: String) {
        // The two nulls are the push content and push data. The empty lambda drops the sent
        // message, so only a failure is visible, through InitErrorReporter.
        RongIMClient.getInstance().sendMessage(conversationType, targetId, TextMessage.obtain(content), null, null,
            SendMessageCallback {})
    }

    /**
     * 发送聊天室文字消息：发送者的房间用户信息以Base64放在extra里；发送成功后回调已发出的消息
     */
    fun sendRoomTextMessage(chatRoomId: String, content: String, userInfo: Rc.RoomUserInfo, callback: (Message) -> Unit) {
        val textMessage = TextMessage.obtain(content)
        // The extra carries the protobuf bytes of userInfo as Base64. NO_WRAP keeps the text on
        // one line, with no line breaks inserted every 76 characters.
        textMessage.extra = Base64.encodeToString(userInfo.toByteArray(), Base64.NO_WRAP)
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, chatRoomId, textMessage, null, null,
            SendMessageCallback(callback))
    }

    /**
     * 发送结果：成功交给onSent，失败的错误码交给InitErrorReporter
     */
    private class SendMessageCallback(private val onSent: (Message) -> Unit) : IRongCallback.ISendMessageCallback {
        /**
         * Called when the message is stored locally before sending; nothing is done at that point.
         */
        override fun onAttached(message: Message?) {
        }

        /**
         * When the SDK reports success with a null message, onSent is not called at all.
         */
        override fun onSuccess(message: Message?) {
            message?.let { onSent(it) }
        }

        override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
            // A null error code is not reported; otherwise its numeric value goes to
            // InitErrorReporter, and the caller's onSent is never called for this send.
            errorCode?.let { InitErrorReporter(it.value) }
        }
    }

    /**
     * 加入聊天室
     */
    fun joinChatRoom(chatRoomId: String, success: () -> Unit, error: (Int) -> Unit) {
        // A message count of -1 tells the SDK to pull no history messages on joining; history is
        // read separately through getChatroomHistoryMessages.
        RongIMClient.getInstance().joinChatRoom(chatRoomId, -1, object : RongIMClient.OperationCallback() {
            override fun onSuccess() {
                success()
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                // A null error code becomes UNKNOWN's value, so error always gets an Int.
                error(errorCode?.value ?: RongIMClient.ErrorCode.UNKNOWN.value)
            }
        })
    }

    /**
     * 退出聊天室
     */
    fun quitChatRoom(chatRoomId: String) {
        // Success is ignored, so the caller does not learn when the quit has finished.
        RongIMClient.getInstance().quitChatRoom(chatRoomId, object : RongIMClient.OperationCallback() {
            override fun onSuccess() {
            }

            // A quit failure is only reported to InitErrorReporter; the caller gets no error
            // callback.
            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                errorCode?.let { InitErrorReporter(it.value) }
            }
        })
    }

    /**
     * 聊天室最新的历史消息，按时间先后排列；callback的第二个参数表示取自远端
     */
    fun getChatroomHistoryMessages(chatRoomId: String, callback: (List<Message>?, Boolean) -> Unit) {
        // A record time of 0 with descending order asks for the newest messages, up to
        // CHATROOM_HISTORY_COUNT (50). The 0 is also passed to RongYunRemoteHistoryCallback along
        // with the caller's lambda.
        RongIMClient.getInstance().getChatroomHistoryMessages(
            chatRoomId, 0, CHATROOM_HISTORY_COUNT, RongIMClient.TimestampOrder.RC_TIMESTAMP_DESC,
            RongYunRemoteHistoryCallback(0, callback)
        )
    }

    /**
     * Same fetch as getChatroomHistoryMessages; the list is copied into a MutableList for the
     * caller, and a null list stays null.
     */
    fun fetchChatroomHistoryMessages(chatRoomId: String, callback: (MutableList<Message>?, Boolean) -> Unit) {
        getChatroomHistoryMessages(chatRoomId) { messages, isRemote ->
            callback(messages?.toMutableList(), isRemote)
        }
    }

    /**
     * 清除会话未读数
     */
    fun clearMessagesUnreadStatus(conversationType: Conversation.ConversationType, targetId: String, callback: RongIMClient.ResultCallback<Boolean>?) {
        // callback may be null, and then the result of the clear is not reported.
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, callback)
    }

    /**
     * Clears each conversation in turn with no callback, so failures go unreported; an empty list
     * does nothing.
     */
    fun clearMessagesUnreadStatus(conversations: List<Conversation>) {
        for (conversation in conversations) {
            clearMessagesUnreadStatus(conversation.conversationType, conversation.targetId, null)
        }
    }

    /**
     * 从会话列表中移除会话
     */
    fun removeConversation(conversations: List<Conversation>) {
        // Each removal passes a null callback, so its outcome is not reported, and an empty list
        // does nothing.
        for (conversation in conversations) {
            RongIMClient.getInstance().removeConversation(conversation.conversationType, conversation.targetId, null)
        }
    }

    /**
     * 全部未读消息数
     */
    fun fetchUnReadMessageCount(callback: (Int) -> Unit) {
        // The total covers every conversation type. On error, InitErrorReporter gets the code and
        // callback is not called.
        RongIMClient.getInstance().getTotalUnreadCount(UnreadCountCallback(callback))
    }

    /**
     * 系统消息和单聊的未读消息数
     */
    fun fetchSystemAndPrivateChatUnReadMessageCount(callback: (Int) -> Unit) {
        // Only SYSTEM and PRIVATE conversations are counted, so GROUP and CHATROOM unread messages
        // are left out.
        RongIMClient.getInstance().getUnreadCount(
            UnreadCountCallback(callback),
            Conversation.ConversationType.SYSTEM, Conversation.ConversationType.PRIVATE
        )
    }

    /**
     * 聚宝盆各服务号（记录、药水、种子、提现、成功）的未读消息总数
     */
    fun fetchBoxUnReadMessageCount(callback: (Int) -> Unit) {
        // Five box services are summed; activeService and newbieTaskService, which the
        // conversation list also hides, are not counted here.
        val services = listOf(
            SLConstant.boxRecordService, SLConstant.boxPotionService, SLConstant.boxSeedService,
            SLConstant.boxWithDrawService, SLConstant.boxSuccessService
        )
        // total and left are shared by the five lambdas. For example, counts 2, 0, 5, 1 and 3
        // bring left from 5 down to 0 and send 11 with the fifth answer. A fetch that ends in
        // onError does not count down, so callback fires only once all five fetches have
        // succeeded.
        var total = 0
        var left = services.size
        // Counts arrive on the main thread one by one; the sum goes out with the last.
        for (service in services) {
            fetchBoxOpenTypeUnReadMessageCount(service) { count ->
                total += count
                left--
                if (left == 0) {
                    callback(total)
                }
            }
        }
    }

    /**
     * 某个系统服务号会话的未读消息数
     */
    fun fetchBoxOpenTypeUnReadMessageCount(targetId: String, callback: (Int) -> Unit) {
        // The count is for the SYSTEM conversation with this target id, with no other conversation
        // types included.
        RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.SYSTEM, targetId, UnreadCountCallback(callback))
    }

    private class UnreadCountCallback(private val callback: (Int) -> Unit) : RongIMClient.ResultCallback<Int>() {
        override fun onSuccess(count: Int?) {
            // A null count is passed on as 0, so callers always get a number.
            callback(count ?: 0)
        }

        override fun onError(errorCode: RongIMClient.ErrorCode?) {
            // On error the caller's callback is not called; only InitErrorReporter gets the code.
            errorCode?.let { InitErrorReporter(it.value) }
        }
    }

    /**
     * 刷新IM用户信息缓存（会话中显示的昵称、头像）
     */
    fun refreshUserInfoCache(userInfo: UserInfo) {
        // Replaces the nickname and avatar the IM UI shows for this user id.
        RongIM.getInstance().refreshUserInfoCache(userInfo)
    }

    fun refreshUserInfoCache(userInfo: User.InfoResponseData) {
        // The IM user id is rcUid, not userId, and the avatar string is parsed into a Uri with no
        // check.
        refreshUserInfoCache(UserInfo(userInfo.rcUid, userInfo.nickname, Uri.parse(userInfo.avatar)))
    }

    /**
     * 会话最新一条消息的摘要
     */
    fun getLatestMessage(content: MessageContent?): String {
        // Before init has run there is no context, so the summary is an empty string.
        val context = appContext ?: return ""
        // The summary comes from the conversation config where the providers were registered, and
        // toString turns it into plain text.
        return RongConfigCenter.conversationConfig().getMessageSummary(context, content).toString()
    }
}
