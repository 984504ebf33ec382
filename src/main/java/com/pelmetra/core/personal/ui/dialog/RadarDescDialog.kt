/*
 * A centered, scale-animated dialog that shows a radar chart explanation image. The image address
 * comes from the shared system config. The companion init attaches the fragment manager, and
 * setOnDialogListener chains the callback. When the view handler binds the layout, it loads the
 * image with GlideUtil and wires the close button to notify the listener and dismiss.
 */
package com.pelmetra.core.personal.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder

/**
 * 雷达图弹窗
 */
class RadarDescDialog: BaseLDialog<RadarDescDialog>() {

    var listener: DialogManager.OnDialogListener? = null

    /**
     * Full width is kept, and unlike the bottom sheets here, the height scale is kept as well. A
     * transparent background lets the layout draw its own frame.
     */
    init {
        setDimAmount(0.5f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setKeepHeightScale(true)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_radar_desc_show

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // If the fragment is detached when binding happens, the dialog closes without
                // touching any views or loading the image.
                if (isDetached) {
                    dismiss()
                    return
                }
                // The address comes from skillRate in the global config, read through a safe call,
                // so a missing config passes null to the loader.
                val sysConfigData = SLConstant.sysConfigData
                val slRanardescImg = holder.getView<ImageView>(R.id.sl_randardesc_img)
                GlideUtil.loadImageView(mContext, slRanardescImg, sysConfigData?.skillRate)

                // Closing calls onCancel and not onConfirm. Tapping this button is the only path
                // shown here that notifies the listener.
                holder.getView<ImageView>(R.id.close_btn).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        listener?.onCancel()
                        dismiss()
                    }
                })
            }

        }
    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener): RadarDescDialog {
        this.listener = listener
        return this
    }

    companion object {

        /**
         * This returns a dialog with the fragment manager already attached, ready to have its
         * listener set.
         */
        fun init(fragmentManager: FragmentManager): RadarDescDialog {
            val dialog = RadarDescDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

}
