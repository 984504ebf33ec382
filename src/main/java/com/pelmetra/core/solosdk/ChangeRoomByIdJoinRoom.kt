/*
 * Bridges an error-code result into a room join and reports the join result through a two-argument
 * callback.
 */
package com.pelmetra.core.solosdk

import android.content.Context
import xuwu.solo.common.CodeOuterClass

/**
 * changeRoomByID 中的回调：收到结果后加入 roomId 对应的房间，
 * 并把加入结果转发给 callback。
 */
internal class ChangeRoomByIdJoinRoom(
    private val live: SoloLive,
    private val context: Context,
    private val roomId: Int,
    private val callback: (CodeOuterClass.Code.ErrorCode, String) -> Unit,
) : (@ParameterName(name = "it") CodeOuterClass.Code.ErrorCode) -> Unit {
    override fun invoke(e: CodeOuterClass.Code.ErrorCode) {
        // The incoming code e is not read, so the join starts whatever code arrives. The join's
        // third result value is dropped.
        live.joinRoom(context, roomId) { errorCode, tipMsg, _ ->
            callback(errorCode, tipMsg)
        }
    }
}
