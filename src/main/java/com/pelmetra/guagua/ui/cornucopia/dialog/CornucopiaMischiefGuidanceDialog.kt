/*
 * Shows a full-width, bottom-anchored overlay for the mischief guide step. Tapping its image saves
 * that step's flag, asks the listener to show the steal guide and closes the dialog. init supplies
 * the fragment manager, setOnDialogListener attaches the listener before showing, and convertView
 * wires the click when the view is bound.
 */
package com.pelmetra.guagua.ui.cornucopia.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaSeedBagListener

/**
 * 恶搞 指引弹窗 三
 */

class CornucopiaMischiefGuidanceDialog : BaseLDialog<CornucopiaMischiefGuidanceDialog>() {

    /**
     * Only read in the click handler; a null listener still lets the flag save and the dialog
     * close, but the steal guide is skipped.
     */
    internal var listener: CornucopiaSeedBagListener? = null

    companion object {
        fun init(fragmentManager: FragmentManager): CornucopiaMischiefGuidanceDialog {
            val dialog = CornucopiaMischiefGuidanceDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    init {
        // A dim of 0.8 and a transparent background leave the layout's artwork over a darkened
        // screen.
        setDimAmount(0.8f)
        setWidthScale(1f)
        setCancelableOutside(false)
        setGravity(Gravity.BOTTOM)
        setCancelable(false)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // When the dialog is detached at bind time, it closes and no handler is set.
                if (isDetached) {
                    dismiss()
                    return
                }

                holder.setOnClickListener(R.id.sl_cornucopiainfoguide_img, object :
                    View.OnClickListener {
                    @SuppressLint("CheckResult")
                    override fun onClick(v: View?) {
                        //首页指引
                        SLPreference.saveBoxOtherGuidance2()
                        // Called after the save, so the step is recorded whether or not a next
                        // guide follows.
                        listener?.showGuideSteal()
                        dismiss()
                    }
                })


            }
        }
    }

    override fun layoutView(): View? {
        return null
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_cornucopia_mischief_guidance_show
    }

    fun setOnDialogListener(listener: CornucopiaSeedBagListener): CornucopiaMischiefGuidanceDialog {
        this.listener = listener
        return this
    }
}
