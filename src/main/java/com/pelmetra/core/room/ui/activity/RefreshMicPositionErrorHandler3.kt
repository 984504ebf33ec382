/*
 * Error callback that accepts an ErrorCode and performs no handling.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object RefreshMicPositionErrorHandler3 : Function1<CodeOuterClass.Code.ErrorCode, Unit> {
    override fun invoke(it: CodeOuterClass.Code.ErrorCode) {
    }
}
