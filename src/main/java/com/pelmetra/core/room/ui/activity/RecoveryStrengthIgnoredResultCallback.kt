/*
 * Result callback whose invoke returns Unit and ignores its error code, string and bytes.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object RecoveryStrengthIgnoredResultCallback :
    (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(p1: CodeOuterClass.Code.ErrorCode, p2: String, p3: ByteArray) = Unit
}
