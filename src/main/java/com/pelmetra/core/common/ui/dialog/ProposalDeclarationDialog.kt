package com.pelmetra.core.common.ui.dialog

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.util.EmojiFilter
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

/**
 * Input dialog for the proposal declaration sent with a ring. The text goes to the listener's
 * onConfirm(content) and the dialog closes; the caller sends the proposal.
 */
class ProposalDeclarationDialog : BaseLDialog<ProposalDeclarationDialog>() {

    companion object {
        // 宣言最多字数
        private const val MAX_LENGTH = 50

        fun init(fragmentManager: FragmentManager): ProposalDeclarationDialog {
            return ProposalDeclarationDialog().apply {
                setFragmentManager(fragmentManager)
            }
        }
    }

    private var listener: DialogManager.OnDialogListener? = null

    init {
        setDimAmount(0.5f)
        setWidthScale(0.8f)
        setKeepWidthScale(true)
        setGravity(Gravity.CENTER)
        setBackgroundDrawableRes(R.drawable.shape_white_16)
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_proposal_declaration

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                val declarationEt = holder.getView<EditText>(R.id.declaration_et)
                val maxCount = holder.getView<TextView>(R.id.max_count)
                declarationEt.filters = arrayOf(EmojiFilter(), InputFilter.LengthFilter(MAX_LENGTH))
                maxCount.text = "0/$MAX_LENGTH"
                declarationEt.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        maxCount.text = "${s?.length ?: 0}/$MAX_LENGTH"
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
                holder.setOnClickListener(R.id.tv_go_to_look, View.OnClickListener {
                    val content = declarationEt.text.toString().trim()
                    // An empty declaration shows a tip and keeps the dialog open.
                    if (content.isNullOrEmptyOrBlank()) {
                        toast(mContext, mContext.getString(R.string.sl_content_emptytip))
                        return@OnClickListener
                    }
                    listener?.onConfirm(content)
                    dismiss()
                })
            }
        }
    }

    fun setListener(listener: DialogManager.OnDialogListener): ProposalDeclarationDialog {
        this.listener = listener
        return this
    }
}
