/*
 * Shows a bottom-anchored guide overlay that cannot be cancelled and closes only when its guide
 * image is tapped. The tap first records through SLPreference that this guidance was shown, then
 * tells the optional seed-bag listener to show its guide info, and finally dismisses the dialog.
 * Callers create it with init and chain setOnDialogListener before showing it.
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

class CornucopiaFriendGuidanceDialog : BaseLDialog<CornucopiaFriendGuidanceDialog>() {
    private var listener: CornucopiaSeedBagListener? = null

    init {
        setDimAmount(0.8f)
        setWidthScale(1.0f)
        // Outside taps and the back key are both disabled, so the image click in convertView is
        // the only way out.
        setCancelableOutside(false)
        setGravity(Gravity.BOTTOM)
        isCancelable = false
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    companion object {
        fun init(fragmentManager: FragmentManager): CornucopiaFriendGuidanceDialog {
            return CornucopiaFriendGuidanceDialog().apply {
                setFragmentManager(fragmentManager)
            }
        }
    }

    fun setOnDialogListener(listener: CornucopiaSeedBagListener): CornucopiaFriendGuidanceDialog {
        this.listener = listener
        return this
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_cornucopia_friend_list_guidance_show
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {

            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // A detached dialog is dismissed before any click handler is attached.
                if (isDetached) {
                    dismiss()
                    return
                }
                holder.setOnClickListener(
                    R.id.sl_cornucopiainfoguide_img,
                    View.OnClickListener {
                        // The flag is saved before dismiss runs; the listener call is skipped when
                        // none was set.
                        SLPreference.saveBoxFirstGuidance10()
                        listener?.showGuideInfo()
                        dismiss()
                    })
            }

        }
    }

}
