/*
 * Binds one exchange option row whose highlight is driven by shared state in
 * CashExchangeFragment.lastChoseData. A row gets the outlined background when its num equals the
 * chosen option's num, and the plain one otherwise. Because the highlight is read only while
 * binding, rows change look only when they are bound again. The row shows the num and the cash
 * amount after a ￥ sign.
 */
package com.pelmetra.core.cash.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.cash.ui.CashExchangeFragment

import xuwu.solo.finance.Pay

class CashExchangeAdapter : BaseViewHolderManager<Pay.JewelExchangeResponseDataList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_cashexchange
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Pay.JewelExchangeResponseDataList?
    ) {
        if (holder == null || data == null) {
            return
        }

        getView<View>(holder.itemView,R.id.sl_bglayout).background =
            if (data.num == CashExchangeFragment.lastChoseData?.num ?: 0) {
                ContextCompat.getDrawable(
                    holder.itemView.context, R.drawable.shape_4d7f83ff_strole_7f83ff_10
                )
            } else {
                ContextCompat.getDrawable(
                    holder.itemView.context, R.drawable.shape_f6f7f8_12
                )
            }

        getView<TextView>(holder.itemView,R.id.sl_num_ce).text = data.num.toString()
        getView<TextView>(holder.itemView,R.id.sl_cash_ce).text = "￥${data.cash}"
    }
}
