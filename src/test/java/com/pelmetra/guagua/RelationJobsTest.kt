/*
 * Drives the app's relationship screens under Robolectric against an in-process server store, then
 * checks both the screens and the store's social, wallet and room records. A @Before step empties
 * the store's proposals, sworn groups, invites, teacher applications and attendants. It keeps one
 * teacher link, 10004 to 10005, and sets user 10001's jewels to 2000, so each test seeds only the
 * records it needs. Tests reach a screen through helpers such as relation, relationshipCard,
 * swornPage, masterPage and marriagePage, then tap, type and await until the views or the store
 * reach the expected state. Several helpers set the shared main field, which later follow calls
 * read, so the helper must run before those calls. Where a test changes seed data outside the
 * cleared collections, such as rings, room owners or wallet streams, it puts that data back after
 * its checks.
 */
package com.pelmetra.guagua

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pelmetra.core.common.ui.activity.ProposalActivity
import com.pelmetra.core.gift.ui.fragment.SkillShelvesFragment
import com.pelmetra.core.personal.ui.activity.SlPersonalInfoActivity
import com.pelmetra.core.personal.ui.fragment.RelationshipFragment
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.ImageTextView
import com.pelmetra.core.widget.titlebar.TitleBar
import com.pelmetra.guagua.ui.MainPageActivity
import com.pelmetra.guagua.ui.masterandapprentice.fragment.MineApprenticeFragment
import com.pelmetra.guagua.ui.masterandapprentice.fragment.MineTeacherFragment
import com.pelmetra.guagua.ui.masterandapprentice.ui.GotoTeacherOrApprenticeListActivity
import com.pelmetra.guagua.ui.masterandapprentice.ui.MasterAndApprenticeActivity
import com.pelmetra.guagua.ui.masterandapprentice.ui.TeacherAndApprenticeMsgActivity
import com.pelmetra.guagua.ui.my.attendant.ui.AttendantActivity
import com.pelmetra.guagua.ui.my.marry.ui.MineLoveLetterListActivity
import com.pelmetra.guagua.ui.my.marry.fragment.MarryWeddingFragment
import com.pelmetra.guagua.ui.my.marry.ui.MineMarryActivity
import com.pelmetra.guagua.ui.my.marry.ui.ProposalListActivity
import com.pelmetra.guagua.ui.sworn.ui.SwornActivity
import com.pelmetra.guagua.ui.sworn.ui.SwornMsgListActivity
import com.pelmetra.guagua.ui.sworn.ui.SwornObjectListActivity
import com.pelmetra.stub.server.Social
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import xuwu.solo.enums.Enum.RelationEnum.LoverStatusType

/** The relation jobs: marriage, sworn groups, teachers and apprentices, attendants, from the My tab's grid. */
class RelationJobsTest : ListScreenJobTest() {

    /**
     * A getter, not a stored value: each access reads server.store.social afresh, so seeding and
     * assertions see the store's current social records.
     */
    private val social get() = server.store.social

    /** No proposals or marriages, no sworn groups, the seed's one teacher link (10004 teaches 10005). */
    @Before
    fun seedRelations() = synchronized(server.store) {
        // Runs under the store's lock, so nothing else that locks the store sees a half-seeded
        // state. It clears every relation collection the tests assert on, so a record left by an
        // earlier test cannot satisfy an await.
        social.proposals.clear()
        social.sworns.clear()
        social.swornInvites.clear()
        social.teachers.clear()
        // The only seeded teacher link, an IntArray holding 10004, 10005 and the time from
        // Social.now(); the teacher tests read its ids as it[0] and it[1].
        social.teachers.add(intArrayOf(10004, 10005, Social.now()))
        social.teacherApplies.clear()
        // Resets user 10001's balance on each run, so 2000 minus the price checked in a test is
        // exact whatever earlier tests spent.
        server.store.shop.wallet(10001).jewel = 2000
        social.attendants.clear()
        // The synchronized block's value becomes the function's value; ending it with Unit keeps
        // this expression-bodied @Before function returning Unit, as JUnit needs of a setup
        // method.
        Unit
    }

    /** Taps a cell of the My tab's relationship grid. */
    private fun MainPageActivity.relation(title: Int) {
        // Finds the cell by its visible title text inside the My tab fragment's relationship
        // RecyclerView, so the lookup follows the string resource and not the cell's position.
        tap(item(myTab(this).requireView().findViewById(R.id.sl_relationship_rv), getString(title)))
    }

    /** The title bar's second button from the right (the messages icon). */
    private fun rightLeft(bar: TitleBar) = TitleBar::class.java.getDeclaredField("rightLeftView").apply { isAccessible = true }.get(bar) as View

    /**
     * Adds a proposal from `from` to `to` through the store, sets its ring to 1 and sets its
     * status to the enum's number. This places the couple at any stage (applied, agreed but not
     * signed, signed) without going through the screens.
     */
    private fun proposal(from: Int, to: Int, status: LoverStatusType) =
        social.newProposal(from, to).apply { ringId = 1; this.status = status.number }

    // ---- marriage ----

    /** 小呱's marriage page, opened from the My tab, its button tapped once it reads [button]. */
    private fun marriageButton(button: String): MineMarryActivity {
        // Each call opens a fresh main page for the default user and reaches the marriage page
        // from its grid.
        val main = user()
        main.relation(R.string.sl_marriage)
        val marriage = follow(main, MineMarryActivity::class.java)
        // The label depends on the loaded marriage state, so waiting for the exact text proves
        // that state and keeps the tap off a page still loading. For example, a pending proposal
        // to 10001 shows 去求婚, while an unsigned engagement proposed by 10001 shows 登记.
        await("the $button button") { marriage.findViewById<TextView>(R.id.go_marry_tv).text == button }
        tap(marriage, R.id.go_marry_tv)
        return marriage
    }

    @Test
    fun relProposalsReceivedShowTheSuitor() {
        // A pending proposal from 10002 to 10001 puts 10002 into the proposal list.
        proposal(10002, 10001, LoverStatusType.STATUS_LOVER_APPLY)
        val marriage = marriageButton("去求婚")
        val list = follow(marriage, ProposalListActivity::class.java)
        val avatar = item(list.window.decorView, "阿木").findViewById<android.widget.ImageView>(R.id.sl_avatar_fl)
        // The avatar is tapped only once its image has loaded, a sign that the row is bound.
        await("阿木's avatar") { avatar.drawable != null }
        tap(avatar) // the suitor's profile
        val profile = follow(list, SlPersonalInfoActivity::class.java)
        waitFor("阿木's profile") { profile.findViewById<TextView>(R.id.sl_nickname_pi).text == "阿木" }
    }

    @Test
    fun relProposeWithARing() {
        proposal(10002, 10001, LoverStatusType.STATUS_LOVER_APPLY)
        val marriage = marriageButton("去求婚")
        val list = follow(marriage, ProposalListActivity::class.java)
        tap(item(list.window.decorView, "阿木").findViewById<View>(R.id.sl_proposalbtn_fl))
        val propose = follow(list, ProposalActivity::class.java)
        // Both rings must be listed before the propose button is pressed.
        await("the rings") { propose.findViewById<RecyclerView>(R.id.rings_rv).adapter!!.itemCount == 2 }
        tap(propose, R.id.go_marry_tv)
        // The declaration dialog opened by go_marry_tv: its text field takes the vow, and
        // tv_go_to_look sends it.
        val declaration = waitDialog(propose.supportFragmentManager)
        type(declaration.requireView().findViewById<TextView>(R.id.declaration_et), "嫁给我吧")
        tap(declaration.requireView().findViewById<View>(R.id.tv_go_to_look))
        // Polls the store for a new proposal from 10001 back to 10002 that carries the typed text.
        await("the proposal") { social.proposals.any { it.from == 10001 && it.to == 10002 && it.text == "嫁给我吧" } }
        // Worked number: the wallet falls from 2000 to 1948, so the proposal charged 52 jewels.
        assertEquals(2000 - 52, server.store.shop.wallet(10001).jewel)
    }

    @Test
    fun relNoRingsOnSaleTheProposalPageStaysOpen() { // the server offers no rings
        proposal(10002, 10001, LoverStatusType.STATUS_LOVER_APPLY)
        val marriage = marriageButton("去求婚")
        val list = follow(marriage, ProposalListActivity::class.java)
        val button = item(list.window.decorView, "阿木").findViewById<View>(R.id.sl_proposalbtn_fl)
        // Copies the store's rings and clears them in one locked step, so the proposal page loads
        // an empty ring list. The copy goes back in finally, so later tests still see rings.
        val rings = synchronized(server.store) { ArrayList(social.rings).also { social.rings.clear() } }
        // a crash on the main thread, which the app's crash reporter (its default handler) would hide from the test
        val crashes = mutableListOf<String>()
        // The earlier handler is kept so finally can restore it. Otherwise later crashes on this
        // thread would keep landing in this test's list.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes.add(e.toString()) }
        try {
            tap(button)
            val propose = follow(list, ProposalActivity::class.java)
            // Lets the page's pending requests be answered before checking, so the empty ring list
            // has reached the page.
            requestsAnswered()
            // Comparing with an empty list makes a failure print each captured exception.
            assertEquals(emptyList<String>(), crashes)
            assertFalse(propose.isFinishing)
            // The page must stay open and show zero rings instead of finishing or crashing.
            assertEquals(0, propose.findViewById<RecyclerView>(R.id.rings_rv).adapter!!.itemCount)
        } finally {
            thread.uncaughtExceptionHandler = handler
            synchronized(server.store) { social.rings.addAll(rings) }
        }
    }

    /** The relationship card of [userId]'s profile, opened from [main]. */
    private fun relationshipCard(userId: Int, main: MainPageActivity = user()): Pair<SlPersonalInfoActivity, View> {
        // Opens the profile through the SoloLive launcher instead of a screen tap, with main as
        // the activity that follow watches for the next screen.
        SoloLive.getInstance().launcherPersonalInfoActivity(main, userId)
        val profile = follow(main, SlPersonalInfoActivity::class.java)
        val tabs = profile.findViewById<com.google.android.material.tabs.TabLayout>(R.id.sl_tablayout_pi)
        // Three tabs means the profile has loaded enough to build its pager.
        await("the tabs") { tabs.tabCount == 3 }
        var card: View? = null
        // The card is assigned inside the await lambda because the fragment appears only after the
        // profile loads; the await ends once the first RelationshipFragment has a view.
        await("the relationship card") { card = profile.supportFragmentManager.fragments.filterIsInstance<RelationshipFragment>().firstOrNull()?.view; card != null }
        val pages = profile.findViewById<ViewPager>(R.id.sl_vp_pi)
        // Tab 1 is the relationship tab; tapping it makes the pager scroll to the card.
        tap(tabs.getTabAt(1)!!.view)
        // Equality of card.left with the pager's scrollX means the card's page sits exactly at the
        // scroll offset, fully slid in, so taps land on it.
        await("the card slid in") { pages.computeScroll(); card!!.left == pages.scrollX } // slides as frames are drawn
        // The owner's nickname comes from the store, so the check matches whatever name the seed
        // gives the user.
        val owner = server.store.user(userId).nickname
        await("the card's owner") { card!!.findViewById<TextView>(R.id.sl_leftcp_tv).text == owner } // its buttons act once it is filled
        // The profile is returned too, because later follow calls need it as the activity the next
        // screen opens from.
        return profile to card!!
    }

    @Test
    fun relProposeFromAnotherUsersCard() { // the card of a user without a partner proposes to that user
        val (profile, card) = relationshipCard(10002)
        tap(card.findViewById<View>(R.id.sl_cpavatar_pi))
        // The intent's user_id extra, read with 0 as its default, must name 10002, the card's
        // owner.
        assertEquals(10002, follow(profile, ProposalActivity::class.java).intent.getIntExtra("user_id", 0))
    }

    @Test
    fun relMarriageIsDissolved() {
        // A signed marriage between 10002 and 10001, so the page opens as the partner space.
        proposal(10002, 10001, LoverStatusType.STATUS_LOVER_AGREE_SIGN)
        val main = user()
        main.relation(R.string.sl_marriage)
        val marriage = follow(main, MineMarryActivity::class.java)
        // The title switching to the partner-space string marks that the marriage has loaded.
        await("the partner's space") { marriage.findViewById<TitleBar>(R.id.title_bar).titleView.text == marriage.getString(R.string.sl_partner_space) }
        tap(marriage, R.id.dissolution_tv)
        // Confirming the dialog sends the dissolution.
        tap(waitDialog(marriage.supportFragmentManager).requireView().findViewById<View>(R.id.sl_confirmbtn_kkc))
        await("no marriage") { social.proposals.isEmpty() }
        // Worked number: 2000 less 886 leaves 10001 with 1114 jewels.
        assertEquals(2000 - 886, server.store.shop.wallet(10001).jewel) // the price the confirmation names
        await("the page closed") { marriage.isFinishing }
        // The second half checks that an open page reacts to a dissolution made by the other
        // partner through the server.
        proposal(10002, 10001, LoverStatusType.STATUS_LOVER_AGREE_SIGN) // wed again, and 阿木 dissolves it while the page is open
        main.relation(R.string.sl_marriage)
        val reloaded = follow(main, MineMarryActivity::class.java)
        await("the partner's space again") { reloaded.findViewById<TitleBar>(R.id.title_bar).titleView.text == reloaded.getString(R.string.sl_partner_space) }
        server.store.shop.wallet(10002).jewel += 886 // the price, so 阿木 ends with what he had
        // Sends the relieve request as the phone of 10002, with an empty body, so the dissolution
        // comes from the other side while this page stays open.
        asUser("13800000002", com.pelmetra.core.net.ApiUrl.RELATION_RELIEVE, ByteArray(0))
        await("the page without a marriage") { reloaded.findViewById<TextView>(R.id.go_marry_tv).text == "去求婚" }
        // Every view that belongs only to a married page must be hidden. The resource entry name
        // is the assertion message, so a failure names the view.
        for (id in listOf(R.id.dissolution_tv, R.id.increase_lovevaule_tv, R.id.tablayout_ms)) assertFalse(reloaded.resources.getResourceEntryName(id), reloaded.findViewById<View>(id).isShown)
    }

    @Test
    fun relTheProposerRegistersTheMarriage() { // the one who proposed registers, the other reminds
        // Agreed but not signed, and proposed by 10001, the user the page opens as, so the page's
        // button reads 登记.
        proposal(10001, 10002, LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN)
        val marriage = marriageButton("登记")
        // The registration dialog that tapping 登记 opens; both vow fields are filled before
        // submitting.
        val register = waitDialog(marriage.supportFragmentManager).requireView()
        type(register.findViewById(R.id.sl_groom_et), "我愿意")
        type(register.findViewById(R.id.sl_bride_et), "我也愿意")
        tap(register.findViewById<View>(R.id.sl_submitbtn_bz))
        // single() also fails if the registration created a second proposal instead of updating
        // the first.
        await("the registration") { social.proposals.single().status == LoverStatusType.STATUS_LOVER_AGREE_SIGN_VALUE }
    }

    @Test
    fun relLoveLetterIsAccepted() {
        // A pending proposal to 10001 is what the love-letter list shows.
        proposal(10002, 10001, LoverStatusType.STATUS_LOVER_APPLY)
        val main = user()
        main.relation(R.string.sl_marriage)
        val marriage = follow(main, MineMarryActivity::class.java)
        tap(marriage, R.id.go_loveletter_img)
        val letters = follow(marriage, MineLoveLetterListActivity::class.java)
        val letter = item(letters.window.decorView, "阿木")
        // The countdown must be shown and must not read zero, so the letter is still open to an
        // answer when agree is tapped.
        await("the countdown") { letter.findViewById<TextView>(R.id.time_tv).text.let { it.startsWith("倒计时: ") && it != "倒计时: 00:00:00" } }
        tap(letter.findViewById<View>(R.id.agree_tv))
        // Accepting moves the single proposal to agreed-but-not-signed.
        await("the engagement") { social.proposals.single().status == LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN_VALUE }
    }

    @Test
    fun relLoveLetterAcceptedFromAnotherCouplesPage() { // the letters opened from 晴天's marriage page, which reloads
        // A second, already signed couple, so a relationship card leads to their marriage page
        // instead of 10001's.
        proposal(10004, 10005, LoverStatusType.STATUS_LOVER_AGREE_SIGN) // 老周 and 晴天 are married
        proposal(10002, 10001, LoverStatusType.STATUS_LOVER_APPLY)
        val main = user()
        // The sl_cp_img cell on 10004's card opens that couple's marriage page, followed from
        // main.
        tap(relationshipCard(10004, main).second.findViewById<View>(R.id.sl_cp_img))
        val marriage = follow(main, MineMarryActivity::class.java)
        val pages = marriage.findViewById<ViewPager>(R.id.vp)
        // Three pages means the couple's page has built its tabs; the count is checked again after
        // the reload.
        await("the couple's pages") { pages.adapter?.count == 3 }
        tap(marriage, R.id.go_loveletter_img)
        val letters = follow(marriage, MineLoveLetterListActivity::class.java)
        // a crash on the main thread, which the app's crash reporter (its default handler) would hide from the test
        val crashes = mutableListOf<String>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes.add(e.toString()) }
        try {
            tap(item(letters.window.decorView, "阿木").findViewById<View>(R.id.agree_tv))
            // The check uses any rather than single, because the other couple's proposal stays in
            // the store.
            await("the engagement") { social.proposals.any { it.from == 10002 && it.status == LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN_VALUE } }
            requestsAnswered() // the marriage page behind has reloaded
            assertEquals(emptyList<String>(), crashes)
            assertEquals(3, pages.adapter!!.count) // the gift records, the blessings, the wedding: no page twice
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
    }

    // ---- sworn groups ----

    private lateinit var main: MainPageActivity

    private fun swornPage(phone: String = "13800000001"): SwornActivity {
        // Sets the shared main field, which later steps such as follow(main, ...) in the
        // invitation test read. The phone picks the account; the default is the one these tests
        // treat as 10001.
        main = user(phone)
        main.relation(R.string.sl_sworn)
        return follow(main, SwornActivity::class.java)
    }

    @Test
    fun relFoundASwornGroup() {
        val sworn = swornPage()
        tap(sworn, R.id.goto_bond_tv)
        val build = waitDialog(sworn.supportFragmentManager)
        // Two looks listed means the dialog's choices have loaded before the name is typed.
        await("the looks") { build.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 2 }
        type(build.requireView().findViewById<TextView>(R.id.sl_nicknameedt_mn), "桃园三结义")
        tap(build.requireView().findViewById<View>(R.id.goto_bond_cl))
        // swornOf(10001) finds the group holding 10001, and its name must be the typed one.
        await("the group") { social.swornOf(10001)?.name == "桃园三结义" }
    }

    @Test
    fun relSwornGroupIsFinished() {
        // A group headed by 10001 with member 10003, not yet marked done, so the head sees the
        // finish button.
        social.newSworn(10001).apply { name = "金兰"; dressId = 1; members.add(10003) }
        val sworn = swornPage()
        val finish = sworn.findViewById<View>(R.id.sl_gotosworn_tv)
        // Waiting for full alpha as well as the label keeps the tap from landing while the button
        // is still shown faded.
        await("the head's finish button") { (finish as TextView).text == "结拜" && finish.alpha == 1f }
        tap(finish)
        // Confirms through the dialog button labelled with the sl_sure string.
        press(sworn.supportFragmentManager, sworn.getString(R.string.sl_sure))
        // done turns true once the group has been sworn.
        await("the group sworn") { social.swornOf(10001)!!.done }
    }

    @Test
    fun relSwornMemberIsRemovedForItsPrice() {
        // A finished group headed by 10001 with 10003 in it.
        social.newSworn(10001).apply { name = "金兰"; dressId = 1; members.add(10003); done = true }
        val sworn = swornPage()
        // Tapping the member's cell opens the dialog that carries the remove action.
        tap(item(sworn.findViewById(R.id.sl_sworn_rv), "月半"))
        tap(waitDialog(sworn.supportFragmentManager).requireView().findViewById<View>(R.id.sl_removeuser_tv))
        press(sworn.supportFragmentManager, sworn.getString(R.string.sl_sure))
        // A removed member belongs to no group, so swornOf(10003) returns null.
        await("the member removed") { social.swornOf(10003) == null }
        // Worked number: 2000 - 200 leaves 1800 jewels for the head.
        assertEquals(2000 - 200, server.store.shop.wallet(10001).jewel) // the price the confirmation names
    }

    @Test
    fun relSwornMemberLeavesForItsPrice() { // a member's own 退出结拜团
        social.newSworn(10001).apply { name = "金兰"; dressId = 1; members.add(10003); done = true }
        // The member's own balance, so the charge falls on 10003: 250 - 200 leaves 50.
        server.store.shop.wallet(10003).jewel = 250
        // Opened with the phone these tests use for 10003, the member.
        val sworn = swornPage("13800000003")
        // The same button reads 退出结拜团 for a member and 解散结拜团 for the head, so the label proves
        // which role the page loaded.
        await("the member's leave") { sworn.findViewById<TextView>(R.id.sl_dissolution_sworn).text == "退出结拜团" }
        tap(sworn, R.id.sl_signout_sworn)
        press(sworn.supportFragmentManager, sworn.getString(R.string.sl_sure))
        // The member is gone while the head's group remains.
        await("the member gone") { social.swornOf(10003) == null && social.swornOf(10001) != null }
        assertEquals(250 - 200, server.store.shop.wallet(10003).jewel) // the price the confirmation names
        waitForText(sworn.window.decorView, "去结拜") // her page without a group: nothing to leave
        assertNull(findText(sworn.window.decorView, "退出结拜团"))
        // Both the label and its button must be gone from the page.
        assertFalse(sworn.findViewById<View>(R.id.sl_signout_sworn).isShown)
    }

    @Test
    fun relSwornGroupIsDismissed() {
        social.newSworn(10001).apply { name = "金兰"; dressId = 1; members.add(10003); done = true }
        val sworn = swornPage()
        // For the head, the shared leave button reads 解散结拜团.
        await("the head's dismiss") { sworn.findViewById<TextView>(R.id.sl_dissolution_sworn).text == "解散结拜团" }
        tap(sworn, R.id.sl_signout_sworn)
        press(sworn.supportFragmentManager, sworn.getString(R.string.sl_sure))
        // Dismissal removes the whole group, so even the head belongs to none.
        await("the group gone") { social.swornOf(10001) == null }
        waitForText(sworn.window.decorView, "去结拜") // his page without a group: nothing to dismiss or rename
        assertNull(findText(sworn.window.decorView, "解散结拜团"))
        // The rename action must vanish along with the group.
        assertNull(findText(sworn.window.decorView, "修改名称"))
    }

    @Test
    fun relSwornInvitation() {
        // A group of 10001 alone, so its member list holds the head's cell and the add cell.
        social.newSworn(10001).apply { name = "金兰"; dressId = 1 }
        // An income stream of 52 booked for 10001 from 10002; the invite row's 亲密值:52 comes from
        // this value.
        val gift = com.pelmetra.stub.server.Shop.Stream().apply { moneyType = 101; value = 52; desc = "收到阿木的玫瑰x1"; createdAt = Social.now() }
        server.store.shop.wallet(10001).streams.add(gift) // 阿木's gift to 小呱: their intimacy
        val sworn = swornPage()
        val members = sworn.findViewById<RecyclerView>(R.id.sl_sworn_rv)
        // Two children: the head's own cell, then the add cell at index 1.
        await("the add cell") { members.childCount == 2 }
        tap(members.getChildAt(1))
        val invite = follow(sworn, SwornObjectListActivity::class.java)
        val row = item(invite.window.decorView, "阿木")
        // The shown intimacy equals the seeded stream's value of 52.
        assertTrue(shows(row, "亲密值:52"))
        tap(row.findViewById<View>(R.id.sl_proposalbtn_fl))
        await("the invitation") { social.swornInvites.any { it.from == 10001 && it.to == 10002 } }
        // Removes the stream by identity after the checks, so later tests do not count it.
        server.store.shop.wallet(10001).streams.remove(gift)
    }

    @Test
    fun relSwornInvitationFromAnotherUsersCard() { // the add cell of the card of a user without a group
        // A group of 10001 with no other members, so 10001 can still invite.
        social.newSworn(10001).apply { name = "金兰"; dressId = 1 }
        val (_, card) = relationshipCard(10002)
        val members = card.findViewById<RecyclerView>(R.id.sl_sworn_rv)
        // The card of 10002, who has no group, shows only the add cell, at index 0; tapping it
        // invites 10002 into 10001's group.
        await("the add cell") { members.childCount == 1 }
        tap(members.getChildAt(0))
        await("the invitation") { social.swornInvites.any { it.from == 10001 && it.to == 10002 } }
    }

    @Test
    fun relSwornInvitationIsAccepted() {
        // A group headed by 10002, with an invite from 10002 to 10001 into it.
        val group = social.newSworn(10002).apply { name = "金兰"; dressId = 1 }
        social.newSwornInvite(group.id, 10002, 10001)
        val sworn = swornPage()
        // The messages button is the title bar's rightLeftView, reached through the reflective
        // helper.
        tap(sworn.findViewById<TitleBar>(R.id.title_bar).let(::rightLeft))
        // The message list is followed from main, the field swornPage set.
        val messages = follow(main, SwornMsgListActivity::class.java)
        tap(item(messages.window.decorView, "阿木").findViewById<View>(R.id.agree_tv))
        // The test's own group object is checked, since newSworn returned the store's record.
        await("the new member") { group.members.contains(10001) }
    }

    // ---- teachers and apprentices ----

    private fun masterPage(phone: String): MasterAndApprenticeActivity {
        // Sets the shared main field for later follow calls, opened with the given phone's
        // account.
        main = user(phone)
        main.relation(R.string.sl_master_and_apprentice)
        return follow(main, MasterAndApprenticeActivity::class.java)
    }

    @Test
    fun relPupilLeavesTheTeacher() {
        // The apprentice pays here: 250 - 200 leaves 50.
        server.store.shop.wallet(10005).jewel = 250
        val page = masterPage("13800000005")
        leaveTheTeacher(page)
        // The only seeded link is gone, so the list is empty.
        await("the link gone") { social.teachers.isEmpty() }
        assertEquals(250 - 200, server.store.shop.wallet(10005).jewel) // the price the confirmation names
    }

    /** The row of [name] in the find-a-teacher list, scrolled down to as a person scrolls (those online come first). */
    private fun candidate(find: GotoTeacherOrApprenticeListActivity, name: String): View {
        val list = find.findViewById<RecyclerView>(R.id.sl_refreshrv)
        await("$name in the list") {
            // Each poll scrolls half the list's height while the row is absent, so consecutive
            // views overlap and a row further down comes into sight after a few polls.
            if (findItem(list, name) == null) list.scrollBy(0, list.height / 2) // not in sight yet: scroll on
            findItem(list, name) != null
        }
        // Looked up again after the await, because the value found inside the lambda is not kept.
        return findItem(list, name)!!
    }

    /** [row]'s LV badge draws its picture and reads the LV the user's profile reads (the row's avatar opens it). */
    private fun levelAsOnTheProfile(host: android.app.Activity, row: View) {
        // Returns a pair of the badge's LV text and whether its image draws something, so the row
        // and the profile are compared as one value.
        fun lv(v: View) = v.findViewById<ImageTextView>(R.id.sl_experlevelicon).let { it.getTextView()?.text?.toString() to !drawsNothing(it.findViewById(R.id.sl_image)) }
        // The row's avatar opens the user's profile from host.
        tap(row.findViewById(R.id.sl_avatar_img))
        val profile = follow(host, SlPersonalInfoActivity::class.java)
        // it.second requires the profile's badge to draw a picture; equality then requires the
        // row's text and picture state to match it.
        await("the row's LV and picture as on the profile") { lv(profile.window.decorView).let { it.second && it == lv(row) } }
        // Closes the profile so the test carries on from host.
        profile.finish()
    }

    /** On the "my teacher" tab of [page], leaves the teacher 老周 and confirms it. */
    private fun leaveTheTeacher(page: MasterAndApprenticeActivity) {
        // The teacher fragment is created after the page loads, so its presence is awaited before
        // single() picks it.
        await("the teacher tab") { page.supportFragmentManager.fragments.any { it is MineTeacherFragment } }
        val teacher = page.supportFragmentManager.fragments.filterIsInstance<MineTeacherFragment>().single()
        await("the teacher") { shows(teacher.requireView(), "老周") }
        // sl_quit_tv leaves the shown teacher. The confirm dialog lives in the fragment's
        // childFragmentManager, not the activity's, which is why press gets that manager.
        tap(teacher.requireView().findViewById<View>(R.id.sl_quit_tv))
        press(teacher.childFragmentManager, page.getString(R.string.sl_sure))
    }

    @Test
    fun relShortOfDiamondsTheRechargePromptSaysHowManyAndNothingChanges() { // 200 diamonds each
        // The prompt expected in all three cases: at 150 jewels against a price of 200, 50 are
        // missing.
        val needed = "还需50钻石，系统为您推荐支付方案"
        // 150 is below each 200 price, so none of the three actions can go through.
        server.store.shop.wallet(10001).jewel = 150
        // A finished group with 10003 in it, for the removal case.
        social.newSworn(10001).apply { name = "金兰"; dressId = 1; members.add(10003); done = true }
        // applying to a teacher
        val page = masterPage("13800000001")
        await("the teacher tab") { page.supportFragmentManager.fragments.any { it is MineTeacherFragment } }
        tap(page.supportFragmentManager.fragments.filterIsInstance<MineTeacherFragment>().single().requireView().findViewById<View>(R.id.goto_bond_cl))
        val find = follow(page, GotoTeacherOrApprenticeListActivity::class.java)
        // Applying to 10003 would cost 200, so the recharge prompt appears instead.
        tap(candidate(find, "月半").findViewById<View>(R.id.goto_bond_cl))
        assertEquals(needed, rechargePrompt(find))
        // No application is stored when the payment falls short.
        assertTrue(social.teacherApplies.isEmpty())
        // Both pages are closed, so the next section starts from main, which masterPage set.
        find.finish(); page.finish()
        // removing a sworn member
        main.relation(R.string.sl_sworn)
        val sworn = follow(main, SwornActivity::class.java)
        tap(item(sworn.findViewById(R.id.sl_sworn_rv), "月半"))
        tap(waitDialog(sworn.supportFragmentManager).requireView().findViewById<View>(R.id.sl_removeuser_tv))
        press(sworn.supportFragmentManager, sworn.getString(R.string.sl_sure))
        assertEquals(needed, rechargePrompt(sworn))
        // 10003 stays a member, and 10001's balance stays at 150.
        assertTrue(social.swornOf(10001)!!.members.contains(10003))
        assertEquals(150, server.store.shop.wallet(10001).jewel)
        // leaving one's teacher
        server.store.shop.wallet(10005).jewel = 150
        val pupils = masterPage("13800000005")
        leaveTheTeacher(pupils)
        assertEquals(needed, rechargePrompt(pupils))
        // The seeded link survives, so one entry is left.
        assertEquals(1, social.teachers.size)
        assertEquals(150, server.store.shop.wallet(10005).jewel)
    }

    @Test
    fun relTeacherSendsAnApprenticeAway() { // from the apprentices' tab
        // Opened with the phone these tests use for 10004, the teacher in the seeded link.
        val page = masterPage("13800000004")
        // Tab 1 holds the apprentices.
        tap(page.findViewById<com.google.android.material.tabs.TabLayout>(R.id.sl_tab_layout).getTabAt(1)!!.view)
        await("the apprentices' tab") { page.supportFragmentManager.fragments.any { it is MineApprenticeFragment } }
        val pupils = page.supportFragmentManager.fragments.filterIsInstance<MineApprenticeFragment>().single()
        // The apprentice row's level badge must match the profile before the send-away is tried.
        levelAsOnTheProfile(page, item(pupils.requireView(), "晴天"))
        tap(item(pupils.requireView(), "晴天").findViewById<View>(R.id.sl_quit_tv))
        press(pupils.childFragmentManager, page.getString(R.string.sl_sure))
        // Sending the only apprentice away removes the only link.
        await("the link gone") { social.teachers.isEmpty() }
    }

    @Test
    fun relFindATeacherAndApply() {
        val page = masterPage("13800000001")
        await("the teacher tab") { page.supportFragmentManager.fragments.any { it is MineTeacherFragment } }
        val teacher = page.supportFragmentManager.fragments.filterIsInstance<MineTeacherFragment>().single()
        tap(teacher.requireView().findViewById<View>(R.id.goto_bond_cl))
        val find = follow(page, GotoTeacherOrApprenticeListActivity::class.java)
        // Checks the candidate row's badge against the profile first, then looks the row up again
        // before tapping its apply button.
        levelAsOnTheProfile(find, candidate(find, "月半"))
        tap(candidate(find, "月半").findViewById<View>(R.id.goto_bond_cl))
        await("the application") { social.teacherApplies.any { it.from == 10001 && it.to == 10003 } }
        assertEquals(2000 - 200, server.store.shop.wallet(10001).jewel) // "拜师200"
    }

    @Test
    fun relTeacherApplicationIsAccepted() {
        // A pending application from 10003 to 10001, with id 900, waiting in 10001's messages.
        social.teacherApplies.add(Social.TeacherApply().apply { id = 900; from = 10003; to = 10001; type = 1; createdAt = Social.now() })
        val page = masterPage("13800000001")
        // On this page the title bar is sl_titlebar_r; its rightLeftView opens the
        // teacher-and-apprentice messages.
        tap(page.findViewById<TitleBar>(R.id.sl_titlebar_r).let(::rightLeft))
        val messages = follow(main, TeacherAndApprenticeMsgActivity::class.java)
        levelAsOnTheProfile(messages, item(messages.window.decorView, "月半"))
        tap(item(messages.window.decorView, "月半").findViewById<View>(R.id.agree_tv))
        // Either id order counts, so the check does not fix which user is stored first.
        await("the link") { social.teachers.any { it[0] == 10001 && it[1] == 10003 || it[0] == 10003 && it[1] == 10001 } }
    }

    /** 老周's teachers-and-apprentices page, opened by 小呱 from the teacher cell of 老周's card. */
    private fun hisMasterPage(): org.robolectric.android.controller.ActivityController<MasterAndApprenticeActivity> {
        // Sets main for the follow calls that come after.
        main = user()
        val teachers = relationshipCard(10004, main).second.findViewById<RecyclerView>(R.id.sl_teacher_rv)
        // At least one cell must exist, because the teacher cell is tapped as the first child.
        await("the teacher cell") { teachers.childCount >= 1 }
        tap(teachers.getChildAt(0))
        // followed returns the Robolectric controller rather than the activity, so a test can
        // rebuild the page through a configuration change.
        return followed(main, MasterAndApprenticeActivity::class.java)
    }

    @Test
    fun relAnotherUsersTeacherPageOffersToApplyAgainAfterARefresh() { // 老周 has no teacher; 小呱 asks to take him, then answers 月半
        // The same pending application from 10003 to 10001, answered later from the messages.
        social.teacherApplies.add(Social.TeacherApply().apply { id = 900; from = 10003; to = 10001; type = 1; createdAt = Social.now() })
        val page = hisMasterPage().get()
        await("the teacher tab") { page.supportFragmentManager.fragments.any { it is MineTeacherFragment } }
        val button = page.supportFragmentManager.fragments.filterIsInstance<MineTeacherFragment>().single().requireView().findViewById<View>(R.id.goto_bond_cl)
        // 收徒200 is the button through which 10001 may ask to take 10004 as an apprentice.
        await("收徒200") { shows(button, "收徒200") }
        tap(button)
        // After the tap, the same button reads 已发送.
        await("the application sent") { shows(button, "已发送") }
        tap(page.findViewById<TitleBar>(R.id.sl_titlebar_r).let(::rightLeft))
        val messages = follow(main, TeacherAndApprenticeMsgActivity::class.java)
        // Accepting 10003's application links 10001 with 10003. Closing the messages then returns
        // to 10004's page, which refreshes.
        tap(item(messages.window.decorView, "月半").findViewById<View>(R.id.agree_tv))
        messages.finish()
        // After the refresh 10004 still has no teacher, so the button is offered again.
        await("the page refreshed, 老周 still without a teacher") { shows(button, "收徒200") }
        // The message prints both values, so a failure shows whether the button is disabled or
        // only faded.
        assertTrue("enabled=${button.isEnabled} alpha=${button.alpha}", button.isEnabled && button.alpha == 1f)
    }

    @Test
    fun relAnotherUsersTeacherPageKeepsItsUserWhenTurned() { // the system rebuilds the page and restores its tabs
        val controller = hisMasterPage()
        // Lists the views of every MineTeacherFragment on the current activity; after the change,
        // controller.get() returns the rebuilt instance.
        fun teacherTabs() = controller.get().supportFragmentManager.fragments.filterIsInstance<MineTeacherFragment>().mapNotNull { it.view }
        await("老周's teacher tab") { teacherTabs().any { shows(it, "收徒200") } }
        // Copies the current configuration, switches it to landscape and makes the rebuilt
        // activity visible, the steps a rotation takes.
        controller.configurationChange(android.content.res.Configuration(controller.get().resources.configuration)
            .apply { orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE }).visible()
        // More than one teacher tab means the system restored a fragment beside the new one; each
        // of them must show 10004's button.
        await("老周's on every teacher tab, the restored one too") { teacherTabs().size > 1 && teacherTabs().all { shows(it, "收徒200") } }
    }

    // ---- attendants ----

    @Test
    fun relAttendantIsCaughtWithTheSkillThenPutToWork() {
        // Two skills, one for each catch in the loop below.
        server.store.shop.wallet(10001).bag[153] = 2 // two catching skills in the bag
        server.store.shop.wallet(10003).charm = 500 // charm level 3
        val main = user()
        for (id in listOf(10003, 10004)) { // 月半, then 老周
            // Catches 10003, then 10004, each from their own card.
            val (profile, card) = relationshipCard(id, main)
            tap(card.findViewById<View>(R.id.sl_attendant))
            val hers = follow(profile, AttendantActivity::class.java)
            // sl_arrest_img opens the skill shelves.
            tap(hers, R.id.sl_arrest_img)
            lateinit var skills: RecyclerView
            await("the skills") {
                // The shelves sit in child fragments, so each fragment's children are searched.
                // Only a PROP-currency shelf with a view is taken, and the await returns false
                // until one exists.
                val f = hers.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<SkillShelvesFragment>()
                    .firstOrNull { it.currencyType == MoneyType.PROP && it.view != null } ?: return@await false
                skills = f.requireView().findViewById(R.id.giftshelvesrv_gs)
                skills.childCount >= 1
            }
            // Uses one catching skill on the card's owner.
            tap(item(skills, "抓捕"))
            await("the attendant") { social.attendants.any { it.masterId == 10001 && it.userId == id } }
            // Both screens are closed before the next user's card is opened.
            hers.finish(); profile.finish()
        }
        main.relation(R.string.sl_attendant)
        val page = follow(main, AttendantActivity::class.java)
        val list = page.findViewById<RecyclerView>(R.id.sl_attendant_rv)
        // Two attendants in the adapter, and at least one row laid out.
        await("the attendants") { list.adapter?.itemCount == 2 && list.childCount >= 1 }
        // 抓捕 at 小呱's level: one star of five lit, the rest unlit; the whole row on screen as the page opens
        await("抓捕's level") { stars(page.findViewById(R.id.sl_skillview_sv)) == List(5) { it < 1 } }
        val skill = page.findViewById<View>(R.id.sl_skillview_sv)
        // The visible rect must exist and have the view's full height, so the row is wholly on
        // screen without scrolling.
        assertTrue("抓捕's row lies off the window", android.graphics.Rect().let { skill.getGlobalVisibleRect(it) && it.height() == skill.height })
        // The expected age counts whole years between the seeded birthday and today, as
        // java.time's Period does.
        val age = java.time.Period.between(java.time.LocalDate.of(2001, 5, 20), java.time.LocalDate.now()).years
        assertEquals("$age", page.findViewById<TextView>(R.id.sl_genderandage_pi).text.toString()) // 小呱's birthday
        // The balance is read before the work, so the pay can be checked as a difference.
        val yuanBao = server.store.shop.wallet(10001).yuanBao
        // A lambda, so each call finds the row anew after the list rebinds.
        val row = { item(page.window.decorView, "月半") }
        await("the pay a work brings") { shows(row(), "+30") } // 10 a charm level
        tap(row().findViewById<View>(R.id.sl_quit_tv))
        // Worked number: 3 charm levels times 10 adds 30 yuanBao to the balance read before.
        await("the work's pay") { server.store.shop.wallet(10001).yuanBao == yuanBao + 30 }
        await("the row at work, its gain") { shows(row(), page.getString(R.string.sl_working)) && shows(row(), "+30") }
        // The master's name must appear on the page too.
        assertTrue(shows(page, "小呱"))
    }

    @Test
    fun relAnAttendantsPageShowsTheMaster() {
        // An attendant link already in the store, expiring 3600 after Social.now(), with 10001 as
        // master.
        social.attendants.add(Social.Attendant().apply { userId = 10003; masterId = 10001; expireTime = Social.now() + 3600 }) // 小呱 caught 月半
        // Opened with the phone these tests use for 10003, the attendant.
        val main = user("13800000003")
        main.relation(R.string.sl_attendant)
        val page = follow(main, AttendantActivity::class.java)
        // The count reads 1, so the page lists one attendant.
        waitForText(page.window.decorView, "当前跟班: 1")
        assertTrue(shows(page, "小呱"))
    }

    // ---- the wedding and the couple's gift records ----

    /** The marriage page of 阿木, married to 小呱, on the tab [tab]. */
    private fun marriagePage(tab: Int): MineMarryActivity {
        // A signed marriage proposed by 10002, the user the page opens as.
        proposal(10002, 10001, LoverStatusType.STATUS_LOVER_AGREE_SIGN)
        main = user("13800000002")
        main.relation(R.string.sl_marriage)
        val marriage = follow(main, MineMarryActivity::class.java)
        val tabs = marriage.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tablayout_ms)
        // Three tabs: indexes 0 and 1 are gift-record lists and index 2 is the wedding, as the
        // tests below use them.
        await("the tabs") { tabs.tabCount == 3 }
        tap(tabs.getTabAt(tab)!!.view)
        return marriage
    }

    /**
     * single() fails if the wedding fragment is missing or present twice.
     */
    private fun MineMarryActivity.wedding() = supportFragmentManager.fragments.filterIsInstance<MarryWeddingFragment>().single()

    /**
     * The i-th MarryLoveRecordFragment in the fragment manager's order: 0 holds the partner's
     * gifts and 1 the blessings, as the records test reads them.
     */
    private fun MineMarryActivity.records(i: Int): View =
        supportFragmentManager.fragments.filterIsInstance<com.pelmetra.guagua.ui.my.marry.fragment.MarryLoveRecordFragment>()[i].requireView()

    @Test
    fun relWeddingIsEnteredAndItsCardPostedToTheCircle() {
        // Room 20004 is lent to the couple 10002 and 10001. The finally block gives it back to
        // 10004 and 10005 and clears 10002's presence, so later tests see the seed.
        val rooms = com.pelmetra.stub.server.Rooms.of(server.store)
        val wedding = rooms.room(20004).apply { ownerId = 10002; partnerId = 10001 }
        try {
            val marriage = marriagePage(2)
            val page = marriage.wedding()
            val enter = page.requireView().findViewById<View>(R.id.enter_weddingroom_tv)
            // The 2小时 text and a visible enter button mark a wedding already held.
            await("the wedding") { shows(page.requireView(), "2小时") && enter.visibility == View.VISIBLE }
            // the card shared first: the owner leaves the wedding room only by closing it
            org.robolectric.Shadows.shadowOf(marriage.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            tap(page.requireView().findViewById<View>(R.id.share_img))
            // Picks the circle target in the share sheet, which opens the posting page.
            tap(waitDialog(page.childFragmentManager).requireView().findViewById<View>(R.id.sl_gua_circle_tv))
            val release = follow(main, com.pelmetra.guagua.ui.familydynamic.ui.ReleaseFamilyDynamicActivity::class.java)
            type(release.findViewById<TextView>(R.id.sl_content_et), "我们结婚啦")
            tap(release.findViewById<TitleBar>(R.id.title_bar).rightView)
            // The single image is the wedding card attached to the post.
            await("the card posted") { social.posts.values.any { it.userId == 10002 && it.content == "我们结婚啦" && it.images.size == 1 } }
            await("the posting page closed") { release.isFinishing }
            back() // the share sheet stays open over the page: closed as a person closes it
            tap(enter)
            follow(marriage, com.pelmetra.core.room.ui.activity.MarryChatRoomActivity::class.java)
            // inRoom maps a user to the room they are in.
            await("in the wedding room") { rooms.inRoom[10002] == 20004 }
        } finally {
            wedding.apply { ownerId = 10004; partnerId = 10005 }
            rooms.inRoom.remove(10002)
            // Removes the post so later tests do not see it.
            social.posts.values.removeIf { it.content == "我们结婚啦" }
        }
    }

    @Test
    fun relWeddingCardIsSharedOnceStorageIsAllowedAtThePrompt() { // storage not yet allowed when share is tapped
        val marriage = marriagePage(2)
        val page = marriage.wedding()
        // The hold image showing marks the wedding tab as loaded.
        await("the wedding page") { page.requireView().findViewById<View>(R.id.hold_wedding_img).visibility == View.VISIBLE }
        tap(page.requireView().findViewById<View>(R.id.share_img))
        // the system's prompt, allowed: the answer comes back as the framework returns it for the request made
        val asked = org.robolectric.Shadows.shadowOf(marriage).lastRequestedPermission
        // Only the storage permission may be asked for.
        assertEquals(listOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // Under Robolectric, granting alone does not call the activity back. The result is
        // delivered by hand with the same request code and a granted entry for each permission.
        org.robolectric.Shadows.shadowOf(marriage.application).grantPermissions(*asked.requestedPermissions)
        marriage.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
        // The share sheet opening proves that sharing resumed after the grant.
        assertTrue(waitDialog(page.childFragmentManager).requireView().findViewById<View>(R.id.sl_gua_circle_tv).isShown) // the share sheet
    }

    @Test
    fun relWeddingNotHeldOffersToHoldOne() { // no wedding room yet, the stand-in's MARRY_NOT_HOLD
        val marriage = marriagePage(2)
        val hold = marriage.wedding().requireView().findViewById<View>(R.id.hold_wedding_img)
        await("the hold button") { hold.visibility == View.VISIBLE }
        tap(hold)
        // The opened conversation's targetId extra must be OPEN_3.
        assertEquals("OPEN_3", follow(marriage, com.pelmetra.core.im.ui.IMConversationActivity::class.java).intent.getStringExtra("targetId"))
    }

    @Test
    fun relGiftRecordsSplitThePartnersGiftsFromBlessings() { // RELATION_RECORD
        val now = Social.now()
        server.store.shop.wallet(10001).streams.apply { // income (money type 101) booked by the gifts 小呱 received
            add(com.pelmetra.stub.server.Shop.Stream().apply { moneyType = 101; value = 52; desc = "收到阿木的玫瑰x1"; createdAt = now })
            add(com.pelmetra.stub.server.Shop.Stream().apply { moneyType = 101; value = 10; desc = "收到月半的棒棒糖x2"; createdAt = now })
        }
        val marriage = marriagePage(0)
        // The love value of 52 is the partner's gift alone; the 10 from 10003 does not count
        // toward it.
        await("the love value: the partner's gift") { marriage.findViewById<TextView>(R.id.sl_valueinfo_tv).text == "52" }
        // Tab 0 lists only 10002's gift.
        await("the partner's gift") { shows(marriage.records(0), "阿木") && !shows(marriage.records(0), "月半") }
        tap(marriage.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tablayout_ms).getTabAt(1)!!.view)
        // Tab 1 lists 10003's blessing with its quantity.
        await("the blessing") { shows(marriage.records(1), "月半") && shows(marriage.records(1), "x2") }
        // Removes exactly the two streams, matched by their shared timestamp and prefix.
        server.store.shop.wallet(10001).streams.removeIf { it.createdAt == now && it.desc.startsWith("收到") }
    }

    @Test
    fun relBlessingsStayOnTheirTabWhenTurned() { // the system rebuilds 阿木's marriage page and restores its tabs
        val now = Social.now()
        server.store.shop.wallet(10001).streams.apply { // 小呱's income: 阿木's gift and 月半's blessing
            add(com.pelmetra.stub.server.Shop.Stream().apply { moneyType = 101; value = 52; desc = "收到阿木的玫瑰x1"; createdAt = now })
            add(com.pelmetra.stub.server.Shop.Stream().apply { moneyType = 101; value = 10; desc = "收到月半的棒棒糖x2"; createdAt = now })
        }
        proposal(10002, 10001, LoverStatusType.STATUS_LOVER_AGREE_SIGN)
        main = user("13800000002")
        main.relation(R.string.sl_marriage)
        // A controller rather than the activity, so the page can be rebuilt by a rotation.
        val controller = followed(main, MineMarryActivity::class.java)
        val tabs = controller.get().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tablayout_ms)
        await("the tabs") { tabs.tabCount == 3 }
        tap(tabs.getTabAt(1)!!.view)
        await("the blessing") { shows(controller.get().records(1), "月半") }
        // Rotation to landscape rebuilds the activity, and the system restores the old tab
        // fragments beside the new ones.
        controller.configurationChange(android.content.res.Configuration(controller.get().resources.configuration)
            .apply { orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE }).visible()
        // the senders each records list holds, the lists of the tabs the system restored among them
        fun senders() = controller.get().supportFragmentManager.fragments.filterIsInstance<com.pelmetra.guagua.ui.my.marry.fragment.MarryLoveRecordFragment>()
            .mapNotNull { (it.requireView().findViewById<RecyclerView>(R.id.sl_refreshrv).adapter as? com.solvimex.multiitem.adapter.BaseItemAdapter)?.dataItems
                ?.map { r -> (r as xuwu.solo.relation.Lover.RelaRecordListResponseData).sendNickname } }
        // senders() maps each records fragment's adapter items to sender nicknames.
        // contains(listOf("月半")) needs one list to hold exactly 10003's blessing, so a restored
        // tab must not lose its data or mix it with the partner's gifts.
        await("月半's blessing in the restored blessings tab") { senders().contains(listOf("月半")) }
        // Removes the two seeded streams by their timestamp and prefix, so later tests start
        // without them.
        server.store.shop.wallet(10001).streams.removeIf { it.createdAt == now && it.desc.startsWith("收到") }
    }
}
