/*
 * Sets up a BaseLDialog that inflates the custom toast layout, centred on a transparent window
 * with no dim, where a touch outside closes it.
 */
package com.pelmetra.core.widget.dialog

import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder

/**
 * 聊天室弹幕信息: the custom toast frame shown as a centred dialog without dimming; a touch
 * outside closes it.
 */
class ToastDialog : BaseLDialog<ToastDialog>() {

    /**
     * BaseLDialog.onStart reads these fields, so they apply unless setters called before show
     * change them.
     */
    init {
        setDimAmount(0f)
        setGravity(Gravity.CENTER)
        setBackgroundDrawableRes(R.color.color_transparent)
        setCancelableOutside(true)
    }

    override fun layoutRes(): Int = R.layout.sl_widget_customtoast

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener? = null

    companion object {
        /**
         * Stores the manager so the returned dialog's no-argument show() has one to use.
         */
        fun init(fragmentManager: FragmentManager): ToastDialog {
            val toastDialog = ToastDialog()
            toastDialog.setFragmentManager(fragmentManager)
            return toastDialog
        }
    }
}
