/*
 * A bottom sheet that asks whether to delete an album. The companion init builds the dialog and
 * attaches the fragment manager, and setOnDialogListener chains the callback onto it. When the
 * base dialog binds the layout, the view handler wires both buttons to a single click listener.
 * Delete notifies the listener and closes the dialog; cancel only closes it.
 */
package com.pelmetra.core.personal.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

/**
 * 更改相册弹窗
 */
class ModifyAlbumDialog: BaseLDialog<ModifyAlbumDialog>() {

    private var listener: DialogManager.OnDialogListener? = null

    /**
     * Bottom-sheet styling: the background is dimmed to half, the dialog stays at full screen
     * width, and it sits at the bottom with a bottom animation and a white background.
     */
    init {
        setDimAmount(0.5f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_modifyalbum

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener {
        // One anonymous object both binds the views and handles clicks, so convertView can pass
        // itself as the click listener.
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                setOnClickListener(holder, this, R.id.sl_cancelbtn, R.id.sl_deletebtn)
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    // onConfirm runs before dismiss, so the caller is notified while the dialog is
                    // still showing; a null listener just skips the call.
                    R.id.sl_deletebtn -> {
                        listener?.onConfirm()
                        dismiss()
                    }
                    // Cancel closes the dialog without calling the listener, so callers hear
                    // nothing on cancel.
                    R.id.sl_cancelbtn -> dismiss()
                }
            }

        }
    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener): ModifyAlbumDialog {
        this.listener = listener
        return this
    }

    companion object {

        /**
         * Gives a dialog that already holds the fragment manager. Call setOnDialogListener on it
         * before any button is tapped, or delete will only close the dialog.
         */
        fun init(fragmentManager: FragmentManager): ModifyAlbumDialog {
            val dialog = ModifyAlbumDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

}
