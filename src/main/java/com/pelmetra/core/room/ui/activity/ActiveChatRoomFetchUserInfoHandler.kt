/*
 * Stream callback that ignores the stream it receives and starts a network user-info fetch, whose
 * result goes to ActiveChatRoomFamilyUserInfoHandler.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.common.user.UserManager
import java.io.InputStream

internal class ActiveChatRoomFetchUserInfoHandler(val activity: ActiveChatRoomActivity) :
    Function1<InputStream, Unit> {
    override fun invoke(it: InputStream) {
        UserManager.fetchUserInfo4Net(
            ActiveChatRoomFamilyUserInfoHandler(
                this
            )
        )
    }
}
