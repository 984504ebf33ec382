/*
 * Binds one egg entry in a multi-item list: the manager supplies the row layout and loads the
 * entry's image into the row's cover view through GlideUtil.
 */
package com.pelmetra.core.gift.adapter

import android.widget.ImageView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil

import xuwu.solo.gift.Egg

class TwistedEggListManager: BaseViewHolderManager<Egg.GiftEggListResponseDataList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_twistedegglist
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Egg.GiftEggListResponseDataList?) {
        holder?.apply {
            // Nothing is loaded when the holder or the data is null, so a recycled row keeps its
            // previous cover.
            data?.let {
                GlideUtil.loadImageView(
                    this.itemView.context,
                    (getView(
                        this.itemView,
                        R.id.sl_eggcover_tel
                    ) as ImageView),
                    data.image
                )
            }
        }
    }
}
