/*
 * Builds explicit intents that open app screens, wrapping any arguments in a Bundle stored under
 * the extra key "bundle". The four chat room launchers put the room ID and an optional join byte
 * array inside that bundle under fixed keys, so the receiving activity must read those keys from
 * the nested bundle. The general launchers start a screen from any Context in a new task, or from
 * an Activity with a request code for a result.
 */
package com.pelmetra.core.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmetra.core.room.ui.activity.ActiveChatRoomActivity
import com.pelmetra.core.room.ui.activity.FamilyChatRoomActivity
import com.pelmetra.core.room.ui.activity.MarryChatRoomActivity
import com.pelmetra.core.room.ui.activity.VoiceChatRoomActivity

object LauncherHelper {

    /**
     * 页面跳转
     * @param context
     * @param javac
     * @param bundle
     */
    fun startActivity(context: Context, javac: Class<out Activity>, bundle: Bundle? = null) {
        val intent = Intent()
        intent.setClass(context, javac)
        // NEW_TASK is needed when the context is not an Activity, such as an application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("bundle", bundle)
        context.startActivity(intent)
    }

    fun startVoiceChatRoomActivity(context: Context, roomID: Int, byteArray: ByteArray?) {
        val bundle = Bundle()
        bundle.putInt("bundle_roomid", roomID)
        bundle.putByteArray("bundle_roomuserjoinbytearray", byteArray)
        val intent = Intent()
        intent.setClass(context, VoiceChatRoomActivity::class.java)
        // SINGLE_TOP reuses the voice room when it is already on top of the stack, delivering the
        // intent to onNewIntent instead of creating another instance.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("bundle", bundle)
        context.startActivity(intent)
    }

    fun startFamilyChatRoomActivity(context: Context, roomID: Int, byteArray: ByteArray?) {
        val bundle = Bundle()
        bundle.putInt("bundle_roomid", roomID)
        bundle.putByteArray("bundle_roomuserjoinbytearray", byteArray)
        val intent = Intent()
        intent.setClass(context, FamilyChatRoomActivity::class.java)
        // CLEAR_TOP, unlike the voice room, finishes activities above an existing instance of this
        // room and brings that instance forward.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("bundle", bundle)
        context.startActivity(intent)
    }

    fun startActiveChatRoomActivity(context: Context, roomID: Int, byteArray: ByteArray?) {
        val bundle = Bundle()
        bundle.putInt("bundle_roomid", roomID)
        bundle.putByteArray("bundle_roomuserjoinbytearray", byteArray)
        val intent = Intent()
        intent.setClass(context, ActiveChatRoomActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("bundle", bundle)
        context.startActivity(intent)
    }

    fun startMarryChatRoomActivity(context: Context, roomID: Int, byteArray: ByteArray?) {
        val bundle = Bundle()
        bundle.putInt("bundle_roomid", roomID)
        bundle.putByteArray("bundle_roomuserjoinbytearray", byteArray)
        val intent = Intent()
        intent.setClass(context, MarryChatRoomActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("bundle", bundle)
        context.startActivity(intent)
    }

    fun startActivity(
        context: Activity,
        javac: Class<out Activity>,
        bundle: Bundle? = null,
        resultCode: Int
    ) {
        val intent = Intent()
        intent.setClass(context, javac)
        intent.putExtra("bundle", bundle)
        // The value named resultCode is passed as the request code, which comes back to the
        // caller's onActivityResult; no NEW_TASK flag is set here.
        context.startActivityForResult(intent, resultCode)
    }
}
