package com.pelmetra.guagua

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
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
import com.pelmetra.lib_common.utils.PreferenceTool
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

/** The settings jobs (J-SET-01, J-SET-03 … J-SET-11) and the SDK calls the host makes (J-SDK), from the app's start, against the server stand-in. */
class SettingsJobsTest : AppJobTest() {

    private fun settings(main: MainPageActivity): SetActivity {
        val menu = myTab(main).requireView().findViewById<RecyclerView>(R.id.sl_functionrv_mf)
        await("the settings row") { menu.scrollToPosition(menu.adapter!!.itemCount - 1); findText(menu, main.getString(R.string.sl_setting)) != null }
        tap(waitForText(menu, main.getString(R.string.sl_setting)))
        return follow(main, SetActivity::class.java)
    }

    @Test
    fun settingsShowTheVersionAndFindItCurrent() { // J-SET-01
        val set = settings(signedIn())
        assertEquals(set.getString(R.string.string_version, "2.5.2"), text(set, R.id.tv_cur_version))
        assertTrue(text(set, R.id.tv_chache_num).isNotEmpty())
        tap(set, R.id.check_update)
        await("the version check") { lastToast() == set.getString(R.string.string_already_the_latest_version) }
    }

    @Test
    fun theLocationPromptSwitchIsStored() { // J-SET-03
        val set = settings(signedIn())
        tap(set, R.id.set_ll_authority_manager)
        val authority = follow(set, AuthoritySettingActivity::class.java)
        val before = SLPreference.fetchAuthority()
        tap(authority, R.id.sl_cashbackswitch_mss)
        assertEquals(!before, SLPreference.fetchAuthority())
    }

    @Test
    fun turnTeenagerModeOnWithAPassword() { // J-SET-04
        PreferenceTool.putBoolean("sp_teenagers_opend", false)
        PreferenceTool.commit()
        val set = settings(signedIn())
        tap(set, R.id.teenagerbtn)
        val start = follow(set, SetTeenagersModelActivity::class.java)
        tap(start, R.id.btnview)
        val setPwd = follow(start, SetTeenagersModelActivity::class.java)
        enterCode(setPwd, "1234")
        tap(setPwd, R.id.btnview)
        val confirm = follow(setPwd, SetTeenagersModelActivity::class.java)
        enterCode(confirm, "1234")
        tap(confirm, R.id.btnview)
        assertTrue(PreferenceTool.getBoolean("sp_teenagers_opend", false))
        await("the toast") { lastToast() == confirm.getString(R.string.teenagers_model_opend_toast) }
    }

    @Test
    fun messageSoundSwitchesAreStored() { // J-SET-05
        val set = settings(signedIn())
        tap(set, R.id.msgnotifybtn)
        val sounds = follow(set, MessageSoundSettingActivity::class.java)
        val cash = SLPreference.soundNotifyCashIsOpen()
        val other = SLPreference.soundNotifyCommonIsOpen()
        tap(sounds, R.id.sl_cashbackswitch_mss)
        tap(sounds, R.id.sl_othermsgswitch_mss)
        assertEquals(!cash, SLPreference.soundNotifyCashIsOpen())
        assertEquals(!other, SLPreference.soundNotifyCommonIsOpen())
    }

    @Test
    fun bindANewPhoneNumberWithItsCaptcha() { // J-SET-06
        val me = newUser("13700000306")
        val bind = bindPhone(accountManager(settings(signedIn(me.phone))))
        bind.findViewById<EditText>(R.id.login_et_id).setText("13700000316")
        tap(bind, R.id.login_tv_time_number)
        await("a captcha") { server.store.captchaFor("13700000316", CaptchaType.BIND_PHONE_VALUE) != null }
        bind.findViewById<EditText>(R.id.login_et_verifycode).setText(server.store.captchaFor("13700000316", CaptchaType.BIND_PHONE_VALUE))
        tap(bind, R.id.tv_login)
        await("the number bound") { server.store.byPhone("13700000316") === me }
        await("the toast") { lastToast() == bind.getString(R.string.bind_phone_succeed) }
    }

    @Test
    fun accountManagementShowsTheAccount() { // J-SET-07
        val me = newUser("13700000307")
        val account = accountManager(settings(signedIn(me.phone)))
        await("the real-name state") { text(account, R.id.tv_real_name_info) == "未认证" }
        assertTrue(text(account, R.id.tv_user_id).isNotEmpty())
    }

    @Test
    fun cancelMyAccountAfterAgreeing() { // J-SET-08
        val me = newUser("13700000308")
        val account = accountManager(settings(signedIn(me.phone)))
        tap(account, R.id.set_tv_out)
        val logout = follow(account, LogoutActivity::class.java)
        logout.findViewById<android.widget.CheckBox>(R.id.cb_agree).isChecked = true
        tap(logout, R.id.tv_commit)
        await("the account gone") { server.store.byPhone("13700000308") == null }
        await("the goodbye") { lastToast() == "注销成功~" }
        // the app signs out and goes back to the login page
        await("the login page") { shadowOf(logout).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
    }

    @Test
    fun sendFeedback() { // J-SET-09 (nothing opens the screen: its own intent)
        val me = newUser("13700000309")
        signedIn(me.phone)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FeedbackActivity::class.java)).setup().get()
        feedback.findViewById<EditText>(R.id.et_feed_back).setText("房间里的声音有时候会断断续续的")
        feedback.findViewById<EditText>(R.id.et_input_phone).setText("13700000309")
        tap(feedback, R.id.tv_commit)
        await("the feedback sent") { lastToast() == "反馈成功~" }
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun clearTheCache() { // J-SET-10
        val app = RuntimeEnvironment.getApplication()
        File(app.cacheDir, "img.tmp").writeBytes(ByteArray(4096))
        val set = settings(signedIn())
        assertFalse(text(set, R.id.tv_chache_num) == "0K")
        tap(set, R.id.clear_chache)
        await("the toast") { lastToast() == set.getString(R.string.string_cleaned_up) }
        assertFalse(File(app.cacheDir, "img.tmp").exists())
    }

    @Test
    fun readTheUserAgreement() { // J-SET-11
        val set = settings(signedIn())
        val links = set.findViewById<TextView>(R.id.agreementbtn).text as Spanned
        links.getSpans(0, links.length, ClickableSpan::class.java)[0].onClick(set.findViewById(R.id.agreementbtn))
        val page = follow(set, WebViewActivity::class.java)
        assertEquals("file:android_asset/user_agreement.html", shadowOf(page.findViewById<WebView>(R.id.wb)).lastLoadedUrl)
    }


    // --- the SDK's calls as the host makes them (J-SDK)

    @Test
    fun theMainPageHandlesTheSdksPageJumps() { // J-SDK-02
        val main = signedIn()
        assertTrue(SoloLive.instance.soloEventHandler is MainPageActivitySoloMsgBack)
        SoloLive.instance.soloEventHandler!!.doJump2Page(JumpPageType.BIND_PHONE)
        follow(main, BindPhoneActivity::class.java)
    }

    @Test
    fun aHostDrawnRoomListComesAsJson() { // J-SDK-05 (no host code calls it: one call as a host would)
        signedIn()
        var json: String? = null
        SoloLive.instance.fetchOnlineRoomList(0, 10, { json = it }, { json = "error $it" })
        await("the room list") { json != null }
        assertTrue(json!!, json!!.contains("room_id") || json!!.contains("roomId"))
    }

    @Test
    fun theUserAndBalanceRefreshFromTheServer() { // J-SDK-06
        signedIn()
        var info: ErrorCode? = null
        var balance: ErrorCode? = null
        SoloLive.instance.refreshUserInfo { info = it }
        SoloLive.instance.refreshRechargeInfo { balance = it }
        await("both refreshed") { info != null && balance != null }
        assertEquals(ErrorCode.SUCCESS, info)
        assertEquals(ErrorCode.SUCCESS, balance)
    }

    @Test
    fun theImHelpersSeeTheConnection() { // J-SDK-07
        signedIn()
        await("the IM connection") { SoloLive.instance.isIMConnection() }
        var unread: Int? = null
        SoloLive.instance.fetchUnReadMessageCount { unread = it }
        await("the unread count") { unread != null }
    }

    @Test
    fun theFamilyEntryOffersToApplyToAUserWithoutAFamily() { // J-SDK-12
        val me = newUser("13700000412")
        val my = myTab(signedIn(me.phone))
        tap(my.requireView().findViewById(R.id.sl_familybtn_mf))
        await("the apply dialog") { my.childFragmentManager.fragments.any { it is ApplyShowDialog } }
    }

    @Test
    fun aBannerRouteOpensTheTaskPage() { // J-SDK-09
        val main = signedIn()
        SoloLive.instance.dealwithBannerAction(main, "come://task", main.supportFragmentManager)
        follow(main, DailyTaskPageActivity::class.java)
    }

    @Test
    fun theSdkWebViewLoadsItsPage() { // J-SDK-10
        val main = signedIn()
        SoloLive.instance.launcherWebViewActivity(main, "https://files.example/web/rule.html", "规则")
        val web = follow(main, SLWebViewActivity::class.java)
        val view = findView(web.window.decorView, WebView::class.java)!!
        assertTrue(shadowOf(view).lastLoadedUrl!!.startsWith("https://files.example/web/rule.html"))
    }

    @Test
    fun theSdkOpensItsTaskAndLevelScreens() { // J-SDK-11
        val main = signedIn()
        SoloLive.instance.launcherDailyTaskPageActivity(main)
        follow(main, DailyTaskPageActivity::class.java)
        SoloLive.instance.launcherMyLevelActivity(main)
        follow(main, MyLevelActivity::class.java)
    }

    @Test
    fun theRealNamePromptLeadsToVerification() { // J-SDK-13
        val main = signedIn()
        SoloLive.instance.showAuthentication(main, main.supportFragmentManager)
        tap(dialogOf(main, SLConfirmDialog::class.java).requireView().findViewById(R.id.sl_confirmbtn_kkc))
        follow(main, AuthenActivity::class.java)
    }

    private fun <T : android.view.View> findView(root: android.view.View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) findView(root.getChildAt(i), type)?.let { return it }
        return null
    }


    private fun accountManager(set: SetActivity): AccountManagerActivity {
        tap(set, R.id.set_ll_account_manager)
        return follow(set, AccountManagerActivity::class.java)
    }

    private fun bindPhone(account: AccountManagerActivity): BindPhoneActivity {
        tap(account, R.id.bind_phone)
        return follow(account, BindPhoneActivity::class.java)
    }

    private fun enterCode(page: SetTeenagersModelActivity, code: String) {
        val boxes = page.findViewById<android.view.ViewGroup>(R.id.verificationcodeview)
        code.forEachIndexed { i, c -> (boxes.getChildAt(i) as EditText).setText(c.toString()) }
    }
}
