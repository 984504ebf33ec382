/*
 * Dialog listener for the red envelope result dialog. Every plain confirm and cancel override just
 * defers to the interface's own behavior. The only added behavior is notifyRedPackage, which
 * queues the received batch on the activity and asks the home handler to show blessings.
 */
package com.pelmetra.guagua.ui

import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.enums.Enum.CommonEnum.ExpireSecondType
import xuwu.solo.room.Family.GetRedPackageResponseDataList

internal class MainPageRedPackageDialogListener(private val handler: MainPageRedPackageResponseHandler) :
    DialogManager.OnDialogListener {
    override fun onCancel() {
        super.onCancel()
    }

    override fun onConfirm() {
        super.onConfirm()
    }

    override fun onConfirm(content: Int) {
        super.onConfirm(content)
    }

    override fun onConfirm(p0: Int, p1: Boolean) {
        super.onConfirm(p0, p1)
    }

    override fun onConfirm(content: String?) {
        super.onConfirm(content)
    }

    override fun onConfirm(content: ExpireSecondType) {
        super.onConfirm(content)
    }

    override fun onConfirm(flag: Boolean) {
        super.onConfirm(flag)
    }

    override fun notifyRedPackage(datas: ArrayList<GetRedPackageResponseDataList>, nextTime: Int) {
        // Batches are appended at the end; the handler removes them from the front, so they are
        // shown in arrival order.
        handler.activity.blessingResultList.add(datas)
        if (!handler.activity.blessingResultList.isEmpty()) {
            handler.activity.homeHandler.sendEmptyMessage(handler.activity.HANDLER_HOME_SHOWBLESSING)
        }
    }
}
