/*
 * Handles menu choices from the report dialog shown for a user who is already blacklisted.
 * Removing the block passes the same OPEN_-prefixed ID that blocking uses to the RongIMClient,
 * with RemoveBlacklistCallback showing the result. Reporting opens the report screen, and the
 * other choices do nothing.
 */
package com.pelmetra.core.personal.ui.activity

import com.pelmetra.core.common.FamilyDynamicMoreClickType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.dialog.DialogManager

import io.rong.imlib.RongIMClient

import xuwu.solo.enums.Enum.CommonEnum

class InBlackListDialogListener(private val callback: BlacklistStatusCallback) :
    DialogManager.OnDialogListener {
    override fun onConfirm(content: String?) {
        when (content) {
            FamilyDynamicMoreClickType.REMOVEBLOCK.name -> {
                RongIMClient.getInstance()
                    .removeFromBlacklist("OPEN_${callback.activity.userID}", RemoveBlacklistCallback())
            }
            FamilyDynamicMoreClickType.BLOCK.name -> {
            }
            FamilyDynamicMoreClickType.FOLLOW.name -> {

            }
            FamilyDynamicMoreClickType.REPORT.name -> {
                // The userID!! assertion throws if the activity has no user ID when the report
                // option is chosen.
                SoloLive.instance.launcherReportActivity(
                    callback.activity,
                    CommonEnum.ReportType.REPORT_USER,
                    callback.activity.userID!!
                )
            }
            FamilyDynamicMoreClickType.DELETE.name -> {

            }
        }

    }

}
