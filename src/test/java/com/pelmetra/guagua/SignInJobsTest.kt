/*
 * Runs the app's sign-in and start-up flows end to end under Robolectric, against an in-process
 * server whose store the tests both seed and read. Each test starts from the splash screen or a
 * signed-in main page obtained through helpers of the AppJobTest base, then taps and types into
 * real views and waits for the next activity or dialog. It checks the UI and the server store
 * together. The store is shared with the server's threads, so tests that write to it lock it, and
 * some restore its config in finally blocks. Preferences also persist between steps, so several
 * tests set them before the app starts.
 */
package com.pelmetra.guagua

import android.app.Activity
import android.content.Intent
import android.view.View
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.ImageView
import android.widget.TextView
import com.pelmetra.core.net.RetrofitClient
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.guagua.ui.MainPageActivity
import com.pelmetra.guagua.ui.SplashActivity
import com.pelmetra.guagua.ui.login.LoginActivity
import com.pelmetra.guagua.ui.login.NewUserActivity
import com.pelmetra.guagua.ui.login.SetPwbActivity
import com.pelmetra.guagua.ui.my.set.SetActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.ui.fragment.HomePageFragment
import com.pelmetra.core.common.ui.fragment.MyFragment
import com.pelmetra.core.im.ui.fragment.MessageTabFragment
import com.pelmetra.guagua.ui.cornucopia.ui.CornucopiaActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.common.ui.bean.MyFunctionMenuBean
import com.solvimex.multiitem.adapter.BaseItemAdapter
import org.junit.Assert.assertFalse
import com.pelmetra.lib_common.utils.PreferenceTool
import com.pelmetra.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import xuwu.solo.enums.Enum.CommonEnum.CaptchaType
import android.Manifest
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import com.pelmetra.core.common.ui.dialog.HealingStateDialog
import com.pelmetra.core.common.ui.dialog.NewUserJoinFamilyTipsDialog
import com.pelmetra.core.im.ui.activity.TempConversationListActivity
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.widget.dialog.SLConfirmDialog
import com.pelmetra.guagua.constants.Constants
import com.pelmetra.guagua.dialog.ActiveShowDialog
import com.pelmetra.core.task.ui.DailyTaskPageActivity
import com.pelmetra.guagua.dialog.OldTakeNewDialog
import com.pelmetra.guagua.service.FullScreenService
import com.pelmetra.guagua.teenagersmodel.TeenagersModelDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.HomeCornucopiaGuidanceDialog
import com.pelmetra.guagua.ui.cornucopia.dialog.SeedGiftBagDialog
import com.pelmetra.core.base.PreferenceStrong
import com.pelmetra.guagua.ui.login.DetialActivity
import com.pelmetra.guagua.ui.login.PerfectInformationActivity
import com.pelmetra.stub.server.ImRelay
import com.pelmetra.stub.server.Store
import com.pelmetra.stub.server.Rooms
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.util.Base64
import xuwu.solo.im.Rc
import xuwu.solo.play.Play

/** The sign-in jobs, from the app's start, against the server stand-in. */
class SignInJobsTest : AppJobTest() {

    /**
     * Marks the privacy policy as read and commits before the splash is built, so the splash goes
     * on without the consent dialog that privacyConsentStartsTheSignIn taps through; follow then
     * returns the LoginActivity it leads to.
     */
    private fun openLogin(): LoginActivity {
        PreferenceTool.putBoolean("read_privacy", true)
        PreferenceTool.commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return follow(splash, LoginActivity::class.java)
    }

    @Test
    fun privacyConsentStartsTheSignIn() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs posted main-thread work so the consent dialog fragment exists before the fragment
        // manager is read; single() fails unless exactly one fragment is attached.
        ShadowLooper.idleMainLooper()
        val dialog = splash.supportFragmentManager.fragments.single()
        tap(dialog.requireView().findViewById<TextView>(R.id.agreebtn_tv))
        // The default of false makes this fail if tapping agree never wrote the flag.
        assertTrue(PreferenceTool.getBoolean("read_privacy", false))
        follow(splash, LoginActivity::class.java)
    }

    @Test
    fun phoneAndCaptchaSignInANewUser() {
        val login = openLogin()
        type(login.findViewById<TextView>(R.id.login_et_id), "13912345678")
        tap(login, R.id.login_tv_time_number)
        // The captcha appears in the store only after the request round trip, so the test polls
        // for a code for this phone and the LOGIN type, then types back that same code.
        waitFor("a captcha") { server.store.captchaFor("13912345678", CaptchaType.LOGIN_VALUE) != null }
        type(login.findViewById<TextView>(R.id.login_et_verifycode), server.store.captchaFor("13912345678", CaptchaType.LOGIN_VALUE))
        // Every sign-in here ticks the agreement box before the login tap.
        tap(login.findViewById<android.widget.CheckBox>(R.id.cb_agreement))
        tap(login, R.id.tv_login)
        // The phone has no account yet, so the captcha sign-in ends on NewUserActivity rather than
        // the main page.
        follow(login, NewUserActivity::class.java)
    }

    @Test
    fun aWrongCaptchaShowsTheServersError() {
        val login = openLogin()
        type(login.findViewById<TextView>(R.id.login_et_id), "13912340000")
        tap(login, R.id.login_tv_time_number)
        waitFor("a captcha") { server.store.captchaFor("13912340000", CaptchaType.LOGIN_VALUE) != null }
        // A fixed code that the test expects not to match the one the server generated.
        type(login.findViewById<TextView>(R.id.login_et_verifycode), "000000")
        tap(login.findViewById<android.widget.CheckBox>(R.id.cb_agreement))
        tap(login, R.id.tv_login)
        // The null check on the latest toast guards lastToast while no toast has been shown yet;
        // the text must equal the server's error message.
        waitFor("the error toast") { ShadowToast.getLatestToast() != null && lastToast() == "验证码错误" }
        // A failed sign-in starts no activity, so nothing is queued on the login screen.
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }

    @Test
    fun phoneAndPasswordSignInReachesTheMainPage() {
        val login = openLogin()
        // Switches the form to password mode, which is what makes the password field the one read.
        tap(login, R.id.loginpwdbtn)
        type(login.findViewById<TextView>(R.id.login_et_id), "13800000001")
        type(login.findViewById<TextView>(R.id.login_et_pwdcode), "abc123")
        tap(login.findViewById<android.widget.CheckBox>(R.id.cb_agreement))
        tap(login, R.id.tv_login)
        // This phone and password belong to an existing account, so the sign-in skips the new-user
        // page.
        follow(login, MainPageActivity::class.java)
    }

    @Test
    fun aStoredLoginResumesOnTheMainPage() {
        val main = signedIn()
        // signedIn with no argument uses the 13800000001 account; the stored user_id must match
        // its id in the store, and the default of 0 means nothing was stored.
        assertEquals(server.store.byPhone("13800000001").id, PreferenceTool.getInt("user_id", 0))
        assertTrue(main.findViewById<View>(R.id.sl_homepage_mp).isShown)
    }

    @Test
    fun aStoredLoginOfANewUserResumesOnTheNewUserPage() {
        // Locked because the server's threads use the store too; byPhone ?: register reuses the
        // account if it already exists, so it is never registered twice.
        synchronized(server.store) { server.store.byPhone("13912345002") ?: server.store.register("13912345002") } // not through the new-user page yet
        // A stored login for an account still flagged as new resumes on the new-user page, whose
        // nickname field must be visible.
        val page = launched("13912345002", NewUserActivity::class.java)
        inSight(page.findViewById(R.id.sl_nicknameedt_mn))
    }

    @Test
    fun aForgottenPasswordIsResetAndSignsIn() {
        val login = openLogin()
        tap(login, R.id.loginpwdbtn) // the password form offers the reset
        tap(login, R.id.forgetpwdbtn)
        val reset = follow(login, SetPwbActivity::class.java)
        type(reset.findViewById<TextView>(R.id.setpwb_et_number), "13800000002")
        tap(reset, R.id.setpwb_tv_time_number)
        // The reset uses the FIND_PASSWORD captcha type, kept apart from LOGIN codes for the same
        // phone.
        waitFor("a captcha") { server.store.captchaFor("13800000002", CaptchaType.FIND_PASSWORD_VALUE) != null }
        type(reset.findViewById<TextView>(R.id.setpwb_et_codepwd), server.store.captchaFor("13800000002", CaptchaType.FIND_PASSWORD_VALUE))
        // The new password and its confirmation are given the same value.
        type(reset.findViewById<TextView>(R.id.setpwb_et_pwd), "new456")
        type(reset.findViewById<TextView>(R.id.setpwb_et_oddpwd), "new456")
        tap(reset, R.id.setpwb_commit)
        // The reset screen finishing is the sign that the server accepted the change; the success
        // toast is checked next.
        waitFor("the reset screen to close") { reset.isFinishing }
        assertEquals("修改密码成功", lastToast())
        // back on the login screen, which is in password mode now
        shadowOf(login).receiveResult(reset.intent, Activity.RESULT_CANCELED, null)
        type(login.findViewById<TextView>(R.id.login_et_id), "13800000002")
        type(login.findViewById<TextView>(R.id.login_et_pwdcode), "new456")
        tap(login.findViewById<android.widget.CheckBox>(R.id.cb_agreement))
        tap(login, R.id.tv_login)
        // Signing in with the new password shows the server stored it.
        follow(login, MainPageActivity::class.java)
    }

    @Test
    fun theResetScreenOffersANewCaptchaAfterTheUserComesBack() { // away during the countdown
        val login = openLogin()
        tap(login, R.id.loginpwdbtn)
        tap(login, R.id.forgetpwdbtn)
        // followed returns the activity's controller rather than the activity, so the test can
        // drive its lifecycle below.
        val screen = followed(login, SetPwbActivity::class.java)
        val reset = screen.get()
        type(reset.findViewById<TextView>(R.id.setpwb_et_number), "13800000005")
        tap(reset, R.id.setpwb_tv_time_number)
        val countdown = reset.findViewById<TextView>(R.id.tv_cd)
        // The countdown counts as running once it is visible and its text ends in the seconds
        // suffix.
        waitFor("the countdown") { countdown.isShown && countdown.text.endsWith("s") }
        // Takes the screen from resumed through stop and restart back to resumed while the
        // countdown runs.
        screen.pause().stop().restart().start().resume() // the user goes home and comes back
        tap(reset, R.id.setpwb_tv_time_number) // the send button is there again
        // A second tap after coming back must start a new countdown.
        waitFor("a new countdown") { countdown.isShown }
    }

    @Test
    fun aNewUserGivesNicknameAndGender() {
        newUserOnTheMainPage("13912345001")
        val account = server.store.byPhone("13912345001")
        // Completing the new-user page clears the account's new flag on the server and stores the
        // nickname typed there.
        assertFalse(account.isNew)
        assertEquals("新人", account.nickname)
    }

    @Test
    fun logOutFromTheSettings() {
        val main = signedIn("13800000003")
        // The token is read before logging out so the server session it named can be checked
        // afterwards.
        val token = PreferenceTool.getString("kktoken", "")
        tap(main, R.id.sl_mypage_mp)
        val functions = main.findViewById<RecyclerView>(R.id.sl_functionrv_mf)
        // Finds the settings row by matching each MyFunctionMenuBean title against the string
        // resource; indexOfFirst gives -1 if no row matches.
        val setting = (functions.adapter as BaseItemAdapter).dataList
            .indexOfFirst { (it as MyFunctionMenuBean).title == main.getString(R.string.sl_setting) }
        // RecyclerView binds only rows near the screen, so the row is scrolled to and the test
        // waits for its view holder before tapping it.
        functions.scrollToPosition(setting)
        waitFor("the settings entry") { functions.findViewHolderForAdapterPosition(setting) != null }
        tap(functions.findViewHolderForAdapterPosition(setting)!!.itemView)
        val settings = follow(main, SetActivity::class.java)
        tap(settings, R.id.set_tv_out)
        follow(settings, LoginActivity::class.java)
        // Logging out clears the stored token and user id and removes the session from the server
        // store.
        assertEquals("", PreferenceTool.getString("kktoken", ""))
        assertEquals(0, SLPreference.fetchUserID())
        assertEquals(null, synchronized(server.store) { server.store.byToken(token) })
    }

    @Test
    fun theMainTabsSwitchPages() {
        val main = signedIn()
        // A local shown that waits for a fragment of the given class to be resumed and visible,
        // unlike the private shown below, which waits for dialogs.
        fun shown(page: Class<*>) = waitFor(page.simpleName) {
            main.supportFragmentManager.fragments.any { page.isInstance(it) && it.isResumed && it.requireView().isShown }
        }
        shown(HomePageFragment::class.java)
        // with no room minimised, the 红包 float lies above the tab bar: 我的 whole
        fun seen(id: Int) = android.graphics.Rect().also { assertTrue(main.findViewById<View>(id).getGlobalVisibleRect(it)) }
        // The red envelope float and the tab bar must not overlap on screen.
        assertFalse(android.graphics.Rect.intersects(seen(R.id.sl_redenvelopesview_frc), seen(R.id.sl_mainrg_mp)))
        tap(main, R.id.sl_messagepage_mp)
        shown(MessageTabFragment::class.java)
        tap(main, R.id.sl_mypage_mp)
        shown(MyFragment::class.java)
        tap(main, R.id.sl_cornucopia_mp)
        // The cornucopia tab opens a separate activity instead of swapping a fragment.
        val pot = follow(main, CornucopiaActivity::class.java)
        // the tab bar stays on the page it showed
        assertTrue(main.findViewById<android.widget.RadioButton>(R.id.sl_mypage_mp).isChecked)
        // the pot's page answered, so no answer lands in the next test's start (once a crash there)
        await("the pot's potions") { text(pot, R.id.sl_potion_num_tv).startsWith("剩余") }
    }

    /** A new user signed up with phone and captcha who has filled in the new-user page: the main page they reach. */
    private fun newUserOnTheMainPage(phone: String): MainPageActivity {
        // The same captcha sign-in as phoneAndCaptchaSignInANewUser, then the new-user page is
        // filled in with a nickname and the female option and completed.
        val login = openLogin()
        type(login.findViewById<TextView>(R.id.login_et_id), phone)
        tap(login, R.id.login_tv_time_number)
        waitFor("a captcha") { server.store.captchaFor(phone, CaptchaType.LOGIN_VALUE) != null }
        type(login.findViewById<TextView>(R.id.login_et_verifycode), server.store.captchaFor(phone, CaptchaType.LOGIN_VALUE))
        tap(login.findViewById<android.widget.CheckBox>(R.id.cb_agreement))
        tap(login, R.id.tv_login)
        val newUser = follow(login, NewUserActivity::class.java)
        type(newUser.findViewById<TextView>(R.id.sl_nicknameedt_mn), "新人")
        tap(newUser, R.id.sl_selectfemale_img)
        tap(newUser, R.id.sl_complete_tv)
        return follow(newUser, MainPageActivity::class.java)
    }

    /** The dialog of [type] the activity shows, once it shows. */
    private fun <T : DialogFragment> shown(activity: FragmentActivity, type: Class<T>): View {
        // found is reassigned on each poll inside the lambda; the !! at the end relies on waitFor
        // returning only after the predicate held, so an instance with a view exists.
        var found: T? = null
        waitFor(type.simpleName) {
            // Only dialogs whose window is showing count, so a dismissed or hidden instance of the
            // same type is passed over.
            found = activity.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.dialog?.isShowing == true }
            found?.view != null
        }
        return found!!.requireView()
    }

    @Test
    fun weChatSignInReachesTheMainPage() {
        System.setProperty("wechat.openid", "oWx-qingtian") // the WeChat user on the device: 晴天's
        // The property is cleared in finally, so a failed assertion cannot leave it set for later
        // tests in the same JVM.
        try {
            val login = openLogin()
            tap(login.findViewById<android.widget.CheckBox>(R.id.cb_agreement))
            tap(login, R.id.img_wx_login)
            follow(login, MainPageActivity::class.java)
            // 10005 is the user id of the account the store links to this openid.
            assertEquals(10005, PreferenceTool.getInt("user_id", 0))
        } finally {
            System.clearProperty("wechat.openid")
        }
    }

    @Test
    fun theOlderProfileFormsSaveTheProfile() {
        val main = signedIn("13800000004")
        // the full form: nickname, gender, birthday and an avatar, which is uploaded
        val form = Robolectric.buildActivity(DetialActivity::class.java, Intent(main, DetialActivity::class.java).putExtra("user_id", 10004)).setup().get()
        type(form.findViewById<TextView>(R.id.et_name), "老周头")
        tap(form, R.id.tv_gender)
        // The gender and date pickers are plain dialogs, reached through the latest dialog
        // Robolectric recorded.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_tv_woman))
        tap(form, R.id.tv_age)
        // Confirms the date picker with the date it shows.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tx_finish))
        // findText locates the label, and its right edge must not pass the avatar's left edge, so
        // the label sits to its left.
        assertTrue(findText(form.window.decorView, "头像")!!.right <= form.findViewById<View>(R.id.iv_head).left) // the word beside the avatar
        tap(form, R.id.iv_head)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_xc))
        // The picker's intent is captured so its result can be fed back below.
        val picker = shadowOf(form).nextStartedActivity
        // A real 4 by 4 PNG on disk gives the upload actual image bytes.
        val picture = File.createTempFile("head", ".png").apply {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, outputStream())
        }
        // Both the path and the crop path point at the same file.
        val picked = LocalMedia().apply { path = picture.path; cutPath = picture.path; mimeType = "image/png" }
        // putIntentResult packs the chosen media into the result Intent the form reads.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(picked)))
        tap(form, R.id.tv_confirm)
        follow(form, MainPageActivity::class.java)
        val account = server.store.byPhone("13800000004")
        assertEquals("老周头", account.nickname)
        assertEquals(2, account.gender)
        // The avatar URL's path must be a key in the store's uploads, showing the upload reached
        // the server.
        assertTrue(server.store.social.uploads.containsKey(URL(account.avatar).path))
        // the gender-only form
        val gender = Robolectric.buildActivity(PerfectInformationActivity::class.java, Intent(main, PerfectInformationActivity::class.java)).setup().get()
        tap(gender, R.id.gender_manbtn)
        tap(gender, R.id.completebtn)
        follow(gender, MainPageActivity::class.java)
        // The account object read before is asserted again, so this passes only if the store
        // updates that record in place; the nickname from the first form survives.
        assertEquals(1, account.gender)
        assertEquals("老周头", account.nickname)
    }

    @Test
    fun aNewerVersionIsDownloadedForInstall() {
        // A short byte array, compared byte for byte with the downloaded file.
        val apk = byteArrayOf(0x50, 0x4b, 3, 4)
        synchronized(server.store) {
            // The file is placed under the same path that downloadUrl points to on the server's
            // port.
            server.store.social.uploads["/upload/app/guagua-9.0.0.apk"] = apk
            // A server version above the app's triggers the update offer; finally puts back 2.5.2,
            // which aNewUsersStartUpPrompts expects to offer no update.
            server.store.config.versionId = "9.0.0"
            server.store.config.downloadUrl = "http://127.0.0.1:${server.port()}/upload/app/guagua-9.0.0.apk"
        }
        try {
            // The update directory is pointed into the app's external files dir before the
            // download starts.
            Constants.IMAGER_PATH_UPDATE = RuntimeEnvironment.getApplication().getExternalFilesDir("apk").toString() + "/solo/update"
            // Both the storage permission and the install-request ability are granted up front, so
            // no permission prompt comes between the confirm and the download.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            shadowOf(RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(true)
            val main = signedIn(promptsSeen = false)
            waitFor("the update dialog") { main.mUpdateDialog?.isShowing == true }
            val dialog = main.mUpdateDialog!!
            assertEquals("最新版本：9.0.0", dialog.findViewById<TextView>(R.id.tv_version).text.toString())
            tap(dialog.findViewById(R.id.tv_confirm))
            var install: Intent? = null
            // also captures the started intent inside the lambda; the wait ends once the installer
            // intent is started.
            waitFor("the installer") { shadowOf(main).nextStartedActivity?.also { install = it } != null }
            assertEquals("application/vnd.android.package-archive", install!!.type)
            // The saved update.apk must hold exactly the served bytes.
            assertTrue(File(Constants.IMAGER_PATH_UPDATE, "update.apk").readBytes().contentEquals(apk))
        } finally {
            synchronized(server.store) { server.store.config.versionId = "2.5.2" }
        }
    }

    @Test
    fun aNewUsersStartUpPrompts() {
        // a first run: the SDK's preferences (opened by an earlier test, if any) outlive a test in this process
        PreferenceStrong.initPreference(RuntimeEnvironment.getApplication())
        // Clearing this tag is what lets the home cornucopia guide show in this run.
        PreferenceStrong.clearPreference("sp_show_box_guidance_tag1")
        val main = newUserOnTheMainPage("13912345010")
        val me = server.store.byPhone("13912345010").id
        // mUpdateDialog stays null when the server's version is the app's own.
        assertEquals(null, main.mUpdateDialog) // the app is the server's version: no update offered
        // some seconds after the start (by the app's clock, which the prompts' spinners run on), over the first prompt:
        // someone to greet, with a greeting to send
        await("GrantFriendShowDialog") { main.grantFriendShowDialog?.dialog?.isShowing == true }
        val grant = main.grantFriendShowDialog!!.requireView()
        val greeting = grant.findViewById<TextView>(R.id.tv_say_hello_content).text.toString()
        // Finds the greeted user by the shown nickname; single fails if no user or several users
        // have it.
        val to = server.store.users().single { it.nickname == grant.findViewById<TextView>(R.id.tv_user_name).text.toString() }
        tap(grant.findViewById(R.id.tv_send))
        waitFor("the greeting") {
            // Polls the relay from offset 0 for messages to the recipient's IM id, Base64-decodes
            // each content and looks for the greeting text.
            ImRelay.shared().poll(Store.imId(to.id), 0).any { String(Base64.getDecoder().decode(it.content)).contains(greeting) }
        }
        tap(shown(main, HomeCornucopiaGuidanceDialog::class.java).findViewById(R.id.sl_firstcornucopiaguide_img))
        SLPreference.run { // the pot page's own first-time guides are the cornucopia's jobs (TaskJobsTest): seen here
            saveBoxFirstGuidance2(); saveBoxFirstGuidance3(); saveBoxFirstGuidance4(); saveBoxFirstGuidance5(); saveBoxFirstGuidance6()
            saveBoxFirstGuidance7(); saveBoxFirstGuidance8(); saveBoxFirstGuidance9(); saveBoxFirstGuidance10() }
        val pot = follow(main, CornucopiaActivity::class.java)
        // The newcomer's seed gift bag opens on the pot page and is taken there.
        tap(dialogOf(pot, SeedGiftBagDialog::class.java).requireView().findViewById(R.id.sl_take_img)) // the newcomer's seeds
        back()
        // Pausing and resuming the main page by hand runs its onResume again, after which the
        // family tip is expected.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) } // back
        val family = shown(main, NewUserJoinFamilyTipsDialog::class.java)
        assertEquals("呱呱一家人", family.findViewById<TextView>(R.id.sl_familyname_tv).text.toString())
        // The server places the new user in family 20001, the family named on the tip.
        assertEquals(20001, synchronized(server.store) { Rooms.of(server.store).familyOf(me) })
        tap(family.findViewById(R.id.sl_close_img))
        tap(shown(main, ActiveShowDialog::class.java).findViewById(R.id.close_btn))
        // an old user has asked the newcomer to be playmates
        asUser("13800000002", ApiUrl.USER_PLAY_INVITE, Play.PlayInviteRequest.newBuilder().setInviteUserid(me).build().toByteArray())
        tap(shown(main, TeenagersModelDialog::class.java).findViewById(R.id.sl_iknowbtn))
        // Following the playmate prompt leads to the temporary conversation list.
        tap(shown(main, OldTakeNewDialog::class.java).findViewById(R.id.tv_go_to_look))
        follow(main, TempConversationListActivity::class.java)
    }

    @Test
    fun theOpeningBannersPictureOpensItsPage() {
        // Starts signed in with promptsSeen set, so the banner is the first prompt waited on.
        val main = launched("13800000001", MainPageActivity::class.java, promptsSeen = true)
        val picture = shown(main, ActiveShowDialog::class.java).findViewById<ImageView>(R.id.active_img)
        await("the banner's picture") { picture.drawable != null }
        inSight(picture)
        // The picture fills its parent's width.
        assertEquals((picture.parent as View).width, picture.width) // the dialog is its picture alone
        // A close time of 0 makes the teenager prompt due again after the banner.
        PreferenceTool.putLong("sp_teenagers_dialog_closetime", 0) // the teenager prompt not yet closed today
        PreferenceTool.commit()
        tap(picture)
        follow(main, DailyTaskPageActivity::class.java) // 新人任务's page (come://task)
        shown(main, TeenagersModelDialog::class.java) // the start-up chain goes on after the banner
    }

    @Test
    fun aNewUsersFamilyTipTakesThemIntoTheFamilyRoom() { // the tip's join button
        PreferenceStrong.initPreference(RuntimeEnvironment.getApplication())
        SLPreference.saveBoxFirstGuidance1() // the pot's guide was seen on an earlier run
        val main = newUserOnTheMainPage("13912345011")
        val me = server.store.byPhone("13912345011").id
        tap(shown(main, NewUserJoinFamilyTipsDialog::class.java).findViewById(R.id.sl_joinbtn_img))
        // Waits until the server records the user in room 20001.
        waitFor("the family room") { synchronized(server.store) { Rooms.of(server.store).inRoom[me] } == 20001 }
        shown(main, ActiveShowDialog::class.java) // the start-up chain goes on, and the tip is closed
        assertTrue(main.supportFragmentManager.fragments.none { it is NewUserJoinFamilyTipsDialog })
        // Leaves the room through the SDK with an empty callback, then idles the main looper so
        // the work posted by leaving runs within this test.
        com.pelmetra.core.solosdk.SoloLive.getInstance().quiteRoom(main) {}
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun anAccountBanSignsTheUserOutWithTheReason() {
        val main = signedIn("13800000003")
        // Sends a SYSTEM notice to user 10003's IM id; the content is Base64-encoded twice before
        // it goes on the relay.
        fun notice(objectName: String, content: ByteArray) = ImRelay.shared().send(Store.USER_FIX + "1", "SYSTEM", Store.imId(10003),
            objectName, Base64.getEncoder().encodeToString(Base64.getEncoder().encode(content)))
        notice("User:LiaoShang:Status:Change", Rc.UserLiaoShangStatusChange.newBuilder().setStatus(true).build().toByteArray())
        val healing = shown(main, HealingStateDialog::class.java) // the notice shows its title and text
        // Blank texts are dropped, leaving the title, body and button in order.
        assertEquals(listOf("疗伤提示", "你正处于疗伤状态", "知道了"), texts(healing).filter { it.isNotBlank() })
        tap(healing.findViewById(R.id.sl_ok_tv))
        // banned for 12 hours (level 2) for lewd talk (type 3)
        notice("User:Account:Forbid", Rc.UserAccountForbid.newBuilder().setLevel(2).setType(3).build().toByteArray())
        // The ban sends the user to the login screen and clears the stored token.
        follow(main, LoginActivity::class.java)
        assertEquals("", PreferenceTool.getString("kktoken", ""))
        // Waits for a visible HealingStateDialog on the given page whose content text equals the
        // expected message; the notice lands on the old main page even after the redirect.
        fun banNotice(page: MainPageActivity, text: String) = waitFor("the ban notice") {
            page.supportFragmentManager.fragments.filterIsInstance<HealingStateDialog>().any { it.view?.isShown == true &&
                it.requireView().findViewById<TextView>(R.id.sl_content_tv).text.toString() == text }
        }
        banNotice(main, "由于言语涉黄，用户账号被封12小时")
        // signedIn returns a new main page for the same account, which receives the permanent ban.
        val again = signedIn("13800000003") // signed in again, then banned for good (level 0)
        notice("User:Account:Forbid", Rc.UserAccountForbid.newBuilder().setLevel(0).setType(3).build().toByteArray())
        banNotice(again, "由于言语涉黄，用户账号被封永久")
    }

    @Test
    fun exitFromTheMainPageStopsTheServiceAndTheProcess() {
        val main = signedIn()
        main.onBackPressed() // the back key
        val confirm = shown(main, SLConfirmDialog::class.java).findViewById<View>(R.id.sl_confirmbtn_kkc)
        val exits = ArrayList<Int>()
        // Catches System.exit: checkExit records the status and throws so the JVM keeps running,
        // and checkPermission allows everything else, including removing this manager in finally.
        System.setSecurityManager(object : SecurityManager() { // the process's end, seen and held back
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) { exits.add(status); throw SecurityException("exit") }
        })
        try {
            // runCatching swallows the SecurityException raised when the app exits.
            runCatching { tap(confirm) }
        } finally {
            System.setSecurityManager(null)
        }
        // Exactly one exit, with status 0.
        assertEquals(listOf(0), exits)
        // The service stopped on exit is FullScreenService.
        assertEquals(FullScreenService::class.java.name, shadowOf(main.application).nextStoppedService.component!!.className)
    }
}
