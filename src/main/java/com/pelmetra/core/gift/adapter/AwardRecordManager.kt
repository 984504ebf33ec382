/*
 * Binds one egg reward record into a row of the award history. The row shows the image, the gift
 * name joined to its count, the egg name, and the time it was received. If the holder or the data
 * is null, nothing is bound.
 */
package com.pelmetra.core.gift.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.gift.Egg

class AwardRecordManager : BaseViewHolderManager<Egg.EggGiftRewardResponseDataList>() {

    override fun onBindViewHolder(
        holder: BaseViewHolder?, data: Egg.EggGiftRewardResponseDataList?
    ) {
        holder ?: return
        data ?: return

        getView<ImageView>(holder.itemView, R.id.sl_awardcover_ar).let {
            GlideUtil.loadImageView(holder.itemView.context, it, data.image)
        }

        // With name Rose and giftNum 3 the label reads Rosex3, with no space before the x.
        getView<TextView>(holder.itemView, R.id.sl_atlasname_ar).text =
            "${data.name}x${data.giftNum}"

        getView<TextView>(holder.itemView, R.id.sl_eggname_ar).text = data.eggName

        // createdAt is treated as seconds and multiplied by 1000L to give milliseconds; the Long
        // literal makes the product a Long.
        getView<TextView>(holder.itemView, R.id.sl_getdate_ar).text =
            CalendarUtil.formatYYYYMMDDHHMMSS(data.createdAt * 1000L)
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_awardrecord
    }
}
