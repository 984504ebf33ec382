package com.pelmetra.lib_common

import com.pelmetra.lib_common.utils.ConstantUtils

object AppConfig {
    /** Whether the installed build is debuggable (set up by BaseAppDeletage through ConstantUtils). */
    val isDebug: Boolean
        get() = ConstantUtils.isAppDebug()
}
