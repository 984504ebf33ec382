package com.pelmetra.guagua

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.pelmetra.core.solosdk.SoloLive
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.TimeUnit
import org.robolectric.util.ReflectionHelpers
import xuwu.solo.enums.Enum.CommonEnum.ShareType
import android.media.MediaPlayer
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.hjq.bar.TitleBar
import com.pelmetra.core.room.ui.activity.FamilyChatRoomActivity
import com.pelmetra.guagua.app.App
import com.pelmetra.guagua.ui.fragment.MainRecommendFragment
import com.pelmetra.stub.server.Rooms
import com.pelmetra.guagua.ui.live.ApplyanchorActivity
import com.pelmetra.guagua.ui.live.MyliveActivity
import com.pelmetra.guagua.ui.live.SociatyActivity
import com.pelmetra.guagua.ui.my.WebViewActivity
import com.pelmetra.guagua.util.voide.VoideFielUtil
import com.pelmetra.guagua.ui.my.dynamic.ui.ApplyRoomActivity
import com.pelmetra.lib_common.utils.PreferenceTool
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import com.pelmetra.core.room.manager.RoomManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The older anchor screens and the SoloLive calls the host makes, against the server stand-in. */
class SdkJobsTest : AppJobTest() {

    @Before
    fun inNoRoom() {
        RoomManager.getInstance(RuntimeEnvironment.getApplication()).roomID = null // none kept from an earlier test
    }

    private fun toast(text: String) = waitFor("the toast $text") { ShadowToast.getLatestToast() != null && lastToast() == text }

    /** My live screen (nothing opens it): started by its intent as a signed-in user, who has already verified. */
    private fun myLive(phone: String): MyliveActivity {
        val main = signedIn(phone)
        PreferenceTool.putBoolean("is_real", true)
        PreferenceTool.commit()
        return Robolectric.buildActivity(MyliveActivity::class.java, Intent(main, MyliveActivity::class.java)).setup().get()
    }

    @Test
    fun myLiveShowsTheAnchorsOwnRoom() {
        val live = myLive("13800000005")
        // the answer's thread shows the card, then writes its name: a person reads the card once it has its name
        waitFor("the room card") { live.findViewById<View>(R.id.mylive_rl_list).visibility == View.VISIBLE && text(live, R.id.mylive_tv_tiltename).isNotEmpty() }
        assertEquals("晴天的声音小屋", text(live, R.id.mylive_tv_tiltename))
        assertEquals(View.GONE, live.findViewById<View>(R.id.activity_mylive_tv).visibility)
    }

    @Test
    fun aUserWithoutARoomAppliesToBeAnAnchorWithAGuild() {
        val live = myLive("13800000001")
        waitFor("the open-live prompt") { live.findViewById<View>(R.id.activity_mylive_tv).visibility == View.VISIBLE }
        tap(live, R.id.activity_mylive_tv)
        val apply = follow(live, ApplyanchorActivity::class.java)
        val types = apply.findViewById<RadioGroup>(R.id.apply_rg__state_one)
        waitFor("the live types") { types.childCount == 3 }
        tap(apply, R.id.apply_tv_commit)
        toast("请选择直播类型")
        tap(apply, R.id.apply_rl_sociaty)
        val guilds = follow(apply, SociatyActivity::class.java)
        val list = guilds.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the guilds") { list.childCount == 2 }
        tap(list.getChildAt(1).findViewById(R.id.tv_confirm))
        shadowOf(apply).receiveResult(Intent(apply, SociatyActivity::class.java), shadowOf(guilds).resultCode, shadowOf(guilds).resultIntent)
        assertEquals("月亮公会", apply.findViewById<TextView>(R.id.apply_tv_sociaty).text.toString())
    }

    @Test // the voice take of the application is played, stopped, and played again
    fun theApplicationsVoiceTakePlaysStopsAndPlaysAgain() {
        val live = myLive("13800000001")
        waitFor("the open-live prompt") { live.findViewById<View>(R.id.activity_mylive_tv).visibility == View.VISIBLE }
        tap(live, R.id.activity_mylive_tv)
        val apply = follow(live, ApplyanchorActivity::class.java)
        // the device plays a take for ten minutes (longer than any wait here); the players the app makes are watched
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        val players = java.util.Collections.synchronizedList(mutableListOf<MediaPlayer>())
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        fun playing() = synchronized(players) { players.any { shadowOf(it).state == ShadowMediaPlayer.State.STARTED } }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val tapped = System.currentTimeMillis()
        tap(apply, R.id.tv_record) // the person speaks five seconds by the recorder's clock, then ends
        val recorder = VoideFielUtil.getInstance()
        await("five seconds spoken") { text(apply, R.id.tv_second) >= "00:05" && recorder.startRecordTime >= tapped && System.currentTimeMillis() - recorder.startRecordTime > 5_500 }
        tap(apply, R.id.tv_end)
        await("the take") { text(apply, R.id.tv_record) == "播放" && text(apply, R.id.tv_end) == "删除" }
        tap(apply, R.id.tv_record)
        await("the take playing") { text(apply, R.id.tv_record) == "停止" && playing() }
        tap(apply, R.id.tv_record)
        await("the take stopped") { text(apply, R.id.tv_record) == "播放" && !playing() }
        tap(apply, R.id.tv_record)
        assertEquals("停止", text(apply, R.id.tv_record))
        await("the take playing again") { playing() }
    }

    @Test
    fun agreeingToTheTermsOpensTheActivityRoomApplication() {
        val main = signedIn("13800000002")
        WebViewActivity.gotoWebView(main, "活动房协议", "user_agreement.html", 1)
        val terms = follow(main, WebViewActivity::class.java)
        tap(terms, R.id.tv_agree)
        val apply = follow(terms, ApplyRoomActivity::class.java)
        waitFor("the room types") { apply.findViewById<RadioGroup>(R.id.apply_rg__state_one)?.childCount ?: 0 > 0 }
        tap(apply.findViewById<TitleBar>(R.id.title_bar).rightView)
        toast(apply.getString(R.string.room_name_cant_null))
        type(apply.findViewById(R.id.et_room_name), "周末歌会")
        type(apply.findViewById(R.id.et_room_notice), "欢迎来唱歌")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO) // the microphone allowed
        val tapped = System.currentTimeMillis()
        tap(apply, R.id.img_record) // the person speaks five seconds by the recorder's clock, then stops
        val recorder = VoideFielUtil.getInstance()
        await("five seconds spoken") { (text(apply, R.id.tv_record_time).removeSuffix("s").toIntOrNull() ?: 0) >= 5 && recorder.startRecordTime >= tapped && System.currentTimeMillis() - recorder.startRecordTime > 5_500 }
        tap(apply, R.id.img_record)
        await("the recording handed over") { ReflectionHelpers.getField<java.io.File?>(apply, "recordFile") != null && text(apply, R.id.tv_record_state) == apply.getString(R.string.click_play) }
        tap(apply.findViewById<TitleBar>(R.id.title_bar).rightView)
        val sent = dialogOf(apply, com.pelmetra.core.widget.dialog.SLTipDialog::class.java)
        assertEquals(apply.getString(R.string.upload_succeed_wait_examine), sent.requireView().findViewById<TextView>(R.id.sl_content_tip).text.toString())
    }

    /** The older home's list of one room type (nothing hosts it: a bare activity with the app's theme does), loaded. */
    private fun olderHome(type: Int): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MainRecommendFragment.newInstance(type)).commitNow()
        waitFor("the rooms of type $type") { host.findViewById<RecyclerView>(R.id.recyclerView).childCount > 0 }
        return host
    }

    @Test
    fun theOlderHomeListsTheRoomsOfATypeAndJoinsOne() {
        signedIn("13800000001")
        val list = olderHome(1).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("晴天的声音小屋", list.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
        tap(list.getChildAt(0))
        val me = server.store.byPhone("13800000001").id
        waitFor("the join") { synchronized(server.store) { Rooms.of(server.store).inRoom[me] } == 20005 }
    }

    /** A button of a dialog the fragment shows. */
    private fun inDialog(owner: Fragment, id: Int): View {
        var button: View? = null
        waitFor("the dialog") {
            button = owner.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .mapNotNull { it.dialog?.findViewById<View>(id) }.firstOrNull()
            button != null
        }
        return button!!
    }

    @Test // a verified user in no family, who is no anchor yet, is led to the anchor application
    fun aVerifiedUserIsLedToTheAnchorApplication() {
        val main = signedIn("13800000001")
        val my = myTab(main)
        tap(my.requireView().findViewById(R.id.sl_familybtn_mf))
        tap(inDialog(my, R.id.img_apply_show))
        follow(main, MyliveActivity::class.java)
    }

    @Test
    fun theFamilyEntryTakesAMemberIntoTheFamilyRoom() {
        val main = signedIn("13800000003")
        val my = myTab(main)
        tap(my.requireView().findViewById(R.id.sl_familybtn_mf))
        val me = server.store.byPhone("13800000003").id
        waitFor("the join") { synchronized(server.store) { Rooms.of(server.store).inRoom[me] } == 20001 }
        // the room screen's banner scrolls for ever under Robolectric: see that it starts, without running it
        var next: Intent? = null
        waitFor("the family room") { next = shadowOf(main).nextStartedActivity; next != null }
        assertEquals(FamilyChatRoomActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun aRoomShareCopiedAMomentAgoOpensTheRoomWhenTheAppComesBack() {
        // the app's start-up runs once a process: this test's application watches the app come and go too
        App::class.java.getDeclaredField("started").apply { isAccessible = true }.setBoolean(null, false)
        val main = signedIn("13800000002")
        var msg: String? = null
        SoloLive.instance.fetchShareMsg(ShareType.SHARE_ROOM, 20005) { msg = it?.msg }
        waitFor("the share message") { msg != null }
        // the message copied just now (stamped with the wall clock the app reads), then the app goes to the
        // background and comes back
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newPlainText("share", msg))
        ReflectionHelpers.callInstanceMethod<Unit>(clipboard.primaryClipDescription, "setTimestamp",
            ReflectionHelpers.ClassParameter.from(Long::class.javaPrimitiveType, System.currentTimeMillis()))
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        listOf(Stage.STARTED, Stage.RESUMED, Stage.PAUSED)
            .flatMap { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(it) }
            .forEach { instrumentation.callActivityOnStop(it) }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // away for a second
        instrumentation.callActivityOnStart(main)
        val me = server.store.byPhone("13800000002").id
        waitFor("the shared room") { synchronized(server.store) { Rooms.of(server.store).inRoom[me] } == 20005 }
    }
}
