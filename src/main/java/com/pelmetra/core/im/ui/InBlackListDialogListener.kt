/*
 * Handles the option picked in the more-actions dialog shown while the peer is blacklisted. The
 * option arrives as an IMConversationClickType name string and is matched against those names, so
 * null or unmatched content does nothing.
 */
package com.pelmetra.core.im.ui

import com.pelmetra.core.common.IMConversationClickType
import com.pelmetra.core.personal.ui.activity.RemoveBlacklistCallback
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.dialog.DialogManager
import io.rong.imlib.RongIMClient
import xuwu.solo.enums.Enum.CommonEnum

/**
 * 黑名单状态点击回调
 * @param callback BlacklistStatusCallback
 * @constructor
 */
class InBlackListDialogListener(private val callback: BlacklistStatusCallback) :
    DialogManager.OnDialogListener {
    /**
     * 处理点击的选项
     * @param content String?
     */
    override fun onConfirm(content: String?) {
        when (content) {
            IMConversationClickType.REMOVEBLOCK.name -> {
                // Unblocks the activity's userID, and the result goes to RemoveBlacklistCallback.
                RongIMClient.getInstance()
                    .removeFromBlacklist(callback.activity.userID, RemoveBlacklistCallback())
            }
            IMConversationClickType.BLOCK.name -> {

            }
            IMConversationClickType.REPORT.name -> {
                // Opens the report screen for this user, and a null uID is passed as 0.
                SoloLive.getInstance().launcherReportActivity(
                    callback.activity,
                    CommonEnum.ReportType.REPORT_USER,
                    callback.activity.uID ?: 0
                )
            }
        }
    }
}
