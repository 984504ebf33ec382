/*
 * Reads a friend-status protobuf response from a stream and decides whether following needs a
 * prompt first. A true status shows a confirm dialog on the card's child fragment manager, and
 * follow() runs only on confirm. A false status calls follow() at once.
 */
package com.pelmetra.core.widget.dialog

import com.pelmetra.core.R

import java.io.InputStream

import xuwu.solo.friend.Friend

/**
 * 检查好友状态数据处理
 */
internal class FriendStatusHandler(
  private val dialog: UserInfoCardDialog,
) : (InputStream) -> Unit {

  override fun invoke(p1: InputStream) {
    // parseFrom consumes the stream, so a malformed payload throws here before any dialog is
    // shown.
    val response = Friend.FriendStatusResponse.parseFrom(p1)
    if (response.data.status) {
      DialogManager.showSLConfirmDialog(
        null,
        dialog.getString(R.string.sl_friend_follow_cancel_tips),
        dialog.getString(R.string.sl_sure),
        dialog.getString(R.string.sl_cancel),
        object : DialogManager.OnDialogListener {
          override fun onConfirm() {
            super.onConfirm()
            // With this path, cancelling the prompt leaves the follow state untouched.
            dialog.follow()
          }
        },
        dialog.childFragmentManager,
      )
    } else {
      dialog.follow()
    }
  }

}
