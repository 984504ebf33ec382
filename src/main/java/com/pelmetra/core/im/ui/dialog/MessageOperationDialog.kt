/*
 * Bottom-aligned dialog with two action buttons and a cancel button, which reports the chosen
 * action to a listener as a Boolean. A caller builds it through init with a FragmentManager and
 * attaches the listener with setOnDialogListener before the dialog is shown. convertView registers
 * one shared click handler on all three buttons, and onClick maps each view id to an outcome
 * before dismissing the dialog.
 */
package com.pelmetra.core.im.ui.dialog

import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

class MessageOperationDialog : BaseLDialog<MessageOperationDialog>() {

    /**
     * Stays null unless set, in which case both action buttons only dismiss the dialog.
     */
    private var listener: DialogManager.OnDialogListener? = null

    init {
        setDimAmount(0.5f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    companion object {
        /**
         * 初始化弹窗
         */
        fun init(fragmentManager: FragmentManager): MessageOperationDialog {
            val dialog = MessageOperationDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    override fun layoutView(): View? {
        return null
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_messageoperation
    }

    /**
     * 设置listener
     */
    fun setOnDialogListener(listener: DialogManager.OnDialogListener): MessageOperationDialog {
        this.listener = listener
        return this
    }

    /**
     * One anonymous object serves as both the view binder and the click listener for the three
     * buttons.
     */
    override fun viewHandler(): ViewHandlerListener? {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(
                    this,
                    R.id.sl_onekeyreadbtn,
                    R.id.sl_clearallbtn,
                    R.id.sl_cancelbtn
                )
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_onekeyreadbtn -> {
                        // true identifies sl_onekeyreadbtn; onConfirm carries no other tag, so
                        // receivers can tell the two actions apart only by this Boolean.
                        listener?.onConfirm(true)
                        dismiss()
                    }

                    R.id.sl_clearallbtn -> {
                        // false identifies sl_clearallbtn, the only other value a receiver can
                        // get.
                        listener?.onConfirm(false)
                        dismiss()
                    }

                    R.id.sl_cancelbtn -> {
                        // Cancel closes the dialog without calling the listener, so receivers
                        // never see a callback for it.
                        dismiss()
                    }
                }
            }
        }
    }
}
