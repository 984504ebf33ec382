package com.pelmetra.guagua.ui

import android.content.Intent
import com.pelmetra.guagua.ui.my.pay.RechargeActivity
import java.io.InputStream
import xuwu.solo.finance.Balance

/**
 * Recharge asked for by the SDK (doRecharge): opens RechargeActivity with the fetched balance as
 * "note". "is_room" makes it refresh the SDK's recharge info after paying.
 */
internal class RechargeBalanceCallback(private val soloMsgBack: MainPageActivitySoloMsgBack) : (InputStream) -> Unit {
    override fun invoke(input: InputStream) {
        val data = Balance.BalanceResponse.parseFrom(input).data
        val activity = soloMsgBack.activity
        val intent = Intent(activity, RechargeActivity::class.java)
        intent.putExtra("note", data.balance)
        intent.putExtra("is_room", true)
        activity.startActivity(intent)
    }
}
