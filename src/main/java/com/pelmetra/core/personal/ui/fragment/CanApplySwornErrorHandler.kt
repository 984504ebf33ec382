/*
 * Turns a failed server reply into a user prompt, choosing by error code. Two codes open a confirm
 * dialog on the fragment's child fragment manager, with the server message as its body. Any other
 * code only shows the message as a toast. The dialog listeners keep a reference to this handler
 * and reach the fragment through its public field. The payload bytes are never read.
 */
package com.pelmetra.core.personal.ui.fragment

import com.pelmetra.core.R
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

internal class CanApplySwornErrorHandler(
    val fragment: RelationshipFragment
) : (ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(errorCode: ErrorCode, errorMsg: String, data: ByteArray) {
        when (errorCode) {
            // Confirm goes to SwornBuildListener, which opens the build dialog; the create and
            // cancel labels come from the fragment's context.
            ErrorCode.SWORN_ERROR_CREATED -> {
                DialogManager.showSLConfirmDialog(
                    titleResid = null,
                    contentResid = errorMsg,
                    confrimResid = fragment.mContext.getString(R.string.sl_create_sworn),
                    cancelResid = fragment.mContext.getString(R.string.sl_cancel),
                    listener = SwornBuildListener(this),
                    fragmentManager = fragment.childFragmentManager
                )
            }
            // Confirm goes to SwornInviteListener, which sends an apply request for the fragment's
            // userID.
            ErrorCode.SWORN_CAN_APPLY -> {
                DialogManager.showSLConfirmDialog(
                    titleResid = null,
                    contentResid = errorMsg,
                    confrimResid = fragment.mContext.getString(R.string.sl_invite),
                    cancelResid = fragment.mContext.getString(R.string.sl_cancel),
                    listener = SwornInviteListener(this),
                    fragmentManager = fragment.childFragmentManager
                )
            }
            else -> {
                // This is the fallback for every other code: no dialog, just the message.
                ExceptionHandle.toast(errorMsg = errorMsg)
            }
        }
    }
}
