/*
 * Receives the result of a blacklist status lookup and opens the report dialog for the profile
 * activity, choosing its listener by whether the user is already blacklisted.
 */
package com.pelmetra.core.personal.ui.activity

import com.pelmetra.core.personal.ui.dialog.UserInfoReportDialog

import io.rong.imlib.RongIMClient

class BlacklistStatusCallback(val activity: SlPersonalInfoActivity) :
    RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
    override fun onSuccess(t: RongIMClient.BlacklistStatus?) {
        // Any other status, including null, takes the else branch, which offers blocking.
        if (t == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
            UserInfoReportDialog.init(activity.supportFragmentManager)
                .setIsInBlackList(true)
                .setOnDialogListener(InBlackListDialogListener(this))
                .show()
        } else {
            UserInfoReportDialog.init(activity.supportFragmentManager)
                .setOnDialogListener(NotInBlackListDialogListener(this))
                .show()
        }
    }

    /**
     * A failed lookup shows no dialog.
     */
    override fun onError(e: RongIMClient.ErrorCode?) {
    }
}
