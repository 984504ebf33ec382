/*
 * Handles the option picked in the more-actions dialog when the peer is not blacklisted. Blocking
 * takes two steps: a confirm dialog is shown first, and only its confirmation through
 * AddToBlacklistListener calls Rong IM, which reaches the activity back through this object's
 * callback.
 */
package com.pelmetra.core.im.ui

import com.pelmetra.core.R
import com.pelmetra.core.common.IMConversationClickType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.enums.Enum.CommonEnum

/**
 * 非黑名单状态点击回调
 * @param callback BlacklistStatusCallback
 * @constructor
 */
class NotInBlackListDialogListener(val callback: BlacklistStatusCallback) :
    DialogManager.OnDialogListener {
    override fun onConfirm(content: String?) {
        when (content) {
            IMConversationClickType.BLOCK.name -> {
                // No title is passed, and the body text is the sl_block_tips string.
                DialogManager.showSLConfirmDialog(
                    null,
                    callback.activity.getString(R.string.sl_block_tips),
                    AddToBlacklistListener(this),
                    callback.activity.supportFragmentManager
                )
            }
            IMConversationClickType.REPORT.name -> {
                SoloLive.getInstance().launcherReportActivity(
                    callback.activity,
                    CommonEnum.ReportType.REPORT_USER,
                    callback.activity.uID ?: 0
                )
            }
        }

    }
}
