package com.pelmetra.core.room.ui.activity

import android.view.View
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SLContext
import kotlin.jvm.internal.Ref
import xuwu.solo.im.Rc
import xuwu.solo.user.User

/**
 * Active room: built by [RoomGameInfoParseCallback] with the activity and the apply message.
 * Family room: built by [RoomGameInfoResponseCallback] with the context, itself and the boxed message.
 */
internal class RoomGameInfoUserCallback private constructor(
    private val activity: ActiveChatRoomActivity?,
    private val gameApply: Rc.RoomGameApplyMsg?,
    val context: SLContext?,
    val owner: RoomGameInfoResponseCallback?,
    val dataRef: Ref.ObjectRef<*>?
) : Function1<User.InfoResponseData, Unit> {

    constructor(
        activity: ActiveChatRoomActivity,
        gameApply: Rc.RoomGameApplyMsg
    ) : this(activity, gameApply, null, null, null)

    constructor(
        context: SLContext,
        owner: RoomGameInfoResponseCallback,
        dataRef: Ref.ObjectRef<*>
    ) : this(null, null, context, owner, dataRef)

    override fun invoke(userInfo: User.InfoResponseData) {
        if (activity == null || gameApply == null) {
            invokeFamily(context!!, owner!!, dataRef!!, userInfo)
            return
        }
        // The button shows only while a game runs, the user is a room manager and their familyId
        // equals roomID; every other case hides it.
        if (gameApply.gameStatus && RoomManager.getInstance(activity).isRoomManager()) {
            if (userInfo.familyId == activity.roomID) {
                activity.binding.slGamebtnFcr.visibility = View.VISIBLE
            } else {
                activity.binding.slGamebtnFcr.visibility = View.GONE
            }
        } else {
            activity.binding.slGamebtnFcr.visibility = View.GONE
        }

        // A gameId of zero or less leaves the captain fields unchanged and skips getCode.
        if (gameApply.gameId > 0) {
            activity.mCaptainId = gameApply.userId.toString()
            activity.mCaptainUid = gameApply.uid
            activity.mCurrentGameId = gameApply.gameId

            activity.getCode(gameApply.gameId)
        }
    }

    private fun invokeFamily(
        context: SLContext,
        owner: RoomGameInfoResponseCallback,
        dataRef: Ref.ObjectRef<*>,
        userInfo: User.InfoResponseData
    ) {
        // dataRef is untyped, so this cast fails if it holds anything but a RoomGameApplyMsg.
        val gameApply: Rc.RoomGameApplyMsg = dataRef.element as Rc.RoomGameApplyMsg
        val activity = owner.owner.activity
        val gameBtn = activity.binding.slGamebtnFcr

        // The button shows only when a game is on, the user manages the room and the user's family
        // id equals roomID. The role is also read from the join's answer: this runs on entering,
        // and the chat room join that sets isRoomManager from it may not have ended yet.
        val manager = RoomManager.getInstance(context)
        if (gameApply.gameStatus && (manager.isRoomManager || (manager.joinData?.roleType?.number ?: 0) > 1)) {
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
