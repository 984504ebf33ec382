/*
 * Parses a protobuf banner response from the stream, logs its data as JSON and, when it holds
 * entries, shows the active-list dialog. Confirm and cancel both open the activity's teenager-mode
 * dialog, so that prompt follows whichever way the banner dialog closes.
 */
package com.pelmetra.guagua.ui

import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.widget.dialog.DialogManager
import java.io.InputStream
import xuwu.solo.system.ConfigBanner

internal class FetchActiveListDialogCallback(private val activity: MainPageActivity) :

    (InputStream) -> Unit {

    override fun invoke(it: InputStream) {
        val response = ConfigBanner.BannerResponse.parseFrom(it)
        val data = response.data
        SLLogger.kklog("banner:" + NetWorkManager.getInstance().jsonFormat(data))
        // An empty list skips the dialog, and so also skips the teenager-mode prompt.
        if (data.listList.isNotEmpty())
            DialogManager.showActiveListDialog(
                data.listList.asArrayList(),
                activity.supportFragmentManager,
                object : DialogManager.OnDialogListener {
                    override fun onConfirm() {
                        activity.showTeenagersModelDialog()
                    }

                    override fun onCancel() {
                        activity.showTeenagersModelDialog()
                    }
                })
    }

}
