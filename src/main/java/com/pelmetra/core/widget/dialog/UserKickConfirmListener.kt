/*
 * Kick confirmation listener reached through the parent's dialog. Confirm calls doUserKick, and
 * both confirm and cancel dismiss the manager popup if present.
 */
package com.pelmetra.core.widget.dialog

/**
 * 踢人按钮回调
 */
internal class UserKickConfirmListener(
  private val parent: ManagerPopupClickListener,
) : DialogManager.OnDialogListener {
  override fun onConfirm() {
    super.onConfirm()
    parent.dialog.doUserKick()
    parent.dialog.userManagerPopupwind?.dismiss()
  }

  override fun onCancel() {
    super.onCancel()
    parent.dialog.userManagerPopupwind?.dismiss()
  }
}
