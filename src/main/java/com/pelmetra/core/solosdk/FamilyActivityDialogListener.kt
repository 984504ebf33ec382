/*
 * Handles the two buttons of the apply-to-show dialog that FamilyActivityLaunchHandler opens.
 * Confirm first checks info.isReal, then picks an action from the user's anchor status. Cancel
 * opens the family page.
 */
package com.pelmetra.core.solosdk

import com.pelmetra.core.family.ui.activity.FamilyPageActivity
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.widget.dialog.DialogManager

import kotlin.NoWhenBranchMatchedException

import xuwu.solo.enums.Enum.RoomEnum
import xuwu.solo.user.User

/**
 * handler supplies the SoloLive, Context and FragmentManager used by the branches; info is the
 * user data the dialog was opened for.
 */
class FamilyActivityDialogListener internal constructor(private val handler: FamilyActivityLaunchHandler,
                                            private val info: User.InfoResponseData
) : DialogManager.OnDialogListener {
    override fun onConfirm() {
        // When isReal is false, the anchor status is never checked and the authentication screen
        // is shown.
        if (info.isReal) {
            when (info.anchorStatus) {
                RoomEnum.AnchorStatus.ANCHOR_APPLYING -> handler.soloLive.showVerify(handler.context, handler.fragmentManager)
                // An anchor who is already approved goes straight into the room given by
                // info.familyId.
                RoomEnum.AnchorStatus.ANCHOR_ALREADY -> handler.soloLive.changeRoomByID(handler.context, info.familyId, true)
                // A refused status and a null status both open the live agreement page; if
                // soloEventHandler is null, the safe call does nothing.
                RoomEnum.AnchorStatus.ANCHOR_REFUSE -> SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.LIVE_AGREEMENT)
                RoomEnum.AnchorStatus.ANCHOR_NULL -> SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.LIVE_AGREEMENT)
                // An unrecognized status leaves the confirm press with no effect.
                RoomEnum.AnchorStatus.UNRECOGNIZED -> {
                }
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            handler.soloLive.showAuthentication(handler.context, handler.fragmentManager)
        }
    }

    override fun onCancel() {
        // Cancel opens FamilyPageActivity rather than doing nothing.
        LauncherHelper.startActivity(handler.context, FamilyPageActivity::class.java)
    }
}
