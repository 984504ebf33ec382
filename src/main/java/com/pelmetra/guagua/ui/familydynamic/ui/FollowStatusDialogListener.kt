/*
 * Acts on the option picked in a dialog by matching the returned type string against
 * FamilyDynamicMoreClickType names. Follow passes the owner's item and the fetched follow status
 * to the activity's isFriend. Report opens the report screen for the item id. Delete asks for a
 * second confirmation first. A null or unmatched type does nothing.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

import com.pelmetra.core.common.FamilyDynamicMoreClickType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.guagua.R

import xuwu.solo.enums.Enum.CommonEnum.ReportType
import xuwu.solo.friend.Friend

class FollowStatusDialogListener(val owner: FollowStatusHandler, val data: Friend.FriendFollowStatusResponseData) : DialogManager.OnDialogListener {
    public override fun onConfirm(type: String?): Unit {
        if (type == FamilyDynamicMoreClickType.FOLLOW.name) {
            //关注
            owner.activity.isFriend(owner.itemData,data.status)
        } else if (type == FamilyDynamicMoreClickType.REPORT.name) {
            //举报
            SoloLive.getInstance().launcherReportActivity(owner.activity, ReportType.REPORT_DYNAMIC, owner.itemData.id)
        } else if (type == FamilyDynamicMoreClickType.DELETE.name) {
            // Deletion runs only if this dialog is confirmed, through DeleteDynamicDialogListener,
            // which reaches the activity via this listener's owner.
            DialogManager.showSLConfirmDialog(null, owner.activity.getString(R.string.sl_confirm_delete_gua_dynamic), owner.activity.getString(R.string.sl_confirm), owner.activity.getString(R.string.sl_cancel), DeleteDynamicDialogListener(this), owner.activity.getSupportFragmentManager())
        }
    }
}
