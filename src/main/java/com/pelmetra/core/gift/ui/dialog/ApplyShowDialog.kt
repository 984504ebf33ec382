/*
 * Centered dialog that scales in, built from sl_dialog_apply_show, with two image buttons that
 * report back through a DialogManager.OnDialogListener and then close the dialog. Callers create
 * it with init and a FragmentManager, then may attach a listener with setOnDialogListener. The tap
 * handlers are wired when the base class calls convertView on the object returned by viewHandler.
 */
package com.pelmetra.core.gift.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder

/**
 * @Description:    家族申请内容弹窗
 */
class ApplyShowDialog : BaseLDialog<ApplyShowDialog>() {

    /**
     * Null until setOnDialogListener runs; with no listener set, either button only dismisses.
     */
    private var listener: DialogManager.OnDialogListener? = null

    init {
        setDimAmount(0.5f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_apply_show
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // img_apply_show maps to onConfirm and img_join_family maps to onCancel, and each
                // tap notifies the listener before calling dismiss.
                holder.getView<ImageView>(R.id.img_apply_show).setOnClickListener {
                    listener?.onConfirm()
                    dismiss()
                }
                holder.getView<ImageView>(R.id.img_join_family).setOnClickListener {
                    listener?.onCancel()
                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Stores the FragmentManager and returns the instance so calls can be chained, as in
         * init(fm).setOnDialogListener(l).
         */
        fun init(fragmentManager: FragmentManager): ApplyShowDialog {
            val dialog = ApplyShowDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    /**
     * Returns this so it can follow init in a chain.
     */
    fun setOnDialogListener(listener: DialogManager.OnDialogListener): ApplyShowDialog {
        this.listener = listener
        return this
    }

}
