/*
 * Parses a friend-status response from the stream, then applies the follow change through
 * activity.follow using the item and followStatus given at construction. When the response marks
 * the user as a friend, the change waits until the user confirms a warning dialog. Otherwise it
 * runs immediately.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.guagua.R
import java.io.InputStream
import xuwu.solo.dynamic.Dynamic
import xuwu.solo.friend.Friend

internal class FriendStatusHandler(
    private val activity: FamilyDynamicInfoActivity,
    private val itemData: Dynamic.DynamicResponseDataList,
    private val followStatus: Boolean
) :
    Function1<InputStream, Unit> {
    override fun invoke(input: InputStream) {
        val response = Friend.FriendStatusResponse.parseFrom(input)
        val data = response.data
        // Friends must confirm before the follow state is changed
        if (data.status) {
            // Only onConfirm is overridden, so follow is called only after the user confirms.
            DialogManager.showSLConfirmDialog(null,
                activity.getString(R.string.sl_friend_follow_cancel_tips),
                activity.getString(R.string.sl_sure),
                activity.getString(R.string.sl_cancel),
                object : DialogManager.OnDialogListener {
                    override fun onConfirm() {
                        // Keeps the listener's default confirm behaviour before running the follow
                        // change.
                        super.onConfirm()
                        activity.follow(itemData, followStatus)
                    }
                },
                activity.supportFragmentManager)
        } else {
            activity.follow(itemData, followStatus)
        }
    }
}
