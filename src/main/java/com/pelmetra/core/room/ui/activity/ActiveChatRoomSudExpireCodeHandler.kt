/*
 * Answers the game SDK's expired-code request once user info arrives: the uid's UTF-8 bytes are
 * Base64-encoded, passed to updateCode, and the handle gets "{}".
 */
package com.pelmetra.core.room.ui.activity

import android.util.Base64
import tech.sud.mgp.core.ISudFSMStateHandle
import xuwu.solo.user.User

internal class ActiveChatRoomSudExpireCodeHandler(
    private val outer: ActiveChatRoomSudListener,
    private val handle: ISudFSMStateHandle
) :
    Function1<User.InfoResponseData, Unit> {
    override fun invoke(it: User.InfoResponseData) {
        // When mISudFSTAPP is null, the update is skipped, but success is still reported.
        outer.activity.mISudFSTAPP?.updateCode(
            Base64.encodeToString(
                it.getUid().toByteArray(charset("UTF-8")), Base64.DEFAULT
            ), null
        )
        handle.success("{}")
    }
}
