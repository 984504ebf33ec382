package com.pelmetra.guagua

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.graphics.Rect
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.google.android.material.tabs.TabLayout
import com.pelmetra.core.common.ui.dialog.ShareSelectDialog
import com.pelmetra.core.im.ui.IMConversationActivity
import com.pelmetra.core.room.ui.dialog.RedEnvelopesResultDialog
import com.pelmetra.core.room.ui.dialog.RoomletterDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import xuwu.solo.room.Family
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pelmetra.core.common.ui.activity.InviteUserListActivity
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.ui.activity.ActiveChatRoomActivity
import com.pelmetra.core.room.ui.activity.ActiveRoomInfoActivity
import com.pelmetra.core.room.ui.activity.ActiveRoomSettingActivity
import com.pelmetra.core.room.ui.activity.ModifyRoomInfoActivity
import com.pelmetra.core.room.ui.activity.FamilyChatRoomActivity
import com.pelmetra.core.room.ui.activity.LiveBroadcastOverActivity
import com.pelmetra.core.room.ui.activity.MarryChatRoomActivity
import com.pelmetra.core.room.ui.activity.MarryRoomActivity
import com.pelmetra.core.room.ui.activity.VoiceChatRoomActivity
import com.pelmetra.core.common.ui.activity.PhysicalLotteryActivity
import com.pelmetra.core.common.ui.activity.SLWebViewActivity
import com.pelmetra.core.personal.ui.activity.SkillResultDialogActivity
import com.pelmetra.core.room.ui.dialog.ClockinRecordDialog
import com.pelmetra.core.gift.ui.dialog.MarryCandyShowDialog
import com.pelmetra.core.gift.ui.dialog.ActiveRoomGiftDialog
import com.pelmetra.core.net.ApiUrl
import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import xuwu.solo.gift.Counter
import com.pelmetra.core.solosdk.SLContext
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.ActivityManager
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.stub.server.ImRelay
import com.pelmetra.stub.server.Store
import com.pelmetra.stub.server.Rooms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import xuwu.solo.im.Rc
import xuwu.solo.user.User
import com.pelmetra.core.im.custom.message.PrivateUserSkillMessage
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import xuwu.solo.gift.Strength
import java.util.Base64
import java.util.concurrent.TimeUnit
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.widget.FrameLayout
import com.pelmetra.core.gift.ui.dialog.GameListDialog
import com.pelmetra.core.room.ui.activity.RoomMusicListActivity
import com.pelmetra.core.room.ui.activity.ScanMusicActivity
import com.pelmetra.core.room.ui.dialog.RoomMusicDialog
import com.pelmetra.core.room.ui.dialog.VerificationDialog
import com.pelmetra.core.util.music.MusicManager
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.NiceImageView
import androidx.core.content.ContextCompat
import com.pelmetra.core.widget.dialog.SLConfirmDialog
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowContentResolver

/** More chat-room jobs (menus, invites, drawer, clock-in, room info, weddings, skills, recommended rooms), from the app's start, against the stand-ins. */
class RoomMoreJobsTest : RoomJobTest() {

    @Before
    fun noOneInAnyRoom() {
        for (room in rooms.rooms.values) {
            for (u in room.online.toList()) rooms.leave(room, u)
            for (seat in room.seatList) seat.userId = 0
            room.opened = true
        }
        RoomManager.getInstance(RuntimeEnvironment.getApplication()).roomID = null
        // the app starts the SDK once a process (App.initAPP): its context must be this test's application
        SoloLive.getInstance().SLContext = SLContext(RuntimeEnvironment.getApplication())
        // the screens of the tests before are finished but never destroyed here: they leave the app's event bus too
        // (a wedding room left open would take this test's candies, and the app shows one dialog per 800 ms)
        ActivityManager.getInstance().run { while (isHasTopActivity) topActivity.let { ChannelBus.getInstance().remove(it); removeActivity(it); it.finish() } }
        val relay = ImRelay.shared()
        for (user in 10001..10005) {
            for (room in rooms.rooms.values) relay.quitChatRoom(Store.imId(user), room.chatRoomId())
            relay.poll(Store.imId(user), 1)
        }
    }

    /** The room screen a signed-in user reaches by the room id, its name shown. */
    private fun <T : Activity> enter(roomId: Int, screen: Class<T>, phone: String = "13800000001"): T {
        val main = signedIn(phone)
        SoloLive.getInstance().changeRoomByID(main, roomId, true)
        val room = follow(main, screen)
        waitFor("the room's name") { room.findViewById<TextView>(R.id.sl_froomname_fcr).text == rooms.room(roomId).name }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        Thread.sleep(850) // the app's guard against double taps reads the wall clock
        return room
    }

    /** Whether the app's IM client has joined the room's chat room (where the server's room messages go). */
    @Suppress("UNCHECKED_CAST")
    private fun inChatRoom(user: Int, roomId: Int): Boolean = ImRelay.shared().let { relay ->
        synchronized(relay) {
            val members = ImRelay::class.java.getDeclaredField("rooms").apply { isAccessible = true }.get(relay) as Map<String, Set<String>>
            members[rooms.room(roomId).chatRoomId()]?.contains(Store.imId(user)) == true
        }
    }

    /** The family-room menu's invite opens the friends list; inviting one sends them the room card; QQ stays in sight below three friends. */
    @Test
    fun inviteAFriendFromTheFamilyRoomMenu() {
        synchronized(server.store) { server.store.social.follow(10001, 10003); server.store.social.follow(10004, 10001) } // three friends
        val room = enter(20001, FamilyChatRoomActivity::class.java)
        tap(room, R.id.sl_menubtn_fcr)
        tap(room, R.id.sl_invitebtn_ffm)
        val invite = follow(room, InviteUserListActivity::class.java)
        var row: View? = null
        waitFor("my friend in the list") {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // the list pulls itself down to load
            row = text(invite.window.decorView, "阿木")?.let { it.parent as View }
            row != null
        }
        tap(row!!.findViewById<View>(R.id.sl_invitebtn_iul))
        var got: List<ImRelay.Msg> = emptyList()
        waitFor("the invitation") { got = ImRelay.shared().poll(Store.imId(10002), 1); got.isNotEmpty() }
        assertEquals("Open:Private:User:Invite", got.single().objectName)
        assertEquals(invite.getString(R.string.sl_invited), row!!.findViewById<TextView>(R.id.sl_invitebtn_iul).text.toString())
        // below the three friends, sharing to QQ is in sight (no QQ on this device)
        tap(invite, R.id.sl_qqbtn_iu)
        await("the share") { lastToast() == "未安装QQ客户端" }
        synchronized(server.store) { server.store.social.unfollow(10001, 10003); server.store.social.unfollow(10004, 10001) }
    }

    /** A host's clock-in shows the day's record; confirming starts the clock-in and its timer. */
    @Test
    fun clockInAsTheHost() {
        rooms.clockIns.clear()
        val room = enter(20003, ActiveChatRoomActivity::class.java, "13800000003")
        waitFor("the clock-in button") { room.findViewById<View>(R.id.sl_clockinbtn_fcr).isShown }
        tap(room, R.id.sl_clockinbtn_fcr)
        val record = dialog(room, ClockinRecordDialog::class.java)
        tap(record.findViewById<View>(R.id.sl_confrimbtn))
        waitFor("the clock-in") { rooms.clockIns.any { it.userId == 10003 && it.close == 0L } }
        waitFor("the timer") { room.findViewById<TextView>(R.id.sl_clockintime_fcr).let { it.isShown && it.text.startsWith("0/60") } }
        // the room's hot, told on entering, reaches the clock-in's popup without a gift first, as the lists count it
        val hot = rooms.room(20003).let { it.hot + it.online.size }
        waitFor("the hot") { RoomManager.getInstance(room).fetchRoomHotMesage()?.hot == hot } // the app keeps an earlier room's till then
        tap(room, R.id.sl_clockintime_fcr)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertEquals("当前热度：$hot", popup.findViewById<TextView>(R.id.sl_roomhot_current).text.toString())
    }

    /** The side drawer's strength lottery opens the lottery page with its prizes. */
    @Test
    fun openTheLotteryFromTheStowDrawer() {
        val room = enter(20001, FamilyChatRoomActivity::class.java)
        tapTheDrawersFirstIcon(room) // not a member: no family fund
        // the lottery page's news ticker scrolls an endless list on a thread (SystemClock.sleep does not wait
        // here), so the test reads the page's intent rather than opening it
        var page: Intent? = null
        waitFor("the lottery page") { page = shadowOf(room).nextStartedActivity; page != null }
        assertEquals(PhysicalLotteryActivity::class.java.name, page!!.component!!.className)
        val prizes = page!!.getBundleExtra("bundle")!!.getSerializable("bundle_bean") as Strength.PrizeListResponseData
        assertEquals(4, prizes.listCount) // the seed's four prizes
    }

    /** A host sees the weddings not yet started and opens one, entering its room. */
    @Test
    fun hostAWedding() {
        rooms.room(20004).opened = false
        val room = enter(20003, ActiveChatRoomActivity::class.java, "13800000003")
        tap(room, R.id.sl_menubtn_fcr)
        tap(room, R.id.sl_marryroombtn_afm)
        val weddings = follow(room, MarryRoomActivity::class.java)
        var row: View? = null
        waitFor("the wedding") {
            row = text(weddings.window.decorView, "老周")?.let { it.parent as View }
            row != null
        }
        tap(row!!.findViewById<View>(R.id.start_marryroom_btn))
        follow(weddings, MarryChatRoomActivity::class.java)
        assertTrue(rooms.room(20004).opened)
        waitFor("me in the wedding") { 10003 in rooms.room(20004).online }
    }

    /** A skill used on me in a room shows its result; backing down tells the user who used it. */
    @Test
    fun seeASkillUsedOnMe() {
        val room = enter(20003, ActiveChatRoomActivity::class.java)
        waitFor("the join") { 10001 in rooms.room(20003).online }
        val result = huggedByYueBan(room)
        assertEquals("月半对你使用了拥抱！", result.findViewById<TextView>(R.id.sl_skilldes_sr).text.toString())
        tap(result, R.id.sl_toleratingbtn_sr)
        waitFor("my answer") { ImRelay.shared().poll(Store.imId(10003), 1).any { it.objectName == "RC:TxtMsg" } }
        assertTrue(result.isFinishing)
        // 月半's chat, from the room's letters, shows the hug's card with 忍让 and 报复
        val chat = chatWithYueBan(room)
        var card: View? = null
        waitFor("the card") { card = text(chat.window.decorView, chat.getString(R.string.sl_payback))?.parent as View?; card != null }
        inSight(card!!.findViewById(R.id.sl_leftbtn))
        inSight(card!!.findViewById(R.id.sl_rightbtn))
    }

    /** 月半's chat, opened from the room's letters. */
    private fun chatWithYueBan(room: ActiveChatRoomActivity): IMConversationActivity {
        tap(room, R.id.sl_letterbtn_fcr)
        val letters = dialog(room, RoomletterDialog::class.java)
        tap(letters.findViewById<TabLayout>(R.id.sl_tablayout_rl).getTabAt(0)!!.view)
        var row: View? = null
        waitFor("月半's letter") { row = find(letters, TextView::class.java) { it.text.startsWith("月半") }; row != null } // "月半 (n)": unread
        val pages = letters.findViewById<ViewPager>(R.id.sl_lettervp_rl)
        var page: View = row!!
        while (page.parent != pages) page = page.parent as View
        await("the letters' page slid in") { pages.computeScroll(); page.left == pages.scrollX }
        while (!row!!.hasOnClickListeners()) row = row!!.parent as View
        tap(row!!)
        var open: Intent? = null // the chat's rong:// intent, resolved by its filter
        waitFor("the chat") { open = shadowOf(room).nextStartedActivity; open != null }
        assertEquals(IMConversationActivity::class.java.name, room.packageManager.resolveActivity(open!!, 0)!!.activityInfo.name)
        return org.robolectric.Robolectric.buildActivity(IMConversationActivity::class.java, open!!.setClassName(room, IMConversationActivity::class.java.name)).setup().get()
    }

    /** When the anchor ends the live, a listener sees recommended rooms and joins one. */
    @Test
    fun joinARecommendedRoomAfterALiveEnds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val main = signedIn()
        SoloLive.getInstance().changeRoomByID(main, 20005, true)
        val live = follow(main, VoiceChatRoomActivity::class.java)
        waitFor("the join") { inChatRoom(10001, 20005) }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val closed = rooms.room(20005)
        Rooms.notifyRoom(closed, "Open:Room:Close", Rooms.encode(Rc.RoomCloseMsg.newBuilder().setRoomId(20005).build()))
        for (u in closed.online.toList()) rooms.leave(closed, u)
        closed.opened = false
        val over = follow(live, LiveBroadcastOverActivity::class.java)
        var card: View? = null
        waitFor("a recommended room") {
            card = text(over.window.decorView, "月半的电台")?.let { generateSequence(it as View) { v -> v.parent as? View }
                .first { v -> v.parent is RecyclerView } }
            card != null
        }
        Thread.sleep(850) // the app's guard against double taps reads the wall clock
        tap(card!!)
        follow(over, VoiceChatRoomActivity::class.java)
        waitFor("me in that room") { 10001 in rooms.room(20006).online }
    }

    /** The host renames the activity room through room info → settings → room info, and the room shows it. */
    @Test
    fun renameTheActivityRoom() {
        val room = enter(20003, ActiveChatRoomActivity::class.java, "13800000003")
        val seedName = rooms.room(20003).name
        try {
            tap(room, R.id.sl_menubtn_fcr)
            tap(room, R.id.sl_roominfo_afm)
            val info = follow(room, ActiveRoomInfoActivity::class.java)
            tap(info.titleBar.rightView)
            val settings = follow(info, ActiveRoomSettingActivity::class.java)
            tap(settings, R.id.sl_roominfobtn_rs)
            val edit = follow(settings, ModifyRoomInfoActivity::class.java)
            type(edit.findViewById<EditText>(R.id.sl_roomnameedt_mri), "周末派对二号")
            tap(edit, R.id.sl_savebtn_mri)
            waitFor("the new name") { rooms.room(20003).name == "周末派对二号" && edit.isFinishing }
            waitFor("the room showing it") { room.findViewById<TextView>(R.id.sl_froomname_fcr).text == "周末派对二号" }
        } finally {
            rooms.room(20003).name = seedName
        }
    }

    /** The host's room info lists who collected the room, a man's avatar ringed blue and a woman's pink. */
    @Test
    fun seeWhoCollectedTheActivityRoom() {
        synchronized(server.store) { rooms.room(20003).collectors.addAll(listOf(10002, 10005)) }
        try {
            val room = enter(20003, ActiveChatRoomActivity::class.java, "13800000003")
            tap(room, R.id.sl_menubtn_fcr)
            tap(room, R.id.sl_roominfo_afm)
            val info = follow(room, ActiveRoomInfoActivity::class.java)
            fun ring(name: String): Int {
                var row: View? = null
                await(name) { row = text(info.findViewById(R.id.sl_collectrv_ari), name)?.parent as View?; row != null }
                return row!!.findViewById<NiceImageView>(R.id.sl_avatar_cl).borderColor
            }
            assertEquals(ContextCompat.getColor(info, R.color.color_90BFFF), ring("阿木"))
            assertEquals(ContextCompat.getColor(info, R.color.color_ff9cc1), ring("晴天"))
        } finally {
            synchronized(server.store) { rooms.room(20003).collectors.removeAll(listOf(10002, 10005)) }
        }
    }

    /** A family member in their family room, the boss called, opens the battle page the server serves for their family. */
    @Test
    fun joinTheFamilyBossBattle() {
        val room = enter(20001, FamilyChatRoomActivity::class.java, "13800000003")
        val now = (System.currentTimeMillis() / 1000).toInt()
        Rooms.notifyRoom(rooms.room(20001), "Family:Calling:Boss:Pb", Rooms.encode(Rc.FamilyCallingBoss.newBuilder()
            .setFamilyId(20001).setUserId(10002).setStartTime(now - 5).setEndTime(now + 600).build()))
        waitFor("the boss button") { room.findViewById<View>(R.id.sl_familybossbtn_frc).isShown }
        tap(room, R.id.sl_familybossbtn_frc)
        var page: Intent? = null
        waitFor("the battle page") { page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; page != null }
        assertEquals(SLWebViewActivity::class.java.name, page!!.component!!.className)
        val web = org.robolectric.Robolectric.buildActivity(SLWebViewActivity::class.java, page).setup().get()
        val url = shadowOf(web.findViewById<android.webkit.WebView>(R.id.sl_webviwe_wv)).lastLoadedUrl
        // the page as the web view gets it over http: the member's family
        assertTrue(url, java.net.URL(url).readText().contains(rooms.room(20001).name))
    }

    /** A guest's gift in a wedding moves its water bar; gifts carrying it past gear 1 (1314) grant candies, 1 in the guest's knapsack. */
    @Test
    fun takeTheWeddingCandies() {
        val bag = server.store.shop.wallet(10001).bag
        val before = bag.getOrDefault(101, 0)
        synchronized(server.store) {
            rooms.room(20004).openedTime = (System.currentTimeMillis() / 1000).toInt() // the wedding starts now, its water 0
            server.store.shop.wallet(10001).jewel = 2000; server.store.shop.wallet(10005).jewel = 2000
        }
        val room = enter(20004, MarryChatRoomActivity::class.java)
        waitFor("the join") { inChatRoom(10001, 20004) }
        tap(room, R.id.sl_giftbtn_fcr)
        val panel = dialog(room, ActiveRoomGiftDialog::class.java)
        tap(waitForText(panel, "跑车"))
        await("the count") { panel.findViewById<TextView>(R.id.sl_giftnum_arg).text.isNotEmpty() }
        tap(panel.findViewById(R.id.sl_givebtn_arg))
        waitFor("the water bar") { text(room, R.id.sl_turnovervalue_tv) == "520" }
        // the bride (10005) gives two more from her app: 1560 passes gear 1
        asUser("13800000005", ApiUrl.GIFT_COUNTER_V2_GIVE, Counter.CounterGiveRequest.newBuilder().setRoomId(20004).setCounterId(103)
            .setGiftNum(2).setPriceType(MoneyType.JEWEL).setToUserId(10004).build().toByteArray())
        tap(dialog(room, MarryCandyShowDialog::class.java).findViewById<View>(R.id.sl_receivecandy_tv))
        waitFor("the candy") { bag.getOrDefault(101, 0) == before + 1 }
    }

    /** The family-room menu's share, WeChat chosen, hands the server's share text for the room to WeChat's share. */
    @Test
    fun shareTheRoomToWeChat() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        ShareAction.last = null
        val room = enter(20001, FamilyChatRoomActivity::class.java)
        tap(room, R.id.sl_menubtn_fcr)
        tap(room, R.id.sl_sharebtn_ffm)
        tap(dialog(room, ShareSelectDialog::class.java).findViewById<View>(R.id.sl_wechatbtn_ss))
        waitFor("the share") { ShareAction.last != null }
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last!!.platform)
        assertTrue(ShareAction.last!!.text, ShareAction.last!!.text.startsWith("我在呱呱「${rooms.room(20001).name}」等你"))
    }

    /** In a room, the letters button opens the world feed with a post, where a world message is sent; its letters tab lists a friend's letter and opens the chat. */
    @Test
    fun readLettersAndTheWorldFeedInTheRoom() {
        Rooms.notifyChatRoom(rooms.world.room, "Open:Family:World:Msg", Rooms.encode(Family.GetTopMsgResponseData.newBuilder()
            .setText("今晚一起唱歌").setUserInfo(Family.GetTopMsgResponseDataUserInfo.newBuilder().setUserId(10002).setNickname("阿木")).build()))
        ImRelay.shared().send(Store.imId(10002), "PRIVATE", Store.imId(10001), "RC:TxtMsg", Base64.getEncoder().encodeToString("{\"content\":\"来我房间玩\"}".toByteArray()))
        val room = enter(20001, FamilyChatRoomActivity::class.java)
        tap(room, R.id.sl_letterbtn_fcr)
        val letters = dialog(room, RoomletterDialog::class.java)
        waitFor("the world post") { find(letters, TextView::class.java) { it.text.contains("今晚一起唱歌") } != null }
        var post: View = find(letters, TextView::class.java) { it.text.contains("今晚一起唱歌") }!!
        while (post.parent !is RecyclerView) post = post.parent as View
        inSight(post)
        await("the whole post in the feed") { Rect().also { post.getGlobalVisibleRect(it) }.height() == post.height }
        val jewel = server.store.shop.wallet(10001).jewel
        type(letters.findViewById<EditText>(R.id.sl_contentedt_wp), "房间里的朋友好")
        tap(letters.findViewById<View>(R.id.sl_sendbtn_wp))
        waitFor("my world message paid") { server.store.shop.wallet(10001).jewel == jewel - rooms.world.msgJewel }
        waitFor("my world message in the feed") { find(letters, TextView::class.java) { it.text.contains("房间里的朋友好") } != null }
        val pages = letters.findViewById<ViewPager>(R.id.sl_lettervp_rl)
        tap(letters.findViewById<TabLayout>(R.id.sl_tablayout_rl).getTabAt(0)!!.view)
        var row: View? = null
        waitFor("the letter") { row = text(letters, "来我房间玩"); row != null }
        var page: View = row!!
        while (page.parent != pages) page = page.parent as View
        await("the letters' page slid in") { pages.computeScroll(); page.left == pages.scrollX } // slides as frames are drawn
        while (!row!!.hasOnClickListeners()) row = row!!.parent as View
        tap(row!!)
        var chat: Intent? = null
        waitFor("the chat") { chat = shadowOf(room).nextStartedActivity; chat != null }
        assertEquals(IMConversationActivity::class.java.name, room.packageManager.resolveActivity(chat!!, 0)!!.activityInfo.name)
    }

    /** A blessing bag one user sends in the family room is opened by another for diamonds, a second grab refused; the room's red envelope. */
    @Test
    fun grabABlessingBagAnotherSent() {
        fun bag(room: Activity, button: Int) {
            tap(room, R.id.sl_bagview)
            tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(button))
        }
        val wallets = server.store.shop
        val sent = wallets.wallet(10001).jewel
        bag(enter(20001, FamilyChatRoomActivity::class.java), R.id.sl_sendbtn_bb)
        waitFor("the bag sent, its first share mine") { wallets.wallet(10001).jewel == sent - 100 + 20 }
        noOneInAnyRoom()
        RongYunManager.getInstance().logout()
        val room = enter(20001, FamilyChatRoomActivity::class.java, "13800000002")
        val jewel = wallets.wallet(10002).jewel
        bag(room, R.id.sl_takebtn_bb)
        // the result shows for 2 s of the app's clock, which a loaded machine's runs have seen pass before the first look:
        // the row it showed is looked for in the result list, shown or hidden again since
        val results = room.findViewById<RecyclerView>(R.id.sl_blessingrv_fcr)
        await("what the bag held shown") { "x20" in texts(results) }
        assertEquals("the bag's diamonds", jewel + 20, wallets.wallet(10002).jewel)
        bag(room, R.id.sl_takebtn_bb)
        waitFor("the refusal") { lastToast() == "没有可领的福袋了" }
        assertEquals(jewel + 20, wallets.wallet(10002).jewel)
        // the room's red envelope: the day's first, opened at once
        tap(room, R.id.sl_redenvelopesview_frc)
        val envelope = dialog(room, RedEnvelopesResultDialog::class.java)
        waitFor("what it holds") { text(envelope, "钻石x5") != null }
        tap(envelope.findViewById<View>(R.id.sl_closebtn_rer))
        waitFor("the envelope's diamonds") { wallets.wallet(10002).jewel == jewel + 20 + 5 }
    }

    /** The family's leader picks a mini-game from the room's game button; the room is told and loads it. */
    @Test
    fun playAMiniGameInTheFamilyRoom() {
        rooms.room(20001).gameState = ""
        val room = enter(20001, FamilyChatRoomActivity::class.java, "13800000002")
        assertTrue(room.findViewById<View>(R.id.sl_gamebtn_fcr).isShown)
        assertFalse(room.findViewById<View>(R.id.sl_quitgame_img).isShown) // no game on: no 退出游戏
        tap(room, R.id.sl_gamebtn_fcr)
        val games = dialog(room, GameListDialog::class.java)
        tap(generateSequence(text(games, "你画我猜") as View) { it.parent as? View }.first { it.parent is RecyclerView })
        waitFor("the game in the room") { room.findViewById<FrameLayout>(R.id.game_container).childCount == 1 }
        rooms.room(20001).let { assertEquals(listOf(1002L, 10002, "applied"), listOf(it.gameId, it.gameCaptain, it.gameState)) }
    }

    /** A member entering while a game is on joins it (the room's game info); only managers get the game button. */
    @Test
    fun joinTheGameOnInTheFamilyRoom() {
        rooms.room(20001).apply { gameId = 1002; gameCaptain = 10002; gameState = "applied" }
        try {
            val room = enter(20001, FamilyChatRoomActivity::class.java, "13800000003")
            waitFor("the game in the room") { room.findViewById<FrameLayout>(R.id.game_container).childCount == 1 }
            assertFalse(room.findViewById<View>(R.id.sl_gamebtn_fcr).isShown)
        } finally {
            rooms.room(20001).gameState = ""
        }
    }

    /** The host on the mic, refused by the device's media store until storage is allowed, adds the ten songs found on the device to the room's list, plays one into the room, deletes it and plays the next. */
    @Test
    fun playBackgroundMusicAsTheHost() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, DeviceSongs(*listOf("晚风", "海风", "夜曲", "远方", "晴空", "细雨", "晨光", "山歌", "流云", "星河")
            .mapIndexed { i, name -> arrayOf<Any>("/sdcard/Music/song$i.mp3", name, 180000L) }.toTypedArray()))
        val room = enter(20003, ActiveChatRoomActivity::class.java, "13800000003")
        fun openTheList(): RoomMusicListActivity {
            tap(room, R.id.sl_menubtn_fcr)
            tap(room, R.id.sl_musicbtn_ffm)
            tap(dialog(room, RoomMusicDialog::class.java).findViewById<View>(R.id.sl_musiclist_rm))
            return follow(room, RoomMusicListActivity::class.java)
        }
        val first = openTheList()
        tap(first, R.id.sl_addmusicbtn_rml)
        val scan = follow(first, ScanMusicActivity::class.java)
        tap(scan, R.id.sl_scanmusicbtn_sm) // storage not allowed yet: the scan finds nothing, the screen stays to scan again
        ShadowLooper.idleMainLooper()
        assertEquals("扫描", text(scan, R.id.sl_scanmusicbtn_sm))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        tap(scan, R.id.sl_scanmusicbtn_sm)
        waitFor("the song found") { text(scan.window.decorView, "晚风") != null }
        // the list scrolls to its tenth song above 全部添加, which stays on the window
        val found = scan.findViewById<RecyclerView>(R.id.sl_musicrv_sm)
        await("the tenth song") { found.scrollBy(0, found.height / 2); findText(found, "星河") != null }
        inSight(findText(found, "星河")!!)
        assertEquals("全部添加", text(scan, R.id.sl_scanmusicbtn_sm))
        tap(scan, R.id.sl_scanmusicbtn_sm)
        waitFor("the scan closed") { scan.isFinishing }
        // the open list reloads when told songs were added, which may be before they are saved: opened again, it has them
        first.finish()
        val list = openTheList()
        val songs = list.findViewById<RecyclerView>(R.id.sl_musicrv_rml)
        waitFor("the songs in the room's list") { songs.adapter!!.itemCount == 10 && songs.childCount > 0 }
        // the four buttons stay in sight below the list, which scrolls to its last song
        listOf(R.id.sl_addmusicbtn_rml, R.id.sl_musicplaybtn_rmml, R.id.sl_nextbtn_rml, R.id.sl_previousbtn_rml).forEach { inSight(list.findViewById(it)) }
        await("the last song") { songs.scrollBy(0, songs.height / 2); findText(songs, "星河") != null }
        inSight(findText(songs, "星河")!!)
        songs.scrollToPosition(0) // as a person scrolls back up
        waitFor("the first song on top") { findText(songs.getChildAt(0), "晚风") != null }
        tap(songs.getChildAt(0))
        waitFor("the song playing") { MusicManager.isPlaySong && list.findViewById<TextView>(R.id.sl_musicname_rml).text == "晚风" }
        // its row's 删除 (a word over the button's picture) takes the song off the list
        assertTrue(findText(songs.getChildAt(0), "删除") != null)
        tap(songs.getChildAt(0).findViewById<View>(R.id.sl_deletebtn_lm))
        waitFor("the song gone from the list") { songs.adapter!!.itemCount == 9 && text(list.window.decorView, "晚风") == null }
        // 下一首 plays from the list without it
        tap(list, R.id.sl_nextbtn_rml)
        await("the next song") { MusicManager.isPlaySong && list.findViewById<TextView>(R.id.sl_musicname_rml).text == "海风" }
    }

    /** The slider captcha as room code would show it (nothing in the tree asks for it): a short slide fails, a slide to the gap passes. */
    @Test
    fun passTheSliderCaptcha() {
        val room = enter(20003, ActiveChatRoomActivity::class.java)
        var passed = false
        DialogManager.showVerificationDialog(room.supportFragmentManager, object : DialogManager.OnDialogListener {
            override fun onConfirm() { passed = true }
        })
        val captcha = dialog(room, VerificationDialog::class.java).findViewById<View>(R.id.sl_captchawv_swv)
        waitFor("the captcha laid out") { captcha.measuredWidth > 0 }
        fun slide(by: Float) {
            for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 5f, MotionEvent.ACTION_UP to 5f + by))
                captcha.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 20f, 0))
        }
        slide(captcha.measuredWidth / 4f)
        waitFor("the failure") { lastToast() == "图形验证失败，请重试！" }
        assertFalse(passed)
        slide(captcha.measuredWidth * 3f / 5)
        waitFor("the pass") { passed && !captcha.isAttachedToWindow }
    }

    /** Countering a skill used on me uses my prop of that skill on the user who used it. */
    @Test
    fun counterASkillUsedOnMe() {
        val room = enter(20003, ActiveChatRoomActivity::class.java)
        waitFor("the join") { 10001 in rooms.room(20003).online }
        val bag = server.store.shop.wallet(10001).bag
        val props = bag.getOrDefault(151, 0)
        val result = huggedByYueBan(room)
        tap(result, R.id.sl_counterattackbtn_sr)
        waitFor("the counter") { result.isFinishing }
        assertEquals(result.getString(R.string.sl_launchskills_success), lastToast())
        assertEquals(props - 1, bag[151])
        waitFor("the counter reaching 月半") { ImRelay.shared().poll(Store.imId(10003), 1)
            .any { it.objectName == "Open:Private:User:Skill" && it.senderUserId == Store.imId(10001) } }
        // my card in the chat with 月半: 乘胜追击 on a hit, 技能升级 and 再来一次 on a miss
        val chat = chatWithYueBan(room)
        var mine: View? = null
        waitFor("my card") { mine = listOf(R.string.sl_victory_pursuit, R.string.sl_one_more_again).firstNotNullOfOrNull { text(chat.window.decorView, chat.getString(it)) }; mine != null }
        inSight(mine!!)
        // the card's retry with no hug left, paid in diamonds once confirmed in the chat
        bag[151] = 0
        val (jewel, toasts) = server.store.shop.wallet(10001).jewel to ShadowToast.shownToastCount()
        tap(mine!!)
        tap(dialog(chat, SLConfirmDialog::class.java).findViewById(R.id.sl_confirmbtn_kkc))
        waitFor("the retry paid") { server.store.shop.wallet(10001).jewel == jewel - 20 }
        waitFor("its toast") { ShadowToast.shownToastCount() > toasts && lastToast() == chat.getString(R.string.sl_launchskills_success) }
    }

    /**
     * 月半 (10003) hugs 小呱 in room 20003 from its phone, again after a miss (a hug lands as often as 月半's skill page's
     * 基础概率 says), until 小呱's room shows the hug that landed.
     */
    private fun huggedByYueBan(room: Activity): SkillResultDialogActivity {
        server.store.shop.wallet(10003).bag[151] = 20 // hugs in 月半's knapsack
        val hugs = ArrayList<Boolean>()
        val heard = object : RongIMClient.OnReceiveMessageWrapperListener() {
            override fun onReceived(message: Message, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
                (message.content as? PrivateUserSkillMessage)?.let { hugs.add(it.privateUserMsg.skillSuccess) }
                return false
            }
        }
        RongIMClient.getInstance().addOnReceiveMessageListener(heard)
        try {
            while (true !in hugs) {
                val heardBefore = hugs.size
                asUser("13800000003", ApiUrl.USER_SKILL_USED, User.UsedSkillRequest.newBuilder().setSkillId(1).setUserId(10001)
                    .setRoomId(20003).setIsProp(true).setMoneyType(MoneyType.PROP).build().toByteArray())
                waitFor("the hug") { hugs.size > heardBefore }
            }
        } finally {
            RongIMClient.getInstance().removeOnReceiveMessageListener(heard)
        }
        return follow(room, SkillResultDialogActivity::class.java)
    }

    /** The captain's game (飞行棋, the one the room gives 退出游戏) starts in the family room; the captain quits it, the server ends it and the room drops the game. */
    @Test
    fun endTheMiniGameAsTheCaptain() {
        rooms.room(20001).gameState = ""
        val room = enter(20001, FamilyChatRoomActivity::class.java, "13800000002")
        tap(room, R.id.sl_gamebtn_fcr)
        tap(generateSequence(text(dialog(room, GameListDialog::class.java), "飞行棋") as View) { it.parent as? View }.first { it.parent is RecyclerView })
        waitFor("the game started") { room.isGameStart && room.findViewById<View>(R.id.sl_quitgame_img).isShown }
        tap(room, R.id.sl_quitgame_img)
        waitFor("the game ended") { rooms.room(20001).gameState == "ended" }
        waitFor("the room without the game") { !room.isGameStart && room.findViewById<View>(R.id.sl_micposition_rv).isShown }
    }

    /** The device's audio files, as its media store lists them (path, title, duration) to an app allowed to read storage. */
    private class DeviceSongs(private vararg val songs: Array<Any>) : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION))
                .apply { songs.forEach { addRow(it) } }
                .takeIf { RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED } ?: throw SecurityException("storage not allowed")
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
