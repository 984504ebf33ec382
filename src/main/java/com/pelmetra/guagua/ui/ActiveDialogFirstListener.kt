/*
 * Handles the first activity dialog's buttons. Both buttons log an "activity_dialog" analytics
 * event whose type is list entry 0's name plus an open or close suffix. Both then ask the activity
 * to show its teenager-mode dialog.
 */
package com.pelmetra.guagua.ui

import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.system.ConfigBanner

class ActiveDialogFirstListener internal constructor(private val activity: MainPageActivity, private val data: ConfigBanner.BannerResponseData)
    : DialogManager.OnDialogListener {

    override fun onConfirm(content: String?) {
        val map = HashMap<String, Any>()
        map["type"] = data.listList[0].name + "-打开"
        MobclickAgent.onEventObject(activity, "activity_dialog", map)
        // The content is handed to the banner action handler. A null content makes !! throw before
        // the teenager-mode dialog is shown.
        SoloLive.getInstance().dealwithBannerAction(activity, content!!, activity.supportFragmentManager)
        activity.showTeenagersModelDialog()
    }

    override fun onCancel() {
        super.onCancel()
        val map = HashMap<String, Any>()
        map["type"] = data.listList[0].name + "-关闭"
        MobclickAgent.onEventObject(activity, "activity_dialog", map)
        activity.showTeenagersModelDialog()
    }
}
