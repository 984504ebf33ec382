/*
 * Drives the settings screens and the SoloLive calls a host app makes, each test signing in
 * through inherited helpers and then checking both what the screens show and what the server's
 * store holds. Most tests reach SetActivity through settings, which scrolls the my-tab menu until
 * the settings row is bound, taps it and follows the started activity; accountManager and
 * bindPhone chain on from there in the same way. Where a test changes room or social state on the
 * server it locks server.store, and outOfRooms clears both that state and the local RoomManager
 * room so a later join starts from nothing. Results that arrive through callbacks or later screen
 * updates are polled with await instead of being asserted at once.
 */
package com.pelmetra.guagua

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.ui.activity.SLWebViewActivity
import com.pelmetra.core.gift.ui.dialog.ApplyShowDialog
import com.pelmetra.core.personal.ui.activity.MyLevelActivity
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.task.ui.DailyTaskPageActivity
import com.pelmetra.core.widget.dialog.SLConfirmDialog
import com.pelmetra.guagua.ui.MainPageActivitySoloMsgBack
import com.pelmetra.guagua.ui.my.set.AuthenActivity
import xuwu.solo.common.CodeOuterClass.Code.ErrorCode
import com.pelmetra.core.common.ui.activity.AuthoritySettingActivity
import com.pelmetra.core.common.ui.activity.MessageSoundSettingActivity
import com.pelmetra.guagua.teenagersmodel.SetTeenagersModelActivity
import com.pelmetra.guagua.ui.MainPageActivity
import com.pelmetra.guagua.ui.login.LoginActivity
import com.pelmetra.guagua.ui.my.WebViewActivity
import com.pelmetra.guagua.ui.my.set.AccountManagerActivity
import com.pelmetra.guagua.ui.my.set.BindPhoneActivity
import com.pelmetra.guagua.ui.my.set.BlackListActivity
import com.pelmetra.guagua.ui.my.set.FeedbackActivity
import com.pelmetra.guagua.ui.my.set.LogoutActivity
import com.pelmetra.guagua.ui.my.set.SetActivity
import com.pelmetra.lib_common.common.ui.ModelRequestActivity
import com.pelmetra.lib_common.net.ServerUtils
import com.pelmetra.lib_common.utils.PreferenceTool
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.ui.MainActivity
import com.pelmetra.core.family.ui.activity.FamilyPageActivity
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.ui.activity.FamilyChatRoomActivity
import com.pelmetra.core.room.ui.activity.MarryChatRoomActivity
import com.pelmetra.core.room.ui.activity.VoiceChatRoomActivity
import com.pelmetra.core.util.MGGameUtils
import com.pelmetra.guagua.app.App
import com.pelmetra.stub.server.Rooms
import com.pelmetra.stub.server.ImRelay
import com.pelmetra.stub.server.Store
import io.rong.imlib.RongIMClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xuwu.solo.enums.Enum.CommonEnum.CaptchaType
import java.io.File

/** The settings jobs and the SDK calls the host makes, from the app's start, against the server stand-in. */
class SettingsJobsTest : AppJobTest() {

    /**
     * Opens settings from the main page's my tab and returns the SetActivity that the tap on the
     * settings row starts.
     */
    private fun settings(main: MainPageActivity): SetActivity {
        val menu = myTab(main).requireView().findViewById<RecyclerView>(R.id.sl_functionrv_mf)
        // Scrolls to the last menu item on every poll, because a RecyclerView only has views for
        // rows in sight, and findText can only see the settings row once it is bound.
        await("the settings row") { menu.scrollToPosition(menu.adapter!!.itemCount - 1); findText(menu, main.getString(R.string.sl_setting)) != null }
        tap(waitForText(menu, main.getString(R.string.sl_setting)))
        return follow(main, SetActivity::class.java)
    }

    @Test
    fun settingsShowTheVersionAndFindItCurrent() {
        val set = settings(signedIn())
        assertEquals(set.getString(R.string.string_version, "2.5.2"), text(set, R.id.tv_cur_version))
        assertTrue(text(set, R.id.tv_chache_num).isNotEmpty())
        // each value is in sight at the right end of its row, on its label's line
        for ((row, value) in listOf(R.id.teenagerbtn to R.id.teenagerstatus, R.id.clear_chache to R.id.tv_chache_num, R.id.check_update to R.id.tv_cur_version)) {
            // The row's first child is taken as its label. Each value must share that label's
            // parent, lie between the label's top and bottom, and end flush with the parent's
            // right edge.
            val v = set.findViewById<View>(value); val label = (set.findViewById<View>(row) as android.view.ViewGroup).getChildAt(0)
            inSight(v)
            assertTrue(v.parent === label.parent && v.top >= label.top && v.bottom <= label.bottom && v.right == (v.parent as View).width)
        }
        tap(set, R.id.check_update)
        // The whole toast text is compared, so the wait ends only when the check's own answer is
        // shown.
        await("the version check") { lastToast() == set.getString(R.string.string_already_the_latest_version) }
    }

    @Test
    fun theLocationPromptSwitchIsStored() {
        val set = settings(signedIn())
        tap(set, R.id.set_ll_authority_manager)
        val authority = follow(set, AuthoritySettingActivity::class.java)
        // The stored value is read before the tap so the test holds whichever way the preference
        // started. One tap must invert it.
        val before = SLPreference.fetchAuthority()
        tap(authority, R.id.sl_cashbackswitch_mss)
        assertEquals(!before, SLPreference.fetchAuthority())
    }

    @Test
    fun turnTeenagerModeOnWithAPassword() {
        // The flag is cleared so the flow starts with the mode off. The same key is checked at the
        // end to show that the flow turned it on.
        PreferenceTool.putBoolean("sp_teenagers_opend", false)
        PreferenceTool.commit()
        val set = settings(signedIn())
        tap(set, R.id.teenagerbtn)
        val start = follow(set, SetTeenagersModelActivity::class.java)
        // the protection plan it links to: a page the server serves
        tap(start, R.id.teenager_agreement)
        val plan = follow(start, WebViewActivity::class.java)
        val url = shadowOf(plan.findViewById<WebView>(R.id.wb)).lastLoadedUrl
        // The loaded URL is fetched directly, and its title is compared with the first value the
        // server's config holds under that page key. This shows the page is the one the server
        // serves.
        assertTrue(url, java.net.URL(url).readText().contains("<title>${server.store.config.pages.getValue("young_protocol_url")[0]}</title>"))
        plan.onBackPressed() // back to the start page
        tap(start, R.id.btnview)
        // Each step of the flow is a new SetTeenagersModelActivity started by the one before, so
        // each step is followed from its predecessor.
        val setPwd = follow(start, SetTeenagersModelActivity::class.java)
        enterCode(setPwd, "1234")
        tap(setPwd, R.id.btnview)
        val confirm = follow(setPwd, SetTeenagersModelActivity::class.java)
        enterCode(confirm, "1243") // a slip first: the page says so, and the code set before still holds
        tap(confirm, R.id.btnview)
        await("the mismatch toast") { lastToast() == confirm.getString(R.string.pwd_not_same) }
        enterCode(confirm, "1234")
        tap(confirm, R.id.btnview)
        // The flag is checked right after the tap, without waiting, while the toast is awaited.
        assertTrue(PreferenceTool.getBoolean("sp_teenagers_opend", false))
        await("the toast") { lastToast() == confirm.getString(R.string.teenagers_model_opend_toast) }
    }

    @Test
    fun messageSoundSwitchesAreStored() {
        val set = settings(signedIn())
        tap(set, R.id.msgnotifybtn)
        val sounds = follow(set, MessageSoundSettingActivity::class.java)
        // Both switches are read first. Each tap must invert only its own preference and leave the
        // other one as it was.
        val cash = SLPreference.soundNotifyCashIsOpen()
        val other = SLPreference.soundNotifyCommonIsOpen()
        tap(sounds, R.id.sl_cashbackswitch_mss)
        tap(sounds, R.id.sl_othermsgswitch_mss)
        assertEquals(!cash, SLPreference.soundNotifyCashIsOpen())
        assertEquals(!other, SLPreference.soundNotifyCommonIsOpen())
    }

    @Test
    fun bindANewPhoneNumberWithItsCaptcha() {
        // A user of the test's own, so the rebinding leaves the seed accounts as they were.
        val me = newUser("13700000306")
        val bind = bindPhone(accountManager(settings(signedIn(me.phone))))
        type(bind.findViewById<EditText>(R.id.login_et_id), "13700000316")
        tap(bind, R.id.login_tv_time_number)
        await("a captcha") { server.store.captchaFor("13700000316", CaptchaType.BIND_PHONE_VALUE) != null }
        type(bind.findViewById<EditText>(R.id.login_et_verifycode), server.store.captchaFor("13700000316", CaptchaType.BIND_PHONE_VALUE))
        tap(bind, R.id.tv_login)
        // Identity, not equality: the store must map the new number to this same user object
        // instead of to a new account.
        await("the number bound") { server.store.byPhone("13700000316") === me }
        await("the toast") { lastToast() == bind.getString(R.string.bind_phone_succeed) }
    }

    @Test
    fun accountManagementShowsTheAccount() {
        val me = newUser("13700000307")
        val account = accountManager(settings(signedIn(me.phone)))
        // The real-name state is awaited because the account screen fills it in after it opens.
        await("the real-name state") { text(account, R.id.tv_real_name_info) == "未认证" }
        assertTrue(text(account, R.id.tv_user_id).isNotEmpty())
    }

    @Test
    fun cancelMyAccountAfterAgreeing() {
        val me = newUser("13700000308")
        val account = accountManager(settings(signedIn(me.phone)))
        tap(account, R.id.set_tv_out)
        val logout = follow(account, LogoutActivity::class.java)
        val commit = logout.findViewById<View>(R.id.tv_commit)
        assertFalse(commit.isEnabled) // not before the agreement is ticked
        tap(logout.findViewById<android.widget.CheckBox>(R.id.cb_agree))
        assertTrue(commit.isEnabled)
        tap(commit)
        // byPhone returns null once the server no longer holds the account.
        await("the account gone") { server.store.byPhone("13700000308") == null }
        await("the goodbye") { lastToast() == "注销成功~" }
        // the app signs out and goes back to the login page
        await("the login page") { shadowOf(logout).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
    }

    @Test
    fun sendFeedback() { // nothing opens the screen: its own intent
        val me = newUser("13700000309")
        signedIn(me.phone)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FeedbackActivity::class.java)).setup().get()
        type(feedback.findViewById<EditText>(R.id.et_feed_back), "房间里的声音有时候会断断续续的")
        type(feedback.findViewById<EditText>(R.id.et_input_phone), "13700000309")
        tap(feedback, R.id.tv_commit)
        await("the feedback sent") { lastToast() == "反馈成功~" }
        // The screen finishes itself after a successful send.
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun clearTheCache() {
        val app = RuntimeEnvironment.getApplication()
        // A 4096-byte file in the cache directory makes sure the shown size is not the empty "0K"
        // before the cache is cleared, and the file must be gone afterwards.
        File(app.cacheDir, "img.tmp").writeBytes(ByteArray(4096))
        val set = settings(signedIn())
        assertFalse(text(set, R.id.tv_chache_num) == "0K")
        tap(set, R.id.clear_chache)
        await("the toast") { lastToast() == set.getString(R.string.string_cleaned_up) }
        assertFalse(File(app.cacheDir, "img.tmp").exists())
    }

    @Test
    fun readTheUserAgreement() {
        val set = settings(signedIn())
        val links = set.findViewById<TextView>(R.id.agreementbtn).text as Spanned
        // The agreement row is a single TextView with clickable spans. The first span is fired
        // directly, as a tap on its text would fire it.
        links.getSpans(0, links.length, ClickableSpan::class.java)[0].onClick(set.findViewById(R.id.agreementbtn))
        val page = follow(set, WebViewActivity::class.java)
        // The user agreement is a bundled asset, not a server page.
        assertEquals("file:android_asset/user_agreement.html", shadowOf(page.findViewById<WebView>(R.id.wb)).lastLoadedUrl)
    }


    // --- the SDK's calls as the host makes them

    @Test
    fun theMainPageHandlesTheSdksPageJumps() {
        val main = signedIn()
        // The main page installs its own event handler on SoloLive. A BIND_PHONE jump sent through
        // that handler must start BindPhoneActivity from the main page.
        assertTrue(SoloLive.instance.soloEventHandler is MainPageActivitySoloMsgBack)
        SoloLive.instance.soloEventHandler!!.doJump2Page(JumpPageType.BIND_PHONE)
        follow(main, BindPhoneActivity::class.java)
    }

    @Test
    fun aHostDrawnRoomListComesAsJson() { // no host code calls it: one call as a host would
        signedIn()
        var json: String? = null
        // The failure callback also sets json, with an "error" prefix, so the wait ends either way
        // and the check below fails on an error.
        SoloLive.instance.fetchOnlineRoomList(0, 10, { json = it }, { json = "error $it" })
        await("the room list") { json != null }
        // Either spelling of the room id key is accepted.
        assertTrue(json!!, json!!.contains("room_id") || json!!.contains("roomId"))
        synchronized(server.store) { server.store.social.follow(10001, 10003) } // 月半 runs a voice room: an anchor
        var anchors: String? = null
        SoloLive.instance.fetchFollowAnchorList(0, 10) { code, text -> anchors = "$code $text" }
        await("the followed anchors") { anchors != null }
        // The answer must carry the success code and the followed user's name, but not the name of
        // the other seed user who was not followed.
        assertTrue(anchors!!, anchors!!.startsWith("SUCCESS") && "月半" in anchors!! && "阿木" !in anchors!!)
    }

    @Test
    fun theUserAndBalanceRefreshFromTheServer() {
        signedIn()
        var info: ErrorCode? = null
        var balance: ErrorCode? = null
        SoloLive.instance.refreshUserInfo { info = it }
        SoloLive.instance.refreshRechargeInfo { balance = it }
        // Both refreshes run together, and the wait ends only when both callbacks have answered.
        await("both refreshed") { info != null && balance != null }
        assertEquals(ErrorCode.SUCCESS, info)
        assertEquals(ErrorCode.SUCCESS, balance)
    }

    @Test
    fun theImHelpersSeeTheConnection() {
        signedIn()
        await("the IM connection") { SoloLive.instance.isIMConnection() }
        var unread: Int? = null
        SoloLive.instance.fetchUnReadMessageCount { unread = it }
        // Only that a count comes back is checked, not its value.
        await("the unread count") { unread != null }
    }

    @Test
    fun theFamilyEntryOffersToApplyToAUserWithoutAFamily() {
        val me = newUser("13700000412")
        val my = myTab(signedIn(me.phone))
        tap(my.requireView().findViewById(R.id.sl_familybtn_mf))
        // The dialog is looked up among the my-tab fragment's child fragments, which is where the
        // family button shows it.
        await("the apply dialog") { my.childFragmentManager.fragments.any { it is ApplyShowDialog } }
    }

    @Test
    fun aBannerRouteOpensTheTaskPage() {
        val main = signedIn()
        // The route string is handed to the banner handler as a banner tap would hand it.
        SoloLive.instance.dealwithBannerAction(main, "come://task", main.supportFragmentManager)
        follow(main, DailyTaskPageActivity::class.java)
    }

    @Test
    fun theSdkWebViewLoadsItsPage() { // the sworn page's rules
        val main = signedIn()
        tap(waitForText(myTab(main).requireView().findViewById<View>(R.id.sl_relationship_rv), main.getString(R.string.sl_sworn)))
        val sworn = follow(main, com.pelmetra.guagua.ui.sworn.ui.SwornActivity::class.java)
        tap(sworn.findViewById<com.pelmetra.core.widget.titlebar.TitleBar>(R.id.title_bar).rightView)
        val web = follow(sworn, SLWebViewActivity::class.java)
        // The web screen gives its WebView no id to look up, so the view tree is searched by type.
        val view = findView(web.window.decorView, WebView::class.java)!!
        // The page must start with the sworn rule URL from the system config the SDK loaded.
        assertTrue(shadowOf(view).lastLoadedUrl!!.startsWith(com.pelmetra.core.common.SLConstant.sysConfigData!!.swornRule))
        // the page asks its bridge for the user, as getUserInfo and callApp's sdk_getUserInfo: kk_token is the sign-in token
        val bridge = shadowOf(view).getJavascriptInterface("keke") as SLWebViewActivity.MyJavascriptInterface
        // getUserInfo replies by loading a javascript: URL that names the callback, so
        // lastLoadedUrl holds the reply.
        bridge.getUserInfo("onUser")
        await("the user info") { shadowOf(view).lastLoadedUrl!!.startsWith("javascript:onUser") }
        assertTrue(shadowOf(view).lastLoadedUrl!!.contains("\"kk_token\":\"${SLPreference.fetchKKToken()}\""))
        // The callApp route replies through evaluated JavaScript instead, so
        // lastEvaluatedJavascript is watched here.
        bridge.callApp("{\"action\":\"sdk_getUserInfo\"}")
        await("the user info for callCocos") { shadowOf(view).lastEvaluatedJavascript?.startsWith("javascript:callCocos") == true }
        assertTrue(shadowOf(view).lastEvaluatedJavascript!!.contains("\"kk_token\":\"${SLPreference.fetchKKToken()}\""))
    }

    @Test
    fun theSdkWebViewKeepsTheTokensFromOtherSites() { // a page of another site asks its bridge for the IM token
        val main = signedIn()
        SoloLive.getInstance().launcherWebViewActivity(main, "https://example.com/offer", "活动")
        val view = findView(follow(main, SLWebViewActivity::class.java).window.decorView, WebView::class.java)!!
        (shadowOf(view).getJavascriptInterface("keke") as SLWebViewActivity.MyJavascriptInterface).getRcInfo("onRc")
        // Once requestsAnswered returns, no javascript:onRc load may have happened for the page of
        // the other site.
        requestsAnswered()
        assertFalse(shadowOf(view).lastLoadedUrl!!.startsWith("javascript:onRc"))
    }

    @Test
    fun theSdkOpensItsTaskAndLevelScreens() {
        val main = signedIn()
        // Each launcher call must start its screen from the given activity, and the screens are
        // followed one at a time, in the order they were called.
        SoloLive.instance.launcherDailyTaskPageActivity(main)
        follow(main, DailyTaskPageActivity::class.java)
        SoloLive.instance.launcherMyLevelActivity(main)
        follow(main, MyLevelActivity::class.java)
    }

    @Test
    fun theRealNamePromptLeadsToVerification() {
        val main = signedIn()
        SoloLive.instance.showAuthentication(main, main.supportFragmentManager)
        // showAuthentication shows an SLConfirmDialog, and its confirm button leads on to
        // AuthenActivity.
        tap(dialogOf(main, SLConfirmDialog::class.java).requireView().findViewById(R.id.sl_confirmbtn_kkc))
        follow(main, AuthenActivity::class.java)
    }

    @Test
    fun unblockAUserFromTheBlacklist() {
        val me = newUser("13700000302")
        // The blacklist is written on the IM relay under IM ids before sign-in, so the list screen
        // finds two entries when it opens.
        ImRelay.shared().addToBlacklist(Store.imId(me.id), Store.imId(10002))
        ImRelay.shared().addToBlacklist(Store.imId(me.id), Store.imId(10003))
        val set = settings(signedIn(me.phone))
        // The list is opened only once the IM client is connected as this user.
        await("the IM connection as me") { RongIMClient.getInstance().currentUserId == Store.imId(me.id) }
        tap(set, R.id.block_rl)
        val list = follow(set, BlackListActivity::class.java)
        waitForText(list.window.decorView, "月半")
        // The remove button is searched for inside the view that waitForText returns for that
        // name.
        tap(waitForText(list.window.decorView, "阿木").findViewById(R.id.sl_removeblock_tv))
        // Exactly one id must remain, the other blocked user's, and the removed user's entry must
        // then leave the screen.
        await("the unblock") { ImRelay.shared().blacklist(Store.imId(me.id)) == listOf(Store.imId(10003)) }
        await("the list without him") { findText(list.window.decorView, "阿木") == null }
        waitForText(list.window.decorView, "月半")
        // The remaining entry is seen again before the check, so the removed name cannot come back
        // with a later load.
        assertTrue(findText(list.window.decorView, "阿木") == null)
    }

    @Test
    fun theAppStartsTheSdk() { // App.initAPP, as the splash page runs it once privacy is agreed
        val main = signedIn()
        await("the SDK's start-up answers") { SLConstant.systemInitResponseData != null && SLConstant.sysConfigData != null }
        // The SDK's start-up answers must carry the server's version id and its world room.
        assertEquals(server.store.config.versionId, SLConstant.systemInitResponseData!!.version.versionId)
        assertEquals(Rooms.of(server.store).world.room, SLConstant.sysConfigData!!.worldRoom)
        assertEquals(BuildConfig.DEBUG, SLConstant.isDebug)
        assertEquals("YOUR_SOLO_APP_KEY", SLPreference.fetchKKSDKAppID())
        assertTrue(MGGameUtils.getkSudMGCfg().customUISwitch) // the game SDK started and initMGgame set its switches
        // initSDK (no host code calls it) starts the SDK again and keeps the handler the main page set
        SoloLive.instance.initSDK(main.application, "YOUR_SOLO_APP_KEY")
        // The handler the main page set survives initSDK.
        assertTrue(SoloLive.instance.soloEventHandler is MainPageActivitySoloMsgBack)
    }

    @Test
    fun theSdkLogsItsUserOutAndInWithTheHostsToken() { // login: no host code calls it, called as a host would
        val me = newUser("13700000403")
        val main = signedIn(me.phone)
        var code: ErrorCode? = null
        SoloLive.instance.login("YOUR_SOLO_APP_KEY", "") { code = it } // the login stored at sign-in
        // This is asserted without waiting, so this login reports its code before returning.
        assertEquals(ErrorCode.SUCCESS, code)
        await("the IM connection as me") { RongIMClient.getInstance().currentUserId == Store.imId(me.id) }
        // in a room, the host's log-out (settings) leaves the room first (checkRoomBeforeLogout), then logOut
        outOfRooms(me.id)
        SoloLive.instance.joinRoom(main, 20001) { _, _, _ -> }
        val room = follow(main, FamilyChatRoomActivity::class.java)
        await("in the room") { SoloLive.instance.userIsInRoom(main) && RoomManager.getInstance(main).fetchRoomInfo() != null }
        room.onBackPressed() // the room minimised, as a person leaves it for the main page
        // The back press shows an SLConfirmDialog, and confirming it is what takes the room screen
        // away.
        tap(dialogOf(room, SLConfirmDialog::class.java).requireView().findViewById(R.id.sl_confirmbtn_kkc))
        val set = settings(main)
        tap(set, R.id.set_tv_out)
        follow(set, LoginActivity::class.java)
        // The log-out left the room on the server, reset the stored user id to 0 and cut the IM
        // connection.
        assertNull(Rooms.of(server.store).inRoom[me.id])
        assertEquals(0, SLPreference.fetchUserID())
        assertFalse(SoloLive.instance.isIMConnection())
        // the SDK's own login from the host's user token: the server's third-party login, the IM, the world chat
        ImRelay.shared().quitChatRoom(Store.imId(me.id), Rooms.of(server.store).world.room)
        // signIn gives a token the server knows for this user, as the host's own sign-in would.
        val hostToken = synchronized(server.store) { server.store.signIn(me) }
        code = null
        // An unknown token must be refused with THIRD_USER_TOKEN_INVALID before the real token is
        // tried.
        SoloLive.instance.login("YOUR_SOLO_APP_KEY", "not-a-token") { code = it }
        await("the refusal") { code == ErrorCode.THIRD_USER_TOKEN_INVALID }
        SoloLive.instance.login("YOUR_SOLO_APP_KEY", hostToken) { code = it }
        await("the login") { code == ErrorCode.SUCCESS }
        assertEquals(me.id, SLPreference.fetchUserID())
        // The token the SDK stored must map back to the same user on the server.
        assertEquals(me, server.store.byToken(SLPreference.fetchKKToken()))
        await("the IM connection and the world chat") { SoloLive.instance.isIMConnection() && inWorldChat(me.id) }
    }

    @Test
    fun theSdkEntersSwitchesAndLeavesRooms() { // the calls the host's room entries make
        val main = signedIn()
        val me = server.store.byPhone("13800000001").id
        // Clearing the user's rooms first makes fetchRoomID report -1, meaning no room.
        outOfRooms(me)
        assertEquals(-1, SoloLive.instance.fetchRoomID(main))
        SoloLive.instance.joinRoom(main, 20001) { _, _, _ -> }
        follow(main, FamilyChatRoomActivity::class.java)
        await("in the family room") { SoloLive.instance.isCurrentRoom(main, 20001) && RoomManager.getInstance(main).fetchRoomInfo() != null }
        assertEquals(20001, Rooms.of(server.store).inRoom[me])
        Thread.sleep(850) // the SDK drops a room change less than 800 ms after a tap
        // The switch must replace the family room screen with the wedding room screen and move the
        // user on the server as well.
        SoloLive.instance.changeRoomByID(main, 20004, true)
        follow(main, MarryChatRoomActivity::class.java)
        await("in the wedding room") { RoomManager.getInstance(main).fetchRoomInfo()?.roomId == 20004 }
        assertEquals(20004, SoloLive.instance.fetchRoomID(main))
        assertFalse(SoloLive.instance.isCurrentRoom(main, 20001))
        assertEquals(20004, Rooms.of(server.store).inRoom[me])
        var left: ErrorCode? = null
        SoloLive.instance.quiteRoom(main) { left = it }
        await("out of the room") { left != null }
        assertEquals(ErrorCode.SUCCESS, left)
        assertFalse(SoloLive.instance.userIsInRoom(main))
        // Leaving must clear the user's room on the server too, not only in the SDK.
        assertNull(Rooms.of(server.store).inRoom[me])
    }

    @Test
    fun theSdkTestLauncherSignsInListsRoomsAndOpensMyLive() { // a developer's screen: its own intent
        App.initAPP() // the SDK started as the app starts it
        // The harness signs in as user 10005. Clearing that user's rooms means only the later join
        // can put it in room 20005.
        outOfRooms(10005)
        val harness = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        val phone = "13800000005"
        type(harness.findViewById<TextView>(R.id.phoneedt), phone)
        tap(harness, R.id.tloginbtn)
        await("a captcha") { server.store.captchaFor(phone, CaptchaType.LOGIN_VALUE) != null }
        type(harness.findViewById<TextView>(R.id.yanzhengma), server.store.captchaFor(phone, CaptchaType.LOGIN_VALUE))
        tap(harness, R.id.loginbtn)
        // The harness shows the signed-in user's id in its text view.
        await("the sign-in") { text(harness, R.id.text) == "10005" }
        tap(harness, R.id.pbbtn)
        // The adapter's item count is read instead of the child count, so the wait ends once the
        // data has arrived, even before any rows are laid out.
        await("the room list") { (harness.findViewById<RecyclerView>(R.id.roomrv).adapter?.itemCount ?: 0) > 0 }
        tap(harness, R.id.imtn)
        follow(harness, FamilyPageActivity::class.java).onBackPressed() // back to the launcher
        tap(harness, R.id.anchorbtn) // my live room: MYROOMLIST, then the join opens it
        var next: Intent? = null
        await("my live room") { next = shadowOf(harness).nextStartedActivity; next != null }
        // The started intent is checked without being run, while the server already shows the
        // join.
        assertEquals(VoiceChatRoomActivity::class.java.name, next!!.component!!.className)
        assertEquals(20005, Rooms.of(server.store).inRoom[10005])
    }

    /**
     * Removes the user from the server's room map and from every room's online set under the
     * store's lock. It also clears the local RoomManager room id, so neither side keeps a room.
     */
    private fun outOfRooms(userId: Int) {
        val rooms = Rooms.of(server.store)
        synchronized(server.store) {
            rooms.inRoom.remove(userId)
            rooms.rooms.values.forEach { it.online.remove(userId) }
        }
        RoomManager.getInstance(RuntimeEnvironment.getApplication()).roomID = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun inWorldChat(userId: Int): Boolean = synchronized(ImRelay.shared()) {
        val members = ImRelay::class.java.getDeclaredField("rooms").apply { isAccessible = true }.get(ImRelay.shared()) as Map<String, Set<String>>
        members[Rooms.of(server.store).world.room]?.contains(Store.imId(userId)) == true
    }

    /**
     * Depth-first search that includes the root itself. It returns the first view of the type
     * found, or null if there is none.
     */
    private fun <T : android.view.View> findView(root: android.view.View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) findView(root.getChildAt(i), type)?.let { return it }
        return null
    }


    /**
     * Opens account management from its settings row and returns the started screen.
     */
    private fun accountManager(set: SetActivity): AccountManagerActivity {
        tap(set, R.id.set_ll_account_manager)
        return follow(set, AccountManagerActivity::class.java)
    }

    /**
     * Opens phone binding from its row on the account page and returns the started screen.
     */
    private fun bindPhone(account: AccountManagerActivity): BindPhoneActivity {
        tap(account, R.id.bind_phone)
        return follow(account, BindPhoneActivity::class.java)
    }

    /**
     * The code view holds one EditText per digit. Each character is typed into the box at its
     * index, so a code longer than the row of boxes makes the cast fail.
     */
    private fun enterCode(page: SetTeenagersModelActivity, code: String) {
        val boxes = page.findViewById<android.view.ViewGroup>(R.id.verificationcodeview)
        code.forEachIndexed { i, c -> type(boxes.getChildAt(i) as EditText, c.toString()) }
    }

    @Test
    fun theChapterSampleShowsTheChaptersTheServerHolds() { // lib_common's sample: its own intent
        // The sample reads its base URL from this system property, which is pointed here at the
        // local server's port.
        System.setProperty(ServerUtils.URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        val sample = Robolectric.buildActivity(ModelRequestActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ModelRequestActivity::class.java)).setup().get()
        tap(sample, R.id.login_btn)
        // Waits for the list's toString form to appear before the whole text is compared.
        await("the chapters") { text(sample, R.id.tv).startsWith("[Chapter") }
        assertEquals("[Chapter{id=408, name='入门指南'}, Chapter{id=409, name='房间玩法'}, Chapter{id=410, name='家族规则'}]",
            text(sample, R.id.tv))
    }
}
