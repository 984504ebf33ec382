/*
 * Error callback taking an error code; its body is empty, so nothing happens.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object InitDataErrorHandler : Function1<CodeOuterClass.Code.ErrorCode, Unit> {
    override fun invoke(it: CodeOuterClass.Code.ErrorCode) {
    }
}
