package com.pelmetra.guagua.ui

import android.content.Intent
import android.os.Bundle
import com.pelmetra.core.common.SLPreference
import com.pelmetra.guagua.ui.live.MyliveActivity
import com.pelmetra.guagua.ui.my.set.AuthenActivity
import xuwu.solo.user.User

/**
 * Host jump LIVE_AGREEMENT (sent for users who are no anchor yet): a user without real-name
 * verification is sent to AuthenActivity first, a verified one to MyliveActivity, where the anchor
 * application starts.
 */
internal class LiveAgreementUserInfoCallback(private val soloMsgBack: MainPageActivitySoloMsgBack) :
    (User.InfoResponseData) -> Unit {
    override fun invoke(info: User.InfoResponseData) {
        val activity = soloMsgBack.activity
        if (info.isReal) {
            activity.startActivity(Intent(activity, MyliveActivity::class.java))
        } else {
            val intent = Intent(activity, AuthenActivity::class.java)
            intent.putExtras(Bundle().apply { putInt("user_id", SLPreference.fetchUserID()) })
            activity.startActivity(intent)
        }
    }
}
