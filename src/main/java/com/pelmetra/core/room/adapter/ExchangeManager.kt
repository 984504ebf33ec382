/*
 * Binds one gift-counter exchange row: it loads the goods image and the animation image through
 * GlideUtil, fills the GoodsListView with the item's goods list, shows the guaBi amount, and
 * passes the item to OnExchangeListener when the confirm area is tapped.
 */
package com.pelmetra.core.room.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnExchangeListener
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.GoodsListView
import xuwu.solo.gift.Counter

class ExchangeManager(val listener: OnExchangeListener) :
    BaseViewHolderManager<Counter.GiftCounterListResponseDataList>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_exchange

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Counter.GiftCounterListResponseDataList?
    ) {
        if (holder == null || data == null) return
        GlideUtil.loadImageView(
            holder.itemView.context,
            getView(holder.itemView, R.id.sl_goods_img),
            data.image
        )
        GlideUtil.loadImageView(
            holder.itemView.context,
            getView(holder.itemView, R.id.sl_animate_img),
            data.animateResource
        )
        // goodsListList is converted with asArrayList before it is passed to updateView.
        getView<GoodsListView>(holder.itemView, R.id.sl_rewardrv_dt).updateView(
            data.goodsListList.asArrayList()
        )
        getView<TextView>(holder.itemView, R.id.sl_guabi_tv).text =
            data.guaBi.toString() + "元"
        getView<ConstraintLayout>(holder.itemView, R.id.sl_ok_cl).setOnClickListener {
            // The tap reaches the listener only when OnClickUtils.doPreventDoubleClick returns
            // true.
            if (OnClickUtils.doPreventDoubleClick()) {
                listener?.onClick(data)
            }
        }

    }
}
