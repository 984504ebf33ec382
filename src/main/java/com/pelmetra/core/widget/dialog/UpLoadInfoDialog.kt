/*
 * Displays the upload-info layout as a centered dialog with zero dim, so the screen behind it is
 * not darkened. Its convertView binds nothing, so the layout appears exactly as inflated, and this
 * class has no listener or setter for reacting to taps.
 */
package com.pelmetra.core.widget.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder

class UpLoadInfoDialog : BaseLDialog<UpLoadInfoDialog>() {

    companion object {
        /**
         * Uses the same factory pattern as the tip dialog: the returned instance already holds the
         * FragmentManager.
         */
        fun init(fragmentManager: FragmentManager): UpLoadInfoDialog {
            val dialog = UpLoadInfoDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    init {
        setDimAmount(0.0f)
        setWidthScale(0.7f)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_16)
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_uploadinfo

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
            }

        }
    }
}
