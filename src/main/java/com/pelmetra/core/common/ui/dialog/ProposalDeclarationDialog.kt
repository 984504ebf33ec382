/*
 * A centered dialog with one text field, a live character counter and a confirm button.
 * convertView looks up the views in the holder, ties the counter to the field's text changes, and
 * sends clicks to the same handler object. Confirm passes the text to the listener from
 * setListener, then dismisses; with no listener set it only dismisses.
 */
package com.pelmetra.core.common.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

/**
 * Asks for the proposal declaration; the confirm button hands the typed text to the listener's
 * onConfirm(String).
 */
class ProposalDeclarationDialog : BaseLDialog<ProposalDeclarationDialog>() {

    private var listener: DialogManager.OnDialogListener? = null
    private var declarationEt: EditText? = null
    private var maxCount: TextView? = null

    companion object {
        fun init(fragmentManager: FragmentManager): ProposalDeclarationDialog {
            return ProposalDeclarationDialog().setFragmentManager(fragmentManager)
        }
    }

    /**
     * The look is fixed at construction: half dim, an 0.8 width scale that is kept, and a white
     * rounded background.
     */
    init {
        setDimAmount(0.5f)
        setWidthScale(0.8f)
        setKeepWidthScale(true)
        setGravity(Gravity.CENTER)
        setBackgroundDrawableRes(R.drawable.shape_white_16)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_proposal_declaration
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(this, R.id.tv_go_to_look)
                declarationEt = holder.getView(R.id.declaration_et)
                maxCount = holder.getView(R.id.max_count)
                // Seeds the counter from the field's current length before any typing; a field
                // already holding 12 characters shows 12/30.
                maxCount?.text = "${declarationEt?.length()}/30"
                declarationEt?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Counts the whole current text after each change; pasting 5 characters
                        // onto 10 shows 15/30.
                        s?.let { maxCount?.text = "${it.length}/30" }
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.tv_go_to_look -> {
                        // An empty string is sent when the field was not found, so onConfirm never
                        // gets null; the dialog closes right after the callback.
                        listener?.onConfirm(declarationEt?.text?.toString() ?: "")
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Returns the dialog so the call chains after init(fragmentManager).
     */
    fun setListener(listener: DialogManager.OnDialogListener): ProposalDeclarationDialog {
        this.listener = listener
        return this
    }

    override fun layoutView(): View? {
        return null
    }
}
