package com.pelmetra.guagua

import com.pelmetra.core.net.ApiUrl
import xuwu.solo.BoxSeed.Box
import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.ui.activity.InviteUserListActivity
import com.pelmetra.core.common.ui.activity.PhysicalLotteryActivity
import com.pelmetra.core.common.ui.dialog.RechargeDialog
import com.pelmetra.core.common.ui.fragment.MyFragment
import com.pelmetra.core.gift.ui.dialog.GiftNewShelvesDialog
import com.pelmetra.core.mall.ui.activity.MallActivity
import com.pelmetra.core.personal.ui.activity.SlPersonalInfoActivity
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.ui.activity.FamilyChatRoomActivity
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.task.ui.CheckInRewardDialog
import com.pelmetra.core.task.ui.DailyTaskPageActivity
import com.pelmetra.core.task.ui.SupplementarySigninDialog
import com.pelmetra.guagua.ui.MainPageActivity
import com.pelmetra.guagua.ui.cornucopia.dialog.ComposeSeedDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.CornucopiaBottomDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.CornucopiaSeedBagDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.EggInviteSeedDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.SeedGiftBagDialog
import com.pelmetra.guagua.ui.cornucopia.ui.CornucopiaActivity
import com.pelmetra.stub.server.ImRelay
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.pelmetra.stub.server.Shop
import com.pelmetra.stub.server.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId

/**
 * The task, check-in, strength lottery and cornucopia jobs, from the
 * app's start, against the server stand-in. Off the main thread SystemClock.sleep takes its time ([SleepingSystemClock]).
 */
@Config(shadows = [SleepingSystemClock::class])
class TaskJobsTest : AppJobTest() {

    @Test
    fun checkInTodayThenClaimTheThreeDayReward() {
        // Each test signs up its own phone number, so the wallets the tests change stay apart.
        val me = newUser("13700000101")
        val today = midMonth()
        // Signing the two days before today gives a two-day run, so today's check-in reaches the
        // 3-day node claimed further down.
        signed(me).addAll(listOf(today.minusDays(1), today.minusDays(2)))
        val page = taskPage(signedIn(me.phone))
        // the layout already reads 签到: the page has its sign-in data once today's number shows in the strip
        await("today's check-in button") { findText(page.findViewById(R.id.sl_signinrv_dtp), "${today.dayOfMonth}") != null
            && page.getString(R.string.sl_sign_in) == text(page, R.id.sl_signinbtn_dtp) && page.findViewById<View>(R.id.sl_signinbtn_dtp).isClickable }
        // the check-in's reward shows for 2 s after the check-in, in sight, and not before or after
        val reward = page.findViewById<View>(R.id.sl_signinlayout_dtp)
        val cover = reward.findViewById<View>(R.id.sl_award_cover)
        assertTrue(!page.findViewById<View>(R.id.sl_signintoast_dtp).isShown && !cover.isShown)
        tap(page, R.id.sl_signinbtn_dtp)
        // x5 is the count the day's reward shows, the same 5 diamonds the wallet gets.
        await("the check-in's reward") { cover.isShown && !drawsNothing(cover) && reward.findViewById<TextView>(R.id.sl_award_num).text.toString() == "x5" }
        inSight(cover)
        await("the check-in's reward gone") { !cover.isShown }
        // Read under the store's lock, since the server thread adds to the signed set while it
        // serves the check-in.
        await("today checked in") { synchronized(server.store) { today in signed(me) } }
        assertEquals(5, wallet(me).jewel) // the seed's reward for the day
        // today's number, now signed, is painted white: it lies on its coloured cell, in sight
        var day: TextView? = null
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, the colour of a signed day's number.
        await("today's number, signed") { day = findText(page.findViewById(R.id.sl_signinrv_dtp), "${today.dayOfMonth}") as TextView?; day?.currentTextColor == -1 }
        inSight(day!!)
        val cell = (day!!.parent as View).findViewById<View>(R.id.sl_signinbg_sim)
        // All four edges of the number lie within its cell's bounds.
        assertTrue(day!!.top >= cell.top && day!!.bottom <= cell.bottom && day!!.left >= cell.left && day!!.right <= cell.right)
        await("the day's reward picture") { !drawsNothing((day!!.parent as View).findViewById(R.id.sl_rewardicon_sim)) }
        // the 3-day node of the progress bar, now reached
        val nodes = page.findViewById<View>(R.id.sl_signinprogress_dtp).findViewById<RecyclerView>(R.id.sl_scalerv)
        // Waits until the bar's list has laid out more than one node, so both indexes used below
        // exist.
        await("the reward nodes") { nodes.childCount > 1 }
        // reached and not yet claimed, the 3-day node is drawn unlike the 7-day one, not reached
        fun node(i: Int) = (nodes.getChildAt(i).findViewById<ImageView>(R.id.sl_icon_sip).drawable as BitmapDrawable).bitmap.getPixel(0, 0)
        // Compares the top-left pixel of each node's icon bitmap: index 0 is the reached 3-day
        // node, index 1 the 7-day node not yet reached.
        assertNotEquals(node(1), node(0))
        // and its unclaimed mark under it draws, in sight
        val mark = nodes.getChildAt(0).findViewById<View>(R.id.sl_unreceiveicon_sip)
        assertTrue(mark.isShown && !drawsNothing(mark))
        inSight(mark)
        // Tapping the reached node opens CheckInRewardDialog, whose receive button claims the
        // node's reward.
        tap(nodes.getChildAt(0))
        val dialog = dialogOf(page, CheckInRewardDialog::class.java)
        await("the node's reward picture") { dialog.requireView().findViewById<View>(R.id.sl_rewardicon_sr)?.let { !drawsNothing(it) } == true }
        tap(dialog.requireView().findViewById(R.id.sl_receivebtn_cir))
        // 5 from today's check-in plus 10 from the 3-day node makes 15.
        await("the reward") { wallet(me).jewel == 15 }
        await("the toast") { lastToast() == page.getString(R.string.sl_receive_success) }
    }

    @Test
    fun makeUpAMissedDayForFree() {
        val me = newUser("13700000102")
        val today = midMonth()
        // With today the 15th, days 1 to 14 lie before it and only the 10th is signed, which
        // leaves the 13 missed days the dialog counts.
        signed(me).addAll(listOf(today, today.minusDays(5)))
        val main = signedIn(me.phone).also { myTab(it) }
        // 签到 tapped before the page's data comes (the server busy until then) opens the make-up of 13 missed days
        val page = synchronized(server.store) { taskPage(main).also { tap(it, R.id.sl_signinbtn_dtp) } }
        val makeUp = dialogOf(page, SupplementarySigninDialog::class.java).requireView()
        assertEquals("你有13天未签到", makeUp.findViewById<TextView>(R.id.sl_title_ssi).text.toString())
        assertEquals("补签一次需10钻石", makeUp.findViewById<TextView>(R.id.sl_tip_ssi).text.toString()) // the next make-up's price
        await("the make-up's reward picture") { makeUp.findViewById<View>(R.id.sl_rewardicon_sr)?.let { !drawsNothing(it) } == true }
        tap(makeUp.findViewById(R.id.sl_receivebtn_ssi))
        // Yesterday, the 14th, is the day the free make-up signs.
        await("yesterday made up") { synchronized(server.store) { today.minusDays(1) in signed(me) } }
    }

    @Test
    fun claimADoneDailyTaskForDiamondsAndVitality() {
        val me = newUser("13700000103")
        progress(me)["sign"] = 1
        val page = taskPage(signedIn(me.phone))
        val claim = waitForText(page.window.decorView, "领取")
        tap(claim)
        await("the task reward") { wallet(me).jewel == 5 }
        await("the task done") { findText(page.window.decorView, "已完成") != null }
        // the claim refreshed the list: each row hands its rewards over through one listener, not one per bind
        val rows = page.findViewById<RecyclerView>(R.id.sl_dailytaskrv_dtp)
        for (i in 0 until rows.childCount) {
            // Reads View's private listener holder by reflection and asserts each row holds
            // exactly one attach-state listener after the refresh, so rebinding a row does not
            // stack listeners.
            val info = org.robolectric.util.ReflectionHelpers.getField<Any>(rows.getChildAt(i), "mListenerInfo")
            assertEquals(1, org.robolectric.util.ReflectionHelpers.getField<List<*>>(info, "mOnAttachStateChangeListeners").size)
        }
        // the other tasks stay to do, and 去完成 goes where each is done
        fun toDo(task: String) = waitForText(page.window.decorView, task).findViewById<TextView>(R.id.sl_btnview_dt)
            .also { assertEquals("去完成", it.text.toString()) }
        // The gift task's button opens the gift panel over the task page, and back() closes it
        // before the mall task is tried.
        tap(toDo("送出1个礼物（0/1）"))
        await("the gift panel") { MallPayJobsTest.dialogIn(page, GiftNewShelvesDialog::class.java)?.dialog?.window?.decorView?.let { findText(it, "玫瑰") } != null }
        back()
        tap(toDo("在商城购买1件商品（0/1）"))
        // The mall task's button leads to MallActivity, which is done once a listed item's name
        // shows.
        waitForText(follow(page, MallActivity::class.java).window.decorView, "星光头像框")
    }

    @Test
    fun theNewbieTabListsAndPaysTheNewbieTask() {
        val me = newUser("13700000104")
        // A gift progress of 1 marks the first-gift newbie task done, so its row offers the claim.
        progress(me)["gift"] = 1
        val page = taskPage(signedIn(me.phone))
        val tabs = page.findViewById<com.google.android.material.tabs.TabLayout>(R.id.sl_tab_layout)
        // The newbie tab is the second of two, so its index below is 1.
        await("the newbie tab") { tabs.tabCount == 2 }
        tap(tabs.getTabAt(1)!!.view)
        val newbie = page.supportFragmentManager.fragments.first { it.javaClass.simpleName == "NewbieTaskFragment" }
        val row = waitForText(newbie.requireView(), "新人任务：送出第一份礼物")
        assertTrue(row.isShown)
        tap(waitForText(newbie.requireView(), "领取"))
        // The newbie task pays 20 diamonds.
        await("the newbie reward") { wallet(me).jewel == 20 }
    }

    @Test
    fun praiseLooksForAnAppMarket() {
        val main = signedIn()
        val my = myTab(main)
        tap(waitForText(my.requireView(), main.getString(R.string.sl_give_praise)))
        // No app-market activity resolves under Robolectric, so the app shows its not-found toast
        // instead.
        await("the no-market toast") { lastToast() == "抱歉，没有找到您的应用市场。" }
    }


    // --- the cornucopia

    @Test
    fun theCornucopiaTabOpensMyPotWithTheWelcomeGift() {
        val me = newUser("13700000201")
        // A new account's pot is not yet greeted, so opening it shows the welcome seed gift bag.
        val pot = openPot(signedIn(me.phone))
        val gift = dialogOf(pot, SeedGiftBagDialog::class.java).requireView()
        await("the seed's picture") { !drawsNothing(waitForText(gift, "普通种子").findViewById(R.id.sl_avatar_img)) }
        tap(gift.findViewById(R.id.sl_take_img))
        await("the welcome gift taken") { pot.supportFragmentManager.fragments.none { it is SeedGiftBagDialog } }
        // The gift bag puts 3 seeds of id 501 into the bag, and the store marks the pot greeted.
        await("the welcome seeds") { wallet(me).bag[501] == 3 }
        assertTrue(wallet(me).pot.greeted)
        await("the pot's level") { text(pot, R.id.sl_level_tv) == "LV.1" }
    }

    @Test
    fun aProfilesPotOpensTheirPot() {
        val main = signedIn(potOwner("13700000229").phone)
        // Opens the profile of user 10003 through the SDK entry point, as another screen of the
        // app would.
        SoloLive.getInstance().launcherPersonalInfoActivity(main, 10003)
        val profile = follow(main, SlPersonalInfoActivity::class.java)
        await("the profile") { text(profile, R.id.sl_nickname_pi) == "月半" }
        // The open lambda taps the pot icon on the profile instead of the main page's cornucopia
        // tab.
        val pot = openPot(main) { tap(profile, R.id.sl_personalcornucopia_img) }
        await("月半's pot") { text(pot, R.id.sl_username_tv) == "月半的聚宝盆" }
    }

    @Test
    fun plantASeedFromTheBag() {
        val me = potOwner("13700000202")
        wallet(me).bag[501] = 2
        val pot = openPot(signedIn(me.phone))
        tap(pot, R.id.sl_cornucopia_bag_img)
        val bag = dialogOf(pot, CornucopiaSeedBagDialog::class.java)
        waitForText(bag.requireView(), "普通种子")
        tap(bag.requireView().findViewById(R.id.sl_plantseed_img))
        // Planting takes one of the two seeds of 501 from the bag, leaving 1.
        await("the seed planted") { wallet(me).pot.seedId == 501 }
        assertEquals(1, wallet(me).bag[501])
        await("the ripening countdown") { pot.findViewById<View>(R.id.sl_receivetime_tv).isShown }
    }

    @Test
    fun composeFiveSeedsIntoAGoldenOne() {
        val me = potOwner("13700000203")
        wallet(me).bag[501] = 6
        val main = signedIn(me.phone)
        SLPreference.saveBoxComposeFirstGuidance2() // the compose walkthrough seen before
        SLPreference.saveBoxComposeFirstGuidance3()
        val pot = openPot(main)
        tap(pot, R.id.sl_cornucopia_bag_img)
        val bag = dialogOf(pot, CornucopiaSeedBagDialog::class.java)
        waitForText(bag.requireView(), "普通种子")
        tap(bag.requireView().findViewById(R.id.sl_composeseed_img))
        val compose = dialogOf(pot, ComposeSeedDialog::class.java)
        tap(compose.requireView().findViewById(R.id.sl_composeseed_img))
        // Five of the six ordinary seeds make one golden seed 502, leaving one 501.
        await("the golden seed") { wallet(me).bag[502] == 1 }
        assertEquals(1, wallet(me).bag[501])
    }

    @Test
    fun aPotionSpeedsTheGrowingSeed() {
        val me = potOwner("13700000204")
        // The pot ripens in an hour, and one potion 203 in the bag is ready to take half an hour
        // off.
        growing(me, 3600)
        wallet(me).bag[203] = 1
        val before = wallet(me).pot.doneAt
        val pot = openPot(signedIn(me.phone))
        await("the potion count") { text(pot, R.id.sl_potion_num_tv) == "剩余 1" }
        await("the pot's rewards") { pot.findViewById<RecyclerView>(R.id.sl_reward_rv).adapter!!.itemCount > 0 }
        tap(pot, R.id.sl_cornucopia_swiftness_potion_img)
        await("the potion used") { wallet(me).bag[203] == 0 }
        // doneAt moves from now + 3600 to now + 1800.
        assertEquals(before - 1800, wallet(me).pot.doneAt)
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES) // the open pot counts two minutes down
        // a friend speeds it up from its phone (5 minutes): the owner's open pot counts down from the pushed time
        asUser("13800000002", ApiUrl.BOX_SEED_SPEED_UP, Box.BoxSeedSpeedUpRequest.newBuilder().setUserId(me.id).build().toByteArray())
        // The countdown reads h:mm:ss. After the potion leaves 1800 s and the friend's speed-up
        // takes 300 s more, the owner's page must show a value from 1470 to 1500: 1500, with up to
        // 30 s of slack for the time the steps take.
        await("the owner's clock") { Regex("(\\d+):(\\d+):(\\d+)后收获").matchEntire(text(pot, R.id.sl_time_tv))?.destructured
            ?.let { (h, m, s) -> h.toInt() * 3600 + m.toInt() * 60 + s.toInt() in 1800 - 300 - 30..1800 - 300 } == true }
    }

    @Test
    fun harvestARipePot() {
        val me = potOwner("13700000205")
        // doneAt one second in the past makes the pot ripe as it opens.
        growing(me, -1)
        val pot = openPot(signedIn(me.phone))
        val diamonds = waitForText(pot.findViewById(R.id.sl_reward_rv), "钻石x20")
        await("the diamonds' picture") { !drawsNothing(diamonds.findViewById(R.id.sl_avatar_img)) }
        tap(pot, R.id.sl_receivebtn_tv)
        await("the harvest") { wallet(me).pot.reward.isEmpty() }
        // The harvest pays what growing put in the pot: 20 diamonds as gift 0 and 5 of gift 101
        // into the bag.
        assertEquals(20, wallet(me).jewel)
        assertEquals(5, wallet(me).bag[101])
    }

    @Test
    fun visitAFriendsRipePotAndStealFromIt() {
        val me = potOwner("13700000206")
        val friend = potOwner("13700000216")
        // Follows in both directions make the two accounts friends, so each shows in the other's
        // friend list.
        synchronized(server.store) { server.store.social.follow(me.id, friend.id); server.store.social.follow(friend.id, me.id) }
        growing(friend, -1)
        growing(me, -1)
        val main = signedIn(me.phone)
        val pot = openPot(main)
        tap(pot, R.id.sl_myfriendbtn_tv)
        val friends = pot.findViewById<RecyclerView>(R.id.sl_userlist_rv)
        await("the friend's pot in the list") { friends.childCount == 1 }
        tap(friends.getChildAt(0))
        await("the friend's pot") { text(pot, R.id.sl_username_tv) == friend.nickname + "的聚宝盆" }
        // meanwhile 阿木 steals from my ripe pot and, once it grows again, makes mischief on it: the pushes about my pot leave hers as it is
        val hers = texts(pot.findViewById(R.id.sl_reward_rv))
        asUser("13800000002", ApiUrl.BOX_SEED_RECEIVE, Box.BoxSeedReceiveRequest.newBuilder().setUserId(me.id).build().toByteArray())
        growing(me, 5591)
        asUser("13800000002", ApiUrl.BOX_SEED_MAKE_TROUBLE, Box.BoxSeedMakeTroubleRequest.newBuilder().setUserId(me.id).build().toByteArray())
        // The push after the mischief brings my pot's new ripening time to the main page, more
        // than the 5591 s that growing set.
        await("my pot's new time on the main page") { main.redPackageTime > 5591 }
        assertEquals(hers, texts(pot.findViewById(R.id.sl_reward_rv)))
        tap(pot, R.id.sl_steal_img)
        // Stealing moves 1 diamond: my wallet goes to 1, the friend's 20 drop to 19, and my visit
        // is recorded first on the friend's pot.
        await("one taken") { wallet(me).jewel == 1 }
        assertEquals(19, wallet(friend).pot.reward[0].num)
        assertEquals(me.id, wallet(friend).pot.visits[0].userId)
    }

    @Test
    fun theNearbyListComesBackAfterTheFriendsList() {
        val me = potOwner("13700000211")
        // Places me and another seed account 0.01° of latitude apart (about 1.1 km), so the other
        // shows as a neighbour in the nearby list.
        synchronized(server.store) { com.pelmetra.stub.server.Rooms.of(server.store).locations.apply {
            put(me.id, floatArrayOf(39.90f, 116.40f)); put(server.store.byPhone("13800000003").id, floatArrayOf(39.91f, 116.40f)) } }
        val main = signedIn(me.phone)
        SLPreference.saveShowAuthorizedLocation(true) // the location prompt answered on an earlier visit
        val pot = openPot(main)
        val list = pot.findViewById<RecyclerView>(R.id.sl_userlist_rv)
        await("the neighbour") { "月半" in texts(list) }
        tap(pot, R.id.sl_myfriendbtn_tv)
        // The friends list replaces the nearby list in the same view, and with no friends the
        // neighbour leaves it.
        await("no friends") { "月半" !in texts(list) }
        tap(pot, R.id.sl_nearbybtn_tv)
        await("the neighbour again") { "月半" in texts(list) }
    }

    @Test
    fun theRecordsListWhoVisited() {
        val me = potOwner("13700000207")
        val visitor = server.store.byPhone("13800000002")
        // createdAt is given in epoch seconds, the current time divided by 1000.
        wallet(me).pot.visits.add(Shop.Visit().apply { userId = visitor.id; desc = "来看了看你的聚宝盆"; createdAt = (System.currentTimeMillis() / 1000).toInt() })
        val pot = openPot(signedIn(me.phone))
        tap(pot, R.id.sl_cornucopia_record_img)
        waitForText(dialogOf(pot, CornucopiaBottomDialog::class.java).requireView(), visitor.nickname)
    }

    @Test
    fun askAFriendToHelpHatchTheEgg() {
        val me = potOwner("13700000208")
        val friend = potOwner("13700000218")
        synchronized(server.store) { server.store.social.follow(me.id, friend.id); server.store.social.follow(friend.id, me.id) }
        growing(me, -1)
        // seed is a private field of Shop, so its eggChance can only be set by reflection.
        val seed = Shop::class.java.getDeclaredField("seed").apply { isAccessible = true }.get(server.store.shop)
        seed.javaClass.getDeclaredField("eggChance").apply { isAccessible = true }.setInt(seed, 100) // this harvest leaves an egg
        val pot = openPot(signedIn(me.phone))
        await("the pot's rewards") { pot.findViewById<RecyclerView>(R.id.sl_reward_rv).adapter!!.itemCount > 0 }
        tap(pot, R.id.sl_receivebtn_tv)
        val egg = dialogOf(pot, EggInviteSeedDialog::class.java)
        await("the egg's cash reward") { egg.requireView().findViewById<TextView>(R.id.sl_num3_tv).text == "0.50元" }
        // The egg dialog's button gets its click listener only once the egg's data is bound, so
        // the test waits for the listener before tapping.
        await("the invite button") { egg.requireView().findViewById<View>(R.id.sl_sure_img).hasOnClickListeners() }
        tap(egg.requireView().findViewById(R.id.sl_sure_img))
        val invite = follow(pot, InviteUserListActivity::class.java)
        tap(waitForText(invite.window.decorView, friend.nickname).findViewById<View>(R.id.sl_invitebtn_iul) ?: error("no invite button"))
        // The request reaches the friend as an IM message with this object name, read from the
        // relay's queue for the friend's IM id.
        await("the help request") { ImRelay.shared().poll(Store.imId(friend.id), 0).any { it.objectName == "Open:Private:Egg:Apply" } }
    }

    @Test
    fun receiveTheEggOnceItHatched() {
        // The egg carries a cash draw of 50 on top of the two shared rewards.
        val pot = receiveAHatchedEgg("13700000228", Shop.Draw().apply { cash = 50 })
        await("the egg received") { !pot.findViewById<View>(R.id.sl_egg_img).isShown }
    }

    @Test
    fun receiveAnEggOfTwoRewards() { // an egg without a cash reward opens and is received
        receiveAHatchedEgg("13700000238")
    }

    /** Four friends helped and the egg has hatched with 50 diamonds, gift 102 ×2 and [more]; the owner opens and receives it. */
    private fun receiveAHatchedEgg(phone: String, vararg more: Shop.Draw): CornucopiaActivity {
        val me = potOwner(phone)
        synchronized(server.store) {
            wallet(me).pot.apply {
                // An eggAt one second in the past means the egg has hatched by the time the pot
                // opens.
                eggAt = System.currentTimeMillis() / 1000 - 1
                eggReward = (listOf(Shop.Draw().apply { giftId = 0; num = 50 }, Shop.Draw().apply { giftId = 102; num = 2 }) + more).toMutableList()
                eggHelpers.addAll(listOf(10002, 10003, 10004, 10005))
            }
        }
        val pot = openPot(signedIn(me.phone))
        await("the egg") { pot.findViewById<View>(R.id.sl_egg_img).isShown }
        tap(pot, R.id.sl_egg_img)
        val egg = dialogOf(pot, EggInviteSeedDialog::class.java)
        await("the receive button") { egg.requireView().findViewById<View>(R.id.sl_sure_img).hasOnClickListeners() }
        tap(egg.requireView().findViewById(R.id.sl_sure_img))
        // Gift 0 pays into the diamond balance (50), and gift 102 lands in the bag as 2.
        await("the egg's rewards") { wallet(me).jewel == 50 && wallet(me).bag[102] == 2 }
        return pot
    }

    @Test
    fun theRewardVideoNeverRewards() {
        val me = potOwner("13700000209")
        val pot = openPot(signedIn(me.phone))
        tap(pot, R.id.sl_cornucopia_make_potion_img)
        val tasks = dialogOf(pot, CornucopiaBottomDialog::class.java)
        waitForText(tasks.requireView(), "看视频领生长药水")
        tap(waitForText(tasks.requireView(), "去完成"))
        await("the dialog closed") { pot.supportFragmentManager.fragments.none { it is CornucopiaBottomDialog } }
        // Two seconds of looper time let any reward callback run before the bag is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(null, wallet(me).bag[203]) // the ad stand-in never rewards: no potion
    }

    @Test
    fun aRipePotPutsADotOnTheCornucopiaTab() {
        val me = potOwner("13700000210")
        growing(me, -1)
        val main = signedIn(me.phone)
        val tab = main.findViewById<TextView>(R.id.sl_cornucopia_mp)
        // compoundDrawables[1] is the tab's top drawable, and Robolectric's shadow records the
        // resource id it was created from.
        await("the dot") { shadowOf(tab.compoundDrawables[1]).createdFromResId == R.mipmap.sl_home_cornucopia_unselect_red_point_icon }
    }

    @Test
    fun theAchievementIsClaimedOnce() {
        val me = potOwner("13700000217")
        // A plant progress of 1 completes the first-seed achievement, so its row offers the claim.
        progress(me)["plant"] = 1
        val pot = openPot(signedIn(me.phone))
        tap(pot, R.id.sl_cornucopia_achievement_img)
        val row = waitForText(dialogOf(pot, CornucopiaBottomDialog::class.java).requireView(), "种下第一颗种子")
        tap(row.findViewById<View>(R.id.sl_contactbtn_fl))
        // The achievement pays 20 diamonds.
        await("the achievement's reward") { wallet(me).jewel == 20 }
        await("the row claimed") { findText(dialogOf(pot, CornucopiaBottomDialog::class.java).requireView(), "已领取") != null }
        tap(dialogOf(pot, CornucopiaBottomDialog::class.java).requireView().findViewById(R.id.sl_close_img))
        await("the dialog closed") { pot.supportFragmentManager.fragments.none { it is CornucopiaBottomDialog } }
        tap(pot, R.id.sl_cornucopia_achievement_img) // opened again, the server keeps it claimed
        val again = waitForText(dialogOf(pot, CornucopiaBottomDialog::class.java).requireView(), "种下第一颗种子")
        await("still claimed") { again.findViewById<TextView>(R.id.sl_contactbtn_fl).text == "已领取" }
    }

    @Test
    fun theSeedTaskOpensTheGiftPanelForAFriend() {
        val me = potOwner("13700000227")
        synchronized(server.store) { server.store.social.follow(me.id, 10002) }
        val pot = openPot(signedIn(me.phone))
        tap(pot, R.id.sl_cornucopia_receive_seed_img)
        val tasks = dialogOf(pot, CornucopiaBottomDialog::class.java)
        waitForText(tasks.requireView(), "送出1个礼物领种子")
        tap(waitForText(tasks.requireView(), "去完成"))
        await("the gift panel for the friend") {
            // The gift panel may be shown as a child of another fragment, so child fragment
            // managers are searched one level down.
            pot.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.any { it is GiftNewShelvesDialog }
        }
    }

    @Test
    fun drawTheStrengthLotteryWithStrengthThenDiamonds() {
        val me = newUser("13700000105")
        // 100 strength pays for exactly one strength draw, and 20 diamonds for exactly one diamond
        // draw.
        synchronized(server.store) { wallet(me).apply { strength = 100; strengthAt = 0; jewel = 20 } }
        val main = signedIn(me.phone)
        SoloLive.getInstance().changeRoomByID(main, 20001, true)
        val room = follow(main, FamilyChatRoomActivity::class.java)
        tapTheDrawersFirstIcon(room) // not a family member: the lottery first
        val lottery = followed(room, PhysicalLotteryActivity::class.java)
        val page = lottery.get()
        await("the balances") { text(page, R.id.sl_physicalbalance_pl) == "100" && text(page, R.id.sl_diamondbalance_pl) == "20" }
        synchronized(server.store) { // the stand-in's draws this seed gives: 5 diamonds, then 3 of a gift
            (Shop::class.java.getDeclaredField("random").apply { isAccessible = true }.get(server.store.shop) as java.util.Random).setSeed(2)
        }
        // The strength draw spends all 100 strength, so the balance then reads 0 and a second
        // strength draw is refused.
        tap(page, R.id.sl_lotteryphysicalbtn_pl)
        await("the prize the wheel stops on") { wallet(me).draws.size == 1 && text(page, R.id.sl_award_num) == "x" + wallet(me).draws[0].num }
        assertEquals("0", text(page, R.id.sl_physicalbalance_pl))
        tap(page, R.id.sl_lotteryphysicalbtn_pl)
        await("strength refused") { lastToast() == "体力不足" }
        tap(page, R.id.sl_lotterydiamondbtn_pl)
        val records = page.findViewById<RecyclerView>(R.id.sl_recordrv)
        await("the diamond draw in the records") { records.childCount == 2 }
        await("each record's picture") { (0 until records.childCount).none { drawsNothing(records.getChildAt(it).findViewById(R.id.sl_lotteryicon)) } }
        // 20 diamonds at the start, plus the 5 won by the strength draw, minus 20 for the diamond
        // draw, leaves 5.
        assertEquals(20 + 5 - 20, wallet(me).jewel)
        // With 5 diamonds left, the next diamond draw cannot be paid: the recharge prompt opens
        // and no third draw is recorded.
        tap(page, R.id.sl_lotterydiamondbtn_pl)
        await("the recharge prompt") { page.supportFragmentManager.fragments.any { it is RechargeDialog } }
        assertEquals(2, wallet(me).draws.size)
        // the page left, its news ticker ending with it, and out of the room for the tests after
        lottery.pause().stop().destroy()
        RoomManager.getInstance(page.application).roomID = null
    }

    /**
     * A greeted pot skips the welcome gift bag, so that dialog does not cover the pot's page.
     */
    private fun potOwner(phone: String) = newUser(phone).also { wallet(it).pot.greeted = true }

    /** A pot of the seed 501 with its reward, ripe in [seconds] (already ripe when negative). */
    private fun growing(a: Store.Account, seconds: Long) = synchronized(server.store) {
        wallet(a).pot.apply {
            seedId = 501
            // doneAt is in epoch seconds: 3600 puts ripeness an hour ahead, and -1 a second
            // behind.
            doneAt = System.currentTimeMillis() / 1000 + seconds
            reward = mutableListOf(Shop.Draw().apply { giftId = 0; num = 20 }, Shop.Draw().apply { giftId = 101; num = 5 },
                Shop.Draw().apply { giftId = 203; num = 1 })
        }
    }

    /** The pot's page (by the cornucopia tab, or as [open] reaches it), its (and a friend's pot's) first-time guides seen on an earlier visit. */
    private fun openPot(main: MainPageActivity, open: () -> Unit = { tap(main, R.id.sl_cornucopia_mp) }): CornucopiaActivity {
        // Each guidance flag is saved before the page opens, so no walkthrough overlay covers the
        // views the taps need.
        SLPreference.run { saveBoxFirstGuidance2(); saveBoxFirstGuidance3(); saveBoxFirstGuidance4(); saveBoxFirstGuidance5()
            saveBoxFirstGuidance6(); saveBoxFirstGuidance7(); saveBoxFirstGuidance8(); saveBoxFirstGuidance9(); saveBoxFirstGuidance10()
            saveBoxOtherGuidance1(); saveBoxOtherGuidance2(); saveBoxOtherGuidance3() }
        open()
        return follow(main, CornucopiaActivity::class.java)
    }

    /**
     * With the 15th fixed, days 1 to 14 of the month lie before today, and yesterday is the 14th.
     */
    @Suppress("UNCHECKED_CAST")
    /** The stand-in's day fixed on the 15th of this month, so earlier days of the month can be signed. */
    private fun midMonth(): LocalDate = fixedDay(LocalDate.now(ZoneId.of("Asia/Shanghai")).withDayOfMonth(15))

    /** The stand-in's day fixed on [day], so that a run over midnight keeps the day the test set up. */
    private fun fixedDay(day: LocalDate): LocalDate {
        val zone = ZoneId.of("Asia/Shanghai")
        // Noon keeps the fixed instant twelve hours from midnight on either side in the
        // Asia/Shanghai zone.
        Shop.clock = java.time.Clock.fixed(day.atTime(12, 0).atZone(zone).toInstant(), zone)
        return day
    }

    @org.junit.After
    fun realClock() {
        // Runs after every test, so a day fixed by one test does not carry over into the next.
        Shop.clock = java.time.Clock.system(ZoneId.of("Asia/Shanghai"))
    }

    /**
     * The wallet's signed set is private, so reflection hands the test the live set to add days
     * to.
     */
    private fun signed(a: Store.Account) = Shop.Wallet::class.java.getDeclaredField("signed")
        .apply { isAccessible = true }.get(wallet(a)) as MutableSet<LocalDate>

    @Suppress("UNCHECKED_CAST")
    private fun progress(a: Store.Account): MutableMap<String, Int> {
        val w = wallet(a)
        Shop.Wallet::class.java.getDeclaredField("progressDay").apply { isAccessible = true }
            .set(w, fixedDay(LocalDate.now(ZoneId.of("Asia/Shanghai"))))
        return Shop.Wallet::class.java.getDeclaredField("progress").apply { isAccessible = true }.get(w) as MutableMap<String, Int>
    }

    private fun taskPage(main: MainPageActivity): DailyTaskPageActivity {
        // The task page opens from the task button on the My tab's fragment, and follow picks up
        // the activity that tap started.
        tap(myTab(main).requireView().findViewById(R.id.sl_taskbtn_mf))
        return follow(main, DailyTaskPageActivity::class.java)
    }
}
