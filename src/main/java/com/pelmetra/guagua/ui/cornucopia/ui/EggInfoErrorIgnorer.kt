/*
 * Error callback that drops every argument, so an egg-info failure produces no feedback.
 */
package com.pelmetra.guagua.ui.cornucopia.ui

import xuwu.solo.common.CodeOuterClass

object EggInfoErrorIgnorer : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, message: String, bytes: ByteArray) {
    }
}
