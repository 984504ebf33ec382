/*
 * Bottom sheet that lets the user choose between camera and album for a picture. The camera or
 * album button sends the name of the matching PictureType to the listener and dismisses; cancel
 * only dismisses. It is dimmed behind at 0.4, unlike the other bottom sheets in this package.
 */
package com.pelmetra.core.widget.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.common.PictureType
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

class PictureSelectDialog: BaseLDialog<PictureSelectDialog>() {

    /**
     * Inner class so it can reach the outer dialog's listener and dismiss; it acts as both the
     * view binder and the click handler for the three buttons.
     */
    private inner class ButtonViewHandler : ViewHandlerListener(), View.OnClickListener {
        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
            holder.setOnClickListener(this, R.id.sl_cancelbtn_ps, R.id.sl_camerabtn_ps, R.id.sl_albumbtn_ps)
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.sl_cancelbtn_ps -> dismiss()
                R.id.sl_camerabtn_ps -> {
                    // Sends the enum constant's name as a String, not the enum itself.
                    listener?.onConfirm(PictureType.CAMERA.name)
                    dismiss()
                }
                R.id.sl_albumbtn_ps -> {
                    listener?.onConfirm(PictureType.ALBUM.name)
                    dismiss()
                }
            }
        }
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_pictureselect
    override fun viewHandler(): ViewHandlerListener {
        return ButtonViewHandler()
    }

    init {
        setDimAmount(0.4f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutView(): View? = null

    private var listener: DialogManager.OnDialogListener? = null

    /**
     * Returns the dialog so the call can be chained after init.
     */
    fun setOnDialogListener(listener: DialogManager.OnDialogListener): PictureSelectDialog {
        this.listener = listener
        return this
    }

    companion object {
        /**
         * Only creates the dialog and stores the FragmentManager; showing it is left to the
         * caller.
         */
        fun init(fragmentManager: FragmentManager): PictureSelectDialog = PictureSelectDialog().apply {
            setFragmentManager(fragmentManager)
        }
    }

}
