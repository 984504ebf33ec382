/*
 * Shows a bottom-anchored, full-width guidance overlay that neither the back key nor an outside
 * tap closes. The companion init binds it to a FragmentManager, setOnDialogListener attaches an
 * optional callback, and convertView wires a single tap handler on the guide image that saves a
 * preference flag, asks the listener to collect the reward and dismisses.
 */
package com.pelmetra.guagua.ui.cornucopia.dialog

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

class CornucopiaStealGuidanceDialog : BaseLDialog<CornucopiaStealGuidanceDialog>() {
    companion object {
        fun init(fragmentManager: FragmentManager): CornucopiaStealGuidanceDialog {
            return CornucopiaStealGuidanceDialog().apply {
                setFragmentManager(fragmentManager)
            }
        }
    }

    init {
        setDimAmount(0.8f)
        setWidthScale(1f)
        setCancelableOutside(false)
        // Only the width scale is set, so the height follows whatever BaseLDialog uses by default.
        setGravity(Gravity.BOTTOM)
        setCancelable(false)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_cornucopia_steal_guidance_show
    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener =
        object : ViewHandlerListener() {
            override fun convertView(
                holder: ViewHolder,
                dialog: BaseLDialog<*>
            ) {
                // A detached fragment closes the dialog immediately and skips the click wiring.
                if (this@CornucopiaStealGuidanceDialog.isDetached) {
                    dismiss()
                    return
                }

                /** 视图处理，都可以在这进行 */
                holder.setOnClickListener(R.id.sl_cornucopiainfoguide_img) {
                    SLPreference.saveBoxOtherGuidance3()
                    listener?.doGetReward()
                    dismiss()
                }
            }
        }

    private var listener: CornucopiaSeedBagListener? = null
    fun setOnDialogListener(listener: CornucopiaSeedBagListener): CornucopiaStealGuidanceDialog {
        this.listener = listener
        return this
    }
}
