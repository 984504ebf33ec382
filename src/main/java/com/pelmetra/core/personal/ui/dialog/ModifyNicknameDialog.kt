/*
 * A bottom sheet for editing a nickname. When the layout is bound, the view handler stores the
 * edit field and the counter label in fields and adds a text watcher. As the user types, the
 * watcher removes spaces and line breaks and refreshes the counter. Complete trims the text,
 * rejects blank input with a toast, and passes the rest to the listener; cancel just closes. The
 * edit field and label fields are null until convertView has run.
 */
package com.pelmetra.core.personal.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

/**
 * 更改昵称弹窗
 */
class ModifyNicknameDialog: BaseLDialog<ModifyNicknameDialog>() {

    /**
     * This listener is public, so it can be set directly or through setOnDialogListener.
     */
    var listener: DialogManager.OnDialogListener? = null

    /**
     * These are assigned in convertView, and the watcher and the complete button read them from
     * there.
     */
    var slNicknameedt: EditText? = null
    var slLimit: TextView? = null

    init {
        setDimAmount(0.5f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_modifynickname

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                setOnClickListener(holder, this, R.id.sl_cancelbtn_mn, R.id.sl_completebtn_mn)
                slNicknameedt = holder.getView(R.id.sl_nicknameedt_mn)
                slLimit = holder.getView(R.id.sl_limit_mn)

                slNicknameedt?.addTextChangedListener(object : TextWatcher{
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                        // Strip spaces from the nickname
                        if (s.toString().contains(" ")) {
                            var str = s?.toString()
                            // Splitting on a space and joining the parts with nothing between them
                            // deletes every space, so "a b c" becomes "abc".
                            val strList = str?.split(" ")
                            val build = StringBuffer()
                            for (i in strList!!) {
                                build.append(i)
                            }
                            str = build.toString()
                            slNicknameedt?.setText(str)
                            // The cursor goes back to the offset where the change began, so it
                            // stays near the edit point after the text gets shorter.
                            slNicknameedt?.setSelection(start)
                        }

                        // Strip line breaks from the nickname
                        if (s.toString().contains("\n")) {
                            val strList = s?.toString()?.split("\n")
                            val build = StringBuffer()
                            for(i in strList!!) {
                                build.append(i)
                            }
                            val str = build.toString()
                            slNicknameedt!!.setText(str)
                            slNicknameedt!!.setSelection(start)
                        }

                        // This shows the character count over 8, for example "5/8" for five
                        // characters. The code here only displays the count and does not limit the
                        // length.
                        s?.run { slLimit?.text = "${s.length}/8" }

                    }

                })

            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_cancelbtn_mn -> dismiss()
                    R.id.sl_completebtn_mn -> {
                        // Leading and trailing whitespace is trimmed, so the listener gets the
                        // clean value.
                        val str = slNicknameedt?.text.toString().trim()
                        // If the trimmed text is empty or blank, a toast is shown and the method
                        // returns, so the dialog stays open and the listener is not called.
                        if (str.isNullOrEmptyOrBlank()) {
                            toast(context = mContext, content = getString(R.string.sl_content_emptytip))
                            return
                        }
                        // The nickname is handed to onConfirm before dismiss, while the dialog is
                        // still showing.
                        listener?.onConfirm(str)
                        dismiss()
                    }
                }
            }

        }
    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener): ModifyNicknameDialog {
        this.listener = listener
        return this
    }

    companion object {

        /**
         * This builds the dialog with its fragment manager attached. Set the listener before the
         * user taps complete, or the input is discarded when the dialog closes.
         */
        fun init(fragmentManager: FragmentManager): ModifyNicknameDialog {
            val dialog = ModifyNicknameDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }
}
