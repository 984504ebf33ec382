/*
 * Error-code callback for mic action requests; invoke does nothing.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object MicErrorCodeIgnoringCallback : (CodeOuterClass.Code.ErrorCode) -> Unit {
    override fun invoke(p1: CodeOuterClass.Code.ErrorCode) {
    }
}
