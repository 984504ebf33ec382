/*
 * Binds one duration-price option for the mall price picker, showing its duration, its jewel price
 * and a selection background driven by MallPriceSelectDialog.lastPrice.
 */
package com.pelmetra.core.mall.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.mall.ui.dialog.MallPriceSelectDialog
import xuwu.solo.mall.Dress

class MallPriceManager :
    BaseViewHolderManager<Dress.TimeConfig>() {
    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        itemData: Dress.TimeConfig?
    ) {
        if (holder == null) return
        if (itemData == null) return
        val priceBgView = getView(holder.itemView, R.id.sl_bg_mp) as ConstraintLayout
        val priceTimeView = getView(holder.itemView, R.id.sl_time_mp) as TextView
        val priceDiamondView = getView(holder.itemView, R.id.sl_price_mp) as TextView
        // A day of 0 shows the fixed label; any other count is followed by the day character, so
        // day 7 renders as 7天.
        priceTimeView.text =
            if (itemData.day == 0) "永久" else "${itemData.day}天"
        priceDiamondView.text = itemData.jewelPrice.toString()
        val lastPrice = MallPriceSelectDialog.lastPrice
        // Selection matches on the price field, not on jewelPrice or day, so every option whose
        // price equals the selected one's is highlighted. The else branch resets reused rows.
        priceBgView.background = if (lastPrice != null && lastPrice.price == itemData.price) {
            ContextCompat.getDrawable(
                holder.itemView.context,
                R.drawable.shape_4d7f83ff_strole_7f83ff_10
            )
        } else {
            ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_f6f7f8_8)
        }
    }

    override fun getItemLayoutId(): Int = R.layout.sl_item_mallprice
}
