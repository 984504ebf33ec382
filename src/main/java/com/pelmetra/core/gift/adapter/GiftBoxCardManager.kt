/*
 * Binds one row of a box-send result: the image goes into the cover view, the name is shown as
 * given, and the gift count is shown with an "x" prefix. Binding is skipped when the holder or the
 * data is null.
 */
package com.pelmetra.core.gift.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.gift.Egg

class GiftBoxCardManager : BaseViewHolderManager<Egg.BoxSendResponseDataList>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_giftboxcard
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Egg.BoxSendResponseDataList?) {
        if (holder == null || data == null) {
            return
        }
        GlideUtil.loadImageView(holder.itemView.context,
            getView<ImageView>(holder.itemView, R.id.sl_giftcover_gbc),
            data.image
        )
        val giftNameTv = getView<TextView>(holder.itemView, R.id.sl_giftname_gbc)
        giftNameTv.text = data.name
        val giftNumTv = getView<TextView>(holder.itemView, R.id.sl_giftnum_gbc)
        // For example, a giftNum of 3 is shown as "x3".
        giftNumTv.text = "x${data.giftNum}"
    }
}
