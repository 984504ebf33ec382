package com.pelmetra.guagua

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.common.ui.dialog.RechargeDialog
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.guagua.ui.MainPageActivity
import org.junit.Before

/** What the family and relation job tests share: lists, dialogs, the My tab, a signed-in user whose info the app holds. */
abstract class ListScreenJobTest : AppJobTest() {

    /** The app's cache of the signed-in user outlives a test. */
    @Before
    fun forgetTheUser() = UserManager.clearUserInfo()

    /** [signedIn], once the app holds the user's info (screens read it from the app's cache). */
    fun user(phone: String = "13800000001"): MainPageActivity {
        val main = signedIn(phone)
        val id = server.store.byPhone(phone).id
        await("the user's info") { UserManager.userInfo?.userId == id }
        return main
    }

    fun waitDialog(fm: FragmentManager): DialogFragment {
        var d: DialogFragment? = null
        await("a dialog " + fm.fragments) { d = fm.fragments.filterIsInstance<DialogFragment>().lastOrNull(); d?.view != null }
        return d!!
    }

    /** The item of a list that shows [text]. */
    fun item(root: View, text: String): View {
        var found: View? = null
        await("an item with $text") { found = findItem(root, text); found != null }
        return found!!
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

    /** The text of the recharge prompt [a] shows ("还需N钻石…"), once it shows. */
    fun rechargePrompt(a: FragmentActivity): String {
        var prompt: RechargeDialog? = null
        await("the recharge prompt") { prompt = MallPayJobsTest.dialogIn(a, RechargeDialog::class.java); prompt != null }
        return prompt!!.requireDialog().findViewById<TextView>(R.id.sl_rechargetips_tv).text.toString()
    }

    /** Taps the button of the dialog that shows [text]. */
    fun press(fm: FragmentManager, text: String) {
        val dialog = waitDialog(fm)
        var button: View? = null
        await("a button $text") { button = findText(dialog.requireView(), text); button != null }
        tap(button!!)
    }
}
