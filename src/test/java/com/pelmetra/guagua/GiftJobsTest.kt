package com.pelmetra.guagua

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import com.pelmetra.core.room.ui.dialog.RoomInputDialog
import com.pelmetra.stub.server.Shop
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelmetra.core.common.ui.dialog.RechargeDialog
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.gift.ui.dialog.ActiveRoomGiftDialog
import com.pelmetra.core.gift.ui.dialog.FamilySkillShelvesDialog
import com.pelmetra.core.gift.ui.dialog.GiftBoxResultDialog
import com.pelmetra.core.gift.ui.dialog.GiftNewShelvesDialog
import com.pelmetra.core.gift.ui.dialog.GiftShelvesDialog
import com.pelmetra.core.gift.ui.dialog.TwistedEggRecordListDialog
import com.pelmetra.core.gift.ui.dialog.TwistedEggResultDialog
import com.pelmetra.core.gift.ui.fragment.GiftBagNewListFragment
import com.pelmetra.core.gift.ui.fragment.GiftShelvesNewFragment
import com.pelmetra.core.gift.ui.fragment.SkillShelvesFragment
import com.pelmetra.core.gift.ui.fragment.TwistedEggFragment
import com.pelmetra.core.handbook.HandBookActivity
import com.pelmetra.core.personal.ui.activity.SlPersonalInfoActivity
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.ui.activity.ActiveChatRoomActivity
import com.pelmetra.core.room.ui.activity.VoiceChatRoomActivity
import com.pelmetra.core.room.ui.dialog.CurrencyExchangeDialog
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.dialog.SLConfirmDialog
import com.pelmetra.core.widget.dialog.UserInfoCardDialog
import com.pelmetra.guagua.MallPayJobsTest.Companion.dialogIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xuwu.solo.enums.Enum.CommonEnum.MoneyType

/** The gift jobs: gifts from another user's profile (shelf and knapsack), the recharge prompt when short; in rooms. */
class GiftJobsTest : AppJobTest() {

    private val me = 10001
    private val her = 10002
    private val shop get() = server.store.shop

    @Before
    fun forgetTheLastChoices() {
        GiftNewShelvesDialog.lastGiftNum = null
        GiftNewShelvesDialog.lastBagChose = null
    }

    /** Her profile, opened as the app opens a profile, with its gift panel on the [tab] page. */
    private fun giftPanel(tab: String): Pair<SlPersonalInfoActivity, GiftNewShelvesDialog> {
        val main = signedIn()
        SoloLive.getInstance().launcherPersonalInfoActivity(main, her)
        val profile = follow(main, SlPersonalInfoActivity::class.java)
        tap(profile, R.id.sl_sendgiftbtn_cl)
        lateinit var panel: GiftNewShelvesDialog
        await("the gift panel") { dialogIn(profile, GiftNewShelvesDialog::class.java)?.also { panel = it } != null }
        val tabs = panel.requireDialog().findViewById<TabLayout>(R.id.sl_tablayout_fgs)
        tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == tab }.view)
        return profile to panel
    }

    /** The diamond shelf's give button, once its gifts and counts are in. */
    private fun giveButton(panel: GiftNewShelvesDialog): View {
        val shelf = panel.childFragmentManager.fragments.filterIsInstance<GiftShelvesNewFragment>()
            .first { it.currencyType == MoneyType.JEWEL }
        await("the shelf and counts") {
            GiftNewShelvesDialog.lastGiftNum != null && (shelf.view?.findViewById<RecyclerView>(R.id.giftshelvesrv_gs)?.childCount ?: 0) > 1
        }
        return shelf.requireView().findViewById(R.id.sl_givebtn_fgs)
    }

    private fun toastIs(text: String) = MallPayJobsTest.toasts(text) > 0

    @Test
    fun aDiamondGiftCostsItsPriceAndCreditsHer() {
        shop.wallet(me).jewel = 2000
        val (_, panel) = giftPanel("钻石")
        val give = giveButton(panel)
        val jewel = shop.wallet(me).jewel
        val income = shop.wallet(her).income
        tap(give)
        await("the gift to go") { toastIs("送礼成功") }
        // the shelf's second gift is chosen at first: a rose at 10 diamonds, one of it
        assertEquals(jewel - 10, shop.wallet(me).jewel)
        assertEquals(income + 10, shop.wallet(her).income)
    }

    @Test
    fun aKnapsackGiftComesOutOfTheBag() {
        shop.wallet(me).bag[102] = 3
        val (_, panel) = giftPanel("背包")
        val bag = panel.childFragmentManager.fragments.filterIsInstance<GiftBagNewListFragment>().single()
        val cells = bag.requireView().findViewById<RecyclerView>(R.id.giftshelvesrv_gs)
        await("the bag") { GiftNewShelvesDialog.lastBagChose != null && GiftNewShelvesDialog.lastGiftNum != null && cells.childCount > 0 }
        // every word of the bag's cell lies within the cell
        wordsWithin(cells.getChildAt(0) as ViewGroup)
        val jewel = shop.wallet(me).jewel
        tap(bag.requireView().findViewById<View>(R.id.sl_givebtn_fgs))
        await("the gift to go") { toastIs("送礼成功") }
        assertEquals(2, shop.wallet(me).bag[102])
        assertEquals(jewel, shop.wallet(me).jewel)
    }

    @Test
    fun shortOfDiamondsTheRechargePromptOpensAndNothingIsPaid() {
        shop.wallet(me).jewel = 5
        val (profile, panel) = giftPanel("钻石")
        val give = giveButton(panel)
        tap(give)
        lateinit var recharge: RechargeDialog
        await("the recharge prompt") { dialogIn(profile, RechargeDialog::class.java)?.also { recharge = it } != null }
        // the rose costs 10: 5 diamonds still needed
        assertEquals("还需5钻石，系统为您推荐支付方案",
            recharge.requireDialog().findViewById<TextView>(R.id.sl_rechargetips_tv).text.toString())
        tap(recharge.requireDialog().findViewById<View>(R.id.sl_gotopay_tv))
        await("the payment to fail") { MallPayJobsTest.toasts("未安装") > 0 }
        assertEquals(5, shop.wallet(me).jewel)
    }

    @Test
    fun aSkillIsUsedFromTheBagThenPaidInDiamondsWhenNoneAreLeft() {
        FamilySkillShelvesDialog.lastChose = null
        shop.wallet(me).bag[151] = 1
        val main = signedIn()
        SoloLive.getInstance().launcherPersonalInfoActivity(main, her)
        val profile = follow(main, SlPersonalInfoActivity::class.java)
        tap(profile, R.id.sl_skillbtn_cl)
        lateinit var shelf: SkillShelvesFragment
        lateinit var list: RecyclerView
        await("the skills") {
            val f = MallPayJobsTest.fragments(profile).filterIsInstance<SkillShelvesFragment>()
                .firstOrNull { it.currencyType == MoneyType.PROP && it.view != null } ?: return@await false
            shelf = f
            list = f.requireView().findViewById(R.id.giftshelvesrv_gs)
            list.childCount >= 2
        }
        // the props page asks no money: none of the shelf's 充值 shows
        assertEquals(null, findText(dialogIn(profile, FamilySkillShelvesDialog::class.java)!!.requireView(), "充值"))
        val jewel = shop.wallet(me).jewel
        // the first skill on the props page: a hug, one in the bag
        assertEquals("1/1", list.getChildAt(0).findViewById<TextView>(R.id.sl_giftprice_fgs).text.toString())
        tap(list.getChildAt(0))
        await("the hit") { toastIs("成功命中") }
        assertEquals(0, shop.wallet(me).bag[151])
        assertEquals(jewel, shop.wallet(me).jewel)
        // none left: the server asks to pay 20 diamonds instead, and the user agrees
        FamilySkillShelvesDialog.lastChose = null
        tap(list.getChildAt(0))
        lateinit var ask: SLConfirmDialog
        await("the question") { dialogIn(profile, SLConfirmDialog::class.java)?.also { ask = it } != null }
        tap(ask.requireDialog().findViewById<View>(R.id.sl_confirmbtn_kkc))
        await("the second hit") { MallPayJobsTest.toasts("成功命中") == 2 }
        assertEquals(jewel - 20, shop.wallet(me).jewel)
    }

    @Test
    fun theEggHandbookCountsWhatWasCollected() {
        shop.wallet(10005).collected.clear()
        shop.wallet(10005).collected[102] = 2
        shop.wallet(10005).charm = 2000 // her 主播等级 4
        synchronized(server.store) { // her 抓捕 (skill 6) at Lv.8, as the stand-in keeps it (user → skill → {level, luck})
            val api = (Class.forName("com.pelmetra.stub.server.ProfileApi").getDeclaredField("OF").apply { isAccessible = true }.get(null) as Map<*, *>)[server.store]!!
            (api.javaClass.getDeclaredField("skills").apply { isAccessible = true }.get(api) as MutableMap<Int, MutableMap<Int, IntArray>>).getOrPut(10005) { HashMap() }[6] = intArrayOf(8, 0)
        }
        // 晴天's card in her voice room, opened from the anchor's spot, offers her 图鉴
        val room = inRoom(20005, VoiceChatRoomActivity::class.java)
        tap(room.binding.hostlayoutVcr)
        lateinit var card: UserInfoCardDialog
        await("the card") { dialogIn(room, UserInfoCardDialog::class.java)?.also { card = it } != null }
        waitForText(card.requireView(), "晴天")
        // 财富等级 as her profile gives it
        assertEquals("1级", card.requireView().findViewById<View>(R.id.sl_wealthinfocard_uic).findViewById<TextView>(R.id.sl_levelvalue).text.toString())
        // and, the room's anchor, her 主播等级 as her charm counts it
        val anchor = card.requireView().findViewById<View>(R.id.sl_anchorinfocard_uic)
        assertTrue(anchor.isShown)
        assertEquals(listOf("主播等级", "4级"), listOf(R.id.sl_levelname, R.id.sl_levelvalue).map { anchor.findViewById<TextView>(it).text.toString() })
        // her fan card (晴天 / 0人) and her LV badge each draw their picture (the one sent, not the layout's plate)
        val fans = card.requireView().findViewById<View>(R.id.sl_fangroupinfocard_uic)
        assertTrue(fans.isShown)
        await("the fan card's and the LV badge's pictures") {
            listOf(fans.findViewById<ImageView>(R.id.sl_levelicon), card.requireView().findViewById<View>(R.id.sl_experlevelicon).findViewById<ImageView>(R.id.sl_image)).all { it.drawable is BitmapDrawable }
        }
        // 小呱 is on no mic, nor is this a family room: the card offers no 下麦 nor the family's hold-mic slot
        assertFalse(card.requireView().findViewById<View>(R.id.sl_leavemicbtn_uic).isShown)
        assertFalse(card.requireView().findViewById<View>(R.id.sl_holdmicbtn_uic).isShown)
        // her card offers 技能 aimed at her, and to a listener 举报 rather than 更多
        assertTrue(card.requireView().findViewById<View>(R.id.sl_skillbtn_uic).isShown)
        assertTrue(card.requireView().findViewById<View>(R.id.sl_reportbtn_uic).isShown)
        // under 技能 her skills, each at her level: one star of five lit, the rest unlit
        val skills = card.requireView().findViewById<RecyclerView>(R.id.sl_skillrv_uic)
        await("her skills") { stars(skills.getChildAt(0)) == List(5) { it < 1 } }
        // all three, each whole on the card as it opens; 抓捕 at her Lv.8: three stars of Lv.6-10's colour lit
        await("抓捕's Lv.8") { skills.childCount == 3 && stars(skills.getChildAt(2), 2) == List(5) { it < 3 } }
        assertTrue((0 until 3).all { within(skills.getChildAt(it).findViewById(R.id.sl_level5_sl), card.requireView()) })
        tap(card.requireView().findViewById(R.id.sl_handbook_uic))
        val book = follow(room, HandBookActivity::class.java)
        val lit = book.findViewById<TextView>(R.id.sl_lightnum_hb)
        // the rose of the lucky egg's three gifts is lit, twice collected
        await("the count") { lit.text.endsWith("1/3") }
        assertTrue(lit.text.startsWith("点亮"))
        back() // the handbook closed
        // 小呱's own card, opened from the avatar on its own chat line, offers a 图鉴 that opens on its own name
        val own = ownCard(room)
        // nor 更多 (禁言, 禁止进入, 举报 against oneself) nor 技能 aimed at oneself
        assertFalse(own.findViewById<View>(R.id.sl_morebtn_uic).isShown)
        assertFalse(own.findViewById<View>(R.id.sl_skillbtn_uic).isShown)
        tap(own.findViewById(R.id.sl_handbookbtn_uic))
        val mine = follow(room, HandBookActivity::class.java).findViewById<TextView>(R.id.sl_nickname_hb)
        await("my handbook") { mine.text == "小呱" }
    }

    /** 小呱's own card in the voice [room], as a person opens it: a line said, then the avatar on that line tapped. */
    private fun ownCard(room: VoiceChatRoomActivity): View {
        say(room, room.binding.slSend, "我的图鉴")
        lateinit var line: View
        await("my line") { (findText(room.binding.roomchatrvVcr, "我的图鉴 ")?.parent as? View)?.also { line = it } != null }
        tap(line.findViewById(R.id.sl_avatar_cc))
        lateinit var card: UserInfoCardDialog
        await("my card") { dialogIn(room, UserInfoCardDialog::class.java)?.also { card = it } != null }
        waitForText(card.requireView(), "ID:$me")
        return card.requireView()
    }

    /** [words] said in the [room] as a person says them: its [talk] button tapped, the words typed and sent. */
    private fun say(room: FragmentActivity, talk: View, words: String) {
        tap(talk)
        lateinit var input: View
        await("the talk field") { dialogIn(room, RoomInputDialog::class.java)?.view?.also { input = it } != null }
        type(input.findViewById<EditText>(R.id.kk_content_ri), words)
        tap(input.findViewById<View>(R.id.kk_sendbtn_ri))
    }

    /** The room [id] as a signed-in user enters it (a room id from a list or a card), once its info is in. */
    private fun <T : FragmentActivity> inRoom(id: Int, screen: Class<T>): T {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val main = signedIn()
        RoomManager.getInstance(main).roomID = null // no room kept from an earlier test
        SoloLive.getInstance().changeRoomByID(main, id, true)
        val room = follow(main, screen)
        await("the room's info") { RoomManager.getInstance(room).fetchRoomInfo()?.roomId == id }
        return room
    }

    @Test
    fun aGiftGoesToTheOwnerOfAnActivityRoom() {
        shop.wallet(me).jewel = 2000
        val room = inRoom(20003, ActiveChatRoomActivity::class.java)
        tap(room.findViewById(R.id.sl_giftbtn_fcr))
        lateinit var panel: ActiveRoomGiftDialog
        await("the gift, count and owner chosen") {
            dialogIn(room, ActiveRoomGiftDialog::class.java)?.also { panel = it } != null && ActiveRoomGiftDialog.lastChose != null &&
                ActiveRoomGiftDialog.lastGiftNum != null && ActiveRoomGiftDialog.toSendUserId == 10003
        }
        val gift = ActiveRoomGiftDialog.lastChose!!
        // the 钻石 page shows one 充值 (the tips view beside it reads none)
        assertEquals(1, ArrayList<View>().also { panel.requireView().findViewsWithText(it, "充值", View.FIND_VIEWS_WITH_TEXT) }
            .count { (it as TextView).text.toString() == "充值" && it.isShown && !drawsNothing(it) })
        // spent so far just short of the wealth level's first step (100), which the gift carries the user past
        shop.wallet(me).streams.removeIf { it.moneyType == MoneyType.JEWEL_VALUE && it.value < 0 }
        shop.wallet(me).streams.add(Shop.Stream().apply { moneyType = MoneyType.JEWEL_VALUE; value = minOf(-1, gift.price - 100) })
        val owner = shop.wallet(10003).income
        tap(panel.requireDialog().findViewById(R.id.sl_givebtn_arg))
        await("the gift paid") { shop.wallet(me).jewel == 2000 - gift.price && shop.wallet(10003).income == owner + gift.price }
        await("the new balance shown") { panel.requireDialog().findViewById<TextView>(R.id.sl_blance_arg).text == "${2000 - gift.price}" }
        // once my gift's line is in, I still hold the wealth level it raised
        await("my gift's line") { texts(room.window.decorView).contains("小呱送月半${gift.name}x1") }
        assertEquals(2, UserManager.userInfo?.attrList?.rankWealthLevel)
        // my next line wears the noble badge the new wealth level brings
        back() // the panel closed
        say(room, room.findViewById(R.id.sl_talkbtn_fcr), "谢谢房主")
        await("my line's noble badge") {
            val line = findText(room.window.decorView, "谢谢房主 ")?.parent as? View // the line ends in a space
            line?.findViewById<ImageView>(R.id.sl_noblelevel_img)?.takeIf { it.isShown }?.drawable is BitmapDrawable
        }
    }

    /** The voice room's gift shelf on page [page] (1 boxes, 2 eggs), as the room's gift button opens it. */
    private fun voiceRoomShelf(page: Int): Pair<VoiceChatRoomActivity, GiftShelvesDialog> {
        shop.wallet(me).jewel = 2000
        val room = inRoom(20005, VoiceChatRoomActivity::class.java)
        tap(room.binding.slRoommenu.slGiftbtnRfl)
        lateinit var shelf: GiftShelvesDialog
        fun tabs() = shelf.requireDialog().findViewById<TabLayout>(R.id.tabbar_gs)
        await("the shelf's pages") { dialogIn(room, GiftShelvesDialog::class.java)?.also { shelf = it } != null && tabs().tabCount > page }
        tap(tabs().getTabAt(page)!!.view)
        return room to shelf
    }

    @Test
    fun aBlindBoxIsSentToTheAnchorAndShowsWhatItHeld() {
        val (room, shelf) = voiceRoomShelf(1)
        await("a box and a count chosen") { GiftShelvesDialog.lastGiftBox != null && GiftShelvesDialog.lastGiftNum != null }
        val box = GiftShelvesDialog.lastGiftBox!!
        val sheet = shelf.requireDialog().window!!.decorView
        val cell = waitForText(sheet, box.name)
        await("the box's picture") { !drawsNothing(cell.findViewById(R.id.kk_giftcover_gs)) }
        // the count's box opens the counts; 10 (十全十美) picked, the box reads it
        tap(sheet.findViewById(R.id.giftnumbg))
        tap(waitForText(sheet, "10   十全十美"))
        await("the count 10") { sheet.findViewById<TextView>(R.id.giftnumbtn_gs).text == "10" }
        val num = GiftShelvesDialog.lastGiftNum!!.specNum
        assertEquals(10, num)
        val anchor = shop.wallet(10005).income
        tap(shelf.requireDialog().findViewById(R.id.sl_givebtn_gs))
        lateinit var price: CurrencyExchangeDialog
        await("the price asked") { dialogIn(room, CurrencyExchangeDialog::class.java)?.also { price = it } != null }
        assertEquals("本次将消耗${box.price * num}", price.requireDialog().findViewById<TextView>(R.id.sl_title_ce).text.toString())
        tap(price.requireDialog().findViewById(R.id.sl_confirmbtn_ce))
        lateinit var result: GiftBoxResultDialog
        await("what the box held") { dialogIn(room, GiftBoxResultDialog::class.java)?.also { result = it } != null }
        assertEquals(2000 - box.price * num, shop.wallet(me).jewel)
        assertEquals(anchor + box.price * num, shop.wallet(10005).income)
    }

    @Test
    fun anEggIsTwistedIntoTheBagAndItsAwardIsInTheRecords() {
        shop.wallet(me).wins.clear()
        val (room, _) = voiceRoomShelf(2)
        lateinit var eggs: TwistedEggFragment
        await("the eggs") {
            MallPayJobsTest.fragments(room).filterIsInstance<TwistedEggFragment>().firstOrNull { it.view != null }
                ?.takeIf { it.requireView().findViewById<TextView>(R.id.sl_egginfo_te).text.startsWith("幸运扭蛋") }?.also { eggs = it } != null
        }
        await("the egg's picture") { eggs.requireView().findViewById<View>(R.id.sl_eggcover_tel)?.let { !drawsNothing(it) } == true }
        val bag = shop.wallet(me).bag.values.sum()
        tap(eggs.requireView().findViewById(R.id.sl_oncebtn_te))
        await("the award shown, its buttons once the animation has played") {
            val result = dialogIn(room, TwistedEggResultDialog::class.java)?.requireDialog()
            val award = result?.findViewById<TextView>(R.id.sl_awardname_ter)
            award != null && award.text.toString() == shop.wallet(me).wins.firstOrNull()?.name
                && result.findViewById<View>(R.id.sl_closebtn_ter).isShown
        }
        assertEquals(2000 - 20, shop.wallet(me).jewel)
        assertEquals(bag + 1, shop.wallet(me).bag.values.sum())
        tap(dialogIn(room, TwistedEggResultDialog::class.java)!!.requireDialog().findViewById(R.id.sl_closebtn_ter))
        tap(eggs.requireView().findViewById(R.id.sl_morebtn_te))
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.sl_recordbtn))
        lateinit var records: TwistedEggRecordListDialog
        await("the record") {
            dialogIn(room, TwistedEggRecordListDialog::class.java)?.also { records = it } != null &&
                (records.requireDialog().findViewById<RecyclerView>(R.id.sl_refreshrv)?.childCount ?: 0) == 1
        }
    }
}
