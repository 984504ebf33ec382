/*
 * Handles the confirm button of the create prompt shown by CanApplySwornErrorHandler. It opens
 * SwornBuildDialog on the owner fragment's child fragment manager, only when
 * OnClickUtils.doPreventDoubleClick returns true.
 */
package com.pelmetra.core.personal.ui.fragment

import com.pelmetra.core.personal.ui.dialog.SwornBuildDialog
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.widget.dialog.DialogManager

internal class SwornBuildListener(
    private val owner: CanApplySwornErrorHandler
) : DialogManager.OnDialogListener {
    override fun onConfirm() {
        if (OnClickUtils.doPreventDoubleClick()) {
            SwornBuildDialog.init(owner.fragment.childFragmentManager)
                .show()
        }
    }
}
