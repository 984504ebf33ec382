/*
 * Handles the confirm button of the invite prompt shown by CanApplySwornErrorHandler, gated by
 * OnClickUtils.doPreventDoubleClick.
 */
package com.pelmetra.core.personal.ui.fragment

import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.widget.dialog.DialogManager

internal class SwornInviteListener(
    private val owner: CanApplySwornErrorHandler
) : DialogManager.OnDialogListener {
    override fun onConfirm() {
        if (OnClickUtils.doPreventDoubleClick()) {
            // Requires the fragment's userID to be set; a null value throws NullPointerException
            // here.
            owner.fragment.applyToSworn(owner.fragment.userID!!)
        }
    }

}
