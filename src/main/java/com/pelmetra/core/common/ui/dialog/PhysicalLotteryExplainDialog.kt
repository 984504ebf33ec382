/*
 * Shows a centered, transparent dialog that displays the physical lottery rule text given to
 * setParameter, with a button that only dismisses it. It is created with init(fragmentManager),
 * and the rule is read when the view is bound, so setParameter should be chained first.
 */
package com.pelmetra.core.common.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

// 实物抽奖说明
class PhysicalLotteryExplainDialog : BaseLDialog<PhysicalLotteryExplainDialog>() {

    /**
     * Null until setParameter is called.
     */
    private var rule: String? = null

    init {
        setDimAmount(0.5f)
        gravity = Gravity.CENTER
        widthScale = 1f
        // Only the width scale is fixed here; the height is whatever the base dialog uses by
        // default.
        keepWidthScale = true
        setBackgroundDrawableRes(R.color.color_transparent)
        setAnimStyle(R.style.LDialogScaleAnimation)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_physicallotteryexplain
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // A missing rule shows as an empty text rather than the layout's placeholder text.
                holder.getView<TextView>(R.id.sl_explain).text = rule ?: ""
                holder.setOnClickListener(R.id.sl_closebtn, View.OnClickListener {
                    dismiss()
                })
            }
        }
    }

    fun setParameter(rule: String): PhysicalLotteryExplainDialog {
        this.rule = rule
        return this
    }

    override fun layoutView(): View? {
        return null
    }

    companion object {
        fun init(fragmentManager: FragmentManager): PhysicalLotteryExplainDialog {
            val dialog = PhysicalLotteryExplainDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }
}
