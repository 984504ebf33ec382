/*
 * Parses a red package response and, unless the activity is finishing, logs it and opens the red
 * envelopes result dialog with the next time and the result list. The dialog's callback goes to
 * RedEnvelopeResultListener, which reaches the activity through this handler.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.widget.dialog.DialogManager
import java.io.InputStream
import xuwu.solo.room.Family

internal class RedEnvelopeResponseHandler(
    val activity: FamilyChatRoomActivity
) : (InputStream) -> Unit {
    override fun invoke(stream: InputStream) {
        if (activity.isFinishing) {
            return
        }
        // parseFrom reads the whole stream; a malformed body throws out of invoke, because nothing
        // here catches it.
        Family.GetRedPackageResponse.parseFrom(stream).data.also {
            SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(it).toString())
            val redPackageNextTime = it.time
            it.listList.asArrayList().also { list ->
                DialogManager.showRedEnvelopesResultDialog(
                    redPackageNextTime,
                    list,
                    activity.supportFragmentManager,
                    RedEnvelopeResultListener(this)
                )
            }
        }
    }
}
