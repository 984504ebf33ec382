/*
 * Turns a user-info result into a room change. The user is moved to the family room when attr is
 * set or when they have already joined a family. Otherwise a confirm dialog is shown over the top
 * activity. Room changes pass an empty result callback, so their outcome is not handled here.
 */
package com.pelmetra.core.solosdk

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.family.ui.activity.FamilyRecruitListActivity
import com.pelmetra.core.util.ActivityManager
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus
import xuwu.solo.user.User

private class BannerFamilyAction(private val live: SoloLive, private val context: Context) : (@ParameterName(name = "it") User.InfoResponseData) -> Unit {
    override fun invoke(it: User.InfoResponseData) {
        // When attr is true, family status is not checked and familyInfo.roomId is used at once.
        if(it.attr) {
            live.changeRoomByID(context, it.familyInfo.roomId, true) { _, _ -> }
        } else {
            // Only STATUS_ALREADY_JOIN leads into the room; every other status falls through to
            // the dialog.
            when (UserManager.familyStatus()) {
                JoinFamilyStatus.STATUS_ALREADY_JOIN -> {
                    live.changeRoomByID(
                        context,
                        it.familyInfo.roomId,
                        true
                    ) { _, _ -> }
                }
                else -> {
                    with(ActivityManager.instance.topActivity as AppCompatActivity) {
                        DialogManager.showSLConfirmDialog(null,"你还没有家族",context.getString(com.pelmetra.core.R.string.sl_join_one_family),context.getString(com.pelmetra.core.R.string.sl_i_know),object : DialogManager.OnDialogListener{
                            override fun onConfirm() {
                                // Only onConfirm is overridden; confirming opens the family
                                // recruit list.
                                LauncherHelper.startActivity(context, FamilyRecruitListActivity::class.java)
                            }
                        },supportFragmentManager)
                    }
                }
            }

        }
    }
}
