/*
 * Single-argument error-code callback with an empty body, so errors passed to it are discarded.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object OnClickItemErrorCallback : (CodeOuterClass.Code.ErrorCode) -> Unit {
    override fun invoke(error: CodeOuterClass.Code.ErrorCode) {
    }
}
