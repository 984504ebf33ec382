/*
 * Error callback that ignores the error code, message and bytes, so failures stay silent.
 */
package com.pelmetra.guagua.ui.cornucopia.ui

import xuwu.solo.common.CodeOuterClass

object CornucopiaInfoErrorIgnorer : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, message: String, bytes: ByteArray) {
    }
}
