package com.pelmetra.guagua

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.net.RetrofitClient
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.guagua.app.App
import com.pelmetra.guagua.ui.MainPageActivity
import com.pelmetra.guagua.ui.SplashActivity
import com.pelmetra.lib_common.utils.PreferenceTool
import com.pelmetra.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Before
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

/** What the job tests share: the server stand-in, an online device, and taps and waits as a person makes them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppJobTest {

    companion object {
        /** One server for the run: the app's IM client keeps its relay for the process's life. */
        val server: StubServer by lazy { StubServer.start(0) }
    }

    @Before
    fun pointAtTheServer() {
        // a fresh process: no tap remembered from the test before (the clock starts over each test)
        OnClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(OnClickUtils, 0L)
        // the device is online
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        RetrofitClient.BASE_URL = "http://127.0.0.1:${server.port()}/"
        System.setProperty("im.relay.url", "http://127.0.0.1:${server.port()}")
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what; toast: ${lastToast()}")
    }

    /** [waitFor] with the app's clock running: posted and delayed work (refresh layouts, countdowns) comes due. */
    fun await(what: String, condition: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what; toast: ${lastToast()}")
    }

    /** The next activity [from] starts, which must be [expected], created and resumed. */
    fun <T : Activity> follow(from: Activity, expected: Class<T>): T {
        var next: Intent? = null
        waitFor("${expected.simpleName} to start") {
            next = shadowOf(from).nextStartedActivity
            next != null
        }
        assertEquals(expected.name, next!!.component!!.className)
        return Robolectric.buildActivity(expected, next).setup().get()
    }

    private var lastTap = 0L

    /**
     * A tap after a second's pause, as a person taps: the app drops taps less than 800 ms apart by the wall clock
     * (OnClickUtils), so the pause is real as well as on the looper's clock.
     */
    fun tap(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        Thread.sleep(maxOf(0L, lastTap + 850 - System.currentTimeMillis()))
        lastTap = System.currentTimeMillis()
        view.performClick()
    }

    fun tap(activity: Activity, id: Int) = tap(activity.findViewById<View>(id))

    /** The text of the last toast, the SDK's (sl_tip) or the host's; null before any. */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.let {
        (it.findViewById<TextView>(R.id.sl_tip) ?: it.findViewById(R.id.message))?.text?.toString()
    }

    /** The main page of a signed-in user, reached from the launcher with the login the app and the SDK stored at sign-in. */
    fun signedIn(phone: String = "13800000001"): MainPageActivity {
        val account = server.store.byPhone(phone)
        val token = synchronized(server.store) { server.store.signIn(account) }
        PreferenceTool.putBoolean("read_privacy", true)
        PreferenceTool.putInt("user_id", account.id)
        PreferenceTool.putString("kktoken", token)
        PreferenceTool.putString("rctoken", account.rcToken)
        PreferenceTool.commit()
        App.initAPP() // the SDK's preferences open as on an earlier run
        SLPreference.saveUserID(account.id)
        SLPreference.savekkToken(token)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return follow(splash, MainPageActivity::class.java)
    }
}
