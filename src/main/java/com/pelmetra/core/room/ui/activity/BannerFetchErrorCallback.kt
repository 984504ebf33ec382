/*
 * Error callback that takes an error code, a message and a byte payload; its body uses none of
 * them.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object BannerFetchErrorCallback : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode, message: String, data: ByteArray) {

    }
}
