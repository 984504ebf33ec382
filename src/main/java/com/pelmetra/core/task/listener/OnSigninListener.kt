/*
 * Callback that passes sign-in info so the sign-in button state can be updated.
 */
package com.pelmetra.core.task.listener

import xuwu.solo.user.Task

interface OnSigninListener {
    fun notifySigninBtnStatus(data: Task.SignInfoResponseDataSignInfo)
}
