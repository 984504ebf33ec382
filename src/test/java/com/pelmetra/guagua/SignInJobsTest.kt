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
}
