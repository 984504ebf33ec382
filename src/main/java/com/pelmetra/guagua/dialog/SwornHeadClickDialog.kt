/*
 * Shows a full-width bottom sheet offering cancel, remove and go-to-info actions, and reports the
 * chosen action to a listener supplied by the caller. convertView routes clicks on the three views
 * to onClick. The two actions pass a SwornHeadClickType name to onConfirm, and every button then
 * dismisses the sheet. If no listener is set, the actions only close the sheet.
 */
package com.pelmetra.guagua.dialog

import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.common.SwornHeadClickType
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.guagua.R

class SwornHeadClickDialog : BaseLDialog<SwornHeadClickDialog>() {

    init {
        setDimAmount(0.4f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    private var listener: DialogManager.OnDialogListener? = null


    companion object {
        /**
         * Creates the sheet bound to the given fragment manager. Chain setOnDialogListener before
         * showing it so the choices reach the caller.
         */
        fun init(fragmentManager: FragmentManager): SwornHeadClickDialog {
            val dialog = SwornHeadClickDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(
                    this, R.id.sl_cancelbtn_ps, R.id.sl_removeuser_tv, R.id.sl_gotoinfo_tv
                )
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_cancelbtn_ps -> {
                        dismiss()
                    }
                    R.id.sl_gotoinfo_tv -> {
                        // The listener receives the enum constant's name as a String, so callers
                        // compare against SwornHeadClickType values by name rather than by the
                        // enum itself. It is called before dismiss.
                        listener?.onConfirm(SwornHeadClickType.GOTOINFO.name)
                        dismiss()
                    }
                    R.id.sl_removeuser_tv -> {
                        listener?.onConfirm(SwornHeadClickType.REMOVE.name)
                        dismiss()
                    }
                }
            }

        }
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_sworn_head_click
    }

    override fun layoutView(): View? {
        return null
    }

    /**
     * Keeps the listener for onClick and returns this for chaining.
     */
    fun setOnDialogListener(listener: DialogManager.OnDialogListener): SwornHeadClickDialog {
        this.listener = listener
        return this
    }
}
