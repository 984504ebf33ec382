/*
 * Bottom sheet offering three kick-out durations and a cancel button. Each duration button reports
 * its CommonEnum.ExpireSecondType to the registered listener and then closes the sheet, while
 * cancel only closes it. Callers build it through the companion init, attach a listener, and show
 * it.
 */
package com.pelmetra.core.widget.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.enums.Enum.CommonEnum

class KickoutTypeDialog : BaseLDialog<KickoutTypeDialog>(), View.OnClickListener {

    override fun layoutRes(): Int = R.layout.sl_dialog_kickouttype

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // One listener, this dialog, handles all four buttons and tells them apart by view
                // id in onClick.
                holder.setOnClickListener(this@KickoutTypeDialog, R.id.sl_onedaybtn, R.id.sl_threedaybtn, R.id.sl_foreverbtn, R.id.sl_cancelbtn)
            }
        }
    }

    override fun onClick(v: View?) {

        // With no listener set, a duration tap still dismisses but reports nothing.
        when (v?.id) {
            R.id.sl_onedaybtn -> {
                listener?.onConfirm(CommonEnum.ExpireSecondType.ONE_DAY)
                dismiss()
            }
            R.id.sl_threedaybtn -> {
                listener?.onConfirm(CommonEnum.ExpireSecondType.THIRD_DAY)
                dismiss()
            }
            R.id.sl_foreverbtn -> {
                listener?.onConfirm(CommonEnum.ExpireSecondType.FOREVER)
                dismiss()
            }
            R.id.sl_cancelbtn -> {
                dismiss()
            }
        }
    }

    init {
        // No dim behind the sheet, full width, anchored to the bottom with a slide animation and a
        // top-rounded white background.
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutView(): View? = null

    private var listener: DialogManager.OnDialogListener? = null

    /**
     * Returns the dialog so the call can be chained after init.
     */
    fun setOnDialogListener(listener: DialogManager.OnDialogListener): KickoutTypeDialog {
        this.listener = listener
        return this
    }

    companion object {
        /**
         * Only creates the dialog and stores the FragmentManager; showing it is left to the
         * caller.
         */
        fun init(fragmentManager: FragmentManager): KickoutTypeDialog = KickoutTypeDialog().apply {
            setFragmentManager(fragmentManager)
        }
    }

}
