/*
 * Result callback taking an error code, a string and bytes; invoke ignores all three.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object IgnoredResultCallback : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(p1: CodeOuterClass.Code.ErrorCode, p2: String, p3: ByteArray) {

    }
}
