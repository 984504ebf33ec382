/*
 * Restarts all players through SLPLPlayerManager whenever a dialog carrying this listener is
 * dismissed.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

import android.content.DialogInterface
import com.pelmetra.core.widget.SLPLPlayerManager

internal object VideoDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        SLPLPlayerManager.playReStartAll()
    }
}
