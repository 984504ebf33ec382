/*
 * Network error callback that discards the error code, message and body, so failures pass
 * silently.
 */
package com.pelmetra.core.personal.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object RadarDataIgnoreCallback : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode, msg: String, body: ByteArray) {
        //ignore
    }
}
