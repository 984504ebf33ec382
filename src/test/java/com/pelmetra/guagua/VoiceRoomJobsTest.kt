package com.pelmetra.guagua

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.pelmetra.core.gift.ui.dialog.GiftShelvesDialog
import com.pelmetra.core.room.ui.activity.EditRoomTitleActivity
import com.pelmetra.core.room.ui.activity.RoomSettingActivity
import com.pelmetra.core.room.ui.dialog.AddCustomMessageDialog
import com.pelmetra.core.room.ui.dialog.AnchorRankListDialog
import com.pelmetra.core.room.ui.dialog.AutomaticMessageDialog
import com.pelmetra.core.room.ui.dialog.CurrencyExchangeDialog
import com.pelmetra.core.room.ui.dialog.MICConnectionListDialog
import com.pelmetra.core.room.ui.dialog.RoomFunctionMenuDialog
import com.pelmetra.core.room.ui.fragment.CustomMessageFragment
import com.pelmetra.core.widget.dialog.SLTipDialog
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.ui.activity.VoiceChatRoomActivity
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.stub.server.Rooms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The voice (live) room jobs: the room of classify ROOM_GEBO, opened from the main page, and what its bars and menus reach. */
class VoiceRoomJobsTest : AppJobTest() {

    private val voiceRoom = 20005 // 晴天的声音小屋, owned by 晴天 (13800000005)

    @Before
    fun microphoneAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    /** The voice room as [phone] reaches it from the main page (a room id from a list or a card). */
    private fun inVoiceRoom(phone: String): VoiceChatRoomActivity {
        val main = signedIn(phone)
        RoomManager.getInstance(main).roomID = null // no room kept from an earlier test
        SoloLive.getInstance().changeRoomByID(main, voiceRoom, true)
        val room = follow(main, VoiceChatRoomActivity::class.java)
        waitFor("the room's info") { RoomManager.getInstance(room).fetchRoomInfo()?.roomId == voiceRoom }
        waitFor("the room's title") { room.binding.slRoomtitileVcr.text.toString() == RoomManager.getInstance(room).fetchRoomInfo()!!.name }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // what the room does on entering settles
        return room
    }

    /** The fragment of type [T] showing in [activity] or in one of its dialogs. */
    private inline fun <reified T : Fragment> shown(activity: FragmentActivity): T {
        var found: T? = null
        waitFor("${T::class.simpleName} among " + all(activity.supportFragmentManager).map { it.javaClass.simpleName }) {
            found = all(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.view != null }
            found != null
        }
        return found!!
    }

    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** A tap after a person's pause: the app's double-tap guard counts real time, which the looper's clock doesn't move. */
    private fun press(view: View) {
        OnClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(OnClickUtils, 0L)
        tap(view)
    }

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    @Test
    fun aListenerOpensTheVoiceRoomFromTheMainPage() {
        val room = inVoiceRoom("13800000001")
        assertEquals("晴天的声音小屋", room.binding.slRoomtitileVcr.text.toString())
        assertTrue(10001 in Rooms.of(server.store).room(voiceRoom).online)
    }

    @Test
    fun aListenerSendsTheAnchorAGiftFromTheShelf() {
        val room = inVoiceRoom("13800000001")
        val before = server.store.shop.wallet(10001).jewel
        press(room.binding.slRoommenu.slGiftbtnRfl)
        val shelf = shown<GiftShelvesDialog>(room)
        waitFor("a gift chosen") { GiftShelvesDialog.lastChose != null }
        val gift = GiftShelvesDialog.lastChose!!
        press(shelf.view(R.id.givebtn_gs))
        press(shown<CurrencyExchangeDialog>(room).view(R.id.sl_confirmbtn_ce))
        waitFor("the gift paid") { server.store.shop.wallet(10001).jewel == before - gift.price }
    }

    @Test
    fun theAnchorSeesTheRoomsIncomeFromTheMenu() {
        val room = inVoiceRoom("13800000005")
        press(room.binding.slRoommenu.slMenubtnRfl)
        press(shown<RoomFunctionMenuDialog>(room).view(R.id.kk_accountbtn_rm))
        val tip = shown<SLTipDialog>(room).view(R.id.sl_content_tip) as TextView
        assertTrue(tip.text.toString(), Regex("本次查询流水统计\\s*\\d+").matches(tip.text))
    }

    @Test
    fun theAnchorRenamesTheRoomInItsSettings() {
        val room = inVoiceRoom("13800000005")
        press(room.binding.slRoommenu.slMenubtnRfl)
        press(shown<RoomFunctionMenuDialog>(room).view(R.id.kk_settingbtn_rm))
        val settings = follow(room, RoomSettingActivity::class.java)
        press(settings.findViewById(R.id.sl_roomnamebtn_rs))
        val request = shadowOf(settings).nextStartedActivityForResult
        val edit = org.robolectric.Robolectric.buildActivity(EditRoomTitleActivity::class.java, request.intent).setup().get()
        edit.findViewById<EditText>(R.id.sl_roomnameedt_ert).setText("晴天的歌")
        edit.finish()
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        waitFor("the new name") { Rooms.of(server.store).room(voiceRoom).name == "晴天的歌" }
        Rooms.of(server.store).room(voiceRoom).name = "晴天的声音小屋"
    }

    @Test
    fun theAnchorAddsACustomMessage() {
        val room = inVoiceRoom("13800000005")
        press(room.binding.slRoommenu.slAutomsgbtnRfl)
        val auto = shown<AutomaticMessageDialog>(room)
        auto.view(R.id.sl_messagevp_am).let { (it as ViewPager).currentItem = 1 }
        press(shown<CustomMessageFragment>(room).view(R.id.sl_submitbtn_cm))
        val add = shown<AddCustomMessageDialog>(room)
        add.view(R.id.sl_paperwork_acm).let { (it as EditText).setText("欢迎来听歌") }
        press(add.view(R.id.sl_edit_acm))
        waitFor("the message kept") { Rooms.of(server.store).room(voiceRoom).messages.any { it.text == "欢迎来听歌" } }
    }

    @Test
    fun aListenerAsksToJoinTheAnchorsMic() {
        Rooms.of(server.store).room(voiceRoom).conAllowed = true // the anchor has opened mic connection
        val room = inVoiceRoom("13800000001")
        press(room.binding.slRoommenu.slMicconbtnRfl)
        press(shown<MICConnectionListDialog>(room).view(R.id.sl_applybtn_mccl))
        waitFor("the application") { 10001 in Rooms.of(server.store).room(voiceRoom).conApplies }
    }

    @Test
    fun theAnchorWeeklyRankOpens() {
        val room = inVoiceRoom("13800000001")
        press(room.binding.slAnchorrankbtnVcr)
        shown<AnchorRankListDialog>(room)
    }
}
