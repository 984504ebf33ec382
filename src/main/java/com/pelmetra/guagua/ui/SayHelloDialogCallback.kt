package com.pelmetra.guagua.ui

import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import xuwu.solo.friend.Friend
import xuwu.solo.user.User

/**
 * Runs on the user info in the start-up chain. A new user gets the say-hello list
 * (SayHelloResponseCallback shows it); anyone else goes straight on to the banner fetch.
 */
internal class SayHelloDialogCallback(val activity: MainPageActivity) : (User.InfoResponseData) -> Unit {
    override fun invoke(info: User.InfoResponseData) {
        if (!info.isNew) {
            activity.fetchaActiveListDialog()
            return
        }
        // Six users fill the dialog's two-column grid.
        val request = Friend.SayHelloRequest.newBuilder().apply {
            num = 6
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.FRIEND_SAY_HELLO, request.toByteArray(),
            SayHelloResponseCallback(this), SayHelloErrorCallback
        )
    }
}
