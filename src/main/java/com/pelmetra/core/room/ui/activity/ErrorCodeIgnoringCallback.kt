/*
 * Error-code callback whose invoke does nothing with the code it receives.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object ErrorCodeIgnoringCallback : (CodeOuterClass.Code.ErrorCode) -> Unit {
    override fun invoke(p1: CodeOuterClass.Code.ErrorCode) {

    }
}
