package com.pelmetra.guagua

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.common.ui.fragment.MyFragment
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.RetrofitClient
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.guagua.app.App
import com.pelmetra.guagua.ui.MainPageActivity
import com.pelmetra.guagua.ui.SplashActivity
import com.pelmetra.lib_common.utils.NoDoubleClick
import com.pelmetra.lib_common.utils.PreferenceTool
import com.pelmetra.stub.server.Shop
import com.pelmetra.stub.server.Store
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

        /** How long a wait allows, by the wall clock. */
        const val WAIT_MS = 60_000L

        /** When the last tap was made, by the wall clock, in any test of the class. */
        private var lastTap = 0L
    }

    @Before
    fun pointAtTheServer() {
        forgetTaps() // none remembered from the test before
        onlineAgainst(server)
    }

    /**
     * Runs the main looper until [condition] holds; gives up after [WAIT_MS] of wall time, which allows for a loaded
     * machine (the server stand-in and the IM relay answer on threads of their own).
     */
    fun waitFor(what: String, condition: () -> Boolean) = waitUntil(what, condition) { ShadowLooper.idleMainLooper() }

    /** [waitFor] with the app's clock running: posted and delayed work (refresh layouts, countdowns) comes due. */
    fun await(what: String, condition: () -> Boolean) =
        waitUntil(what, condition) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    private fun waitUntil(what: String, condition: () -> Boolean, idle: () -> Unit) {
        val end = System.currentTimeMillis() + WAIT_MS
        while (System.currentTimeMillis() < end) {
            idle()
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

    /**
     * A tap after a second's pause, as a person taps: the app drops taps less than 800 ms apart by the wall clock
     * (OnClickUtils and NoDoubleClick, which the app's own code also calls, and each NoDoubleClickListener),
     * so the pause is real as well as on the looper's clock.
     */
    fun tap(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        inSight(view)
        Thread.sleep(maxOf(0L, lastTap + 850 - System.currentTimeMillis()))
        lastTap = System.currentTimeMillis()
        forgetTaps()
        view.performClick()
    }

    /** Types [text] into [input], which must be within sight as for a tap. */
    fun type(input: TextView, text: CharSequence) {
        inSight(input)
        input.text = text
    }

    /**
     * Scrolls [view] into sight as a person scrolls (its ScrollView or list moves to it), then fails unless it is
     * shown, has a size and lies within its window: what a person can see and touch.
     */
    fun inSight(view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        ShadowLooper.idleMainLooper()
        // a ViewPager slides to the page a tab chose as frames are drawn, which no test draws: its last frame here
        var parent = view.parent
        while (parent is View) { val v: View = parent; v.computeScroll(); v.computeScroll(); parent = v.parent }
        val seen = Rect()
        val root = view.rootView
        val name = try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { view.javaClass.simpleName }
        if (!view.isShown || view.width == 0 || view.height == 0 || !view.getGlobalVisibleRect(seen)
            || !seen.intersect(0, 0, root.width, root.height)) {
            val fault = "$name is not within sight: shown=${view.isShown} size=${view.width}x${view.height} " +
                "visible=$seen in window ${root.width}x${root.height}"
            throw AssertionError(fault)
        }
    }

    /** The app's guards forget the last tap (the app's own code calls them too, as when it joins a room). */
    fun forgetTaps() {
        OnClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(OnClickUtils, 0L)
        NoDoubleClick::class.java.getDeclaredField("sLastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    fun tap(activity: Activity, id: Int) = tap(activity.findViewById<View>(id))

    /** The text of the last toast, the SDK's (sl_tip), the host's, or any other layout's; null before any. */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.let { t ->
        t.view?.let { v -> (v.findViewById<TextView>(R.id.sl_tip) ?: v.findViewById(R.id.message))?.text?.toString()
            ?: texts(v).firstOrNull { it.isNotBlank() } } ?: ShadowToast.getTextOfLatestToast()?.toString()
    }

    /** Every text under [root]. */
    fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** The shown text view under [root] that reads [text]. */
    fun findText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The shown view with [text], or the list row that holds it. */
    fun waitForText(root: View, text: String): View {
        var found: View? = null
        await("\"$text\"") { found = findText(root, text); found != null }
        var v: View = found!!
        if (v.hasOnClickListeners()) return v
        while (v.parent is View && v.parent !is RecyclerView) v = v.parent as View
        return if (v.parent is RecyclerView) v else found!!
    }

    /** The dialog fragment of that type [a] shows, once its view is made. */
    fun <T : Fragment> dialogOf(a: FragmentActivity, type: Class<T>): T {
        var found: T? = null
        await(type.simpleName) { found = a.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull(); found?.view != null }
        return found!!
    }

    /** The My tab of the main page. */
    fun myTab(main: MainPageActivity): MyFragment {
        tap(main, R.id.sl_mypage_mp)
        var my: MyFragment? = null
        waitFor("the My tab") { my = main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().firstOrNull { it.isResumed }; my != null }
        // the user info, once it comes, rebuilds the tab's lists (which rebinds their cells) and gives the header's
        // family button its icon: the tab is tapped on after that
        await("the user info on the My tab") { my!!.requireView().findViewById<TextView>(R.id.sl_familybtn_mf).compoundDrawables[1] != null }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return my!!
    }

    /** A user registered on the stand-in who has already filled in the new-user page. */
    fun newUser(phone: String): Store.Account = synchronized(server.store) {
        server.store.byPhone(phone) ?: server.store.register(phone).also { it.isNew = false; it.nickname = "新人$phone" }
    }

    /** A request the user of [phone] makes from their own phone. */
    fun asUser(phone: String, api: ApiUrl, body: ByteArray) {
        val token = synchronized(server.store) { server.store.signIn(server.store.byPhone(phone)) }
        (java.net.URL("http://127.0.0.1:${server.port()}/${api.url}").openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; setRequestProperty("token", token)
            outputStream.use { it.write(body) }
            inputStream.use { it.readBytes() }
        }
    }

    fun wallet(a: Store.Account): Shop.Wallet = synchronized(server.store) { server.store.shop.wallet(a.id) }

    /** The main page of a signed-in user, reached from the launcher with the login the app and the SDK stored at sign-in. */
    fun signedIn(phone: String = "13800000001"): MainPageActivity = launched(phone, MainPageActivity::class.java)

    /** The screen [expected] the launcher opens for a signed-in user, with the login the app and the SDK stored at sign-in. */
    fun <T : Activity> launched(phone: String, expected: Class<T>): T {
        val account = server.store.byPhone(phone)
        val token = synchronized(server.store) { server.store.signIn(account) }
        PreferenceTool.putBoolean("read_privacy", true)
        PreferenceTool.putInt("user_id", account.id)
        PreferenceTool.putString("kktoken", token)
        PreferenceTool.putString("rctoken", account.rcToken)
        PreferenceTool.putBoolean("is_real", wallet(account).real)
        PreferenceTool.commit()
        App.initAPP() // the SDK's preferences open as on an earlier run
        SLPreference.saveUserID(account.id)
        SLPreference.savekkToken(token)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return follow(splash, expected)
    }
}

/** An online device whose app (its HTTP client and IM relay) talks to [server]. */
internal fun onlineAgainst(server: StubServer) {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
        ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    RetrofitClient.BASE_URL = "http://127.0.0.1:${server.port()}/"
    System.setProperty("im.relay.url", "http://127.0.0.1:${server.port()}")
}
