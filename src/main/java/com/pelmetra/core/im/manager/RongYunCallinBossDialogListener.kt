/*
 * Dialog listener that, on confirm, moves the live session to the family room named in the call-in
 * message.
 */
package com.pelmetra.core.im.manager

import com.pelmetra.core.im.custom.message.FamilyCallinBossMessage
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.dialog.DialogManager

internal class RongYunCallinBossDialogListener(
    private val callinMsg: FamilyCallinBossMessage
) : DialogManager.OnDialogListener {

    override fun onConfirm() {
        super.onConfirm()
        // slContext must already be set when the user confirms, or the !! throws.
        SoloLive.instance.changeRoomByID(
            SoloLive.instance.slContext!!,
            callinMsg.callingBossMsg.familyId,
            true
        )
    }
}
