/*
 * Accepts an error code and discards it, doing nothing at all.
 */
package com.pelmetra.core.room.manager

import xuwu.solo.common.CodeOuterClass

internal object ErrorCodeIgnoringCallback : (CodeOuterClass.Code.ErrorCode) -> Unit {

    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode) {
    }
}
