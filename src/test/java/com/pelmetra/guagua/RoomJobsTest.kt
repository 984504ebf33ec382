package com.pelmetra.guagua

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.ui.activity.ActiveChatRoomActivity
import com.pelmetra.core.room.ui.activity.ChatRoomLevelActivity
import com.pelmetra.core.room.ui.activity.FamilyChatRoomActivity
import com.pelmetra.core.room.ui.activity.MarryChatRoomActivity
import com.pelmetra.core.room.ui.dialog.RoomInputDialog
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.ActivityManager
import com.pelmetra.core.widget.dialog.SLConfirmDialog
import com.pelmetra.core.widget.dialog.SLTipDialog
import com.pelmetra.core.widget.dialog.UserInfoCardDialog
import com.pelmetra.stub.server.ImRelay
import com.pelmetra.stub.server.Store
import com.pelmetra.stub.server.Rooms
import com.solvimex.multiitem.adapter.BaseItemAdapter
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType
import xuwu.solo.enums.Enum.MicPkEnum.SetStatus
import xuwu.solo.im.Rc
import xuwu.solo.room.Family
import xuwu.solo.room.RoomUser

/** The chat-room jobs (family, activity and wedding rooms), from the app's start, against the stand-ins. */
class RoomJobsTest : RoomJobTest() {

    @Before
    fun noOneInAnyRoom() {
        for (room in rooms.rooms.values) {
            for (u in room.online.toList()) rooms.leave(room, u)
            room.kicked.clear(); room.muted.clear(); room.collectors.clear(); room.contributions.clear()
            for (seat in room.seatList) seat.userId = 0
            room.family.remove(10001) // in no family at the start
            room.opened = true
        }
        RoomManager.getInstance(RuntimeEnvironment.getApplication()).roomID = null
        ActivityManager.getInstance().clearActivity()
        // nothing from an earlier test's rooms reaches this one
        val relay = ImRelay.shared()
        for (user in 10001..10005) {
            for (room in rooms.rooms.values) relay.quitChatRoom(Store.imId(user), room.chatRoomId())
            relay.poll(Store.imId(user), 1)
        }
    }

    /** Seats as the room screen holds them. */
    private fun seats(room: Activity) =
        (room.findViewById<RecyclerView>(R.id.sl_micposition_rv).adapter as BaseItemAdapter).dataList
            .map { it as Family.FamilyMicInfoResponseDataList.Builder }

    /** The shown slots of the room bar (the row right of [talk], its talk field) that draw nothing a person could see. */
    private fun emptyBarSlots(talk: View) = (talk.parent as ViewGroup).let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) } }
        .filter { it.isShown && it.top == talk.top && it.bottom == talk.bottom && it.left >= talk.right && drawsNothing(it) }
        .map { it.resources.getResourceEntryName(it.id) }

    /** Chat lines as the room screen's chat list holds them. */
    private fun chat(room: Activity) =
        (room.findViewById<RecyclerView>(R.id.sl_screenchatrv_fcr).adapter as BaseItemAdapter).dataList
            .filterIsInstance<Rc.RoomTextMsg.Builder>().map { it.text }

    /** The room screen a signed-in user reaches by the room id, its name shown. */
    private fun <T : Activity> enter(roomId: Int, screen: Class<T>, phone: String = "13800000001"): T {
        val main = signedIn(phone)
        SoloLive.getInstance().changeRoomByID(main, roomId, true)
        val room = follow(main, screen)
        waitFor("the room's name") { room.findViewById<TextView>(R.id.sl_froomname_fcr).text == rooms.room(roomId).name }
        return room
    }

    @Test
    fun joinARoomFromTheHomeList() {
        val main = signedIn()
        var join: View? = null
        waitFor("the room in the home list") {
            join = text(main.window.decorView, "周末派对")?.let { (it.parent as View).findViewById(R.id.sl_joinroom_cl) }
            join != null
        }
        tap(join!!)
        val room = follow(main, ActiveChatRoomActivity::class.java)
        waitFor("the seats") { seats(room).size == 9 }
        assertTrue(10001 in rooms.room(20003).online)
    }

    @Test
    fun aKickedUserCannotComeBack() {
        rooms.room(20003).kicked[10001] = System.currentTimeMillis() / 1000 + 3600
        val main = signedIn()
        SoloLive.getInstance().changeRoomByID(main, 20003, true)
        fun texts(v: View?): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        waitFor("the server's refusal") { "您已被踢出该房间，暂时无法进入" in texts(ShadowToast.getLatestToast()?.view) }
        assertEquals(null, shadowOf(main).nextStartedActivity)
        assertFalse(10001 in rooms.room(20003).online)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the words are measured as the device measures them
    fun familyRoomShowsSeatsUsersAndChat() {
        rooms.room(20001).seatList[1].userId = 10003
        rooms.enter(rooms.room(20001), 10003)
        val room = enter(20001, FamilyChatRoomActivity::class.java)
        waitFor("the seats") { seats(room).size == 8 && seats(room)[1].userInfo.userId == 10003 }
        // the long line of 阿木, the family's leader and a noble: its badges stand in a row clear of the words, which wrap
        // within the chat list, and its name reads on a plate of its own
        val text = "大家好，今晚八点家族会上见，别忘了用麦。".repeat(3) // 60 characters
        Rooms.notifyRoom(rooms.room(20001), "Open:Room:Text", Rooms.encode(Rc.RoomTextMsg.newBuilder().setText(text)
            .setUserInfo(Rc.RoomUserInfo.newBuilder().setUserId(10002).setNickname("阿木").setRoleType(FamilyRoleType.ROLE_LEADER)
                .setUserNobleLevel(1).setUserNobleImage("http://127.0.0.1:${server.port()}/image/noble-1.png")).build()))
        waitFor("the chat line") { text in chat(room) }
        val line = waitForText(room.window.decorView, "$text ") as ViewGroup // the line ends in a space
        fun rect(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val content = line.findViewById<TextView>(R.id.sl_chatcontent_fc)
        val words = rect(content)
        val badges = (line.findViewById<ViewGroup>(R.id.sl_identity_fc).getChildAt(0) as ViewGroup).children.filter { it.isShown }.map(::rect).toList()
        assertTrue("$badges $words", badges.size > 1 && badges.none { Rect.intersects(it, words) })
        assertTrue("$words", rect(room.findViewById(R.id.sl_screenchatrv_fcr)).contains(words)
            && (0 until content.layout.lineCount).all { content.layout.getLineRight(it) <= content.width })
        val name = line.findViewById<TextView>(R.id.sl_name_fc)
        val plate = (name.background as? ColorDrawable)?.color
        assertTrue("$plate", plate != null && ColorUtils.calculateContrast(name.currentTextColor, plate) >= 4.5)
        assertEquals(emptyList<String>(), emptyBarSlots(room.findViewById(R.id.sl_talkbtn_fcr)))
    }

    /** A wedding a host opens shows in a room's world strip, its room card clear of the bar, and its 进入 enters it. */
    @Test
    fun aWeddingOpenedShowsInTheRoomsWorldStrip() {
        val room = enter(20001, FamilyChatRoomActivity::class.java)
        rooms.room(20004).opened = false
        asUser("13800000003", com.pelmetra.core.net.ApiUrl.ROOM_MARRY_OPEN,
            xuwu.solo.room.MarryRoom.OpenMarryRoomRequest.newBuilder().setWeddingId(20004).build().toByteArray())
        val strip = room.findViewById<View>(R.id.sl_worldplazarv_fcr)
        waitFor("the wedding card") { findText(strip, "老周和晴天正在举行婚礼") != null }
        val card = strip.findViewById<View>(R.id.sl_enterbtn_wc).parent.parent as ViewGroup
        assertEquals(listOf(R.id.sl_room_layout), (0 until card.childCount).map { card.getChildAt(it) }.filter { it.isShown }.map { it.id })
        val (cardAt, barAt) = listOf<View>(card, room.findViewById(R.id.sl_talkbtn_fcr)).map { IntArray(2).apply(it::getLocationInWindow)[1] }
        assertTrue("the card clear of the bar", cardAt + card.height <= barAt)
        tap(card.findViewById(R.id.sl_enterbtn_wc))
        val wedding = follow(room, MarryChatRoomActivity::class.java)
        waitFor("the wedding's name") { wedding.findViewById<TextView>(R.id.sl_froomname_fcr).text == rooms.room(20004).name }
    }

    @Test
    fun takeASeat() {
        val room = enter(20003, ActiveChatRoomActivity::class.java)
        waitFor("the seats") { seats(room).size == 9 }
        val rv = room.findViewById<RecyclerView>(R.id.sl_micposition_rv)
        tap(rv.getChildAt(2).findViewById(R.id.sl_micposition_fcr))
        waitFor("me on the third seat") { seats(room)[2].userInfo.userId == 10001 }
        assertEquals(10001, rooms.room(20003).seatList[2].userId)
    }

    @Test
    fun muteMyMic() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        rooms.room(20003).seatList[0].userId = 10001 // only a user on a seat speaks
        val room = enter(20003, ActiveChatRoomActivity::class.java)
        waitFor("me on the first seat") { seats(room).firstOrNull()?.userInfo?.userId == 10001 }
        requestsAnswered() // my info, asked beside the room's, sets the mic's state
        val open = RoomManager.getInstance(room).isLocalMikeEnable()
        tap(room.findViewById(R.id.sl_micbtn_fcr))
        val now = if (open) SetStatus.FALSE_VALUE else SetStatus.TRUE_VALUE
        waitFor("the mic switched") { rooms.micStatus[10001] == now && RoomManager.getInstance(room).isLocalMikeEnable() != open }
    }

    @Test
    fun seeWhoIsOnline() {
        rooms.enter(rooms.room(20001), 10003)
        rooms.enter(rooms.room(20001), 10004) // 老周, who leads 深夜电台
        val room = enter(20001, FamilyChatRoomActivity::class.java)
        tap(room.findViewById(R.id.sl_froomonlinenum_fcr))
        val list = dialog(room, com.pelmetra.core.room.ui.dialog.FamilyOnlineUserDialog::class.java)
        val users = list.findViewById<RecyclerView>(R.id.sl_refreshrv)
        waitFor("the users in the list") {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // the list pulls itself down to load
            (users.adapter as BaseItemAdapter).dataList.map { (it as RoomUser.RoomUserListResponseDataListOrBuilder).nickname }.containsAll(listOf("月半", "小呱", "老周"))
        }
        // each row tells the user's own family, with their role's badge in it
        waitFor("老周's own family in his row, with its leader's badge") {
            (0 until users.childCount).map { users.getChildAt(it) }
                .any { text(it, "老周") != null && text(it, room.getString(R.string.sl_belonginfamily, "深夜电台")) != null
                    && shadowOf(it.findViewById<ImageView>(R.id.sl_identity_fu).drawable).createdFromResId == R.mipmap.sl_f_patriarchicon }
        }
    }

    @Test
    fun sendARoomChatMessage() {
        val room = enter(20003, ActiveChatRoomActivity::class.java)
        assertEquals(emptyList<String>(), emptyBarSlots(room.findViewById(R.id.sl_talkbtn_fcr)))
        tap(room.findViewById(R.id.sl_talkbtn_fcr))
        ShadowLooper.idleMainLooper()
        val input = room.supportFragmentManager.fragments.filterIsInstance<RoomInputDialog>().single().requireView()
        type(input.findViewById<EditText>(R.id.kk_content_ri), "晚上好")
        tap(input.findViewById<View>(R.id.kk_sendbtn_ri))
        waitFor("my line in the chat") { "晚上好" in chat(room) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the card is drawn as the device draws it
    fun lookAtAUserOnASeat() {
        rooms.room(20003).seatList[1].userId = 10003
        rooms.enter(rooms.room(20003), 10003)
        val room = enter(20003, ActiveChatRoomActivity::class.java)
        waitFor("the seats") { seats(room).size == 9 }
        tap(room.findViewById<RecyclerView>(R.id.sl_micposition_rv).getChildAt(1).findViewById(R.id.sl_micposition_fcr))
        val card = dialog(room, UserInfoCardDialog::class.java)
        waitFor("the user's name on the card") { text(card, "月半") != null }
        assertNotNull(text(card, "ID:10003")) // the id her profile shows
        val level = card.findViewById<com.pelmetra.core.widget.ImageTextView>(R.id.sl_experlevelicon).getTextView()!! // her level's word, readable on the card
        waitFor("her level") { level.text.matches(Regex("LV\\.\\d+")) }
        assertEquals("LV.1", level.text.toString()) // the level her profile gives her
        contrastOnScreen(level).let { assertTrue("${level.text} at $it:1 on the card", it >= 4.5) }
        // a family room's card fills no 主播等级 nor 财富等级: no such heading shows with nothing under it
        assertNull(text(card, "主播等级"))
        assertNull(text(card, "财富等级"))
        assertNotNull(text(card, "粉丝团")) // its fan card, the way into the room's fan group
        assertFalse(drawsNothing(card.findViewById<View>(R.id.sl_fangroupinfocard_uic).findViewById(R.id.sl_levelicon))) // a picture above it
    }

    @Test
    fun ownerKicksAUserFromTheCard() {
        ownerConfirmsOnTheCard(R.id.sl_kickoutbtn)
        waitFor("the kick") { rooms.room(20003).kicked.containsKey(10001) }
        assertFalse(10001 in rooms.room(20003).online)
    }

    @Test
    fun ownerMutesAUserForADayFromTheCard() {
        ownerConfirmsOnTheCard(R.id.sl_forbiddenbtn)
        waitFor("the mute") { rooms.room(20003).muted.containsKey(10001) }
        val left = rooms.room(20003).muted[10001]!! - System.currentTimeMillis() / 1000
        assertTrue("$left s", left in 24 * 3600 - 60..24 * 3600) // lifts itself after the 24 hours the confirmation names
    }

    /** The owner of room 20003 taps [button] in the menu of 小呱's (10001) card, opened from 小呱's seat, and confirms it. */
    private fun ownerConfirmsOnTheCard(button: Int) {
        rooms.room(20003).seatList[1].userId = 10001
        rooms.enter(rooms.room(20003), 10001)
        val room = enter(20003, ActiveChatRoomActivity::class.java, "13800000003")
        waitFor("the seats") { seats(room).size == 9 }
        tap(room.findViewById<RecyclerView>(R.id.sl_micposition_rv).getChildAt(1).findViewById(R.id.sl_micposition_fcr))
        val card = dialog(room, UserInfoCardDialog::class.java)
        tap(card.findViewById<View>(R.id.sl_morebtn_uic))
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        tap(menu.findViewById<View>(button))
        tap(text(dialog(room, SLConfirmDialog::class.java), "确认")!!)
    }

    @Test
    fun beingKickedClosesTheRoom() {
        val room = enter(20003, ActiveChatRoomActivity::class.java)
        waitFor("the seats") { seats(room).size == 9 }
        Thread.sleep(850) // the kick notice is a dialog, dropped like a tap within 800 ms of the last
        Rooms.notifyRoom(rooms.room(20003), "Open:Room:ActionKick", Rooms.encode(Rc.ActionKick.newBuilder()
            .setUserId(10001).setNickname("小呱").setRoomId(20003).setType(xuwu.solo.enums.Enum.CommonEnum.SetType.TO_SET)
            .setExpireType(xuwu.solo.enums.Enum.CommonEnum.ExpireSecondType.ONE_DAY).build()))
        val tip = dialog(room, SLTipDialog::class.java)
        tap(text(tip, room.getString(R.string.sl_i_know))!!)
        waitFor("the room to close") { room.isFinishing && !SoloLive.getInstance().userIsInRoom(room) }
    }

    @Test
    fun quitTheRoom() {
        val room = enter(20003, ActiveChatRoomActivity::class.java)
        waitFor("the join") { 10001 in rooms.room(20003).online }
        tap(room.findViewById(R.id.sl_closefroombtn_fcr))
        tap(text(dialog(room, SLConfirmDialog::class.java), room.getString(R.string.sl_quit))!!)
        waitFor("the quit") { 10001 !in rooms.room(20003).online }
    }

    @Test
    fun applyToJoinTheRoomsFamily() {
        val family = server.store.social.family(20001)
        family.autoApprove = false // reviewed first: the application waits
        try {
            val room = enter(20001, FamilyChatRoomActivity::class.java)
            tap(room.findViewById(R.id.sl_gobackmyfamilybtn_fcr))
            waitFor("the application") { 10001 in family.applies }
            // entering the room again, its button tells the application waits
            noOneInAnyRoom()
            val again = enter(20001, FamilyChatRoomActivity::class.java)
            val button = again.findViewById<TextView>(R.id.sl_gobackmyfamilybtn_fcr)
            waitFor("applying") { button.text == again.getString(R.string.sl_applying) }
            // the family takes members without review (seed)
            family.autoApprove = true
            tap(button)
            waitFor("me in the family") { rooms.familyOf(10001) == 20001 }
            waitFor("no button in my own family's room") { button.visibility == View.GONE }
            // the leader removes me from its phone: the open room offers to apply again
            asUser("13800000002", com.pelmetra.core.net.ApiUrl.ROOM_FAMILY_QUIT_REMOVE,
                Family.QuitRemoveFamilyRequest.newBuilder().setRoomId(20001).setUserId(10001).build().toByteArray())
            waitFor("the apply button back") { button.isShown && button.text == again.getString(R.string.sl_apply_join) }
            // the room's online down to none, its strip empty: 房间等级 and 申请加入 stay above the seats, and 申请加入 takes a tap
            rooms.leave(rooms.room(20001), 10001)
            Rooms.notifyRoom(rooms.room(20001), "Open:Room:User:Quit", Rooms.encode(Rc.UserQuitRoomMsg.newBuilder().setOnlineCount(0).build()))
            val strip = again.findViewById<RecyclerView>(R.id.sl_onlineuserrv_fcr)
            waitFor("the empty strip") { strip.adapter!!.itemCount == 0 && strip.childCount == 0 }
            fun top(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]
            val seatsAt = top(again.findViewById(R.id.sl_micposition_rv))
            listOf<View>(again.findViewById(R.id.sl_chatroomlevel_tv), button).forEach { assertTrue("${top(it) + it.height} > $seatsAt", top(it) + it.height <= seatsAt) }
            tap(button)
            waitFor("me in the family again") { rooms.familyOf(10001) == 20001 }
        } finally {
            family.autoApprove = true
            family.applies.remove(10001)
        }
    }

    @Test
    fun seeMyChatRoomLevel() {
        server.store.shop.wallet(10001).chatExp = 25 // level 1; level 2 starts at 60
        val room = enter(20003, ActiveChatRoomActivity::class.java)
        // five minutes in the room, by the server's clock and the app's: the app asks at its 5-minute mark
        val wallet = server.store.shop.wallet(10001)
        val before = wallet.chatExp
        synchronized(server.store) {
            rooms.enteredAt[10001] = rooms.enteredAt.getValue(10001) - 300
            if (wallet.chatAt != 0L) wallet.chatAt -= 300
        }
        waitFor("five minutes' experience at the app's next 5-minute mark") {
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
            wallet.chatExp >= before + 5
        }
        tap(room.findViewById(R.id.sl_chatroomlevel_tv))
        val level = follow(room, ChatRoomLevelActivity::class.java)
        val experience = server.store.shop.wallet(10001).chatExp
        waitFor("my experience") { level.findViewById<TextView>(R.id.sl_progress_tv).text.startsWith("$experience/") }
        assertEquals("还需获得${60 - experience}聊天室经验达到下一级", level.findViewById<TextView>(R.id.sl_upgradedesc_tv).text.toString())
        // its rules, the page the server serves at the address it gave
        tap(level, R.id.sl_explain_img)
        val rules = follow(level, com.pelmetra.core.common.ui.activity.SLWebViewActivity::class.java)
        val url = shadowOf(rules.findViewById<android.webkit.WebView>(R.id.sl_webviwe_wv)).lastLoadedUrl
        val title = server.store.config.pages.getValue("chat_room_level_rule")[0]
        assertTrue(url, java.net.URL(url).readText().contains("<title>$title</title>"))
    }

    @Test
    fun seeTheContributionRank() {
        rooms.room(20003).contributions["WEEK"] = hashMapOf(10003 to 500, 10004 to 200)
        val room = enter(20003, ActiveChatRoomActivity::class.java)
        val third = room.findViewById<ImageView>(R.id.rankavatar3_acr)
        await("the top two's avatars") { room.findViewById<ImageView>(R.id.rankavatar2_acr).drawable != null }
        assertTrue(third.drawable == null)
        // 阿木 (10002) gives a rose in the room from its own app: the avatars follow, a third giver in the top three
        asUser("13800000002", com.pelmetra.core.net.ApiUrl.GIFT_COUNTER_V2_GIVE, xuwu.solo.gift.Counter.CounterGiveRequest.newBuilder()
            .setRoomId(20003).setCounterId(102).setGiftNum(1).setPriceType(xuwu.solo.enums.Enum.CommonEnum.MoneyType.JEWEL)
            .setToUserId(10003).build().toByteArray())
        await("the third giver's avatar") { third.drawable != null }
        tap(room.findViewById(R.id.rankavatar1_acr))
        val ranks = dialog(room, com.pelmetra.core.room.ui.dialog.ActiveRoomRankAndOnlineDialog::class.java)
        fun rows(v: View): List<Any> = when (v) {
            is RecyclerView -> (v.adapter as? BaseItemAdapter)?.dataList.orEmpty()
            is ViewGroup -> (0 until v.childCount).flatMap { rows(v.getChildAt(it)) }
            else -> emptyList()
        }
        waitFor("the week's contributors, highest first") {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // the list pulls itself down to load
            rows(ranks).filterIsInstance<xuwu.solo.room.Room.RankResponseDataListOrBuilder>().map { it.userId } == listOf(10003, 10004, 10002)
        }
        // its second tab lists who is online, each row headed by its avatar (no empty slot above it)
        tap(ranks.findViewById<com.google.android.material.tabs.TabLayout>(R.id.sl_tabbar_aor).getTabAt(1)!!.view)
        waitFor("me online") {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            rows(ranks).filterIsInstance<RoomUser.RoomUserListResponseDataListOrBuilder>().any { it.userId == 10001 }
                && ranks.findViewById<View>(R.id.sl_useravatar_arou)?.isShown == true
        }
        assertEquals(0, ranks.findViewById<View>(R.id.sl_useravatar_arou).top)
    }

    @Test
    fun collectTheRoom() { // 老周 comes from his own 深夜电台, where he is its broadcaster, into 呱呱一家人
        val own = enter(20002, FamilyChatRoomActivity::class.java, "13800000004")
        waitFor("his own room's broadcaster") { RoomManager.getInstance(own).isBroadcaster() }
        forgetTaps() // a while after his own room opened, as a person moves on: the app drops a change within 800 ms of the last
        SoloLive.getInstance().changeRoomByID(own, 20001, true)
        val room = follow(own, FamilyChatRoomActivity::class.java)
        waitFor("the room's name") { room.findViewById<TextView>(R.id.sl_froomname_fcr).text == rooms.room(20001).name }
        tap(room.findViewById(R.id.sl_collectbtn_fcr))
        waitFor("the collection") { 10004 in rooms.room(20001).collectors }
        tap(room, R.id.sl_menubtn_fcr) // a visitor's menu: no 音乐, the family's own anchor's
        inSight(room.findViewById(R.id.sl_invitebtn_ffm))
        assertFalse(room.findViewById<View>(R.id.sl_musicbtn_ffm).isShown)
    }

    /** The groom attends his wedding; with 播放 in his bar, he reads 说点什么吧 whole on one line beside every bar button. */
    @Test
    fun attendAWedding() {
        val room = enter(20004, MarryChatRoomActivity::class.java, "13800000004")
        assertTrue(10004 in rooms.room(20004).online)
        val talk = room.findViewById<TextView>(R.id.sl_talkbtn_fcr)
        waitFor("说点什么吧") { talk.text.toString() == "说点什么吧" }
        listOf(R.id.sl_micbtn_fcr, R.id.sl_voicebtn_fcr, R.id.sl_musicplaybtn_fcr, R.id.sl_letterbtn_fcr, R.id.sl_giftbtn_fcr,
            R.id.sl_menubtn_fcr, R.id.sl_talkbtn_fcr).forEach { inSight(room.findViewById(it)) }
        assertEquals(emptyList<String>(), emptyBarSlots(talk))
        assertTrue("说点什么吧 fits", talk.width - talk.totalPaddingLeft - talk.totalPaddingRight >= 5 * talk.textSize) // a CJK character is about its text size wide
        // his menu: a wedding room is no family, nor has it a favourite there, so none of those entries shows
        tap(room, R.id.sl_menubtn_fcr)
        inSight(room.findViewById(R.id.sl_invitebtn_ffm))
        assertEquals(emptyList<String>(), listOf(R.id.sl_collectbtn_ffm, R.id.sl_familymanagerbtn_ffm, R.id.sl_familypagebtn_ffm,
            R.id.sl_familyrecruitbtn_ffm).map { room.findViewById<TextView>(it) }.filter { it.isShown }.map { it.text.toString() })
    }
}
