/*
 * Asks the user to confirm a currency exchange, showing the coin icon and a title formatted with
 * the total price, and offers a checkbox whose state is saved as a preference on confirm. Callers
 * build it with the companion init and set the price, icon and listener through the chained
 * setters before it is shown, since convertView reads those fields when it binds the views. Cancel
 * and confirm each notify the listener and then dismiss.
 */
package com.pelmetra.core.room.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

class CurrencyExchangeDialog : BaseLDialog<CurrencyExchangeDialog>() {

    private var listener: DialogManager.OnDialogListener? = null
    private var promptcb: CheckBox? = null
    /**
     * Stays 0 until setTotalPrice is called.
     */
    private var totalPrice = 0L
    private var coinImage: String? = ""

    init {
        setDimAmount(0.0f)
        setWidthScale(0.85f)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_16)
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_currencyexchange

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.setOnClickListener(
                    this,
                    R.id.sl_cancelbtn_ce,
                    R.id.sl_confirmbtn_ce
                )

                promptcb = holder.getView(R.id.sl_promptcb_ce)
                // Loading is skipped only when coinImage is null, so its initial empty string
                // still goes to GlideUtil.
                coinImage?.run {
                    GlideUtil.loadImageView(mContext, holder.getView<ImageView>(R.id.sl_coinicon_ce), this)
                }
                // If the format string cannot take a Long, String.format throws; the error is
                // printed and the title keeps its layout text.
                try {
                    holder.getView<TextView>(R.id.sl_title_ce).text =
                        String.format(
                            mContext.resources.getString(R.string.sl_tip_currencyexchange),
                            totalPrice
                        );
                } catch (e: Exception) {
                    e.printStackTrace();
                }
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_cancelbtn_ce -> {
                        listener?.onCancel()
                        dismiss()
                    }

                    R.id.sl_confirmbtn_ce -> {
                        // The checkbox state is stored only on confirm, so cancel leaves the saved
                        // prompt setting unchanged; a missing checkbox counts as unchecked.
                        SLPreference.saveCurrencyExchangePrompt(
                            if (promptcb?.isChecked == true) {
                                true
                            } else false
                        )
                        listener?.onConfirm()
                        dismiss()
                    }
                }
            }
        }
    }

    fun setOnDialogListener(listener: DialogManager.OnDialogListener?): CurrencyExchangeDialog {
        this.listener = listener
        return this
    }

    /**
     * Sets price and icon together; a null icon means no image is loaded.
     */
    fun setTotalPrice(totalPrice: Long, coinImage: String?): CurrencyExchangeDialog {
        this.totalPrice = totalPrice
        this.coinImage = coinImage
        return this
    }

    companion object {
        fun init(fragmentManager: FragmentManager): CurrencyExchangeDialog {
            val dialog = CurrencyExchangeDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }
}
