/*
 * Parses a clock-in log response from the raw stream, logs it as formatted JSON and shows the
 * clock-in record dialog on the activity's fragment manager; confirming that dialog asks
 * RoomManager to start a clock-in.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.dialog.DialogManager
import java.io.InputStream
import xuwu.solo.room.Room

internal class ClockInLogResponseHandler(
    private val activity: ActiveChatRoomActivity,
) : (InputStream) -> Unit {
    override fun invoke(wrappedStream: InputStream) {
        val data = Room.ClockInLogResponse.parseFrom(wrappedStream).data
        SLLogger.kklog("ROOM_CLOCK_IN_LOG:" + NetWorkManager.getInstance().jsonFormat(data))

        // Only confirmation starts a new clock-in; every other dialog outcome keeps the listener's
        // default behaviour.
        DialogManager.showClockinRecordDialog(data, activity.supportFragmentManager, object : DialogManager.OnDialogListener {
            override fun onConfirm() {
                super.onConfirm()
                RoomManager.getInstance(activity).startClockin()
            }
        })
    }
}
