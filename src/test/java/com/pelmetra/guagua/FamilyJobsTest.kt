/*
 * Drives the family and dynamic screens end to end under Robolectric: each test signs a seeded
 * user in, taps through real activities, dialogs and fragments, then waits until the server's
 * in-memory store shows the expected change. The helpers build on one another: familyPage opens
 * the family page, manager opens its settings from that page, familyRoom enters a family room, and
 * host places a lone fragment in a bare activity. A synchronized block on the store guards every
 * change to it that races the server's own threads. seedFamilies resets the families before each
 * test, and most tests undo their other edits at the end so later tests see the seed.
 */
package com.pelmetra.guagua

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import com.pelmetra.core.widget.titlebar.TitleBar
import com.pelmetra.core.family.ui.activity.CreateFamilyActivity
import com.pelmetra.core.family.ui.activity.FamilyApplyListActivity
import com.pelmetra.core.family.ui.activity.FamilyDetailActivity
import com.pelmetra.core.family.ui.activity.FamilyLevelActivity
import com.pelmetra.core.family.ui.activity.FamilyManagerActivity
import com.pelmetra.core.family.ui.activity.FamilyMemberListActivity
import com.pelmetra.core.family.ui.activity.SetWelcomeSpeechActivity
import com.pelmetra.core.family.ui.activity.FamilySalaryActivity
import com.pelmetra.core.room.ui.activity.FamilyFundActivity
import com.pelmetra.core.room.ui.activity.FamilyRedShareActivity
import com.pelmetra.core.room.ui.fragment.FamilyBuildFragment
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.solosdk.SLContext
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.family.ui.activity.FamilyPageActivity
import com.pelmetra.core.family.ui.activity.FamilyRecruitListActivity
import com.pelmetra.guagua.ui.MainPageActivity
import com.pelmetra.guagua.ui.my.pay.ConsumerDetailsActivity
import com.pelmetra.guagua.ui.familydynamic.ui.FamilyDynamicInfoActivity
import com.pelmetra.guagua.dialog.FamilyDynamicMoreClickDialog
import com.pelmetra.guagua.ui.familydynamic.ui.FamilyInfoActivity
import com.pelmetra.guagua.ui.familydynamic.ui.GuaCircleNewFlashActivity
import com.pelmetra.guagua.ui.familydynamic.fragment.MineGuaCircleFragment
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.guagua.ui.familydynamic.ui.ReleaseFamilyDynamicActivity
import com.pelmetra.stub.server.Rooms
import com.pelmetra.core.family.ui.dialog.FamilyRecruitAndWorldCallDialog
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.ui.activity.FamilyChatRoomActivity
import com.pelmetra.core.widget.dialog.SLConfirmDialog
import com.pelmetra.stub.server.ImRelay
import com.pelmetra.stub.server.Store
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import android.content.pm.PackageInfo
import io.rong.imlib.RongIMClient
import xuwu.solo.im.Rc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType

/** The family jobs, from the app's start against the server stand-in. */
class FamilyJobsTest : ListScreenJobTest() {

    /**
     * Recomputed from the store on every read, so each access reflects the store's current
     * contents.
     */
    private val rooms get() = Rooms.of(server.store)
    /**
     * The seeded family 20001 that most tests work on; like rooms, it is looked up again on every
     * read.
     */
    private val family get() = rooms.room(20001)

    /** The seed's families: 20001 (led by 10002, with 10003, takes anyone at once), nobody else in one; no new families. */
    @Before
    fun seedFamilies() = synchronized(server.store) {
        // Drops every room above 20005, such as the family that famCreateAFamily makes, so earlier
        // tests' families don't show in lists.
        rooms.rooms.values.removeIf { it.id > 20005 }
        // Users 10001 and 10005 leave every family, which leaves them free to apply, create or be
        // added by a test.
        rooms.rooms.values.forEach { r -> r.family.keys.removeIf { it == 10001 || it == 10005 } }
        family.family.clear()
        family.family[10002] = FamilyRoleType.ROLE_LEADER
        family.family[10003] = FamilyRoleType.ROLE_COMMON
        family.ownerId = 10002
        // Auto-approval on and no pending applies mean an application to 20001 becomes membership
        // at once; the fund of 1200 is the figure the level and fund tests count from.
        server.store.social.family(20001).apply { autoApprove = true; applies.clear(); fund = 1200L }
        family.messages.clear()
        // no family change of an earlier test (Open:User:Family:Change) is left queued for this one's user
        for (user in 10001..10005) ImRelay.shared().poll(Store.imId(user), 1)
        // The last expression of synchronized is the function's value; ending on Unit keeps the
        // expression-bodied method returning Unit, as a JUnit method has to.
        Unit
    }

    /**
     * Taps the family button on the my tab. Where the user has no family, a dialog comes first and
     * its join image leads to the plaza; for any other expected screen, that screen is followed
     * directly.
     */
    private fun <T : Activity> MainPageActivity.myFamily(expected: Class<T>): Activity {
        val my = myTab(this)
        tap(my.requireView().findViewById<View>(R.id.sl_familybtn_mf))
        return if (expected == FamilyPageActivity::class.java) {
            val dialog = waitDialog(my.childFragmentManager)
            tap(dialog.requireView().findViewById<View>(R.id.img_join_family))
            follow(this, FamilyPageActivity::class.java)
        } else follow(this, expected)
    }

    /**
     * The plaza as the default user sees it, which is reachable only while that user is in no
     * family.
     */
    private fun plaza(phone: String = "13800000001") = user(phone).myFamily(FamilyPageActivity::class.java)

    /**
     * The seeded family's name must be a row, and item fails when it is missing; the create button
     * is visible to a user without a family.
     */
    @Test
    fun famPlazaListsFamiliesAndOffersCreate() {
        val plaza = plaza()
        item(plaza.window.decorView, "呱呱一家人")
        assertTrue(plaza.findViewById<View>(R.id.sl_createbtn_fp).visibility == View.VISIBLE)
    }

    @Test
    fun famRecruitListJoinsAFamily() {
        // 20002 recruits without auto-approval, so an application to it stays pending and no
        // membership results.
        rooms.room(20002).recruiting = true // 深夜电台 recruits too, approving by hand
        val plaza = plaza()
        tap(plaza, R.id.sl_recruitbg)
        val recruit = follow(plaza, FamilyRecruitListActivity::class.java)
        tap(item(recruit.window.decorView, "深夜电台").findViewById<View>(R.id.sl_applybtn_fr))
        // While this thread holds the store's monitor, the server can't answer. wait(25) lets go
        // of it for up to 25 ms at a time, so the first application is handled. The loop ends once
        // getUserInfo() reads null; the lambda returns false after each wait, so only that check
        // can end it. After that the lock stays held, so the second tap happens before the server
        // answers the refresh.
        synchronized(server.store) { // the stand-in answers the refresh only after the next tap, as on a slow line
            // the store let go only between looks, so the application goes through and the refresh it starts waits
            await("the application sent, the user refreshing") { UserManager.getUserInfo() == null || false.also { (server.store as Object).wait(25) } }
            // 20002 now turns away anyone else, so the only membership that can appear is in
            // 20001, which approves at once.
            rooms.room(20002).recruiting = false
            tap(item(recruit.window.decorView, "呱呱一家人").findViewById<View>(R.id.sl_applybtn_fr))
        }
        // Membership in 20001 as a common member shows that the second application reached the
        // auto-approving family.
        await("the membership") { family.family[10001] == FamilyRoleType.ROLE_COMMON }
    }

    @Test
    fun famMyFamilyOpensItsRoom() {
        // This user is a member of 20001, so the family button opens the room instead of the
        // plaza.
        val main = user("13800000003")
        tap(myTab(main).requireView().findViewById<View>(R.id.sl_familybtn_mf))
        var next: Intent? = null
        // Robolectric records the started activity without launching it, so the intent is polled
        // until it appears.
        await("the family room") { next = shadowOf(main).nextStartedActivity; next != null }
        // The room id may sit in a top-level int extra or inside the "bundle" extra; the bundle's
        // value (or 0) is only the fallback for getIntExtra. For example, an intent with only
        // bundle_roomid=20001 in its bundle still gives 20001.
        assertEquals(20001, next!!.getIntExtra("bundle_roomid", next!!.getBundleExtra("bundle")?.getInt("bundle_roomid") ?: 0))

        // the leader removes 月半 from its phone: 月半's open family page turns to a visitor's, and 家族 offers to join one
        val settings = familyPage("13800000003", main).findViewById<TitleBar>(R.id.sl_titlebar_pi).rightView
        await("the settings button") { settings.visibility == View.VISIBLE }
        // The leader's request is sent as user 10002 while 10003's family page is open, so the
        // page has to update from the server's change and not from a tap of its own.
        asUser("13800000002", com.pelmetra.core.net.ApiUrl.ROOM_FAMILY_QUIT_REMOVE,
            xuwu.solo.room.Family.QuitRemoveFamilyRequest.newBuilder().setRoomId(20001).setUserId(10003).build().toByteArray())
        // The settings button hides once the page treats the viewer as a visitor.
        await("a visitor's page") { settings.visibility == View.GONE }
        back()
        // Only a user with no family reaches the plaza through the join dialog, so this step
        // proves the removal took effect in 家族 as well.
        main.myFamily(FamilyPageActivity::class.java)
    }

    @Test
    fun famCreateAFamily() {
        // 2000 diamonds is enough for the create dialog to let the user go on.
        server.store.shop.wallet(10001).jewel = 2000
        val plaza = plaza()
        // Found before the tap because the conditions dialog is shown in this fragment's child
        // manager, not the activity's.
        val fragment = (plaza as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<com.pelmetra.core.family.ui.fragment.FamilyPageFragment>().single()
        tap(plaza, R.id.sl_createbtn_fp)
        val dialog = waitDialog(fragment.childFragmentManager)
        await("the conditions") { shows(dialog.requireView(), "没有加入家族房间") }
        tap(dialog.requireView().findViewById<View>(R.id.sl_createbtn_cf))
        val create = follow(plaza, CreateFamilyActivity::class.java)
        type(create.findViewById<TextView>(R.id.sl_familynameedt_cf), "新家族")
        // A name but no cover: the screen refuses with its info toast and sends nothing.
        tap(create, R.id.sl_createbtn_cf) // no cover yet
        assertEquals(create.getString(R.string.sl_input_familyinfo), lastToast())
        pickPicture(create, R.id.sl_familycover_cf)
        // With 400 diamonds against the 500 price, the server refuses. The prompt names 500 − 400
        // = 100 diamonds, and no family is made.
        server.store.shop.wallet(10001).jewel = 400 // spent since the dialog let create through
        tap(create, R.id.sl_createbtn_cf)
        assertEquals("还需100钻石，系统为您推荐支付方案", rechargePrompt(create))
        // familyOf returns 0 while the user is in no family.
        assertEquals(0, rooms.familyOf(10001))
        server.store.shop.wallet(10001).jewel = 2000
        // The recharge prompt has to be closed before the create button can be tapped again.
        back() // the recharge prompt closed as a person closes it
        tap(create, R.id.sl_createbtn_cf)
        await("the new family") { rooms.familyOf(10001) != 0 }
        assertEquals("新家族", rooms.room(rooms.familyOf(10001)).name)
        // 2000 − 500 = 1500 left, the price the conditions dialog named.
        assertEquals(2000 - 500, server.store.shop.wallet(10001).jewel) // the price the dialog names
    }

    /**
     * The tip is checked pixel by pixel, so native graphics mode is needed for real drawing.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the dialog is drawn as the device draws it
    fun famInfoPageAppliesToJoin() {
        // Manual approval, so a successful apply leaves 10001 in applies and not among the
        // members.
        server.store.social.family(20001).autoApprove = false
        val plaza = plaza()
        tap(item(plaza.window.decorView, "呱呱一家人"))
        val info = follow(plaza, FamilyInfoActivity::class.java)
        // The seed has two members, 10002 and 10003, so the page reads "族员: 2" once its details
        // arrive.
        await("the family name") { shows(info, "族员: 2") }
        rooms.room(20001).recruiting = false // first it takes nobody: the server's words in a tip
        tap(info, R.id.sl_apply_img)
        val tip = dialogOf(info, com.pelmetra.core.widget.dialog.SLTipDialog::class.java).requireView()
        // The refusal text comes from the server and must sit on the tip's fully opaque plate.
        assertTrue(onItsPlate(waitForText(tip, "该家族暂不招募成员")))
        tap(tip.findViewById(R.id.sl_confirmbtn_tip))
        rooms.room(20001).recruiting = true
        tap(info, R.id.sl_apply_img)
        await("the application") { server.store.social.family(20001).applies.contains(10001) }
    }

    /** The family's page as the app's launcher opens it (family room menu "家族主页"), then its settings: the manager. */
    private fun familyPage(phone: String, from: FragmentActivity = user(phone)): FamilyInfoActivity {
        // Always opens family 20001, whoever the user is, through the SDK's launcher with the
        // caller's fragment manager.
        SoloLive.getInstance().launcherFamilyDetailActivity(from, 20001, from.supportFragmentManager)
        return follow(from, FamilyInfoActivity::class.java)
    }

    private fun manager(phone: String = "13800000002", from: FragmentActivity = user(phone)): FamilyManagerActivity {
        // The settings are reached the way a user reaches them: from the family page's title bar.
        val info = familyPage(phone, from)
        val settings = info.findViewById<TitleBar>(R.id.sl_titlebar_pi).rightView
        // The right-hand title button shows only once the page knows the viewer may manage the
        // family, so it is awaited before the tap.
        await("the settings button") { settings.visibility == View.VISIBLE }
        tap(settings)
        val manager = follow(info, FamilyManagerActivity::class.java)
        // The family's name matching the store's shows that the details have loaded, so callers
        // can tap rows at once.
        await("the family's details") { manager.findViewById<TextView>(R.id.sl_familyname_fd).text == family.name }
        return manager
    }

    @Test
    fun famEditInfoRenamesTheFamily() {
        val manager = manager()
        tap(manager, R.id.sl_editinfo_fd)
        val edit = follow(manager, CreateFamilyActivity::class.java)
        assertEquals("呱呱一家人", edit.findViewById<TextView>(R.id.sl_familynameedt_cf).text.toString())
        type(edit.findViewById<TextView>(R.id.sl_familynameedt_cf), "呱呱大家庭")
        tap(edit, R.id.sl_createbtn_cf)
        await("the new name") { family.name == "呱呱大家庭" }
        family.name = "呱呱一家人"
    }

    @Test
    fun famDetailCardAppliesToJoin() {
        // Manual approval, so the apply shows up in applies.
        server.store.social.family(20001).autoApprove = false
        val main = user()
        // The detail card is opened directly with the room id in the bundle, as a card elsewhere
        // in the app would open it.
        LauncherHelper.startActivity(main, FamilyDetailActivity::class.java, Bundle().apply { putInt("bundle_roomid", 20001) })
        val detail = follow(main, FamilyDetailActivity::class.java)
        await("the family") { shows(detail, "呱呱一家人") }
        // The filter keeps any manager row that is shown, so an empty list means a visitor sees
        // none of the four.
        assertEquals(listOf<Int>(), listOf(R.id.sl_editinfo_fd, R.id.sl_familyjoinapply_fd, R.id.sl_positionmanager_fd, R.id.sl_welcomespeech_fd).filter { detail.findViewById<View>(it).isShown }) // no manager's rows for a visitor
        tap(detail, R.id.sl_applyjoinbtn_fd)
        await("the application") { server.store.social.family(20001).applies.contains(10001) }
    }

    @Test
    fun famManagerLetsAMemberQuit() {
        // 10005 joins as a common member only for this test; seedFamilies removes it again.
        family.family[10005] = FamilyRoleType.ROLE_COMMON
        // A common member's page still shows the settings button, which leads to the manager
        // screen with its exit row.
        val info = familyPage("13800000005")
        val settings = info.findViewById<TitleBar>(R.id.sl_titlebar_pi).rightView
        await("the settings button") { settings.visibility == View.VISIBLE }
        tap(settings)
        val manager = follow(info, FamilyManagerActivity::class.java)
        await("the family's details") { manager.findViewById<TextView>(R.id.sl_familyname_fd).text == family.name }
        tap(manager, R.id.sl_exitfamily_fd)
        // The exit asks for confirmation, and the membership goes only after the confirm button is
        // pressed.
        press(manager.supportFragmentManager, manager.getString(R.string.sl_confirm))
        await("the member gone") { !family.family.containsKey(10005) }
    }

    @Test
    fun famApplicationsAreApprovedAndAutoApprovalSwitched() {
        // One pending apply, from 10001, for the leader to approve.
        server.store.social.family(20001).apply { autoApprove = false; applies.add(10001) }
        val manager = manager()
        tap(manager, R.id.sl_familyjoinapply_fd)
        val applies = follow(manager, FamilyApplyListActivity::class.java)
        // The approve button of the applicant's row.
        tap(item(applies.window.decorView, "小呱").findViewById<View>(R.id.sl_agreebtn_fa))
        await("the new member") { family.family[10001] == FamilyRoleType.ROLE_COMMON }
        // The switch on the apply list turns auto-approval back on in the store.
        tap(applies, R.id.sl_switch_fal)
        await("auto-approval on") { server.store.social.family(20001).autoApprove }
    }

    @Test
    fun famMembersAreRemoved() {
        val manager = manager()
        tap(manager, R.id.sl_familymembernum_fd)
        val members = follow(manager, FamilyMemberListActivity::class.java)
        // The title bar's right button switches the list into edit mode; the second tap on it,
        // after 10003's row is picked, asks to remove.
        val edit = members.findViewById<TitleBar>(R.id.sl_titlebar_fml).rightView
        tap(edit)
        tap(item(members.window.decorView, "月半"))
        tap(edit)
        press(members.supportFragmentManager, members.getString(R.string.sl_confirm))
        await("the member removed") { !family.family.containsKey(10003) }
    }

    @Test
    fun famRolesAreAppointed() {
        val manager = manager()
        tap(manager, R.id.sl_positionmanager_fd)
        val members = follow(manager, FamilyMemberListActivity::class.java)
        // In the position list, a member's row opens the appoint dialog, not the member's page.
        tap(item(members.window.decorView, "月半"))
        val appoint = waitDialog(members.supportFragmentManager)
        tap(appoint.requireView().findViewById<View>(R.id.sl_setmanagerbtn_fa))
        // The confirm sits in the appoint dialog's own child manager.
        press(appoint.childFragmentManager, members.getString(R.string.sl_confirm))
        await("an elder") { family.family[10003] == FamilyRoleType.ROLE_ELDERS }
        // The test waits for the toast as well as the store change, so no answer is still in
        // flight when the next test starts.
        await("the app's answer") { lastToast() == "设置成功" } // the test ends with no answer in flight
    }

    @Test
    fun famLevelShowsTheFund() {
        val manager = manager()
        tap(manager, R.id.sl_familylevelbtn_fd)
        val level = follow(manager, FamilyLevelActivity::class.java)
        // The level value reads from the seeded fund of 1200.
        await("the level value") { level.findViewById<TextView>(R.id.sl_levelvalue_fl).text.contains("1200") }
        // A BitmapDrawable shows that the badge image has loaded, not just a placeholder.
        await("the level badge") { level.findViewById<android.widget.ImageView>(R.id.sl_familylevel_fl).drawable is android.graphics.drawable.BitmapDrawable }
    }

    /** 阿木, with [jewel] diamonds and no donation today, donates 10 diamonds on the family fund page; the page. */
    private fun donateTen(jewel: Int): FamilyFundActivity {
        // The leader's wallet is set, and today's donation record is cleared so the donation isn't
        // refused as a repeat.
        server.store.shop.wallet(10002).jewel = jewel
        server.store.social.fundDone.remove(10002)
        val manager = manager()
        tap(manager, R.id.sl_familyfund_fd)
        val fund = follow(manager, FamilyFundActivity::class.java)
        // The ok button of the row labelled "捐献10钻石".
        tap(item(fund.window.decorView, "捐献10钻石").findViewById<View>(R.id.sl_ok_cl))
        return fund
    }

    @Test
    fun famFundTakesADonation() {
        val fund = donateTen(500)
        // 1200 + 10 = 1210 in the fund, and 500 − 10 = 490 in the wallet.
        await("the fund") { server.store.social.family(20001).fund == 1210L }
        assertEquals(490, server.store.shop.wallet(10002).jewel)
        // the detail icon opens the fund's stream, the donation on it
        tap(fund, R.id.sl_detail_img)
        val stream = follow(fund, ConsumerDetailsActivity::class.java)
        // The stream must show the donation's own description as the store recorded it.
        waitForText(stream.window.decorView, server.store.social.family(20001).donations[0].desc)
    }

    @Test
    fun famFundDonationShortOfDiamondsOffersARecharge() {
        // 5 diamonds against a 10 diamond donation: the prompt asks for 10 − 5 = 5 more. The fund
        // and the wallet stay unchanged.
        val fund = donateTen(5)
        assertEquals("还需5钻石，系统为您推荐支付方案", rechargePrompt(fund))
        assertEquals(1200L, server.store.social.family(20001).fund)
        assertEquals(5, server.store.shop.wallet(10002).jewel)
    }

    @Test
    fun famWelcomeTextIsSaved() {
        val manager = manager()
        tap(manager, R.id.sl_welcomespeech_fd)
        val welcome = follow(manager, SetWelcomeSpeechActivity::class.java)
        // Saving an empty text only shows the empty-content toast.
        tap(welcome, R.id.sl_savebtn_sws)
        assertEquals(welcome.getString(R.string.sl_content_emptytip), lastToast())
        type(welcome.findViewById<TextView>(R.id.sl_thankcontent_sws), "欢迎新成员")
        tap(welcome, R.id.sl_savebtn_sws)
        // The saved welcome text is kept among the family's messages.
        await("the welcome text") { family.messages.any { it.text == "欢迎新成员" } }
    }

    @Test
    fun famSalaryOfLastWeekIsClaimed() {
        // Monday of the current week, minus seven days. For example, on a Wednesday this steps
        // back two days to Monday and then back one more week.
        val lastWeek = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY).minusWeeks(1)
        // Records for last week's Monday, Tuesday and Wednesday, each as "date:1", the form the
        // store's fundDone keeps, for the leader.
        server.store.social.fundDone[10002] = (0L..2L).map { "${lastWeek.plusDays(it)}:1" }.toMutableSet()
        // No salary claimed yet, so last week's salary can be claimed.
        server.store.social.salaries.clear()
        val jewel = server.store.shop.wallet(10002).jewel
        val manager = manager()
        tap(manager, R.id.sl_familysalary_fd)
        val salary = follow(manager, FamilySalaryActivity::class.java)
        val claim = salary.findViewById<View>(R.id.sl_lastweekbtn_fs)
        await("last week's salary") { shows(salary, salary.getString(R.string.sl_family_leader)) }
        tap(claim)
        // The claim pays 80 diamonds on top of the wallet read before the page opened.
        await("the salary paid") { server.store.shop.wallet(10002).jewel == jewel + 80 }
    }

    @Test
    fun famSalaryPageIsReachedByAMember() {
        // Opened as member 10003: the salary page shows the member's wording, not the leader's.
        val manager = manager("13800000003")
        tap(manager, R.id.sl_familysalary_fd)
        val salary = follow(manager, FamilySalaryActivity::class.java)
        await("a member's salary") { shows(salary, salary.getString(R.string.sl_family_familymember)) }
    }

    @Test
    fun famBuildUnlocksAMicSeatWithTheFund() {
        // The seat count before the unlock, used both for the check and to restore the family
        // afterwards.
        val seats = family.seats
        // The manager is opened from inside the room, so the room stays alive under it for the
        // background check below.
        val room = familyRoom("13800000002", 20001) // the leader's room stays open behind the family's pages
        val manager = manager(from = room)
        tap(manager, R.id.sl_familyfund_fd)
        val fund = follow(manager, FamilyFundActivity::class.java)
        val tabs = fund.findViewById<com.google.android.material.tabs.TabLayout>(R.id.sl_tab_layout)
        // The build tab is the second of two tabs and exists only once both have been added.
        await("the build tab") { tabs.tabCount == 2 }
        tap(tabs.getTabAt(1)!!.view)
        var build: FamilyBuildFragment? = null
        await("the build tab") { build = fund.supportFragmentManager.fragments.filterIsInstance<FamilyBuildFragment>().firstOrNull(); build?.view != null }
        val unlock = build!!.requireView().findViewById<View>(R.id.sl_fundunlock_tv)
        // The unlock button is usable only when it is fully opaque and has a click listener; until
        // then it is not enabled.
        await("the next seat") { unlock.alpha == 1.0f && unlock.hasOnClickListeners() }
        tap(unlock)
        // The unlock charges the fund, 1200 − 500 = 700, as checked below.
        await("one seat more") { family.seats == seats + 1 }
        val backgrounds = build!!.requireView().findViewById<RecyclerView>(R.id.sl_familybackground_rv)
        await("a background's picture") { backgrounds.getChildAt(0)?.findViewById<android.widget.ImageView>(R.id.sl_background_img)?.drawable is android.graphics.drawable.BitmapDrawable }
        // The background picture has to appear within the visible screen.
        inSight(backgrounds.getChildAt(0).findViewById(R.id.sl_background_img)) // as a person sees it
        assertEquals(700L, server.store.social.family(20001).fund)
        family.seats = seats
        // copyOf with the old count cuts the seat array back to its seeded length.
        family.seatList = family.seatList.copyOf(seats)
        // a background bought with the fund and used: seen behind the whole of the open room
        val label = { backgrounds.getChildAt(0).findViewById<TextView>(R.id.sl_removeblock_tv) }
        tap(label())
        tap(waitDialog(build!!.childFragmentManager).requireView().findViewById<View>(R.id.sl_ok_cl))
        // After the purchase the label changes to the "立即装扮" text, whose tap applies the
        // background.
        await("the background bought") { label().text == "立即装扮" }
        tap(label())
        await("the background used") { family.background.isNotEmpty() }
        val bg = room.findViewById<android.widget.ImageView>(R.id.sl_froomtopbg)
        await("the room's background") { bg.drawable is android.graphics.drawable.BitmapDrawable }
        val root = bg.parent as View
        // The room's top background must draw something, be as wide as its parent and be taller
        // than three quarters of it. For a 1000 px parent, that means taller than 750 px.
        assertTrue(!drawsNothing(bg) && bg.width == root.width && bg.height > root.height * 3 / 4)
        family.background = ""
        // The background is cleared and no longer owned, so later room tests start plain.
        server.store.social.family(20001).backgrounds.clear()
    }

    @Test
    fun famRedPacketPasswordIsShared() {
        val main = user()
        // The share link travels Base64-encoded, without line breaks, in the url query parameter.
        val link = android.util.Base64.encodeToString("http://127.0.0.1/red?id=777".toByteArray(), android.util.Base64.NO_WRAP)
        // The banner action's scheme routes to the red packet share page with the code and the
        // encoded link.
        SoloLive.getInstance().dealwithBannerAction(main, "come://redPacketShare?code=HB2026&url=$link", main.supportFragmentManager)
        val share = follow(main, FamilyRedShareActivity::class.java)
        assertTrue(shows(share, "HB2026"))
        assertTrue(shows(share, "小呱"))
        // WeChat chosen: the page is drawn into the share image, then the red packet's link goes to WeChat
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        // Cleared so that only a share made by this tap counts.
        ShareAction.last = null
        tap(share, R.id.sl_wechatbtn_sbd)
        waitFor("the share") { ShareAction.last != null }
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last!!.platform)
        // The share's text is also the failure message, so a failed check prints what was sent.
        assertTrue(ShareAction.last!!.text, ShareAction.last!!.text.contains("http://127.0.0.1/red?id=777"))
    }

    // ---- the family circle on the family's page ----

    private fun post(text: String) = server.store.social.posts.values.single { it.content == text }

    @Test
    fun dynFamilyDynamicIsLiked() {
        // 10003's like is removed first so the tap adds it and does not take it away.
        post("今晚八点房间唱歌").likes.remove(10003)
        val info = familyPage("13800000003")
        val mine = item(info.window.decorView, "今晚八点房间唱歌")
        val list = mine.parent as RecyclerView
        tap(mine.findViewById<View>(R.id.sl_like_cl))
        await("the like") { post("今晚八点房间唱歌").likes.contains(10003) }
        // another's dynamic further down: its author followed from the row's 更多
        var row: View? = null
        // The leader's post can lie below the first screen. Each miss scrolls half a list height
        // and looks again until the row is bound.
        await("the leader's dynamic") { row = findItem(list, "家族第一条动态"); if (row == null) list.scrollBy(0, list.height / 2); row != null }
        tap(row!!.findViewById<View>(R.id.sl_more_img))
        var more: androidx.fragment.app.Fragment? = null
        // The menu is a dialog fragment inside one of the page's fragments, so every fragment's
        // child manager is searched.
        await("the menu") { more = info.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is FamilyDynamicMoreClickDialog }; more?.view != null }
        assertNull(findText(more!!.requireView(), "拉黑")) // a choice the menu doesn't handle isn't shown
        tap(more!!.requireView().findViewById(R.id.sl_follow_tv))
        await("the follow") { server.store.social.follows(10003, 10002) }
        // The follow is undone so other tests see the seeded follow graph.
        server.store.social.unfollow(10003, 10002)
    }

    @Test
    fun dynFamilyDynamicIsPublished() {
        val main = user("13800000003")
        SoloLive.getInstance().launcherFamilyDetailActivity(main, 20001, main.supportFragmentManager)
        val info = follow(main, FamilyInfoActivity::class.java)
        await("the post button") { info.findViewById<View>(R.id.sl_release_dynamic).visibility == View.VISIBLE }
        tap(info, R.id.sl_release_dynamic)
        val release = follow(main, ReleaseFamilyDynamicActivity::class.java)
        type(release.findViewById<TextView>(R.id.sl_content_et), "周末一起唱歌")
        tap(release.findViewById<TitleBar>(R.id.title_bar).rightView)
        await("the new post") { server.store.social.posts.values.any { it.content == "周末一起唱歌" && it.familyId == 20001 } }
        // The post is removed so that post() does not find it twice in a later test.
        server.store.social.posts.values.removeIf { it.content == "周末一起唱歌" }
    }

    @Test
    fun dynDynamicIsCommented() {
        val info = familyPage("13800000003")
        tap(item(info.window.decorView, "今晚八点房间唱歌").findViewById<View>(R.id.sl_comment_cl))
        val detail = follow(info, FamilyDynamicInfoActivity::class.java)
        await("the dynamic") { shows(detail, "今晚八点房间唱歌") }
        // The post belongs to the viewer, so its more menu offers delete; 取消 closes the menu
        // without deleting.
        tap(detail.findViewById<TitleBar>(R.id.sl_titlebar_pi).rightView) // its 更多: my own, so delete offered; cancelled
        press(detail.supportFragmentManager, "取消")
        tap(detail, R.id.sl_comment_cl)
        val input = waitDialog(detail.supportFragmentManager)
        type(input.requireView().findViewById<TextView>(R.id.kk_content_ri), "来了来了")
        tap(input.requireView().findViewById<View>(R.id.kk_sendbtn_ri))
        await("the comment") { post("今晚八点房间唱歌").comments.any { it.userId == 10003 && it.text == "来了来了" } }
        // The comment is removed so later tests see the seeded comments.
        post("今晚八点房间唱歌").comments.removeIf { it.text == "来了来了" }
    }

    @Test
    fun dynMyCircleShowsMyDynamics() {
        val main = user("13800000003")
        // Opens the circle the way the host's event handler jumps to it; the second tab lists the
        // user's own posts.
        SoloLive.getInstance().soloEventHandler!!.doJump2Page(JumpPageType.GUA_CIRCLE_NEW_FLASH)
        val circle = follow(main, GuaCircleNewFlashActivity::class.java)
        tap(circle.findViewById<com.google.android.material.tabs.TabLayout>(R.id.sl_tab_layout).getTabAt(1)!!.view)
        val mine = circle.supportFragmentManager.fragments.filterIsInstance<MineGuaCircleFragment>().single()
        item(mine.requireView(), "今晚八点房间唱歌")
    }

    // ---- the older dynamic screens and the SDK's square ----

    /** A bare activity showing [fragment] (as a pager's page), as nothing in the app hosts these orphan fragments. */
    private fun host(fragment: androidx.fragment.app.Fragment): androidx.appcompat.app.AppCompatActivity {
        // A bare AppCompatActivity, created, started and resumed, that hosts nothing until the
        // fragment is added.
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its view exists when host returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Marked as the visible pager page; fragments that load only once visible would otherwise
        // show nothing.
        @Suppress("DEPRECATION") fragment.userVisibleHint = true
        return host
    }

    /**
     * Robolectric's most recently shown Dialog, which covers dialogs shown as plain Dialog and not
     * through a fragment manager.
     */
    private fun dialogView(): View = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView

    /** Taps the square's release button and the [icon] its dialog offers, and follows the screen that opens. */
    private fun <T : Activity> release(square: Activity, icon: Int, screen: Class<T>): T {
        // The release button opens a chooser dialog, and icon picks the screen: dynamic or works.
        tap(square, R.id.btn_release)
        tap(dialogView().findViewById<View>(icon))
        return follow(square, screen)
    }

    @Test
    fun dynOlderDetailFromANoticeIsLikedCommentedAndItsAuthorFollowed() {
        val first = post("家族第一条动态，大家多多互动")
        // An interaction by 10002 on the first post toward 10005 gives 10005's notice list a row
        // from 10002.
        server.store.social.interactions.add(com.pelmetra.stub.server.Social.Interaction().apply {
            userId = 10002; postId = first.id; targetUserId = 10005; text = "欢迎" })
        val main = user("13800000005")
        // The notice list is opened through the host's event handler, as a push would open it.
        SoloLive.getInstance().soloEventHandler!!.doJump2InteractiveNotification()
        val notices = follow(main, com.pelmetra.guagua.ui.message.InteractiveMessageActivity::class.java)
        tap(item(notices.window.decorView, "阿木"))
        val detail = follow(notices, com.pelmetra.guagua.ui.my.dynamic.ui.DynamicInfoActivity::class.java)
        // Both the post and its seeded comment must load before the page is used.
        await("the dynamic") { shows(detail, "家族第一条动态") && shows(detail, "族长好！") }
        tap(detail, R.id.iv_great)
        await("the like") { first.likes.contains(10005) }
        tap(detail, R.id.tv_input)
        type(dialogView().findViewById<TextView>(R.id.et_input), "支持")
        tap(dialogView().findViewById<View>(R.id.tv_commit))
        await("the comment shown") { shows(detail, "支持") }
        tap(detail, R.id.tv_attention)
        await("the follow") { server.store.social.follows(10005, 10002) }
        // The like, the comment and the notice are undone for the tests after.
        first.likes.remove(10005); first.comments.removeIf { it.userId == 10005 }
        server.store.social.interactions.clear()
    }

    @Test
    fun dynOlderDetailDeletesMyOwnDynamic() {
        // A fresh post owned by 10005, made under the store lock because the server may read the
        // map at the same time.
        val mine = synchronized(server.store) { server.store.social.newPost(10005).apply { content = "晴天的新动态" } }
        val main = user("13800000005")
        main.startActivity(Intent(main, com.pelmetra.guagua.ui.my.dynamic.ui.DynamicInfoActivity::class.java).putExtra("dynamic_id", mine.id))
        val detail = follow(main, com.pelmetra.guagua.ui.my.dynamic.ui.DynamicInfoActivity::class.java)
        await("the dynamic") { shows(detail, "晴天的新动态") }
        // No follow button appears on one's own post.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tv_attention).visibility)
        tap(detail.findViewById<com.hjq.bar.TitleBar>(R.id.title_bar).rightView)
        tap(dialogView().findViewById<View>(R.id.tv_delete))
        // Delete asks for confirmation in a second dialog, which is then the most recent one.
        tap(dialogView().findViewById<View>(R.id.tv_confirm))
        await("the dynamic gone") { !server.store.social.posts.containsKey(mine.id) }
    }

    @Test
    fun dynOlderSquareLikesGreetsAndOpensATopic() {
        user()
        val square = host(com.pelmetra.guagua.ui.my.dynamic.fragment.DynamicFragment())
        // The first matching row, which is the newest seeded post.
        val row = item(square.window.decorView, "深夜电台开播啦") // the newest
        // The count shown before the tap, so the check below expects exactly one more.
        val likes = row.findViewById<TextView>(R.id.tv_great_num).text.toString().toInt()
        tap(row.findViewById<View>(R.id.iv_great))
        await("the like") { post("深夜电台开播啦").likes.contains(10001) }
        // the app redraws the liked row as a new view: the greeting is tapped on the row as it then shows
        await("the like shown") { findItem(square.window.decorView, "深夜电台开播啦")?.findViewById<TextView>(R.id.tv_great_num)?.text.toString() == "${likes + 1}" }
        tap(item(square.window.decorView, "深夜电台开播啦").findViewById<View>(R.id.tv_hi))
        // The greeting goes to 10004, the post's author in the seed.
        await("the greeting") { server.store.social.saidHello(10001, 10004) }
        tap(square, R.id.tv_more_topic)
        val topics = follow(square, com.pelmetra.guagua.ui.my.dynamic.ui.MoreTopicActivity::class.java)
        tap(item(topics.window.decorView, "唱歌打卡"))
        val topic = follow(topics, com.pelmetra.guagua.ui.my.dynamic.ui.TopicInfoActivity::class.java)
        // One participant, the seeded post, under the "唱歌打卡" topic.
        await("the topic's dynamics") { shows(topic, "已有1人参与") && shows(topic, "今晚八点房间唱歌") }
        post("深夜电台开播啦").likes.remove(10001)
    }

    /** A picture or audio file of the device, with what the picture selector hands back for it. */
    private fun media(suffix: String, mime: String) = java.io.File.createTempFile("media", suffix).let { file ->
        if (mime.startsWith("image")) file.outputStream().use { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        else file.writeBytes(ByteArray(64))
        // The returned LocalMedia has its path and its cut path both on the temp file, with the
        // MIME type given.
        com.luck.picture.lib.entity.LocalMedia().apply { path = file.path; cutPath = file.path; mimeType = mime }
    }

    /** Takes the photo the picture selector [activity] opened was asked for. */
    private fun pictureTaken(activity: Activity) {
        var asked: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Polls until the activity asks for a result, and keeps that request for the reply.
        await("the picture selector") { shadowOf(activity).nextStartedActivityForResult?.also { asked = it } != null }
        // Answers that request with RESULT_OK and one 4×4 PNG, as the picture selector would.
        shadowOf(activity).receiveResult(asked!!.intent, Activity.RESULT_OK,
            com.luck.picture.lib.PictureSelector.putIntentResult(arrayListOf(media(".png", "image/png"))))
    }

    /**
     * Robolectric grants these runtime permissions to the whole application.
     */
    private fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    /** The device's geocoder: every place is in 北京市. */
    @org.robolectric.annotation.Implements(android.location.Geocoder::class)
    class BeijingGeocoder {
        // Robolectric calls this instead of Geocoder.getFromLocation, so any coordinates resolve
        // to one address whose locality is 北京市.
        @org.robolectric.annotation.Implementation
        fun getFromLocation(latitude: Double, longitude: Double, max: Int) = listOf(android.location.Address(java.util.Locale.CHINA).apply { locality = "北京市" })
    }

    @Test
    @Config(shadows = [BeijingGeocoder::class])
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the chips' words are measured as the device measures them
    fun dynOlderDynamicIsPublishedWithATopicAPhotoAndTheCity() {
        // The location and storage permissions are granted before the screen opens.
        val app = RuntimeEnvironment.getApplication()
        grant(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val locations = app.getSystemService(android.location.LocationManager::class.java)
        // GPS is enabled and given a fix, so the screen can find a place to resolve to the city.
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = 39.9; longitude = 116.4 })
        user("13800000003")
        val square = host(com.pelmetra.guagua.ui.my.dynamic.fragment.DynamicFragment())
        val publish = release(square, R.id.iv_dynamic, com.pelmetra.guagua.ui.my.dynamic.ui.DynamicActivity::class.java)
        await("the city") { shows(publish, "北京市") }
        val city = findText(publish.window.decorView, "北京市") as TextView // the chosen city's chip: its dark words read on it
        // The chip's background is a GradientDrawable, and its default color is the plate the
        // words are drawn on.
        val plate = ((city.parent as View).background as android.graphics.drawable.GradientDrawable).color!!.defaultColor
        // At least 4.5:1 contrast between the text colour and the plate.
        assertTrue("$plate", androidx.core.graphics.ColorUtils.calculateContrast(city.currentTextColor, plate) >= 4.5)
        // a chosen chip's words lie inside its outline, with a little room at either end
        fun roomy(title: TextView) {
            // The text's start and end in the chip's frame: the view's left edge plus its left
            // padding, plus the line's left and right within the layout.
            val (from, to) = (title.left + title.totalPaddingLeft).let { it + title.layout.getLineLeft(0) to it + title.layout.getLineRight(0) }
            // 2 dp in pixels, the minimum gap left at each end.
            val room = 2 * title.resources.displayMetrics.density
            // For example, at density 3 the words must start at 6 px or more and end at least 6 px
            // before the chip's right edge.
            assertTrue("${title.text}: words $from..$to in a chip 0..${(title.parent as View).width}", from >= room && to <= (title.parent as View).width - room)
        }
        roomy(city)
        tap((city.parent as View).findViewById(R.id.delete)) // the city chip's 删除: it goes back to 未获取, with no 删除
        await("the city cleared") { findText(publish.window.decorView, "未获取") != null && findText(publish.window.decorView, "北京市") == null }
        // The cleared chip hides its delete button.
        assertFalse(waitForText(publish.window.decorView, "未获取").findViewById<View>(R.id.delete).isShown)
        val unknown = waitForText(publish.window.decorView, "未获取").findViewById<TextView>(R.id.title) // its grey word reads on its plate
        // contrastOnScreen works on the drawn pixels, so the grey text is checked as it actually
        // appears.
        contrastOnScreen(unknown).let { assertTrue("未获取 at $it:1 on its plate", it >= 4.5) }
        tap(waitForText(publish.window.decorView, "未获取")) // a tap on it finds the city again
        await("the city again") { findText(publish.window.decorView, "北京市") != null }
        tap(publish, R.id.iv_topic)
        val topics = dialogView()
        val found = topics.findViewById<RecyclerView>(R.id.recyclerView_recommended_topics)
        // The recommended list has to load before typing, so the search results are seen to
        // replace it.
        await("the recommended topics") { shows(found, "今日份心情") } // as a person looks before typing
        type(topics.findViewById<TextView>(R.id.et_search), "唱歌")
        // The search results must show the found topic and none of the recommended rows.
        await("the search's topics") { shows(found, "唱歌打卡") && !shows(found, "今日份心情") } // not the rows it replaces
        tap(item(topics, "唱歌打卡"))
        tap(topics.findViewById<View>(R.id.tv_add_topic))
        roomy(waitForText(publish.window.decorView, "唱歌打卡").findViewById(R.id.title))
        // The first cell of the picture grid is the camera slot.
        tap(publish.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)) // the camera
        tap(dialogView().findViewById<View>(R.id.tv_pz))
        // If the first tap started nothing, the photo option is tapped once more.
        if (shadowOf(publish).peekNextStartedActivityForResult() == null) tap(dialogView().findViewById<View>(R.id.tv_pz))
        pictureTaken(publish)
        type(publish.findViewById<TextView>(R.id.edit_text), "周末唱歌")
        tap(publish.findViewById<com.hjq.bar.TitleBar>(R.id.title_bar).rightView)
        await("the new dynamic") { server.store.social.posts.values.any { it.content == "周末唱歌" } }
        val posted = post("周末唱歌")
        // 2 is the id the store gives the chosen topic, with the city and the one image saved with
        // the post.
        assertEquals(listOf(2), posted.tags)
        assertEquals("北京市", posted.address)
        assertEquals(1, posted.images.size)
        // A second release from the same square: a post of words alone is published too.
        val words = release(square, R.id.iv_dynamic, com.pelmetra.guagua.ui.my.dynamic.ui.DynamicActivity::class.java) // then words alone, no picture
        type(words.findViewById<TextView>(R.id.edit_text), "只说一句")
        tap(words.findViewById<com.hjq.bar.TitleBar>(R.id.title_bar).rightView)
        await("the words alone") { server.store.social.posts.values.any { it.content == "只说一句" && it.images.isEmpty() } }
        // Both posts are removed so post() stays unique in later tests.
        server.store.social.posts.values.removeIf { it.content == "周末唱歌" || it.content == "只说一句" }
    }

    @Test
    fun dynTopicPickedInASearchStaysPickedOnceTheSearchIsClosed() {
        user("13800000003")
        val square = host(com.pelmetra.guagua.ui.my.dynamic.fragment.DynamicFragment())
        val publish = release(square, R.id.iv_dynamic, com.pelmetra.guagua.ui.my.dynamic.ui.DynamicActivity::class.java)
        tap(publish, R.id.iv_topic)
        val topics = dialogView()
        val found = topics.findViewById<RecyclerView>(R.id.recyclerView_recommended_topics)
        await("the recommended topics") { shows(found, "今日份心情") }
        type(topics.findViewById<TextView>(R.id.et_search), "唱歌")
        await("the search's topics") { shows(found, "唱歌打卡") && !shows(found, "今日份心情") }
        // The topic is chosen from the search results before the search is closed.
        tap(item(found, "唱歌打卡"))
        tap(topics.findViewById<View>(R.id.tv_clos_text)) // 关闭: the recommended topics again
        await("the recommended topics again") { shows(found, "今日份心情") }
        // Tapping a topic already chosen again keeps the count at 1 of 5, so the pick made in the
        // search stays.
        tap(item(found, "唱歌打卡")) // already picked
        assertEquals("已选话题 1/5", topics.findViewById<TextView>(R.id.tv_selector_num).text.toString())
    }

    /** The device's audio, as the media store lists it. */
    class Audios : android.content.ContentProvider() {
        /**
         * Read each time a query runs, so the test sets it before the provider is used.
         */
        companion object { var file = "" }
        /**
         * Returns one row, whatever the query: a 65000 ms audio file of 64 bytes named 清唱.mp3 at
         * the file path.
         */
        override fun query(uri: android.net.Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            android.database.MatrixCursor(arrayOf("duration", "date_added", "mime_type", "_size", "_display_name", "_data")).apply { addRow(arrayOf(65000, 1765800000L, "audio/mpeg", 64, "清唱.mp3", file)) }
        /**
         * The provider serves queries only; getType, insert, delete and update do nothing.
         */
        override fun onCreate() = true
        override fun getType(uri: android.net.Uri): String? = null
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
        override fun delete(uri: android.net.Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun dynAudioWorkIsPublished() {
        grant(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The temp file holds 64 zero bytes, matching the _size the row reports.
        Audios.file = media(".mp3", "audio/mpeg").path
        // Registered under the "media" authority, so media store queries made by the works list
        // reach Audios.
        Robolectric.setupContentProvider(Audios::class.java, "media")
        user("13800000003")
        val square = host(com.pelmetra.guagua.ui.my.dynamic.fragment.DynamicFragment())
        val release = release(square, R.id.iv_works, com.pelmetra.guagua.ui.my.dynamic.ui.WorksReleaseActivity::class.java)
        tap(release, R.id.iv_add_works)
        val audios = follow(release, com.pelmetra.guagua.ui.my.dynamic.ui.WorksListAddActivity::class.java)
        tap(item(audios.window.decorView, "清唱.mp3").findViewById<View>(R.id.tv_selected))
        // The audio picker's result is fed back to the release screen, because Robolectric does
        // not deliver it on its own.
        shadowOf(release).receiveResult(audios.intent, shadowOf(audios).resultCode, shadowOf(audios).resultIntent)
        tap(release, R.id.tv_add_cover)
        tap(dialogView().findViewById<View>(R.id.tv_xc))
        pictureTaken(release)
        type(release.findViewById<TextView>(R.id.et_title), "清唱一首")
        type(release.findViewById<TextView>(R.id.et_content), "第一次录")
        tap(release, R.id.tv_go_release)
        // The row's 65000 ms duration becomes the work's videoTime.
        await("the work") { server.store.social.works.values.any { it.userId == 10003 && it.title == "清唱一首" && it.videoTime == 65000 } }
    }

    @Test
    fun dynWorksAreListedAndMineDeleted() {
        // A work by 10003 with an audio URL, made under the store lock.
        val work = synchronized(server.store) { server.store.social.newWork(10003).apply { title = "晚安曲"; video = "http://127.0.0.1/a.mp3" } }
        user("13800000003")
        // The profile's works list takes the user id as its argument.
        val profileWorks = host(com.pelmetra.core.personal.ui.fragment.WorksListFragment(10003))
        item(profileWorks.window.decorView, "晚安曲")
        val square = host(com.pelmetra.guagua.ui.my.dynamic.fragment.DynamicFragment())
        val tabs = square.findViewById<ViewGroup>(R.id.top_tab_view)
        // Child 1 of the top tabs is the 作品 page, and child 2 is 精选.
        tap(tabs.getChildAt(1)) // 作品
        item(square.window.decorView, "晚安曲")
        tap(tabs.getChildAt(2)) // 精选
        val pages = square.supportFragmentManager.fragments.filterIsInstance<com.pelmetra.guagua.ui.my.dynamic.fragment.DynamicFragment>().single().childFragmentManager
        var selected: View? = null
        // The selected works page is the second WorksFragment in the square's child manager, and
        // it is looked for until its view exists.
        await("the selected works") { selected = pages.fragments.filterIsInstance<com.pelmetra.guagua.ui.my.dynamic.fragment.WorksFragment>().getOrNull(1)?.view; selected != null }
        item(selected!!, "晚安曲")
        // one's own work shows its delete button on one's personal page (its works tab, as that page makes it)
        val personal = host(com.pelmetra.guagua.ui.my.dynamic.fragment.WorksFragment().apply {
            // Arguments as the personal page sets them, with works_type 5 and personal true, which
            // show the delete button.
            arguments = Bundle().apply { putInt("works_type", 5); putInt("user_id", 10003); putBoolean("personal", true) } })
        tap(item(personal.window.decorView, "晚安曲").findViewById<View>(R.id.iv_delete))
        // The delete asks for confirmation, which removes the work from the store.
        tap(dialogView().findViewById<View>(R.id.tv_confirm))
        await("the work deleted") { !server.store.social.works.containsKey(work.id) }
    }

    @Test
    fun dynAWorkPlaysOnceAnotherWorksListIsLeft() {
        synchronized(server.store) { server.store.social.newWork(10003).apply { title = "晚安曲"; video = "http://127.0.0.1/a.mp3" } }
        // Every media file reports 600000 ms with no preparation delay, so playback starts at
        // once.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600_000, 0) }
        user("13800000003")
        val mine = host(com.pelmetra.core.personal.ui.fragment.WorksListFragment(10003))
        item(mine.window.decorView, "晚安曲")
        // another works list opened, then left as its screen ends
        val other = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup()
        val theirs = com.pelmetra.core.personal.ui.fragment.WorksListFragment(10003)
        other.get().supportFragmentManager.beginTransaction().add(android.R.id.content, theirs).commitNow()
        @Suppress("DEPRECATION") theirs.userVisibleHint = true
        item(other.get().window.decorView, "晚安曲")
        // Pausing, stopping and destroying the other list's activity runs its lifecycle teardown
        // before the first list plays.
        other.pause().stop().destroy()
        tap(item(mine.window.decorView, "晚安曲").findViewById<View>(R.id.sl_playorstopbtn_wl))
        // The AudioPlayer singleton must still start playing after the other list has been torn
        // down.
        await("the work playing") { com.pelmetra.core.util.audioplayer.AudioPlayer.getInstance().isPlaying() }
    }

    @Test
    fun dynSdkSquareListsDynamicsAndOpensOne() {
        user()
        // The SDK's square lists every user's posts; its first match is the newest.
        val square = host(com.pelmetra.core.personal.ui.fragment.SquareDynamicListFragment())
        item(square.window.decorView, "深夜电台开播啦") // the newest
        val mine = host(com.pelmetra.core.personal.ui.fragment.DynamicListFragment(10003))
        item(mine.window.decorView, "今晚八点房间唱歌")
        // the host app's handler answers the tap itself; the SDK's own start of the detail, as its list makes it
        LauncherHelper.startActivity(mine, com.pelmetra.core.personal.ui.activity.DynamicDetailsActivity::class.java,
            Bundle().apply { putInt("bundle_id", post("今晚八点房间唱歌").id); putBoolean("bundle_seamless_play", false) })
        val detail = follow(mine, com.pelmetra.core.personal.ui.activity.DynamicDetailsActivity::class.java)
        await("the dynamic") { shows(detail, "今晚八点房间唱歌") && shows(detail, "月半") }
    }

    /** Picks one picture as the user does: the picture dialog's album, the picker's result. */
    private fun pickPicture(activity: Activity, button: Int) {
        // The picture button opens a dialog whose album button starts the picker for a result.
        tap(activity, button)
        val dialog = waitDialog((activity as FragmentActivity).supportFragmentManager)
        tap(dialog.requireView().findViewById<View>(R.id.sl_albumbtn_ps))
        // Read right after the album tap, with no wait, since the start is recorded as the tap
        // runs.
        val asked = shadowOf(activity).nextStartedActivityForResult
        // A temp file named .png that holds only the bytes 1, 2, 3.
        val file = java.io.File.createTempFile("cover", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val media = com.luck.picture.lib.entity.LocalMedia().apply { path = file.path; cutPath = file.path; mimeType = "image/png" }
        // Answers the album request with RESULT_OK and that one file, as the picker would.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
            com.luck.picture.lib.PictureSelector.putIntentResult(arrayListOf(media)))
    }

    // ---- recruit notices, world calls, the boss's call ----

    /** The family room [phone] enters by its id (from a list or a card), its name shown. */
    private fun familyRoom(phone: String, roomId: Int): FamilyChatRoomActivity {
        val main = user(phone)
        // The room id is cleared so that changeRoomByID enters the room afresh.
        RoomManager.getInstance(main).roomID = null // no room kept from an earlier test
        // Enters by id as a list or card tap would; the room screen is then followed.
        SoloLive.getInstance().changeRoomByID(main, roomId, true)
        val room = follow(main, FamilyChatRoomActivity::class.java)
        // The room's name matching the store shows that the room has loaded.
        await("the room's name") { room.findViewById<TextView>(R.id.sl_froomname_fcr).text == rooms.room(roomId).name }
        return room
    }

    /** Whether [words] lie on their window's own plate, not across what is behind it: no see-through pixel where they stand. */
    private fun onItsPlate(words: View) = pixelsUnder(words).let { it.isNotEmpty() && it.all { p -> android.graphics.Color.alpha(p) == 255 } }

    /** The room menu's [item] opens the recruit / world call dialog; its text is sent and the dialog closes on the answer. */
    private fun publish(room: FamilyChatRoomActivity, item: Int) {
        // The menu button opens the room menu, and item picks the recruit or world call entry.
        tap(room, R.id.sl_menubtn_fcr)
        tap(room, item)
        var dialog: FamilyRecruitAndWorldCallDialog? = null
        // The newest dialog fragment of that type, looked for until its view exists.
        await("the dialog") { dialog = room.supportFragmentManager.fragments.filterIsInstance<FamilyRecruitAndWorldCallDialog>().lastOrNull(); dialog?.view != null }
        // The dialog's title must sit on a fully opaque plate, not over the room behind it.
        assertTrue(onItsPlate(dialog!!.requireView().findViewById(R.id.sl_title_frw)))
        tap(dialog!!.requireView().findViewById<View>(R.id.sl_confirmbtn_frw))
        // the server's store changes before its answer reaches the app, which then closes the dialog
        await("the dialog closed") { room.supportFragmentManager.fragments.none { it is FamilyRecruitAndWorldCallDialog } }
    }

    /**
     * onItsPlate checks pixels, so the dialog is drawn natively.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the dialog is drawn as the device draws it
    fun famRecruitNoticeShowsOnTheHomeTicker() {
        // 100 diamonds, against the recruit notice's cost of 50.
        server.store.shop.wallet(10004).jewel = 100
        publish(familyRoom("13800000004", 20002), R.id.sl_familyrecruitbtn_ffm)
        await("the notice paid") { server.store.social.family(20002).recruitText.isNotEmpty() }
        // 100 − 50 = 50 left.
        assertEquals(50, server.store.shop.wallet(10004).jewel)
        val main = user("13800000001")
        // The default user's home ticker shows 20002's recruit text.
        await("the ticker") { shows(main, "【深夜电台】 正在火热招募中") }
        rooms.room(20002).recruiting = false
        // Recruiting stops and the text and time are cleared, so other homes show no ticker.
        server.store.social.family(20002).apply { recruitText = ""; recruitAt = 0 }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the dialog is drawn as the device draws it
    fun famWorldCallIsPaidAndReachesOthers() {
        // 60 diamonds: one call at 50 leaves 10, which is short by 40 for a second call.
        server.store.shop.wallet(10002).jewel = 60
        // Counts the world call messages in the world room's history; the count is compared with
        // before because history persists across tests.
        val calls = { ImRelay.shared().chatRoomHistory(rooms.world.room, 0, 50, true).count { it.objectName == "Open:Family:World:Call" } }
        val before = calls()
        val room = familyRoom("13800000002", 20001)
        val online = room.findViewById<RecyclerView>(R.id.sl_onlineuserrv_fcr)
        await("the online strip") { online.childCount > 0 }
        val avatar = online.getChildAt(0).findViewById<View>(R.id.sl_useravatar_frou)
        inSight(avatar)
        // The avatar's visible height equals its full height, so the strip does not clip it.
        assertEquals(avatar.height, android.graphics.Rect().also { avatar.getGlobalVisibleRect(it) }.height()) // not cut by the strip
        publish(room, R.id.sl_worldcallbtn_ffm)
        await("the call paid") { server.store.shop.wallet(10002).jewel == 10 && calls() == before + 1 }
        // The second call is refused with a recharge prompt and nothing is sent.
        publish(room, R.id.sl_worldcallbtn_ffm) // 10 diamonds left: refused
        assertEquals("还需40钻石，系统为您推荐支付方案", rechargePrompt(room))
        assertEquals(before + 1, calls())
        val main = user("13800000003") // another user's home ticker, from the world room's history
        await("the call") { shows(main, "【阿木】") }
    }

    @Test
    fun famBossCallTakesAMemberToTheFamilyRoom() {
        // 10003 starts outside the room while 10002 is in it, so entering afterwards is a real
        // change.
        rooms.leave(family, 10003)
        rooms.enter(family, 10002) // the leader is in the room
        val main = user("13800000003")
        // The boss call arrives over IM, so the client has to be signed in as 10003 first.
        await("the IM client signed in") { RongIMClient.getInstance().currentUserId == Store.imId(10003) }
        RoomManager.getInstance(main).roomID = null // no room kept from an earlier test
        // the SDK keeps the application it started with (this process's first test's): the room opens from this one
        SoloLive.getInstance().SLContext = SLContext(main.application)
        val call = Rc.FamilyCallingBoss.newBuilder().setFamilyId(20001).setUserId(10002).setContent("族长召唤你回家族打BOSS").build()
        // The message's content is the Base64 of the encoded protobuf, sent under the
        // "Open:Family:Calling:Boss" object name.
        ImRelay.shared().send(Store.USER_FIX + "1", "SYSTEM", Store.imId(10003), "Open:Family:Calling:Boss", java.util.Base64.getEncoder().encodeToString(Rooms.encode(call)))
        var notice: SLConfirmDialog? = null
        // The call shows as a confirm dialog in the main activity's fragment manager.
        await("the notice") { notice = main.supportFragmentManager.fragments.filterIsInstance<SLConfirmDialog>().lastOrNull(); notice?.view != null }
        // The "回家族" button takes the member into the room.
        tap(findText(notice!!.requireView(), "回家族")!!)
        val room = follow(main, FamilyChatRoomActivity::class.java)
        await("in the family room") { 10003 in family.online }
        // the leader hands her the family from his phone: in the room, his card offers her the hold-mic button
        asUser("13800000002", com.pelmetra.core.net.ApiUrl.ROOM_FAMILY_PATRIARCHAL_TRANSFER,
            xuwu.solo.room.Family.FamilyTransferRequest.newBuilder().setUserId(10003).build().toByteArray())
        // The transfer reaches the app and RoomManager's role becomes leader.
        await("her new role taken") { RoomManager.getInstance(main).myFamilyRole() == FamilyRoleType.ROLE_LEADER }
        requestsAnswered() // the refresh of her user the change starts: a person looks a moment before the next tap
        val online = room.findViewById<RecyclerView>(R.id.sl_onlineuserrv_fcr)
        // Two online users, so the first child is the other user, as the step's label has it.
        await("the online strip, the leader first") { online.childCount > 1 }
        tap(online.getChildAt(0))
        val card = dialogOf(room, com.pelmetra.core.widget.dialog.UserInfoCardDialog::class.java).requireView()
        val hold = card.findViewById<View>(R.id.sl_holdmicbtn_uic)
        // 10002's card, seen by the new leader, offers the hold-mic button.
        await("the hold-mic button on his card") { findText(card, "阿木") != null && hold.isShown }
        synchronized(server.store) { // the seed's family again for the tests after
            // Leadership, roles and presence are put back under the lock, since seedFamilies
            // resets members but not roles or the online list.
            family.ownerId = 10002; family.family[10002] = FamilyRoleType.ROLE_LEADER; family.family[10003] = FamilyRoleType.ROLE_COMMON
            family.roles.remove(10003); family.roles[10002] = xuwu.solo.enums.Enum.RoomUserEnum.UserRoles.ROLE_HOST; rooms.leave(family, 10002)
        }
    }

    @Test
    fun dynTopLevelCommentIsAnswered() {
        val asked = synchronized(server.store) {
            // A top-level comment by 10002 under 10003's post, for 10003 to answer.
            server.store.social.newComment(post("今晚八点房间唱歌"), 10002).apply { text = "几点结束？" }
        }
        val info = familyPage("13800000003")
        tap(item(info.window.decorView, "今晚八点房间唱歌").findViewById<View>(R.id.sl_comment_cl))
        val detail = follow(info, FamilyDynamicInfoActivity::class.java)
        tap(item(detail.window.decorView, "几点结束？").findViewById<View>(R.id.tv_reply))
        val input = dialogView().findViewById<TextView>(R.id.et_input)
        // The typed words are added to whatever the input already holds; the store must then hold
        // exactly "十点" as a reply whose parent is the question.
        type(input, input.text.toString() + "十点")
        tap(dialogView().findViewById<View>(R.id.tv_commit))
        await("the reply") { post("今晚八点房间唱歌").comments.any { it.parentId == asked.id && it.text == "十点" } }
        // A lambda, because the row is rebound after the reply and has to be found again each
        // time.
        val row = { item(detail.window.decorView, "几点结束？") }
        await("the thread's replies") { row().findViewById<View>(R.id.sl_open_cl).isShown }
        tap(row().findViewById<View>(R.id.sl_open_cl))
        // Opening the thread shows the replies list, which has to include the new reply.
        await("the reply shown") { row().findViewById<View>(R.id.recyclerView_replay).let { it.isShown && shows(it, "十点") } }
        // The question and its replies are removed, so later tests see the seeded comments.
        post("今晚八点房间唱歌").comments.removeIf { it.id == asked.id || it.parentId == asked.id }
    }
}
