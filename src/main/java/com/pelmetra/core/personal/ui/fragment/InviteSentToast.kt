/*
 * Success callback that ignores the response stream and shows a fixed confirmation toast text.
 */
package com.pelmetra.core.personal.ui.fragment

import com.pelmetra.core.net.neterror.ExceptionHandle
import java.io.InputStream

internal object InviteSentToast : (InputStream) -> Unit {
    override fun invoke(stream: InputStream) {
        ExceptionHandle.toast(errorMsg = "邀请已发送")
    }
}
