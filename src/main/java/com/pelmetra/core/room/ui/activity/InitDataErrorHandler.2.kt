package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

/**
 * Ignores the error code.
 */
internal object InitDataErrorHandler : (CodeOuterClass.Code.ErrorCode) -> Unit {
    /**
     * Does nothing: errors here produce no toast and no retry.
     */
    override fun invoke(it: CodeOuterClass.Code.ErrorCode) {
    }
}
