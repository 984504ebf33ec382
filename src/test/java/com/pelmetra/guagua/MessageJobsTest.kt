package com.pelmetra.guagua

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.im.ui.IMConversationActivity
import com.pelmetra.stub.server.ImRelay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.junit.Test
import java.nio.charset.StandardCharsets
import java.util.Base64

/** The message jobs (J-IM), from the app's start, against the server stand-in and its IM relay. */
class MessageJobsTest : AppJobTest() {

    private fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** A text message from [from] to [to] through the relay, as the sender's IM client sends it. */
    private fun relayText(from: Int, to: Int, text: String) {
        ImRelay.shared().send(from.toString(), "PRIVATE", to.toString(), "RC:TxtMsg",
            Base64.getEncoder().encodeToString("{\"content\":\"$text\"}".toByteArray(StandardCharsets.UTF_8)))
    }

    private fun tapText(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: View = find(root) ?: throw AssertionError("no \"$text\" shown")
        while (!v.hasOnClickListeners()) v = v.parent as View
        tap(v)
    }

    /** The screen an intent of [from] opens, resolved as Android resolves it (by component or by its filter). */
    private fun <T : Activity> open(from: Activity, expected: Class<T>): T {
        var next: Intent? = null
        waitFor("${expected.simpleName} to start") { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        assertEquals(expected.name, from.packageManager.resolveActivity(next!!, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(expected, next!!.setClassName(from, expected.name)).setup().get()
    }

    private fun <T : View> first(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { first(root.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun conversationListShowsUnreadCounts() {
        val main = signedIn()
        tap(main, R.id.sl_messagepage_mp)
        relayText(10002, 10001, "晚上好")
        relayText(10002, 10001, "在吗")
        waitFor("the conversation with its unread count") { texts(main.window.decorView).any { it.contains("(2)") } }
        assertTrue(texts(main.window.decorView).contains("在吗"))
    }

    @Test
    fun aPrivateMessageReachesTheOtherUsersConversationList() {
        val main = signedIn()
        tap(main, R.id.sl_messagepage_mp)
        relayText(10002, 10001, "一起玩吗")
        waitFor("the conversation") { texts(main.window.decorView).contains("一起玩吗") }
        tapText(main.window.decorView, "一起玩吗")
        val chat = open(main, IMConversationActivity::class.java)
        waitFor("the chat input") { first(chat.window.decorView, EditText::class.java) != null }
        first(chat.window.decorView, EditText::class.java)!!.setText("好呀，马上来")
        tapText(chat.window.decorView, "发送")
        waitFor("the message sent") { texts(chat.window.decorView).contains("好呀，马上来") }
        // the first user signs out (the IM client with it); the second signs in and finds it in the list, unread
        RongYunManager.getInstance().logout()
        val other = signedIn("13800000002")
        tap(other, R.id.sl_messagepage_mp)
        waitFor("the message at the second user") {
            texts(other.window.decorView).let { it.contains("好呀，马上来") && it.any { t -> t.contains("(1)") } }
        }
    }
}
