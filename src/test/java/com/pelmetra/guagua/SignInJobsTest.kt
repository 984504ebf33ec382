package com.pelmetra.guagua

import android.app.Activity
import android.content.Intent
import android.view.View
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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

/** The sign-in jobs, from the app's start, against the server stand-in. */
class SignInJobsTest : AppJobTest() {

    private fun openLogin(): LoginActivity {
        PreferenceTool.putBoolean("read_privacy", true)
        PreferenceTool.commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return follow(splash, LoginActivity::class.java)
    }

    @Test
    fun privacyConsentStartsTheSignIn() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val dialog = splash.supportFragmentManager.fragments.single()
        dialog.requireView().findViewById<TextView>(R.id.agreebtn_tv).performClick()
        assertTrue(PreferenceTool.getBoolean("read_privacy", false))
        follow(splash, LoginActivity::class.java)
    }

    @Test
    fun phoneAndCaptchaSignInANewUser() {
        val login = openLogin()
        login.findViewById<TextView>(R.id.login_et_id).text = "13912345678"
        tap(login, R.id.login_tv_time_number)
        waitFor("a captcha") { server.store.captchaFor("13912345678", CaptchaType.LOGIN_VALUE) != null }
        login.findViewById<TextView>(R.id.login_et_verifycode).text =
            server.store.captchaFor("13912345678", CaptchaType.LOGIN_VALUE)
        login.findViewById<android.widget.CheckBox>(R.id.cb_agreement).isChecked = true
        tap(login, R.id.tv_login)
        follow(login, NewUserActivity::class.java)
    }

    @Test
    fun aWrongCaptchaShowsTheServersError() {
        val login = openLogin()
        login.findViewById<TextView>(R.id.login_et_id).text = "13912340000"
        tap(login, R.id.login_tv_time_number)
        waitFor("a captcha") { server.store.captchaFor("13912340000", CaptchaType.LOGIN_VALUE) != null }
        login.findViewById<TextView>(R.id.login_et_verifycode).text = "000000"
        login.findViewById<android.widget.CheckBox>(R.id.cb_agreement).isChecked = true
        tap(login, R.id.tv_login)
        waitFor("the error toast") { ShadowToast.getLatestToast() != null && lastToast() == "验证码错误" }
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }

    @Test
    fun phoneAndPasswordSignInReachesTheMainPage() {
        val login = openLogin()
        tap(login, R.id.loginpwdbtn)
        login.findViewById<TextView>(R.id.login_et_id).text = "13800000001"
        login.findViewById<TextView>(R.id.login_et_pwdcode).text = "abc123"
        login.findViewById<android.widget.CheckBox>(R.id.cb_agreement).isChecked = true
        tap(login, R.id.tv_login)
        follow(login, MainPageActivity::class.java)
    }

    @Test
    fun aStoredLoginResumesOnTheMainPage() {
        val main = signedIn()
        assertEquals(server.store.byPhone("13800000001").id, PreferenceTool.getInt("user_id", 0))
        assertTrue(main.findViewById<View>(R.id.sl_homepage_mp).isShown)
    }

    @Test
    fun aForgottenPasswordIsResetAndSignsIn() {
        val login = openLogin()
        tap(login, R.id.forgetpwdbtn)
        val reset = follow(login, SetPwbActivity::class.java)
        reset.findViewById<TextView>(R.id.setpwb_et_number).text = "13800000002"
        tap(reset, R.id.setpwb_tv_time_number)
        waitFor("a captcha") { server.store.captchaFor("13800000002", CaptchaType.FIND_PASSWORD_VALUE) != null }
        reset.findViewById<TextView>(R.id.setpwb_et_codepwd).text =
            server.store.captchaFor("13800000002", CaptchaType.FIND_PASSWORD_VALUE)
        reset.findViewById<TextView>(R.id.setpwb_et_pwd).text = "new456"
        reset.findViewById<TextView>(R.id.setpwb_et_oddpwd).text = "new456"
        tap(reset, R.id.setpwb_commit)
        waitFor("the reset screen to close") { reset.isFinishing }
        assertEquals("修改密码成功", lastToast())
        // back on the login screen, which is in password mode now
        shadowOf(login).receiveResult(reset.intent, Activity.RESULT_CANCELED, null)
        login.findViewById<TextView>(R.id.login_et_id).text = "13800000002"
        login.findViewById<TextView>(R.id.login_et_pwdcode).text = "new456"
        login.findViewById<android.widget.CheckBox>(R.id.cb_agreement).isChecked = true
        tap(login, R.id.tv_login)
        follow(login, MainPageActivity::class.java)
    }

    @Test
    fun aNewUserGivesNicknameAndGender() {
        val login = openLogin()
        login.findViewById<TextView>(R.id.login_et_id).text = "13912345001"
        tap(login, R.id.login_tv_time_number)
        waitFor("a captcha") { server.store.captchaFor("13912345001", CaptchaType.LOGIN_VALUE) != null }
        login.findViewById<TextView>(R.id.login_et_verifycode).text =
            server.store.captchaFor("13912345001", CaptchaType.LOGIN_VALUE)
        login.findViewById<android.widget.CheckBox>(R.id.cb_agreement).isChecked = true
        tap(login, R.id.tv_login)
        val newUser = follow(login, NewUserActivity::class.java)
        newUser.findViewById<TextView>(R.id.sl_nicknameedt_mn).text = "新来的"
        tap(newUser, R.id.sl_selectfemale_img)
        tap(newUser, R.id.sl_complete_tv)
        follow(newUser, MainPageActivity::class.java)
        val account = server.store.byPhone("13912345001")
        assertFalse(account.isNew)
        assertEquals("新来的", account.nickname)
    }

    @Test
    fun logOutFromTheSettings() {
        val main = signedIn("13800000003")
        val token = PreferenceTool.getString("kktoken", "")
        tap(main, R.id.sl_mypage_mp)
        val functions = main.findViewById<RecyclerView>(R.id.sl_functionrv_mf)
        val setting = (functions.adapter as BaseItemAdapter).dataList
            .indexOfFirst { (it as MyFunctionMenuBean).title == main.getString(R.string.sl_setting) }
        functions.scrollToPosition(setting)
        waitFor("the settings entry") { functions.findViewHolderForAdapterPosition(setting) != null }
        tap(functions.findViewHolderForAdapterPosition(setting)!!.itemView)
        val settings = follow(main, SetActivity::class.java)
        tap(settings, R.id.set_tv_out)
        follow(settings, LoginActivity::class.java)
        assertEquals("", PreferenceTool.getString("kktoken", ""))
        assertEquals(0, SLPreference.fetchUserID())
        assertEquals(null, synchronized(server.store) { server.store.byToken(token) })
    }

    @Test
    fun theMainTabsSwitchPages() {
        val main = signedIn()
        fun shown(page: Class<*>) = waitFor(page.simpleName) {
            main.supportFragmentManager.fragments.any { page.isInstance(it) && it.isResumed && it.requireView().isShown }
        }
        shown(HomePageFragment::class.java)
        tap(main, R.id.sl_messagepage_mp)
        shown(MessageTabFragment::class.java)
        tap(main, R.id.sl_mypage_mp)
        shown(MyFragment::class.java)
        tap(main, R.id.sl_cornucopia_mp)
        follow(main, CornucopiaActivity::class.java)
        // the tab bar stays on the page it showed
        assertTrue(main.findViewById<android.widget.RadioButton>(R.id.sl_mypage_mp).isChecked)
    }
}
