/*
 * Receives the user's info. A user whose family status is STATUS_ALREADY_JOIN, or whose attr is
 * true, goes straight into the family room. Anyone else gets the apply-to-show dialog.
 */
package com.pelmetra.core.solosdk

import android.content.Context

import androidx.fragment.app.FragmentManager

import xuwu.solo.enums.Enum.RoomEnum
import xuwu.solo.user.User

internal class FamilyActivityLaunchHandler(
    val soloLive: SoloLive,
    val context: Context,
    val fragmentManager: FragmentManager
) : (User.InfoResponseData) -> Unit {
    override fun invoke(it: User.InfoResponseData) {
        if (it.familyStatus == RoomEnum.JoinFamilyStatus.STATUS_ALREADY_JOIN || it.attr) {
            soloLive.changeRoomByID(context, it.familyId, true)
        } else {
            // The listener keeps this handler so it can reuse its SoloLive, Context and
            // FragmentManager.
            soloLive.showApplyShowDialog(fragmentManager, FamilyActivityDialogListener(this, it))
        }
    }
}
