package com.pelmetra.core.room.ui.activity

import android.view.View
import com.pelmetra.core.databinding.SlActivityActivechatroomBinding
import com.pelmetra.core.room.manager.RoomManager
import xuwu.solo.im.Rc
import xuwu.solo.user.User

internal class RoomGameInfoUserCallback(
    private val activity: ActiveChatRoomActivity,
    private val gameApply: Rc.RoomGameApplyMsg
) : Function1<User.InfoResponseData, Unit> {
    override fun invoke(userInfo: User.InfoResponseData) {
        // The button shows only while a game runs, the user is a room manager and their familyId
        // equals roomID; every other case hides it.
        if (gameApply.gameStatus && RoomManager.getInstance(activity).isRoomManager()) {
            if (userInfo.familyId == activity.roomID) {
                (activity.binding as SlActivityActivechatroomBinding).slGamebtnFcr.visibility = View.VISIBLE
            } else {
                (activity.binding as SlActivityActivechatroomBinding).slGamebtnFcr.visibility = View.GONE
            }
        } else {
            (activity.binding as SlActivityActivechatroomBinding).slGamebtnFcr.visibility = View.GONE
        }

        // A gameId of zero or less leaves the captain fields unchanged and skips getCode.
        if (gameApply.gameId > 0) {
            activity.mCaptainId = gameApply.userId.toString()
            activity.mCaptainUid = gameApply.uid
            activity.mCurrentGameId = gameApply.gameId

            activity.getCode(gameApply.gameId)
        }
    }
}
