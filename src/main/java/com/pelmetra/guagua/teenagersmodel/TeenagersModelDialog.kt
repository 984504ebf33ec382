/*
 * Shows a centered, non-cancelable teenager-mode prompt with two buttons. The companion init
 * builds the dialog with its FragmentManager, and the init block sets the dim, width, gravity,
 * animation and background. The start button opens SetTeenagersModelActivity with the START page
 * type and calls onConfirm. The acknowledge button saves the close time in preferences and calls
 * onCancel. Either button then dismisses the dialog.
 */
package com.pelmetra.guagua.teenagersmodel

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.guagua.R
import com.pelmetra.lib_common.utils.PreferenceTool

class TeenagersModelDialog() : BaseLDialog<TeenagersModelDialog>() {

    private var listener: DialogManager.OnDialogListener? = null

    companion object {
        /**
         * Creates the dialog and attaches the given FragmentManager, so callers can chain
         * setOnDialogListener on the result.
         */
        fun init(fragmentManager: FragmentManager): TeenagersModelDialog {
            val dialog = TeenagersModelDialog();
            dialog.setFragmentManager(fragmentManager);
            return dialog;
        }
    }

    init {
        setDimAmount(0.5f)
        // A 0.7 scale means 70 percent, so a 1080 px base width gives 756 px.
        setWidthScale(0.7f)
        setKeepWidthScale(true)
        setGravity(Gravity.CENTER)
        // Cancelling is turned off, so the dialog is meant to close only through its two buttons.
        setCancelableAll(false)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int = R.layout.dialog_teenagersmodel

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // One handler serves both buttons, and onClick tells them apart by view id.
                holder.setOnClickListener(this, R.id.sl_startteenagersbtn, R.id.sl_iknowbtn)
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_startteenagersbtn -> {
                        LauncherHelper.startActivity(
                            mContext,
                            SetTeenagersModelActivity::class.java,
                            Bundle().apply {
                                // As an enum, TeenagersPageType is Serializable, so it can go into
                                // the Bundle under this key.
                                putSerializable("bundle_type", TeenagersPageType.START)
                            })
                        listener?.onConfirm()
                        dismiss()
                    }
                    R.id.sl_iknowbtn -> {
                        // Remember when the dialog was closed
                        PreferenceTool.putLong("sp_teenagers_dialog_closetime",
                            System.currentTimeMillis())
                        // The listener is called only after the commit has saved the close time.
                        PreferenceTool.commit()
                        listener?.onCancel()
                        dismiss()
                    }
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Returns this for chaining. Without this call, clicks still dismiss the dialog but notify no
     * one.
     */
    fun setOnDialogListener(listener: DialogManager.OnDialogListener): TeenagersModelDialog {
        this.listener = listener
        return this
    }

}
