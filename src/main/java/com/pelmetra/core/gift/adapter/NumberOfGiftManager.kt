/*
 * Binds one gift-quantity option as its count with an "x" prefix, so a specNum of 10 shows "x10".
 */
package com.pelmetra.core.gift.adapter

import android.view.View
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import xuwu.solo.gift.Counter

class NumberOfGiftManager() : BaseViewHolderManager<Counter.GiftCounterListResponseDataSpecList>() {

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        specList: Counter.GiftCounterListResponseDataSpecList?
    ) {
        // The cast needs this id to be a TextView in item_numberofgift.
        getView<View>(holder, R.id.sl_giftnum_item).let { (it as TextView).text = "x${specList?.specNum}" }
    }


    override fun getItemLayoutId(): Int {
        return R.layout.item_numberofgift
    }
}
