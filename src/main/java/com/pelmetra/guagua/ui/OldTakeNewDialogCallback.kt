/*
 * Handles the play-apply list response: it parses the stream, logs the data as JSON, and when the
 * list has any entry shows OldTakeNewDialog filled with that data. Confirming records a
 * partner_recommend event, opens TempConversationListActivity and stores show_playmate_tag as
 * true. Cancelling only records the event, with a different type value.
 */
package com.pelmetra.guagua.ui

import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.im.ui.activity.TempConversationListActivity
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.guagua.dialog.OldTakeNewDialog
import com.pelmetra.lib_common.utils.PreferenceTool
import java.io.InputStream
import xuwu.solo.play.Play

internal class OldTakeNewDialogCallback(private val activity: MainPageActivity) :
    (InputStream) -> Unit {
    override fun invoke(input: InputStream) {
        val rsp = Play.PlayApplyListResponse.parseFrom(input)
        val data = rsp.data
        SLLogger.kklog("getAvatarList:" + NetWorkManager.getInstance().jsonFormat(data))

        // With an empty list no dialog appears and no event or preference is recorded.
        if (data.listCount > 0) {
            val oldTakeNewDialog = OldTakeNewDialog.init(activity.supportFragmentManager)
            oldTakeNewDialog
                .setParameter(data)
                .setListener(object : DialogManager.OnDialogListener {
                    override fun onConfirm() {
                        super.onConfirm()
                        // Both buttons log the same event name and differ only in the type value.
                        MobclickAgent.onEventObject(activity, "partner_recommend", HashMap<String, Any>().apply {
                            put("type", "去看看")
                        })
                        LauncherHelper.startActivity(activity, TempConversationListActivity::class.java)

                        // Only the confirm path writes this tag; cancelling leaves it unchanged.
                        PreferenceTool.putBoolean("show_playmate_tag", true)
                        PreferenceTool.commit()
                    }

                    override fun onCancel() {
                        super.onCancel()
                        MobclickAgent.onEventObject(activity, "partner_recommend", HashMap<String, Any>().apply {
                            put("type", "跳过")
                        })
                    }
                })
                .show()
        }
    }
}
