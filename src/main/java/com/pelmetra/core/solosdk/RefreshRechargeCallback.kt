/*
 * Passes the recharge-refresh error code unchanged to the wrapped callback.
 */
package com.pelmetra.core.solosdk

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

internal class RefreshRechargeCallback(
    private val callback: (ErrorCode) -> Unit
) : (ErrorCode) -> Unit {
    override fun invoke(it: ErrorCode) {
        callback.invoke(it)
    }
}
