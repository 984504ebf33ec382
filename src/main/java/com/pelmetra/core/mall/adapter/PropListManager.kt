/*
 * Binds one gift counter entry into a prop row, showing its cover image, a combined name and count
 * label, and a storage limit hint.
 */
package com.pelmetra.core.mall.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.gift.Counter

class PropListManager : BaseViewHolderManager<Counter.GiftCounterListResponseDataList>() {
    override fun onBindViewHolder(holder: BaseViewHolder?, itemData: Counter.GiftCounterListResponseDataList?) {
        if (itemData==null) return
        if (holder==null) return
        val storageView = getView(holder.itemView,R.id.sl_storage_limit)as TextView
        val propCoverView = getView(holder.itemView,R.id.sl_propcover_pm)as ImageView
        val propnumView = getView(holder.itemView,R.id.sl_propnum_pm)as TextView
        val currencyiconView = getView(holder.itemView,R.id.sl_currencyicon_pm)as ImageView
        val proppriceView = getView(holder.itemView,R.id.sl_propprice_pm)as TextView
        // PropMallAdapter fills this same layout for props that can be bought; here the count and
        // the currency icon are hidden and the price text holds the label instead.
        propnumView.visibility = View.GONE
        currencyiconView.visibility = View.GONE
        GlideUtil.loadImageView(holder.itemView.context,propCoverView,itemData.image)
        // Name and count are joined by a literal x, so name Rose with num 3 shows Rosex3.
        proppriceView.text = "${itemData.name}x${itemData.num}"
        // isMaxNum == 1 shows the storage limit hint
        storageView.visibility = if (itemData.isMaxNum==1) View.VISIBLE else View.GONE
    }

    override fun getItemLayoutId(): Int = R.layout.sl_item_propmall
}
