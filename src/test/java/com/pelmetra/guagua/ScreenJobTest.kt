package com.pelmetra.guagua

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** What the message and personal-page job tests share: reading screens, taps on texts, dialogs, toasts. */
abstract class ScreenJobTest : AppJobTest() {

    private val opened = ArrayList<ActivityController<*>>()

    /** Screens a test opened close with it (an open chat keeps marking its conversation read). */
    @After
    fun closeScreens() {
        opened.forEach { it.pause().stop().destroy() }
    }

    fun shown(activity: Activity) = texts(activity.window.decorView)

    /** Taps the nearest tappable view around the text shown under [root]. */
    fun tapText(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: View = find(root) ?: throw AssertionError("no \"$text\" shown")
        while (!v.hasOnClickListeners() && !v.isClickable) v = v.parent as View
        tap(v)
    }

    /** The screen an intent of [from] opens, resolved as Android resolves it (by component or by its filter). */
    fun <T : Activity> open(from: Activity, expected: Class<T>): T {
        var next: Intent? = null
        waitFor("${expected.simpleName} to start") { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        assertEquals(expected.name, from.packageManager.resolveActivity(next!!, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(expected, next!!.setClassName(from, expected.name)).setup().also { opened += it }.get()
    }

    /** The view of the dialog shown last, in the activity or one of its fragments. */
    fun dialog(activity: FragmentActivity): View {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun shownDialog() = all(activity.supportFragmentManager).lastOrNull { it is DialogFragment && it.view != null }
        waitFor("a dialog") { shownDialog() != null }
        return shownDialog()!!.requireView()
    }
}
