/*
 * Error callback whose body is empty, so any ErrorCode passed in is dropped.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object RefreshMicPositionErrorHandler2 : Function1<CodeOuterClass.Code.ErrorCode, Unit> {
    override fun invoke(it: CodeOuterClass.Code.ErrorCode) {
    }
}
