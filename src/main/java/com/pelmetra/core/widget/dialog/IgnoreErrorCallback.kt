/*
 * Error callback that takes a code, a string and bytes, and does nothing.
 */
package com.pelmetra.core.widget.dialog

import xuwu.solo.common.CodeOuterClass

object IgnoreErrorCallback: (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, what: String, data: ByteArray) {
    }
}
