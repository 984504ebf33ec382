package com.pelmetra.core.room.ui.activity

import android.view.View
import com.pelmetra.core.databinding.SlActivityFamilychatroomBinding
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SLContext
import kotlin.jvm.internal.Ref
import xuwu.solo.im.Rc
import xuwu.solo.user.User

internal class RoomGameInfoUserCallback(
    val context: SLContext,
    val owner: RoomGameInfoResponseCallback,
    val dataRef: Ref.ObjectRef<*>
) : (User.InfoResponseData) -> Unit {

    override fun invoke(userInfo: User.InfoResponseData) {
        // dataRef is untyped, so this cast fails if it holds anything but a RoomGameApplyMsg.
        val gameApply: Rc.RoomGameApplyMsg = dataRef.element as Rc.RoomGameApplyMsg
        val activity = owner.owner.activity
        val gameBtn = activity.getBinding<SlActivityFamilychatroomBinding>().slGamebtnFcr

        // The button shows only when a game is on, the user manages the room and the user's family
        // id equals roomID.
        if (gameApply.gameStatus && RoomManager.getInstance(context).isRoomManager) {
            val familyId: Int = userInfo.familyId
            if (familyId == activity.roomID) {
                gameBtn.visibility = View.VISIBLE
            } else {
                gameBtn.visibility = View.GONE
            }
        } else {
            gameBtn.visibility = View.GONE
        }
        // A gameId of 0 leaves the captain and current game fields untouched.
        if (gameApply.gameId > 0) {//表示挑战过游戏
            activity.mCaptainId = gameApply.userId.toString()
            activity.mCaptainUid = gameApply.uid
            activity.mCurrentGameId = gameApply.gameId.toLong()
            activity.getCode(gameApply.gameId.toLong())
        }
    }

}
