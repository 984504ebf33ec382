/*
 * Shows a centered tip dialog with HTML-rendered message text and a single confirm button that
 * notifies an optional listener and then closes the dialog. Callers create it through init and
 * chain the setters, which only store text and the listener in fields. convertView reads those
 * fields later, when the layout is bound, so setter calls made after binding do not change the
 * views on screen.
 */
package com.pelmetra.core.widget.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

class SLTipDialog : BaseLDialog<SLTipDialog>() {
    companion object {
        /**
         * Creates the dialog and hands it the FragmentManager the base class keeps, returning the
         * instance so the setters can be chained.
         */
        fun init(fragmentManager: FragmentManager): SLTipDialog {
            val dialog = SLTipDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    private var slContent: TextView? = null
    private var slConfirmbtn: TextView? = null

    private var content: String? = null
    private var confirm: String? = null
    private var listener: DialogManager.OnDialogListener? = null

    init {
        setDimAmount(0.4f)
        setWidthScale(0.7f)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_16)
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_kktip

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                slContent = holder.getView(R.id.sl_content_tip)
                slConfirmbtn = holder.getView(R.id.sl_confirmbtn_tip)

                // A null content leaves the message empty instead of failing, because the safe
                // call yields null text.
                slContent?.text = content?.getFromHtml()
                // Falls back to the default confirm label when none was set
                slConfirmbtn?.text = if (confirm == null) resources.getString(R.string.sl_confirm) else confirm?.getFromHtml()

                holder.setOnClickListener(R.id.sl_confirmbtn_tip) {
                    // With no listener set, a click on the confirm button only dismisses the
                    // dialog.
                    listener?.let {
                        it.onConfirm()
                    }
                    dismiss()
                }
            }

        }
    }

    fun setTipContent(content: String): SLTipDialog {
        this.content = content
        return this
    }

    fun setTipConfirmBtn(confirm: String?): SLTipDialog {
        this.confirm = confirm
        return this
    }

    /**
     * One flag drives both touch-outside dismissal and isCancelable, so passing false blocks both
     * ways of cancelling.
     */
    fun setIsCancelOutSide(cancelOutSide: Boolean): SLTipDialog {
        this.setCancelableOutside(cancelOutSide)
        this.isCancelable = cancelOutSide
        return this
    }


    fun setOnDialogListener(listener: DialogManager.OnDialogListener): SLTipDialog {
        this.listener = listener
        return this
    }

}
