/*
 * Binds a Counter.AppRoute item into the sl_item_goods_info row, showing its desc as the title and
 * forwarding taps on the OK text view to the listener.
 */
package com.pelmetra.core.mall.adapter

import android.widget.TextView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.mall.listener.OnPropsGoodsDialogListener

import xuwu.solo.gift.Counter

class PropsGoodsDialogManager(val listener: OnPropsGoodsDialogListener) :
    BaseViewHolderManager<Counter.AppRoute>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_goods_info

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Counter.AppRoute?) {
        if (data != null && holder != null) {
            (getView(holder.itemView, R.id.sl_ok_tv) as TextView).setOnClickListener {
                listener.clickItemView(data.appRoute, data.desc)
            }
            (getView(holder.itemView, R.id.sl_title_tv) as TextView).text = data.desc
        }
    }


}
