/*
 * Shows a centered dialog where the user renames a sworn group and sends the new name to the
 * server. When the view is bound, viewHandler wires the agree and refuse buttons and keeps spaces
 * and line breaks out of the name field. Agree calls createSworn, which checks the text, sends a
 * SwornUpdateNameRequest and, on success, closes the dialog and posts EVENT_CHANGE_SWORN_STATUS on
 * ChannelBus. The swornName field is shared by the bind step and createSworn, so the view must be
 * bound before a request is made.
 */
package com.pelmetra.guagua.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.limitsEditEnter
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.guagua.R

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.relation.Sworn

class SwornChangeNameDialog : BaseLDialog<SwornChangeNameDialog>() {

    init {
        setDimAmount(0.5f)
        setWidthScale(0.8f)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setCancelableOutside(false)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    private var listener: DialogManager.OnDialogListener? = null

    /**
     * Set during convertView. createSworn dereferences it with !!, so it must not run before the
     * view is bound.
     */
    var swornName : EditText? = null


    companion object {
        /**
         * Builds the dialog and attaches the fragment manager it will be shown with. Callers chain
         * setters on the returned instance.
         */
        fun init(fragmentManager: FragmentManager): SwornChangeNameDialog {
            val dialog = SwornChangeNameDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // If the fragment is no longer attached, the dialog is closed without wiring any
                // views.
                if (isDetached) {
                    dismiss()
                    return
                }

                holder.setOnClickListener(
                    this, R.id.agree_tv, R.id.refuse_tv
                )

                swornName = holder.getView<EditText>(R.id.sl_nicknameedt_mn)

                swornName?.let { limitsEditEnter(it) }

                swornName?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int,
                        after: Int
                    ) {

                    }

                    // Strips spaces and line breaks from the entered name
                    override fun onTextChanged(
                        s: CharSequence?, start: Int, before: Int,
                        count: Int
                    ) {
                        // Splitting on a space and joining the pieces drops every space. For
                        // example, typing a space after "ab" gives start 2, "ab " becomes "ab",
                        // and the cursor returns to 2. The setText call fires this watcher again,
                        // but the new text has no spaces, so that nested call stops.
                        if (s.toString().contains(" ")){
                            val realnickname=s?.toString()?.split(" ")
                            val logoutContent = StringBuffer()
                            for (i in realnickname!!.indices){
                                logoutContent.append(realnickname[i])
                            }
                            swornName?.setText(logoutContent.toString())
                            swornName?.setSelection(start)
                        }

                        // Line breaks are removed the same way, so a pasted multi-line name
                        // collapses onto one line.
                        if (s.toString().contains("\n")){
                            val realnickname=s?.toString()?.split("\n")
                            val logoutContent = StringBuffer()
                            for (i in realnickname!!.indices){
                                logoutContent.append(realnickname[i])
                            }
                            swornName!!.setText(logoutContent.toString())
                            swornName!!.setSelection(start)
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }
                })
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.agree_tv -> {
                        createSworn()
                    }

                    R.id.refuse_tv -> {
                        dismiss()
                    }
                }
            }

        }
    }

    fun createSworn() {
        val swornNameStr = swornName!!.text.toString()
        // An empty name is rejected locally with a toast, and no request is sent.
        if (swornNameStr.isEmpty()){
            ExceptionHandle.toast("团名不能为空")
        }else{
            val request = Sworn.SwornUpdateNameRequest.newBuilder().run {
                name = swornNameStr
                build()
            }
            // Sends the serialized protobuf to the rename endpoint. The first lambda handles
            // success; the second receives the error code, message and response.
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.RELATION_SWORN_UPDATE_NAME,
                request.toByteArray(),
                { response ->
                    ExceptionHandle.toast("修改成功")
                    // Closes the dialog first, then broadcasts the status event so subscribers to
                    // EVENT_CHANGE_SWORN_STATUS learn that the name changed.
                    dismiss()
                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_CHANGE_SWORN_STATUS))
                }, { code, msg, response ->
                    if (code == CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) {
                        dismiss()
                    } else {
                        ExceptionHandle.toast(msg)
                    }
                }
            )
        }
    }

    override fun layoutRes(): Int {
        return R.layout.dialog_change_sworn_name
    }

    override fun layoutView(): View? {
        return null
    }

    /**
     * Stores the listener and returns this so the call can be chained after init.
     */
    fun setOnDialogListener(listener: DialogManager.OnDialogListener): SwornChangeNameDialog {
        this.listener = listener
        return this
    }
}
