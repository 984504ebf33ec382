/*
 * Callback that receives only an error code; its body leaves the code unused.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.common.CodeOuterClass

internal object InitDataErrorCallback : (CodeOuterClass.Code.ErrorCode) -> Unit {
    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode) {

    }
}
