/*
 * Handles menu choices from the report dialog shown for a user who is not blacklisted. Blocking is
 * not done here: it opens a confirmation dialog, and its listener reaches the activity back
 * through this object. Reporting opens the report screen, and the other choices do nothing.
 */
package com.pelmetra.core.personal.ui.activity

import com.pelmetra.core.R
import com.pelmetra.core.common.FamilyDynamicMoreClickType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.dialog.DialogManager

import xuwu.solo.enums.Enum.CommonEnum

class NotInBlackListDialogListener(val callback: BlacklistStatusCallback) :
    DialogManager.OnDialogListener {
    override fun onConfirm(content: String?) {
        when (content) {
            FamilyDynamicMoreClickType.REMOVEBLOCK.name -> {

            }
            FamilyDynamicMoreClickType.BLOCK.name -> {
                // The blacklist call runs only in BlockDialogListener.onConfirm, after the user
                // accepts this dialog.
                DialogManager.showSLConfirmDialog(
                    null,
                    callback.activity.getString(R.string.sl_block_tips),
                    BlockDialogListener(this),
                    callback.activity.supportFragmentManager
                )
            }
            FamilyDynamicMoreClickType.FOLLOW.name -> {

            }
            FamilyDynamicMoreClickType.REPORT.name -> {
                // The userID!! assertion throws if the activity has no user ID set.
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
