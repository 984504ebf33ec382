/*
 * Empty error-code callback that MicActionHandler hands to its mic action request, so those
 * failures are ignored.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object OnClickItemMicErrorCallback : (CodeOuterClass.Code.ErrorCode) -> Unit {
    override fun invoke(error: CodeOuterClass.Code.ErrorCode) {
    }
}
