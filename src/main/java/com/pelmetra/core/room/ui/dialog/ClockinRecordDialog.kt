/*
 * Shows a centred summary of a clock-in log: total, valid and invalid counts for the current day
 * and the dayMaxValid figure, with buttons for the rules page, cancel and confirm. Callers create
 * it through the companion init and then call setParameter before the dialog is shown, because
 * convertView reads the data field when the views are bound. A rules click opens a web page taken
 * from the system config. Cancel only dismisses, while confirm notifies the listener first.
 */
package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.room.Room

class ClockinRecordDialog : BaseLDialog<ClockinRecordDialog>() {

    private var data: Room.ClockInLogResponseData? = null
    private var listener: DialogManager.OnDialogListener? = null

    private var slClockinCurrentday: TextView? = null
    private var slValidcardCurrentday: TextView? = null
    private var slInvalidcardCurrentday: TextView? = null

    init {
        setDimAmount(0.4f)
        setWidthScale(0.75f)
        setKeepWidthScale(true)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_16)
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_clockinrecord

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // One handler serves all three buttons, and onClick tells them apart by view id.
                holder.setOnClickListener(this, R.id.sl_rulebtn, R.id.sl_cancelbtn, R.id.sl_confrimbtn)

                slClockinCurrentday = holder.getView(R.id.sl_clockin_currentday)
                slValidcardCurrentday = holder.getView(R.id.sl_validcard_currentday)
                slInvalidcardCurrentday = holder.getView(R.id.sl_invalidcard_currentday)

                val slTitleTip2 = holder.getView<TextView>(R.id.sl_titletip2)
                // With null data, the text views keep whatever text the layout gives them.
                data?.run {
                    // The total is the sum of both counts; for example, 3 valid and 1 invalid
                    // shows 4.
                    slClockinCurrentday?.text = String.format(
                        getString(R.string.slclockincurrentday),
                        dayValid + dayInvalid
                    )
                    slValidcardCurrentday?.text =
                        String.format(getString(R.string.sl_validcard_currentday), dayValid)
                    slInvalidcardCurrentday?.text =
                        String.format(getString(R.string.sl_invalidcard_currentday), dayInvalid)
                    // dayMaxValid is passed as text, so its placeholder in this format string has
                    // to accept a string.
                    slTitleTip2.text = String.format(
                        getString(R.string.sl_clockintip),
                        dayMaxValid.toString()
                    )
                }
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_rulebtn -> {
                        // If no system config is loaded, no page opens, but the dismiss below
                        // still runs.
                        SLConstant.sysConfigData?.run {
                            SoloLive.getInstance().launcherWebViewActivity(
                                mContext,
                                clockInRule,
                                "打卡规则"
                            )
                        }
                        dismiss()
                    }

                    R.id.sl_cancelbtn -> dismiss()
                    R.id.sl_confrimbtn -> {
                        // The listener is told before the dialog closes, and the cancel branch
                        // dismisses without notifying it.
                        listener?.onConfirm()
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Returns this so the call can be chained after init.
     */
    fun setParameter(
        data: Room.ClockInLogResponseData?,
        listener: DialogManager.OnDialogListener
    ): ClockinRecordDialog {
        this.data = data
        this.listener = listener
        return this
    }

    companion object {
        fun init(fragmentManager: FragmentManager): ClockinRecordDialog {
            val dialog = ClockinRecordDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }
}
