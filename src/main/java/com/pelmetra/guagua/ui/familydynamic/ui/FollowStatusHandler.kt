package com.pelmetra.guagua.ui.familydynamic.ui

import com.pelmetra.core.common.SLPreference
import com.pelmetra.guagua.dialog.FamilyDynamicMoreClickDialog
import java.io.InputStream
import xuwu.solo.dynamic.Dynamic
import xuwu.solo.friend.Friend

/**
 * Shows the more-options dialog once the follow status arrives, passing this handler (the item
 * and the activity) so the dialog listener acts on the right dynamic.
 */
class FollowStatusHandler(
    val itemData: Dynamic.DynamicResponseDataList,
    val activity: FamilyDynamicInfoActivity
) :
    Function1<InputStream, Unit> {
    override fun invoke(input: InputStream) {
        // Hidden first, so the wait indicator is cleared before parsing, which can throw.
        activity.hideWait()
        val response = Friend.FriendFollowStatusResponse.parseFrom(input)
        val data = response.data
        FamilyDynamicMoreClickDialog.init(activity.supportFragmentManager)
            .setFollowStatus(data.status)
            .isUserSelf(itemData.userId == SLPreference.fetchUserID())
            .setOnDialogListener(FollowStatusDialogListener(this, data))
            .show()
    }
}
