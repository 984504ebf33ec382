/*
 * Shows a full-width bottom input sheet whose draft text lives in SLConstant.inputContent.
 * convertView restores that draft, may append a mention span from setUserSpan, caps input with a
 * 150-length filter, then copies every edit back into the shared draft. The send button trims the
 * text, rejects blank input with a toast, passes the message to the listener, clears the field and
 * dismisses. The builders must run before the view is built, because convertView reads userSpan
 * only once.
 */
package com.pelmetra.guagua.ui.my.dynamic.dialog

import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.util.KeyboardUtil
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.easyat.EasyAtUtil
import com.pelmetra.core.util.easyat.span.UserSpan
import com.pelmetra.core.util.getDealWithChatContent
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.limitsEditEnter
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.guagua.R
import com.pelmetra.guagua.widget.EditTextLengthFilter
import com.pelmetra.lib_common.utils.ToastUtil

/****
 *
 * 聊天底部输入框
 */
class FamilyDynamicInputDialog : BaseLDialog<FamilyDynamicInputDialog>() {

    /**
     * Stays null until convertView binds the view; onClick reads the message from it.
     */
    var contetnEdt: EditText? = null
    private var listener: DialogManager.OnDialogListener? = null
    /**
     * Read only inside convertView, so calling setUserSpan after the view is built does not change
     * the field's text.
     */
    private var userSpan: UserSpan? = null
    override fun layoutRes(): Int = R.layout.sl_dialog_family_dynamic_input
    override fun layoutView(): View? = null

    init {
        // No background dim, full width and bottom gravity make the dialog sit as a bar along the
        // bottom edge.
        setDimAmount(0.0f)
        setWidthScale(1F)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
    }

    override fun viewHandler(): ViewHandlerListener = object : ViewHandlerListener(), View.OnClickListener {
        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
            try {
                holder.setOnClickListener(v = this, ids = intArrayOf(R.id.kk_sendbtn_ri))
                contetnEdt = holder.getView(R.id.kk_content_ri)
                val inputContent = SLConstant.inputContent
                if (inputContent != null) {
                    contetnEdt?.setText(inputContent.getDealWithChatContent())
                }
                contetnEdt?.apply {
                    EasyAtUtil.init(this)
                    userSpan?.let {
                        (text as SpannableStringBuilder).append(EasyAtUtil.newSpannable(span = it))
                        if (SLConstant.inputContent == null)
                            // The watcher is not attached yet, so this append is not recorded; the
                            // draft is set by hand, and only when no earlier draft exists.
                            SLConstant.inputContent = "@${it.name} "
                    }
                }
                contetnEdt?.limitsEditEnter()
                // 光标移到末尾
                contetnEdt?.let {
                    contetnEdt?.setSelection(it.text!!.length)
                }
                // Focus and the soft keyboard are requested 200 ms later instead of directly
                // inside convertView.
                contetnEdt?.postDelayed({
                    contetnEdt?.isFocusable = true
                    contetnEdt?.isFocusableInTouchMode = true
                    contetnEdt?.requestFocus()
                    KeyboardUtil.showKeyboard(contetnEdt)
                }, 200)
                // The filter is installed after the restored text was set, so the 150 limit
                // applies to later edits and does not cut the restored draft.
                val lengthFilter=EditTextLengthFilter(150)
                lengthFilter.setOnLengthListener(object :EditTextLengthFilter.OnLengthListener{
                    override fun onExceedLength() {
                        ToastUtil.initToast("字数已达到上限")
                    }
                })
                contetnEdt?.filters= arrayOf<InputFilter>(lengthFilter)

                contetnEdt?.addTextChangedListener(object: TextWatcher {
                    override fun afterTextChanged(s: Editable?) {  }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Keeps the shared draft in step with each edit; blank text becomes null,
                        // so reopening starts empty.
                        SLConstant.inputContent = if (!s.isNullOrBlank()) s.toString() else null
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.kk_sendbtn_ri -> {
                    try {
                        val etContent = contetnEdt?.text.toString()
                        val message = etContent.trim()
                        // Whitespace-only input is rejected here and the dialog stays open.
                        if (isNullOrEmptyOrBlank(message)) {
                            toast(getMContext(), getString(R.string.sl_not_send_empty_message))
                            return
                        }
                        listener?.onConfirm(message)
                        // Clearing fires the watcher with empty text, which resets
                        // SLConstant.inputContent to null, so a sent message is not restored next
                        // time.
                        contetnEdt?.text?.clear()
                        dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {
                }
            }
        }
    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener): FamilyDynamicInputDialog {
        this.listener = listener
        return this
    }

    fun setUserSpan(userSpan: UserSpan?): FamilyDynamicInputDialog {
        this.userSpan = userSpan
        return this
    }

    companion object {
        /**
         * Creates the dialog and attaches the fragment manager; setOnDialogListener and
         * setUserSpan are then chained before showing.
         */
        fun init(fragmentManager: FragmentManager): FamilyDynamicInputDialog {
            val familyDynamicInputDialog = FamilyDynamicInputDialog()
            familyDynamicInputDialog.setFragmentManager(fragmentManager)
            return familyDynamicInputDialog
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts EVENT_SDK_SHOW_HIDE_GREETING with true each time the dialog is destroyed, whether
        // a message was sent or not.
        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_SHOW_HIDE_GREETING, true))
    }

    override fun dismiss() {
        SLLogger.kklog("dismiss")
        super.dismiss()
        // Focus is read after super.dismiss(); if the focused view is a TextView, including the
        // EditText, its keyboard is hidden.
        val focusView = dialog?.currentFocus
        if (focusView is TextView)
            KeyboardUtil.hideKeyboard(focusView)
    }


}
