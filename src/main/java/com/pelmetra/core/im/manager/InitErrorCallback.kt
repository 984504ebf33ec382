/*
 * Handles IM init errors: codes 3 and 4 first clear the saved Rong token, then every code is
 * forwarded to the SDK event handler.
 */
package com.pelmetra.core.im.manager

import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.solosdk.SoloLive

/**
 * IM初始化错误回调
 */
object InitErrorCallback : (Int) -> Unit {

    override fun invoke(code: Int) {
        when (code) {
            4, 3 -> {
                //清空融云token
                SLPreference.saveRCToken("")
            }
        }

        SoloLive.getInstance().soloEventHandler?.errorCallback(code)
    }
}
