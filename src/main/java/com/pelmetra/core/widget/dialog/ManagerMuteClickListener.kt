/*
 * Click handler for muting a user from the card's manager popup, and it always dismisses that
 * popup afterwards.
 */
package com.pelmetra.core.widget.dialog

import android.view.View

/**
 * 用户信息卡点击禁言
 */
internal class ManagerMuteClickListener(
  private val dialog: UserInfoCardDialog,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    // Muting goes through a confirm dialog that notes the 24-hour automatic lift. When the user is
    // already marked (isUserBlack), doUserBlack runs at once without asking.
    if (dialog.isUserBlack.not()) {
      DialogManager.showSLConfirmDialog(
        null,
        "确定对他禁言吗？\n（24小时后自动解禁）",
        "确认",
        "取消",
        object : DialogManager.OnDialogListener {
          override fun onConfirm() {
            super.onConfirm()
            dialog.doUserBlack()
            dialog.userManagerPopupwind?.dismiss()
          }

          override fun onCancel() {
            super.onCancel()
            // Cancelling still closes the popup, so the menu never stays open after the prompt.
            dialog.userManagerPopupwind?.dismiss()
          }
        },
        dialog.childFragmentManager,
      )
    } else {
      dialog.doUserBlack()
      dialog.userManagerPopupwind?.dismiss()
    }
  }
}
