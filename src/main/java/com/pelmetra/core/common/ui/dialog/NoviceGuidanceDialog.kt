/*
 * Shows a room guidance overlay that slides in from the bottom, with width and height scales of 1
 * and a transparent background. Tapping room_guidance_bg records through
 * SLPreference.saveRoomGuidance that the guidance was seen, then dismisses. It is created with
 * init(fragmentManager), and setOnDialogListener stores a listener and returns the dialog for
 * chaining.
 */
package com.pelmetra.core.common.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

/**
 * 新手引导
 */
class NoviceGuidanceDialog : BaseLDialog<NoviceGuidanceDialog>() {
    private var listener: DialogManager.OnDialogListener? = null

    init {
        setDimAmount(0.5f)
        widthScale = 1f
        heightScale = 1f
        keepWidthScale = true
        keepHeightScale = true
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_novice_guidance_show
    }

    override fun layoutView(): View? {
        return null
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // If the fragment is already detached when its view is bound, it dismisses and
                // returns before wiring the tap, so no guidance flag is saved.
                if(isDetached){
                    dismiss()
                    return
                }
                holder.setOnClickListener(R.id.room_guidance_bg, View.OnClickListener {
                    // The flag is saved before dismissing, so any tap that closes the overlay also
                    // records it.
                    SLPreference.saveRoomGuidance()
                    this@NoviceGuidanceDialog.dismiss()
                })
            }
        }
    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener): NoviceGuidanceDialog {
        this.listener = listener
        return this
    }

    companion object {
        fun init(fragmentManager: FragmentManager): NoviceGuidanceDialog {
            val dlg = NoviceGuidanceDialog()
            dlg.setFragmentManager(fragmentManager)

            return dlg
        }
    }
}
