package com.pelmetra.guagua.ui

import android.os.Bundle
import com.pelmetra.core.room.ui.activity.FamilyFundActivity
import com.pelmetra.core.util.LauncherHelper
import xuwu.solo.user.User

/**
 * Host jump FAMILY_FUND_DETAIL: opens the fund of the family in the fresh user info.
 */
internal class FamilyFundUserInfoCallback(private val soloMsgBack: MainPageActivitySoloMsgBack) :
    (User.InfoResponseData) -> Unit {
    override fun invoke(info: User.InfoResponseData) {
        LauncherHelper.startActivity(soloMsgBack.activity, FamilyFundActivity::class.java, Bundle().apply {
            putInt("bundle_roomid", info.familyInfo.roomId)
        })
    }
}
