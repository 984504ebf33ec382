/*
 * Binds a received-gift wall item, showing the gift's image and name. Binding is skipped when the
 * holder or the data is null.
 */
package com.pelmetra.core.gift.adapter

import android.view.View
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.gift.Gift

class GiftWallManager() : BaseViewHolderManager<Gift.GiftReceivedListResponseDataList>() {

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Gift.GiftReceivedListResponseDataList?
    ) {
        holder ?: return
        data ?: return
        GlideUtil.loadImageView(
            holder.itemView.context,
            getView(holder.itemView, R.id.sl_giftcover_gw),
            data.giftImage
        )
        (getView<View>(holder.itemView, R.id.sl_giftname_gw) as TextView).text = data.giftName

    }

    /**
     * Layout inflated for each gift wall item.
     */
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_giftwall
    }

}
