/*
 * Drives the app's message screens end to end under Robolectric: each test signs in, feeds IM
 * traffic through the ImRelay or sends server requests as another user, then taps through
 * activities and waits for visible texts. relayText builds plain text messages, first finds a view
 * of a given type in a tree, and chatFromList opens a conversation from the Message tab by a piece
 * of its row. To switch user, a test logs the IM client out before signing in with another phone
 * number. Tests that change shared server or relay state (blacklist entries, room membership, play
 * invites) undo it at their end, and store collections are only touched inside
 * synchronized(server.store).
 */
package com.pelmetra.guagua

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.im.ui.IMConversationActivity
import com.pelmetra.stub.server.ImRelay
import com.pelmetra.stub.server.Store
import com.pelmetra.core.common.ui.activity.SearchFriendsPageActivity
import com.pelmetra.core.im.ui.activity.TempConversationListActivity
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.common.SLPreference
import com.pelmetra.guagua.dialog.ActiveShowDialog
import com.pelmetra.guagua.dialog.OldTakeNewDialog
import com.pelmetra.guagua.teenagersmodel.TeenagersModelDialog
import xuwu.solo.enums.Enum.CommonEnum.PlayOperationType
import xuwu.solo.enums.Enum.FriendEnum.FollowAct
import xuwu.solo.friend.Friend
import xuwu.solo.play.Play
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.guagua.ui.MainPageActivity
import com.pelmetra.guagua.ui.message.InteractiveMessageActivity
import com.pelmetra.guagua.ui.my.set.SetActivity
import com.pelmetra.stub.server.Social
import com.pelmetra.stub.server.Rooms
import com.pelmetra.core.im.custom.message.PrivateUserInviteMessage
import xuwu.solo.im.Rc
import android.view.inputmethod.EditorInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertThrows
import org.junit.Test
import java.nio.charset.StandardCharsets
import java.util.Base64

/** The message jobs, from the app's start, against the server stand-in and its IM relay. */
class MessageJobsTest : ScreenJobTest() {

    /** A text message from [from] to [to] through the relay, as the sender's IM client sends it. */
    private fun relayText(from: Int, to: Int, text: String) {
        // The content is the JSON object {"content": text}, encoded as UTF-8 and then Base64, sent
        // as a PRIVATE conversation with the RC:TxtMsg object name between the two users' IM ids;
        // for example relayText(10002, 10001, "hi") sends the Base64 of {"content":"hi"} from
        // 10002's IM id to 10001's.
        ImRelay.shared().send(Store.imId(from), "PRIVATE", Store.imId(to), "RC:TxtMsg",
            Base64.getEncoder().encodeToString("{\"content\":\"$text\"}".toByteArray(StandardCharsets.UTF_8)))
    }

    /**
     * Depth-first and pre-order: the root itself wins if it matches, otherwise children are
     * searched in index order and the first non-null result is returned, so the EditText highest
     * and earliest in the tree is the one found; a leaf that does not match gives null.
     */
    private fun <T : View> first(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { first(root.getChildAt(it), type) }
        else -> null
    }

    /** The chat opened from the conversation list of the Message tab, by a line of its row. */
    private fun chatFromList(main: MainPageActivity, line: String): IMConversationActivity {
        // The row is picked by any text containing line, so a caller can pass just an unread badge
        // such as "(1)" when that row is the only unread one; the first matching text is the one
        // tapped.
        tap(main, R.id.sl_messagepage_mp)
        waitFor("the conversation") { texts(main.window.decorView).any { it.contains(line) } }
        tapText(main.window.decorView, texts(main.window.decorView).first { it.contains(line) })
        return open(main, IMConversationActivity::class.java)
    }

    @Test
    fun conversationListShowsUnreadCounts() {
        val main = signedIn()
        tap(main, R.id.sl_messagepage_mp)
        relayText(10002, 10001, "晚上好")
        relayText(10002, 10001, "在吗")
        // Two relayed messages from the same sender fold into one row whose text carries "(2)",
        // and the row previews the later message.
        waitFor("the conversation with its unread count") { texts(main.window.decorView).any { it.contains("(2)") } }
        assertTrue(texts(main.window.decorView).contains("在吗"))
    }

    @Test
    fun aPrivateMessageReachesTheOtherUsersConversationList() {
        val main = signedIn()
        tap(main, R.id.sl_messagepage_mp)
        relayText(10002, 10001, "一起玩吗")
        waitFor("the conversation") { texts(main.window.decorView).contains("一起玩吗") }
        tapText(main.window.decorView, "一起玩吗")
        val chat = open(main, IMConversationActivity::class.java)
        // The input only exists once the chat has laid out, so the test waits for it before
        // typing.
        waitFor("the chat input") { first(chat.window.decorView, EditText::class.java) != null }
        type(first(chat.window.decorView, EditText::class.java)!!, "好呀，马上来")
        tapText(chat.window.decorView, "发送")
        waitFor("the message sent") { texts(chat.window.decorView).contains("好呀，马上来") }
        // the first user signs out (the IM client with it); the second signs in and finds it in the list, unread
        RongYunManager.getInstance().logout()
        val other = signedIn("13800000002")
        tap(other, R.id.sl_messagepage_mp)
        // The reply must appear with a "(1)" badge because the second user has not opened this
        // conversation yet.
        waitFor("the message at the second user") {
            texts(other.window.decorView).let { it.contains("好呀，马上来") && it.any { t -> t.contains("(1)") } }
        }
    }

    @Test
    fun invitePlaymateAndTheOtherAgrees() {
        val main = signedIn()
        relayText(10002, 10001, "来玩")
        val chat = chatFromList(main, "来玩")
        waitFor("the chat input") { first(chat.window.decorView, EditText::class.java) != null }
        tapText(chat.window.decorView, "+")
        tapText(chat.window.decorView, chat.getString(R.string.sl_playmate_invite))
        tap(dialog(chat).findViewById(R.id.sl_confirmbtn_kkc))
        // the invite shows nothing to the inviter: a moment for it to go out, and its answer, before the user changes
        repeat(60) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }
        requestsAnswered()
        RongYunManager.getInstance().logout()
        val other = signedIn("13800000002")
        // The playmate dialog shown at start-up must be on screen before back() dismisses it;
        // otherwise the back key would act on the page beneath.
        dialogOf(other, OldTakeNewDialog::class.java) // the playmate call at the start, put off with the back key
        back()
        // The invite card is the second user's only unread message, so its "(1)" badge identifies
        // the row.
        val card = chatFromList(other, "(1)")
        waitFor("the card") { texts(card.window.decorView).contains(card.getString(R.string.sl_agree)) }
        tapText(card.window.decorView, card.getString(R.string.sl_agree))
        waitFor("the answer") { lastToast() == "你们已成为玩伴" }
        // the open chat shows the playmate task at once (the card in the chat has an image of that id too)
        val screen = card.findViewById<View>(R.id.sl_titlebar_ic).parent as ViewGroup
        waitFor("the playmate task") { (0 until screen.childCount).map(screen::getChildAt).first { it.id == R.id.sl_playmate_img }.isShown }
    }

    @Test
    fun roomInviteCardJoinsTheRoom() {
        val main = signedIn()
        // 10002 invites 10001 into its family room, a card as the invite sends it
        val card = PrivateUserInviteMessage().apply {
            // The protobuf carries the inviter (10002), the invitee (10001) and room 20001, plus
            // the text the card shows.
            privateUserMsg = Rc.PbPrivateUserMsg.newBuilder().setCurrUserId(10002).setOtherUserId(10001).setRoomId(20001)
                .setContentTo("阿木邀请你进入房间「呱呱一家人」")
        }
        // The card's own encoding, Base64-encoded, is sent under the custom object name, so the
        // receiving client decodes it into the same message type.
        ImRelay.shared().send(Store.imId(10002), "PRIVATE", Store.imId(10001), "Open:Private:User:Invite", Base64.getEncoder().encodeToString(card.encode()))
        val chat = chatFromList(main, "(1)")
        waitFor("the card") { texts(chat.window.decorView).contains("阿木邀请你进入房间「呱呱一家人」") }
        tap(chat.window.decorView.findViewById(R.id.sl_joinbtn))
        // Success is read from the server's record of who is in which room, not from the screen.
        waitFor("the join") { Rooms.of(server.store).inRoom[10001] == 20001 }
        // Leaving through the SDK, draining the looper and then removing 10001 from inRoom under
        // the store's lock leave no room membership behind for later tests.
        SoloLive.getInstance().quiteRoom(main) {}
        ShadowLooper.idleMainLooper()
        synchronized(server.store) { Rooms.of(server.store).inRoom.remove(10001) }
    }

    @Test
    fun blockAChatPartnerFromTheChatMenu() {
        val main = signedIn()
        relayText(10003, 10001, "打扰了")
        // The chat is opened directly with the partner's IM id rather than through the list.
        SoloLive.getInstance().startConversation(main, Store.imId(10003), "月半", io.rong.imlib.model.Conversation.ConversationType.PRIVATE)
        val chat = open(main, IMConversationActivity::class.java)
        // The title bar's right view opens the menu dialog; blocking needs a second tap on the
        // confirm button.
        tap(chat.titleBar.rightView)
        tap(dialog(chat).findViewById(R.id.sl_block_tv))
        tap(dialog(chat).findViewById(R.id.sl_confirmbtn_kkc))
        // Relay blacklist entries are keyed by (blocker, blocked), here 10001 blocking 10003.
        waitFor("the block") { ImRelay.shared().inBlacklist(Store.imId(10001), Store.imId(10003)) }
        // Once blocked, the relay throws RelayException on a send from 10003 to 10001.
        assertThrows(ImRelay.RelayException::class.java) { relayText(10003, 10001, "再打扰") }
        ImRelay.shared().removeFromBlacklist(Store.imId(10001), Store.imId(10003))
    }

    @Test
    fun aUserBlockedFromTheirProfileCanNoLongerMessageMe() {
        val profile = profileMenu(signedIn(), 10003)
        tap(dialog(profile).findViewById(R.id.sl_block_tv))
        tap(dialog(profile).findViewById(R.id.sl_confirmbtn_kkc))
        waitFor("the block") { ImRelay.shared().inBlacklist(Store.imId(10001), Store.imId(10003)) }
        // 月半 writes to me from its chat: the IM refuses it, nothing reaches me
        RongYunManager.getInstance().logout()
        val other = signedIn("13800000003")
        // Typing before the IM client has reconnected as 10003 would not send as that user, so the
        // test waits for the current user id.
        await("the IM connection as 月半") { RongIMClient.getInstance().currentUserId == Store.imId(10003) }
        SoloLive.getInstance().startConversation(other, Store.imId(10001), "小呱", Conversation.ConversationType.PRIVATE)
        val chat = open(other, IMConversationActivity::class.java)
        waitFor("the chat input") { first(chat.window.decorView, EditText::class.java) != null }
        type(first(chat.window.decorView, EditText::class.java)!!, "还在吗")
        tapText(chat.window.decorView, "发送")
        var status: Message.SentStatus? = null
        waitFor("the refusal") {
            // With -1 as the oldest id and a count of 1, the query asks for the newest message;
            // the callback stores its send status, and the check reads whatever status earlier
            // polls have set.
            RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, Store.imId(10001), -1, 1,
                object : RongIMClient.ResultCallback<List<Message>>() {
                    override fun onSuccess(t: List<Message>?) { status = t?.firstOrNull()?.sentStatus }
                    override fun onError(e: RongIMClient.ErrorCode?) {}
                })
            status == Message.SentStatus.FAILED
        }
        // The relay's queue for 10001 is decoded message by message to prove the refused text
        // never arrived.
        assertTrue(ImRelay.shared().poll(Store.imId(10001), 0).none { String(Base64.getDecoder().decode(it.content)).contains("还在吗") })
        ImRelay.shared().removeFromBlacklist(Store.imId(10001), Store.imId(10003))
    }

    @Test
    fun mutualFollowsListOpensAChat() {
        val main = signedIn()
        tap(main, R.id.sl_messagepage_mp)
        tapText(main.window.decorView, main.getString(R.string.sl_mine_friend))
        waitFor("my friends") { texts(main.window.decorView).contains("阿木") }
        // This user follows 10001 without being followed back, so they are left out of the mutual
        // list.
        assertFalse(texts(main.window.decorView).contains("月半")) // a fan, not a friend
        // 老周, whom I follow, follows me back from its phone, then no more: the list follows at once
        val follow = { act: FollowAct -> Friend.FollowRequest.newBuilder().setTargetUserId(10001).setAct(act).build().toByteArray() }
        asUser("13800000004", ApiUrl.FRIENDFOLLOW, follow(FollowAct.ACT_FOLLOW_ADD))
        val friends = main.findViewById<View>(R.id.sl_friendsindxlayout_fc)
        // The friends view is read directly, so the list must change while on screen, with no
        // manual refresh.
        await("the new friend") { texts(friends).contains("老周") }
        asUser("13800000004", ApiUrl.FRIENDFOLLOW, follow(FollowAct.ACT_FOLLOW_CANCLE))
        await("the friend gone") { !texts(friends).contains("老周") }
        tapText(main.window.decorView, "阿木")
        val chat = open(main, IMConversationActivity::class.java)
        // The chat is opened for 10002's IM id, taken from the intent's targetId extra.
        assertEquals(Store.imId(10002), chat.intent.getStringExtra("targetId"))
        waitFor("the chat input") { first(chat.window.decorView, EditText::class.java) != null }
        // 10001 already follows this partner, so the follow bar stays hidden.
        assertFalse(chat.findViewById<View>(R.id.sl_followbtn).isShown) // 阿木, whom I follow: no 关注 bar
    }

    @Test
    fun searchFriendsByNickname() {
        val main = signedIn()
        LauncherHelper.startActivity(main, SearchFriendsPageActivity::class.java)
        val search = open(main, SearchFriendsPageActivity::class.java)
        val box = search.findViewById<EditText>(R.id.sl_searchedt_sfp)
        // A search with the box empty shows the empty-content tip as a toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the empty-keyword tip") { lastToast() == search.getString(R.string.sl_content_emptytip) }
        val refresh = search.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.sl_refreshlayout)
        // Each check advances the looper's clock by 100 ms until the refresh layout returns to
        // RefreshState.None, so the next search starts from an idle layout.
        waitFor("the empty search to finish") {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None
        }
        type(box, "月")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // the pull-to-refresh animation runs on the looper's clock
        waitFor("the result") { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); texts(search.window.decorView).contains("月半") }
        // A user whose nickname lacks the keyword must be absent from the results.
        assertFalse(texts(search.window.decorView).contains("晴天"))
    }

    @Test
    fun strangerConversationsMarkedRead() {
        val invite = Play.PlayInviteRequest.newBuilder().setInviteUserid(10001).build().toByteArray()
        // The stranger's invite is sent before 10001 signs in, so its card is one of the three
        // unread messages counted below.
        asUser("13800000005", ApiUrl.USER_PLAY_INVITE, invite) // the stranger asks to be playmates: its card is a message too
        com.pelmetra.guagua.app.App.initAPP() // the SDK's preferences, as at the app's start
        SLPreference.saveBoxFirstGuidance1() // the cornucopia guide, seen on an earlier run
        // With prompts not marked as seen, the start-up dialogs appear in order and each is closed
        // by its own button.
        val main = signedIn(promptsSeen = false)
        relayText(10005, 10001, "你好")
        relayText(10005, 10001, "在吗")
        // the start-up prompts, the last of which leads to the strangers' conversations
        tap(dialogOf(main, ActiveShowDialog::class.java).requireView().findViewById(R.id.close_btn))
        tap(dialogOf(main, TeenagersModelDialog::class.java).requireView().findViewById(R.id.sl_iknowbtn))
        tap(dialogOf(main, OldTakeNewDialog::class.java).requireView().findViewById(R.id.tv_go_to_look))
        val temp = open(main, TempConversationListActivity::class.java)
        // Three unread: the invite card plus the two relayed texts.
        waitFor("the stranger's conversation") { texts(temp.window.decorView).any { it.contains("(3)") } }
        tap(temp.titleBar.rightView)
        tap(dialog(temp).findViewById(R.id.sl_onekeyreadbtn))
        // Marking all read removes the badge but keeps the row, whose preview still shows the last
        // text.
        waitFor("no unread left") { texts(temp.window.decorView).none { it.contains("(3)") } && texts(temp.window.decorView).contains("在吗") }
        // Refusing the invite as 10001 clears it, so a later start shows no invite prompt.
        asUser("13800000001", ApiUrl.USER_PLAY_OPERATION, Play.PlayOperationRequest.newBuilder().setSendinviteId(10005)
            .setType(PlayOperationType.PLAY_REFUSE).build().toByteArray()) // no invite left for the next start
    }

    @Test
    fun interactionNotificationsList() {
        val main = signedIn()
        val social = server.store.social
        // The post and the like on it are added straight to the social store under its lock, so no
        // request is needed.
        val post = synchronized(server.store) { social.newPost(10001).also { it.content = "今天唱歌" } }
        synchronized(server.store) {
            social.interactions.add(Social.Interaction().also { it.userId = 10002; it.postId = post.id; it.targetUserId = 10001; it.like = true })
        }
        // The !! throws if no event handler has been set by sign-in.
        SoloLive.getInstance().soloEventHandler!!.doJump2InteractiveNotification()
        val list = open(main, InteractiveMessageActivity::class.java)
        // Two seconds of looper time let the list's refresh animation finish before its rows are
        // read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS) // the pull-to-refresh animation
        waitFor("the like") { texts(list.window.decorView).any { it.contains("阿木") } }
    }

    @Test
    fun customerServiceFromSettings() {
        val main = signedIn()
        tap(main, R.id.sl_mypage_mp)
        // the settings entry is the list's last: scrolled to, as a person scrolls
        main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sl_functionrv_mf).scrollToPosition(3)
        waitFor("my page") { texts(main.window.decorView).contains(main.getString(R.string.sl_setting)) }
        tapText(main.window.decorView, main.getString(R.string.sl_setting))
        val set = open(main, SetActivity::class.java)
        tap(set, R.id.guaguaservicebtn)
        val chat = open(set, IMConversationActivity::class.java)
        // The service chat targets the fixed id OPEN_3.
        assertEquals("OPEN_3", chat.intent.getStringExtra("targetId"))
        // The greeting shown must equal the customerMsg in the server's config.
        waitFor("the service greeting") { texts(chat.window.decorView).contains(server.store.config.customerMsg) }
        back(); back() // to the My tab: the Message tab's row and the chat it opens name the service
        val again = chatFromList(main, "呱呱客服")
        // Reopened from the list, the chat's title must carry the service name too.
        waitFor("the chat's title") { again.findViewById<com.pelmetra.core.widget.titlebar.TitleBar>(R.id.sl_titlebar_ic).title == "呱呱客服" }
    }

    // the row of a friend's first message names them before any chat with them is opened
    @Test
    fun aFirstMessageShowsItsSendersNickname() {
        val sender = newUser("13900000301")
        // Following in both directions under one lock makes the new user and 10001 friends.
        synchronized(server.store) { server.store.social.follow(sender.id, 10001); server.store.social.follow(10001, sender.id) } // friends
        val main = signedIn()
        tap(main, R.id.sl_messagepage_mp)
        relayText(sender.id, 10001, "初次见面")
        // The row joins the sender's nickname and its badge as "nickname (1)".
        waitFor("the sender's nickname") { texts(main.window.decorView).contains("${sender.nickname} (1)") }
    }

    // a new user greets the one the start-up prompt recommends; the chat's card opens that user's profile
    @Test
    fun theRecommendedUsersCardOpensTheirProfile() {
        newUser("13900000304")
        val main = signedIn("13900000304")
        // Only a newly created user is shown the recommendation dialog at start-up.
        await("GrantFriendShowDialog") { main.grantFriendShowDialog?.dialog?.isShowing == true }
        val name = main.grantFriendShowDialog!!.requireView().findViewById<android.widget.TextView>(R.id.tv_user_name)
        tap(name)
        val chat = open(main, IMConversationActivity::class.java)
        // More than one quick-reply item means the greeting chat has finished loading.
        waitFor("the quick replies") { chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sl_quickreplyrv).childCount > 1 }
        var avatar: android.widget.ImageView? = null
        // The avatar is looked up again on each check and accepted once its image has loaded, so
        // the tap lands on a drawn card.
        await("the card's avatar") { avatar = chat.window.decorView.findViewById(R.id.sl_avatar_rui); avatar?.drawable != null }
        tap(avatar!!)
        val profile = open(chat, com.pelmetra.core.personal.ui.activity.SlPersonalInfoActivity::class.java)
        // The profile opened from the card must belong to the user named in the dialog.
        waitFor("the profile") { profile.findViewById<android.widget.TextView>(R.id.sl_nickname_pi).text == name.text }
    }
}
