package com.pelmetra.guagua

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.android.internal.policy.DecorView
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.common.ui.fragment.MyFragment
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.RetrofitClient
import com.pelmetra.core.personal.ui.activity.SlPersonalInfoActivity
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.widget.dialog.SLWaitDialog
import com.pelmetra.guagua.app.App
import com.pelmetra.guagua.dialog.ActiveShowDialog
import com.pelmetra.guagua.ui.MainPageActivity
import com.pelmetra.guagua.ui.SplashActivity
import com.pelmetra.lib_common.utils.NoDoubleClick
import com.pelmetra.lib_common.utils.PreferenceTool
import com.pelmetra.stub.server.Shop
import com.pelmetra.stub.server.Store
import com.pelmetra.stub.server.StubServer
import io.rong.imlib.RongIMClient
import kotlinx.coroutines.Job
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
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
        RongYunManager.getInstance().logout() // as in a fresh process: the IM client not connected as an earlier test's user
    }

    /** The test's end: the IM signed out, so that no more pushes come, then [requestsAnswered]. */
    @After
    fun testEnds() {
        RongYunManager.getInstance().logout()
        requestsAnswered()
    }

    /**
     * The app's requests answered and the answers run, so none lands in the next test: the main looper (where the
     * answers resume) idles until the app's HTTP client has no call running or queued, the IM client is not connecting,
     * each live receiver of the app's ChannelBus (its consumer not ended) waits for its next event (none waiting, none
     * in hand on its own thread or on its hop to the main thread), and the main looper has nothing due; and stays so a
     * moment (an answer's way from the client's thread to the looper).
     */
    fun requestsAnswered() {
        val client = RetrofitClient::class.java.getDeclaredField("okHttpClient\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        val receivers = ChannelBus::class.java.getDeclaredField("receivers").apply { isAccessible = true }.get(ChannelBus.instance) as Map<*, List<*>>
        fun field(receiver: Any, name: String) = receiver.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(receiver)
        // a channel's receives at least its sends: its consumer waits for the next event, the ones before handled
        fun counter(channel: Any, name: String) = channel.javaClass.getMethod("get${name}Counter\$kotlinx_coroutines_core").invoke(channel) as Long
        fun busy() = (client.isInitialized() && (client.value as OkHttpClient).dispatcher().run { runningCallsCount() + queuedCallsCount() } > 0)
            || RongIMClient.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING
            || receivers.values.flatten().any { (field(it!!, "job") as Job).isActive && field(it, "channel")!!.let { c -> counter(c, "Senders") >= counter(c, "Receivers") } }
            || !shadowOf(Looper.getMainLooper()).isIdle
        var quiet = 0
        waitFor("the app's requests to end") { if (busy()) { quiet = 0; false } else ++quiet == 4 }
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
    fun <T : Activity> follow(from: Activity, expected: Class<T>): T = followed(from, expected).get()

    /** [follow]'s activity with its controller, for a test that leaves the screen as its activity ends (destroyed). */
    fun <T : Activity> followed(from: Activity, expected: Class<T>): ActivityController<T> {
        var next: Intent? = null
        waitFor("${expected.simpleName} to start") {
            next = shadowOf(from).nextStartedActivity
            next != null
        }
        assertEquals(expected.name, next!!.component!!.className)
        return Robolectric.buildActivity(expected, next).setup()
    }

    /**
     * A tap after a second's pause, as a person taps: the app drops taps less than 800 ms apart by the wall clock
     * (OnClickUtils and NoDoubleClick, which the app's own code also calls, and each NoDoubleClickListener),
     * so the pause is real as well as on the looper's clock. It fails, as a touch acts on nothing, unless the view is
     * [inSight] and enabled and clickable, and as a person finds nothing to touch where a view [drawsNothing].
     */
    fun tap(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        loaded()
        inSight(view)
        val name = nameOf(view)
        if (drawsNothing(view)) throw AssertionError("$name draws nothing a person could see: no picture, background or text")
        if (!view.isEnabled || !(view.isClickable || view.isLongClickable)) {
            throw AssertionError("$name would not act on a touch: enabled=${view.isEnabled} clickable=${view.isClickable}")
        }
        Thread.sleep(maxOf(0L, lastTap + 850 - System.currentTimeMillis()))
        lastTap = System.currentTimeMillis()
        forgetTaps()
        view.performClick()
    }

    /** Types [text] into [input], which must be within sight and uncovered as for a tap. */
    fun type(input: TextView, text: CharSequence) {
        loaded()
        inSight(input)
        if (!input.isEnabled) throw AssertionError("${nameOf(input)} would not take typing: enabled=false")
        input.text = text
    }

    /**
     * Scrolls [view] into sight as a person scrolls (its ScrollView or list moves to it), then fails unless it is
     * shown, has a size, lies within its window and no other window takes a touch at its visible centre: what a
     * person can see and touch.
     */
    fun inSight(view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        ShadowLooper.idleMainLooper()
        // a ViewPager slides to the page a tab chose as frames are drawn, which no test draws: its last frame here
        var parent = view.parent
        while (parent is View) { val v: View = parent; v.computeScroll(); v.computeScroll(); parent = v.parent }
        val seen = Rect()
        val root = view.rootView
        val name = nameOf(view)
        if (!view.isShown || view.width == 0 || view.height == 0 || !view.getGlobalVisibleRect(seen)
            || !seen.intersect(0, 0, root.width, root.height)) {
            val fault = "$name is not within sight: shown=${view.isShown} size=${view.width}x${view.height} " +
                "visible=$seen in window ${root.width}x${root.height}"
            throw AssertionError(fault)
        }
        windowOver(root, seen.centerX(), seen.centerY())?.let { throw AssertionError("$name is covered at its centre by $it") }
    }

    /** Whether [inner] lies within [outer] on the screen (a bubble behind its line's words). */
    fun within(inner: View, outer: View) = Rect().also { outer.getGlobalVisibleRect(it) }.contains(Rect().also { inner.getGlobalVisibleRect(it) })

    /** The cells of list [listId] in the first fragment that [pick]s, once there are [min] of them. */
    fun cells(activity: FragmentActivity, listId: Int, min: Int = 1, pick: (Fragment) -> Boolean): List<View> {
        var found = emptyList<View>()
        await("a list of $min") {
            val rv = MallPayJobsTest.fragments(activity).firstOrNull(pick)?.view?.findViewById<RecyclerView>(listId)
            found = rv?.let { r -> (0 until r.childCount).map { r.getChildAt(it) } } ?: emptyList()
            found.size >= min
        }
        return found
    }

    /** As its page opens (no scroll), the prop [cell]'s count, price and 库存 lie within its list, which reaches the window's bottom. */
    fun propCellSeen(cell: View) {
        val list = cell.parent as View
        generateSequence(list) { it.parent as? View }.forEach { it.computeScroll(); it.computeScroll() } // the pages slid in
        for (id in listOf(R.id.sl_propnum_pm, R.id.sl_propprice_pm, R.id.sl_storage_limit))
            cell.findViewById<View>(id).let { assertTrue(nameOf(it), it.isShown && it.getGlobalVisibleRect(Rect()) && within(it, list)) }
        assertEquals(list.rootView.height, Rect().also { list.getGlobalVisibleRect(it) }.bottom)
    }

    /** Every shown word of [cell] ends within its height (one the cell would cut is not clipped out of its bounds). */
    fun wordsWithin(cell: ViewGroup) =
        (0 until cell.childCount).map(cell::getChildAt).filter { it is TextView && it.isShown }.forEach { assertTrue(it.bottom <= cell.height) }

    /** The colours [words]' window draws where they stand, as the device draws them (@GraphicsMode(NATIVE)); none unless seen. */
    fun pixelsUnder(words: View): List<Int> {
        val root = words.rootView
        val shot = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(shot))
        val at = Rect()
        if (!words.getGlobalVisibleRect(at)) return emptyList()
        return (at.left until at.right).flatMap { x -> (at.top until at.bottom).map { y -> shot.getPixel(x, y) } }
    }

    /** The WCAG contrast of [words]' colour with the colour most of their box shows (the plate beside the letters). */
    fun contrastOnScreen(words: TextView): Double {
        val under = pixelsUnder(words).also { assertTrue("${words.text} is not seen", it.isNotEmpty()) }
        val plate = under.groupingBy { it }.eachCount().maxBy { it.value }.key
        return androidx.core.graphics.ColorUtils.calculateContrast(words.currentTextColor, plate)
    }

    /**
     * A skill level's five stars under [row] as drawn, standing in a row left to right: true lit (gold, or with [band] 2
     * the red of Lv.6-10), false unlit (grey, or another band's), null none drawn or not in a row.
     */
    fun stars(row: View?, band: Int = 1): List<Boolean?> {
        val slots = listOf(R.id.sl_level1_sl, R.id.sl_level2_sl, R.id.sl_level3_sl, R.id.sl_level4_sl, R.id.sl_level5_sl).map { row?.findViewById<ImageView>(it) }
        val inRow = slots.zipWithNext { a, b -> a != null && b != null && a.top == b.top && b.left >= a.right }.all { it }
        return slots.map { slot ->
            (slot?.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.takeIf { inRow }?.run { getPixel(width / 2, height / 2) }
                ?.let { android.graphics.Color.red(it) - android.graphics.Color.blue(it) > 64 && (android.graphics.Color.green(it) > 128) == (band == 1) }
        }
    }

    /**
     * Whether [view] shows a person nothing: no picture or background that isn't see-through, no text, hint or icon,
     * no drawing of its own (a custom view's onDraw), and no shown child with a size that shows something.
     */
    fun drawsNothing(view: View): Boolean {
        fun seen(d: Drawable?) = d != null && (d.current as? ColorDrawable)?.alpha != 0
        if (seen(view.background)) return false
        when (view) {
            is ImageView -> return !seen(view.drawable)
            is TextView -> return view.text.isBlank() && (view.text.isNotEmpty() || view.hint.isNullOrBlank())
                && view.compoundDrawables.none { seen(it) } && (view !is CompoundButton || !seen(view.buttonDrawable))
            is ViewGroup -> return (0 until view.childCount).map { view.getChildAt(it) }
                .none { it.visibility == View.VISIBLE && it.width > 0 && it.height > 0 && !drawsNothing(it) }
        }
        var type: Class<*> = view.javaClass
        while (type != View::class.java) {
            if (type.declaredMethods.any { it.name == "onDraw" }) return false
            type = type.superclass
        }
        return true
    }

    /** A person waits for the app's loading spinner (SLWaitDialog, over the screen while a request runs) to go. */
    private fun loaded() {
        fun spinning() = ShadowDialog.getShownDialogs().any { it is SLWaitDialog && it.isShowing }
        if (spinning()) await("the loading spinner to go") { !spinning() }
    }

    private fun nameOf(view: View) =
        try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { view.javaClass.simpleName }

    /**
     * The window above [root]'s that a touch at ([x], [y]) in [root]'s window goes to, named, or null: the topmost
     * shown touchable window that holds the point, or that takes every touch (focusable and not FLAG_NOT_TOUCH_MODAL,
     * as a dialog), in the order of [windows]. Robolectric puts every window at the screen's corner: each is placed here
     * by its gravity and offsets on the screen, as the window manager places it.
     */
    private fun windowOver(root: View, x: Int, y: Int): String? {
        val windows = windows()
        val metrics = root.resources.displayMetrics
        fun frame(w: Pair<View, WindowManager.LayoutParams>) = Rect().also {
            Gravity.apply(w.second.gravity, w.first.width, w.first.height, Rect(0, 0, metrics.widthPixels, metrics.heightPixels),
                w.second.x, w.second.y, it)
        }
        val own = frame(windows.first { it.first === root })
        val point = Point(own.left + x, own.top + y)
        for (w in windows.reversed()) {
            val window = w.first
            if (window === root) return null
            val flags = w.second.flags
            if (!window.isShown || flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0) continue
            val frame = frame(w)
            val modal = flags and (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0
            if (modal || frame.contains(point.x, point.y)) {
                val words = texts(window).map { it.trim() }.filter { it.isNotEmpty() }.take(3)
                return "the window of ${owner(window)} at $frame${if (modal) ", which takes every touch" else ""}, reading $words" +
                    " (the touch at $point on the screen)"
            }
        }
        return null
    }

    /**
     * The windows, bottom to top, with their layout: an activity's dialogs and popups lie above its own window (whenever
     * they were added), under a later activity's; windows of finished activities are gone.
     */
    private fun windows(): List<Pair<View, WindowManager.LayoutParams>> {
        val global = WindowManagerGlobal.getInstance()
        fun <T> list(field: String): List<T> = synchronized(WindowManagerGlobal::class.java.getDeclaredField("mLock")
            .apply { isAccessible = true }.get(global)) {
            @Suppress("UNCHECKED_CAST")
            ArrayList(WindowManagerGlobal::class.java.getDeclaredField(field).apply { isAccessible = true }.get(global) as List<T>)
        }
        val views = list<View>("mViews")
        val params = list<WindowManager.LayoutParams>("mParams")
        fun activity(i: Int) = activityOf(windowOf(views[i])?.context ?: views[i].context)
        fun layer(i: Int) = activity(i)?.let { a -> views.indexOfFirst { it === a.window?.decorView }.takeIf { it >= 0 } } ?: i
        return views.indices.filter { i -> activity(i).let { it == null || !it.isFinishing && !it.isDestroyed } }
            .sortedWith(compareBy({ layer(it) }, { params[it].type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION }, { it }))
            .map { views[it] to params[it] }
    }

    /** The back key, as a person presses it: it goes to the topmost shown window that takes keys (a dialog over its page). */
    fun back() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val top = windows().last { it.first.isShown && it.second.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 }.first
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) top.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        ShadowLooper.idleMainLooper()
    }

    /** The Window whose root [view] is, for an activity's or a dialog's window. */
    private fun windowOf(view: View) =
        (view as? DecorView)?.let { it.javaClass.getDeclaredField("mWindow").apply { isAccessible = true }.get(it) as Window }

    /** The activity, dialog (or the dialog fragment that shows it) or popup whose window [window] is. */
    private fun owner(window: View): String {
        val callback = windowOf(window)?.callback
            ?: return "a ${window.javaClass.simpleName} holding ${(window as? ViewGroup)?.getChildAt(0)?.let { nameOf(it) }}"
        if (callback is Dialog) {
            val activity = activityOf(callback.context) as? FragmentActivity
            fun search(fm: FragmentManager): Fragment? = fm.fragments.firstNotNullOfOrNull { f ->
                f.takeIf { it is DialogFragment && it.dialog === callback } ?: if (f.isAdded) search(f.childFragmentManager) else null
            }
            return activity?.let { search(it.supportFragmentManager) }?.javaClass?.name ?: callback.javaClass.name
        }
        return activityOf(windowOf(window)?.context)?.javaClass?.name ?: callback.javaClass.name
    }

    private fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    /** The app's guards forget the last tap (the app's own code calls them too, as when it joins a room). */
    fun forgetTaps() {
        OnClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(OnClickUtils, 0L)
        NoDoubleClick::class.java.getDeclaredField("sLastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    fun tap(activity: Activity, id: Int) = tap(activity.findViewById<View>(id))

    /** Opens a room's side drawer and taps its first icon once its picture has loaded (for one not in the family: the lottery). */
    fun tapTheDrawersFirstIcon(room: Activity) {
        tap(room, R.id.sl_roomopen_img)
        val drawer = room.findViewById<RecyclerView>(R.id.sl_roomstow_rv)
        await("the drawer's icons") { drawer.isShown && drawer.childCount == 3 && drawer.getChildAt(0).findViewById<ImageView>(R.id.sl_titlecover_tl).drawable != null }
        tap(drawer.getChildAt(0).findViewById<View>(R.id.sl_titlecover_tl))
    }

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

    /** The profile of [userId] opened from [main], its menu opened from the title bar once the profile has come. */
    fun profileMenu(main: MainPageActivity, userId: Int): SlPersonalInfoActivity {
        SoloLive.getInstance().launcherPersonalInfoActivity(main, userId)
        val profile = follow(main, SlPersonalInfoActivity::class.java)
        val nickname = server.store.user(userId).nickname
        waitFor("the profile") { profile.findViewById<TextView>(R.id.sl_nickname_pi).text == nickname }
        tap(profile.titleBar.rightView)
        return profile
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

    /**
     * The main page of a signed-in user, reached from the launcher with the login the app and the SDK stored at sign-in;
     * unless [promptsSeen] is false, the start-up prompts the app shows once were seen on an earlier run today, and the
     * opening banner the app shows on every start is closed as a person closes it.
     */
    fun signedIn(phone: String = "13800000001", promptsSeen: Boolean = true): MainPageActivity {
        val main = launched(phone, MainPageActivity::class.java, promptsSeen)
        if (promptsSeen) {
            tap(dialogOf(main, ActiveShowDialog::class.java).requireView().findViewById(R.id.close_btn))
            await("the opening banner to close") { main.supportFragmentManager.fragments.none { it is ActiveShowDialog } }
        }
        return main
    }

    /**
     * The screen [expected] the launcher opens for a signed-in user, with the login the app and the SDK stored at sign-in;
     * with [promptsSeen], what the app stores once the prompts it shows once (the cornucopia guide, the rooms' novice
     * guidance, the teenager prompt) were closed on an earlier run today.
     */
    fun <T : Activity> launched(phone: String, expected: Class<T>, promptsSeen: Boolean = false): T {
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
        SLPreference.saveRCToken(account.rcToken)
        if (promptsSeen) {
            SLPreference.saveBoxFirstGuidance1()
            SLPreference.saveRoomGuidance()
            PreferenceTool.putLong("sp_teenagers_dialog_closetime", System.currentTimeMillis())
            PreferenceTool.commit()
        }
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
