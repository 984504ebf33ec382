/*
 * Binds one app route entry into an info dialog row, showing its desc as the title.
 */
package com.pelmetra.core.mall.adapter

import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.mall.listener.OnPropsGoodsDialogListener
import xuwu.solo.system.System

class GuaCoinsInfoDialogManager(val listener:OnPropsGoodsDialogListener) : BaseViewHolderManager<System.AppRoute>() {
    override fun onBindViewHolder(holder: BaseViewHolder?, itemData: System.AppRoute?) {
       if (itemData==null) return
        if (holder==null) return
        val okView = getView(holder.itemView,R.id.sl_ok_tv)as TextView
        // The listener is set again on each bind, so a reused row reports the route and desc of
        // the item it now shows, not a previous one.
        okView.setOnClickListener {
            listener.clickItemView(itemData.appRoute,itemData.desc)
        }
        val titleView = getView(holder.itemView,R.id.sl_title_tv)as TextView
        titleView.text = itemData.desc
    }
    override fun getItemLayoutId(): Int = R.layout.sl_item_goods_info
}
