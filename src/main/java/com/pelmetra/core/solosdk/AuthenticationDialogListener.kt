/*
 * Dialog listener: confirming opens the real-name authentication page through the event handler,
 * if one is set; cancelling does nothing.
 */
package com.pelmetra.core.solosdk

import com.pelmetra.core.widget.dialog.DialogManager

//下一步回调
internal class AuthenticationDialogListener : DialogManager.OnDialogListener {

    override fun onConfirm() {
        SoloLive.instance.soloEventHandler?.doJump2Page(JumpPageType.REAL_NAME_AUTHENTICATION)
    }

    override fun onCancel() {

    }

}
