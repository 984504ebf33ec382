package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

/**
 * Every error code is discarded, so a failure here shows nothing.
 */
internal object InitDataErrorHandler : Function1<CodeOuterClass.Code.ErrorCode, Unit> {
    override fun invoke(it: CodeOuterClass.Code.ErrorCode) {
    }
}
