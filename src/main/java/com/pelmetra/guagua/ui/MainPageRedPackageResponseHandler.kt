/*
 * Parses a red envelope response from the raw stream and shows the result dialog. That dialog
 * reports back through MainPageRedPackageDialogListener, which reaches the activity through this
 * object.
 */
package com.pelmetra.guagua.ui

import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.widget.dialog.DialogManager
import java.io.InputStream
import xuwu.solo.room.Family.GetRedPackageResponse

internal class MainPageRedPackageResponseHandler : (InputStream) -> Unit {
    /**
     * Set in the constructor, so it is always initialized before invoke runs.
     */
    lateinit var activity: MainPageActivity

    constructor(activity: MainPageActivity) {
        this.activity = activity
    }


    override fun invoke(stream: InputStream) {
        // Parses the stream as a GetRedPackageResponse; a malformed stream makes the parser throw.
        val res = GetRedPackageResponse.parseFrom(stream)
        val resData = res.data
        SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(resData).toString())
        DialogManager.showRedEnvelopesResultDialog(
            resData.time,
            resData.listList.asArrayList(),
            activity.supportFragmentManager,
            MainPageRedPackageDialogListener(this)
        ) }
}
