/*
 * Parses a prize list response from the stream and opens the physical lottery screen with that
 * data.
 */
package com.pelmetra.core.solosdk

import android.content.Context
import android.os.Bundle
import com.pelmetra.core.common.ui.activity.PhysicalLotteryActivity
import com.pelmetra.core.util.LauncherHelper
import java.io.InputStream
import xuwu.solo.gift.Strength

class PhysicalLotteryPrizeCallback(private val context: Context):(InputStream) -> Unit{
    override fun invoke(inputStream: InputStream) {
        val data = Strength.PrizeListResponse.parseFrom(inputStream).data
        LauncherHelper.startActivity(context, PhysicalLotteryActivity::class.java, Bundle().apply {
            // The prize data travels in the launch bundle under the key bundle_bean, so the
            // receiving activity must read that same key.
            putSerializable("bundle_bean", data)
        })
    }

}
