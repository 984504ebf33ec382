/*
 * Forwards any IM error code unchanged to the SDK event handler, and does nothing when no handler
 * is set.
 */
package com.pelmetra.core.im.manager

import com.pelmetra.core.solosdk.SoloLive

/**
 * IM 公用错误回调
 */
object InitErrorReporter : (Int) -> Unit {
    override fun invoke(code: Int) {
        SoloLive.getInstance().soloEventHandler?.errorCallback(code)
    }
}
