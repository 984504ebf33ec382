/*
 * Quit-room error callback that acts only on ROOM_NOT_EXIST: it finishes the activity first and
 * then calls quiteRoom with null and false. Every other code is ignored.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.room.manager.RoomManager
import xuwu.solo.common.CodeOuterClass

internal class ActiveChatRoomQuitRoomErrorHandler(
    private val manager: RoomManager,
    private val outer: ActiveChatRoomBackPressedDialogListener
) :
    Function1<CodeOuterClass.Code.ErrorCode, Unit> {
    override fun invoke(it: CodeOuterClass.Code.ErrorCode) {
        if (it == CodeOuterClass.Code.ErrorCode.ROOM_NOT_EXIST) {
            outer.activity.finish()
            manager.quiteRoom(
                null,
                false
            )
        }
    }
}
