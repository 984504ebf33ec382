/*
 * Robolectric jobs that sign in, open the mall, knapsack, title, wallet, recharge, cash, level,
 * agent and host screens, and check both the screen and the server store's wallet. Most tests seed
 * the wallet, sign in, open an entry through myEntry and follow the activity it starts. Assertions
 * then compare the wallet with values read before a tap. The companion's searches over views,
 * toasts and nested fragments are public, and other job tests call dialogIn. Tests that change
 * store or preference state beyond the wallet put it back in finally blocks.
 */
package com.pelmetra.guagua

import android.app.Activity
import android.content.Intent
import com.megvii.meglive_sdk.manager.MegLiveManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.ui.activity.ActiveChatRoomActivity
import com.pelmetra.core.widget.dialog.SLTipDialog
import com.pelmetra.guagua.ui.my.dynamic.ui.HostWagesActivity
import com.pelmetra.guagua.ui.my.dynamic.ui.PunchRecordActivity
import com.pelmetra.guagua.ui.my.dynamic.ui.SubChargeOrderActivity
import com.pelmetra.guagua.ui.my.dynamic.ui.SubChargeOrderListActivity
import com.pelmetra.guagua.ui.my.dynamic.ui.SubChargeRechargeActivity
import com.pelmetra.guagua.ui.my.dynamic.ui.SubstituteChargeActivity
import com.pelmetra.guagua.ui.my.dynamic.ui.TurnoversActivity
import com.pelmetra.guagua.ui.my.pay.WalletActivity
import com.pelmetra.guagua.ui.my.set.AuthenActivity
import com.pelmetra.stub.server.Rooms
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelmetra.core.cash.ui.CashExchangeFragment
import com.pelmetra.core.cash.ui.CashExchangeWithdrawalActivity
import com.pelmetra.core.cash.ui.CashWithdrawalFragment
import com.pelmetra.core.common.ui.activity.SLWebViewActivity
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.mall.ui.activity.HonorTitleActivity
import com.pelmetra.core.mall.ui.activity.MallActivity
import com.pelmetra.core.mall.ui.activity.SoloMallActivity
import com.pelmetra.core.mall.ui.fragment.HonorTitleListFragment
import com.pelmetra.core.mall.ui.fragment.PropMallFragment
import com.pelmetra.core.room.ui.activity.ChatRoomLevelActivity
import com.pelmetra.core.room.ui.fragment.ExchangeFragment
import com.pelmetra.core.room.ui.fragment.WithdrawalFragment
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.guagua.dialog.InviteActiveReceiveCashDialog
import com.pelmetra.guagua.ui.MainPageActivity
import com.pelmetra.guagua.ui.my.pay.ConsumerDetailsActivity
import com.pelmetra.guagua.ui.my.pay.MyWalletActivity
import com.pelmetra.guagua.ui.my.pay.RechargeActivity
import com.pelmetra.lib_common.utils.PreferenceTool
import com.pelmetra.stub.server.Shop
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import xuwu.solo.enums.Enum.MallEnum.ListType
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.widget.ImageView
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.room.ui.dialog.RoomInputDialog
import org.robolectric.annotation.GraphicsMode
import xuwu.solo.room.RoomUser

/** The mall, knapsack, title, wallet and recharge jobs, from the My tab of a signed-in user. */
class MallPayJobsTest : AppJobTest() {

    private val me = 10001
    /**
     * A getter, so each access reads user 10001's wallet from the store again and assertions see
     * the server's current values rather than a snapshot.
     */
    private val wallet get() = server.store.shop.wallet(me)

    /** Taps the cell titled [title] in the My tab's grid (or its [list]), once the grid has settled. */
    private fun myEntry(main: MainPageActivity, title: Int, list: Int = R.id.sl_mine_rv) {
        // Switches to the My tab first so its grid exists; title is a string resource resolved
        // against the activity.
        tap(main, R.id.sl_mypage_mp)
        val text = main.getString(title)
        // cell() searches the recycler again on each call instead of keeping a view, because
        // rebinding can swap the child views between the wait and the tap.
        fun cell() = main.findViewById<RecyclerView>(list)?.let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { find(it, text) != null }
        }
        await("the My tab's $text") { cell() != null }
        // the grid retitles a cell once the user info arrives, which rebinds its cells: the header's family
        // button, given its icon at the same time, tells when that was
        await("the user info on the My tab") { main.findViewById<TextView>(R.id.sl_familybtn_mf).compoundDrawables[1] != null }
        // Lets rebinding work queued by the user info run before the cell is looked up once more
        // for the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tap(cell()!!)
    }

    /**
     * In the companion so other test classes can call find, toasts, fragments and dialogIn without
     * an instance.
     */
    companion object {
        /** The view under [root] showing exactly [text]. */
        fun find(root: View, text: String): TextView? = when {
            // isShown needs the view and every ancestor visible and attached, so only text a
            // person could see matches; the match is exact, unlike the contains used for toasts.
            root is TextView && root.text.toString() == text && root.isShown -> root
            root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
            else -> null
        }

        /** How many toasts showed [text] in this test, whichever way the app made them. */
        fun toasts(text: String): Int = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.count { t ->
            t.view?.let { texts(it).any { s -> s.contains(text) } } == true
        }.takeIf { it > 0 } ?: if (ShadowToast.showedToast(text)) 1 else 0

        /**
         * Collects every TextView's text under v, depth first in child order. toasts matches a
         * custom toast view if any of these contains the text. When none does, toasts falls back
         * to ShadowToast.showedToast, which can count at most one.
         */
        private fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }

        /** Every fragment of the activity, nested ones too. */
        fun fragments(activity: FragmentActivity): List<Fragment> {
            // Descends only into added fragments, since asking a fragment that is not attached for
            // its child manager throws; parents come before their children in the list.
            fun all(fm: FragmentManager): List<Fragment> =
                fm.fragments.flatMap { listOf(it) + if (it.isAdded) all(it.childFragmentManager) else emptyList() }
            return all(activity.supportFragmentManager)
        }

        /** The shown dialog of [type] anywhere in the activity's fragments. */
        fun <T : DialogFragment> dialogIn(activity: FragmentActivity, type: Class<T>): T? =
            fragments(activity).filterIsInstance(type).firstOrNull { it.dialog?.isShowing == true }
    }

    private fun toastIs(text: String) = toasts(text) > 0

    /**
     * Turns fen into yuan with two decimals: 150 gives 1.50, 5 gives 0.05.
     */
    private fun yuan(fen: Int) = String.format("%d.%02d", fen / 100, fen % 100)

    @Test
    fun walletShowsTheBalances() {
        val main = signedIn()
        myEntry(main, R.string.sl_wallet)
        val screen = follow(main, MyWalletActivity::class.java)
        // Waits on the diamond line, since the balances arrive after the screen opens; the
        // red-packet line is then checked without waiting.
        await("the balances") { find(screen.window.decorView, "钻石：${wallet.jewel}") != null }
        assertTrue(find(screen.window.decorView, "红包：￥" + yuan(wallet.cash)) != null)
    }

    /** The view showing [text] in [activity] (its dialogs included), once it shows. */
    private fun waitForText(activity: Activity, text: String): TextView {
        var found: TextView? = null
        await("\"$text\"") {
            // Searches the activity's window first, then the windows of shown dialogs of its
            // fragments; a plain Activity gets only the window search.
            found = find(activity.window.decorView, text)
                ?: (activity as? FragmentActivity)?.let { a -> shownDialogs(a.supportFragmentManager).firstNotNullOfOrNull { find(it, text) } }
            found != null
        }
        return found!!
    }

    private fun shownDialogs(fm: FragmentManager): List<View> = fm.fragments.flatMap {
        // Only a dialog that is showing adds its window, but an added fragment's children are
        // searched whether or not its own dialog shows.
        val own = (it as? DialogFragment)?.dialog?.takeIf { d -> d.isShowing }?.window?.decorView
        listOfNotNull(own) + if (it.isAdded) shownDialogs(it.childFragmentManager) else emptyList()
    }

    /** The view [id] in a shown dialog of [activity], once one shows it. */
    private fun inDialog(activity: FragmentActivity, id: Int): View {
        var found: View? = null
        await("a dialog with ${activity.resources.getResourceEntryName(id)}") {
            // Takes the first shown dialog that holds the id, in fragment order, parents first.
            found = shownDialogs(activity.supportFragmentManager).firstNotNullOfOrNull { it.findViewById<View>(id) }
            found != null
        }
        return found!!
    }

    /** Taps the first cell of the shown list whose text is [text], as a person taps it. */
    private fun tapText(activity: Activity, text: String) {
        val view = waitForText(activity, text)
        var cell: View = view
        // Climbs from the text to the nearest clickable ancestor, where a list's click listener
        // sits; if none is clickable, the topmost View reached gets the tap.
        while (!cell.isClickable && cell.parent is View) cell = cell.parent as View
        tap(cell)
    }

    @Test
    fun aDressUpIsBoughtWithDiamonds() {
        // Starts with dress 301 unowned, so the expiry checked at the end can only come from this
        // purchase.
        wallet.dresses.remove(301)
        val main = signedIn()
        myEntry(main, R.string.sl_mall)
        val mall = follow(main, MallActivity::class.java)
        tapText(mall, "星光头像框")
        tap(inDialog(mall, R.id.sl_buybtn_mp))
        // Read after the first dialog and before confirming, so the difference is the purchase
        // alone.
        val jewel = wallet.jewel
        tap(inDialog(mall, R.id.sl_buybtn_mps))
        tap(inDialog(mall, R.id.sl_confirmbtn_kkc))
        await("the purchase") { toastIs(mall.getString(R.string.sl_buy_dressup_success)) }
        // Expects a price of 70 diamonds. Dress times are epoch seconds, and the expiry must lie
        // more than six days ahead, which a seven-day purchase gives.
        assertEquals(jewel - 70, wallet.jewel)
        assertTrue(wallet.dresses.getValue(301) > System.currentTimeMillis() / 1000 + 6 * 86400)
    }

    @Test
    fun aPropIsBoughtIntoTheKnapsack() {
        val main = signedIn()
        myEntry(main, R.string.sl_mall)
        val mall = follow(main, MallActivity::class.java)
        // Tab 1 holds the diamond page.
        tap(mall.findViewById<TabLayout>(R.id.sl_tab_layout).getTabAt(1)!!.view)
        // the diamond page: a heading row, then the props; the first is the rename card at 100
        val card = cells(mall, R.id.sl_refreshrv, 2) { it is PropMallFragment && it.isVisible }[1]
        propCellSeen(card)
        val jewel = wallet.jewel
        // getOrDefault covers a bag without prop 201: had is 0 then, and the assertion expects 1.
        val had = wallet.bag.getOrDefault(201, 0)
        tap(card)
        tap(inDialog(mall, R.id.sl_buybtn_bp))
        await("the purchase") { toastIs(mall.getString(R.string.sl_buy_props_success)) }
        assertEquals(jewel - 100, wallet.jewel)
        assertEquals(had + 1, wallet.bag[201])
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a bubble's nine-patch is decoded as the device decodes it
    fun aDressUpIsWornFromTheKnapsack() {
        // Epoch seconds a day ahead keep both dresses unexpired for the whole test.
        wallet.dresses[301] = System.currentTimeMillis() / 1000 + 86400
        wallet.dresses[303] = System.currentTimeMillis() / 1000 + 86400 // the pink bubble, already worn
        // worn is reset to 303 alone, so wearing 301 must give exactly {303, 301}: the frame is
        // added and the worn bubble kept.
        wallet.worn.clear()
        wallet.worn.add(303)
        val main = signedIn()
        myEntry(main, R.string.sl_knapsack)
        val bag = follow(main, SoloMallActivity::class.java)
        val cell = waitForText(bag, "星光头像框").parent as View
        // The picture loads after the cell shows, so its bounds are compared only once it draws
        // something.
        await("the frame's picture") { !drawsNothing(cell.findViewById(R.id.sl_dresscover_du)) }
        assertTrue(within(cell.findViewById(R.id.sl_dresscover_du), cell.findViewById(R.id.sl_dressbg_du))) // the picture in its frame
        assertFalse(cell.findViewById<View>(R.id.sl_dressed_du).isShown) // not worn yet: no worn mark
        tap(bag, R.id.sl_dressupbtn_sm)
        await("the dress-up on") { toastIs(bag.getString(R.string.sl_add_dressup)) }
        assertEquals(setOf(303, 301), wallet.worn)
        // Looks the cell up again on each check, since the list may rebind after the change.
        await("the worn mark") { (waitForText(bag, "星光头像框").parent as View).findViewById<View>(R.id.sl_dressed_du).let { it.isShown && !drawsNothing(it) } }
        // my line in an activity room wears the frame and the bubble; 阿木 enters there in his car
        val rooms = Rooms.of(server.store)
        // Opens room 20003 and takes 10002 out of it, so the join sent at the end is an entry into
        // the room.
        rooms.room(20003).opened = true
        rooms.leave(rooms.room(20003), 10002)
        // Gives 10002 dress 302, unexpired and worn, for the join to show.
        server.store.shop.wallet(10002).apply { dresses[302] = System.currentTimeMillis() / 1000 + 86400; worn.add(302) }
        forgetTaps() // the host app's call, no tap of the user's
        SoloLive.getInstance().changeRoomByID(main, 20003, true)
        val room = follow(main, ActiveChatRoomActivity::class.java)
        // The talk button is tapped only once the room manager holds this room's info.
        await("the room's info") { RoomManager.getInstance(room).fetchRoomInfo()?.roomId == 20003 }
        tap(room, R.id.sl_talkbtn_fcr)
        // Lets the input dialog show first; if it is not showing, dialogIn returns null and the !!
        // fails the test.
        ShadowLooper.idleMainLooper()
        val input = dialogIn(room, RoomInputDialog::class.java)!!.requireView()
        type(input.findViewById<EditText>(R.id.kk_content_ri), "我的新头像框")
        tap(input.findViewById<View>(R.id.kk_sendbtn_ri))
        await("my line in its frame and bubble") {
            val line = findText(room.window.decorView, "我的新头像框 ")?.parent as? View // the line ends in a space
            // The line counts only once its frame image is a bitmap and its bubble background a
            // nine-patch holding the content view; that nine-patch decode is what the native
            // graphics mode is set for.
            line?.findViewById<ImageView>(R.id.sl_frame_fc)?.drawable is BitmapDrawable
                && line.findViewById<View>(R.id.sl_chatbubble_fc).let { it.background is NinePatchDrawable && within(line.findViewById(R.id.sl_chatcontent_fc), it) }
        }
        // the car's animation view comes and goes at once (the SVGA player stand-in's play ends at once)
        var car: View? = null
        // The listener goes in before the join, since the view is added and removed at once; car
        // keeps the last child added, and removals leave it set.
        room.findViewById<ViewGroup>(R.id.caranimcontainer_fcr).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) { car = child }
            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
        // The join is a protobuf request for room 20003, sent serialized to bytes.
        asUser("13800000002", ApiUrl.ROOMUSERJOIN, RoomUser.RoomUserJoinRequest.newBuilder().setRoomId(20003).build().toByteArray())
        await("阿木's car") { car != null }
    }

    @Test
    fun aPropIsUsedFromTheKnapsack() {
        // Two of prop 202, the count the 喇叭x2 cell shows; after using it the test expects 0 in the
        // store.
        wallet.bag[202] = 2
        val main = signedIn()
        myEntry(main, R.string.sl_knapsack)
        val bag = follow(main, SoloMallActivity::class.java)
        val tabs = bag.findViewById<TabLayout>(R.id.sl_tablayout_sm)
        // The tab is chosen by count, so the last tab is taken however many tabs there are.
        tap(tabs.getTabAt(tabs.tabCount - 1)!!.view)
        tapText(bag, "喇叭x2")
        // its cell: its picture, no bare 有效期
        val cell = find(bag.window.decorView, "喇叭x2")!!.parent as View
        await("the prop's picture") { !drawsNothing(cell.findViewById(R.id.sl_propcover_pm)) }
        // null here means no view in the cell shows exactly 有效期.
        assertEquals(null, find(cell, "有效期"))
        tap(inDialog(bag, R.id.sl_ok_tv))
        tap(inDialog(bag, R.id.sl_btnview_tp))
        await("the prop used") { toastIs("使用成功") }
        assertEquals(0, wallet.bag[202])
    }

    @Test
    fun anOwnedTitleIsLitUp() {
        // One owned title and nothing worn, so lighting it must make worn exactly {304} and
        // putting it out must empty it.
        wallet.dresses[304] = System.currentTimeMillis() / 1000 + 86400
        wallet.worn.clear()
        val main = signedIn()
        myEntry(main, R.string.sl_title)
        val titles = follow(main, HonorTitleActivity::class.java)
        // reqestType ListType.MY picks the list of owned titles; cell 0 is the one tapped in all
        // three rounds.
        val cell = cells(titles, R.id.sl_recyclerview) { it is HonorTitleListFragment && it.reqestType == ListType.MY }[0]
        await("the title's picture") { cell.findViewById<ImageView>(R.id.sl_titlecover_tl).drawable is BitmapDrawable }
        tap(cell)
        tap(inDialog(titles, R.id.sl_btnview_tp))
        await("the title lit") { toastIs(titles.getString(R.string.sl_add_dressup)) }
        assertEquals(setOf(304), wallet.worn)
        // lit, the same title is put out
        await("the dialog closed") { shownDialogs(titles.supportFragmentManager).isEmpty() }
        tap(cells(titles, R.id.sl_recyclerview) { it is HonorTitleListFragment && it.reqestType == ListType.MY }[0])
        tap(inDialog(titles, R.id.sl_btnview_tp))
        await("the title put out") { toastIs(titles.getString(R.string.sl_remove_dressup)) }
        assertEquals(emptySet<Int>(), wallet.worn)
        // with no profile cached (as after sign-in before it loads, or while it is refetched) the preview still opens
        await("the dialog closed") { shownDialogs(titles.supportFragmentManager).isEmpty() }
        // With the cached user info cleared, the button must still read the wear label.
        UserManager.clearUserInfo()
        tap(cells(titles, R.id.sl_recyclerview) { it is HonorTitleListFragment && it.reqestType == ListType.MY }[0])
        val button = inDialog(titles, R.id.sl_btnview_tp) as TextView
        inSight(button)
        assertEquals(titles.getString(R.string.sl_wear), button.text.toString())
    }

    @Test
    fun rechargeFromTheMyTabEndsUnpaid() {
        val main = signedIn()
        myEntry(main, R.string.sl_recharge)
        val recharge = follow(main, RechargeActivity::class.java)
        // Waits for the balance and then the offers, so the pay button has an offer to act on.
        waitForText(recharge, "${wallet.jewel}")
        await("the offers") { (recharge.findViewById<RecyclerView>(R.id.recyclerView_note).adapter?.itemCount ?: 0) > 0 }
        val jewel = wallet.jewel
        // Chooses the payment app option; the attempt must end in its not-installed toast with the
        // diamonds unchanged.
        tap(recharge, R.id.cll_zfb_pay)
        tap(recharge, R.id.tv_go_pay)
        await("the payment to fail") { toasts("未安装支付宝") > 0 }
        assertEquals(jewel, wallet.jewel)
    }

    @Test
    fun theDiamondStreamListsWhatWasSpent() {
        // Epoch seconds cut to Int: a spend of 70 now at index 0, and one 400 days back at index
        // 1.
        wallet.streams.add(0, Shop.Stream().apply {
            createdAt = (System.currentTimeMillis() / 1000).toInt(); moneyType = MoneyType.JEWEL_VALUE; value = -70; desc = "购买星光头像框7天"
        })
        val lastYear = Shop.Stream().apply { createdAt = (System.currentTimeMillis() / 1000 - 400 * 86400).toInt(); moneyType = MoneyType.JEWEL_VALUE; value = -10; desc = "去年的消费" }
        wallet.streams.add(1, lastYear)
        val main = signedIn()
        myEntry(main, R.string.sl_wallet)
        val screen = follow(main, MyWalletActivity::class.java)
        tapText(screen, "钻石：${wallet.jewel}")
        val stream = follow(screen, ConsumerDetailsActivity::class.java)
        inSight(waitForText(stream, "购买星光头像框7天"))
        waitForText(stream, "-70")
        waitForText(stream, "去年的消费")
        // this month, picked from the title bar's calendar
        tap(stream.findViewById<com.hjq.bar.TitleBar>(R.id.title_bar).rightView)
        // Picks this month by its label, N月; the old row must vanish while this month's -70 stays.
        tap(waitForText(stream.findViewById<View>(R.id.recycler_view_date), "${java.time.LocalDate.now().monthValue}月"))
        await("this month's stream") { findText(stream.window.decorView, "去年的消费") == null && findText(stream.window.decorView, "-70") != null }
        inSight(waitForText(stream, "购买星光头像框7天"))
        // Only the old entry is taken out of the store afterwards.
        wallet.streams.remove(lastYear)
    }

    /** The wallet's red-packet row opens the cash screen. */
    private fun cashScreen(): CashExchangeWithdrawalActivity {
        val main = signedIn()
        myEntry(main, R.string.sl_wallet)
        val screen = follow(main, MyWalletActivity::class.java)
        tapText(screen, "红包：￥" + yuan(wallet.cash))
        return follow(screen, CashExchangeWithdrawalActivity::class.java)
    }

    @Test
    fun incomeIsExchangedForCashAndTooLittleIsRefused() {
        // One exchange takes 100 income and adds 100 fen of cash: with 150 income and 0 cash,
        // ￥1.00 shows and 50 income is left.
        wallet.income = 150
        val cash = wallet.cash
        val screen = cashScreen()
        cells(screen, R.id.sl_exchangerv_ce, 2) { it is CashExchangeFragment }
        tap(screen.supportFragmentManager.fragments.filterIsInstance<CashExchangeFragment>().single().requireView()
            .findViewById<View>(R.id.sl_exchangebtn_ce))
        waitForText(screen, "￥" + yuan(cash + 100))
        assertEquals(50, wallet.income)
        // again: 100 income diamonds are more than the 50 left
        tap(screen.supportFragmentManager.fragments.filterIsInstance<CashExchangeFragment>().single().requireView()
            .findViewById<View>(R.id.sl_exchangebtn_ce))
        await("the refusal") { toastIs("可兑换收益不足") }
        // Cash stays at the first exchange's result.
        assertEquals(cash + 100, wallet.cash)
    }

    @Test
    fun anAlipayAccountIsBoundOnTheWithdrawalPage() {
        // An empty account makes the withdrawal page offer binding.
        wallet.payAccount = ""
        val screen = cashScreen()
        tap(screen.findViewById<TabLayout>(R.id.sl_tablayout_cew).getTabAt(1)!!.view)
        tapText(screen, screen.getString(R.string.sl_go_bind))
        type(inDialog(screen, R.id.sl_zfbedt_bz) as EditText, "xiaogua@example.com")
        tap(inDialog(screen, R.id.sl_submitbtn_bz))
        waitForText(screen, screen.getString(R.string.sl_cancel_bind))
        assertEquals("xiaogua@example.com", wallet.payAccount)
    }

    @Test
    fun aLevelsRewardIsExchangedForGuaCoinsThatBuyAGiftBagAndTooFewAreRefused() {
        // 500 fen is the ￥5.00 tapped below.
        wallet.guaCash = 500
        wallet.bag.remove(102)
        wallet.chatExp = 60 // level 2 reached
        val main = signedIn()
        myEntry(main, R.string.sl_wallet)
        val screen = follow(main, MyWalletActivity::class.java)
        tapText(screen, "呱币：￥5.00")
        val level = follow(screen, ChatRoomLevelActivity::class.java)
        // the level rewards, 50 and 100 fen in the seed; level 2's may be exchanged, level 1's not
        waitForText(level, "0.5元")
        waitForText(level, "1.0元")
        val rows = cells(level, R.id.sl_refreshrv, 2) { it is WithdrawalFragment }
        // Rows follow the seed's levels: row 0 is level 1, row 1 level 2.
        assertFalse(rows[0].findViewById<View>(R.id.sl_exchangediamonds_tv).isShown)
        tap(rows[1].findViewById<View>(R.id.sl_exchangediamonds_tv))
        var done: View? = null
        // The confirm tip is found through ShadowDialog's latest dialog rather than the fragment
        // search.
        await("the exchange's tip") { done = ShadowDialog.getLatestDialog()?.findViewById(R.id.sl_confirmbtn_tip); done?.isShown == true }
        tap(done!!)
        // The 100 fen reward on 500 gives 600, shown as 6.0.
        await("the reward in gua coins") { wallet.guaCash == 600 }
        waitForText(level, level.getString(R.string.sl_already_exchange))
        await("the gua coins shown") { level.findViewById<TextView>(R.id.sl_coinsnum_tv).text.toString() == "6.0" }
        tap(level, R.id.sl_exchangel_tv)
        // bag() looks the first exchange row up on each call, since the list may refresh after a
        // purchase.
        fun bag() = cells(level, R.id.sl_refreshrv) { it is ExchangeFragment }[0].findViewById<View>(R.id.sl_ok_cl)
        tap(bag())
        await("the bag bought") { toastIs("购买成功，已放入背包") }
        // The bag costs 500, so 600 leaves 100, too few for a second bag; it brings 5 of prop 102.
        assertEquals(100, wallet.guaCash)
        assertEquals(5, wallet.bag[102])
        tap(bag())
        await("the refusal") { toastIs("呱币不足") }
        // and the ways to earn gua coins show
        inDialog(level, R.id.sl_access_rv)
        // The refused purchase leaves the bag at 5.
        assertEquals(5, wallet.bag[102])
    }

    @Test
    fun aReachedChatRoomLevelsRewardIsWithdrawn() {
        wallet.chatExp = 25 // level 1 (10) reached, level 2 (60) not
        wallet.real = true
        wallet.payAccount = "" // bound on the way, from the bind dialog 提现 opens
        val cash = wallet.cash
        val main = signedIn()
        myEntry(main, R.string.sl_wallet)
        val screen = follow(main, MyWalletActivity::class.java)
        tapText(screen, "呱币：￥" + yuan(wallet.guaCash))
        val level = follow(screen, ChatRoomLevelActivity::class.java)
        waitForText(level, "0.5元")
        // The first tap opens the bind dialog; the second, once an account is bound, withdraws.
        fun withdraw() = tap(cells(level, R.id.sl_refreshrv) { it is WithdrawalFragment }[0].findViewById(R.id.sl_withdrawal_tv)) // level 1's row
        withdraw()
        type(inDialog(level, R.id.sl_zfbedt_bz) as EditText, "xg.bind13@alipay.test")
        tap(inDialog(level, R.id.sl_submitbtn_bz))
        await("the bind") { toastIs("绑定成功") }
        withdraw()
        // Level 1's 50 fen lands in cash.
        await("level 1's 50 fen") { wallet.cash == cash + 50 }
    }

    @Test
    fun cashIsWithdrawnOnceTheLevelReaches20() {
        wallet.real = true
        wallet.payAccount = "xiaogua@example.com"
        // 5000 fen of cash; a withdrawal of 1000 leaves 4000, shown as ￥40.00.
        wallet.cash = 5000
        // experience is the diamonds spent: 2,100,000 reach level 19, 400,000 more level 20
        val spent = listOf(2_100_000, 400_000).map { v ->
            Shop.Stream().apply { createdAt = (System.currentTimeMillis() / 1000).toInt(); moneyType = MoneyType.JEWEL_VALUE; value = -v; desc = "送礼" }
        }
        // Only the first spend goes in, so the level stays below 20 and the button is not
        // clickable.
        wallet.streams.add(spent[0])
        try {
            val screen = cashScreen()
            tap(screen.findViewById<TabLayout>(R.id.sl_tablayout_cew).getTabAt(1)!!.view)
            waitForText(screen, screen.getString(R.string.sl_go_upgrade))
            val button = fragments(screen).filterIsInstance<CashWithdrawalFragment>().single().requireView()
                .findViewById<View>(R.id.sl_exchangebtn_ce)
            assertFalse(button.isClickable)
            // level 20: the conditions are read again, as after binding an account
            wallet.streams.add(spent[1])
            // The event makes the page read the conditions again after the second spend is added.
            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_BINDSTATUS))
            await("the button enabled") { button.isClickable }
            tap(button)
            tap(inDialog(screen, R.id.sl_withdrawalbtn_ce))
            waitForText(screen, "￥" + yuan(4000))
            assertEquals(4000, wallet.cash)
        } finally {
            // removeAll takes out both spends, even if the test failed before the second was
            // added.
            wallet.streams.removeAll(spent)
        }
    }

    @Test
    fun anInvitedUserIsOfferedTheCashRewardAndCancelsIt() {
        // Resets the stored close time so an earlier close today can't keep the offer away; commit
        // writes it before sign-in.
        PreferenceTool.putLong("sp_inviteactive_dialog_closetime", 0)
        PreferenceTool.commit()
        wallet.real = false
        // An unverified user with an inviter is what the offer is seeded for; finally clears the
        // inviter.
        server.store.user(me).invitedBy = 10002
        try {
            val main = signedIn()
            lateinit var offer: InviteActiveReceiveCashDialog
            await("the offer") { dialogIn(main, InviteActiveReceiveCashDialog::class.java)?.also { offer = it } != null }
            tap(offer.requireDialog().findViewById(R.id.cancelbtn))
            await("the offer closed") { dialogIn(main, InviteActiveReceiveCashDialog::class.java) == null }
            // Closing the offer stores today's time under the same key.
            assertTrue(CalendarUtil.isToady(PreferenceTool.getLong("sp_inviteactive_dialog_closetime", 0)))
        } finally {
            server.store.user(me).invitedBy = 0
        }
    }

    @Test
    fun anOfferPaidFromAWebPageEndsUnpaid() {
        val main = signedIn()
        SoloLive.getInstance().launcherWebViewActivity(main, "https://example.com/offer", "充值")
        val web = follow(main, SLWebViewActivity::class.java)
        // what the page's script calls: the 300-diamond offer at 30 yuan
        val page = shadowOf(web.findViewById<WebView>(R.id.sl_webviwe_wv)).getJavascriptInterface("keke")
        (page as SLWebViewActivity.MyJavascriptInterface).doPay(2, 300, 3000, "")
        val jewel = wallet.jewel
        tap(inDialog(web, R.id.cll_zfb_pay))
        tap(inDialog(web, R.id.tv_go_pay))
        await("the payment to fail") { toasts("未安装支付宝") > 0 }
        assertEquals(jewel, wallet.jewel)
    }

    @Test
    fun anAgentTopsUpAUserFromTheirPointsAndBuysPointsUnpaid() {
        // Agent 10002's points and target 100006's diamonds are read before the orders and
        // compared after.
        val agent = server.store.shop.wallet(10002)
        val target = server.store.shop.wallet(100006)
        val points = agent.replacePoint
        val jewel = target.jewel
        val main = signedIn("13800000002")
        myEntry(main, R.string.sl_substitute_charge, R.id.sl_functionrv_mf)
        val charge = follow(main, SubstituteChargeActivity::class.java)
        waitForText(charge, "${points}点")
        tap(charge, R.id.cl_order)
        val order = follow(charge, SubChargeOrderActivity::class.java)
        type(order.findViewById<EditText>(R.id.et_user_id), "100006")
        tap(order, R.id.tv_submit)
        waitForText(order, "阿福")
        await("the offers") { (order.findViewById<RecyclerView>(R.id.recyclerView_note).adapter?.itemCount ?: 0) > 0 }
        tap(order, R.id.tv_go_pay)
        await("the order placed") { dialogIn(order, SLTipDialog::class.java) != null }
        // A 60-diamond order costs the agent 600 points.
        assertEquals(points - 600, agent.replacePoint)
        assertEquals(jewel + 60, target.jewel)
        tap(inDialog(order, R.id.sl_confirmbtn_tip))
        // too few points left: the order is refused and leads to buying points, which stays unpaid
        agent.replacePoint = 100
        tap(order, R.id.tv_go_pay)
        tap(inDialog(order, R.id.sl_confirmbtn_kkc))
        val recharge = follow(order, SubChargeRechargeActivity::class.java)
        type(recharge.findViewById<EditText>(R.id.et_charge_num), "50")
        tap(recharge, R.id.cll_wx_pay) // Alipay is the one chosen at first
        tap(recharge, R.id.tv_go_pay)
        await("the payment to fail") { toasts("未安装微信") > 0 }
        assertEquals(100, agent.replacePoint)
        assertEquals(jewel + 60, target.jewel)
        // back on the agent's page, the order list
        back()
        back()
        tap(charge, R.id.cl_order_list)
        val list = follow(charge, SubChargeOrderListActivity::class.java)
        tap(list, R.id.tv_go_query)
        waitForText(list, "为阿福代充60钻石")
    }

    @Test
    fun aHostSeesRevenueClockInsAndTakesLastWeeksSalaryOnce() {
        val host = 10003
        val zone = ZoneId.of("Asia/Shanghai")
        val now = System.currentTimeMillis() / 1000
        // This week's Shanghai Monday minus one week, at start of day plus 20 hours: last Monday
        // 20:00 there, in epoch seconds.
        val lastWeek = LocalDate.now(zone).with(DayOfWeek.MONDAY).minusWeeks(1).atStartOfDay(zone).toEpochSecond() + 20 * 3600
        val rooms = Rooms.of(server.store)
        fun stint(open: Long, close: Long) = Rooms.ClockIn().apply { userId = host; roomId = 20003; this.open = open; this.close = close }
        fun gift(room: Int, at: Long, value: Int) = com.pelmetra.stub.server.Shop.RoomGift().apply {
            roomId = room; userId = me; createdAt = at.toInt(); this.value = value
        }
        // last week two valid hours with 20000 given in the room; today an hour and a bit; this week 520 in the family
        // the stand-in's day is the machine's, its salary week Shanghai's
        val today = maxOf(now - 3700, LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond(),
            LocalDate.now(zone).with(DayOfWeek.MONDAY).atStartOfDay(zone).toEpochSecond())
        // 7200 seconds makes last week's two valid hours.
        rooms.clockIns.addAll(listOf(stint(lastWeek, lastWeek + 7200), stint(today, today + 3690)))
        server.store.shop.roomGifts.addAll(listOf(gift(20003, lastWeek + 600, 20000), gift(20001, now - 60, 520)))
        val main = signedIn("13800000003")
        SoloLive.getInstance().changeRoomByID(main, 20003, true) // the host in their activity room
        val room = follow(main, ActiveChatRoomActivity::class.java)
        await("the room's info") { RoomManager.getInstance(room).fetchRoomInfo()?.roomId == 20003 }
        // Opens the room menu, then taps the entry.
        fun menu(entry: Int) { tap(room, R.id.sl_menubtn_fcr); tap(room, entry) } // the room menu's entry
        menu(R.id.sl_roomprofitbtn_afm)
        val revenue = follow(main, TurnoversActivity::class.java)
        waitForText(revenue, "520")
        waitForText(revenue, "小呱")
        back() // to the room
        menu(R.id.sl_clockinrecordbtn_afm)
        val clockIns = follow(main, PunchRecordActivity::class.java)
        await("today's clock-in") { clockIns.findViewById<TextView>(R.id.tv_effective_card_this_day).text.toString() == "1张" }
        back()
        menu(R.id.sl_roomsalarybtn_afm)
        val wages = follow(main, HostWagesActivity::class.java)
        waitForText(wages, "房间流水：20000钻石")
        val jewel = server.store.shop.wallet(host).jewel
        tap(wages, R.id.tv_receive)
        // 10 for the valid clock-in and 3% of 20000
        await("the salary") { server.store.shop.wallet(host).jewel == jewel + 610 }
        waitForText(wages, wages.getString(R.string.received))
        // A second tap, given a second to act, must leave the balance at +610: the salary is paid
        // once.
        tap(wages, R.id.tv_receive)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(jewel + 610, server.store.shop.wallet(host).jewel)
    }

    @Test
    fun anInvitedUserVerifiesTheirRealNameWithAFaceCheck() {
        PreferenceTool.putLong("sp_inviteactive_dialog_closetime", 0)
        PreferenceTool.commit()
        wallet.real = false
        server.store.user(me).invitedBy = 10002
        // The face check succeeds in this test; finally sets another result afterwards.
        MegLiveManager.setResult(MegLiveManager.SUCCESS, "SUCCESS")
        try {
            val main = signedIn()
            lateinit var offer: InviteActiveReceiveCashDialog
            await("the offer") { dialogIn(main, InviteActiveReceiveCashDialog::class.java)?.also { offer = it } != null }
            tap(offer.requireDialog().findViewById(R.id.realnamebtn))
            val auth = follow(main, AuthenActivity::class.java)
            type(auth.findViewById<EditText>(R.id.authen_et_name), "周小晴")
            // a real id number, but not hers: the register refuses it after the face check
            type(auth.findViewById<EditText>(R.id.authen_et_ident), "110101199003070051")
            tap(auth, R.id.activity_authen_tv_start)
            await("the refusal") { toastIs("姓名与身份证号码不一致") }
            assertFalse(wallet.real)
            type(auth.findViewById<EditText>(R.id.authen_et_ident), "110101199003070035")
            tap(auth, R.id.activity_authen_tv_start)
            waitForText(auth, "110************035")
            assertTrue(wallet.real)
        } finally {
            // Puts back the face check result, the inviter and the real-name state after the test.
            MegLiveManager.setResult(2001, "NO_CAMERA_PERMISSION")
            server.store.user(me).invitedBy = 0
            wallet.real = true
            wallet.idNo = "110************012"
        }
    }

    @Test
    fun theOlderWalletListsIncomeAndLiveTimes() {
        // Two hours ago, in epoch seconds.
        val at = (System.currentTimeMillis() / 1000).toInt() - 7200
        wallet.streams.add(0, Shop.Stream().apply { createdAt = at; moneyType = 101; value = 88; desc = "收到阿木的玫瑰x1" })
        // An opening of 3725 seconds, which shows as 01:02:05 (3600 + 120 + 5).
        Rooms.of(server.store).openings.add(Rooms.Opened().apply { userId = me; roomId = 20005; open = at.toLong(); close = at + 3725L })
        val main = signedIn()
        // Started directly with an Intent rather than through a My tab entry.
        main.startActivity(Intent(main, WalletActivity::class.java))
        val screen = follow(main, WalletActivity::class.java)
        waitForText(screen, "收到阿木的玫瑰x1")
        tapText(screen, "直播时长")
        waitForText(screen, "01:02:05")
    }
}
