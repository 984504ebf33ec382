/*
 * Implements the dialog listener interface but overrides none of its callbacks.
 */
package com.pelmetra.core.personal.ui.activity

import com.pelmetra.core.widget.dialog.DialogManager

class OnClickDialogListener : DialogManager.OnDialogListener {


}
