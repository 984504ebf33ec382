package com.pelmetra.guagua

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.common.ui.fragment.MyFragment
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.guagua.ui.MainPageActivity
import org.junit.After
import org.junit.Before
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** What the family and relation job tests share: lists, dialogs, the My tab, a signed-in user whose info the app holds. */
abstract class ListScreenJobTest : AppJobTest() {

    /** The app's cache of the signed-in user outlives a test. */
    @Before
    fun forgetTheUser() = UserManager.clearUserInfo()

    /** The answers to the app's last requests land in this test, not in the next one (where they would sign its user back in). */
    @After
    fun drain() = repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }

    /** [signedIn], once the app holds the user's info (screens read it from the app's cache). */
    fun user(phone: String = "13800000001"): MainPageActivity {
        val main = signedIn(phone)
        val id = server.store.byPhone(phone).id
        settle("the user's info") { UserManager.userInfo?.userId == id }
        return main
    }

    /** A tap a second after the last (the app's double-tap guard reads the wall clock, which the tests don't wait out). */
    fun click(view: View) {
        OnClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(OnClickUtils, 0L)
        tap(view)
    }

    fun click(activity: Activity, id: Int) = click(activity.findViewById<View>(id))

    /** The My tab of the main page. */
    fun MainPageActivity.myTab(): MyFragment {
        click(this, R.id.sl_mypage_mp)
        return supportFragmentManager.fragments.filterIsInstance<MyFragment>().single()
    }

    fun waitDialog(fm: FragmentManager): DialogFragment {
        var d: DialogFragment? = null
        settle("a dialog " + fm.fragments) { d = fm.fragments.filterIsInstance<DialogFragment>().lastOrNull(); d?.view != null }
        return d!!
    }

    /** Waits as [waitFor] does, with the clock running (lists load after their pull-to-refresh animation). */
    fun settle(what: String, condition: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what; toast: " + ShadowToast.getLatestToast()?.let { toast() })
    }

    /** The item of a list that shows [text]. */
    fun item(root: View, text: String): View {
        var found: View? = null
        settle("an item with $text") { found = findItem(root, text); found != null }
        return found!!
    }

    fun toast(): String? = ShadowToast.getLatestToast()?.view?.let {
        (it.findViewById<TextView>(R.id.sl_tip) ?: it.findViewById(R.id.message))?.text?.toString()
    }

    fun findItem(v: View, text: String): View? {
        if (v is RecyclerView) {
            for (i in 0 until v.childCount) if (shows(v.getChildAt(i), text)) return v.getChildAt(i)
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) findItem(v.getChildAt(i), text)?.let { return it }
        return null
    }

    fun shows(v: View, text: String): Boolean = when (v) {
        is TextView -> v.text.toString().contains(text)
        is ViewGroup -> (0 until v.childCount).any { shows(v.getChildAt(it), text) }
        else -> false
    }

    fun shows(a: Activity, text: String) = shows(a.window.decorView, text)

    /** Taps the button of the dialog that shows [text]. */
    fun press(fm: FragmentManager, text: String) {
        val dialog = waitDialog(fm)
        var button: View? = null
        settle("a button $text") { button = findText(dialog.requireView(), text); button != null }
        click(button!!)
    }

    fun findText(v: View, text: String): View? = when (v) {
        is TextView -> if (v.text.toString() == text) v else null
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

}
