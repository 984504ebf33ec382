package com.pelmetra.guagua

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.pelmetra.stub.server.Rooms

/** What the chat-room job tests share: the stand-in's rooms, and views and dialogs found on a room screen. */
abstract class RoomJobTest : AppJobTest() {

    protected val rooms: Rooms get() = Rooms.of(server.store)

    protected fun <T : View> find(root: View, type: Class<T>, test: (T) -> Boolean): T? {
        if (type.isInstance(root) && root.isShown && test(type.cast(root)!!)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type, test)?.let { return it }
        return null
    }

    protected fun text(root: View, text: String) = find(root, TextView::class.java) { it.text.toString() == text }

    /** The view of the showing dialog of that class (the room's own or one it opened). */
    protected fun dialog(activity: FragmentActivity, type: Class<out DialogFragment>): View {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        var dialog: DialogFragment? = null
        waitFor("a ${type.simpleName}") {
            dialog = all(activity.supportFragmentManager).filterIsInstance(type).lastOrNull { it.isAdded && it.dialog != null }
            dialog != null
        }
        return dialog!!.dialog!!.window!!.decorView
    }
}
