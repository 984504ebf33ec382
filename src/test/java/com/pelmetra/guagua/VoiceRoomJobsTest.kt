package com.pelmetra.guagua

import android.Manifest
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.ui.activity.VoiceChatRoomActivity
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.stub.server.Rooms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The voice (live) room jobs: the room of classify ROOM_GEBO, opened from the main page, and what its bars and menus reach. */
class VoiceRoomJobsTest : AppJobTest() {

    private val voiceRoom = 20005 // 晴天的声音小屋, owned by 晴天 (13800000005)

    @Before
    fun microphoneAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    /** The voice room as [phone] reaches it from the main page (a room id from a list or a card). */
    private fun inVoiceRoom(phone: String): VoiceChatRoomActivity {
        val main = signedIn(phone)
        RoomManager.getInstance(main).roomID = null // no room kept from an earlier test
        SoloLive.getInstance().changeRoomByID(main, voiceRoom, true)
        val room = follow(main, VoiceChatRoomActivity::class.java)
        waitFor("the room's info") { RoomManager.getInstance(room).fetchRoomInfo()?.roomId == voiceRoom }
        waitFor("the room's title") { room.binding.slRoomtitileVcr.text.toString() == RoomManager.getInstance(room).fetchRoomInfo()!!.name }
        return room
    }

    private inline fun <reified T : DialogFragment> dialog(room: VoiceChatRoomActivity): T {
        var found: T? = null
        waitFor("${T::class.simpleName}") {
            found = room.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()
            found?.view != null
        }
        return found!!
    }

    @Test
    fun aListenerOpensTheVoiceRoomFromTheMainPage() {
        val room = inVoiceRoom("13800000001")
        assertEquals("晴天的声音小屋", room.binding.slRoomtitileVcr.text.toString())
        assertTrue(10001 in Rooms.of(server.store).room(voiceRoom).online)
    }
}
