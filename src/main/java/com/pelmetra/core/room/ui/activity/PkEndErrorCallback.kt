/*
 * Supplies a singleton callback with the error code, error string and payload signature whose body
 * does nothing.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

// Errors are ignored
internal object PkEndErrorCallback : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(code: CodeOuterClass.Code.ErrorCode, errorStr: String, data: ByteArray) {
    }
}
