/*
 * Takes a code, message and index but does nothing with them when invoked.
 */
package com.pelmetra.guagua.ui

import xuwu.solo.common.CodeOuterClass

internal object GetRandomRoomIdSuccessCallback :
    (CodeOuterClass.Code.ErrorCode, String, Int) -> Unit {

    override fun invoke(code: CodeOuterClass.Code.ErrorCode, message: String, index: Int) {

    }
}
