/*
 * Error callback that accepts a code and a message and does nothing with either.
 */
package com.pelmetra.core.solosdk

import xuwu.solo.common.CodeOuterClass

object NoOpErrorCallback:(CodeOuterClass.Code.ErrorCode, String)->Unit{
    override fun invoke(p1: CodeOuterClass.Code.ErrorCode, p2: String) {
        // Errors are ignored
    }
}
