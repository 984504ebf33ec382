/*
 * Confirm listener that reaches the activity through its FollowStatusDialogListener owner's owner
 * and calls deleteDynamic on it.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

import com.pelmetra.core.widget.dialog.DialogManager

class DeleteDynamicDialogListener(private val owner: FollowStatusDialogListener) : DialogManager.OnDialogListener {
    public override fun onConfirm(): Unit {
        owner.owner.activity.deleteDynamic()
    }
}
