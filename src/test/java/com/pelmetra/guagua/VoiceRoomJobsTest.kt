/*
 * Drives the voice room screens under Robolectric against the stub server's store. Each test signs
 * a user in, enters a room through inVoiceRoom, taps through bars, menus and dialogs, then waits
 * until the store or the screen reflects the step. The helpers shown, row, shows and find search
 * the live fragment and view trees, including fragments nested in dialogs and pagers. To act as a
 * second user, a test logs the IM out and enters again as that user; redeliver then pushes a
 * stored chat room message so the new user's room receives it. Tests that change room state put it
 * back for the tests that follow.
 */
package com.pelmetra.guagua

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelmetra.core.fangroup.ui.dialog.JoinFanGroupDialog
import com.pelmetra.core.gift.ui.dialog.FamilySkillShelvesDialog
import com.pelmetra.core.gift.ui.dialog.GiftNewShelvesDialog
import com.pelmetra.core.gift.ui.dialog.GiftShelvesDialog
import com.pelmetra.core.gift.ui.dialog.RoomGiftRecordListDialog
import com.pelmetra.core.gift.ui.fragment.GiftBagListFragment
import com.pelmetra.core.room.manager.PkMicStatus
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.room.ui.activity.EditRoomTitleActivity
import com.pelmetra.core.room.ui.activity.RoomBackgroundLsitActivity
import com.pelmetra.core.room.ui.activity.RoomForbiddenSpeechActivity
import com.pelmetra.core.room.ui.activity.RoomManagerListActivity
import com.pelmetra.core.room.ui.dialog.AddThankDialog
import com.pelmetra.core.room.ui.dialog.SetThankListDialog
import com.pelmetra.core.room.ui.fragment.RoomForbiddenSpeechFragment
import com.pelmetra.core.room.ui.fragment.RoomManagerListFragment
import com.pelmetra.core.room.ui.fragment.ThankMessageFragment
import xuwu.solo.enums.Enum.CommonEnum.ImMsgType
import xuwu.solo.enums.Enum.CommonEnum.SetType
import xuwu.solo.enums.Enum.RoomUserEnum.UserRoles
import com.pelmetra.core.room.ui.activity.LiveBroadcastOverActivity
import com.pelmetra.core.room.ui.activity.RoomSettingActivity
import com.pelmetra.core.room.ui.activity.VoiceChatRoomActivity
import com.pelmetra.core.room.ui.dialog.AddCustomMessageDialog
import com.pelmetra.core.room.ui.dialog.AnchorQAndAListDialog
import com.pelmetra.core.room.ui.dialog.AnchorRankListDialog
import com.pelmetra.core.room.ui.dialog.AutomaticMessageDialog
import com.pelmetra.core.room.ui.dialog.CurrencyExchangeDialog
import com.pelmetra.core.room.ui.dialog.MICConnectionConsoleDialog
import com.pelmetra.core.room.ui.dialog.MICConnectionListDialog
import com.pelmetra.core.room.ui.dialog.PKAndAnchorMicConListDialog
import com.pelmetra.core.room.ui.dialog.PKAndMicconConsoleDialog
import com.pelmetra.core.room.ui.dialog.PkAndMicconMatchwaitingDialog
import com.pelmetra.core.room.ui.dialog.QuestionDialog
import com.pelmetra.core.room.ui.dialog.RoomFunctionMenuDialog
import com.pelmetra.core.room.ui.fragment.CustomMessageFragment
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.dialog.SLConfirmDialog
import com.pelmetra.core.widget.dialog.SLTipDialog
import com.pelmetra.core.widget.dialog.UserInfoCardDialog
import com.pelmetra.guagua.dialog.FullScreenShowDialog
import com.pelmetra.guagua.service.FullScreenService
import com.pelmetra.guagua.ui.live.StartliveActivity
import com.pelmetra.stub.server.ImRelay
import com.pelmetra.stub.server.Rooms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Base64
import java.util.concurrent.TimeUnit
import xuwu.solo.im.Rc

/** The voice (live) room jobs: the room of classify ROOM_GEBO, opened from the main page, and what its bars and menus reach. */
class VoiceRoomJobsTest : AppJobTest() {

    /**
     * Default room for most tests. Anchor steps sign in as its owner and listener steps as other
     * seed users. Checks read the same room through Rooms.of(server.store).room(voiceRoom).
     */
    private val voiceRoom = 20005 // 晴天的声音小屋, owned by 晴天 (13800000005)

    @Before
    fun microphoneAllowed() {
        // Runs before every test, so any check of the microphone permission made while a room is
        // entered finds it already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    /** The voice room as [phone] reaches it from the main page (a room id from a list or a card). */
    private fun inVoiceRoom(phone: String, roomId: Int = voiceRoom): VoiceChatRoomActivity {
        val main = signedIn(phone)
        // RoomManager is reached through getInstance and keeps its roomID between tests in the
        // same process, so a previous test's room id would otherwise still be set here.
        RoomManager.getInstance(main).roomID = null // no room kept from an earlier test
        forgetTaps() // the room is entered as by a tap on its card, not within the app's double-tap guard of the last tap
        // The room is entered from the main activity; follow then yields the VoiceChatRoomActivity
        // that this call started from main.
        SoloLive.getInstance().changeRoomByID(main, roomId, true)
        val room = follow(main, VoiceChatRoomActivity::class.java)
        // The waits must run in this order. The second one uses fetchRoomInfo()!!, which is only
        // non-null once the first wait has seen this room's info loaded.
        waitFor("the room's info") { RoomManager.getInstance(room).fetchRoomInfo()?.roomId == roomId }
        waitFor("the room's title") { room.binding.slRoomtitileVcr.text.toString() == RoomManager.getInstance(room).fetchRoomInfo()!!.name }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // what the room does on entering settles
        // idleMainLooper only advances Robolectric's clock, so real time has to pass for the first
        // tap in the test to clear a guard based on wall-clock time.
        Thread.sleep(850) // the app's guard against double taps reads the wall clock
        return room
    }

    /** The fragment of type [T] showing in [activity] or in one of its dialogs. */
    private inline fun <reified T : Fragment> shown(activity: FragmentActivity): T {
        var found: T? = null
        // The wait's label lists the simple names of every fragment attached, so a timeout shows
        // what was there instead of T.
        waitFor("${T::class.simpleName} among " + all(activity.supportFragmentManager).map { it.javaClass.simpleName }) {
            // lastOrNull takes the last match in fragment-manager order that already has a view. A
            // dialog opened a second time therefore resolves to the new instance, not to an
            // earlier one without a view.
            found = all(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.view != null }
            found != null
        }
        return found!!
    }

    /**
     * Walks the tree depth first: each fragment, then everything in its child fragment manager,
     * recursively. This is how fragments hosted inside dialog fragments and pagers are found.
     */
    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Shorthand for looking up a child view; requireView throws if the fragment's view has not
     * been created yet.
     */
    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    /** The shelf's gift chosen and my balance shown: until its answer the shelf gives without asking the price. */
    private fun chosenAndPriced(shelf: GiftShelvesDialog) =
        waitFor("a gift chosen and my balance") { GiftShelvesDialog.lastChose != null && (shelf.view(R.id.mybalance_gs) as TextView).text.isNotBlank() }

    @Test
    fun aListenerOpensTheVoiceRoomFromTheMainPage() {
        val room = inVoiceRoom("13800000001")
        assertEquals("晴天的声音小屋", room.binding.slRoomtitileVcr.text.toString())
        // 10001 is the store's id of the listener signed in with this phone. Entering puts that id
        // in the room's online set.
        assertTrue(10001 in Rooms.of(server.store).room(voiceRoom).online)
        // the hot as the lists count it (gifts and who is in), told on entering
        waitFor("the hot") { room.binding.slRoomheatVcr.text.toString() == Rooms.of(server.store).room(voiceRoom).let { "${it.hot + it.online.size}" } }
    }

    @Test
    fun aListenerSendsTheAnchorAGiftFromTheShelf() {
        val room = inVoiceRoom("13800000001")
        // The jewel balance is taken before giving, so the later wait can expect exactly before
        // minus the chosen gift's price.
        val before = server.store.shop.wallet(10001).jewel
        tap(room.binding.slRoommenu.slGiftbtnRfl)
        val shelf = shown<GiftShelvesDialog>(room)
        chosenAndPriced(shelf)
        // lastChose is static on GiftShelvesDialog and is read only after chosenAndPriced has
        // waited for it to be set.
        val gift = GiftShelvesDialog.lastChose!!
        // the shelf opens with one 赠送, the one that asks the price first
        assertEquals(1, ArrayList<View>().also { shelf.requireView().findViewsWithText(it, "赠送", View.FIND_VIEWS_WITH_TEXT) }.count { it.isShown })
        // Giving from the main shelf opens a CurrencyExchangeDialog first. The payment happens on
        // its confirm button.
        tap(shelf.view(R.id.givebtn_gs))
        tap(shown<CurrencyExchangeDialog>(room).view(R.id.sl_confirmbtn_ce))
        waitFor("the gift paid") { server.store.shop.wallet(10001).jewel == before - gift.price }
        // The gift must reach the relay's history for the chat room named OPEN_ROOM_ plus the room
        // id before the chat line is awaited.
        waitFor("the gift in the room's chat room") { newest("OPEN_ROOM_$voiceRoom", "Open:Room:Gift:SendGift") != null }
        await("the gift in my chat") { find(room.binding.roomchatrvVcr, "小呱送晴天${gift.name}") }
        // the 背包 page's 赠送 gives the rose chosen there (the seed's 3), the count chosen, from the bag, no diamonds
        val jewel = server.store.shop.wallet(10001).jewel
        tap(room.binding.slRoommenu.slGiftbtnRfl)
        val sheet = shown<GiftShelvesDialog>(room)
        val tabs = sheet.view(R.id.tabbar_gs) as TabLayout
        await("the shelf's pages") { tabs.tabCount == 4 } // they come with the gift list's answer
        // Index 3 is the fourth tab, the bag page, which exists only once the tab count has
        // reached 4.
        tap(tabs.getTabAt(3)!!.view)
        val rows = shown<GiftBagListFragment>(room).view(R.id.giftshelvesrv_gs) as RecyclerView
        await("the roses in the bag") { rows.getChildAt(0)?.let { findText(it, "玫瑰") } != null }
        // every word of the bag's cell lies within the cell
        wordsWithin(rows.getChildAt(0) as ViewGroup)
        tap(rows.getChildAt(0))
        tap(sheet.view(R.id.sl_givebtn_gs))
        // The seed holds 3 roses in the bag. Giving one leaves 2, so the first cell's count
        // changes to "x2".
        await("a rose out of the bag") { rows.getChildAt(0)?.let { findText(it, "x2") } != null }
        assertEquals(jewel, server.store.shop.wallet(10001).jewel)
        tap(sheet.view(R.id.giftnumbg))
        // Picks the count of ten from the count menu that giftnumbg opens. The option is found by
        // its label text.
        tap(waitForText(sheet.requireView(), "10   十全十美"))
        tap(sheet.view(R.id.sl_givebtn_gs)) // ten are more than the bag holds
        waitForText(shown<SLTipDialog>(room).requireView(), "背包礼物数量不足")
        // The refused give takes nothing: gift 102 still counts 2 in the listener's bag, as after
        // the single give.
        assertEquals(2, server.store.shop.wallet(10001).bag[102])
        // The IM is logged out so inVoiceRoom can sign the second listener in. The gift's first
        // delivery went to the previous user's app, so redeliver pushes the stored message again
        // for this one.
        RongYunManager.getInstance().logout() // 阿木, another listener in the room
        val other = inVoiceRoom("13800000002")
        redeliver("OPEN_ROOM_$voiceRoom", "Open:Room:Gift:SendGift")
        await("the gift in 阿木's chat") { find(other.binding.roomchatrvVcr, "小呱送晴天${gift.name}") }
    }

    /** The newest [objectName] message the IM chat room [chatRoom] carried. */
    private fun newest(chatRoom: String, objectName: String) =
        ImRelay.shared().chatRoomHistory(chatRoom, 0, 50, true).firstOrNull { it.objectName == objectName }

    /** That message delivered again, now that the app in the room is the one of the person it was for. */
    private fun redeliver(chatRoom: String, objectName: String) =
        newest(chatRoom, objectName)!!.let { Rooms.notifyChatRoom(chatRoom, it.objectName, Base64.getDecoder().decode(it.content)) }

    @Test
    fun theAnchorSeesTheRoomsIncomeFromTheMenu() {
        // Balances are set under the store's lock so each listener can afford its gifts. At 10 per
        // gift 102, the first listener pays 270 + 650 = 920 of 2000; at 1 per gift 101, the second
        // pays 45 of 100.
        synchronized(server.store) { server.store.shop.wallet(10001).jewel = 2000; server.store.shop.wallet(10002).jewel = 100 }
        // gifts of 270, 45 and 650 given in the room from the listeners' apps
        listOf(Triple("13800000001", 102, 27), Triple("13800000002", 101, 45), Triple("13800000001", 102, 65)).forEach { (phone, gift, num) ->
            asUser(phone, ApiUrl.GIFT_COUNTER_V2_GIVE, xuwu.solo.gift.Counter.CounterGiveRequest.newBuilder().setRoomId(voiceRoom).setCounterId(gift)
                .setGiftNum(num).setPriceType(xuwu.solo.enums.Enum.CommonEnum.MoneyType.JEWEL).setToUserId(10005).build().toByteArray())
        }
        // Entering as the anchor only after the gifts were given means the menu's figures include
        // all three.
        val room = inVoiceRoom("13800000005")
        tap(room.binding.slRoommenu.slMenubtnRfl)
        tap(shown<RoomFunctionMenuDialog>(room).view(R.id.kk_accountbtn_rm))
        val tip = shown<SLTipDialog>(room).view(R.id.sl_content_tip) as TextView
        // The tip must match the sentence followed by digits. Its own text is the failure message,
        // so a mismatch shows what was read.
        assertTrue(tip.text.toString(), Regex("本次查询流水统计\\s*\\d+").matches(tip.text))
        tap(shown<SLTipDialog>(room).view(R.id.sl_confirmbtn_tip))
        tap(room.binding.slRoommenu.slMenubtnRfl)
        tap(shown<RoomFunctionMenuDialog>(room).view(R.id.kk_giftrecordbtn_rm))
        val records = shown<RoomGiftRecordListDialog>(room).view(R.id.sl_refreshrv) as RecyclerView
        // Reads all texts of the i-th visible row. orEmpty gives an empty list while that row does
        // not exist yet, so the await keeps polling instead of throwing.
        fun row(i: Int) = records.getChildAt(i)?.let { texts(it) }.orEmpty()
        // The order follows giving time, last given first: 650 (given last) in row 0, 45 in row 1,
        // 270 in row 2.
        await("the room's gifts, newest first, with their givers") {
            row(0).containsAll(listOf("650钻石", "小呱")) && row(1).containsAll(listOf("45钻石", "阿木")) && row(2).containsAll(listOf("270钻石", "小呱"))
        }
        // a room's record names no receiver or gift: the row shows no bare 收礼人 and no empty gift picture
        assertFalse(listOf(R.id.sl_receiveusername_rgr, R.id.sl_giftcover_rgr).any { records.getChildAt(0).findViewById<View>(it).isShown })
        // Row 1 is the 45-jewel gift, so its avatar opens the card of the second listener, who
        // gave it.
        tap(records.getChildAt(1).findViewById(R.id.sl_useravatar_rgr))
        waitForText(shown<UserInfoCardDialog>(room).requireView(), "阿木")
    }

    /** The device's back: Activity.onBackPressed has the activity's own finish() run (Robolectric's marks it finished). */
    @org.robolectric.annotation.Implements(Activity::class)
    class DeviceBack : org.robolectric.shadows.ShadowActivity() {
        /**
         * Robolectric injects the activity this shadow stands for, so the shadowed onBackPressed
         * can call its real finish().
         */
        @org.robolectric.annotation.RealObject lateinit var activity: Activity
        @org.robolectric.annotation.Implementation
        override fun onBackPressed() = activity.finish()
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [DeviceBack::class])
    fun theAnchorRenamesTheRoomInItsSettings() {
        val room = inVoiceRoom("13800000005")
        tap(room.binding.slRoommenu.slMenubtnRfl)
        tap(shown<RoomFunctionMenuDialog>(room).view(R.id.kk_settingbtn_rm))
        val settings = follow(room, RoomSettingActivity::class.java)
        tap(settings.findViewById(R.id.sl_roomnamebtn_rs))
        // Settings starts the title editor for a result. Robolectric does not launch it, so the
        // editor is built by hand from the recorded intent.
        val request = shadowOf(settings).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(EditRoomTitleActivity::class.java, request.intent).setup().get()
        // Three spaces make a blank name, which the editor refuses on back.
        type(edit.findViewById<EditText>(R.id.sl_roomnameedt_ert), "   ")
        tap(edit.titleBar.leftView) // back: a blank name is refused, the screen stays, with a toast
        assertEquals(edit.getString(R.string.sl_tip_roomintroduce_notempty), lastToast())
        assertFalse(edit.isFinishing)
        type(edit.findViewById<EditText>(R.id.sl_roomnameedt_ert), "晴天的歌")
        tap(edit.titleBar.leftView)
        // Hands the editor's result intent back to settings as RESULT_OK, as the system would on
        // return. That is what lets settings act on the new title.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        waitFor("the new name") { Rooms.of(server.store).room(voiceRoom).name == "晴天的歌" }
        // Restores the seed name, since later tests wait for the room's title to match the store.
        Rooms.of(server.store).room(voiceRoom).name = "晴天的声音小屋"
    }

    @Test
    fun theAnchorAddsACustomMessage() {
        val room = inVoiceRoom("13800000005")
        tap(room.binding.slRoommenu.slAutomsgbtnRfl)
        val auto = shown<AutomaticMessageDialog>(room)
        val pages = auto.view(R.id.sl_messagevp_am) as ViewPager
        tap((auto.view(R.id.sl_tablayout_am) as TabLayout).getTabAt(1)!!.view)
        // computeScroll is called by hand on each poll to advance the pager's scroller. The pager
        // has reached page 1 once scrollX equals one page width.
        await("the custom messages' page slid in") { pages.computeScroll(); pages.scrollX == pages.width }
        tap(shown<CustomMessageFragment>(room).view(R.id.sl_submitbtn_cm))
        val add = shown<AddCustomMessageDialog>(room)
        type(add.view(R.id.sl_paperwork_acm) as EditText, "欢迎来听歌")
        tap(add.view(R.id.sl_edit_acm))
        waitFor("the message kept") { Rooms.of(server.store).room(voiceRoom).messages.any { it.text == "欢迎来听歌" } && !add.isAdded }
        val list = shown<CustomMessageFragment>(room).view(R.id.sl_cmrv_cm)
        // Reads the latest PopupWindow each time it is called, so each call gets the popup opened
        // by the tap just before it.
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView }
        tap(row(list, "欢迎来听歌").findViewById(R.id.sl_morebtn_cm))
        tap(popup().findViewById(R.id.sl_editbtn))
        val edit = shown<AddCustomMessageDialog>(room)
        type(edit.view(R.id.sl_paperwork_acm) as EditText, "欢迎来听晴天唱歌")
        tap(edit.view(R.id.sl_edit_acm))
        // Editing must replace the message rather than add one: the new text is present and the
        // old one gone.
        waitFor("the message edited") { Rooms.of(server.store).room(voiceRoom).messages.map { it.text }.let { "欢迎来听晴天唱歌" in it && "欢迎来听歌" !in it } }
        tap(row(list, "欢迎来听晴天唱歌").findViewById(R.id.sl_morebtn_cm))
        tap(popup().findViewById(R.id.sl_deletebtn))
        tap(shown<SLConfirmDialog>(room).view(R.id.sl_confirmbtn_kkc))
        waitFor("the message deleted") { Rooms.of(server.store).room(voiceRoom).messages.none { it.text == "欢迎来听晴天唱歌" } }
    }

    @Test
    fun aListenerAsksToJoinTheAnchorsMic() {
        // apply sets conAllowed and returns the room itself, kept as r so the applicant set can be
        // read and cleaned up directly.
        val r = Rooms.of(server.store).room(voiceRoom).apply { conAllowed = true } // the anchor has opened mic connection
        r.conApplies.addAll(listOf(10002, 10003, 10004, 100006)) // four asked before: 申请连麦 stays in the window below them
        val room = inVoiceRoom("13800000001")
        tap(room.binding.slRoommenu.slMicconbtnRfl)
        val list = shown<MICConnectionListDialog>(room)
        // The list is ready only once the adapter holds exactly the four seeded applicants.
        await("the four applicants") { (list.view(R.id.sl_refreshrv) as RecyclerView).adapter?.itemCount == 4 }
        val apply = list.view(R.id.sl_applybtn_mccl) as TextView
        tap(apply)
        waitFor("the application") { 10001 in r.conApplies }
        await("取消申请") { apply.text.toString() == room.getString(R.string.sl_cancel_apply_micconnection) } // the server's answer keeps the application
        // A second tap while applied asks to withdraw through a confirm dialog, and only its
        // confirm button removes the application.
        tap(apply)
        tap(shown<SLConfirmDialog>(room).view(R.id.sl_confirmbtn_kkc))
        waitFor("the application withdrawn") { 10001 !in r.conApplies }
        await("申请连麦") { apply.text.toString() == room.getString(R.string.sl_apply_micconnection) }
        tap(apply)
        waitFor("the second application") { 10001 in r.conApplies }
        // Clears all applicants so later tests start with none.
        r.conApplies.clear()
    }

    @Test
    fun theAnchorWeeklyRankOpens() {
        val room = inVoiceRoom("13800000001")
        tap(room.binding.slAnchorrankbtnVcr)
        shown<AnchorRankListDialog>(room)
    }

    /**
     * Matches a TextView's whole text, searching ViewGroups recursively. find, below, accepts text
     * that only contains the string.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun theAnchorInvitesAnotherLiveAnchorToPkAndAMicLink() {
        val room = inVoiceRoom("13800000005")
        // The objectNames of the two invitations, in the same order as the buttons of the loop
        // below: mic link first, then PK.
        val invitations = listOf("Open:Pk:Mic:Apply", "Open:Pk:Apply")
        // Each pass reopens the list, taps the button on the first recommended anchor's row,
        // confirms, and waits for the list to close before the next pass.
        for (button in listOf(R.id.sl_micconbtn_ra, R.id.sl_pkbtn_ra)) {
            tap(room.binding.slRoommenu.slPkbtnRfl)
            val list = shown<PKAndAnchorMicConListDialog>(room)
            waitFor("the live anchors") { shows(list.requireView(), "月半") }
            tap(list.view(R.id.sl_recommendanchorrv_pac).let { (it as RecyclerView).getChildAt(0).findViewById(button) })
            tap(shown<SLConfirmDialog>(room).view(R.id.sl_confirmbtn_kkc))
            waitFor("the list closed") { !list.isAdded }
        }
        // 20006 is the invited anchor's room. Both invitations must be in its chat room history
        // before that anchor's app can have them redelivered.
        waitFor("the invitations in 月半's room") { invitations.all { newest("OPEN_ROOM_20006", it) != null } }
        RongYunManager.getInstance().logout()
        val other = inVoiceRoom("13800000003", 20006) // 月半, live in their own room
        // Each invitation is redelivered alone. Its waiting dialog is accepted and closed before
        // the next one is pushed.
        for (invitation in invitations) {
            redeliver("OPEN_ROOM_20006", invitation)
            val asked = shown<PkAndMicconMatchwaitingDialog>(other)
            waitFor("who asked") { shows(asked.requireView(), "晴天") }
            tap(asked.view(R.id.sl_acceptbrn_pmm))
            waitFor("the answer") { !asked.isAdded }
        }
        val pk = other.binding.slPkmicconlayoutVcr
        // Three conditions must hold together: RoomManager reports the PK ONGOING, the PK layout
        // is on screen, and it names the inviting anchor.
        waitFor("the PK under way") { RoomManager.getInstance(other).anchorPk() == PkMicStatus.ONGOING && pk.isShown && find(pk, "晴天") }
        inSight(pk.findViewById(R.id.sl_righthostname_pm)) // the opponent's side, beside 月半's, the bar between
        inSight(pk.findViewById(R.id.sl_rightpkvalue_pm))
        RongYunManager.getInstance().logout() // 小呱, a listener in 月半's room, scores for 月半 with a gift
        val listener = inVoiceRoom("13800000001", 20006)
        tap(listener.binding.slRoommenu.slGiftbtnRfl)
        val shelf = shown<GiftShelvesDialog>(listener)
        chosenAndPriced(shelf)
        val gift = GiftShelvesDialog.lastChose!!
        tap(shelf.view(R.id.givebtn_gs))
        tap(shown<CurrencyExchangeDialog>(listener).view(R.id.sl_confirmbtn_ce))
        val score = listener.binding.slPkmicconlayoutVcr.findViewById<TextView>(R.id.sl_leftpkvalue_pm)
        // The left value must equal the chosen gift's price exactly. That holds only if the PK
        // score was 0 before this gift.
        waitFor("the score") { score.isShown && score.text.toString() == "${gift.price}" }
        RongYunManager.getInstance().logout() // 月半 ends the mic link, then concedes the PK
        val anchor = inVoiceRoom("13800000003", 20006)
        // The mic link is ended first, then the PK. Each pass waits for the console to close and
        // the mic link status to be FREE.
        for (button in listOf(R.id.sl_micconbrn_pm, R.id.sl_pkbtn_pm)) {
            tap(anchor.binding.slRoommenu.slPkbtnRfl)
            val console = shown<PKAndMicconConsoleDialog>(anchor)
            tap(console.view(button))
            tap(shown<SLConfirmDialog>(anchor).view(R.id.sl_confirmbtn_kkc))
            waitFor("the console closed") { !console.isAdded && RoomManager.getInstance(anchor).anchorMiccon() == PkMicStatus.FREE }
        }
        // After the concession the PK status is also FREE and the PK layout is hidden.
        await("the PK ended") { RoomManager.getInstance(anchor).anchorPk() == PkMicStatus.FREE && !anchor.binding.slPkmicconlayoutVcr.isShown }
    }

    @Test
    fun aListenerAsksTheAnchorAPaidQuestion() {
        val before = server.store.shop.wallet(10001).jewel
        val room = inVoiceRoom("13800000001")
        // asUser sends the request as the anchor straight to the API, while the screen stays
        // signed in as the listener.
        asUser("13800000005", ApiUrl.ROOM_QUESTION_SET_PRICE, // the anchor prices a question
            xuwu.solo.room.Question.QuestionSetPriceRequest.newBuilder().setRoomId(voiceRoom).setPrice(30).build().toByteArray())
        // The listener's room must have picked up the new price before the question dialog is
        // opened, so its tip can show 30.
        waitFor("the new price in the room") { RoomManager.getInstance(room).fetchRoomInfo()?.qPrice == 30 }
        tap(room.binding.slRoommenu.slQuestionbtnRfl)
        tap(shown<AnchorQAndAListDialog>(room).view(R.id.sl_btn_aql))
        val ask = shown<QuestionDialog>(room)
        assertTrue((ask.view(R.id.sl_tip_q) as TextView).text.contains("30"))
        tap(ask.view(R.id.sl_askbtn_q)) // nothing written yet
        // The toast uses a custom view, so its text is read from R.id.sl_tip inside that view.
        assertEquals(room.getString(R.string.sl_notallow_question_empty),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.sl_tip).text.toString())
        type(ask.view(R.id.sl_question_q) as EditText, "今晚唱什么歌？")
        tap(ask.view(R.id.sl_askbtn_q))
        // The jewel balance drops by exactly the price set above, 30, and the dialog is removed.
        waitFor("the question paid") { !ask.isAdded && server.store.shop.wallet(10001).jewel == before - 30 }
        tap(room.binding.slRoommenu.slQuestionbtnRfl)
        val list = shown<AnchorQAndAListDialog>(room)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS) // the list pulls itself to refresh
        waitFor("the question listed") { shows(list.requireView(), "今晚唱什么歌？") }
        RongYunManager.getInstance().logout() // the anchor answers it
        val anchor = inVoiceRoom("13800000005")
        tap(anchor.binding.slRoommenu.slQuestionbtnRfl)
        val questions = shown<AnchorQAndAListDialog>(anchor)
        // The answer button is on the row that shows the question.
        tap(row(questions.view(R.id.sl_refreshrv), "今晚唱什么歌？").findViewById(R.id.sl_answerbtn_aqa))
        val banner = anchor.binding.slAnchorqaVcr
        waitFor("the question in the banner") { banner.isShown && find(banner, "小呱") && find(banner, "今晚唱什么歌？") }
        tap(banner.findViewById(R.id.sl_qaclosebtn))
        // Closing the banner asks for confirmation; the wait below passes once the banner is
        // hidden.
        tap(shown<SLConfirmDialog>(anchor).view(R.id.sl_confirmbtn_kkc))
        waitFor("the answer ended") { !banner.isShown }
    }

    @Test
    fun theAnchorAnswersTheIdleWarningAndTheRoomStaysOpen() {
        val room = inVoiceRoom("13800000005")
        val closeIn = 60L
        forgetTaps() // the warning comes after a long quiet
        // The close time is sent as text in epoch seconds: milliseconds / 1000 + 60. For example,
        // 5_000 ms gives "65".
        Rooms.notifyRoom(Rooms.of(server.store).room(voiceRoom), "Open:Room:Tail", Rooms.encode(Rc.RoomTailMsg.newBuilder()
            .setRoomId(voiceRoom).setCloseTime("${System.currentTimeMillis() / 1000 + closeIn}").build()))
        val warning = shown<SLTipDialog>(room)
        // A HANDLER_CLOSEROOM message pending on the room's handler is the countdown the warning
        // started.
        assertTrue(room.mHandler.hasMessages(room.HANDLER_CLOSEROOM))
        tap(warning.view(R.id.sl_confirmbtn_tip))
        // Confirming the warning removes that pending message, so no close runs and the store
        // keeps the room opened.
        waitFor("the answer") { !room.mHandler.hasMessages(room.HANDLER_CLOSEROOM) }
        assertTrue(Rooms.of(server.store).room(voiceRoom).opened)
    }

    @Test
    fun theAnchorIgnoresTheIdleWarningAndTheRoomClosesItself() { // the room closing itself
        val room = inVoiceRoom("13800000005")
        // The finally block reopens the room even when an assertion fails, because the close sets
        // opened to false in the store.
        try {
            Rooms.notifyRoom(Rooms.of(server.store).room(voiceRoom), "Open:Room:Tail", Rooms.encode(Rc.RoomTailMsg.newBuilder()
                .setRoomId(voiceRoom).setCloseTime("${System.currentTimeMillis() / 1000 + 60}").build()))
            shown<SLTipDialog>(room) // the warning, left unanswered
            // Advancing the main looper's clock by the full 60 seconds lets the pending close
            // message run.
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
            val over = follow(room, LiveBroadcastOverActivity::class.java)
            // The over page receives a Bundle under the key "bundle", and the reason is under
            // "bundle_violation".
            assertEquals("VIOLATION_ONHOOK", over.intent.getBundleExtra("bundle")!!.getString("bundle_violation"))
            assertFalse(Rooms.of(server.store).room(voiceRoom).opened)
            repeat(40) { ShadowLooper.idleMainLooper(); Thread.sleep(25) } // time for the room's close notice, were it sent to the anchor
            assertNull(shadowOf(room).nextStartedActivity) // one over page
        } finally {
            Rooms.of(server.store).room(voiceRoom).opened = true // open again for the tests after
        }
    }

    @Test
    fun aListenerFollowsTheAnchor() {
        // Unfollowing first makes the follow button show on entry.
        server.store.social.unfollow(10001, 10005)
        val room = inVoiceRoom("13800000001")
        tap(room.binding.slRoomfollowbtnVcr)
        // The button is gone only after the follow is answered, and the store must record it too.
        waitFor("the follow") { server.store.social.follows(10001, 10005) && room.binding.slRoomfollowbtnVcr.visibility == View.GONE }
    }

    @Test
    fun anAnchorStartsTheirLive() {
        val main = signedIn("13800000005")
        // Same reset as in inVoiceRoom: no roomID left from an earlier test.
        RoomManager.getInstance(main).roomID = null
        // the start-live screen as the anchor's own-live page (MyliveActivity) opens it for their room
        val start = Robolectric.buildActivity(StartliveActivity::class.java, Intent(main, StartliveActivity::class.java).putExtras(Bundle().apply {
            putInt("roomid", voiceRoom)
            putString("roomname", "晴天的声音小屋")
            putString("room_type_name", "")
            putString("room_image", "")
        })).setup().get()
        // The room types come from the server; committing before they are listed would test an
        // incomplete screen.
        waitFor("the room types") { start.findViewById<ViewGroup>(R.id.rg_manhole_state_one).childCount > 0 }
        type(start.findViewById<EditText>(R.id.startlive_et_name), "晴天开播啦")
        tap(start.findViewById(R.id.startlive_tv_commit)) // the anchors' agreement not yet accepted
        // Without the agreement accepted, commit starts no activity.
        assertNull(shadowOf(start).peekNextStartedActivity())
        tap(start.findViewById<CheckBox>(R.id.cb))
        tap(start.findViewById(R.id.startlive_tv_commit))
        val room = follow(start, VoiceChatRoomActivity::class.java)
        waitFor("the live room") { RoomManager.getInstance(room).isBroadcaster() && room.binding.slRoomtitileVcr.text.toString() == "晴天开播啦" }
        // Only as broadcaster does the room's PK button become visible.
        assertEquals(View.VISIBLE, room.binding.slRoommenu.slPkbtnRfl.visibility)
        // Restores the seed name that this live start changed.
        Rooms.of(server.store).room(voiceRoom).name = "晴天的声音小屋"
    }

    /** The room settings as the anchor opens them from the room's function menu. */
    private fun settings(room: VoiceChatRoomActivity): RoomSettingActivity {
        // Opens the function menu, then its settings entry; follow yields the RoomSettingActivity
        // started from the room.
        tap(room.binding.slRoommenu.slMenubtnRfl)
        tap(shown<RoomFunctionMenuDialog>(room).view(R.id.kk_settingbtn_rm))
        return follow(room, RoomSettingActivity::class.java)
    }

    /** The row of a list that shows [text]. */
    private fun row(list: View, text: String): View {
        val rv = list as RecyclerView
        var found: View? = null
        // Only visible children are searched, since a RecyclerView has no views for rows off
        // screen. That is why a caller scrolls first when a row may be further down.
        await("a row with $text") { found = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { shows(it, text) }; found != null }
        return found!!
    }

    @Test
    fun theAnchorSetsTheRoomsBackground() {
        // A value that matches none of the server's backgrounds, so the final wait proves the
        // background really changed.
        val r = Rooms.of(server.store).room(voiceRoom).apply { background = "old.png" }
        val settings = settings(inVoiceRoom("13800000005"))
        tap(settings, R.id.sl_roombackgroundbtn_rs)
        val list = follow(settings, RoomBackgroundLsitActivity::class.java).findViewById<RecyclerView>(R.id.sl_refreshrv)
        await("the backgrounds") { list.childCount > 1 } // the upload tile, then the server's backgrounds
        // Child 0 is the upload tile, so child 1 is the server's first background, which is why
        // the wait compares against backgrounds[0].
        tap(list.getChildAt(1).findViewById(R.id.sl_settingbtn_rbgl))
        waitFor("the background set") { r.background == Rooms.of(server.store).backgrounds[0].image }
    }

    @Test
    fun theAnchorMakesOneListenerAdminAndMutesAnother() {
        val r = Rooms.of(server.store).room(voiceRoom)
        // Both listeners enter with no role and unmuted, so the admin and mute buttons act from a
        // known state.
        listOf(10001, 10002).forEach { Rooms.of(server.store).enter(r, it); r.roles.remove(it); r.muted.remove(it) }
        val settings = settings(inVoiceRoom("13800000005"))
        tap(settings, R.id.sl_roommanagerbtn_rs)
        val admins = follow(settings, RoomManagerListActivity::class.java)
        shown<RoomManagerListFragment>(admins)
        // The activity hosts fragments of this type; canSet == TO_SET picks the one listing users
        // who can be made admin.
        val candidates = all(admins.supportFragmentManager).filterIsInstance<RoomManagerListFragment>().first { it.canSet == SetType.TO_SET }
        tap(row(candidates.view(R.id.sl_refreshrv), "小呱").findViewById(R.id.sl_setadminbtn_rr))
        waitFor("an admin") { r.roles[10001] == UserRoles.ROLE_ADMIN }
        back() // to the settings
        tap(settings, R.id.sl_roomForbiddenbtn_rs)
        val mute = follow(settings, RoomForbiddenSpeechActivity::class.java)
        shown<RoomForbiddenSpeechFragment>(mute)
        // As above, setType == TO_SET picks the list of users who can be muted.
        val mutable = all(mute.supportFragmentManager).filterIsInstance<RoomForbiddenSpeechFragment>().first { it.setType == SetType.TO_SET }
        tap(row(mutable.view(R.id.sl_refreshrv), "阿木").findViewById(R.id.sl_forbiddenbtn_fs))
        waitFor("阿木 muted") { 10002 in r.muted }
        // Undoes the entries, roles and mutes so later tests see the room as seeded.
        listOf(10001, 10002).forEach { Rooms.of(server.store).leave(r, it); r.roles.remove(it); r.muted.remove(it) }
    }

    @Test
    fun theAnchorsGiftThanksAnswerAListenersGift() {
        // Removes gift-type messages and all switches, so the thanks added below is the only
        // gift-type message and its switch starts off.
        val r = Rooms.of(server.store).room(voiceRoom).apply { messages.removeIf { it.type == ImMsgType.GIFT_TYPE_VALUE }; messageSwitches.clear() }
        val room = inVoiceRoom("13800000005")
        tap(room.binding.slRoommenu.slAutomsgbtnRfl)
        val thanks = shown<ThankMessageFragment>(room).view(R.id.sl_thanrv_tm)
        // The gift-thanks row is found by its label string and its switch is turned on; the store
        // must show it on before the next step.
        tap(row(thanks, room.getString(R.string.sl_gift_thank)).findViewById(R.id.sl_switch_tml))
        waitFor("gift thanks on") { r.messageSwitches[ImMsgType.GIFT_TYPE_VALUE] == true }
        tap(row(thanks, room.getString(R.string.sl_gift_thank)).findViewById(R.id.sl_setbtn_tml))
        // Submitting the thanks list opens the add dialog where the text is typed.
        tap(shown<SetThankListDialog>(room).view(R.id.sl_submitbtn_stl))
        val add = shown<AddThankDialog>(room)
        type(add.view(R.id.sl_paperwork_at) as EditText, "谢谢老板的礼物")
        tap(add.view(R.id.sl_edit_at))
        waitFor("the thanks kept") { r.messages.any { it.type == ImMsgType.GIFT_TYPE_VALUE && it.text == "谢谢老板的礼物" } }
        RongYunManager.getInstance().logout() // the listener's own IM sign-in
        val listener = inVoiceRoom("13800000001")
        tap(listener.binding.slRoommenu.slGiftbtnRfl)
        val shelf = shown<GiftShelvesDialog>(listener)
        chosenAndPriced(shelf)
        tap(shelf.view(R.id.givebtn_gs))
        tap(shown<CurrencyExchangeDialog>(listener).view(R.id.sl_confirmbtn_ce))
        // The thanks reaches the listener's chat only because the switch is on and the text was
        // kept.
        await("the thanks in the room's chat") { find(listener.binding.roomchatrvVcr, "谢谢老板的礼物") }
    }

    /**
     * Recursive like shows, but a TextView matches when its text only contains the string.
     */
    private fun find(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.contains(text)
        is ViewGroup -> (0 until view.childCount).any { find(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun aListenerSeesAnotherRoomsSuperGiftBanner() {
        val room = inVoiceRoom("13800000002") // 阿木
        // frames come as the clock runs, not all at once in one idle: the banner's 5 s show is seen as it plays
        ShadowChoreographer.setPaused(true)
        // 小呱 gives 月半 a 跑车 (a gift told to every room) in 月半's room
        asUser("13800000001", ApiUrl.GIFT_COUNTER_V2_GIVE, xuwu.solo.gift.Counter.CounterGiveRequest.newBuilder().setCounterId(103)
            .setGiftNum(1).setPriceType(xuwu.solo.enums.Enum.CommonEnum.MoneyType.JEWEL).setToUserId(10003).setRoomId(20006).build().toByteArray())
        // The banner belongs to the listener's own room, while the gift was given in the other
        // anchor's room.
        val banner = room.binding.slSupergiftfloatbarVcr
        await("the banner") { findText(banner, "小呱给月半送出了跑车x1") != null }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // it has slid in, and stays
        // Falls back to the banner itself if the text view cannot be found at this moment.
        inSight(findText(banner, "小呱给月半送出了跑车x1") ?: banner)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the banner's window is drawn as the device draws it
    fun aListenerSeesTheFullScreenMessage() {
        val room = inVoiceRoom("13800000001")
        // the service the main page started, created as the system creates it
        val service = Robolectric.buildService(FullScreenService::class.java, shadowOf(room.application).nextStartedService).create().startCommand(0, 1)
        ShadowChoreographer.setPaused(true)
        // Each pair is one text piece and its colour, sent in this order.
        val words = listOf("阿福" to "#FFE36C", "送给" to "#FFFFFF", "老周" to "#FFE36C", "跑车，全服同庆！" to "#FFFFFF")
        Rooms.notifyRoom(Rooms.of(server.store).room(voiceRoom), "Full:Screen:Common", Rooms.encode(Rc.FullScreen.newBuilder()
            .addAllText(words.map { Rc.FullScreenText.newBuilder().setTxt(it.first).setColor(it.second).build() }).build()))
        val banner = shown<FullScreenShowDialog>(room)
        // The banner shows the four pieces joined in the order sent.
        inSight(waitForText(banner.requireView(), "阿福送给老周跑车，全服同庆！"))
        // the room shows around the bar: the banner's window draws nothing of its own below it
        val window = banner.requireDialog().window!!.decorView
        // Draws the dialog window's decor view into an ARGB bitmap at its own size, so every
        // pixel's alpha can be read.
        val shot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val bar = banner.view(R.id.sl_supergiftfloatbar_fcr)
        // Takes the bar's top y in the window (index 1) and adds its height. For example, a top of
        // 100 and a height of 60 mean rows 160 and below must be fully transparent.
        val below = IntArray(2).also { bar.getLocationInWindow(it) }[1] + bar.height
        assertTrue("the banner's window below the bar is see-through",
            (below until shot.height).all { y -> (0 until shot.width).all { x -> Color.alpha(shot.getPixel(x, y)) == 0 } })
        // Destroys the service built by hand above.
        service.destroy()
    }

    @Test
    fun aListenerWhoDoesNotFollowTheAnchorGetsTheFollowPrompt() {
        server.store.social.unfollow(10001, 10005)
        val room = inVoiceRoom("13800000001")
        val prompt = room.binding.slFolloworfantaVcr
        // The prompt is hidden on entry and only shows later, as the await below expects.
        assertEquals(View.GONE, prompt.visibility)
        await("the follow prompt") { prompt.isShown }
        tap(prompt.findViewById(R.id.sl_btn_ofo))
        waitFor("the follow") { server.store.social.follows(10001, 10005) }
    }

    @Test
    fun aFollowerWhoIsNoFanJoinsTheFanGroupFromThePrompt() {
        server.store.social.follow(10001, 10005) // 小呱 follows 晴天, in no fan group
        val room = inVoiceRoom("13800000001")
        val prompt = room.binding.slFolloworfantaVcr
        await("the fan prompt") { prompt.isShown }
        tap(prompt.findViewById(R.id.sl_btn_ofo))
        val members = shown<JoinFanGroupDialog>(room).view(R.id.sl_fangroupnum_jfg) as TextView
        // The dialog must show the fan group's member count as "成员：0" while the prompt on the room
        // screen has gone.
        await("晴天's fan group, the prompt gone") { members.text.toString() == "成员：0" && !prompt.isShown }
    }

    @Test
    fun aListenerMinimisesTheVoiceRoomThenQuitsItFromItsClose() {
        val room = inVoiceRoom("13800000001")
        // Minimising finishes the activity, but the listener stays in the room's online set.
        tap(room.binding.slRoomminimizeVcr)
        waitFor("the room left open") { room.isFinishing && 10001 in Rooms.of(server.store).room(voiceRoom).online }
        val again = inVoiceRoom("13800000001")
        tap(again.binding.closebtnVcr)
        // The quit button is found by its text, sl_quit, inside the confirm dialog.
        tap(findText(shown<SLConfirmDialog>(again).requireView(), again.getString(R.string.sl_quit))!!)
        waitFor("the quit") { 10001 !in Rooms.of(server.store).room(voiceRoom).online }
    }

    @Test
    fun theAnchorLinksAListenerToTheMicAndHangsUp() {
        val r = Rooms.of(server.store).room(voiceRoom).apply { conAllowed = true }
        val applicants = listOf(10001, 10002, 10003, 10004) // 小呱 first: in the room, each has asked to join the anchor's mic
        // Each applicant enters the room and is added to its applicants.
        applicants.forEach { Rooms.of(server.store).enter(r, it); r.conApplies.add(it) }
        val room = inVoiceRoom("13800000005")
        tap(room.binding.slRoommenu.slMicconbtnRfl)
        val list = shown<MICConnectionListDialog>(room)
        val rows = list.view(R.id.sl_refreshrv) as RecyclerView
        await("the four applicants") { rows.adapter?.itemCount == 4 }
        inSight(list.view(R.id.sl_switch_mccl)) // 切换 and its switch stay in the window below four rows
        tap(list.view(R.id.sl_micswitchbtn_mccl))
        tap(shown<SLConfirmDialog>(room).view(R.id.sl_cancelbtn_kkc)) // mic connection left on
        fun badgeShown(name: String) {
            val badges = row(rows, name).findViewById<ViewGroup>(R.id.sl_identity_mc).getChildAt(0) as ViewGroup
            // The first child of the identity container holds the badges. At least one must be
            // visible, and no visible badge may be one that drawsNothing reports empty.
            await("$name's wealth badge, no empty slot") { (0 until badges.childCount).map { badges.getChildAt(it) }.filter { it.visibility == View.VISIBLE }.let { it.isNotEmpty() && it.none(::drawsNothing) } }
        }
        badgeShown("小呱")
        Rooms.of(server.store).enter(r, 100006) // 阿福 asks while the list is open: his row comes from the push
        // The late applicant's request is sent through the API as that user, so the row comes from
        // the push while the list is open.
        asUser("13800000006", ApiUrl.MIC_APPLY_CONNECT, xuwu.solo.micpk.Mic.ApplyConnectRequest.newBuilder().setRoomId(voiceRoom).setType(true).build().toByteArray())
        await("阿福's row in sight") { rows.scrollToPosition(rows.adapter!!.itemCount - 1); findText(rows, "阿福") != null } // as a person scrolls down the list
        badgeShown("阿福")
        rows.scrollToPosition(0) // back up to 小呱
        tap(row(rows, "小呱").findViewById(R.id.sl_connectbtn_mc))
        // The store records the linked listener as conUser 10001.
        waitFor("the link") { r.conUser == 10001 }
        val seat = room.binding.slMicpositionVcr.findViewById<View>(R.id.sl_micavatar_mp)
        // The linked seat is tapped only once RoomManager holds the linked user and the seat is
        // shown.
        await("小呱 on the linked seat") { RoomManager.getInstance(room).fetchMicConUserInfo()?.userId == 10001 && seat.isShown }
        tap(seat)
        val console = shown<MICConnectionConsoleDialog>(room)
        tap(console.view(R.id.sl_hangupbtn_mcc))
        tap(shown<SLConfirmDialog>(room).view(R.id.sl_confirmbtn_kkc))
        // Hanging up sets conUser back to 0 and removes the console.
        waitFor("the hang-up") { r.conUser == 0 && !console.isAdded }
        (applicants + 100006).forEach { r.conApplies.remove(it); Rooms.of(server.store).leave(r, it) }
    }

    /** The anchor's card as a listener opens it from the anchor's spot at the room's top. */
    private fun anchorsCard(room: VoiceChatRoomActivity): View {
        // The host layout at the room's top opens the anchor's card; the returned view is ready
        // once it shows the anchor's name.
        tap(room.binding.hostlayoutVcr)
        val card = shown<UserInfoCardDialog>(room).requireView()
        waitForText(card, "晴天")
        return card
    }

    @Test
    fun aListenerOpensTheGiftPanelFromTheAnchorsCard() {
        val room = inVoiceRoom("13800000001")
        tap(anchorsCard(room).findViewById(R.id.sl_sendgiftbtn_uic))
        val shelf = shown<GiftNewShelvesDialog>(room)
        // the shown page's bottom row: my balance, then 充值 once
        var row: ViewGroup? = null
        waitFor("the balance") {
            // Takes the pager's current page by index. getOrNull yields null until that page's
            // fragment exists, so the wait keeps polling.
            row = shelf.fragments.getOrNull(shelf.slVp!!.currentItem)?.view?.findViewById(R.id.cl_bottom)
            row?.findViewById<TextView>(R.id.sl_giftprice_fgs)?.text?.isNotBlank() == true
        }
        // Exactly one visible TextView child of the bottom row reads 充值.
        assertEquals(1, (0 until row!!.childCount).map(row!!::getChildAt).count { it is TextView && it.isShown && it.text.toString() == "充值" })
        // the gifts show their pictures
        await("a gift's picture") { row!!.rootView.findViewById<View>(R.id.sl_giftcover_fgs)?.let { !drawsNothing(it) } == true }
        // the balance and its 充值 read apart
        assertTrue(row!!.findViewById<View>(R.id.sl_giftprice_fgs).right < row!!.findViewById<View>(R.id.sl_rechargebtn_fgs).left)
        // the 元宝 page's chosen gift (its second) reads the price that page charges for it
        tap(shelf.slTablayout!!.getTabAt(1)!!.view)
        // Page 1 is the second tab, the one just tapped.
        val page = shelf.fragments[1].requireView()
        val gifts = page.findViewById<RecyclerView>(R.id.giftshelvesrv_gs)
        // The page needs at least two gift cells and a chosen count before the second gift's price
        // is read.
        waitFor("the gifts and counts") { gifts.childCount > 1 && GiftNewShelvesDialog.lastGiftNum != null }
        assertFalse(gifts.getChildAt(1).findViewById<View>(R.id.sl_skilllevelview_fgs).isShown) // no star band under a gift's price
        val price = gifts.getChildAt(1).findViewById<TextView>(R.id.sl_giftprice_fgs).text.toString()
        val before = server.store.shop.wallet(10001).yuanBao
        tap(page.findViewById(R.id.sl_givebtn_fgs))
        waitFor("the gift paid") { server.store.shop.wallet(10001).yuanBao < before }
        // The charge per gift is the total paid divided by the count's specNum, in integer
        // division. For example, 20 paid at a specNum of 2 must read "10".
        assertEquals("${(before - server.store.shop.wallet(10001).yuanBao) / GiftNewShelvesDialog.lastGiftNum!!.specNum}", price)
    }

    @Test
    fun aListenerOpensTheSkillPanelFromTheAnchorsCard() {
        val room = inVoiceRoom("13800000001")
        tap(anchorsCard(room).findViewById(R.id.sl_skillbtn_uic))
        shown<FamilySkillShelvesDialog>(room)
    }
}
