/*
 * Callback that joins the given anchor's live room through SoloLive. The join result is reported
 * to JoinRoomResultListener.
 */
package com.pelmetra.core.widget.dialog

import com.pelmetra.core.solosdk.SoloLive

import xuwu.solo.user.User

/**
 * Pk进入房间回调处理
 */
internal class JoinPkRoomListener(
  private val pkUser: User.AnchorLiveInfoResponseData,
  private val dialog: UserInfoCardDialog,
) : (xuwu.solo.common.CodeOuterClass.Code.ErrorCode) -> Unit {
  override fun invoke(p1: xuwu.solo.common.CodeOuterClass.Code.ErrorCode) {
    // The incoming code is not inspected, so every invocation attempts the join with the room ID
    // from the anchor info.
    SoloLive.getInstance()
      .joinRoom(dialog.mContext, pkUser.roomId, JoinRoomResultListener)
  }
}
