/*
 * Same as the first listener, but reads list entry 1. ActiveDialogCallback only creates this
 * listener when listCount is above 1, so that index exists.
 */
package com.pelmetra.guagua.ui

import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.system.ConfigBanner

class ActiveDialogSecondListener internal constructor(private val activity: MainPageActivity, private val data: ConfigBanner.BannerResponseData)
    : DialogManager.OnDialogListener {

    override fun onConfirm(content: String?) {
        val map = HashMap<String, Any>()
        map["type"] = data.listList[1].name + "-打开"
        MobclickAgent.onEventObject(activity, "activity_dialog", map)
        // A null content makes !! throw here, skipping the teenager-mode dialog.
        SoloLive.getInstance().dealwithBannerAction(activity, content!!, activity.supportFragmentManager)
        activity.showTeenagersModelDialog()
    }

    override fun onCancel() {
        super.onCancel()
        val map = HashMap<String, Any>()
        map["type"] = data.listList[1].name + "-关闭"
        MobclickAgent.onEventObject(activity, "activity_dialog", map)
        activity.showTeenagersModelDialog()
    }
}
