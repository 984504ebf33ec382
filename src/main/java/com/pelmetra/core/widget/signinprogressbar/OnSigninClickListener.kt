/*
 * Callbacks for taps on sign-in and vitality items; both do nothing by default.
 */
package com.pelmetra.core.widget.signinprogressbar

import xuwu.solo.user.Task

interface OnSigninClickListener {
    fun clickSigninReceive(it: Task.SignInfoResponseDataSignTotalInfo) {}
    fun clickActiveReward(it: Task.DailyVitalityInfoResponseDataList) {}
}
