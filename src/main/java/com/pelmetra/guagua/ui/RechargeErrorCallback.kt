package com.pelmetra.guagua.ui

import com.pelmetra.lib_common.utils.LogUtils
import xuwu.solo.common.CodeOuterClass

/**
 * A failed balance request opens no recharge screen; the error is only logged.
 */
internal object RechargeErrorCallback : (CodeOuterClass.Code.ErrorCode, String, ByteArray?) -> Unit {
    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode, s: String, bytes: ByteArray?) {
        LogUtils.e("getBalance", "errorName=" + errorCode + "  errCode=" + errorCode.number + "  errMsg=" + s)
    }
}
