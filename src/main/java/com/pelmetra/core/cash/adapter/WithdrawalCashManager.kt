/*
 * Binds one withdrawal-amount row, where the item is a plain Int amount shown with a 元 suffix. A
 * tip view appears only for small amounts. The background is highlighted when the amount equals
 * CashWithdrawalDialog.lastChoseData, which is shared state read at bind time.
 */
package com.pelmetra.core.cash.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.cash.ui.CashWithdrawalDialog

class WithdrawalCashManager : BaseViewHolderManager<Int>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_withdrawalcash
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Int?) {
        if (holder == null || data == null) {
            return
        }

        getView<TextView>(holder.itemView, R.id.sl_cash_wc).text = "${data}元"
        // The bound is inclusive: an amount of 3 shows the tip, while 4 hides it with GONE so it
        // takes no space.
        getView<TextView>(holder.itemView, R.id.sl_tip_wc).visibility =
            if (data <= 3) View.VISIBLE else View.GONE
        getView<ConstraintLayout>(holder.itemView, R.id.sl_rootlayout).background =
            if (data == CashWithdrawalDialog.lastChoseData) {
                ContextCompat.getDrawable(
                    holder.itemView.context, R.drawable.shape_4d7f83ff_strole_7f83ff_10
                )
            } else {
                ContextCompat.getDrawable(
                    holder.itemView.context, R.drawable.shape_f6f7f8_12
                )
            }
    }

}
