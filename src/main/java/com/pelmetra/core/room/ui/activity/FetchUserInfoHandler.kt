/*
 * Ignores the response stream and, unless the activity is finishing, refetches user info for
 * FamilyUserInfoHandler.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.common.user.UserManager
import java.io.InputStream

internal class FetchUserInfoHandler(val activity: FamilyChatRoomActivity) : (InputStream) -> Unit {
    override fun invoke(_stream: InputStream) {
        if (activity.isFinishing) {
            return
        }

        UserManager.fetchUserInfo4Net(FamilyUserInfoHandler(this))
    }
}
