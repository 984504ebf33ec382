/*
 * Displays the static egg rules from the sl_dialog_twistedeggrule layout in a full-width panel
 * that slides up from the bottom. Its only behaviour is that the close button dismisses the
 * dialog. Callers create it through init, which attaches the fragment manager.
 */
package com.pelmetra.core.gift.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

class TwistedEggRuleDialog : BaseLDialog<TwistedEggRuleDialog>() {

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_twistedeggrule
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // The single click handler in the layout; any other views stay inert.
                holder.setOnClickListener(R.id.sl_closebtn_ter, View.OnClickListener { dismiss() })
            }
        }
    }

    companion object {
        fun init(fragmentManager: FragmentManager): TwistedEggRuleDialog {
            val dialog = TwistedEggRuleDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    init {
        // No dim, full width and bottom gravity with the bottom slide animation, drawn on the
        // given drawable background.
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_85000000_t16)
    }
}
