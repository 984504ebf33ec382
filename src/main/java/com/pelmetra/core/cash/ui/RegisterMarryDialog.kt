/*
 * Shows a bottom-anchored input dialog that collects two names and hands them to a registered
 * listener. Callers create it through init, which binds a FragmentManager, then chain setListener
 * before showing it. The init block fixes dim, full width, gravity, animation and background.
 * layoutRes supplies the layout, and viewHandler wires the submit button. On submit, the button
 * trims both fields and either toasts an error or forwards the names and dismisses.
 */
package com.pelmetra.core.cash.ui

import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.cash.listener.RegisterMarryListener
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

class RegisterMarryDialog : BaseLDialog<RegisterMarryDialog>() {
    companion object {
        /**
         * Factory that attaches the FragmentManager before returning, so callers get a dialog
         * ready for chaining.
         */
        fun init(fragmentManager: FragmentManager): RegisterMarryDialog {
            val dialog = RegisterMarryDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    /**
     * Stays null until setListener runs; if it is never set, a valid submit still dismisses the
     * dialog without delivering the names.
     */
    private var listener: RegisterMarryListener? = null

    init {
        setDimAmount(0.4f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_grade_marry
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                val groomEt: EditText = holder.getView(R.id.sl_groom_et)
                val brideEt: TextView = holder.getView(R.id.sl_bride_et)
                holder.setOnClickListener(R.id.sl_submitbtn_bz) {
                    val groom = groomEt.text.toString().trim()
                    val bride = brideEt.getText().toString().trim()
                    // Groom is checked before bride, so when both are blank only the groom message
                    // shows; for example, groom "  " and bride "" both trim to empty and only
                    // groom_not_empty appears.
                    when {
                        groom.isNullOrEmptyOrBlank() -> {
                            toast(mContext,getString(R.string.groom_not_empty))
                        }
                        bride.isNullOrEmptyOrBlank() -> {
                            toast(mContext,getString(R.string.bride_not_empty))
                        }
                        else -> {
                            listener?.clickBtnView(groom,bride)
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    override fun layoutView(): View? {
        return null
    }

    /**
     * Returns this so the call can be chained after init.
     */
    fun setListener(listener: RegisterMarryListener): RegisterMarryDialog {
        this.listener = listener
        return this
    }
}
