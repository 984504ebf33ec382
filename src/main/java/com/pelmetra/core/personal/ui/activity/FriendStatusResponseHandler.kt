/*
 * Reads a friend-status response from a stream and follows the profile user. When the status flag
 * is set, it first shows a confirm dialog and follows only if the user confirms.
 */
package com.pelmetra.core.personal.ui.activity

import com.pelmetra.core.R
import com.pelmetra.core.widget.dialog.DialogManager
import java.io.InputStream
import xuwu.solo.friend.Friend
import xuwu.solo.user.User

class FriendStatusResponseHandler(
    private val activity: SlPersonalInfoActivity,
    private val userData: User.InfoResponseData
) : (InputStream) -> Unit {
    override fun invoke(inputStream: InputStream) {
        val response = Friend.FriendStatusResponse.parseFrom(inputStream)
        // A true status sends the follow through the dialog's onConfirm; a false status follows at
        // once with no prompt.
        if (response.data.status) {
            DialogManager.showSLConfirmDialog(
                null,
                activity.getString(R.string.sl_friend_follow_cancel_tips),
                activity.getString(R.string.sl_sure),
                activity.getString(R.string.sl_cancel),
                object : DialogManager.OnDialogListener {
                    override fun onConfirm() {
                        // Runs the listener's inherited confirm behaviour before the follow call.
                        super.onConfirm()
                        activity.follow(userData)
                    }
                },
                activity.supportFragmentManager
            )
        } else {
            activity.follow(userData)
        }
    }
}
