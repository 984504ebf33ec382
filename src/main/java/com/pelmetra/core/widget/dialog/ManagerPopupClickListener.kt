/*
 * Handles a click in the user manager popup. When isUserKick is false, it asks for confirmation
 * through a confirm dialog. Otherwise it calls doUserKick at once and closes the popup.
 */
package com.pelmetra.core.widget.dialog

import android.view.View

class ManagerPopupClickListener(val dialog: UserInfoCardDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!dialog.isUserKick) {
            DialogManager.showSLConfirmDialog(
                    null,
                    "确定将他踢出房间并禁止进入吗？\n（24小时后自动解禁）",
                    "确认",
                    "取消",
                    UserKickConfirmListener(this),
                    dialog.childFragmentManager
            )
        } else {
            dialog.doUserKick()
            // The popup may be null, in which case dismiss is skipped.
            dialog.userManagerPopupwind?.dismiss()
        }
    }

}
