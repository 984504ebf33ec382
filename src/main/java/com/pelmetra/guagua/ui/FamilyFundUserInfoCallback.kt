package com.pelmetra.guagua.ui

import android.content.Intent
import com.pelmetra.guagua.ui.my.pay.ConsumerDetailsActivity
import xuwu.solo.user.User

/**
 * Host jump FAMILY_FUND_DETAIL: opens the fund stream of the family room in the fresh user info
 * (ConsumerDetailsActivity reads the room as the top-level "roomid" extra).
 */
internal class FamilyFundUserInfoCallback(private val soloMsgBack: MainPageActivitySoloMsgBack) :
    (User.InfoResponseData) -> Unit {
    override fun invoke(info: User.InfoResponseData) {
        val activity = soloMsgBack.activity
        val intent = Intent(activity, ConsumerDetailsActivity::class.java)
        intent.putExtra("roomid", info.familyInfo.roomId)
        activity.startActivity(intent)
    }
}
