/*
 * Error callback that receives an ErrorCode and does nothing with it.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object RefreshMicPositionErrorHandler1 : Function1<CodeOuterClass.Code.ErrorCode, Unit> {
    override fun invoke(it: CodeOuterClass.Code.ErrorCode) {
    }
}
